package com.lorvenia.okgooglecommands;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Fills DetailActivity's fields from its content view. Each id is required, so a missing or
 * wrongly typed view fails at bind time.
 */
public class DetailActivity_ViewBinding implements Unbinder {
  private DetailActivity target;

  @UiThread
  public DetailActivity_ViewBinding(DetailActivity target, View source) {
    this.target = target;

    // The description string names the field in the error a missing view raises.
    target.xTvTitle = Utils.findRequiredViewAsType(source, R.id.xTvTitle, "field 'xTvTitle'", TextView.class);
    target.xTvContent = Utils.findRequiredViewAsType(source, R.id.xTvContent, "field 'xTvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes only the first unbind work; any later one throws.
    DetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xTvTitle = null;
    target.xTvContent = null;
  }
}
