/*
 * Draws a progress bar centred on the screen each frame: a full-length track in one Gui color and,
 * over it, a filled part whose width follows the assets loader's progress from 0 to 1.
 */
package com.ralnenor.numbersearchpuzzle.gui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.ralnenor.numbersearchpuzzle.SopaNumeros;
import com.ralnenor.numbersearchpuzzle.screen.LoadingScreen;

/**
 * Shows the loading progress as a bar. It is built before the skin exists, so it draws with shapes.
 */
public class LoadingGUI extends Gui {
    private ShapeRenderer shapeRenderer = new ShapeRenderer();

    public LoadingGUI(LoadingScreen loadingScreen){
        super(loadingScreen.getSopaNumeros());
    }

    @Override
    public void draw() {
        super.draw();
        // The bar spans 80% of the width from 10% in, and 3% of the height, centred vertically; on
        // a 480 x 800 screen it is 384 by 24 pixels at (48, 388).
        float width = Gdx.graphics.getWidth()*0.8f;
        float height = Gdx.graphics.getHeight()*0.03f;
        float x = Gdx.graphics.getWidth()*0.1f;
        float y = Gdx.graphics.getHeight()/2f-height/2f;
        // Using the stage camera's matrix puts the shapes in the same coordinates as the rest of
        // the gui.
        shapeRenderer.setProjectionMatrix(getCamera().combined);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        shapeRenderer.setColor(threeColor);
        shapeRenderer.rect(x,y,width,height);
        shapeRenderer.setColor(firstColor);
        shapeRenderer.rect(x,y,width*SopaNumeros.assetsLoader.getProgress(),height);
        shapeRenderer.end();
    }

    @Override
    public void dispose() {
        // The renderer holds GL resources of its own, so it is released here along with the stage.
        shapeRenderer.dispose();
        super.dispose();
    }
}
