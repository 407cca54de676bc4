/*
 * Chooses how DownloadTask reports its start and progress.
 */
package app.main;

/**
 * Defines 2 types of downloads in our application
 * 1- Config file
 * 2- Application APK
 */
public enum DownloadKind {
    CONFIG_FILE,
    DOWNLOAD_APK
}
