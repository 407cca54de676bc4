/*
 * Turns a layout resource id and its inflated root into the matching binding class. Known layouts
 * first map to local codes. The root's tag then picks the exact variant, so activity_main_app
 * yields a default, landscape or portrait binding. Layouts not listed here give null, and
 * collectDependencies adds the base adapters mapper.
 */
package com.brilaria.elmorsy;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.ActivityMainBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  
  private static final int LAYOUT_ACTIVITYMAINAPP = 2;
  
  /**
   * Keys are layout resource ids and values are local codes. For an unknown key, get returns 0,
   * which callers treat as a layout this mapper does not handle.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);
  
  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_app, LAYOUT_ACTIVITYMAINAPP);
  }
  
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
  
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A layout missing from the table skips the block and returns null, so another mapper can try
    // it.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The tag names the resource folder and the root slot. For example, a root tagged
      // "layout-land/activity_main_app_0" gets the landscape binding. Any other tag on a known
      // layout throws IllegalArgumentException.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAINAPP: {
          if ("layout/activity_main_app_0".equals(tag)) {
            return new app.databinding.ActivityMainAppBindingImpl(bindingComponent, view);
          }
          if ("layout-land/activity_main_app_0".equals(tag)) {
            return new app.databinding.ActivityMainAppLandBindingImpl(bindingComponent, view);
          }
          if ("layout-port/activity_main_app_0".equals(tag)) {
            return new app.databinding.ActivityMainAppPortBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main_app is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Null or empty input returns null at once. For a known layout, only the first view's tag is
    // checked before null is returned.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // No tag or BR id lookups are kept: every tag maps to 0, and every id maps to null.
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
