/*
 * Tests the main menu opened from the game screen's Menu button: cycling type and difficulty with
 * the arrows, starting a new game, Rate us with its lock, and leaving with back or escape.
 * openMenu gets the menu from the current game, and option reaches the arrow and label actors by
 * position under their shared parent. The tests read the choices back from the menu, the event
 * from sentEvent, and the ad, form and URI calls by verifying fireBase and Gdx.net.
 */
package com.ralnenor.numbersearchpuzzle.screen;

import static com.ralnenor.numbersearchpuzzle.Headless.find;
import static com.ralnenor.numbersearchpuzzle.Headless.fireBase;
import static com.ralnenor.numbersearchpuzzle.Headless.sentEvent;
import static com.ralnenor.numbersearchpuzzle.Headless.start;
import static com.ralnenor.numbersearchpuzzle.Headless.tap;
import static com.ralnenor.numbersearchpuzzle.screen.GameScreenTest.findRun;
import static com.ralnenor.numbersearchpuzzle.screen.GameScreenTest.shortest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.ralnenor.numbersearchpuzzle.SopaNumeros;
import com.ralnenor.numbersearchpuzzle.firebase.EventAnalytics;
import com.ralnenor.numbersearchpuzzle.firebase.EventName;
import com.ralnenor.numbersearchpuzzle.firebase.KeyAnalytics;
import com.ralnenor.numbersearchpuzzle.sdn.Dificultad;
import com.ralnenor.numbersearchpuzzle.sdn.SDN;
import com.ralnenor.numbersearchpuzzle.sdn.TypeSDN;

import java.util.Map;

import org.junit.Test;

public class MainMenuTest
{
    static MainMenuScreen openMenu(SopaNumeros game)
    {
        // One game frame runs after the tap before the current screen is read as the menu.
        tap(find(game.getGameScreen().gui, "Menu"));
        game.render();
        return (MainMenuScreen) game.getScreen();
    }

    /** The arrows and labels of the type row then the difficulty row. */
    static Actor option(MainMenuScreen menu, int index)
    {
        // Starts from the label that shows the current type name, so it still works after that
        // name changes; indexes 0 to 2 are the type row and 3 to 5 the difficulty row.
        Group top = find(menu.gui, menu.getTypeSDN().getName()).getParent();
        return top.getChildren().get(index);
    }

    @Test
    public void theMenuStartsOnThePuzzleAndItsArrowsCycleBothWays() throws Exception
    {
        MainMenuScreen menu = openMenu(start());
        assertEquals(TypeSDN.DECIMAL, menu.getTypeSDN());
        assertEquals(Dificultad.EASY, menu.getDificulty());
        tap(option(menu, 0));
        assertEquals(TypeSDN.HEXADECIMAL, menu.getTypeSDN());
        tap(option(menu, 2));
        tap(option(menu, 2));
        assertEquals(TypeSDN.BINARY, menu.getTypeSDN());
        assertTrue(find(menu.gui, "Binary") != null);
        // Difficulty wraps both ways: index 3 takes easy back to difficult, and two taps of index
        // 5 go difficult, easy, normal.
        tap(option(menu, 3));
        assertEquals(Dificultad.DIFFICULT, menu.getDificulty());
        tap(option(menu, 5));
        tap(option(menu, 5));
        assertEquals(Dificultad.NORMAL, menu.getDificulty());
        assertTrue(find(menu.gui, "Normal") != null);
    }

    @Test
    public void newGameSendsTheChoiceAndOpensANewPuzzleOfIt() throws Exception
    {
        SopaNumeros game = start();
        MainMenuScreen menu = openMenu(game);
        menu.setTypeSDN(TypeSDN.HEXADECIMAL);
        menu.setDificulty(Dificultad.DIFFICULT);
        tap(find(menu.gui, "New game"));

        EventAnalytics event = sentEvent();
        assertEquals(EventName.NEW_GAME, event.eventName);
        // With hexadecimal and difficult chosen, the event carries the value 2 for both keys.
        assertEquals(Map.of(KeyAnalytics.DIFFICULTY, 2, KeyAnalytics.TYPESDN, 2), event.keyValues);
        // No interstitial ad is shown on a new game when nothing has been played yet.
        verify(fireBase, never()).showInterstitialAd(any());
        GameScreen screen = game.getGameScreen();
        assertSame(screen, game.getScreen());
        assertEquals(TypeSDN.HEXADECIMAL, screen.getSDN().getType());
        assertEquals(Dificultad.DIFFICULT, screen.getSDN().getDifficulty());
        // A difficult hexadecimal puzzle has 27 solutions, against 9 for easy decimal.
        assertEquals(27, screen.getSDN().getSolutions().size());

        // Each pass renders 10 seconds and finds one solution until the screen counts as played;
        // only then does New game show the ad.
        while (!screen.havePlayed())
        {
            screen.render(10);
            findRun(screen, shortest(screen.getSDN()));
        }
        tap(find(openMenu(game).gui, "New game"));
        verify(fireBase).showInterstitialAd(any());
        // The same screen object now holds the new puzzle, with nothing found yet.
        assertEquals(0, screen.getSDN().getSolutionsFound().size());
    }

    @Test
    public void rateUsSendsReviewOpensTheStoreAndTheLockOpensTheForm() throws Exception
    {
        SopaNumeros game = start();
        // With isEE true, the lock appears next to Rate us, as the second child of their shared
        // parent.
        when(fireBase.isEE()).thenReturn(true);
        MainMenuScreen menu = openMenu(game);
        tap(find(menu.gui, "Rate us"));
        assertEquals(EventName.REVIEW, sentEvent().eventName);
        verify(Gdx.net).openURI(any());
        assertTrue(game.gameIO.isReview());

        tap(find(menu.gui, "Rate us").getParent().getChildren().get(1));
        verify(fireBase).showForm(any());
    }

    @Test
    public void backOrEscapeReturnsToTheSameGameWithItsClockRunning() throws Exception
    {
        // Escape and back behave the same, each checked on its own fresh game.
        for (int key : new int[] {Input.Keys.ESCAPE, Input.Keys.BACK})
        {
            SopaNumeros game = start();
            GameScreen screen = game.getGameScreen();
            screen.render(4);
            SDN sdn = screen.getSDN();
            openMenu(game).gui.keyUp(key);
            assertSame(screen, game.getScreen());
            // The same screen object keeps the same grid and a running clock at 4 seconds, so
            // opening the menu neither replaces nor pauses the game.
            assertEquals(SavedGameTest.grid(sdn), SavedGameTest.grid(screen.getSDN()));
            assertFalse(screen.getClock().isPause());
            assertEquals(4, screen.getClock().getTotalSeconds());
        }
    }
}
