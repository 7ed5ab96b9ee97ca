package com.ralnenor.numbersearchpuzzle.screen;

import com.ralnenor.numbersearchpuzzle.SopaNumeros;
import com.ralnenor.numbersearchpuzzle.gui.FinishedGui;
import com.ralnenor.numbersearchpuzzle.sdn.SDN;

/**
 * Shown when a puzzle ends: the time, compared with the best time of its type and difficulty.
 */
public class FinishedScreen extends AbstractScreen
{
    private int actualTime;
    private int actualRecord;
    private boolean recordMejorado;

    public FinishedScreen(SopaNumeros sopaNumeros)
    {
        super(sopaNumeros);
        screenID = ScreenID.FINISHED_GAME;
    }

    @Override
    public void show()
    {
        GameScreen gameScreen = sopaNumeros.getGameScreen();
        SDN sdn = gameScreen.getSDN();
        actualTime = gameScreen.getClock().getTotalSeconds();
        actualRecord = sopaNumeros.gameIO.getRecord(sdn.getType(), sdn.getDifficulty());
        // A better time than the stored one, or the first, becomes the record.
        recordMejorado = actualTime < actualRecord;
        if (recordMejorado)
            sopaNumeros.gameIO.saveRecord(sdn.getType(), sdn.getDifficulty(), actualTime);

        // The finished puzzle is forgotten, so the game screen opens on a new one of the same type
        // and difficulty.
        gameScreen.reset();

        FinishedGui finishedGui = new FinishedGui(this);
        gui = finishedGui;
        super.show();
        if (!sopaNumeros.gameIO.isReview())
            finishedGui.showDialog();
    }

    public boolean isRecordMejorado()
    {
        return recordMejorado;
    }

    public int getActualRecord()
    {
        return actualRecord;
    }

    public int getActualTime()
    {
        return actualTime;
    }
}
