package com.ralnenor.numbersearchpuzzle.firebase;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An analytics event: its name and the values sent with it.
 */
public class EventAnalytics
{
    public EventName eventName;
    public final Map<KeyAnalytics, Integer> keyValues = new LinkedHashMap<>();

    public EventAnalytics()
    {
    }

    public EventAnalytics(EventName eventName)
    {
        this.eventName = eventName;
    }

    public void addKeyValue(KeyAnalytics key, int value)
    {
        keyValues.put(key, value);
    }
}
