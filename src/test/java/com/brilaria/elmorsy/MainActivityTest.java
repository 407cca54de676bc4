/*
 * Runs MainActivity against the StoreServer rule, covering the config fetch and menu icons,
 * refreshes that succeed or fail, the top bar's clock and Wi-Fi icon, opening and leaving an app
 * page with the choice remembered across a restart, and the APK download handed to the installer.
 * Each test serves its own config before start(), which builds the activity and waits for the
 * progress dialog to close as the sign that the first config fetch has ended.
 */
package com.brilaria.elmorsy;

import static com.brilaria.elmorsy.StoreServer.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;

import app.main.AppListAdapter;
import app.main.AppStore;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public StoreServer server = new StoreServer();

    ActivityController<MainActivity> controller;
    MainActivity activity;

    void start() throws InterruptedException {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // The dialog closes when the config download completes, whether or not it succeeded.
        waitFor(() -> !activity.progressDialog.isShowing());
    }

    @After
    public void destroy() {
        controller.destroy();
    }

    AppListAdapter menu() {
        // The adapter is replaced after every successful config fetch, so it is read fresh on each
        // call.
        return (AppListAdapter) activity.binding.menuRecycler.getAdapter();
    }

    ImageView icon(int position) {
        return (ImageView) activity.binding.menuRecycler.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void gettingUpdatesShowsTheServersAppsWithTheirIcons() throws Exception {
        server.config(server.app("A", true, null), server.app("B", false, true), server.app("C", true, false));
        start();
        assertEquals(3, menu().getItemCount());
        assertEquals("C", menu().appList.get(2).getName());
        // Icons load asynchronously, so the first one is awaited; B's icon is then expected to
        // stay empty for the way the server serves B.
        waitFor(() -> icon(0).getDrawable() != null);
        assertNull(icon(1).getDrawable());
    }

    @Test
    public void refreshReloadsTheListAndAFailedDownloadKeepsIt() throws Exception {
        server.config(server.app("A", false, null));
        start();
        server.config(server.app("A", false, null), server.app("B", false, null));
        activity.binding.refreshButton.performClick();
        // The dialog is already up right after the click, before any network result arrives.
        assertTrue(activity.progressDialog.isShowing());
        waitFor(() -> !activity.progressDialog.isShowing());
        assertEquals(2, menu().getItemCount());

        // With the config gone from the server the download fails, no file remains, and
        // onDownloadComplete keeps the two-app menu.
        server.files.remove("/config.json");
        activity.binding.refreshButton.performClick();
        waitFor(() -> !activity.progressDialog.isShowing());
        assertEquals(2, menu().getItemCount());

        server.config(server.app("A", false, null));
        // A dropped transfer is also a failure, so neither the menu nor the stored JSON switches
        // to the new one-app config.
        server.dropped.add("/config.json");
        activity.binding.refreshButton.performClick();
        waitFor(() -> !activity.progressDialog.isShowing());
        assertEquals(2, menu().getItemCount());
        assertEquals(2, AppStore.loadAppList().size());
    }

    @Test
    public void topBarShowsTheTimeAndTheWifiState() throws Exception {
        start();
        waitFor(() -> activity.binding.timeText.getText().toString().matches("\\d\\d:\\d\\d (AM|PM)"));
        waitFor(() -> shadowOf(activity.binding.wifiLogo.getDrawable()).getCreatedFromResId() == R.drawable.wifi_on);
        // With no active network, Connectivity.isConnected returns false, and the poller's next
        // check switches the icon to wifi_off.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        waitFor(() -> shadowOf(activity.binding.wifiLogo.getDrawable()).getCreatedFromResId() == R.drawable.wifi_off);
    }

    @Test
    public void choosingAnAppShowsItsPageBackShowsTheMenuAndTheChoiceIsReopened() throws Exception {
        server.config(server.app("A", true, null), server.app("B", false, true));
        start();
        icon(0).performClick();
        waitFor(() -> activity.binding.demoImageView.getDrawable() != null);
        assertFalse(activity.binding.menuRecycler.isShown());
        assertTrue(activity.binding.downloadButton.isShown());

        activity.binding.backButton.performClick();
        waitFor(() -> activity.binding.menuRecycler.isShown());
        assertFalse(activity.binding.demoImageView.isShown() || activity.binding.downloadButton.isShown());
        // Back stores null as the choice, so a restart would open on the menu.
        assertNull(AppStore.loadSelectedApp());

        icon(1).performClick();
        waitFor(() -> activity.binding.demoImageView.isShown());
        assertFalse(activity.binding.downloadButton.isShown());
        // Destroying and starting again builds a new activity, which must reopen B's page from
        // AppStore, not show the menu.
        controller.destroy();
        start();
        assertEquals("B", activity.selectedApp.getName());
        waitFor(() -> activity.binding.demoImageView.isShown() && !activity.binding.menuRecycler.isShown());
    }

    @Test
    public void downloadHandsTheApkToTheInstaller() throws Exception {
        server.config(server.app("A", false, false));
        start();
        icon(0).performClick();
        activity.binding.downloadButton.performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content://com.brilaria.elmorsy.provider/downloads/app.apk", install.getData().toString());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // A completed download leaves the progress text at 100%, and the saved file must match the
        // served bytes exactly.
        assertEquals("Downloading (100%)", activity.binding.progressText.getText().toString());
        assertArrayEquals(server.files.get("/A.apk"), Files.readAllBytes(new File(activity.getFilesDir(), "app.apk").toPath()));

        // Dropping the APK path makes the next download fail partway.
        server.dropped.add("/A.apk");
        activity.binding.downloadButton.performClick();
        // The failure's exception text ends up in progressText, no installer is started, and no
        // partial app.apk is left behind.
        waitFor(() -> activity.binding.progressText.getText().toString().startsWith("java.io.IOException"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(new File(activity.getFilesDir(), "app.apk").exists());
    }
}
