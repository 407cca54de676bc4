/*
 * Runs MainActivityApp against the StoreServer rule: it loads a two-app config, chooses an app,
 * downloads its APK, goes back, and keeps the menu or the open app page across orientation
 * changes. start() configures the server before building the activity, because onCreate fetches
 * the config at once. It then waits for the progress dialog to close as the sign that the fetch
 * has ended.
 */
package com.brilaria.elmorsy;

import static com.brilaria.elmorsy.StoreServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.databinding.ActivityMainAppLandBindingImpl;
import app.databinding.ActivityMainAppPortBindingImpl;

@RunWith(RobolectricTestRunner.class)
public class MainActivityAppTest {
    @Rule
    public StoreServer server = new StoreServer();

    ActivityController<MainActivityApp> controller;
    MainActivityApp activity;

    void start() throws InterruptedException {
        server.config(server.app("A", true, false), server.app("B", false, null));
        controller = Robolectric.buildActivity(MainActivityApp.class).setup();
        activity = controller.get();
        waitFor(() -> !activity.progressDialog.isShowing());
    }

    @After
    public void destroy() {
        // Destroying interrupts the activity's clock and connectivity threads so they don't
        // outlive the test.
        controller.destroy();
    }

    ImageView icon(int position) {
        // Views are found through the layout manager, so only positions that are laid out return
        // an icon.
        return (ImageView) activity.binding.menuRecycler.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void updatesChooseDownloadAndBack() throws Exception {
        start();
        assertEquals(2, activity.binding.menuRecycler.getAdapter().getItemCount());
        // The clock must read like 09:41 AM and the Wi-Fi icon must come from wifi_on; both are
        // set from background threads, hence the wait.
        waitFor(() -> activity.binding.timeText.getText().toString().matches("\\d\\d:\\d\\d (AM|PM)")
                && shadowOf(activity.binding.wifiLogo.getDrawable()).getCreatedFromResId() == R.drawable.wifi_on);

        icon(0).performClick();
        waitFor(() -> activity.binding.demoImageView.getDrawable() != null && activity.binding.downloadButton.isShown());
        activity.binding.downloadButton.performClick();
        // The APK download runs asynchronously, so the install intent is polled for instead of
        // read at once.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content://com.brilaria.elmorsy.provider/downloads/app.apk", install.getData().toString());

        activity.binding.backButton.performClick();
        // Back clears the saved choice and swaps the groups, so the menu shows and the page is
        // hidden.
        waitFor(() -> activity.binding.menuRecycler.isShown());
        assertFalse(activity.binding.demoImageView.isShown());
    }

    @Test
    public void rotationKeepsTheMenuOrTheOpenAppPage() throws Exception {
        start();
        // With no orientation qualifier set, the port variant is the one inflated.
        assertTrue(activity.binding instanceof ActivityMainAppPortBindingImpl);
        RuntimeEnvironment.setQualifiers("+land");
        // recreate builds a new activity instance, so the field must be read again.
        activity = controller.recreate().get();
        waitFor(() -> activity.binding.menuRecycler.isShown());

        // Choosing B saves it to AppStore, so each later recreation reopens B's page in onCreate.
        icon(1).performClick();
        RuntimeEnvironment.setQualifiers("+port");
        activity = controller.recreate().get();
        assertTrue(activity.binding instanceof ActivityMainAppPortBindingImpl);
        RuntimeEnvironment.setQualifiers("+land");
        activity = controller.recreate().get();
        assertTrue(activity.binding instanceof ActivityMainAppLandBindingImpl);
        // The choice survives two recreations because it is read from AppStore, not from the old
        // instance.
        assertEquals("B", activity.selectedApp.getName());
        waitFor(() -> activity.binding.demoImageView.isShown() && activity.binding.downloadButton.isShown()
                && !activity.binding.menuRecycler.isShown());
    }
}
