/*
 * Robolectric tests of the AdsManager singleton: when the banner loads relative to an
 * interstitial, the interstitial's cooldown, and the typed preference helpers. Each test clears
 * the static instance first, so it starts with no interstitial loaded. Posted main-looper work
 * waits until the test idles the looper, which lets a test choose whether the interstitial has
 * loaded yet.
 */
package com.x.tachibana;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdsManagerTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final ShadowLooper mainLooper = shadowOf(Looper.getMainLooper());

    @Before
    public void newAdsManager() {
        // Robolectric keeps the AdsManager singleton between tests.
        ReflectionHelpers.setStaticField(AdsManager.class, "instance", null);
    }

    @Test
    public void bannerAtOnceWithoutAnInterstitialElseWhenItCloses() {
        AdsManager ads = AdsManager.Instance(context);
        AdView banner = new AdView(context, null);
        ads.showPopupAndBanner(banner);
        assertEquals("Ad", banner.getText().toString());
        // Before any idle, the interstitial's load is still pending, so the banner loads at once.
        assertTrue(ads.show);

        mainLooper.idle();
        banner = new AdView(context, null);
        ads.showPopupAndBanner(banner);
        // Now an interstitial is loaded, so the banner stays blank until idling runs the
        // interstitial's opening and closing.
        assertFalse(ads.show);
        assertEquals("", banner.getText().toString());
        mainLooper.idle();
        assertEquals("Ad", banner.getText().toString());
    }

    @Test
    public void popupShowsOnceInEachCooldown() {
        AdsManager ads = AdsManager.Instance(context);
        mainLooper.idle();
        ads.showPopup();
        // Showing posts the interstitial's opening and closing, and the next one's load.
        assertFalse(mainLooper.isIdle());
        // This idle also runs the next interstitial's load, so from here on only the cooldown
        // keeps showPopup from posting.
        mainLooper.idle();
        ads.showPopup();
        assertTrue(mainLooper.isIdle());
        mainLooper.idleFor(Duration.ofMillis(699999));
        ads.showPopup();
        assertTrue(mainLooper.isIdle());
        // 699999 + 1 = 700000 ms after the first show, so the test expects the cooldown to end at
        // exactly 700000 ms, which is 11 min 40 s.
        mainLooper.idleFor(Duration.ofMillis(1));
        ads.showPopup();
        assertFalse(mainLooper.isIdle());
    }

    @Test
    public void preferencesReadBackOrGiveTheDefault() {
        AdsManager.setString(context, "name", "river");
        AdsManager.setInt(context, "count", 7);
        AdsManager.setBoolean(context, "seen", true);
        assertEquals("river", AdsManager.getString(context, "name", ""));
        assertEquals(7, AdsManager.getInt(context, "count", 0));
        assertTrue(AdsManager.getBoolean(context, "seen", false));
        // The key other is never written, so each typed getter returns its own default.
        assertEquals("none", AdsManager.getString(context, "other", "none"));
        assertEquals(3, AdsManager.getInt(context, "other", 3));
        assertTrue(AdsManager.getBoolean(context, "other", true));
    }
}
