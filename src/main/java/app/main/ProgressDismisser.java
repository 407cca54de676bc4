/*
 * Works like AppProgressDismisser but for MainActivity's MainProgressOwner: it dismisses the
 * progress dialog only when the dialog exists and is showing.
 */
package app.main;

import com.brilaria.elmorsy.MainActivity;

public class ProgressDismisser implements Runnable {

    public final MainActivity.MainProgressOwner owner;

    @Override
    public void run() {
        if(owner.activity.progressDialog != null && owner.activity.progressDialog.isShowing())
        {
            owner.activity.progressDialog.dismiss();
        }
    }

    public ProgressDismisser(final MainActivity.MainProgressOwner owner) {
        this.owner = owner;
    }
}
