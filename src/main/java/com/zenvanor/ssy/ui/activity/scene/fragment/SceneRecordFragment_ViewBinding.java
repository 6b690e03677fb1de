/*
 * Binds five views of SceneRecordFragment's layout, including the LoadingLayout that switches
 * between content and empty states, into its fields, and nulls them on unbind. unbind may run only
 * once and throws if the bindings were already cleared.
 */
package com.zenvanor.ssy.ui.activity.scene.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

public class SceneRecordFragment_ViewBinding implements Unbinder {
  private SceneRecordFragment target;

  /**
   * A missing id or a view of the wrong class makes findRequiredViewAsType throw here, naming the
   * field.
   */
  public SceneRecordFragment_ViewBinding(SceneRecordFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.scene_record_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.ll_no_net = Utils.findRequiredViewAsType(source, R.id.ll_no_net, "field 'll_no_net'", LinearLayout.class);
    target.mStatusLayout = Utils.findRequiredViewAsType(source, R.id.scene_record_status_layout, "field 'mStatusLayout'", LoadingLayout.class);
    target.tv_retry = Utils.findRequiredViewAsType(source, R.id.tv_retry, "field 'tv_retry'", TextView.class);
    target.rv_scene_record = Utils.findRequiredViewAsType(source, R.id.rv_scene_record, "field 'rv_scene_record'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SceneRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, the fragment's null checks on mRefreshLayout in late network callbacks
    // stop them from touching released views.
    target.mRefreshLayout = null;
    target.ll_no_net = null;
    target.mStatusLayout = null;
    target.tv_retry = null;
    target.rv_scene_record = null;
  }
}
