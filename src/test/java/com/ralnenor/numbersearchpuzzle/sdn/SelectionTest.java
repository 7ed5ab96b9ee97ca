/*
 * Tests Selection, which turns the cells passed during a drag into a straight run starting at the
 * first cell, the anchor. update adds one touched cell at a time and keeps the list in line with
 * the anchor's direction. detectDirection maps a point to one of the eight Direction values by its
 * angle from the anchor's centre.
 */
package com.ralnenor.numbersearchpuzzle.sdn;

import static com.ralnenor.numbersearchpuzzle.Headless.start;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class SelectionTest
{
    @Test
    public void aDragFromTheAnchorSelectsTheStraightRunInEachOfTheEightDirections() throws Exception
    {
        SDN sdn = start().getGameScreen().getSDN();
        // The steps follow the order of Direction.values(), so index d names the expected
        // direction; for example step {-1, 1} walks (2,4), (1,5), (0,6).
        int[][] steps = {{1, 0}, {-1, 0}, {0, -1}, {0, 1}, {1, 1}, {-1, 1}, {1, -1}, {-1, -1}};
        for (int d = 0; d < steps.length; d++)
        {
            Selection selection = new Selection(sdn);
            List<LabelCell> run = new ArrayList<>();
            for (int i = 0; i < 3; i++)
            {
                run.add(sdn.getLabelCell(2 + steps[d][0] * i, 4 + steps[d][1] * i));
                selection.update(run.get(i));
            }
            Direction direction = Direction.values()[d];
            assertEquals(direction, selection.getDirection());
            assertEquals(direction.name(), run, selection);
        }
    }

    @Test
    public void movingBackTowardsTheAnchorDropsTheLastCell() throws Exception
    {
        SDN sdn = start().getGameScreen().getSDN();
        Selection selection = new Selection(sdn);
        for (int x = 1; x <= 4; x++)
            selection.update(sdn.getLabelCell(x, 3));
        // Going from (4,3) back to (3,3) drops (4,3) and leaves three cells.
        selection.update(sdn.getLabelCell(3, 3));
        assertEquals(List.of(sdn.getLabelCell(1, 3), sdn.getLabelCell(2, 3), sdn.getLabelCell(3, 3)), selection);
    }

    @Test
    public void turningOrSkippingACellKeepsOnlyTheRunFromTheAnchorInOrder() throws Exception
    {
        SDN sdn = start().getGameScreen().getSDN();
        Selection selection = new Selection(sdn);
        for (int x = 1; x <= 4; x++)
            selection.update(sdn.getLabelCell(x, 4));
        // Turning to (1,3) keeps the anchor and starts a new run towards that cell, dropping (2,4)
        // to (4,4).
        selection.update(sdn.getLabelCell(1, 3));
        assertEquals(List.of(sdn.getLabelCell(1, 4), sdn.getLabelCell(1, 3)), selection);

        selection = new Selection(sdn);
        selection.update(sdn.getLabelCell(1, 4));
        // Jumping from (1,4) to (3,4) fills in the skipped (2,4) so the run stays unbroken.
        selection.update(sdn.getLabelCell(3, 4));
        assertEquals(List.of(sdn.getLabelCell(1, 4), sdn.getLabelCell(2, 4), sdn.getLabelCell(3, 4)), selection);
    }

    @Test
    public void eachAngleSectorGivesItsDirection() throws Exception
    {
        SDN sdn = start().getGameScreen().getSDN();
        Selection selection = new Selection(sdn);
        LabelCell anchor = sdn.getLabelCell(2, 4);
        selection.update(anchor);
        // Points 100 units from the anchor's centre are tested at each angle, counted
        // anticlockwise from the right; 20 degrees is still RIGHT and 30 degrees is already
        // UP_RIGHT.
        float x = anchor.getX() + anchor.getWidth() / 2, y = anchor.getY() + anchor.getHeight() / 2;
        float[] angles = {20, 30, 90, 135, 180, 225, 270, 315};
        Direction[] expected = {Direction.RIGHT, Direction.UP_RIGHT, Direction.UP, Direction.UP_LEFT,
                Direction.LEFT, Direction.DOWN_LEFT, Direction.DOWN, Direction.DOWN_RIGHT};
        for (int i = 0; i < angles.length; i++)
        {
            double radians = Math.toRadians(angles[i]);
            assertEquals(expected[i], selection.detectDirection(x + 100 * (float) Math.cos(radians), y + 100 * (float) Math.sin(radians)));
        }
    }
}
