/*
 * Tracks the run of grid cells a player drags across, as a list whose first cell is the anchor
 * that every later step measures from. Each touched cell goes through update, which sets the
 * direction from the pointer's angle around the anchor. It then fills in the cells between anchor
 * and pointer along that direction, orders them by distance from the anchor, and prunes any cell
 * off the line. The list can be written as text with toString and read back with the String
 * constructor, and getNumber joins the cells' texts in list order.
 */
package com.ralnenor.numbersearchpuzzle.sdn;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.Comparator;

public class Selection extends ArrayList<LabelCell>{

	private static final long serialVersionUID = 1L;

	/**
	 * Puzzle that supplies the grid cells, cell size, grid bounds, colors and finished state that
	 * the fill, update and clear steps read.
	 */
	private SDN sdn;
	public Color color;
	/**
	 * Null until update sees a second cell; while it is null, remove does nothing.
	 */
	public Direction direction;

	public Selection(SDN sdn) {
		super();
		setSdn(sdn);
		this.color = getSdn().getRandomColor();
	}
	/**
	 * Leaves sdn, color and direction null, so setSdn must be called before update, clear or any
	 * fill.
	 */
	public Selection() {
		super();
	}	
	/**
	 * Parses "x-y;x-y;.../color,directionId": the cells before "/" are looked up on the grid and
	 * added in order, so the first becomes the anchor.
	 */
	public Selection(SDN sdn, String selection) {
		super();
		setSdn(sdn);
		String [] data = selection.split("/");
		String[] cellsData = data[0].split(";");
		for (int i = 0; i < cellsData.length; i++) {
			String[] cellData = cellsData[i].split("-");
			add(sdn.getLabelCell(Integer.parseInt(cellData[0]), Integer.parseInt(cellData[1])));
		}
		String[] rest = data[1].split(",");
		// The color part goes through Color.valueOf, which reads a hex string such as the one
		// Color.toString writes.
		color = Color.valueOf(rest[0]);
		// The direction id is used directly as an index into Direction.values().
		direction = Direction.values()[Integer.parseInt(rest[1])];
	}
	/**
	 * Takes the cell under the pointer: the first call only sets the anchor, and each later call
	 * may extend the run, re-aim it and trim it.
	 */
	public void update(LabelCell labelCell){
		if(size()<1){//Add first selected
			add(labelCell);
		}
		else if(size()>=1){
			// Accepts only a cell within Manhattan distance 2 of the anchor: from anchor (3,3),
			// (4,4) or (5,3) is added but (6,3) is not.
			if(Math.abs(labelCell.getXCell()-get(0).getXCell())+Math.abs(labelCell.getYCell()-get(0).getYCell())<=2){
				add(labelCell);
			}
			if(size()>=2){
				// Aims from the anchor's centre to the touched cell's centre by adding half a cell
				// to its corner position.
				direction = detectDirection(labelCell.getX()+getSdn().getDifficulty().getSizeCell()/2f, labelCell.getY()+getSdn().getDifficulty().getSizeCell()/2f);
				switch(direction){
				case RIGHT:
					fillHorizontal(labelCell.getXCell(), true);
					break;
				case LEFT:
					fillHorizontal(labelCell.getXCell(), false);
					break;
				case UP:
					fillVertical(labelCell.getYCell(), false);
					fillVertical(labelCell.getYCell(), true);
					break;
				case DOWN:
					fillVertical(labelCell.getYCell(), true);
					break;
				case DOWN_RIGHT:
					fillDownRight(labelCell.getXCell(), labelCell.getYCell());
					break;
				case DOWN_LEFT:
					fillDownLeft(labelCell.getXCell(), labelCell.getYCell());
					break;
				case UP_RIGHT:
					fillUpRight(labelCell.getXCell(), labelCell.getYCell());
					break;
				case UP_LEFT:
					fillUpLeft(labelCell.getXCell(), labelCell.getYCell());
					break;
				}
				// A cell taken directly two steps away is added before the one between, so the run is
				// sorted by distance from the anchor.
				LabelCell anchor = get(0);
				sort(Comparator.comparingInt(cell -> Math.abs(cell.getXCell()-anchor.getXCell())+Math.abs(cell.getYCell()-anchor.getYCell())));
			}
			// Drops cells that break the line, and with needBack also drops the far end when the
			// pointer has moved back behind it.
			remove(labelCell.getX(), labelCell.getY(), true);
		}
	}
	/**
	 * Adds every cell in the anchor's row from the anchor's column to xNew inclusive; add skips
	 * cells already held, such as the anchor.
	 */
	public void fillHorizontal(int xNew, boolean bigger){
		if(bigger){
			for(int i = get(0).getXCell(); i <= xNew; i++){
				add(getSdn().getLabelCell(i, get(0).getYCell()));
			}
		}
		else{
			for(int i = get(0).getXCell(); i >= xNew; i--){
				add(getSdn().getLabelCell(i, get(0).getYCell()));
			}
		}
	}
	public void fillVertical(int yNew, boolean bigger){	
		if(bigger){
			for(int i = get(0).getYCell(); i <= yNew; i++){
				add(getSdn().getLabelCell(get(0).getXCell(), i));
			}
		}
		else{
			for(int i = get(0).getYCell(); i >= yNew; i--){
				add(getSdn().getLabelCell(get(0).getXCell(), i));
			}
		}
	}
	
