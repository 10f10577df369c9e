package com.lorvenia.okgooglecommands;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;

/**
 * Fills MainActivity's fields from its content view. Each id is required, so a missing or wrongly
 * typed view fails at bind time.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.xRvCommand = Utils.findRequiredViewAsType(source, R.id.xRvCommand, "field 'xRvCommand'", RecyclerView.class);
    // The layout id is adView, not the field's name.
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Clearing target first makes only the first unbind work; any later one throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here the activity holds no view references; its fields read as null.
    target.xRvCommand = null;
    target.mAdView = null;
  }
}
