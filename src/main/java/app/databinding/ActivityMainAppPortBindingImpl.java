/*
 * Binds the portrait activity_main_app layout, chosen by the mapper when the root tag is
 * "layout-port/activity_main_app_0". The public constructor makes one mapBindings pass over the
 * inflated tree, slotting views by the ids in sViewsWithIds, and hands the cast views to the
 * shared base class. It tags the root with this binding and keeps a single dirty bit guarded by
 * its own lock. The constructor and invalidateAll set the bit and schedule a rebind, and
 * executeBindings clears it, as no values are bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.elmorsy.R;

public class ActivityMainAppPortBindingImpl extends ActivityMainAppBindingBase  {

    /**
     * Lists the slot for each view id, with slot 0 reserved for the root, which makes the 15-slot
     * request. For example, menu_recycler maps to slot 12, and bindings[12] becomes menuRecycler.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.wifi_logo, 1);
        sViewsWithIds.put(R.id.time_tv, 2);
        sViewsWithIds.put(R.id.refresh_btn, 3);
        sViewsWithIds.put(R.id.imageView, 4);
        sViewsWithIds.put(R.id.back_btn, 5);
        sViewsWithIds.put(R.id.download_constraint, 6);
        sViewsWithIds.put(R.id.progress_tv, 7);
        sViewsWithIds.put(R.id.download_btn, 8);
        sViewsWithIds.put(R.id.demo_imageview, 9);
        sViewsWithIds.put(R.id.parent_constraint, 10);
        sViewsWithIds.put(R.id.menu_cardview, 11);
        sViewsWithIds.put(R.id.menu_recycler, 12);
        sViewsWithIds.put(R.id.menu_group, 13);
        sViewsWithIds.put(R.id.download_group, 14);
    }

    /**
     * All bits are set until the constructor body narrows the value to bit 0. Zero means no rebind
     * is pending.
     */
    public long mDirtyFlags = -1L;

    public final ConstraintLayout rootLayout;

    public ActivityMainAppPortBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }
    private ActivityMainAppPortBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[5]
            , (ImageView) bindings[9]
            , (ImageView) bindings[8]
            , (ConstraintLayout) bindings[6]
            , (Group) bindings[14]
            , (ImageView) bindings[4]
            , (CardView) bindings[11]
            , (Group) bindings[13]
            , (RecyclerView) bindings[12]
            , (ConstraintLayout) bindings[10]
            , (TextView) bindings[7]
            , (ImageView) bindings[3]
            , (TextView) bindings[2]
            , (ImageView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Removes the layout marker tag the mapper checked. The root is then tagged with this
        // binding under the dataBinding key, so DataBindingUtil.getBinding can recover it.
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // The bit is set first, so hasPendingBindings stays true until the scheduled
            // executeBindings clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any dirty bit is set, read under the same lock that executeBindings() and the
        // constructor write under.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any variable id is reported as accepted, while nothing is stored, since there are no
        // variables.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never asks for a rebind.
        return false;
    }
}
