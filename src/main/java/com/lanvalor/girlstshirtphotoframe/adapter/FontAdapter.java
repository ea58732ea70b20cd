/*
 * Backs a grid view over an array of asset font file names: the grid asks for the count, then for
 * one cell per position, and getView fills a new or reused TextView with the font at that
 * position, fetched through TypefaceCache so each file is loaded from assets only once.
 */
package com.lanvalor.girlstshirtphotoframe.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvalor.girlstshirtphotoframe.TypefaceCache;

/**
 * The font grid: one cell per asset font file, in the array's order, each showing a sample in its
 * own font.
 */
public class FontAdapter extends BaseAdapter {
    private final Context context;
    private final String[] fontFiles;

    public FontAdapter(Context context, String[] fontFiles) {
        this.context = context;
        this.fontFiles = fontFiles;
    }

    @Override
    public int getCount() {
        return fontFiles.length;
    }

    @Override
    public Object getItem(int position) {
        return fontFiles[position];
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow array order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The typeface is set on every call because a reused cell still carries the font of the
        // position it showed before.
        TextView cell = convertView == null ? new TextView(context) : (TextView) convertView;
        cell.setText("Abc");
        cell.setTextSize(24);
        cell.setTextColor(Color.WHITE);
        cell.setGravity(Gravity.CENTER);
        cell.setTypeface(TypefaceCache.loadTypeface(fontFiles[position], context));
        return cell;
    }
}
