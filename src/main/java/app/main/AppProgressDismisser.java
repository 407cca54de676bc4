/*
 * Runnable that closes the progress dialog of the AppProgressOwner's activity, and does nothing
 * when that dialog is null or already hidden.
 */
package app.main;

import com.brilaria.elmorsy.MainActivityApp;

public class AppProgressDismisser implements Runnable {

    public final MainActivityApp.AppProgressOwner owner;

    @Override
    public void run() {
        if(owner.activity.progressDialog != null && owner.activity.progressDialog.isShowing())
        {
            owner.activity.progressDialog.dismiss();
        }
    }

    public AppProgressDismisser(final MainActivityApp.AppProgressOwner owner) {
        this.owner = owner;
    }
}
