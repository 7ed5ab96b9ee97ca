/*
 * Sets each difficulty's id, cell count and solution count, and fits that cell count into a grid
 * whose width and height follow GameGui.RELACION. It also steps through difficulties in a cycle
 * and gives a localized name.
 */
package com.ralnenor.numbersearchpuzzle.sdn;

import com.ralnenor.numbersearchpuzzle.SopaNumeros;
import com.ralnenor.numbersearchpuzzle.gui.GameGui;

public enum  Dificultad
{
    EASY        (0, 54, 9),
    NORMAL      (1, 81, 16),
    DIFFICULT   (2, 120, 27);

    private int numeroSoluciones;
    private int n_celdas;
    private int id;


    Dificultad(int id, int n_celdas, int numeroSoluciones)
    {
        this.numeroSoluciones = numeroSoluciones;
        this.n_celdas = n_celdas;
        this.id = id;
    }

    public int getID()
    {
        return id;
    }

    public int getNumeroSoluciones()
    {
        return numeroSoluciones;
    }

    public String getName()
    {
        String text = "";

        // DIFFICULT uses the language key "hard".
        if (ordinal() == EASY.ordinal())
            text = "easy";
        else if (ordinal() == NORMAL.ordinal())
            text = "normal";
        else if (ordinal() == DIFFICULT.ordinal())
            text = "hard";

        return SopaNumeros.assetsLoader.getLanguageMap().getText(text);
    }

    public int getW()
    {
        // a*b equals the cell count and b/a equals RELACION; if RELACION were 1.5, 54 cells give a
        // = 6 and b = 9, so getH is 9 and getW is 6.
        float a = (float) Math.sqrt(n_celdas/GameGui.RELACION);
        float b = n_celdas/ a;
        int min = (int)(a > b ? b : a);
        int max = (int)(b > a ? b : a);
        return !(GameGui.RELACION > 1) ? max : min;
    }

    public int getH()
    {
        float a = (float) Math.sqrt(n_celdas/GameGui.RELACION);
        float b = n_celdas/ a;
        int min = (int)(a > b ? b : a);
        int max = (int)(b > a ? b : a);
        return GameGui.RELACION > 1 ? max : min;
    }

    public int getNumeroCeldas()
    {
        return n_celdas;
    }

    public Dificultad getNext()
    {
        int index = ordinal();

        // Wraps around, so the last difficulty is followed by the first.
        if (index == Dificultad.values().length-1)
            index = 0;
        else
            index++;

        return values()[index];
    }

    public Dificultad getPrevious()
    {
        int index = ordinal();

        // Wraps around, so the first difficulty is preceded by the last.
        if (index == 0)
            index = Dificultad.values().length-1;
        else
            index--;

        return values()[index];
    }

    public float getSizeCell()
    {
        float x = GameGui.WIDTH_TABLE / getW();
        float y = GameGui.HEIGHT_TABLE_NUMBERS / getH();

        // Returns the smaller of the two fits so the grid fits both the table width and the table
        // height.
        return !(x < y) ? y : x;
    }

}
