/*
 * Feeds the background Gallery with thumbnails from an array of drawable resource ids. getItem
 * returns the boxed id and getItemId returns the position itself.
 */
package com.quabelio.calligraphynamecard;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

/**
 * The background gallery's adapter: the item at a position shows backgrounds[position].
 */
public class BackgroundAdapter extends BaseAdapter {
    private final Context context;
    private final int[] backgrounds;

    public BackgroundAdapter(Context context, int[] backgrounds) {
        this.context = context;
        this.backgrounds = backgrounds;
    }

    @Override
    public int getCount() {
        return backgrounds.length;
    }

    @Override
    public Object getItem(int position) {
        return backgrounds[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // An ImageView handed back by the Gallery is reused, avoiding a new view for each item
        // while scrolling.
        ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        float density = context.getResources().getDisplayMetrics().density;
        // The box is 112 by 70 dp: at density 2 that is 224 by 140 px, and the cast truncates
        // fractions.
        imageView.setLayoutParams(new Gallery.LayoutParams((int) (112 * density), (int) (70 * density)));
        // FIT_XY stretches each image to the box, ignoring its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageResource(backgrounds[position]);
        return imageView;
    }
}
