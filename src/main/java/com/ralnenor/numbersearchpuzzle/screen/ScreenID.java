/*
 * Ids of the screens that SopaNumeros.setScreen(ScreenID) can switch to.
 */
package com.ralnenor.numbersearchpuzzle.screen;

public enum ScreenID
{
    MAIN_MENU,
    GAME_SCREEN,
    FINISHED_GAME
}
