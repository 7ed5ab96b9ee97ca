/*
 * Runs one number-search game: show() restores the saved puzzle and clock through gameIO, or
 * starts a new puzzle of the saved difficulty and type, then rebuilds the selection, GUI and
 * found-solution drawings. Each frame advances the clock, and once no solutions remain the screen
 * moves to the finished screen. pause() and hide() save the puzzle and clock, and the reset
 * methods clear the save before calling show() again.
 */
package com.ralnenor.numbersearchpuzzle.screen;

import com.ralnenor.numbersearchpuzzle.SopaNumeros;
import com.ralnenor.numbersearchpuzzle.gui.GameGui;
import com.ralnenor.numbersearchpuzzle.sdn.Dificultad;
import com.ralnenor.numbersearchpuzzle.sdn.SDN;
import com.ralnenor.numbersearchpuzzle.sdn.Selection;
import com.ralnenor.numbersearchpuzzle.sdn.SelectionDraw;
import com.ralnenor.numbersearchpuzzle.sdn.TypeSDN;
import com.ralnenor.numbersearchpuzzle.utils.Clock;

public class GameScreen extends AbstractScreen
{
    private SDN sdn;
    private Clock clock;
    /**
     * Built on the current sdn and replaced on every show().
     */
    private Selection actualSelection;

    /**
     * Read and cleared in show(): the restored clock starts only when this is true; otherwise it
     * stays paused.
     */
    public boolean backMain;

    /**
     * Seconds spent since the last solution was found; reset to 0 in show().
     */
    private float time;


    public GameScreen(SopaNumeros sopaNumeros)
    {
        super(sopaNumeros);
        screenID = ScreenID.GAME_SCREEN;
    }

    @Override
    public void render(float delta)
    {
        super.render(delta);
        clock.update(delta);

        // With nothing left to find, the clock stops and the delta keeps adding up, so the screen
        // switches only after more than 2 seconds.
        if (sdn.getSolutions().isEmpty())
        {
            clock.pause();
            if ((time += delta) > 2)
                sopaNumeros.setScreen(ScreenID.FINISHED_GAME);
        }
    }



    @Override
    public void show()
    {
        time = 0;
        GameGui.selectionDraws.clear();

        if (sopaNumeros.gameIO.existGame())
        {
            try
            {
                // Bad saved data raises IllegalArgumentException or IndexOutOfBoundsException, and
                // either one falls back to a new puzzle of the saved difficulty and type with a
                // fresh clock.
                sdn = new SDN(sopaNumeros.gameIO.getDificultad(), sopaNumeros.gameIO.getType(), sopaNumeros.gameIO.getNumbers(),
                    sopaNumeros.gameIO.getSolutions(), sopaNumeros.gameIO.getSolutionsFound());
                clock = new Clock(sopaNumeros.gameIO.getTimeSaved());
            }
            catch (IllegalArgumentException e)
            {
                sdn = new SDN(sopaNumeros.gameIO.getDificultad(), sopaNumeros.gameIO.getType());
                clock = new Clock();
            }
            catch (IndexOutOfBoundsException e)
            {
                sdn = new SDN(sopaNumeros.gameIO.getDificultad(), sopaNumeros.gameIO.getType());
                clock = new Clock();
            }
            finally
            {
                // The finally block also runs after a successful restore, so the selection and GUI
                // are always built from the final sdn.
                if (sdn == null)
                    sdn = new SDN(sopaNumeros.gameIO.getDificultad(), sopaNumeros.gameIO.getType());
                if (clock == null)
                    clock = new Clock();
                actualSelection = new Selection(sdn);
                gui = new GameGui(this);
                if (!backMain)
                    clock.pause();
                else
                    clock.start();
                backMain = false;
            }
        }
        else
        {
            sdn = new SDN(sopaNumeros.gameIO.getDificultad(), sopaNumeros.gameIO.getType());
            actualSelection = new Selection(sdn);
            gui = new GameGui(this);
            // With no saved game, an existing clock is restarted rather than replaced.
            if (clock == null)
                clock = new Clock();
            else
                clock.restart();
        }

        gui.draw();

        // Found solutions are drawn again after the clear at the start of show().
        for (Selection selection : getSDN().getSolutionsFound())
            GameGui.selectionDraws.add(new SelectionDraw(selection));

        sdn.resetColors();

        super.show();
    }

    @Override
    public void pause()
    {
        clock.pause();
        // Saving here keeps progress and elapsed time when the app is paused or the screen is
        // hidden.
        sopaNumeros.gameIO.saveSDN(sdn, clock);
    }

    @Override
    public void hide()
    {
        pause();
        super.hide();
    }

    public Clock getClock()
    {
        return clock;
    }

    public Selection getActualSelection()
    {
        return actualSelection;
    }

    public SDN getSDN()
    {
        return sdn;
    }

    public void reset(TypeSDN sdn, Dificultad dificultad)
    {
        // Once the save is removed, show() takes the new-game branch with the difficulty and type
        // stored just before.
        sopaNumeros.loadGame = false;

        sopaNumeros.gameIO.removeGame();
        sopaNumeros.gameIO.saveDificulty(dificultad);
        sopaNumeros.gameIO.saveType(sdn);

        show();
    }

    public void reset()
    {
        sopaNumeros.loadGame = false;
        sopaNumeros.gameIO.removeGame();
        show();
    }

    public boolean havePlayed()
    {
        // Needs at least 60 seconds and more than half the solutions; on EASY, with 9 solutions, 5
        // found passes because 5 > 4.5, while 4 does not.
        return clock.getTotalSeconds() >= 60 && sdn.getSolutionsFound().size() > (sdn.getDifficulty().getNumeroSoluciones() / 2f);
    }

}
