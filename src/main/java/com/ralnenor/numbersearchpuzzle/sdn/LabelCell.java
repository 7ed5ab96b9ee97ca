/*
 * Label for one grid cell that keeps its column and row, centers its text and takes its style by
 * name from the shared skin. toString gives "x-y", for example "3-5".
 */
package com.ralnenor.numbersearchpuzzle.sdn;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.ralnenor.numbersearchpuzzle.SopaNumeros;

public class LabelCell extends Label
{
    private int xCell, yCell;


    public LabelCell(CharSequence text, String styleName, int xCell, int yCell)
    {
        super(text, SopaNumeros.assetsLoader.getSkin(), styleName);
        setAlignment(Align.center);

        this.xCell = xCell;
        this.yCell = yCell;
    }

    @Override
    public String toString()
    {
        return xCell + "-" + yCell;
    }

    public int getXCell()
    {
        return  xCell;
    }

    public int getYCell()
    {
        return yCell;
    }
}
