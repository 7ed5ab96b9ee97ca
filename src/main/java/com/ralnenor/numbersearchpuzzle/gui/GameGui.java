/*
 * Runs the playing screen as a stage: a menu bar, the number grid and a scrolling list of
 * solutions are stacked to fill the display, and touches become a selection on the grid. touchDown
 * and touchDragged feed grid cells into the game screen's current selection. When that selection
 * matches a solution it is kept as a permanent highlight, shown as a floating label and cleared,
 * and touchUp clears any partial selection. draw overlays the highlights on the stage, or, while
 * the clock is paused, dims the content and shows a full-screen label whose tap calls resume.
 */
package com.ralnenor.numbersearchpuzzle.gui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.ralnenor.numbersearchpuzzle.SopaNumeros;
import com.ralnenor.numbersearchpuzzle.screen.GameScreen;
import com.ralnenor.numbersearchpuzzle.sdn.LabelCell;
import com.ralnenor.numbersearchpuzzle.sdn.SelectionDraw;

import java.util.ArrayList;

public class GameGui extends Gui {
    /**
     * These sizes are read from Gdx.graphics when the class loads, so the display must exist
     * first; the three row heights add up to the full screen (7.5% + 80% + 12.5%).
     */
    public static final float WIDTH_TABLE = Gdx.graphics.getWidth();
    public static final float HEIGHT_TABLE_NUMBERS = Gdx.graphics.getHeight()*0.8f;
    public static final float HEIGHT_MENU_UP = Gdx.graphics.getHeight()*0.075f;
    public static final float HEIGHT_FIND_NUMBERS = Gdx.graphics.getHeight()*0.125f;
    /**
     * Height-to-width ratio of the grid area, e.g. 1024 / 720 ≈ 1.42 on a 720 by 1280 display.
     */
    public static final float RELACION = HEIGHT_TABLE_NUMBERS/WIDTH_TABLE;

    /**
     * Static, so found-solution highlights are shared by every GameGui instance and outlive any
     * one of them; this class only adds to the list.
     */
    public static ArrayList<SelectionDraw> selectionDraws = new ArrayList<SelectionDraw>();
    private Label labelContinue;
    private GameScreen gameScreen;
    private MenuUpTable menuUpGui;
    private SolutionsTable solutionsGui;
    private SelectionDraw actualSelectionDraw;

    public GameGui(GameScreen gameScreen){
        super(gameScreen.getSopaNumeros());
        this.gameScreen = gameScreen;
        createLabelPause();
        //Creacion de Subtablas
        menuUpGui = new MenuUpTable(skin,this);
        solutionsGui = new SolutionsTable(skin,gameScreen.getSDN());
        actualSelectionDraw = new SelectionDraw(gameScreen.getActualSelection());

        table.add(menuUpGui).width(WIDTH_TABLE).height(HEIGHT_MENU_UP);table.row();
        table.add(gameScreen.getSDN()).width(WIDTH_TABLE).height(HEIGHT_TABLE_NUMBERS);table.row();
        table.add(solutionsGui.getScrollPane()).width(WIDTH_TABLE).height(HEIGHT_FIND_NUMBERS);

        table.setColor(firstColor);
        setDebugAll(false);
    }

    @Override
    public void draw() {
        super.draw();
        // Highlights are drawn after the stage so they sit above the grid, and only while the game
        // is running and the pause label is hidden.
        if(!gameScreen.getClock().isPause() && !labelContinue.isVisible()){
            for(int i = 0; i < selectionDraws.size();i++){
                selectionDraws.get(i).draw((SpriteBatch) getBatch());
            }
            actualSelectionDraw.draw((SpriteBatch) getBatch());
        }else{
            // While paused and unfinished this branch runs on every frame, adding the fade to 25%
            // alpha again and showing the pause label.
            if(gameScreen.getClock().isPause() && !gameScreen.getSDN().isFinished()){
                gameScreen.getSDN().addAction(Actions.alpha(0.25f));
                menuUpGui.addAction(Actions.alpha(0.25f));
                solutionsGui.addAction(Actions.alpha(0.25f));
                labelContinue.setVisible(true);
            }

        }
        // A finished puzzle hides the pause label, whatever the branches above did this frame.
        if(gameScreen.getSDN().isFinished()){
            labelContinue.setVisible(false);
        }
    }

