package com.ralnenor.numbersearchpuzzle.utils;

import java.util.Comparator;

/**
 * Orders strings in the inverse of their natural order.
 */
public class ComparatorStringInverse implements Comparator<String>
{
    @Override
    public int compare(String o1, String o2)
    {
        return o2.compareTo(o1);
    }
}