	public void fillDownRight(int xNew, int yNew){
		// A diagonal step of n cells has Manhattan length 2n, so counter/2f+1 covers anchor to
		// target: anchor (3,3) to (4,4) gives counter 2 and adds i=0 and i=1.
		int counter = (Math.abs(xNew-get(0).getXCell())+Math.abs(yNew-get(0).getYCell()));
		for(int i = 0; i < counter/2f+1; i++){
			// Cells past the grid's width or height are skipped rather than looked up.
			if(get(0).getXCell()+i<getSdn().getDifficulty().getW() && 
					get(0).getYCell()+i<getSdn().getDifficulty().getH()){
				add(getSdn().getLabelCell(get(0).getXCell()+i, get(0).getYCell()+i));
			}
		}
	}
	public void fillDownLeft(int xNew, int yNew){
		int counter = (Math.abs(xNew-get(0).getXCell())+Math.abs(yNew-get(0).getYCell()));
		for(int i = 0; i < counter/2f+1; i++){
			if(get(0).getXCell()-i<getSdn().getDifficulty().getW() && 
					get(0).getXCell()-i>=0 &&
					get(0).getYCell()+i<getSdn().getDifficulty().getH()){
				add(getSdn().getLabelCell(get(0).getXCell()-i, get(0).getYCell()+i));
			}
		}
	}
	public void fillUpRight(int xNew, int yNew){
		int counter = (Math.abs(xNew-get(0).getXCell())+Math.abs(yNew-get(0).getYCell()));
		for(int i = 0; i < counter/2f+1; i++){
			if(get(0).getXCell()+i<getSdn().getDifficulty().getW() && 
					get(0).getYCell()-i<getSdn().getDifficulty().getH() && 
					get(0).getYCell()-i>=0){
				add(getSdn().getLabelCell(get(0).getXCell()+i, get(0).getYCell()-i));
			}
		}
	}
	public void fillUpLeft(int xNew, int yNew){
		int counter = (Math.abs(xNew-get(0).getXCell())+Math.abs(yNew-get(0).getYCell()));
		for(int i = 0; i < counter/2f+1; i++){
			if(get(0).getXCell()-i<getSdn().getDifficulty().getW() && 
					get(0).getXCell()-i>=0 && 
					get(0).getYCell()-i<getSdn().getDifficulty().getH() &&
					get(0).getYCell()-i>=0){
				add(getSdn().getLabelCell(get(0).getXCell()-i, get(0).getYCell()-i));
			}
		}
	}
	/**
	 * Straight directions compare pixel positions against the anchor, while diagonals compare cell
	 * indices; each keeps the anchor in place.
	 */
	public void remove(float x, float y, boolean needBack){
		if(direction!=null){
			switch(direction){
			case RIGHT:
				for(int i = 0; i < size(); i++){
					if(get(i).getX()<get(0).getX() || get(i).getY()!=get(0).getY()){
						// Stepping i back after a removal re-checks the element that shifted into
						// slot i.
						remove(i--);
					}
				}
				// Removes the last cell when x lies to its left, so dragging back shortens a
				// rightward run by one cell per call.
				if(needBack && (x - get(size()-1).getX())<0){
					remove(size()-1);
				}
				break;
			case LEFT:
				for(int i = 0; i < size(); i++){
					if(get(i).getX()>get(0).getX() || get(i).getY()!=get(0).getY()){
						remove(i--);
					}
				}
				if(needBack && (x - get(size()-1).getX())>0){
					remove(size()-1);
				}
				break;
			case UP:
				for(int i = 0; i < size(); i++){
					if(get(i).getY()<get(0).getY() || get(i).getX()!=get(0).getX()){
						remove(i--);
					}
				}
				if(needBack && (y - get(size()-1).getY())<0){
					remove(size()-1);
				}
				break;
			case DOWN:
				for(int i = 0; i < size(); i++){
					if(get(i).getY()>get(0).getY() || get(i).getX()!=get(0).getX()){
						remove(i--);
					}
				}
				if(needBack && (y - get(size()-1).getY())>0){
					remove(size()-1);
				}
				break;
			case DOWN_RIGHT:
				// Starts at 1 to spare the anchor, and the strict comparisons also remove any cell
				// sharing the anchor's row or column.
				for(int i = 1; i < size(); i++){
					if(get(i).getXCell()<=get(0).getXCell() || get(i).getYCell()<=get(0).getYCell()){
						remove(i--);
					}
				}
				if(needBack && (x - get(size()-1).getX())<0){
					remove(size()-1);
				}
				break;
			case DOWN_LEFT:
				for(int i = 1; i < size(); i++){
					if(get(i).getXCell()>=get(0).getXCell() || get(i).getYCell()<=get(0).getYCell()){
						remove(i--);
					}
				}
				if(needBack && (y - get(size()-1).getY())>0){
					remove(size()-1);
				}
				break;
			case UP_RIGHT:
				for(int i = 1; i < size(); i++){
					if(get(i).getXCell()<=get(0).getXCell() || get(i).getYCell()>=get(0).getYCell()){
						remove(i--);
					}
				}
				if(needBack && (y - get(size()-1).getY())<0){
					remove(size()-1);
				}
				break;
			case UP_LEFT:
				for(int i = 1; i < size(); i++){
					if(get(i).getXCell()>=get(0).getXCell() || get(i).getYCell()>=get(0).getYCell()){
						remove(i--);
					}
				}
				if(needBack && (y - get(size()-1).getY())<0){
					remove(size()-1);
				}
				break;				
			}
			
		}
	}
	/**
	 * Keeps the list free of repeats: a cell already present, judged by contains, is not added
	 * again and false is returned.
	 */
	@Override
	public boolean add(LabelCell labelCell){
		if(!contains(labelCell)){
			return super.add(labelCell);
		}
		return false;
	}
	/**
	 * Vector2.angle gives 0 to 360 degrees counter-clockwise from +x, cut into eight 49-degree or
	 * 41-degree sectors; an offset of (10,10) gives 45 degrees, hence UP_RIGHT.
	 */
	public Direction detectDirection(float x, float y) {
		Vector2 origin = new Vector2((get(0).getX()+get(0).getWidth()/2),(get(0).getY()+get(0).getHeight()/2));
        float angle = new Vector2(x - origin.x, y - origin.y).angle();
        if ((angle >= 335.5 && angle <= 360) || (angle >= 0 && angle <= 24.5)) { return Direction.RIGHT; }
		else if (angle >= 155.5 && angle <= 204.5) { return Direction.LEFT; }
		else if (angle >= 65.5 && angle <= 114.5) { return Direction.UP; }
		else if (angle >= 245.5 && angle <= 294.5) { return Direction.DOWN; }
		
		else if (angle >  24.5f && angle < 65.5f) { return Direction.UP_RIGHT; }
		else if (angle > 114.5f && angle < 155.5f) { return Direction.UP_LEFT; }
		else if (angle > 204.5f && angle < 245.5f) { return Direction.DOWN_LEFT; }
		else if (angle > 294.5f && angle < 335.5f) { return Direction.DOWN_RIGHT; }
		else { return null; }
	}
	/**
	 * Once the puzzle is finished the color and direction are left as they were; otherwise a fresh
	 * color is drawn and the direction is reset to RIGHT.
	 */
	@Override
	public void clear() {
		super.clear();
		if(!getSdn().isFinished()){
			color = getSdn().getRandomColor();
			direction = Direction.RIGHT;
		}
	}
	@Override
	public String toString() {
		String selection = "";
		for(int i = 0; i < size(); i++){
			selection+=get(i).toString();
			if(i!=size()-1){
				selection+=";";
			}
		}
		selection+="/"+color+","+direction.getID();
		return selection;
	}
	/**
	 * Concatenates the cells' texts from the anchor outward, since update keeps the list sorted by
	 * distance.
	 */
	public String getNumber(){
		String number = "";
		for(int i = 0; i < size(); i++){
			number+=get(i).getText();
		}
		return number;
	}
	public Color getColor() {
		return color;
	}
	public Direction getDirection() {
		return direction;
	}
	/**
	 * After update's sort this is the cell farthest from the anchor.
	 */
	public LabelCell getLast() {
		return get(size()-1);
	}

	public SDN getSdn() {
		return sdn;
	}

	public void setSdn(SDN sdn) {
		this.sdn = sdn;
	}
	
}
