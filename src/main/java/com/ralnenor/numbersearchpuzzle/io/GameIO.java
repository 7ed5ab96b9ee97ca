/*
 * Reads and writes the current puzzle, the chosen type and difficulty, the review flag and the
 * best times, each under a fixed key in one Preferences store. saveSDN writes the grid, the
 * remaining solutions, the found selections and the elapsed seconds, then flushes once; the
 * getters parse the same strings back, so both sides must agree on separators. existGame checks
 * whether a grid is stored, and removeGame clears the four keys saveSDN writes.
 */
package com.ralnenor.numbersearchpuzzle.io;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Array;
import com.ralnenor.numbersearchpuzzle.sdn.Dificultad;
import com.ralnenor.numbersearchpuzzle.sdn.SDN;
import com.ralnenor.numbersearchpuzzle.sdn.Selection;
import com.ralnenor.numbersearchpuzzle.sdn.TypeSDN;
import com.ralnenor.numbersearchpuzzle.utils.Clock;
import com.ralnenor.numbersearchpuzzle.utils.ComparatorStringInverse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.PriorityQueue;

/**
 * Saved game and stored settings, kept in the game's Preferences. The grid is stored column by
 * column, columns separated by ";" and cells by ","; solutions by ";"; found selections, whose own
 * text uses ";", by "|".
 */
public class GameIO
{
    /**
     * Saved values are found by these exact names, so renaming a key leaves what was stored under
     * the old name unread.
     */
    private static final String NUMBERS = "numbers", SOLUTIONS = "solutions", FOUND = "solutionsFound",
            TIME = "time", DIFICULTY = "dificulty", TYPE = "type", REVIEW = "review", RECORD = "record";

    private final Preferences preferences = Gdx.app.getPreferences("numbersearchpuzzle");

    public boolean existGame()
    {
        return preferences.contains(NUMBERS);
    }

    public Dificultad getDificultad()
    {
        // The stored id is used as an index into values(), so each Dificultad id must equal its
        // position; with nothing stored, the EASY id is used.
        return Dificultad.values()[preferences.getInteger(DIFICULTY, Dificultad.EASY.getID())];
    }

    public TypeSDN getType()
    {
        return TypeSDN.values()[preferences.getInteger(TYPE, TypeSDN.DECIMAL.getID())];
    }

    public ArrayList<Array<String>> getNumbers()
    {
        ArrayList<Array<String>> numbers = new ArrayList<>();
        // Each ';' part is one column and its ',' parts are that column's cells by index y,
        // mirroring saveSDN; two columns holding 1,2 and 3,4 are stored as 1,2;3,4.
        for (String column : split(preferences.getString(NUMBERS), ";"))
            numbers.add(new Array<>(column.split(",")));
        return numbers;
    }

    public PriorityQueue<String> getSolutions()
    {
        // With the inverse comparator, the queue's head is the greatest string in natural order.
        PriorityQueue<String> solutions = new PriorityQueue<>(new ComparatorStringInverse());
        solutions.addAll(split(preferences.getString(SOLUTIONS), ";"));
        return solutions;
    }

    public ArrayList<String> getSolutionsFound()
    {
        return split(preferences.getString(FOUND), "\\|");
    }

    public int getTimeSaved()
    {
        return preferences.getInteger(TIME);
    }

    public void saveSDN(SDN sdn, Clock clock)
    {
        StringBuilder numbers = new StringBuilder();
        // sdn.numbers is indexed [x][y], so the outer loop writes one column per x.
        for (int x = 0; x < sdn.numbers.length; x++)
        {
            if (x > 0)
                numbers.append(';');
            for (int y = 0; y < sdn.numbers[x].length; y++)
                numbers.append(y > 0 ? "," : "").append(sdn.numbers[x][y].getText());
        }
        StringBuilder found = new StringBuilder();
        for (Selection selection : sdn.getSolutionsFound())
            found.append(found.length() > 0 ? "|" : "").append(selection);

        preferences.putString(NUMBERS, numbers.toString());
        // The solutions are joined in the queue's iteration order, which is not sorted;
        // getSolutions sorts them again by adding them to a new queue.
        preferences.putString(SOLUTIONS, String.join(";", sdn.getSolutions()));
        preferences.putString(FOUND, found.toString());
        preferences.putInteger(TIME, clock.getTotalSeconds());
        preferences.flush();
    }

    /**
     * Forgets the saved game; the settings, the review flag and the records stay.
     */
    public void removeGame()
    {
        preferences.remove(NUMBERS);
        preferences.remove(SOLUTIONS);
        preferences.remove(FOUND);
        preferences.remove(TIME);
        preferences.flush();
    }

    public void saveDificulty(Dificultad dificultad)
    {
        preferences.putInteger(DIFICULTY, dificultad.getID()).flush();
    }

    public void saveType(TypeSDN typeSDN)
    {
        preferences.putInteger(TYPE, typeSDN.getID()).flush();
    }

    public boolean isReview()
    {
        return preferences.getBoolean(REVIEW);
    }

    public void setIsReview(boolean review)
    {
        preferences.putBoolean(REVIEW, review).flush();
    }

    /**
     * Best time in seconds for a type and difficulty; Integer.MAX_VALUE while none is stored.
     */
    public int getRecord(TypeSDN typeSDN, Dificultad dificultad)
    {
        // The key joins the two ids as digits, so type 1 and difficulty 2 give record12; while
        // both ids stay below 10, each pair gets its own key.
        return preferences.getInteger(RECORD + typeSDN.getID() + dificultad.getID(), Integer.MAX_VALUE);
    }

    public void saveRecord(TypeSDN typeSDN, Dificultad dificultad, int seconds)
    {
        preferences.putInteger(RECORD + typeSDN.getID() + dificultad.getID(), seconds).flush();
    }

    private static ArrayList<String> split(String text, String regex)
    {
        ArrayList<String> parts = new ArrayList<>();
        // An empty string gives an empty list where String.split would return one empty part, so
        // with nothing stored the getters give no columns, solutions or selections.
        if (!text.isEmpty())
            Collections.addAll(parts, text.split(regex));
        return parts;
    }
}
