/*
 * Connects FeedbackActivity's view fields to the views of its layout and releases them later. The
 * constructor looks up each id in the source view, and the required lookups fail with the quoted
 * field name if a view is absent. unbind sets every field back to null and forgets the target.
 */
package com.zenvanor.ssy.ui.activity.mine;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;
import com.zenvanor.ssy.ui.widgets.XEditText;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // With only the activity given, the lookup root is the window's decor view, so the content
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    this.target = target;

    // mNotchFitView is taken as a plain View; every other field is checked and cast to its
    // declared type.
    target.mNotchFitView = Utils.findRequiredView(source, R.id.notch_fit_view, "field 'mNotchFitView'");
    target.mSubmitBtn = Utils.findRequiredViewAsType(source, R.id.feedback_submit_btn, "field 'mSubmitBtn'", TextView.class);
    target.mFeedbackEdit = Utils.findRequiredViewAsType(source, R.id.feedback_edit, "field 'mFeedbackEdit'", XEditText.class);
    target.mCountText = Utils.findRequiredViewAsType(source, R.id.feedback_text_count, "field 'mCountText'", TextView.class);
    target.tv_problem_type = Utils.findRequiredViewAsType(source, R.id.tv_problem_type, "field 'tv_problem_type'", TextView.class);
    target.tv_phone_number = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tv_phone_number'", XEditText.class);
    target.ll_problem_type_choose = Utils.findRequiredViewAsType(source, R.id.ll_problem_type_choose, "field 'll_problem_type_choose'", LinearLayout.class);
    target.ll_feedback_upload_log = Utils.findRequiredViewAsType(source, R.id.ll_feedback_upload_log, "field 'll_feedback_upload_log'", LinearLayout.class);
    target.image_recycler = Utils.findRequiredViewAsType(source, R.id.image_recycler, "field 'image_recycler'", RecyclerView.class);
    target.cb_feedback_upload_log = Utils.findRequiredViewAsType(source, R.id.cb_feedback_upload_log, "field 'cb_feedback_upload_log'", CheckBox.class);
    target.ll_feedback_root = Utils.findRequiredViewAsType(source, R.id.ll_feedback_root, "field 'll_feedback_root'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNotchFitView = null;
    target.mSubmitBtn = null;
    target.mFeedbackEdit = null;
    target.mCountText = null;
    target.tv_problem_type = null;
    target.tv_phone_number = null;
    target.ll_problem_type_choose = null;
    target.ll_feedback_upload_log = null;
    target.image_recycler = null;
    target.cb_feedback_upload_log = null;
    target.ll_feedback_root = null;
  }
}
