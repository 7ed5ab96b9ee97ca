/*
 * Shows a wrapped message with yes and no buttons; Dialog passes the pressed button's value, true
 * or false, to result and then hides itself. Showing fades the given table to a quarter alpha and
 * result restores full alpha, so the dimming lasts only while the dialog is open. On yes it sends
 * a REVIEW event, opens the game's store page and stores the review flag in GameIO, which the
 * finished screen checks before offering the dialog again.
 */
package com.ralnenor.numbersearchpuzzle.gui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.ralnenor.numbersearchpuzzle.SopaNumeros;
import com.ralnenor.numbersearchpuzzle.firebase.EventAnalytics;
import com.ralnenor.numbersearchpuzzle.firebase.EventName;

/**
 * Asks the player to rate the game. Yes does what the menu's rate button does; no closes it. The
 * table behind is dimmed while it shows.
 */
public class ReviewDialog extends Dialog {
    private SopaNumeros sopaNumeros;
    private Table background;

    public ReviewDialog(SopaNumeros sopaNumeros, Table background, String title, Skin skin){
        super(title,skin);
        this.sopaNumeros = sopaNumeros;
        this.background = background;
        Label message = new Label(SopaNumeros.assetsLoader.getLanguageMap().getText("review_message"),skin,"default-white");
        message.setWrap(true);
        // The message is capped at 80% of the screen width so the wrapped label has a width to
        // break at; that is 384 pixels on a 480-wide screen.
        getContentTable().add(message).width(Gdx.graphics.getWidth()*0.8f).pad(10);
        button(new TextButton(SopaNumeros.assetsLoader.getLanguageMap().getText("yes"),skin),true);
        button(new TextButton(SopaNumeros.assetsLoader.getLanguageMap().getText("no"),skin),false);
        getButtonTable().defaults().pad(10);
    }

    @Override
    public Dialog show(Stage stage) {
        background.addAction(Actions.alpha(0.25f));
        return super.show(stage);
    }

    @Override
    protected void result(Object object) {
        background.addAction(Actions.alpha(1));
        // The cast holds because both buttons were registered with Boolean values.
        if((Boolean) object){
            EventAnalytics eventReview = new EventAnalytics(EventName.REVIEW);
            sopaNumeros.fireBaseController.enviarEvento(eventReview);
            Gdx.net.openURI("https://play.google.com/store/apps/details?id=com.ralnenor.numbersearchpuzzle");
            sopaNumeros.gameIO.setIsReview(true);
        }
    }
}
