/*
 * The constructor queues the strings bundle and two textures on an AssetManager, and a caller
 * polls update until it returns true. createSkin, getLanguageMap and getTextureSelect each read a
 * loaded asset, so they can only be used after loading completes. createSkin registers, by name,
 * the styles the gui asks for, tinting the one blank texture with the Gui colors and sharing one
 * BitmapFont per scale through font. Orange labels and purple buttons come in three versions whose
 * names end in a DENSITIES suffix.
 */
package com.ralnenor.numbersearchpuzzle.loader;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton.ImageTextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane.ScrollPaneStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Window.WindowStyle;
import com.badlogic.gdx.utils.I18NBundle;
import com.badlogic.gdx.utils.ObjectMap;
import com.ralnenor.numbersearchpuzzle.gui.Gui;

/**
 * Loads the strings, the art and the selection bar through an AssetManager, and builds the skin
 * from them once loading is complete. The art is a blank placeholder, tinted by the styles.
 */
public class AssetsLoader
{
    private static final String STRINGS = "i18n/strings", BLANK = "images/blank.png", SELECT = "images/select.png";
    /**
     * Style names built with Gui.density resolve only if it holds one of these suffixes.
     */
    private static final String[] DENSITIES = {"-mdpi", "-hdpi", "-xhdpi"};

    private final AssetManager manager = new AssetManager();
    private Skin skin;
    private LanguageMap languageMap;
    private final ObjectMap<Float, BitmapFont> fonts = new ObjectMap<>();

    public AssetsLoader()
    {
        manager.load(STRINGS, I18NBundle.class);
        manager.load(BLANK, Texture.class);
        manager.load(SELECT, Texture.class);
    }

    /**
     * Goes on loading; true once everything is loaded.
     */
    public boolean update()
    {
        return manager.update();
    }

    public float getProgress()
    {
        return manager.getProgress();
    }

    public void createSkin()
    {
        skin = new Skin();
        TextureRegion blank = new TextureRegion(manager.get(BLANK, Texture.class));
        // The same region is registered under both drawable names, so every style drawn from them
        // shows the plain texture recolored.
        skin.add("default", blank);
        skin.add("star", blank);

        skin.add("default", new LabelStyle(font(2.5f), Gui.threeColor));
        skin.add("default-white", new LabelStyle(font(2), Color.WHITE));
        skin.add("default-large-white", new LabelStyle(font(5), Color.WHITE));
        skin.add("default-small-white", new LabelStyle(font(1.5f), Color.WHITE));
        skin.add("default", textButtonStyle(font(2.5f), Gui.secondColor));
        for (int i = 0; i < DENSITIES.length; i++)
        {
            // Scales grow by a quarter per density, 1, 1.25 and 1.5, so the suffixed labels use
            // font scales 2, 2.5 and 3, and the small buttons 1.5, 1.875 and 2.25.
            float scale = 1 + i * 0.25f;
            skin.add("default-orange" + DENSITIES[i], new LabelStyle(font(2 * scale), Gui.firstColor));
            skin.add("textbutton-purple" + DENSITIES[i], textButtonStyle(font(2 * scale), Gui.threeColor));
            skin.add("textbutton-purple-small" + DENSITIES[i], textButtonStyle(font(1.5f * scale), Gui.threeColor));
        }

        ImageButtonStyle lock = new ImageButtonStyle();
        lock.imageUp = skin.getDrawable("default");
        skin.add("lock", lock);
        ImageTextButtonStyle share = new ImageTextButtonStyle(null, null, null, font(2));
        share.imageUp = skin.getDrawable("default");
        skin.add("share", share);
        skin.add("default", new ScrollPaneStyle());
        skin.add("default", new WindowStyle(font(2), Color.WHITE, skin.newDrawable("default", Gui.threeColor)));
    }

    private TextButtonStyle textButtonStyle(BitmapFont font, Color color)
    {
        // A pressed button shows the first Gui color in place of its own color; no checked
        // drawable is set.
        return new TextButtonStyle(skin.newDrawable("default", color), skin.newDrawable("default", Gui.firstColor), null, font);
    }

    /**
     * One font for each scale, shared by the styles that use it.
     */
    private BitmapFont font(float scale)
    {
        // Fonts are keyed by the exact float scale, so the -mdpi orange label, at 2 * 1, reuses
        // the font of default-white, while any other value, however close, makes a new font.
        BitmapFont font = fonts.get(scale);
        if (font == null)
        {
            font = new BitmapFont();
            font.getData().setScale(scale);
            // Linear filtering keeps the scaled-up default font smooth rather than blocky.
            font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            fonts.put(scale, font);
        }
        return font;
    }

    public Skin getSkin()
    {
        return skin;
    }

    public LanguageMap getLanguageMap()
    {
        // The LanguageMap is made on first use and kept, so the strings bundle must be loaded by
        // then.
        if (languageMap == null)
            languageMap = new LanguageMap(manager.get(STRINGS, I18NBundle.class));
        return languageMap;
    }

    public Texture getTextureSelect()
    {
        return manager.get(SELECT, Texture.class);
    }
}
