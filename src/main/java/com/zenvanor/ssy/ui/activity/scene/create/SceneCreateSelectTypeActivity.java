/*
 * Entry screen for creating a scene. It offers manual or automatic creation, or an add-device
 * panel when no devices are cached, plus a help link. initialize checks DeviceStateCache once and
 * then registers this activity as the click listener of four views. onClick matches the clicked
 * view and opens the next screen.
 */
package com.zenvanor.ssy.ui.activity.scene.create;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvanor.ssy.R;
import com.zenvanor.ssy.cache.DeviceStateCache;
import com.zenvanor.ssy.ui.activity.ReadOnlyWebActivity;
import com.zenvanor.ssy.ui.activity.device.add.AddDeviceActivity;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.utils.Title;

public class SceneCreateSelectTypeActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.notch_fit_view)
    View mNotchFitView;
    @BindView(R.id.scene_create_hand_btn)
    LinearLayout mCreateHandBtn;
    @BindView(R.id.scene_create_auto_btn)
    LinearLayout mCreateAutoBtn;

    @BindView(R.id.ll_no_device)
    LinearLayout ll_no_device;
    @BindView(R.id.ll_have_device)
    LinearLayout ll_have_device;
    @BindView(R.id.epy_add_device_btn)
    LinearLayout epy_add_device_btn;
    @BindView(R.id.tv_skip_scene_helper)
    TextView tv_skip_scene_helper;
    private boolean isContentShowing = false;

    public static void skipActivity(Activity from) {
        if (from != null) {
            Intent intent = new Intent(from, SceneCreateSelectTypeActivity.class);
            from.startActivity(intent);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_scene_select_type;
    }

    @Override
    protected View getNotchFitView() {
        return mNotchFitView;
    }

    @Override
    protected void initialize() {
        new Title(this).setTitle("新建场景", view -> finish());
        // A null or empty device cache counts as having no devices. Otherwise both panels keep
        // their layout visibility. The check runs only here, at setup.
        if (DeviceStateCache.getInstance().getDevListCache() == null
                || DeviceStateCache.getInstance().getDevListCache().size() == 0) {
            ll_no_device.setVisibility(View.VISIBLE);
            ll_have_device.setVisibility(View.GONE);
        }
        mCreateHandBtn.setOnClickListener(this);
        mCreateAutoBtn.setOnClickListener(this);
        epy_add_device_btn.setOnClickListener(this);
        tv_skip_scene_helper.setOnClickListener(this);
        // setFlags replaces all paint flags with underline alone, which turns anti-aliasing off;
        // the next line sets it again.
        tv_skip_scene_helper.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_skip_scene_helper.getPaint().setAntiAlias(true);
    }

    @Override
    public void onClick(View v) {
        // Views are matched by reference to the bound fields, and a click from any other view does
        // nothing. Manual creation is started with null as its second argument.
        if (v == mCreateHandBtn) {
            SceneCreateHandActivity.skipActivity(this, null);
        } else if (v == mCreateAutoBtn) {
            SceneCreateAutoActivity.skipActivity(this);
        } else if (v == tv_skip_scene_helper) {
            ReadOnlyWebActivity.skipActivity(this,
                    "https://iot.smarthome.example/iot/helpCenter/questionList?questionId=3&title=场景相关");
        } else if (v == epy_add_device_btn) {
            AddDeviceActivity.skipActivity(this);
        }
    }
}
