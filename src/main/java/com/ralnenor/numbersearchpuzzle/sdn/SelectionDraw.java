/*
 * Turns a Selection into one tinted sprite from the select texture, laid over the run of cells.
 * update chooses a straight rectangle or a rotated diagonal bar from the direction and stores the
 * bounds in x, y, w and h. It then copies these onto the sprite with a pivot at a cell centre and
 * narrows the bar with a scale. A run of fewer than two cells hides the sprite, and draw renders
 * it inside its own begin/end pair.
 */
package com.ralnenor.numbersearchpuzzle.sdn;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Align;
import com.ralnenor.numbersearchpuzzle.SopaNumeros;
import com.ralnenor.numbersearchpuzzle.gui.GameGui;

public class SelectionDraw {
	private Sprite sprite;
	/**
	 * Sprite bounds in screen space, with HEIGHT_FIND_NUMBERS already added to the cells' y.
	 */
	private float x;
	private float y;
	private float w;
	private float h;
	private float rotation;
	private Color color;

	public SelectionDraw(Selection selection){
		// Takes the color once here, and update refreshes it on every later call.
		sprite = new Sprite(SopaNumeros.assetsLoader.getTextureSelect());
		this.color = selection.getColor();
		update(selection);
	}
	
	
	
	
	public void update(Selection selection) {
		
		if(selection.size()>1){
			boolean drawDiagonal = false;
	        boolean drawHorizontal = false;
	        boolean drawVertical = false;
	        rotation = 0;
	        color = selection.getColor();
	        switch(selection.getDirection()){
	        case RIGHT:
	    		right(selection);
	    		drawHorizontal = true;
	    		break;
	    	case LEFT:
	    		left(selection);
	    		drawHorizontal = true;
	    		break;    		
	    	case UP:
	    		up(selection);
	    		drawVertical = true;
	    		break;
	    		
	    	case DOWN:
	    		down(selection);
	    		drawVertical = true;
	    		break;
	    	default:
	    		diagonal(selection);
	    		drawDiagonal = true;
	    		break;
	        }
			getSprite().setPosition(getX(), getY());
			getSprite().setSize(getW(), getH());
			// The pivot sits at the centre of one cell, so the rotation and the narrowing scale
			// both turn about the anchor cell's middle.
			getSprite().setOrigin(selection.getSdn().getDifficulty().getSizeCell()/2f, selection.getSdn().getDifficulty().getSizeCell()/2f);
			// Setting the full color also restores the alpha that clear set to 0.
			getSprite().setColor(getColor());
			getSprite().setRotation(getRotation());
			if(drawDiagonal){
				// A diagonal bar is one cell wide, so its width is cut to 60%, and its pivot is
				// then placed on the anchor's centre.
				getSprite().setScale(0.6f, 1);
				getSprite().setOriginBasedPosition(selection.get(0).getX(Align.center), selection.get(0).getY(Align.center)+GameGui.HEIGHT_FIND_NUMBERS);
			}
			else if(drawHorizontal){
				getSprite().setScale(1, 0.7f);
			}
			else if(drawVertical){
				getSprite().setScale(0.7f, 1);
			}
		}
		else{
			clear();
		}
	}
	public void draw(SpriteBatch batch){
		// Calls begin and end itself, so it must not be called while the batch is already drawing,
		// which SpriteBatch rejects.
		batch.begin();
		getSprite().draw(batch);
		batch.end();
	}
	public void clear() {
		x=0;
		y=0;
		w=0;
		h=0;
		rotation=0;
		getSprite().setPosition(getX(), getY());
		getSprite().setRotation(0);
		getSprite().setSize(0, 0);
		getSprite().setAlpha(0);	
		getSprite().setScale(1,1);
	}
	/**
	 * Builds a one-cell-wide bar whose height is the straight distance between the outer corners
	 * of the anchor and the last cell, and which is turned 45 degrees toward the run.
	 */
	private void diagonal(Selection selection){
		x = selection.get(0).getX();
		y = selection.get(0).getY()+GameGui.HEIGHT_FIND_NUMBERS;
		w = selection.get(0).getWidth();
		switch(selection.getDirection()){
		case UP_LEFT:
			h = (float) Math.hypot(selection.get(0).getRight()-selection.getLast().getX(Align.left), selection.getLast().getTop()-selection.get(0).getY(Align.right));
			this.rotation= 45;
			break;
		case UP_RIGHT:
			h = (float) Math.hypot(selection.getLast().getRight()-selection.get(0).getX(Align.left),selection.getLast().getTop()-selection.get(0).getY(Align.left));	
			this.rotation= -45;
			break;
		case DOWN_LEFT:
			h = (float) Math.hypot(selection.get(0).getRight()-selection.getLast().getX(Align.left),selection.getLast().getY(Align.bottom)-selection.get(0).getY(Align.right));	
			this.rotation= 135;
			break;
		case DOWN_RIGHT:
			h = (float) Math.hypot(selection.getLast().getRight()-selection.get(0).getX(Align.left),selection.getLast().getY(Align.bottom)-selection.get(0).getY(Align.left));
			this.rotation= 225;
			break;
		default:
			rotation=0;
			break;
		}	
	}
	/**
	 * With a cell size of 60, anchor x 0 and last x 120, w is 180 and becomes 160 after x moves 10
	 * right, leaving 10 px clear at each end.
	 */
	private void right(Selection selection){
		x = selection.get(0).getX();
		w = selection.getLast().getX()-selection.get(0).getX()+selection.getLast().getWidth();
		y = selection.get(0).getY()+GameGui.HEIGHT_FIND_NUMBERS;
		h = selection.get(0).getHeight();
		x+=selection.getSdn().getDifficulty().getSizeCell()/6f;
		w-=selection.getSdn().getDifficulty().getSizeCell()/3f;
	}
	private void left(Selection selection){
		x = selection.getLast().getX();
		w = selection.get(0).getX()-selection.getLast().getX()+selection.get(0).getWidth();
		y = selection.get(0).getY()+GameGui.HEIGHT_FIND_NUMBERS;
		h = selection.get(0).getHeight();
		x+=selection.getSdn().getDifficulty().getSizeCell()/6f;
		w-=selection.getSdn().getDifficulty().getSizeCell()/3f;
	}
	/**
	 * Grows upward from the anchor's bottom edge by the vertical span, inset by a sixth of a cell
	 * at each end.
	 */
	private void up(Selection selection){
		x = selection.get(0).getX();
	    w = selection.get(0).getWidth();
	    y = selection.get(0).getY()+GameGui.HEIGHT_FIND_NUMBERS;
		h = selection.getLast().getY()-selection.get(0).getY()+selection.getLast().getHeight();
	    y+=selection.getSdn().getDifficulty().getSizeCell()/6f;
	    h-=selection.getSdn().getDifficulty().getSizeCell()/3f;
	}
	private void down(Selection selection){
		x = selection.get(0).getX();
	    w = selection.get(0).getWidth();
	    // Starts at the anchor's top edge, so the bar is measured downward from there.
	    y = selection.get(0).getY()+selection.get(0).getHeight()+GameGui.HEIGHT_FIND_NUMBERS;
		// When the last cell lies below the anchor, h is negative: anchor y 120, last y 0 and
		// height 60 give h = -180, then -160 after the inset, so the sprite extends down from y.
		h = selection.getLast().getY()-selection.get(0).getY()-selection.getLast().getHeight();
	    y-=selection.getSdn().getDifficulty().getSizeCell()/6f;
	    h+=selection.getSdn().getDifficulty().getSizeCell()/3f;
	}

	@Override
	public String toString(){
		// Colon-separated dump of the bounds, rotation, offset and RGBA color.
		return getX()+":"+getY()+":"+getW()+":"+getH()+":"+getRotation()+":"+GameGui.HEIGHT_FIND_NUMBERS+":"+getColor().r+":"+getColor().g+":"+getColor().b+":"+getColor().a;
	}



	public Sprite getSprite() {
		return sprite;
	}


	public float getX() {
		return x;
	}


	public float getY() {
		return y;
	}


	public float getW() {
		return w;
	}


	public float getH() {
		return h;
	}


	public float getRotation() {
		return rotation;
	}


	public Color getColor() {
		return color;
	}	
}
