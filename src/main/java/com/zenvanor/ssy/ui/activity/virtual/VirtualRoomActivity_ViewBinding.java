/*
 * Binds a VirtualRoomActivity to its layout. The constructor looks up five views by id and stores
 * them in the activity's fields, and unbind sets those fields to null again, so each binding is
 * created once and unbound once.
 */
package com.zenvanor.ssy.ui.activity.virtual;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;

import me.relex.circleindicator.CircleIndicator;

public class VirtualRoomActivity_ViewBinding implements Unbinder {
  private VirtualRoomActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be
   * attached to its window.
   */
  public VirtualRoomActivity_ViewBinding(VirtualRoomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VirtualRoomActivity_ViewBinding(VirtualRoomActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has another type, so the
    // layout and these fields must change together.
    target.tab_view_pager = Utils.findRequiredViewAsType(source, R.id.tab_view_pager, "field 'tab_view_pager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
    target.tv_cur_roomname = Utils.findRequiredViewAsType(source, R.id.tv_cur_roomname, "field 'tv_cur_roomname'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.notchView = Utils.findRequiredView(source, R.id.notchView, "field 'notchView'");
  }

  @Override
  public void unbind() {
    VirtualRoomActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab_view_pager = null;
    target.indicator = null;
    target.tv_cur_roomname = null;
    target.iv_back = null;
    target.notchView = null;
  }
}
