/*
 * Tests that a game and the settings saved through GameIO come back on the next start. Each test
 * saves, usually by pausing, then calls restart() or builds a new GameIO and compares the result
 * with what was saved. grid and sorted turn puzzles and lists into comparable text lists. One test
 * writes bad values straight into the "numbersearchpuzzle" preferences to check that a new puzzle
 * is built in place of the unreadable one.
 */
package com.ralnenor.numbersearchpuzzle.screen;

import static com.ralnenor.numbersearchpuzzle.Headless.find;
import static com.ralnenor.numbersearchpuzzle.Headless.restart;
import static com.ralnenor.numbersearchpuzzle.Headless.start;
import static com.ralnenor.numbersearchpuzzle.Headless.tap;
import static com.ralnenor.numbersearchpuzzle.screen.GameScreenTest.findRun;
import static com.ralnenor.numbersearchpuzzle.screen.GameScreenTest.shortest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.ralnenor.numbersearchpuzzle.SopaNumeros;
import com.ralnenor.numbersearchpuzzle.gui.GameGui;
import com.ralnenor.numbersearchpuzzle.io.GameIO;
import com.ralnenor.numbersearchpuzzle.sdn.Dificultad;
import com.ralnenor.numbersearchpuzzle.sdn.SDN;
import com.ralnenor.numbersearchpuzzle.sdn.TypeSDN;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class SavedGameTest
{
    /**
     * Flattens the grid column by column (x outer, y inner) into cell texts, so two grids are
     * equal only if every cell sits in the same place.
     */
    static List<String> grid(SDN sdn)
    {
        List<String> cells = new ArrayList<>();
        for (int x = 0; x < sdn.numbers.length; x++)
            for (int y = 0; y < sdn.numbers[x].length; y++)
                cells.add(sdn.numbers[x][y].getText().toString());
        return cells;
    }

    /**
     * Compares lists by their sorted toString texts, so a restored list whose order differs still
     * matches; sort(null) uses natural String order.
     */
    static List<String> sorted(Iterable<?> items)
    {
        List<String> texts = new ArrayList<>();
        items.forEach(item -> texts.add(item.toString()));
        texts.sort(null);
        return texts;
    }

    @Test
    public void aGameSavedOnPauseComesBackPausedOnTheNextStart() throws Exception
    {
        SopaNumeros game = start();
        GameScreen screen = game.getGameScreen();
        findRun(screen, shortest(screen.getSDN()));
        // One solution is found and 5.2 seconds pass before pause saves the game.
        screen.render(5.2f);
        game.pause();
        SDN saved = screen.getSDN();

        GameScreen restored = restart().getGameScreen();
        SDN sdn = restored.getSDN();
        assertEquals(grid(saved), grid(sdn));
        assertEquals(sorted(saved.getSolutions()), sorted(sdn.getSolutions()));
        assertEquals(sorted(saved.getSolutionsFound()), sorted(sdn.getSolutionsFound()));
        // One selection drawing is restored, matching the one solution found before saving.
        assertEquals(1, GameGui.selectionDraws.size());
        // 5.2 seconds comes back as 5, and the game restarts paused until Continue is tapped.
        assertEquals(5, restored.getClock().getTotalSeconds());
        assertTrue(restored.getClock().isPause());
        tap(find(restored.gui, "Continue"));
        assertFalse(restored.getClock().isPause());
    }

    @Test
    public void aSavedGameThatNoLongerFitsGivesANewPuzzle() throws Exception
    {
        // Each case overwrites one saved key with a value that does not fit the puzzle.
        for (String[] damage : new String[][] {{"numbers", "1,2;3,4"}, {"solutionsFound", "x-0/ff0000ff,0"}})
        {
            SopaNumeros game = start();
            findRun(game.getGameScreen(), shortest(game.getGameScreen().getSDN()));
            game.pause();
            Gdx.app.getPreferences("numbersearchpuzzle").putString(damage[0], damage[1]).flush();

            GameScreen screen = restart().getGameScreen();
            // The fallback is a fresh easy puzzle: easy width, 9 solutions, none found and the
            // clock at 0.
            assertEquals(Dificultad.EASY.getW(), screen.getSDN().numbers.length);
            assertEquals(9, screen.getSDN().getSolutions().size());
            assertTrue(screen.getSDN().getSolutionsFound().isEmpty());
            assertEquals(0, screen.getClock().getTotalSeconds());
        }
    }

    @Test
    public void theSettingsSurviveANewInstanceAndRemovingTheGame() throws Exception
    {
        SopaNumeros game = start();
        game.pause();
        game.gameIO.saveType(TypeSDN.BINARY);
        game.gameIO.saveDificulty(Dificultad.NORMAL);
        game.gameIO.setIsReview(true);
        game.gameIO.saveRecord(TypeSDN.BINARY, Dificultad.NORMAL, 42);
        // removeGame drops only the saved game; the type, difficulty, review flag and records stay
        // stored.
        game.gameIO.removeGame();

        GameIO gameIO = new GameIO();
        assertFalse(gameIO.existGame());
        assertEquals(TypeSDN.BINARY, gameIO.getType());
        assertEquals(Dificultad.NORMAL, gameIO.getDificultad());
        assertTrue(gameIO.isReview());
        assertEquals(42, gameIO.getRecord(TypeSDN.BINARY, Dificultad.NORMAL));
        // A record that was never saved reads as Integer.MAX_VALUE, so any first time beats it.
        assertEquals(Integer.MAX_VALUE, gameIO.getRecord(TypeSDN.DECIMAL, Dificultad.NORMAL));

        // With no saved game, the next start builds a new puzzle from the saved type and
        // difficulty.
        SDN sdn = restart().getGameScreen().getSDN();
        assertEquals(TypeSDN.BINARY, sdn.getType());
        assertEquals(Dificultad.NORMAL, sdn.getDifficulty());
    }
}
