/*
 * Declares the views exposed by the activity_main binding. Its one subclass maps and casts the
 * inflated views, then calls this constructor. The constructor passes the binding component, root
 * and observed-field count up to ViewDataBinding and keeps ten of the views as final public
 * fields. These references are set once and never reassigned, so callers can read them directly
 * once the binding exists.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityMainBindingBase extends ViewDataBinding {

    public final ImageView backButton;

    public final ImageView demoImageView;

    public final ImageView downloadButton;

    public final Group downloadGroup;

    public final Group menuGroup;

    public final RecyclerView menuRecycler;

    public final TextView progressText;

    public final ImageView refreshButton;

    public final TextView timeText;

    public final ImageView wifiLogo;

    public ActivityMainBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView backButton, ImageView demoImageView, ImageView downloadButton,
        ConstraintLayout downloadConstraint, Group downloadGroup, ImageView imageView,
        CardView menuCardview, Group menuGroup, RecyclerView menuRecycler,
        ConstraintLayout parentConstraint, TextView progressText, ImageView refreshButton,
        TextView timeText, ImageView wifiLogo) {
        // ViewDataBinding has to be initialised before the fields are assigned. The subclass
        // passes 0 as the field count, since no observable fields are tracked.
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.demoImageView = demoImageView;
        this.downloadButton = downloadButton;
        this.downloadGroup = downloadGroup;
        this.menuGroup = menuGroup;
        this.menuRecycler = menuRecycler;
        this.progressText = progressText;
        this.refreshButton = refreshButton;
        this.timeText = timeText;
        this.wifiLogo = wifiLogo;
    }
}
