/*
 * Robolectric tests of the launcher and video screens: the rows and banner on start, thumbnail
 * loading, and a tap or a screen opening either at once or after the interstitial closes. Each
 * test clears the AdsManager singleton, so it begins without a loaded interstitial. The helper
 * list forces a layout pass so the RecyclerView creates its rows. awaitLoad waits on the real
 * loader thread, and assertVideoStarted checks the intent that a tap started.
 */
package com.x.tachibana;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.View.MeasureSpec;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void newAdsManager() {
        // Robolectric keeps the AdsManager singleton between tests.
        ReflectionHelpers.setStaticField(AdsManager.class, "instance", null);
    }

    @Test
    public void startListsEveryVideoAndShowsTheBanner() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = list(activity);
        String[] titles = activity.getResources().getStringArray(R.array.video_titles);
        // Every title needs a laid-out row, so all rows must fit within the 4000 px height that
        // list() lays out.
        assertEquals(titles.length, list.getChildCount());
        for (int i = 0; i < titles.length; i++) {
            ItemViewHolder row = (ItemViewHolder) list.getChildViewHolder(list.getChildAt(i));
            assertEquals(titles[i], row.title.getText().toString());
        }
        // The banner loads during onCreate because no interstitial is loaded yet.
        assertEquals("Ad", ((AdView) activity.findViewById(R.id.adView)).getText().toString());
    }

    @Test
    public void thumbnailShowsItsImageOrKeepsThePlaceholder() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File image = new File(context.getCacheDir(), "thumb.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Item2 readable = new Item2();
        // A file URI lets URL.openStream read the PNG without a network.
        readable.setURLIMAGE(image.toURI().toString());
        Item2 missing = new Item2();
        // The missing file makes openStream throw an IOException, which the loader catches,
        // leaving no bitmap.
        missing.setURLIMAGE(new File(context.getCacheDir(), "missing.png").toURI().toString());
        MyAdapter adapter = new MyAdapter(context, Arrays.asList(readable, missing));
        ItemViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), 0);

        adapter.onBindViewHolder(holder, 0);
        awaitLoad(holder);
        assertNotNull(((BitmapDrawable) holder.img.getDrawable()).getBitmap());
        // The same row bound again: the image that cannot be read leaves the placeholder, not the old image.
        adapter.onBindViewHolder(holder, 1);
        awaitLoad(holder);
        // setImageUrl cleared the drawable when the row was bound, and a failed load sets nothing,
        // so the drawable stays null.
        assertNull(holder.img.getDrawable());
    }

    @Test
    public void tapBeforeTheAdLoadsOpensThatRowsVideo() {
        // With create() alone the interstitial's load has not run, so the tap opens the video at
        // once.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
        list(activity).getChildAt(1).performClick();
        assertVideoStarted(activity, 1);
    }

    @Test
    public void tapWithAnAdOpensThatRowsVideoOnceWhenTheAdCloses() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        list(activity).getChildAt(2).performClick();
        // The interstitial is showing, so nothing has started yet; idling runs its opening and
        // closing, after which moveActivity starts the video.
        assertNull(shadowOf(activity).getNextStartedActivity());
        idleMainLooper();
        assertVideoStarted(activity, 2);
        // A second started intent would mean the tap opened the video twice.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void videoScreenShowsAtOnceWithoutAnAdElseWhenTheAdCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayYTB.class)
                .putExtra(PlayYTB.EXTRA_ID, "Tb9vR4nWq8E").putExtra(PlayYTB.EXTRA_TITLE, "Rice");
        // A fresh AdsManager has no interstitial loaded, so ShowContent runs during onCreate.
        PlayYTB screen = Robolectric.buildActivity(PlayYTB.class, intent).create().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.content).getVisibility());
        assertEquals("Rice", ((TextView) screen.findViewById(R.id.title)).getText().toString());
        WebView player = (WebView) screen.findViewById(R.id.player);
        assertTrue(player.getSettings().getJavaScriptEnabled());
        assertTrue(shadowOf(player).getLastLoadedUrl().contains("Tb9vR4nWq8E"));

        // Idling loads an interstitial on the same singleton, so the second screen has to wait for
        // it.
        idleMainLooper();
        screen = Robolectric.buildActivity(PlayYTB.class, intent).create().get();
        // The content stays INVISIBLE until the interstitial closes and ShowContent runs.
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.content).getVisibility());
        idleMainLooper();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.content).getVisibility());
    }

    private static RecyclerView list(Activity activity) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.list);
        // Without a measure and layout pass the RecyclerView has no child views; 480 by 4000 px
        // gives it room to lay out its rows.
        list.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(4000, MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list;
    }

    private static void assertVideoStarted(Activity activity, int row) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayYTB.class.getName(), intent.getComponent().getClassName());
        assertEquals(activity.getResources().getStringArray(R.array.video_ids)[row],
                intent.getStringExtra(PlayYTB.EXTRA_ID));
        assertEquals(activity.getResources().getStringArray(R.array.video_titles)[row],
                intent.getStringExtra(PlayYTB.EXTRA_TITLE));
    }

    private static void awaitLoad(ItemViewHolder holder) throws InterruptedException {
        // Loading runs on a real thread, so the loop sleeps and idles the looper to run the posted
        // result, giving up after 500 tries of 10 ms, about 5 s.
        for (int i = 0; i < 500 && holder.prog.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(10);
            idleMainLooper();
        }
        // Progress turns GONE only in the posted result, which runs whether or not a bitmap
        // loaded.
        assertEquals(View.GONE, holder.prog.getVisibility());
    }

    private static void idleMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
