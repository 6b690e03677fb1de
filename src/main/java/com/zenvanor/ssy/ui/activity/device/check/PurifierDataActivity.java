/*
 * Presents purifier data as three tabs, each backed by a fragment shown in the fl_fragment
 * container. initialize sets the header, builds the highlighted and unselected color pair, and
 * shows the fragment chosen by the integer index extra. Tapping a tab header restyles all three
 * headers through chooseModule and replaces the shown fragment with that tab's one. The back
 * button finishes the activity. chooseModule reads mColors, which initialize fills.
 */
package com.zenvanor.ssy.ui.activity.device.check;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.IApplication;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.ui.fragemnt.purifier.WaterNetFragment;
import com.zenvanor.ssy.ui.fragemnt.purifier.WaterQualityFragment;
import com.zenvanor.ssy.ui.fragemnt.purifier.WaterTemperatureFragment;

public class PurifierDataActivity extends BaseActivity {

    @BindView(R.id.tv_temperature)
    TextView tv_temperature;
    @BindView(R.id.tv_wet)
    TextView tv_wet;
    @BindView(R.id.tv_pm)
    TextView tv_pm;
    @BindView(R.id.iv_temperature)
    ImageView iv_temperature;
    @BindView(R.id.iv_wet)
    ImageView iv_wet;
    @BindView(R.id.iv_pm)
    ImageView iv_pm;
    @BindView(R.id.line_temperature)
    View line_temperature;
    @BindView(R.id.line_wet)
    View line_wet;
    @BindView(R.id.line_pm)
    View line_pm;
    @BindView(R.id.comm_control_title)
    TextView comm_control_title;
    @BindView(R.id.comm_control_detail_btn)
    ImageView comm_control_detail_btn;

    /**
     * Position 0 holds the highlight color from the common resource and position 1 the grey used
     * for unselected tabs. chooseModule relies on exactly these two positions.
     */
    private int[] mColors;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_purifier_data;
    }

    @Override
    protected void initialize() {
        comm_control_title.setText("安吉尔净水器");
        comm_control_detail_btn.setVisibility(View.GONE);
        mColors = new int[]{
                ContextCompat.getColor(IApplication.APP_CONTEXT, R.color.common),
                Color.parseColor("#BDBDBD")
        };
        Intent intent = getIntent();
        // Defaults to 0 when the extra is absent, which shows the water-quality fragment. Values
        // outside 0 to 2 reach the default case, so nothing is placed in fl_fragment and the
        // transaction is never committed.
        int index = intent.getIntExtra("index",0);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        switch (index) {
            case 0:
                transaction.replace(R.id.fl_fragment, WaterQualityFragment.newInstance());
                transaction.commit();
                break;
            case 1:
                transaction.replace(R.id.fl_fragment, WaterNetFragment.newInstance());
                transaction.commit();
                break;
            case 2:
                transaction.replace(R.id.fl_fragment, WaterTemperatureFragment.newInstance());
                transaction.commit();
                break;
            default:
                break;
        }
    }

    @Override
    protected View getNotchFitView() {
        return null;
    }

    /**
     * Serializes the object with fastjson into the data extra. No index extra is added, so the
     * started screen falls back to index 0 in initialize.
     */
    public static void skipActivity(Context context, JSONObject object){
        if (context != null) {
            Intent intent = new Intent(context, PurifierDataActivity.class);
            intent.putExtra("data", JSON.toJSONString(object));
            context.startActivity(intent);
        }
    }

    @OnClick({R.id.rl_top_temperature, R.id.rl_top_wet, R.id.rl_top_pm, R.id.comm_control_back_btn})
    public void onViewClicked(View view) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        switch (view.getId()) {
            case R.id.comm_control_back_btn:
                finish();
                break;
            case R.id.rl_top_temperature:
                // The header is restyled before the fragment swap. For example, the temperature
                // header maps to type 1, which highlights the first header and shows the
                // water-quality fragment.
                chooseModule(1);
                transaction.replace(R.id.fl_fragment, WaterQualityFragment.newInstance());
                transaction.commit();
                break;
            case R.id.rl_top_wet:
                chooseModule(2);
                transaction.replace(R.id.fl_fragment, WaterNetFragment.newInstance());
                transaction.commit();
                break;
            case R.id.rl_top_pm:
                chooseModule(3);
                transaction.replace(R.id.fl_fragment, WaterTemperatureFragment.newInstance());
                transaction.commit();
                break;
        }
    }

    /**
     * A type of 1, 2 or 3 selects the first, second or third header. That header's text and
     * underline get mColors[0] and its icon becomes the resource whose name ends in _s. The other
     * two get mColors[1] and their plain icons. Any other type leaves every header unchanged.
     */
    private void chooseModule(int type) {
        switch (type) {
            case 1:
                tv_temperature.setTextColor(mColors[0]);
                tv_wet.setTextColor(mColors[1]);
                tv_pm.setTextColor(mColors[1]);

                line_temperature.setBackgroundColor(mColors[0]);
                line_wet.setBackgroundColor(mColors[1]);
                line_pm.setBackgroundColor(mColors[1]);

                iv_temperature.setImageResource(R.mipmap.iocn_bar_humidity_min_s);
                iv_wet.setImageResource(R.mipmap.icon_wateryield_grey_min);
                iv_pm.setImageResource(R.mipmap.iocn_bar_temperature_min);
                break;
            case 2:
                tv_temperature.setTextColor(mColors[1]);
                tv_wet.setTextColor(mColors[0]);
                tv_pm.setTextColor(mColors[1]);

                line_temperature.setBackgroundColor(mColors[1]);
                line_wet.setBackgroundColor(mColors[0]);
                line_pm.setBackgroundColor(mColors[1]);

                iv_temperature.setImageResource(R.mipmap.iocn_bar_humidity_min);
                iv_wet.setImageResource(R.mipmap.icon_wateryield_grey_min_s);
                iv_pm.setImageResource(R.mipmap.iocn_bar_temperature_min);
                break;
            case 3:
                tv_temperature.setTextColor(mColors[1]);
                tv_wet.setTextColor(mColors[1]);
                tv_pm.setTextColor(mColors[0]);

                // Clears any pressed state on the first underline before it is recolored; this
                // only happens in the third-tab case.
                line_temperature.setPressed(false);
                line_temperature.setBackgroundColor(mColors[1]);
                line_wet.setBackgroundColor(mColors[1]);
                line_pm.setBackgroundColor(mColors[0]);

                iv_temperature.setImageResource(R.mipmap.iocn_bar_humidity_min);
                iv_wet.setImageResource(R.mipmap.icon_wateryield_grey_min);
                iv_pm.setImageResource(R.mipmap.iocn_bar_temperature_min_s);
                break;
        }
    }
}
