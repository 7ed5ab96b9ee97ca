/*
 * Names of the analytics events the game can send with EventAnalytics.
 */
package com.ralnenor.numbersearchpuzzle.firebase;

public enum EventName
{
    NEW_GAME,
    REVIEW,
    PLAY_AGAIN,
    SHARE
}
