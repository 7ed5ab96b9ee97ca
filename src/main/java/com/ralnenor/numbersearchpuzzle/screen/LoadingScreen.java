/*
 * Shows a loading GUI and creates a new shared AssetsLoader. Each frame advances loading, and when
 * progress reaches exactly 1 it builds the skin and opens the game screen.
 */
package com.ralnenor.numbersearchpuzzle.screen;

import com.ralnenor.numbersearchpuzzle.SopaNumeros;
import com.ralnenor.numbersearchpuzzle.gui.LoadingGUI;
import com.ralnenor.numbersearchpuzzle.loader.AssetsLoader;

public class LoadingScreen extends AbstractScreen
{
    public LoadingScreen(SopaNumeros sopaNumeros)
    {
        super(sopaNumeros);
    }

    @Override
    public void show()
    {
        gui = new LoadingGUI(this);
        super.show();

        SopaNumeros.assetsLoader = new AssetsLoader();
    }

    @Override
    public void render(float delta)
    {
        super.render(delta);
        SopaNumeros.assetsLoader.update();

        if (SopaNumeros.assetsLoader.getProgress() == 1)
        {
            SopaNumeros.assetsLoader.createSkin();
            sopaNumeros.setScreen(ScreenID.GAME_SCREEN);
        }
    }
}
