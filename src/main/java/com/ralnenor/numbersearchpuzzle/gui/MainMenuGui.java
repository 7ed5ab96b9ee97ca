/*
 * Builds the main menu: an upper half whose arrow buttons step through the puzzle types and
 * difficulties held by MainMenuScreen, and a lower half with a rate button, a consent button and
 * the new-game button. The selectors only change the screen's current type and difficulty and
 * refresh their labels. The new-game button reads both, reports them in a NEW_GAME event, resets
 * the game screen with them and switches to it. Back or Escape switches to the game screen without
 * a reset.
 */
package com.ralnenor.numbersearchpuzzle.gui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.ralnenor.numbersearchpuzzle.SopaNumeros;
import com.ralnenor.numbersearchpuzzle.firebase.EventAnalytics;
import com.ralnenor.numbersearchpuzzle.firebase.EventName;
import com.ralnenor.numbersearchpuzzle.firebase.KeyAnalytics;
import com.ralnenor.numbersearchpuzzle.screen.MainMenuScreen;
import com.ralnenor.numbersearchpuzzle.screen.ScreenID;

public class MainMenuGui extends Gui {
    public static final float WIDTH_OPTIONS_SELECT = Gdx.graphics.getWidth()*0.15f;
    public static final float HEIGHT_OPTIONS_SELECT = Gdx.graphics.getHeight()*0.10f;
    /**
     * Star padding and size come from the option row height; on a 1280-pixel-high display the row
     * is 128, each star is 42.7 square with 4.3 of padding on every side.
     */
    public static final float PAD_STAR = HEIGHT_OPTIONS_SELECT/30f;
    public static final float WIDTH_LABEL_OPTION = Gdx.graphics.getWidth()*0.7f;
    public static final float WIDTH_VOTE = Gdx.graphics.getWidth()*0.5f;
    public static final float HEIGHT_VOTE = Gdx.graphics.getHeight()*0.11f;

