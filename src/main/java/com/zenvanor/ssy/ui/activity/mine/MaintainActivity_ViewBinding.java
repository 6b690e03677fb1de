/*
 * Looks up the maintenance screen's views by resource ID and stores them in the activity's fields,
 * then sets those fields back to null on unbind. Construction must happen after the activity's
 * layout is in place, because every lookup is required and fails when an ID is absent. No click
 * listeners are attached here, so teardown only clears references, and it may run only once.
 */
package com.zenvanor.ssy.ui.activity.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;
import com.zenvanor.ssy.ui.widgets.XEditText;

public class MaintainActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, which is how a second unbind is
   * detected.
   */
  private MaintainActivity target;

  /**
   * Searches the activity's whole window through its decor view, so the content view must already
   * be set.
   */
  public MaintainActivity_ViewBinding(MaintainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws when the ID is missing from source or the view is not of the given class,
   * and the quoted text names the field in that error. The two findRequiredView calls do no cast
   * and hand back a plain View.
   */
  public MaintainActivity_ViewBinding(MaintainActivity target, View source) {
    this.target = target;

    target.mNotchFitView = Utils.findRequiredView(source, R.id.notch_fit_view, "field 'mNotchFitView'");
    target.mSubmitBtn = Utils.findRequiredViewAsType(source, R.id.feedback_submit_btn, "field 'mSubmitBtn'", TextView.class);
    target.mFeedbackEdit = Utils.findRequiredViewAsType(source, R.id.feedback_edit, "field 'mFeedbackEdit'", XEditText.class);
    target.mCountText = Utils.findRequiredViewAsType(source, R.id.feedback_text_count, "field 'mCountText'", TextView.class);
    target.tv_problem_type = Utils.findRequiredViewAsType(source, R.id.tv_problem_type, "field 'tv_problem_type'", TextView.class);
    target.ll_problem_type_choose = Utils.findRequiredViewAsType(source, R.id.ll_problem_type_choose, "field 'll_problem_type_choose'", LinearLayout.class);
    target.image_recycler = Utils.findRequiredViewAsType(source, R.id.image_recycler, "field 'image_recycler'", RecyclerView.class);
    target.ll_feedback_root = Utils.findRequiredViewAsType(source, R.id.ll_feedback_root, "field 'll_feedback_root'", LinearLayout.class);
    target.tv_select_appointment_time = Utils.findRequiredViewAsType(source, R.id.tv_select_appointment_time, "field 'tv_select_appointment_time'", TextView.class);
    target.tv_product_label = Utils.findRequiredViewAsType(source, R.id.tv_product_label, "field 'tv_product_label'", TextView.class);
    target.tv_select_address = Utils.findRequiredViewAsType(source, R.id.tv_select_address, "field 'tv_select_address'", TextView.class);
    target.ll_address_container = Utils.findRequiredViewAsType(source, R.id.ll_address_container, "field 'll_address_container'", LinearLayout.class);
    target.view_address_line = Utils.findRequiredView(source, R.id.view_address_line, "field 'view_address_line'");
    target.tv_contact_name = Utils.findRequiredViewAsType(source, R.id.tv_contact_name, "field 'tv_contact_name'", TextView.class);
    target.tv_default_flag = Utils.findRequiredViewAsType(source, R.id.tv_default_flag, "field 'tv_default_flag'", TextView.class);
    target.tv_contact_phone = Utils.findRequiredViewAsType(source, R.id.tv_contact_phone, "field 'tv_contact_phone'", TextView.class);
    target.tv_contact_detail_address = Utils.findRequiredViewAsType(source, R.id.tv_contact_detail_address, "field 'tv_contact_detail_address'", TextView.class);
  }

  @Override
  public void unbind() {
    // The local copy keeps the activity reachable for the resets below after this.target is
    // cleared; clearing first makes a repeated call throw instead of running the resets again.
    MaintainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references stops the activity holding on to its former views after unbinding.
    target.mNotchFitView = null;
    target.mSubmitBtn = null;
    target.mFeedbackEdit = null;
    target.mCountText = null;
    target.tv_problem_type = null;
    target.ll_problem_type_choose = null;
    target.image_recycler = null;
    target.ll_feedback_root = null;
    target.tv_select_appointment_time = null;
    target.tv_product_label = null;
    target.tv_select_address = null;
    target.ll_address_container = null;
    target.view_address_line = null;
    target.tv_contact_name = null;
    target.tv_default_flag = null;
    target.tv_contact_phone = null;
    target.tv_contact_detail_address = null;
  }
}
