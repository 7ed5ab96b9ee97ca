/*
 * Each time it shows, copies the current puzzle's type and difficulty from the game screen, then
 * builds a new MainMenuGui with this screen, whose getters and setters hold the choice. Nothing in
 * this class saves the choice or applies it to the puzzle.
 */
package com.ralnenor.numbersearchpuzzle.screen;

import com.ralnenor.numbersearchpuzzle.SopaNumeros;
import com.ralnenor.numbersearchpuzzle.gui.MainMenuGui;
import com.ralnenor.numbersearchpuzzle.sdn.Dificultad;
import com.ralnenor.numbersearchpuzzle.sdn.SDN;
import com.ralnenor.numbersearchpuzzle.sdn.TypeSDN;

/**
 * Main menu: keeps the type and difficulty being chosen, which start as the current puzzle's.
 */
public class MainMenuScreen extends AbstractScreen
{
    private TypeSDN typeSDN;
    private Dificultad dificultad;

    public MainMenuScreen(SopaNumeros sopaNumeros)
    {
        super(sopaNumeros);
        screenID = ScreenID.MAIN_MENU;
    }

    @Override
    public void show()
    {
        // The game screen must already hold a puzzle when the menu shows, since its type and
        // difficulty are read here.
        SDN sdn = sopaNumeros.getGameScreen().getSDN();
        typeSDN = sdn.getType();
        dificultad = sdn.getDifficulty();
        gui = new MainMenuGui(this);
        super.show();
    }

    public TypeSDN getTypeSDN()
    {
        return typeSDN;
    }

    public void setTypeSDN(TypeSDN typeSDN)
    {
        this.typeSDN = typeSDN;
    }

    public Dificultad getDificulty()
    {
        return dificultad;
    }

    public void setDificulty(Dificultad dificultad)
    {
        this.dificultad = dificultad;
    }
}
