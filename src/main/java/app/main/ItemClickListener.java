/*
 * Click handler bound to one AppInfo. A tap passes that entry to the adapter's
 * UiCallbacks.showApp, so each tile opens its own app.
 */
package app.main;

import android.view.View;

import app.model.AppInfo;

public class ItemClickListener implements View.OnClickListener {

    public final AppListAdapter adapter;
    public final AppInfo item;

    public ItemClickListener(final AppListAdapter adapter, final AppInfo item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.showApp(item);
    }
}
