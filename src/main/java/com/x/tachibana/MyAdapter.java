/*
 * Adapts a list of Item2 to item_row rows. Each bind sets the row's title and starts loading the
 * thumbnail into its image, with its progress view. A tap goes through
 * AdsManager.showPopupFirstvideoYTB, which hands the item back to moveActivity; that opens PlayYTB
 * with the item's id and title as extras.
 */
package com.x.tachibana;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Binds the videos to rows; a tap goes through AdsManager, which then calls moveActivity.
 */
public class MyAdapter extends RecyclerView.Adapter<ItemViewHolder> {

    private final Context context;
    private final List<Item2> items;

    public MyAdapter(Context context, List<Item2> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        final Item2 item = items.get(position);
        holder.title.setText(item.getTitle());
        // setImageUrl clears the image before loading, so a recycled row drops the previous item's
        // thumbnail as soon as it is rebound.
        holder.img.setImageUrl(item.getURLIMAGE(), holder.prog);
        // The listener is replaced on every bind, so a recycled row opens the item it shows now.
        holder.itemView.setOnClickListener(v -> AdsManager.Instance().showPopupFirstvideoYTB(this, item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void moveActivity(Item2 item2) {
        Intent intent = new Intent(context, PlayYTB.class);
        intent.putExtra(PlayYTB.EXTRA_ID, item2.getID());
        intent.putExtra(PlayYTB.EXTRA_TITLE, item2.getTitle());
        context.startActivity(intent);
    }
}
