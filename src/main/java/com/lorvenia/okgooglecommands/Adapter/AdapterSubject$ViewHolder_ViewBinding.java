/*
 * Generated view binding that fills the three view fields of an AdapterSubject.ViewHolder from an
 * inflated row. The constructor looks each view up by id, and fails if a view is missing or has
 * the wrong type. unbind clears the fields and may run only once.
 */
package com.lorvenia.okgooglecommands.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvenia.okgooglecommands.R;

public class AdapterSubject$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held until unbind; set to null there so that a second unbind call is detected.
   */
  private AdapterSubject.ViewHolder target;

  @UiThread
  public AdapterSubject$ViewHolder_ViewBinding(AdapterSubject.ViewHolder target, View source) {
    this.target = target;

    target.xLlCommand = Utils.findRequiredViewAsType(source, R.id.xLlCommand, "field 'xLlCommand'", LinearLayout.class);
    target.xIvIcon = Utils.findRequiredViewAsType(source, R.id.xIvIcon, "field 'xIvIcon'", ImageView.class);
    target.xTvSubject = Utils.findRequiredViewAsType(source, R.id.xTvSubject, "field 'xTvSubject'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterSubject.ViewHolder target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xLlCommand = null;
    target.xIvIcon = null;
    target.xTvSubject = null;
  }
}
