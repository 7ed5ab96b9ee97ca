/*
 * Keys for the integer values attached to an analytics event.
 */
package com.ralnenor.numbersearchpuzzle.firebase;

public enum KeyAnalytics
{
    DIFFICULTY,
    TYPESDN
}
