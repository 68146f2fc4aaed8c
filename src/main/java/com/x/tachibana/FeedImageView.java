package com.x.tachibana;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * An ImageView that loads its image from a URL off the main thread. Its background is the
 * placeholder, which stays when the load fails.
 */
public class FeedImageView extends ImageView {

    public FeedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows progress until the load ends, whether it worked or failed.
     */
    public void setImageUrl(final String url, final View progress) {
        // Clearing first lets a reused row that fails to load show the placeholder background
        // instead of the previous row's image.
        setImageDrawable(null);
        progress.setVisibility(VISIBLE);
        new Thread(() -> {
            Bitmap bitmap = null;
            try (InputStream in = new URL(url).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                Log.w("FeedImageView", "cannot load " + url, e);
            }
            final Bitmap loaded = bitmap;
            // Views are touched only on the main thread, so the result is posted there; progress
            // is hidden even when loaded is null.
            new Handler(Looper.getMainLooper()).post(() -> {
                if (loaded != null) {
                    setImageBitmap(loaded);
                }
                progress.setVisibility(GONE);
            });
        }).start();
    }
}
