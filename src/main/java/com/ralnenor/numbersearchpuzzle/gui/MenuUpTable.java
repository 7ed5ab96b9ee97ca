/*
 * Lays out one row: a pause button on the left, the clock label in the middle and a menu button on
 * the right. Both buttons reach the game through the GameGui; pause stops the game screen's clock
 * and menu switches to the main menu screen. Each act reads the clock again and rewrites the
 * label, so the time shown follows the clock without any listener.
 */
package com.ralnenor.numbersearchpuzzle.gui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.ralnenor.numbersearchpuzzle.SopaNumeros;
import com.ralnenor.numbersearchpuzzle.screen.ScreenID;

/**
 * Top strip of the game: the elapsed time of the clock, a pause button and a button to the main
 * menu.
 */
public class MenuUpTable extends Table {
    private GameGui gameGui;
    private Label timeLabel;

    public MenuUpTable(Skin skin, final GameGui gameGui){
        super(skin);
        this.gameGui = gameGui;
        setBackground("default");
        setColor(Gui.threeColor);
        // The style name takes the density suffix from Gui, so it resolves only if that suffix
        // matches one of the per-density styles the assets loader registers.
        TextButton pauseButton = new TextButton(SopaNumeros.assetsLoader.getLanguageMap().getText("pause"),skin,"textbutton-purple-small"+Gui.density);
        pauseButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // This only pauses; nothing in this table starts the clock again.
                gameGui.getGameScreen().getClock().pause();
            }
        });
        TextButton menuButton = new TextButton(SopaNumeros.assetsLoader.getLanguageMap().getText("menu"),skin,"textbutton-purple-small"+Gui.density);
        menuButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                gameGui.getGameScreen().getSopaNumeros().setScreen(ScreenID.MAIN_MENU);
            }
        });
        timeLabel = new Label("",skin,"default-white");
        add(pauseButton).expand().left().pad(5);
        add(timeLabel).expand().center();
        add(menuButton).expand().right().pad(5);
    }

    @Override
    public void act(float delta) {
        int seconds = gameGui.getGameScreen().getClock().getTotalSeconds();
        // Seconds are shown as minutes and two-digit seconds, so 125 seconds reads 2:05.
        timeLabel.setText(String.format("%d:%02d", seconds/60, seconds%60));
        super.act(delta);
    }
}
