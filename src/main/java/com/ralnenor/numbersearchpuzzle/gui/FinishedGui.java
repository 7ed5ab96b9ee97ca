/*
 * Builds the end-of-game screen: a result panel with the finishing time, a title and record line
 * that depend on whether the record was improved, a share button and a play-again button. The
 * constructor reads everything from the FinishedScreen once, so the texts show the record state at
 * the time it is built. Both buttons send an analytics event through the shared controller.
 * Play-again and the Back key both switch to the game screen, and showDialog pops up a review
 * dialog sized to the display.
 */
package com.ralnenor.numbersearchpuzzle.gui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.ralnenor.numbersearchpuzzle.SopaNumeros;
import com.ralnenor.numbersearchpuzzle.firebase.EventAnalytics;
import com.ralnenor.numbersearchpuzzle.firebase.EventName;
import com.ralnenor.numbersearchpuzzle.screen.FinishedScreen;
import com.ralnenor.numbersearchpuzzle.screen.ScreenID;

public class FinishedGui extends Gui {
    private FinishedScreen finishedScreen;
    private ReviewDialog reviewDialog;
    public FinishedGui(final FinishedScreen finishedScreen){
        super(finishedScreen.getSopaNumeros());
        this.finishedScreen = finishedScreen;
        // The review dialog receives the root table and skin and stays hidden until showDialog is
        // called.
        reviewDialog = new ReviewDialog(finishedScreen.getSopaNumeros(),table,"",skin);
        String titleText, recordText;
        // When the record improved, the second line is a fixed message; otherwise it is a
        // localized prefix with the previous record appended, e.g. the prefix followed by " 42".
        if(finishedScreen.isRecordMejorado() ){
            titleText = SopaNumeros.assetsLoader.getLanguageMap().getText("message_record");
            recordText = SopaNumeros.assetsLoader.getLanguageMap().getText("message_new_record");

        }else{
            titleText = SopaNumeros.assetsLoader.getLanguageMap().getText("message_try");
            recordText = SopaNumeros.assetsLoader.getLanguageMap().getText("message_last_record")+" "+finishedScreen.getActualRecord();
        }
        Label titleLabel = new Label(titleText,skin,"default-white");
        Label recordLabel = new Label(recordText,skin,"default-white");
        // Declared final because the share listener reads its text to build the share message;
        // concatenating with an empty string turns the time into that text.
        final Label time = new Label(finishedScreen.getActualTime()+"",skin,"default-large-white");
        TextButton playAgainButton = new TextButton(SopaNumeros.assetsLoader.getLanguageMap().getText("play_again"),skin,"textbutton-purple"+density);
        playAgainButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                EventAnalytics eventAnalytics = new EventAnalytics(EventName.PLAY_AGAIN);
                sopaNumeros.fireBaseController.enviarEvento(eventAnalytics);
                finishedScreen.getSopaNumeros().setScreen(ScreenID.GAME_SCREEN);
                super.clicked(event, x, y);
            }
        });
        final ImageTextButton shareButton = new ImageTextButton(SopaNumeros.assetsLoader.getLanguageMap().getText("share"),skin,"share");
        Image shareImage = shareButton.getImage();
        Label shareLabel = shareButton.getLabel();
        // The button's default layout is discarded and rebuilt as label then icon; on a
        // 1280-pixel-high display the label gets 32 pixels of padding and the icon is a 64 by 64
        // square.
        shareButton.clearChildren();
        shareButton.add(shareLabel).pad(Gdx.graphics.getHeight()*0.025f);
        shareButton.add(shareImage).size(Gdx.graphics.getHeight()*0.05f,Gdx.graphics.getHeight()*0.05f);
        shareButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The localized share message is formatted with the displayed time as its argument
                // before the SHARE event is sent.
                finishedScreen.getSopaNumeros().fireBaseController.share(SopaNumeros.assetsLoader.getLanguageMap().getText("message_share",time.getText()));
                EventAnalytics eventAnalytics = new EventAnalytics(EventName.SHARE);
                sopaNumeros.fireBaseController.enviarEvento(eventAnalytics);
            }
        });
        table.setBackground("default");
        table.setColor(secondColor);
        Table top = new Table(skin);
        top.setBackground("default");
        top.setColor(firstColor);
        top.add(titleLabel).center().expand();
        Label secondsLabel = new Label(SopaNumeros.assetsLoader.getLanguageMap().getText("seconds"),skin,"default-white");
        // Rows from top to bottom are the tinted title band, the large time, the seconds caption,
        // the record line and the share button; expand spreads the spare height among them.
        table.add(top).center().fill().expand();table.row();
        table.add(time).expand().center().bottom();table.row();
        table.add(secondsLabel).expand();table.row();
        table.add(recordLabel).center().expand();table.row();
        table.add(shareButton).center().expand();table.row();
        // The play-again button is fixed at 80% of screen width and 10% of height, e.g. 576 by 128
        // on a 720 by 1280 display.
        table.add(playAgainButton).center().expand().size(Gdx.graphics.getWidth()*0.8f,Gdx.graphics.getHeight()*0.1f);
    }

    @Override
    public boolean keyUp(int keycode) {
        // Back returns to the game screen rather than closing the app, and the key is still passed
        // on to the stage.
        if(Input.Keys.BACK == keycode){
            finishedScreen.getSopaNumeros().setScreen(ScreenID.GAME_SCREEN);
        }
        return super.keyUp(keycode);
    }
    public void showDialog(){
        reviewDialog.show(this);
        // The height kept here is whatever the dialog has after show, so sizing must follow that
        // call; the position is then recomputed from the new width so the dialog stays centered on
        // screen.
        reviewDialog.setSize(Gdx.graphics.getWidth()*0.9f,reviewDialog.getHeight());
        reviewDialog.setPosition(Gdx.graphics.getWidth()/2f-reviewDialog.getWidth()/2f,Gdx.graphics.getHeight()/2f-reviewDialog.getHeight()/2f);

    }

}
