// Stand-in for the ad service's interstitial, not the real SDK. Like a real one it loads and shows
// later, on the main looper: loadAd makes it loaded, show() opens and closes it once.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener listener = new AdListener() {
    };
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadAd(AdRequest adRequest) {
        handler.post(() -> {
            loaded = true;
            listener.onAdLoaded();
        });
    }

    /**
     * Opens and closes at once with no user; the SDK's stays until dismissed.
     */
    public void show() {
        if (loaded) {
            loaded = false;
            handler.post(() -> {
                listener.onAdOpened();
                listener.onAdClosed();
            });
        }
    }
}
