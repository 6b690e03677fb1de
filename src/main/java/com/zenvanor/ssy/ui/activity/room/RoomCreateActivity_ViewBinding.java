/*
 * Binds the room-creation screen's views to its fields in the ButterKnife style. The constructor
 * looks up each required view by id inside a source view and assigns it to the activity's field.
 * The source defaults to the window's decor view. unbind clears every bound field and can run only
 * once per binding.
 */
package com.zenvanor.ssy.ui.activity.room;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;

public class RoomCreateActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as already cleared.
   */
  private RoomCreateActivity target;

  public RoomCreateActivity_ViewBinding(RoomCreateActivity target) {
    // Uses the window's decor view, so the activity's layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public RoomCreateActivity_ViewBinding(RoomCreateActivity target, View source) {
    this.target = target;

    // The field name in each lookup is used in the error raised when the id is missing or the view
    // has the wrong type.
    target.mNotchFitView = Utils.findRequiredView(source, R.id.notch_fit_view, "field 'mNotchFitView'");
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.room_create_back_btn, "field 'mBackBtn'", ImageView.class);
    target.mSaveBtn = Utils.findRequiredViewAsType(source, R.id.room_create_save_btn, "field 'mSaveBtn'", TextView.class);
    target.mNameEdit = Utils.findRequiredViewAsType(source, R.id.room_create_name_input, "field 'mNameEdit'", EditText.class);
    target.mRecommendBtn0 = Utils.findRequiredViewAsType(source, R.id.recommend_btn_0, "field 'mRecommendBtn0'", TextView.class);
    target.mRecommendBtn1 = Utils.findRequiredViewAsType(source, R.id.recommend_btn_1, "field 'mRecommendBtn1'", TextView.class);
    target.mRecommendBtn2 = Utils.findRequiredViewAsType(source, R.id.recommend_btn_2, "field 'mRecommendBtn2'", TextView.class);
    target.mRecommendBtn3 = Utils.findRequiredViewAsType(source, R.id.recommend_btn_3, "field 'mRecommendBtn3'", TextView.class);
    target.mRecommendBtn4 = Utils.findRequiredViewAsType(source, R.id.recommend_btn_4, "field 'mRecommendBtn4'", TextView.class);
    target.mRecommendBtn5 = Utils.findRequiredViewAsType(source, R.id.recommend_btn_5, "field 'mRecommendBtn5'", TextView.class);
    target.mRecommendBtn6 = Utils.findRequiredViewAsType(source, R.id.recommend_btn_6, "field 'mRecommendBtn6'", TextView.class);
    target.mRecommendBtn7 = Utils.findRequiredViewAsType(source, R.id.recommend_btn_7, "field 'mRecommendBtn7'", TextView.class);
    target.mRecommendBtn8 = Utils.findRequiredViewAsType(source, R.id.recommend_btn_8, "field 'mRecommendBtn8'", TextView.class);
    target.mRecommendBtn9 = Utils.findRequiredViewAsType(source, R.id.recommend_btn_9, "field 'mRecommendBtn9'", TextView.class);
    target.mRecommendBtn10 = Utils.findRequiredViewAsType(source, R.id.recommend_btn_10, "field 'mRecommendBtn10'", TextView.class);
    target.mRecommendBtn11 = Utils.findRequiredViewAsType(source, R.id.recommend_btn_11, "field 'mRecommendBtn11'", TextView.class);
    target.mRoomIconBtn = Utils.findRequiredViewAsType(source, R.id.room_create_icon_btn, "field 'mRoomIconBtn'", LinearLayout.class);
    target.mRoomIcon = Utils.findRequiredViewAsType(source, R.id.room_create_icon, "field 'mRoomIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    RoomCreateActivity target = this.target;
    // A second unbind fails here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbinding, each bound field is null, so any later access to these views sees null.
    target.mNotchFitView = null;
    target.mBackBtn = null;
    target.mSaveBtn = null;
    target.mNameEdit = null;
    target.mRecommendBtn0 = null;
    target.mRecommendBtn1 = null;
    target.mRecommendBtn2 = null;
    target.mRecommendBtn3 = null;
    target.mRecommendBtn4 = null;
    target.mRecommendBtn5 = null;
    target.mRecommendBtn6 = null;
    target.mRecommendBtn7 = null;
    target.mRecommendBtn8 = null;
    target.mRecommendBtn9 = null;
    target.mRecommendBtn10 = null;
    target.mRecommendBtn11 = null;
    target.mRoomIconBtn = null;
    target.mRoomIcon = null;
  }
}