    @Override
    public boolean keyUp(int keycode) {
        if(Input.Keys.BACK == keycode){
            // On the game screen Back closes the application.
            Gdx.app.exit();
        }
        return super.keyUp(keycode);
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        // The pointer is passed in the button slot; readInput does not use that argument.
        readInput(screenX,screenY,pointer,pointer);
        // The check runs on every drag step, so a solution is accepted as soon as the dragged
        // selection matches, before the finger is lifted.
        if(gameScreen.getSDN().isSolution(gameScreen.getActualSelection())){
            SelectionDraw selectionDraw = new SelectionDraw(gameScreen.getActualSelection());
            selectionDraws.add(selectionDraw);
            Label addSolution = new Label(gameScreen.getActualSelection().getNumber(),SopaNumeros.assetsLoader.getSkin(),"default-small-white");
            addSolution.setColor(selectionDraw.getColor());
            // The label starts at screen center just above the solutions strip and rises 60% of
            // the screen in 2.2 s while fading over 2 s, then removes itself; on a 1280-pixel
            // display it travels from y=160 to y=928.
            addSolution.setPosition(Gdx.graphics.getWidth()/2f,HEIGHT_FIND_NUMBERS);
            addSolution.addAction(Actions.sequence(Actions.parallel(Actions.moveBy(0,Gdx.graphics.getHeight()*0.60f,2.2f),
                    Actions.alpha(0f,2)),Actions.removeActor()));
            addActor(addSolution);
            // Clearing here makes the next drag step start a new selection, so the same match is
            // not added twice.
            gameScreen.getActualSelection().clear();
            solutionsGui.updateSolutions();
        }
        // Runs after the possible clear, so an accepted solution leaves the live highlight empty.
        actualSelectionDraw.update(gameScreen.getActualSelection());
        return super.touchDragged(screenX, screenY, pointer);
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        gameScreen.getActualSelection().clear();
        // The live highlight is rebuilt from the now empty selection, dropping whatever was drawn
        // for the unfinished drag.
        actualSelectionDraw = new SelectionDraw(gameScreen.getActualSelection());
        return super.touchUp(screenX, screenY, pointer, button);
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        readInput(screenX,screenY,pointer,button);

        return super.touchDown(screenX, screenY, pointer, button);
    }

    private void readInput(int screenX, int screenY, int pointer, int button) {
        // Only the first pointer edits the selection, and nothing changes while paused.
        if(pointer == 0 && !gameScreen.getClock().isPause()){
            Vector3 vec = new Vector3(screenX,screenY,0);
            Camera camera = getCamera();
            // Converts y-down screen coordinates into stage coordinates; because the root table
            // fills the stage from its origin, they also serve as table coordinates for hit.
            camera.unproject(vec);
            // Passing false makes the hit test ignore touchability, so any actor under the point
            // is found, including cells.
            Actor actor = table.hit(vec.x,vec.y,false);
            if(actor instanceof LabelCell){
                gameScreen.getActualSelection().update((LabelCell)actor);
            }
            gameScreen.getActualSelection().remove(vec.x,vec.y,false);

        }
    }

    private void createLabelPause(){
        labelContinue = new Label(SopaNumeros.assetsLoader.getLanguageMap().getText("continue"),skin,"default-white");
        labelContinue.setSize(Gdx.graphics.getWidth(),Gdx.graphics.getHeight());
        labelContinue.setAlignment(Align.center);
        labelContinue.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                resume();
            }

        });
        labelContinue.setVisible(false);
        // Added after the root table so it lies on top and takes taps across the whole screen when
        // visible.
        addActor(labelContinue);
    }
    public void resume(){
        // Restarting the clock first stops draw from adding the dimming again, so the alpha 1
        // actions below are not overridden.
        gameScreen.getClock().start();
        labelContinue.setVisible(false);
        gameScreen.getSDN().addAction(Actions.alpha(1));
        menuUpGui.addAction(Actions.alpha(1));
        solutionsGui.addAction(Actions.alpha(1));
    }

    public GameScreen getGameScreen() {
        return gameScreen;
    }
}
