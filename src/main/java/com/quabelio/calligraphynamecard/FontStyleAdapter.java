/*
 * Adapter that shows one row per font asset path. Rows are inflated with a cached view holder, and
 * the font at each position is applied to the row's label. Only getCount and getView carry data;
 * getItem returns null and getItemId returns 0 for every position.
 */
package com.quabelio.calligraphynamecard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class FontStyleAdapter extends BaseAdapter {
    static class FontViewHolder {
        TextView label;
        Typeface typeface;
    }

    private Context context;
    /**
     * Paths relative to the app's assets; the array length is the row count.
     */
    private final String[] fontPaths;

    public FontStyleAdapter(Context context, String[] fontPaths) {
        this.context = context;
        this.fontPaths = fontPaths;
    }

    @Override
    public int getCount() {
        return fontPaths.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FontViewHolder holder;
        if (convertView == null) {
            // The cast requires the context to be an Activity.
            convertView = ((Activity) context).getLayoutInflater().inflate(
                    R.layout.listitem_fontstyle, parent, false);

            holder = new FontViewHolder();
            holder.label = (TextView) convertView
                    .findViewById(R.id.img_grid_item);
            convertView.setTag(holder);
        } else {
            holder = (FontViewHolder) convertView.getTag();
        }


        // The typeface is loaded from assets on every bind, recycled rows included; a path with no
        // matching asset throws here.
        holder.typeface = Typeface.createFromAsset(context.getAssets(),fontPaths[position]);
        holder.label.setTypeface(holder.typeface);
        return convertView;
    }

}
