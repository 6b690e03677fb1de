/*
 * Finds the dialog's four views by id under a root view and assigns them to its package-visible
 * fields; unbind sets those fields back to null. Binding from the dialog alone uses its window's
 * decor view as the root.
 */
package com.zenvanor.ssy.ui.widgets;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;

public class LocationTipDialog_ViewBinding implements Unbinder {
  private LocationTipDialog target;

  public LocationTipDialog_ViewBinding(LocationTipDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public LocationTipDialog_ViewBinding(LocationTipDialog target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the view is absent or of
    // another type.
    target.keyWord = Utils.findRequiredViewAsType(source, R.id.keyWord, "field 'keyWord'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.activityMain = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'activityMain'", LinearLayout.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
  }

  @Override
  public void unbind() {
    LocationTipDialog target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.keyWord = null;
    target.recyclerView = null;
    target.activityMain = null;
    target.tv_cancel = null;
  }
}
