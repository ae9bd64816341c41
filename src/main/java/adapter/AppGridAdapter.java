/*
 * Adapts a list of AppItem objects to a grid. getCount and getItem read the list held in apps, and
 * getView fills one item_app cell per position: Glide loads the icon from iconUrl and the cell's
 * text is set to the name. The list is kept by reference, so the grid reads the caller's list as
 * it stands when it asks.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zennevan.hairtrimmer.R;

import common.AppItem;

import java.util.ArrayList;

/**
 * Grid of apps: each cell shows the app's icon and name.
 */
public class AppGridAdapter extends BaseAdapter {

    public Context context;
    public ArrayList<AppItem> apps;

    public AppGridAdapter(Context context, ArrayList<AppItem> apps) {
        this.context = context;
        this.apps = apps;
    }

    @Override
    public int getCount() {
        return apps.size();
    }

    @Override
    public Object getItem(int position) {
        return apps.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so an id follows its slot rather than the app when the
        // list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as it is. A new cell is inflated with attachToRoot false
        // because the grid adds the cell itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_app, parent, false);
        }
        AppItem app = apps.get(position);
        // Both views are looked up on every call, so a reused cell gets the icon and name of its
        // new position.
        Glide.with(context).load(app.iconUrl).into((ImageView) convertView.findViewById(R.id.app_icon));
        ((TextView) convertView.findViewById(R.id.app_name)).setText(app.name);
        return convertView;
    }
}
