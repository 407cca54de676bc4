/*
 * Shows a list of AppInfo entries in a RecyclerView as icon tiles. onCreateViewHolder inflates
 * each tile and wraps it in an AppViewHolder. onBindViewHolder loads the entry's image with Glide
 * and attaches an ItemClickListener that passes the tapped entry to the shared UiCallbacks.
 */
package app.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.elmorsy.R;

import java.util.List;

import app.model.AppInfo;
import com.bumptech.glide.Glide;

public class AppListAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<AppInfo> appList;
    public UiCallbacks listener;

    public AppListAdapter(Context context, UiCallbacks listener, List<AppInfo> appList) {
        this.context = context;
        this.appList = appList;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Reads the live list, so code that changes appList must notify the adapter.
        return appList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

        AppViewHolder mainHolder = (AppViewHolder) viewHolder;// holder
        AppInfo singleItem = appList.get(i);

        if (singleItem.getImagePath() != null) {
            Glide.with(context).load(singleItem.getImagePath()).into(mainHolder.icon);
        } else {
            // Holders are recycled, so without this clear a tile with no image path would keep the
            // previous entry's picture.
            Glide.with(context).clear(mainHolder.icon);
        }

        mainHolder.icon.setOnClickListener(new ItemClickListener(this, singleItem));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View menuItem = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.menu_item, viewGroup, false);

        return new AppViewHolder(menuItem);
    }
}
