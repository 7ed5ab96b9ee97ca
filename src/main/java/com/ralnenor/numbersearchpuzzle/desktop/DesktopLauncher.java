/*
 * Launches the game on the desktop backend in a fixed, non-resizable 480 by 800 window, giving it
 * a StubFireBaseController as its platform services.
 */
package com.ralnenor.numbersearchpuzzle.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.ralnenor.numbersearchpuzzle.SopaNumeros;
import com.ralnenor.numbersearchpuzzle.firebase.StubFireBaseController;

/**
 * Starts the game in a portrait desktop window.
 */
public class DesktopLauncher
{
    public static void main(String[] args)
    {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("SopaNumeros");
        config.setWindowedMode(480, 800);
        config.setResizable(false);
        new Lwjgl3Application(new SopaNumeros(new StubFireBaseController()), config);
    }
}
