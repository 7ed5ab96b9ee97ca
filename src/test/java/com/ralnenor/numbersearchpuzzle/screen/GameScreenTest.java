/*
 * Tests the game screen: the starting puzzle, finding a solution by dragging, pausing, the move to
 * the finished screen and the back key. It also provides shortest and findRun, which the other
 * screen tests use to solve puzzles. findRun asks Headless.runOf for the cells that spell a
 * solution in a straight line and drags across them on the screen's gui.
 */
package com.ralnenor.numbersearchpuzzle.screen;

import static com.ralnenor.numbersearchpuzzle.Headless.drag;
import static com.ralnenor.numbersearchpuzzle.Headless.find;
import static com.ralnenor.numbersearchpuzzle.Headless.runOf;
import static com.ralnenor.numbersearchpuzzle.Headless.start;
import static com.ralnenor.numbersearchpuzzle.Headless.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.ralnenor.numbersearchpuzzle.SopaNumeros;
import com.ralnenor.numbersearchpuzzle.sdn.Dificultad;
import com.ralnenor.numbersearchpuzzle.sdn.LabelCell;
import com.ralnenor.numbersearchpuzzle.sdn.SDN;
import com.ralnenor.numbersearchpuzzle.sdn.TypeSDN;

import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class GameScreenTest
{
    /** The shortest solution: no other solution is a prefix of it, so a drag over it finds only it. */
    static String shortest(SDN sdn)
    {
        // Compares by length only; when several are equally short, Collections.min keeps the first
        // of them in list order.
        return Collections.min(sdn.getSolutions(), (a, b) -> a.length() - b.length());
    }

    static void findRun(GameScreen screen, String solution)
    {
        drag(screen.gui, runOf(screen.getSDN(), solution));
    }

    @Test
    public void startsOnANewEasyDecimalPuzzleWhoseSolutionsAreStraightRuns() throws Exception
    {
        SopaNumeros game = start();
        GameScreen screen = game.getGameScreen();
        assertSame(screen, game.getScreen());
        SDN sdn = screen.getSDN();
        assertEquals(Dificultad.EASY, sdn.getDifficulty());
        assertEquals(TypeSDN.DECIMAL, sdn.getType());
        assertEquals(9, sdn.getSolutions().size());
        for (String solution : sdn.getSolutions())
            assertNotNull(solution, runOf(sdn, solution));
        // 3.5 seconds of rendering reads as 3, so the clock counts whole seconds only.
        screen.render(3.5f);
        assertEquals(3, screen.getClock().getTotalSeconds());
    }

    @Test
    public void aDragOverASolutionFindsItAndOverAnotherRunDoesNot() throws Exception
    {
        GameScreen screen = start().getGameScreen();
        SDN sdn = screen.getSDN();
        LabelCell[][] cells = sdn.numbers;
        // numbers is indexed [x][y], so these two cells are horizontal neighbours and run is their
        // texts joined together.
        String run = "" + cells[0][0].getText() + cells[1][0].getText();
        // Removing every solution equal to that run ensures the drag below matches nothing, so the
        // count and the found list must stay as they are.
        sdn.getSolutions().removeIf(run::equals);
        int left = sdn.getSolutions().size();
        drag(screen.gui, List.of(cells[0][0], cells[1][0]));
        assertEquals(left, sdn.getSolutions().size());
        assertTrue(sdn.getSolutionsFound().isEmpty());

        String solution = shortest(sdn);
        // A solution can appear more than once; one find removes a single copy, for example 2
        // copies becomes 1.
        int copies = Collections.frequency(sdn.getSolutions(), solution);
        findRun(screen, solution);
        assertEquals(copies - 1, Collections.frequency(sdn.getSolutions(), solution));
        assertEquals(solution, sdn.getSolutionsFound().get(0).getNumber());
        // After a find, the selection is cleared, and the found number is shown as a label in the
        // gui.
        assertTrue(screen.getActualSelection().isEmpty());
        assertTrue(find(screen.gui, solution) != null);
    }

    @Test
    public void pauseStopsTheClockAndTheGridUntilContinue() throws Exception
    {
        GameScreen screen = start().getGameScreen();
        tap(find(screen.gui, "Pause"));
        // While paused, 2 rendered seconds leave the clock at 0, and a drag over a solution finds
        // nothing.
        screen.render(2);
        assertTrue(screen.getClock().isPause());
        assertEquals(0, screen.getClock().getTotalSeconds());
        int left = screen.getSDN().getSolutions().size();
        findRun(screen, shortest(screen.getSDN()));
        assertEquals(left, screen.getSDN().getSolutions().size());

        tap(find(screen.gui, "Continue"));
        // After Continue, the same 2 seconds count and the same drag now removes one solution.
        screen.render(2);
        assertEquals(2, screen.getClock().getTotalSeconds());
        findRun(screen, shortest(screen.getSDN()));
        assertEquals(left - 1, screen.getSDN().getSolutions().size());
    }

    @Test
    public void theLastSolutionStopsTheClockAndOpensTheFinishedScreenTwoSecondsLater() throws Exception
    {
        SopaNumeros game = start();
        GameScreen screen = game.getGameScreen();
        while (!screen.getSDN().isFinished())
            findRun(screen, shortest(screen.getSDN()));
        // 1.5 seconds after the last find, the clock is stopped but the screen has not changed;
        // one more second, 2.5 in all, passes the two-second wait.
        screen.render(1.5f);
        assertTrue(screen.getClock().isPause());
        assertSame(screen, game.getScreen());
        screen.render(1);
        assertTrue(game.getScreen() instanceof FinishedScreen);
    }

    @Test
    public void backLeavesTheProgram() throws Exception
    {
        GameScreen screen = start().getGameScreen();
        // Gdx.app is swapped for a mock so exit() can be verified without ending the test run; the
        // finally block puts the real one back for later tests.
        Application app = Gdx.app;
        Gdx.app = mock(Application.class);
        try
        {
            screen.gui.keyUp(Input.Keys.BACK);
            verify(Gdx.app).exit();
        }
        finally
        {
            Gdx.app = app;
        }
    }
}
