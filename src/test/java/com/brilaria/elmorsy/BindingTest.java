/*
 * Inflates each main layout through DataBindingUtil under given resource qualifiers. Each time it
 * checks which generated binding class comes back and that each binding field refers to the view
 * with the expected id. The TV layout is inflated once, with no qualifiers; the phone layout is
 * inflated under square, land and port, each of which selects its own variant and binding class.
 */
package com.brilaria.elmorsy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.databinding.ActivityMainAppBindingBase;
import app.databinding.ActivityMainAppBindingImpl;
import app.databinding.ActivityMainAppLandBindingImpl;
import app.databinding.ActivityMainAppPortBindingImpl;
import app.databinding.ActivityMainBindingBase;
import app.databinding.ActivityMainBindingImpl;

/** Each root tag inflates through DataBindingUtil into its own binding class, with every field on its view. */
@RunWith(RobolectricTestRunner.class)
public class BindingTest {
    /**
     * Kept in the same order as the fields passed to ids(), so assertArrayEquals compares field by
     * field.
     */
    static final int[] IDS = {R.id.back_btn, R.id.demo_imageview, R.id.download_btn, R.id.download_group, R.id.menu_group,
            R.id.menu_recycler, R.id.progress_tv, R.id.refresh_btn, R.id.time_tv, R.id.wifi_logo};

    ViewDataBinding inflate(String qualifiers, int layout, Class<?> expected) {
        // The qualifiers must be set before the activity is built, because its resources, and so
        // the layout variant, are resolved from them.
        RuntimeEnvironment.setQualifiers(qualifiers);
        ViewDataBinding binding = DataBindingUtil.setContentView(Robolectric.setupActivity(Activity.class), layout);
        // An exact class match, not instanceof, so a variant wrongly falling back to another
        // binding fails.
        assertEquals(expected, binding.getClass());
        return binding;
    }

    /**
     * Collects the view ids in argument order; a null field would throw here and fail the test.
     */
    static int[] ids(View... views) {
        int[] ids = new int[views.length];
        for (int i = 0; i < views.length; i++) {
            ids[i] = views[i].getId();
        }
        return ids;
    }

    @Test
    public void everyRootTagBindsItsOwnClass() {
        ActivityMainBindingBase tv = (ActivityMainBindingBase) inflate("", R.layout.activity_main, ActivityMainBindingImpl.class);
        assertArrayEquals(IDS, ids(tv.backButton, tv.demoImageView, tv.downloadButton, tv.downloadGroup, tv.menuGroup,
                tv.menuRecycler, tv.progressText, tv.refreshButton, tv.timeText, tv.wifiLogo));
        Class<?>[] classes = {ActivityMainAppBindingImpl.class, ActivityMainAppLandBindingImpl.class, ActivityMainAppPortBindingImpl.class};
        String[] orientations = {"square", "land", "port"};
        // Index i pairs a qualifier with the class its variant must produce, for example land with
        // ActivityMainAppLandBindingImpl.
        for (int i = 0; i < 3; i++) {
            ActivityMainAppBindingBase b = (ActivityMainAppBindingBase) inflate(orientations[i], R.layout.activity_main_app, classes[i]);
            assertArrayEquals(IDS, ids(b.backButton, b.demoImageView, b.downloadButton, b.downloadGroup, b.menuGroup,
                    b.menuRecycler, b.progressText, b.refreshButton, b.timeText, b.wifiLogo));
        }
    }
}
