/*
 * Downloads one URL into destDir/fileName on a background thread and reports through UiCallbacks.
 * onPreExecute and onProgressUpdate choose their messages by DownloadKind: status lines for the
 * config file, the download-progress line for an APK. doInBackground returns null on success or an
 * error string on failure. onPostExecute uses that result to delete the file on failure, and then
 * always calls onDownloadComplete.
 */
package app.main;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadTask extends AsyncTask {
    public static final String TAG = DownloadTask.class.getName();

    public String destDir;
    public String fileName;
    public UiCallbacks listener;
    public DownloadKind kind;

    public DownloadTask(Context context, String destDir, String fileName, UiCallbacks listener, DownloadKind kind) {
        this.listener = listener;
        this.kind = kind;
        this.destDir = destDir;
        this.fileName = fileName;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        Log.e(TAG, "onPreExecute run");
        switch (kind) {
            case CONFIG_FILE:
                listener.showStatus("Please wait while we are getting updates...");
                break;
            case DOWNLOAD_APK:
                listener.showDownloadProgress("Downloading...");
                break;
        }
    }

    @Override
    public Object doInBackground(Object[] objects) {
        // Only the first execute argument is fetched, and this cast works only if the task is run
        // with String arguments.
        String[] urls = (String[]) objects;
        InputStream input = null;
        FileOutputStream output = null;
        HttpURLConnection connection = null;
        Object result = null;
        try {
            URL url = new URL(urls[0]);
            Log.e(TAG, "URL : " + url.toString());
            connection = (HttpURLConnection) url.openConnection();
            connection.connect();

            // expect HTTP 200 OK, so we don't mistakenly save error report
            // instead of the file
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                // Returning here means the output file is never opened. The finally block still
                // disconnects.
                return "Server returned HTTP " + connection.getResponseCode()
                        + " " + connection.getResponseMessage();
            }

            // this will be useful to display download percentage
            // might be -1: server did not report the length
            int fileLength = connection.getContentLength();

            // download the file
            input = connection.getInputStream();
            output = new FileOutputStream(destDir + "/" + this.fileName);

            byte data[] = new byte[4096];
            long total = 0;
            int count;
            while ((count = input.read(data)) != -1) {
                // stop if the task was cancelled
                if (isCancelled()) {
                    input.close();
                    return null;
                }
                // The percent is computed from the long total, so total * 100 cannot overflow an
                // int. For example, 2048 of 8192 bytes gives 25. A reported length of -1 or 0
                // skips progress updates entirely.
                total += count;
                // publishing the progress....
                if (fileLength > 0) // only if total length is known
                    publishProgress(new Integer[]{(int) (total * 100 / fileLength)});
                output.write(data, 0, count);
            }
        } catch (Exception e) {
            // Any failure, such as a malformed URL or an I/O error partway through the copy,
            // becomes the error string passed to onPostExecute.
            result = e.toString();
        } finally {
            try {
                if (output != null)
                    output.close();
                if (input != null)
                    input.close();
            } catch (IOException ignored) {
            }

            if (connection != null)
                connection.disconnect();
        }
        return result;
    }

    @Override
    public void onProgressUpdate(Object[] progress) {
        Integer[] progressInt = (Integer[]) progress;
        super.onProgressUpdate(progressInt);
        Log.d(TAG, "onProgressUpdate: " + progressInt[0]);
        switch (kind) {
            case CONFIG_FILE:
                // The config status shows the bare percent number without a percent sign.
                listener.showStatus("Downloading " + progressInt[0]);
                break;
            case DOWNLOAD_APK:
                listener.showDownloadProgress("Downloading (" + progressInt[0] + '%' + ')');
                break;
        }

    }

    @Override
    public void onPostExecute(Object result) {
        String s = (String) result;
        super.onPostExecute(s);

        // A null result means success. A non-null result is the error text from doInBackground.
        if (s != null) {
            // the download failed: show why, and leave no partial file for the listener to take as whole
            Log.e(TAG, s);
            new File(destDir, fileName).delete();
            if (kind == DownloadKind.DOWNLOAD_APK)
                listener.showDownloadProgress(s);
        }
        // Called on success and on failure alike, so the listener can tell a failure only because
        // the file is absent.
        listener.onDownloadComplete(kind, destDir, fileName);
    }
}
