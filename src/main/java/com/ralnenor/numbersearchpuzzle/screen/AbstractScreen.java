/*
 * Each frame clears to black, then advances and draws the subclass's gui; show routes input to it,
 * resize updates its viewport with the camera centred, and hide disposes it. Subclasses must set
 * gui before render, show or resize runs, and need a fresh one for each show, since hide leaves
 * the previous one disposed.
 */
package com.ralnenor.numbersearchpuzzle.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.ralnenor.numbersearchpuzzle.SopaNumeros;
import com.ralnenor.numbersearchpuzzle.gui.Gui;

/**
 * Base of the screens: each frame clears, acts and draws the gui, which takes the input while the
 * screen shows.
 */
public abstract class AbstractScreen extends ScreenAdapter
{
    protected SopaNumeros sopaNumeros;
    protected Gui gui;
    protected ScreenID screenID;

    public AbstractScreen(SopaNumeros sopaNumeros)
    {
        this.sopaNumeros = sopaNumeros;
    }

    @Override
    public void render(float delta)
    {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        gui.act(delta);
        gui.draw();
    }

    @Override
    public void show()
    {
        Gdx.input.setInputProcessor(gui);
    }

    @Override
    public void resize(int width, int height)
    {
        gui.getViewport().update(width, height, true);
    }

    @Override
    public void hide()
    {
        gui.dispose();
    }

    public SopaNumeros getSopaNumeros()
    {
        return sopaNumeros;
    }
}