    private MainMenuScreen mainMenuScreen;
    private ImageButton imageConsent;
    private TextButton textButtonNewGame;
    private Button leftTypeSDN, rightTypeSDN, leftDificulty, rightDificulty;
    private Label labelTypeSDN, labelDificulty;
    private TextButton textButtonVote;
    public MainMenuGui(final MainMenuScreen mainMenuScreen){
        super(mainMenuScreen.getSopaNumeros());
        this.mainMenuScreen = mainMenuScreen;
        imageConsent = new ImageButton(skin,"lock");
        // The consent button is shown only when the controller reports isEE; its form is opened
        // with an empty completion callback.
        imageConsent.setVisible(sopaNumeros.fireBaseController.isEE());
        imageConsent.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                sopaNumeros.fireBaseController.showForm(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }
        });
        textButtonNewGame = new TextButton(SopaNumeros.assetsLoader.getLanguageMap().getText("new_game"),skin,"textbutton-purple"+density);
        textButtonNewGame.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The interstitial is requested only after at least one game; its callback is
                // empty, so nothing below waits on it and the event, reset and switch follow on
                // return from the call.
                if(sopaNumeros.getGameScreen().havePlayed()){
                    sopaNumeros.fireBaseController.showInterstitialAd(new Runnable() {
                        @Override
                        public void run() {

                        }
                    });

                }
                EventAnalytics eventNewGame = new EventAnalytics(EventName.NEW_GAME);
                eventNewGame.addKeyValue(KeyAnalytics.DIFFICULTY,mainMenuScreen.getDificulty().getID());
                eventNewGame.addKeyValue(KeyAnalytics.TYPESDN,mainMenuScreen.getTypeSDN().getID());
                sopaNumeros.fireBaseController.enviarEvento(eventNewGame);
                // The game is reset with the selected type and difficulty before the switch, so
                // the new settings are in place when the game screen becomes current.
                sopaNumeros.getGameScreen().reset(mainMenuScreen.getTypeSDN(),mainMenuScreen.getDificulty());
                sopaNumeros.setScreen(ScreenID.GAME_SCREEN);
            }
        });
        leftTypeSDN = new TextButton("<",SopaNumeros.assetsLoader.getSkin());
        leftTypeSDN.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The listener uses labelTypeSDN, which is assigned later in the constructor;
                // clicks only come after construction. getPrevious and getNext decide what happens
                // at the ends of the range.
                mainMenuScreen.setTypeSDN(mainMenuScreen.getTypeSDN().getPrevious());
                labelTypeSDN.setText(mainMenuScreen.getTypeSDN().getName());
            }
        });
        rightTypeSDN = new TextButton(">",SopaNumeros.assetsLoader.getSkin());
        rightTypeSDN.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                mainMenuScreen.setTypeSDN(mainMenuScreen.getTypeSDN().getNext());
                labelTypeSDN.setText(mainMenuScreen.getTypeSDN().getName());
            }
        });
        leftDificulty = new TextButton("<",SopaNumeros.assetsLoader.getSkin());
        leftDificulty.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                mainMenuScreen.setDificulty(mainMenuScreen.getDificulty().getPrevious());
                labelDificulty.setText(mainMenuScreen.getDificulty().getName());
            }
        });
        rightDificulty = new TextButton(">",SopaNumeros.assetsLoader.getSkin());
        rightDificulty.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                mainMenuScreen.setDificulty(mainMenuScreen.getDificulty().getNext());
                labelDificulty.setText(mainMenuScreen.getDificulty().getName());
            }
        });

        // The labels start with the names of the screen's current type and difficulty and use the
        // density-specific orange style.
        labelTypeSDN = new Label(mainMenuScreen.getTypeSDN().getName(),skin,"default-orange"+density);
        labelTypeSDN.setAlignment(Align.center);
        labelDificulty = new Label(mainMenuScreen.getDificulty().getName(),skin,"default-orange"+density);
        labelDificulty.setAlignment(Align.center);

        Table top = new Table(skin);
        top.setBackground("default");
        top.setColor(Gui.threeColor);

        // Each selector row is arrow, label, arrow; the label is 70% of screen width and 80% of
        // the row height, and the arrows are 15% of the width.
        top.add(leftTypeSDN).size(WIDTH_OPTIONS_SELECT,HEIGHT_OPTIONS_SELECT).center().expand();
        top.add(labelTypeSDN).size(WIDTH_LABEL_OPTION,HEIGHT_OPTIONS_SELECT*0.8f).center().expand();
        top.add(rightTypeSDN).size(WIDTH_OPTIONS_SELECT,HEIGHT_OPTIONS_SELECT).center().expand();
        top.row();
        top.add(leftDificulty).size(WIDTH_OPTIONS_SELECT,HEIGHT_OPTIONS_SELECT).center().expand();
        top.add(labelDificulty).size(WIDTH_LABEL_OPTION,HEIGHT_OPTIONS_SELECT*0.8f).center().expand();
        top.add(rightDificulty).size(WIDTH_OPTIONS_SELECT,HEIGHT_OPTIONS_SELECT).center().expand();

        textButtonVote = new TextButton(SopaNumeros.assetsLoader.getLanguageMap().getText("rate_us"),skin,"textbutton-purple-small"+density);
        textButtonVote.getLabel().setFontScale(0.8f);
        textButtonVote.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                EventAnalytics eventReview = new EventAnalytics();
                // The event name is set through the public field rather than through the
                // constructor used elsewhere.
                eventReview.eventName = EventName.REVIEW;
                sopaNumeros.fireBaseController.enviarEvento(eventReview);
                Gdx.net.openURI("https://play.google.com/store/apps/details?id=com.ralnenor.numbersearchpuzzle");
                // Marks through gameIO that the rate button was used, after the store URI has been
                // opened.
                sopaNumeros.gameIO.setIsReview(true);
            }
        });
        // The caption cell spans five columns so the row of five stars added below sits centered
        // under it inside the same button.
        textButtonVote.getLabelCell().colspan(5);
        textButtonVote.row().padTop(HEIGHT_OPTIONS_SELECT/10);
        Image star1 = new Image(skin,"star");
        Image star2 = new Image(skin,"star");Image star3 = new Image(skin,"star");
        Image star4 = new Image(skin,"star");Image star5 = new Image(skin,"star");
        textButtonVote.add(star1).size(HEIGHT_OPTIONS_SELECT/3).pad(PAD_STAR);
        textButtonVote.add(star2).size(HEIGHT_OPTIONS_SELECT/3).pad(PAD_STAR);
        textButtonVote.add(star3).size(HEIGHT_OPTIONS_SELECT/3).pad(PAD_STAR);
        textButtonVote.add(star4).size(HEIGHT_OPTIONS_SELECT/3).pad(PAD_STAR);
        textButtonVote.add(star5).size(HEIGHT_OPTIONS_SELECT/3).pad(PAD_STAR);

        Table downTable = new Table(skin);
        downTable.setBackground("default");
        downTable.setColor(secondColor);

        // The rate button spans both columns of the lower table; the rows below hold the consent
        // button and the new-game button, which is kept at least 120% of the label width.
        downTable.add(textButtonVote).size(WIDTH_VOTE,HEIGHT_VOTE).padTop(HEIGHT_OPTIONS_SELECT/1.5f).center().expandX().colspan(2);
        downTable.row();
        downTable.add(imageConsent).size(WIDTH_OPTIONS_SELECT/1.5f,HEIGHT_OPTIONS_SELECT/1.5f).expand().center();
        downTable.row();
        downTable.add(textButtonNewGame).minSize(WIDTH_LABEL_OPTION*1.2f,HEIGHT_OPTIONS_SELECT).expand().center().top();
        // The upper and lower tables each take exactly half of the screen height.
        table.add(top).expandX().fill().center().height(Gdx.graphics.getHeight()/2f);
        table.row();
        table.add(downTable).expandX().fill().center().height(Gdx.graphics.getHeight()/2f);
    }

    @Override
    public boolean keyUp(int keycode) {
        // Back or Escape goes to the game screen instead of exiting, with the game's clock running.
        if(Input.Keys.BACK == keycode || Input.Keys.ESCAPE == keycode){
            // The flag is set before the switch so it is already in place when the game screen
            // becomes current.
            sopaNumeros.getGameScreen().backMain = true;
            mainMenuScreen.getSopaNumeros().setScreen(ScreenID.GAME_SCREEN);
        }
        return super.keyUp(keycode);
    }
}
