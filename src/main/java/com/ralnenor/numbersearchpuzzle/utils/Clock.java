package com.ralnenor.numbersearchpuzzle.utils;

/**
 * Elapsed seconds of a game. Time grows in update unless the clock is paused.
 */
public class Clock
{
    private float seconds;
    private boolean pause;

    public Clock()
    {
        this(0);
    }

    /**
     * Runs on from a saved time.
     */
    public Clock(float seconds)
    {
        this.seconds = seconds;
    }

    public void update(float delta)
    {
        if (!pause)
            seconds += delta;
    }

    public void pause()
    {
        pause = true;
    }

    public void start()
    {
        pause = false;
    }

    public void restart()
    {
        seconds = 0;
        start();
    }

    public boolean isPause()
    {
        return pause;
    }

    public int getTotalSeconds()
    {
        return (int) seconds;
    }
}
