package com.ralnenor.numbersearchpuzzle.firebase;

import com.badlogic.gdx.Gdx;

/**
 * Stand-in for the phone's platform services (Firebase analytics, the interstitial ad, the consent
 * form and the share sheet), which are not rebuilt here. It logs each event and each shared text,
 * runs the ad's and the form's callbacks at once, and answers isEE() true so the consent lock
 * shows.
 */
public class StubFireBaseController implements FireBaseController
{
    private static final String TAG = "FireBaseStub";

    @Override
    public boolean isEE()
    {
        return true;
    }

    @Override
    public void showForm(Runnable onClose)
    {
        Gdx.app.log(TAG, "consent form");
        onClose.run();
    }

    @Override
    public void showInterstitialAd(Runnable onClose)
    {
        Gdx.app.log(TAG, "interstitial ad");
        onClose.run();
    }

    @Override
    public void enviarEvento(EventAnalytics event)
    {
        Gdx.app.log(TAG, "event " + event.eventName + " " + event.keyValues);
    }

    @Override
    public void share(String text)
    {
        Gdx.app.log(TAG, "share " + text);
    }
}
