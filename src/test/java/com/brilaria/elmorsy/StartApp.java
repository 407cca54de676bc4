/*
 * Starts one of the two activities under Robolectric and prints what its screen shows once the
 * config download has ended: the time, the Wi-Fi state, the menu entries and whether the progress
 * dialog is still open.
 */
package com.brilaria.elmorsy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.main.AppListAdapter;
import app.main.AppStore;
import app.model.AppInfo;

/**
 * Starts the app in its host here, Robolectric: mvn test -Dtest=StartApp [-Dactivity=MainActivityApp] [-DconfigUrl=URL].
 * Surefire does not run it by default. It prints what the screen shows once the downloads have ended.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        // Stored before the activity is built, because getUpdates in onCreate reads configUrl
        // right away; the activity's code is left unchanged.
        AppStore.editor.putString("configUrl", System.getProperty("configUrl", "http://127.0.0.1:8080/config.json")).commit();
        // The activity property names a class in this package; asSubclass fails at once if that
        // class isn't an Activity.
        Class<? extends Activity> type = Class.forName("com.brilaria.elmorsy." + System.getProperty("activity", "MainActivity"))
                .asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type).setup();
        Activity activity = controller.get();
        // Both activities declare progressDialog as a public field, so reflection reads it without
        // a shared type.
        ProgressDialog dialog = (ProgressDialog) type.getField("progressDialog").get(activity);
        // An empty time text means the clock thread hasn't ticked yet, so the wait covers both the
        // download and the first tick.
        StoreServer.waitFor(() -> !dialog.isShowing() && ((TextView) activity.findViewById(R.id.time_tv)).length() > 0);
        ImageView wifi = activity.findViewById(R.id.wifi_logo);
        System.out.println(type.getSimpleName() + " shows:");
        System.out.println("  time: " + ((TextView) activity.findViewById(R.id.time_tv)).getText());
        // Tells the icon apart by the drawable resource it was created from: wifi_on means
        // connected.
        System.out.println("  Wi-Fi: " + (shadowOf(wifi.getDrawable()).getCreatedFromResId() == R.drawable.wifi_on ? "connected" : "not connected"));
        for (AppInfo app : ((AppListAdapter) ((RecyclerView) activity.findViewById(R.id.menu_recycler)).getAdapter()).appList) {
            // Only a true flag adds the coming-soon note; false or missing prints the name alone.
            System.out.println("  menu: " + app.getName() + (Boolean.TRUE.equals(app.getComingSoon()) ? " (coming soon)" : ""));
        }
        System.out.println("  progress dialog showing: " + dialog.isShowing());
        controller.destroy();
    }
}
