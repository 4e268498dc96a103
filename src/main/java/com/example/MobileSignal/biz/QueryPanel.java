/*
 * Flattens the rows of a raw SQL query into one list of cell strings, and lets a GridView show the
 * list result through GridAdapter, one TextView per cell. runQuery returns a fresh list and does
 * not touch result. A caller must put its cells into result and notify the adapter for the grid to
 * change.
 */
package com.example.MobileSignal.biz;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.example.MobileSignal.database.DatabaseHelper;

/**
 * Runs a query on the app's database and shows the cells of its rows in a grid: four columns
 * upright, six on a landscape screen.
 */
public class QueryPanel {

    List<String> result = new ArrayList<String>();
    Handler handler = new Handler();
    Runnable refreshTask = new GridColumnUpdater(this);
    GridView gridView;
    int columnMode = -1;
    private final Context context;

    public QueryPanel(Context context, GridView gridView) {
        this.context = context;
        this.gridView = gridView;
        gridView.setAdapter(new GridAdapter());
    }

    List<String> runQuery(String sql, String[] args) {
        List<String> cells = new ArrayList<String>();
        // Reads from the shared DatabaseHelper's readable database; the cursor is closed in
        // finally even if reading a cell throws.
        Cursor cursor = DatabaseHelper.getInstance(context).getReadableDatabase().rawQuery(sql, args);
        try {
            while (cursor.moveToNext()) {
                // Row-major order: two rows of three columns give six cells, with row 0's three
                // first; a SQL NULL arrives as a null entry.
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    cells.add(cursor.getString(i));
                }
            }
        } finally {
            cursor.close();
        }
        return cells;
    }

    String[] queryArgs() {
        // No bound arguments, for queries without ? placeholders.
        return new String[0];
    }

    /** 0 upright, 1 on a landscape screen. */
    int columnCount() {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 1 : 0;
    }

    class GridAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return result.size();
        }

        @Override
        public Object getItem(int position) {
            return result.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycles the old cell when it is a TextView, otherwise makes a new one.
            TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
            cell.setText(result.get(position));
            return cell;
        }
    }
}
