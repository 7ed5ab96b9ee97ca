/*
 * Sets up the saved data and three reusable screens in create, then hands control to a loading
 * screen; later switches go by ScreenID through setScreen(ScreenID). The game, menu and finished
 * screens are built once and kept, so the game screen's puzzle survives switches, while the menu
 * and finished screens build a new gui each time they show. The platform services come in from the
 * launcher, and the static assets loader is read by the gui code through this class.
 */
package com.ralnenor.numbersearchpuzzle;

import com.badlogic.gdx.Game;
import com.ralnenor.numbersearchpuzzle.firebase.FireBaseController;
import com.ralnenor.numbersearchpuzzle.io.GameIO;
import com.ralnenor.numbersearchpuzzle.loader.AssetsLoader;
import com.ralnenor.numbersearchpuzzle.screen.FinishedScreen;
import com.ralnenor.numbersearchpuzzle.screen.GameScreen;
import com.ralnenor.numbersearchpuzzle.screen.LoadingScreen;
import com.ralnenor.numbersearchpuzzle.screen.MainMenuScreen;
import com.ralnenor.numbersearchpuzzle.screen.ScreenID;

/**
 * The game: it holds the assets, the saved game, the platform services and the screens, and opens
 * the loading screen first.
 */
public class SopaNumeros extends Game
{
    public static AssetsLoader assetsLoader;
    public GameIO gameIO;
    public FireBaseController fireBaseController;
    public boolean loadGame = true;

    private GameScreen gameScreen;
    private MainMenuScreen mainMenuScreen;
    private FinishedScreen finishedScreen;

    public SopaNumeros(FireBaseController fireBaseController)
    {
        this.fireBaseController = fireBaseController;
    }

    @Override
    public void create()
    {
        gameIO = new GameIO();
        // The screens are made once here; setScreen(ScreenID) hands back these same instances, so
        // the current puzzle held by the game screen is still there when the menu or finished
        // screen reads it.
        gameScreen = new GameScreen(this);
        mainMenuScreen = new MainMenuScreen(this);
        finishedScreen = new FinishedScreen(this);
        setScreen(new LoadingScreen(this));
    }

    public void setScreen(ScreenID screenID)
    {
        // An id with no case here leaves the current screen unchanged; each of the three ScreenID
        // values has a case.
        switch (screenID)
        {
            case MAIN_MENU:
                setScreen(mainMenuScreen);
                break;
            case GAME_SCREEN:
                setScreen(gameScreen);
                break;
            case FINISHED_GAME:
                setScreen(finishedScreen);
                break;
        }
    }

    public GameScreen getGameScreen()
    {
        return gameScreen;
    }
}
