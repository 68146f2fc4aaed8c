/*
 * Wraps Google Mobile Ads behind one shared instance: it builds one AdRequest, keeps an
 * interstitial loading in the background, and loads banners into views passed in. Each show method
 * displays the interstitial when it is loaded and attaches a listener whose close or failure
 * callback runs the caller's next step. It then calls init, which replaces the interstitial with a
 * fresh one loading for the next call. showPopup and showPopupAndBanner also clear the show flag
 * and post a delayed reset, so their interstitials are spaced by timeMin. Static helpers read and
 * write values in one private SharedPreferences file.
 */
package com.x.tachibana;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AdsManager {

    /**
     * Cooldown gate for showPopup and showPopupAndBanner; it stays false from a show until the
     * delayed task sets it back. The two video-start overloads ignore it.
     */
    public boolean  show = true;

    /**
     * Guards adRequest so it is built once; later init calls reuse the same request.
     */
    private boolean initedBanner = false;


    private static AdsManager instance;
    private InterstitialAd interstitial;
    /**
     * Static, so it keeps the context from the first Instance(Context) call for every later init.
     */
    private static Context mContext;
    private AdRequest adRequest;
        Handler handler;
    /**
     * Cooldown delay in milliseconds for postDelayed: 700000 ms is 700 seconds, about 11.7
     * minutes.
     */
    private  int timeMin = 700000;


    /**
     * Leaves adRequest and interstitial unset, and the show methods depend on init having run, so
     * the Context overload must create the instance first.
     */
    private AdsManager() {
    }

    private AdsManager(Context mContext) {
        super();
        this.mContext = mContext;

        init();

    }


    /**
     * Returns the existing instance; if none exists it creates one without a context, so init does
     * not run.
     */
    public static AdsManager Instance() {
        if (instance == null) {
            instance = new AdsManager();
        }
        return instance;
    }


    /**
     * The context only matters on the first call; later calls return the existing instance and
     * ignore it.
     */
    public static AdsManager Instance(Context context) {
        if (instance == null) {
            instance = new AdsManager(context);

        }
        return instance;
    }

    /**
     * Each call creates a new interstitial and starts loading it, which is why the show methods
     * call it right after showing, so an ad is ready next time.
     */
    private void init() {
        if (!initedBanner) {

            adRequest = new AdRequest.Builder().build();

            initedBanner = true;

        }

        interstitial = new InterstitialAd(mContext);
        interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        interstitial.loadAd(adRequest);


    }

    /**
     * Uses the shared request, so init must have run before a banner is requested.
     */
    public void showbanner(AdView mAdView) {

            mAdView.loadAd(adRequest);

    }

    public void showPopup() {

        if (interstitial.isLoaded()&&show) {
            interstitial.show();
            // The listener goes on the ad now on screen; init below swaps the field to a new ad,
            // while these callbacks stay with the old one.
            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();

                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }


            });
            init();
            // Clears the gate and schedules its reset after timeMin, so a later call within that
            // window skips the interstitial.
            show = false;
            // new Handler() binds to the calling thread's looper, so this must run on a thread
            // that has one, such as the UI thread.
            handler = new Handler();
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    show = true;
                }
            }, timeMin);
        }

    }

    /**
     * The banner loads once the interstitial closes or fails, or right away when no ad is ready or
     * the cooldown is active.
     */
    public void showPopupAndBanner(final AdView mAdView) {
        if (interstitial.isLoaded()&&show) {
            interstitial.show();
            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    showbanner(mAdView);
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    showbanner(mAdView);
                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }
            });
            init();
            show = false;
            handler = new Handler();
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    show = true;
                }
            }, timeMin);
        }
        else {
            showbanner(mAdView);
        }

    }

    /**
     * Ignores the show flag and starts no cooldown, so it can show an ad right after a timed
     * popup. ShowContent runs after close or failure, or at once when nothing is loaded.
     */
    public void showPopupFirstvideoYTB(final PlayYTB playYTB) {
        if (interstitial.isLoaded()) {
            interstitial.show();
            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    playYTB.ShowContent();
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    playYTB.ShowContent();
                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }


            });
            // Swaps in a new loading ad; show is left as it was.
            init();
        }
        else {
            playYTB.ShowContent();
        }

    }

    /**
     * The preference helpers all read and write the private file named by PRE_FILE_NAME.
     */
    public static String getString(Context context, String key, String defaultValue) {
        // Each helper opens the file fresh; defaultValue comes back when the key is absent.
        SharedPreferences settings = context.getSharedPreferences(PRE_FILE_NAME,
                Context.MODE_PRIVATE);
        return settings.getString(key, defaultValue);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        SharedPreferences settings = context.getSharedPreferences(PRE_FILE_NAME,
                Context.MODE_PRIVATE);
        return settings.getInt(key, defaultValue);
    }

    public static boolean getBoolean(Context context, String key,
                                     boolean defaultValue) {
        SharedPreferences settings = context.getSharedPreferences(PRE_FILE_NAME,
                Context.MODE_PRIVATE);
        return settings.getBoolean(key, defaultValue);
    }

    /**
     * Public and non-final, so reassigning it points every helper at another file.
     */
    public static String PRE_FILE_NAME = "PrefeTut";
    public static String PRE_KEY_VERSION = "version";
    public static String PASS = "keyname";
    public static void setBoolean(Context context, String key, boolean value) {
        SharedPreferences settings = context.getSharedPreferences(
                PRE_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(key, value);
        // commit writes synchronously and returns a success flag, which is dropped here.
        editor.commit();

    }
    public static void setInt(Context context, String key, int value) {
        SharedPreferences settings = context.getSharedPreferences(
                PRE_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(key, value);
        editor.commit();

    }

    public static void setString(Context context, String key, String value){
        SharedPreferences settings = context.getSharedPreferences(PRE_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Like the PlayYTB form, it skips the cooldown. moveActivity runs once, after the ad
     * closes or fails, or at once when no ad is loaded.
     */
    public void showPopupFirstvideoYTB(final MyAdapter adapter, final Item2 item2) {
        // Logs whether an ad is ready before choosing between showing it and moving on at once.
        Log.i("ADs", interstitial.isLoaded() + "___________");
        if (interstitial.isLoaded()) {
            interstitial.show();
            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    adapter.moveActivity(item2);
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    adapter.moveActivity(item2);
                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }


            });
            init();
        }
        else {
            adapter.moveActivity(item2);
        }

    }

}
