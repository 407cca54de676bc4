/*
 * Methods through which the adapter, clock thread, connectivity poller and download task report to
 * whichever screen implements them.
 */
package app.main;

import app.model.AppInfo;

public interface UiCallbacks {
    void updateTime(final String time);
    void showApp(final AppInfo app);
    void onDownloadComplete(final DownloadKind kind, String dir, String file);
    void showStatus(final String status);
    void showDownloadProgress(final String progress);
    void setConnected(boolean isConnected);
}
