/*
 * Base stage for each screen's interface: it stretches a viewport over the current display size,
 * centers the camera so stage coordinates start at the bottom-left corner, and adds a root table
 * that fills the stage for subclasses to lay out. It also sets the shared density suffix used to
 * pick skin styles and holds the palette colors.
 */
package com.ralnenor.numbersearchpuzzle.gui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.ralnenor.numbersearchpuzzle.SopaNumeros;

public abstract class Gui extends Stage{
    public static String density;
    public static Color firstColor = Color.valueOf("#E97F02");
    public static Color secondColor = Color.valueOf("#BD1550");
    public static Color threeColor = Color.valueOf("#490A3D");
    protected SopaNumeros sopaNumeros;
    protected Skin skin;
    protected Table table;
    public Gui(SopaNumeros sopaNumeros){
        super(new StretchViewport(Gdx.graphics.getWidth(),Gdx.graphics.getHeight()));
        // Each new Gui overwrites the static suffix; e.g. a 720-pixel-wide display gives "-xhdpi",
        // so "textbutton-purple" resolves to "textbutton-purple-xhdpi".
        if(Gdx.graphics.getWidth() <= 480){
            density = "-mdpi";
        }else if(Gdx.graphics.getWidth() < 540){
            density = "-hdpi";
        }else if(Gdx.graphics.getWidth() >= 540){
            density = "-xhdpi";
        }
        this.sopaNumeros = sopaNumeros;
        // Without a loaded asset loader the skin stays null and the root table is built without
        // one.
        if(SopaNumeros.assetsLoader != null) {
            skin = SopaNumeros.assetsLoader.getSkin();
        }else{
            skin = null;
        }
        getViewport().getCamera().position.set(getViewport().getCamera().viewportWidth/2f,getViewport().getCamera().viewportHeight/2f,0);
        table = new Table(skin);
        table.setFillParent(true);
        addActor(table);

    }

}
