/*
 * Tests the screen shown once a puzzle is solved: the best-time record, the Share and Play again
 * buttons, the back key and the review dialog. Each test reaches that screen through finish, which
 * reuses GameScreenTest's helpers to solve a freshly started puzzle by dragging. The tests then
 * tap buttons found by their label text. They check the saved settings in gameIO, the analytics
 * events sent and the calls made on the verified fireBase and Gdx.net objects.
 */
package com.ralnenor.numbersearchpuzzle.screen;

import static com.ralnenor.numbersearchpuzzle.Headless.find;
import static com.ralnenor.numbersearchpuzzle.Headless.fireBase;
import static com.ralnenor.numbersearchpuzzle.Headless.sentEvent;
import static com.ralnenor.numbersearchpuzzle.Headless.restart;
import static com.ralnenor.numbersearchpuzzle.Headless.start;
import static com.ralnenor.numbersearchpuzzle.Headless.tap;
import static com.ralnenor.numbersearchpuzzle.screen.GameScreenTest.findRun;
import static com.ralnenor.numbersearchpuzzle.screen.GameScreenTest.shortest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.ralnenor.numbersearchpuzzle.SopaNumeros;
import com.ralnenor.numbersearchpuzzle.firebase.EventName;
import com.ralnenor.numbersearchpuzzle.sdn.Dificultad;
import com.ralnenor.numbersearchpuzzle.sdn.TypeSDN;

import org.junit.Test;

public class FinishedScreenTest
{
    /**
     * Plays a 10 second puzzle of the given type and difficulty to its end, with a stored record
     * (or none) and the review flag.
     */
    static FinishedScreen finish(SopaNumeros game, Integer record, boolean review)
    {
        // The record is stored under decimal and easy whatever puzzle is open; the record test
        // relies on start() opening an easy decimal puzzle, as GameScreenTest checks.
        if (record != null)
            game.gameIO.saveRecord(TypeSDN.DECIMAL, Dificultad.EASY, record);
        game.gameIO.setIsReview(review);
        GameScreen screen = game.getGameScreen();
        // Ten seconds pass before anything is found, so the clock reads 10 when the last solution
        // stops it, and that becomes the finished time.
        screen.render(10);
        // Always taking the shortest remaining solution means each drag finds exactly one
        // solution, so the loop ends after one pass per solution.
        while (!screen.getSDN().isFinished())
            findRun(screen, shortest(screen.getSDN()));
        // The extra 2.4 seconds passes the two-second delay that GameScreenTest checks, so the
        // current screen is a FinishedScreen by the cast below.
        screen.render(0.4f);
        screen.render(2);
        game.render();
        return (FinishedScreen) game.getScreen();
    }

    @Test
    public void aBetterOrFirstTimeBecomesTheRecordAndAnEqualOrWorseOneDoesNot() throws Exception
    {
        // Paired with better by index, against a finished time of 10: no record (null) or 11 makes
        // 10 the new record, while an equal 10 or a better 9 is kept.
        Integer[] records = {null, 11, 10, 9};
        boolean[] better = {true, true, false, false};
        for (int i = 0; i < records.length; i++)
        {
            SopaNumeros game = start();
            FinishedScreen finished = finish(game, records[i], true);
            assertEquals(10, finished.getActualTime());
            assertEquals(better[i], finished.isRecordMejorado());
            // When the time is not better, the stored record is unchanged, for example 9 stays 9.
            assertEquals(better[i] ? 10 : records[i], game.gameIO.getRecord(TypeSDN.DECIMAL, Dificultad.EASY));
            // The screen shows either the new-record text or the old record's value, never both.
            if (better[i])
                assertNotNull(find(finished.gui, "A new record!"));
            else
                assertNotNull(find(finished.gui, "Your record: " + records[i]));
        }
    }

    @Test
    public void shareHandsOnTheTimeAndPlayAgainOpensANewPuzzleOfTheSameKind() throws Exception
    {
        SopaNumeros game = start();
        FinishedScreen finished = finish(game, null, true);
        tap(find(finished.gui, "Share"));
        // The shared text carries the finished time of 10 seconds.
        verify(fireBase).share("I found every number in 10 seconds. Can you beat it?");
        assertEquals(EventName.SHARE, sentEvent().eventName);

        game = start();
        // Saving the type and then calling reset makes the running game a binary puzzle, so Play
        // again can be checked against a type other than the default.
        game.gameIO.saveType(TypeSDN.BINARY);
        game.getGameScreen().reset();
        finished = finish(game, null, true);
        tap(find(finished.gui, "Play again"));
        assertEquals(EventName.PLAY_AGAIN, sentEvent().eventName);
        GameScreen screen = game.getGameScreen();
        // Play again reuses the same GameScreen object, with a new binary puzzle of 9 solutions
        // and the clock back at 0.
        assertSame(screen, game.getScreen());
        assertEquals(TypeSDN.BINARY, screen.getSDN().getType());
        assertEquals(9, screen.getSDN().getSolutions().size());
        assertEquals(0, screen.getClock().getTotalSeconds());
    }

    @Test
    public void theFinishedPuzzleDoesNotComeBackAfterBackNorOnTheNextStart() throws Exception
    {
        SopaNumeros game = start();
        // Back from the finished screen returns to the game screen with a full new puzzle of 9
        // solutions, not the solved one.
        finish(game, null, true).gui.keyUp(Input.Keys.BACK);
        assertSame(game.getGameScreen(), game.getScreen());
        assertEquals(9, game.getGameScreen().getSDN().getSolutions().size());

        game = start();
        finish(game, null, true);
        // Pausing and disposing after a finish and then restarting still gives a new puzzle, so
        // the solved game is not restored.
        game.pause();
        game.dispose();
        assertEquals(9, restart().getGameScreen().getSDN().getSolutions().size());
    }

    @Test
    public void theReviewDialogShowsUntilRatedAndYesRates() throws Exception
    {
        // With the review flag false, the dialog shows; No closes it after a few rendered seconds
        // but leaves the flag false.
        FinishedScreen finished = finish(start(), null, false);
        tap(find(finished.gui, "No"));
        for (int i = 0; i < 3; i++)
            finished.render(1);
        assertNull(find(finished.gui, "No"));
        assertFalse(finished.getSopaNumeros().gameIO.isReview());

        finished = finish(start(), null, false);
        // Yes sends the REVIEW event, opens a URI and sets the flag, so the dialog does not come
        // back.
        tap(find(finished.gui, "Yes"));
        assertEquals(EventName.REVIEW, sentEvent().eventName);
        verify(Gdx.net).openURI(any());
        assertTrue(finished.getSopaNumeros().gameIO.isReview());

        // When the flag is already true, no dialog with a Yes button is built.
        assertNull(find(finish(start(), null, true).gui, "Yes"));
    }
}
