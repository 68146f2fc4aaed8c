/*
 * Holds the views of one RecyclerView row. It looks up the image, progress bar and title once in
 * the constructor, so binding code can set them without repeated findViewById calls.
 */
package com.x.tachibana;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class ItemViewHolder extends RecyclerView.ViewHolder {

    //Create variables
    public FeedImageView img;
    public ProgressBar prog;
    public TextView title;
    public TextView name;

    public ItemViewHolder(View itemView) {
        super(itemView);

        //instantiate variables
        img = itemView.findViewById(R.id.feedImage1);
        prog = itemView.findViewById(R.id.progressBar);
         title= itemView.findViewById(R.id.title);
    }
}
