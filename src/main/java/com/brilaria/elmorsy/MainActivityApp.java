/*
 * Drives the phone and tablet store screen along the same path as the TV screen, but lays the menu
 * out as a three-column grid. The activity_main_app layout has orientation variants, each of which
 * yields its own binding class. onCreate fills the menu from AppStore, reopens any remembered app
 * page and starts the clock, connectivity and config-download work. AppProgressOwner receives
 * those results: a fetched config is stored and the menu rebuilt, and a fetched APK goes to the
 * installer. Because the chosen app is kept in AppStore, a rotation, which recreates the activity,
 * returns to the same page.
 */
package com.brilaria.elmorsy;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.databinding.ActivityMainAppBindingBase;
import app.main.AppListAdapter;
import app.main.AppStore;
import app.main.ClockThread;
import app.main.ConnectivityPoller;
import app.main.DownloadKind;
import app.main.DownloadTask;
import app.main.AppProgressDismisser;
import app.main.UiCallbacks;
import app.model.AppInfo;

/**
 * The phone and tablet screen: the app store's menu, an app's page with its download, a clock and the Wi-Fi state.
 */
public class MainActivityApp extends Activity {

    public ProgressDialog progressDialog;
    public ActivityMainAppBindingBase binding;
    public AppInfo selectedApp;
    /**
     * Both threads get this owner in their field initialisers. They start only in onCreate, after
     * binding is set, since their callbacks write into it.
     */
    public final AppProgressOwner owner = new AppProgressOwner(this);
    public final ClockThread clockThread = new ClockThread(owner);
    public final ConnectivityPoller connectivityPoller = new ConnectivityPoller(owner);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main_app);
        progressDialog = new ProgressDialog(this);
        // Three columns per row; the adapter itself is the same as on the TV screen.
        binding.menuRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        binding.menuRecycler.setAdapter(new AppListAdapter(this, owner, AppStore.loadAppList()));
        binding.refreshButton.setOnClickListener(v -> getUpdates());
        binding.backButton.setOnClickListener(v -> showMenu());
        // This button is only visible after showApp has set selectedApp.
        binding.downloadButton.setOnClickListener(v -> download(selectedApp.getApkPath(), "app.apk", DownloadKind.DOWNLOAD_APK));
        // After a rotation or restart, this restores the page that was open; the menu stays if the
        // saved choice is null.
        AppInfo saved = AppStore.loadSelectedApp();
        if (saved != null) {
            owner.showApp(saved);
        }
        clockThread.start();
        connectivityPoller.start();
        // Called last, because the finished download swaps the menu adapter, which must already be
        // in place.
        getUpdates();
    }

    @Override
    protected void onDestroy() {
        clockThread.interrupt();
        connectivityPoller.interrupt();
        // Runs the dismisser inline, not posted, so any dialog is closed before the activity goes
        // away; the threads are only asked to stop.
        new AppProgressDismisser(owner).run();
        super.onDestroy();
    }

    public void getUpdates() {
        // Reads the URL from the configUrl preference, falling back to the config_url resource.
        download(AppStore.prefs.getString("configUrl", getString(R.string.config_url)), "config.json", DownloadKind.CONFIG_FILE);
    }

    /** Downloads url into app storage; a failed download leaves no file there (DownloadTask removes it). */
    public void download(String url, String fileName, DownloadKind kind) {
        new DownloadTask(this, getFilesDir().getPath(), fileName, owner, kind).execute(new String[]{url});
    }

    public void showMenu() {
        // Storing null means the next onCreate opens on the menu instead of an app page.
        AppStore.saveSelectedApp(null);
        binding.downloadGroup.setVisibility(View.GONE);
        binding.downloadButton.setVisibility(View.GONE);
        binding.menuGroup.setVisibility(View.VISIBLE);
    }

    /** The activity's UiCallbacks; calls from the clock and connectivity threads are moved to the UI thread. */
    public static class AppProgressOwner implements UiCallbacks {
        public final MainActivityApp activity;

        public AppProgressOwner(MainActivityApp activity) {
            this.activity = activity;
        }

        @Override
        public void updateTime(final String time) {
            activity.runOnUiThread(() -> activity.binding.timeText.setText(time));
        }

        @Override
        public void setConnected(boolean isConnected) {
            activity.runOnUiThread(() -> activity.binding.wifiLogo.setImageResource(isConnected ? R.drawable.wifi_on : R.drawable.wifi_off));
        }

        @Override
        public void showApp(final AppInfo app) {
            // The field feeds the download button, and the saved copy reopens this page after
            // recreation.
            activity.selectedApp = app;
            AppStore.saveSelectedApp(app);
            activity.binding.menuGroup.setVisibility(View.GONE);
            activity.binding.downloadGroup.setVisibility(View.VISIBLE);
            // A null flag, from a config that omits it, counts as not coming soon and leaves the
            // button visible.
            activity.binding.downloadButton.setVisibility(Boolean.TRUE.equals(app.getComingSoon()) ? View.GONE : View.VISIBLE);
            // Glide loads the demo image asynchronously into the view.
            Glide.with(activity).load(app.getDemoImagePath()).into(activity.binding.demoImageView);
        }

        @Override
        public void showStatus(final String status) {
            // Runs on the calling thread with no runOnUiThread, so callers must already be on the
            // UI thread; the same holds for showDownloadProgress.
            activity.progressDialog.setMessage(status);
            activity.progressDialog.show();
        }

        @Override
        public void showDownloadProgress(final String progress) {
            activity.binding.progressText.setText(progress);
        }

        @Override
        public void onDownloadComplete(final DownloadKind kind, String dir, String file) {
            File downloaded = new File(dir, file);
            // For a config that failed to download there is no file: the old menu stays, but the
            // dialog is still dismissed.
            if (kind == DownloadKind.CONFIG_FILE) {
                if (downloaded.exists()) {
                    try {
                        // A read error is only printed, so the rebuilt menu then shows the
                        // previously stored list.
                        AppStore.editor.putString("configJson", new String(Files.readAllBytes(downloaded.toPath()), StandardCharsets.UTF_8)).apply();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // A fresh adapter, holding this owner, replaces the old one so the new entries
                    // appear.
                    activity.binding.menuRecycler.setAdapter(new AppListAdapter(activity, this, AppStore.loadAppList()));
                }
                activity.runOnUiThread(new AppProgressDismisser(this));
            } else if (downloaded.exists()) {
                Intent install = new Intent(Intent.ACTION_VIEW);
                // The content URI comes from FileProvider under this authority, so the installer
                // reads the file without direct access to app storage.
                install.setDataAndType(FileProvider.getUriForFile(activity, "com.brilaria.elmorsy.provider", downloaded),
                        "application/vnd.android.package-archive");
                // Without this grant the installer could not open the content URI.
                install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                activity.startActivity(install);
            }
        }
    }
}
