package com.ralnenor.numbersearchpuzzle.loader;

import com.badlogic.gdx.utils.I18NBundle;

/**
 * The game's texts by key, read from the strings bundle of the player's language.
 */
public class LanguageMap
{
    private final I18NBundle bundle;

    public LanguageMap(I18NBundle bundle)
    {
        this.bundle = bundle;
    }

    public String getText(String key)
    {
        return bundle.get(key);
    }

    /**
     * The text with its {0}, {1}... placeholders filled by args.
     */
    public String getText(String key, Object... args)
    {
        return bundle.format(key, args);
    }
}
