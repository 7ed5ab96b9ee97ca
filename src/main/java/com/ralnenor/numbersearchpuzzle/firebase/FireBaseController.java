package com.ralnenor.numbersearchpuzzle.firebase;

/**
 * Platform services handed to the game by its launcher: analytics, the interstitial ad, the
 * consent form and the share sheet.
 */
public interface FireBaseController
{
    /**
     * Whether the player must be offered the consent form.
     */
    boolean isEE();

    void showForm(Runnable onClose);

    void showInterstitialAd(Runnable onClose);

    void enviarEvento(EventAnalytics event);

    void share(String text);
}
