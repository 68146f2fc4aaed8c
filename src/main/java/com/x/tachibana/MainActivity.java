/*
 * Builds the launcher screen. It sets the layout and hands the banner view to AdsManager. It then
 * pairs the video_ids and video_titles string arrays into Item2 rows, each with a thumbnail URL
 * made from the id, and shows them in a vertical RecyclerView through MyAdapter.
 */
package com.x.tachibana;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher: the video list from res/values/videos.xml above the banner.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdsManager adsManager = AdsManager.Instance(this);
        setContentView(R.layout.activity_main);
        // Must follow setContentView, since findViewById returns null before a layout is set.
        adsManager.showPopupAndBanner(findViewById(R.id.adView));

        String[] ids = getResources().getStringArray(R.array.video_ids);
        String[] titles = getResources().getStringArray(R.array.video_titles);
        List<Item2> items = new ArrayList<>();
        // Pairs the arrays by index, so video_titles needs at least as many entries as video_ids,
        // or titles[i] throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < ids.length; i++) {
            Item2 item = new Item2();
            item.setID(ids[i]);
            item.setTitle(titles[i]);
            item.setURLIMAGE("https://img.youtube.com/vi/" + ids[i] + "/0.jpg");
            items.add(item);
        }
        RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new MyAdapter(this, items));
    }
}
