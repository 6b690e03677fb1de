/*
 * Fills SceneSettingTimeActivity's view fields by looking each one up by id under a root view and
 * storing it on the activity, and unbind clears them again. The ids and field names match the
 * @BindView annotations on the activity. The binding keeps a reference to the activity from
 * construction until unbind, which can succeed only once.
 */
package com.zenvanor.ssy.ui.activity.scene.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;

public class SceneSettingTimeActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and set to null by unbind. Its null state is how a repeated unbind is
     * detected.
     */
    private SceneSettingTimeActivity target;

    public SceneSettingTimeActivity_ViewBinding(SceneSettingTimeActivity target) {
        // Uses the window's decor view as the root, so any view in the activity's content can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    public SceneSettingTimeActivity_ViewBinding(SceneSettingTimeActivity target, View source) {
        this.target = target;

        // findRequiredView throws IllegalStateException naming the field when the id is absent.
        // The AsType variants also check the view's class. A layout change to any of these ids or
        // types therefore fails here, before initialize uses the fields.
        target.mNotchFitView = Utils.findRequiredView(source, R.id.notch_fit_view, "field 'mNotchFitView'");
        target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.scene_time_back_btn, "field 'mBackBtn'", ImageView.class);
        target.mSaveBtn = Utils.findRequiredViewAsType(source, R.id.scene_time_save_btn, "field 'mSaveBtn'", TextView.class);
        target.mWeekdayBtn = Utils.findRequiredViewAsType(source, R.id.effect_time_weekday, "field 'mWeekdayBtn'", TextView.class);
        target.mWeekendBtn = Utils.findRequiredViewAsType(source, R.id.effect_time_weekend, "field 'mWeekendBtn'", TextView.class);
        target.mEverydayBtn = Utils.findRequiredViewAsType(source, R.id.effect_time_everyday, "field 'mEverydayBtn'", TextView.class);
        target.mWeekOneBtn = Utils.findRequiredViewAsType(source, R.id.effect_time_week_one, "field 'mWeekOneBtn'", TextView.class);
        target.mWeekTwoBtn = Utils.findRequiredViewAsType(source, R.id.effect_time_week_two, "field 'mWeekTwoBtn'", TextView.class);
        target.mWeekThreeBtn = Utils.findRequiredViewAsType(source, R.id.effect_time_week_three, "field 'mWeekThreeBtn'", TextView.class);
        target.mWeekFourBtn = Utils.findRequiredViewAsType(source, R.id.effect_time_week_four, "field 'mWeekFourBtn'", TextView.class);
        target.mWeekFiveBtn = Utils.findRequiredViewAsType(source, R.id.effect_time_week_five, "field 'mWeekFiveBtn'", TextView.class);
        target.mWeekSixBtn = Utils.findRequiredViewAsType(source, R.id.effect_time_week_six, "field 'mWeekSixBtn'", TextView.class);
        target.mWeekSevenBtn = Utils.findRequiredViewAsType(source, R.id.effect_time_week_seven, "field 'mWeekSevenBtn'", TextView.class);
        target.mStartTimeBtn = Utils.findRequiredViewAsType(source, R.id.effect_start_time_btn, "field 'mStartTimeBtn'", RelativeLayout.class);
        target.mStartTimeText = Utils.findRequiredViewAsType(source, R.id.effect_start_time_text, "field 'mStartTimeText'", TextView.class);
        target.mEndTimeBtn = Utils.findRequiredViewAsType(source, R.id.effect_end_time_btn, "field 'mEndTimeBtn'", RelativeLayout.class);
        target.mEndTimeText = Utils.findRequiredViewAsType(source, R.id.effect_end_time_text, "field 'mEndTimeText'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is read into a local and the field is nulled before the views are cleared. A
        // second call finds null and throws.
        SceneSettingTimeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing each field drops the activity's references to its views.
        target.mNotchFitView = null;
        target.mBackBtn = null;
        target.mSaveBtn = null;
        target.mWeekdayBtn = null;
        target.mWeekendBtn = null;
        target.mEverydayBtn = null;
        target.mWeekOneBtn = null;
        target.mWeekTwoBtn = null;
        target.mWeekThreeBtn = null;
        target.mWeekFourBtn = null;
        target.mWeekFiveBtn = null;
        target.mWeekSixBtn = null;
        target.mWeekSevenBtn = null;
        target.mStartTimeBtn = null;
        target.mStartTimeText = null;
        target.mEndTimeBtn = null;
        target.mEndTimeText = null;
    }
}
