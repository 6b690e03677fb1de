/*
 * Shows live readings from an environment sensor as swipeable pages: temperature and humidity
 * always, PM unless the device type is "Te", and CO2 only when the type is "Ad". skipActivity
 * passes the device as JSON in the "data" extra. initialize parses that extra into the id fields,
 * builds the fragment list and the pager, and registers for EventBus. Sensor reports arriving on
 * the main thread are filtered by message behavior and sub-device id, then routed to the matching
 * fragment. Header tabs and page swipes both call chooseModule to restyle the header. onResume
 * reloads the device from DeviceStateCache, and onDestroy unregisters from EventBus.
 */
package com.zenvanor.ssy.ui.activity.device.control;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.IApplication;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.cache.DeviceStateCache;
import com.zenvanor.ssy.events.mqtt.DeviceReportMessageEvent;
import com.zenvanor.ssy.network.mqtt.bean.MhsProtocolBO;
import com.zenvanor.ssy.ui.activity.device.check.EnvironmentSensorDetailActivity;
import com.zenvanor.ssy.ui.activity.device.check.SelectRoomActivity;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.ui.fragemnt.environment.CO2Fragment;
import com.zenvanor.ssy.ui.fragemnt.environment.HumidityFragment;
import com.zenvanor.ssy.ui.fragemnt.environment.PMFragment;
import com.zenvanor.ssy.ui.fragemnt.environment.TemperatureFragment;
import com.zenvanor.ssy.utils.IOTDialog;
import com.zenvanor.ssy.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 环境传感器
 */
public class EnvironmentSensorActivity extends BaseActivity {
    @BindView(R.id.environment_viewpager)
    ViewPager environment_viewpager;
    @BindView(R.id.comm_control_detail_btn)
    ImageView comm_control_detail_btn;
    @BindView(R.id.iv_temperature)
    ImageView iv_temperature;
    @BindView(R.id.tv_temperature)
    TextView tv_temperature;
    @BindView(R.id.line_temperature)
    View line_temperature;
    @BindView(R.id.iv_wet)
    ImageView iv_wet;
    @BindView(R.id.tv_wet)
    TextView tv_wet;
    @BindView(R.id.line_wet)
    View line_wet;
    @BindView(R.id.iv_pm)
    ImageView iv_pm;
    @BindView(R.id.tv_pm)
    TextView tv_pm;
    @BindView(R.id.line_pm)
    View line_pm;
    @BindView(R.id.comm_control_title)
    TextView comm_control_title;
    @BindView(R.id.rl_top_pm)
    RelativeLayout rl_top_pm;
    @BindView(R.id.iv_co2)
    ImageView iv_co2;
    @BindView(R.id.tv_co2)
    TextView tv_co2;
    @BindView(R.id.line_co2)
    View line_co2;
    @BindView(R.id.rl_top_co2)
    RelativeLayout rl_top_co2;

    private int[] mColors;
    private TemperatureFragment mTemperatureFragment;
    private HumidityFragment mHumidityFragment;
    private PMFragment mPmFragment;
    private CO2Fragment co2Fragment;
    //数据
    private JSONObject mData;
    private String mIotId;
    private Integer mEndpoint;
    private String mSubIotId;
    private static final int REQUEST_CODE = 1;
    private static final int REQUEST_ROOM_CODE = 2;
    private String mRoomId;
    private String mType;


    /**
     * 跳转到环境传感器页面
     */
    public static void skipActivity(Context context, JSONObject object) {
        // A null context makes this a no-op; the JSONObject is sent as a string because the Intent
        // carries it as a plain extra.
        if (context != null) {
            Intent intent = new Intent(context, EnvironmentSensorActivity.class);
            intent.putExtra("data", JSON.toJSONString(object));
            context.startActivity(intent);
        }
    }

    /**
     * 跳转到环境传感器页面
     *
     * @param i 初始页面下标，0温度，1湿度，2pm，3co2
     */
    public static void skipActivity(Context context, JSONObject object, int i) {
        // Same as the one-argument form, plus an "index" extra; without it initialize opens page
        // 0.
        if (context != null) {
            Intent intent = new Intent(context, EnvironmentSensorActivity.class);
            intent.putExtra("data", JSON.toJSONString(object));
            intent.putExtra("index", i);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_environment_sensor;
    }

    @Override
    protected View getNotchFitView() {
        return null;
    }

    @Override
    protected void initialize() {
        // This title is a placeholder, replaced by the device name further down when the "data"
        // extra is present.
        comm_control_title.setText("环境传感器");
        //头部颜色
        mColors = new int[]{ContextCompat.getColor(IApplication.APP_CONTEXT, R.color.common), Color.parseColor("#BDBDBD")};
        //获取数据
        String dataString = getIntent().getStringExtra("data");
        // A missing or empty extra leaves mData null, so the id fields below stay null and the
        // title keeps its placeholder.
        if (!TextUtils.isEmpty(dataString)) {
            mData = JSON.parseObject(dataString);
        }
        //设置快捷控制
        checkShortCutDevice(mData);
        if (mData != null) {
            comm_control_title.setText(mData.getString("deviceName"));
            // "" is passed as the fallback for the room id; the room prompt below checks it with
            // TextUtils.isEmpty.
            mRoomId = StringUtils.parseString(mData.getString("roomId"), "");
            mSubIotId = mData.getString("subIotId");
            mIotId = mData.getString("iotId");
            // mEndpoint is a boxed Integer; onResume concatenates it into the cache key, so a
            // missing endpoint appears there as the text "null".
            mEndpoint = mData.getInteger("endpoint");
            mType = mData.getString("type");
        }

        //注册eventBus
        EventBus.getDefault().register(this);
        mTemperatureFragment = TemperatureFragment.newInstance();
        mHumidityFragment = HumidityFragment.newInstance();
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(mTemperatureFragment);
        fragments.add(mHumidityFragment);
        // Page order is fixed by these checks: type "Te" gives [temperature, humidity] and hides
        // the PM tab; "Ad" gives [temperature, humidity, PM, CO2]; any other type gives
        // [temperature, humidity, PM]. CO2 can only be index 3 because PM is added before it.
        if ("Te".equals(mType)) {
            rl_top_pm.setVisibility(View.GONE);
        } else {
            mPmFragment = PMFragment.newInstance();
            fragments.add(mPmFragment);
        }
        if ("Ad".equals(mType)) {
            rl_top_co2.setVisibility(View.VISIBLE);
            co2Fragment = CO2Fragment.newInstance();
            fragments.add(co2Fragment);
        }
        // Keeps the header in step when the user swipes between pages instead of tapping a tab.
        environment_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                chooseModule(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        EnvironmentSensorActivity.FragmentAdapter adapter = new EnvironmentSensorActivity.FragmentAdapter(getSupportFragmentManager(), fragments);
        environment_viewpager.setAdapter(adapter);
        // chooseModule is called directly so the header is styled for the start page without
        // depending on onPageSelected firing for the initial item.
        int index = getIntent().getIntExtra("index", 0);
        chooseModule(index);
        environment_viewpager.setCurrentItem(index);
        // When getIsManager() is false, the detail button is hidden, so the device detail page
        // cannot be opened from here.
        if (!getIsManager()) {
            comm_control_detail_btn.setVisibility(View.GONE);
        }
        //判断房间是否存在
        if (TextUtils.isEmpty(mRoomId) && getIsManager()) {
            new Handler().postDelayed(() -> {
                IOTDialog.showTwoBtnDialog(EnvironmentSensorActivity.this, null, "该设备还未分配房间,马上选择房间吧!", "取消", "去选择", () -> {

                }, () -> {
                    //去选择房间
                    SelectRoomActivity.skipActivity(EnvironmentSensorActivity.this, mData, EnvironmentSensorActivity.class.getName());
                });
            }, 200);
        }
    }


    @OnClick({R.id.comm_control_back_btn, R.id.comm_control_detail_btn, 2131296441, R.id.rl_top_pm, R.id.rl_top_wet, R.id.rl_top_temperature, R.id.rl_top_co2})
    public void onViewClicked(View view) {
        // Each tab tap styles the header first, then moves the pager; that move fires
        // onPageSelected, which applies the same styling again.
        switch (view.getId()) {
            case R.id.comm_control_back_btn:
                finish();
                break;
            case R.id.comm_control_detail_btn:
                //设备详情
                EnvironmentSensorDetailActivity.skipActivity(EnvironmentSensorActivity.this, mData, REQUEST_CODE);
                break;
            case R.id.rl_top_wet:
                chooseModule(1);
                environment_viewpager.setCurrentItem(1);
                break;
            // For type "Te" the PM tab is GONE and cannot be tapped.
            case R.id.rl_top_pm:
                chooseModule(2);
                environment_viewpager.setCurrentItem(2);
                break;
            case R.id.rl_top_temperature:
                chooseModule(0);
                environment_viewpager.setCurrentItem(0);
                break;
            case R.id.rl_top_co2:
                chooseModule(3);
                environment_viewpager.setCurrentItem(3);
                break;
        }
    }

    /**
     * 选择模式
     *
     * @param item 0温度，1湿度，2pm，3co2
     */
    private void chooseModule(int item) {
        // The chosen tab gets mColors[0] and its highlighted icon, and the other three get
        // mColors[1] and plain icons; an item outside 0 to 3 leaves the header unchanged.
        switch (item) {
            case 0:
                tv_temperature.setTextColor(mColors[0]);
                tv_wet.setTextColor(mColors[1]);
                tv_pm.setTextColor(mColors[1]);
                tv_co2.setTextColor(mColors[1]);
                line_temperature.setBackgroundColor(mColors[0]);
                line_wet.setBackgroundColor(mColors[1]);
                line_pm.setBackgroundColor(mColors[1]);
                line_co2.setBackgroundColor(mColors[1]);
                iv_temperature.setImageResource(R.mipmap.iocn_bar_temperature_y);
                iv_wet.setImageResource(R.mipmap.iocn_bar_humidity_g);
                iv_pm.setImageResource(R.mipmap.iocn_bar_pm25_g);
                iv_co2.setImageResource(R.mipmap.iocn_bar_co2_n);
                break;
            case 1:
                //湿度
                tv_temperature.setTextColor(mColors[1]);
                tv_wet.setTextColor(mColors[0]);
                tv_pm.setTextColor(mColors[1]);
                tv_co2.setTextColor(mColors[1]);
                line_temperature.setBackgroundColor(mColors[1]);
                line_wet.setBackgroundColor(mColors[0]);
                line_pm.setBackgroundColor(mColors[1]);
                line_co2.setBackgroundColor(mColors[1]);
                iv_temperature.setImageResource(R.mipmap.iocn_bar_temperature_b);
                iv_wet.setImageResource(R.mipmap.iocn_bar_humidity_g_choose);
                iv_pm.setImageResource(R.mipmap.iocn_bar_pm25_g);
                iv_co2.setImageResource(R.mipmap.iocn_bar_co2_n);
                break;
            case 2:
                //pm2.5
                tv_temperature.setTextColor(mColors[1]);
                tv_wet.setTextColor(mColors[1]);
                tv_pm.setTextColor(mColors[0]);
                tv_co2.setTextColor(mColors[1]);
                line_temperature.setBackgroundColor(mColors[1]);
                line_wet.setBackgroundColor(mColors[1]);
                line_pm.setBackgroundColor(mColors[0]);
                line_co2.setBackgroundColor(mColors[1]);
                iv_temperature.setImageResource(R.mipmap.iocn_bar_temperature_b);
                iv_wet.setImageResource(R.mipmap.iocn_bar_humidity_g);
                iv_pm.setImageResource(R.mipmap.iocn_bar_pm25_g_choose);
                iv_co2.setImageResource(R.mipmap.iocn_bar_co2_n);
                break;

            case 3:
                tv_temperature.setTextColor(mColors[1]);
                tv_wet.setTextColor(mColors[1]);
                tv_pm.setTextColor(mColors[1]);
                tv_co2.setTextColor(mColors[0]);
                line_temperature.setBackgroundColor(mColors[1]);
                line_wet.setBackgroundColor(mColors[1]);
                line_pm.setBackgroundColor(mColors[1]);
                line_co2.setBackgroundColor(mColors[0]);
                iv_temperature.setImageResource(R.mipmap.iocn_bar_temperature_b);
                iv_wet.setImageResource(R.mipmap.iocn_bar_humidity_g);
                iv_pm.setImageResource(R.mipmap.iocn_bar_pm25_g);
                iv_co2.setImageResource(R.mipmap.iocn_bar_pco2_p);
                break;
        }
    }

    /**
     * 接收订阅消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceReportMessageCallbak(DeviceReportMessageEvent event) {
        // The message body is turned into a JSON string and parsed back as an array so each entry
        // can be read as a JSONObject; a null or empty array ends handling.
        if (null != event && null != event.getData()) {
            MhsProtocolBO mhsProtocolBO = event.getData();
            JSONArray array = JSON.parseArray(JSON.toJSONString(mhsProtocolBO.getBody()));
            if (null == array || 0 == array.size()) {
                return;
            }
            for (int i = 0; i < array.size(); i++) {
                JSONObject jsonObject = array.getJSONObject(i);
                String uuid = mhsProtocolBO.getUuid();
                // Only entries from behavior-103 messages whose uuid equals this screen's
                // sub-device id are used; this test does not depend on i, so it either passes for
                // every entry of a message or for none.
                if (mhsProtocolBO.getBehavior() == 103 && uuid.equals(mSubIotId)) {
                    //过滤
                    String attrId = StringUtils.parseString(jsonObject.getString("attrId"), "");
                    String attrValue = StringUtils.parseString(jsonObject.getString("attrValue"), "0");
                    String svcId = StringUtils.parseString(jsonObject.getString("svcId"), "0");
                    // getIntValue yields 0 when "endpoint" is absent, which matches no branch
                    // below.
                    int endpoint = jsonObject.getIntValue("endpoint");
                    // Routing is by attrId, endpoint and svcId, tested in this order: (1, 2) is
                    // temperature, (2, 2) is humidity, (2, 1, svcId 11) is PM and (1, 1, svcId 37)
                    // is CO2. For example, attrId "2", endpoint 1, svcId "11", attrValue "35"
                    // calls setPmLevel(35.0f). Any other combination is ignored.
                    if ("1".equals(attrId) && endpoint == 2) {
                        mTemperatureFragment.setTemperature(attrValue);
                    } else if ("2".equals(attrId) && endpoint == 2) {
                        mHumidityFragment.setHumidity(attrValue);
                    } else if ("2".equals(attrId) && endpoint == 1 && "11".equals(svcId)) {
                        //pm2.5
                        mPmFragment.setPmLevel(Float.parseFloat(StringUtils.parseString(attrValue, "0")));
                    } else if ("1".equals(attrId) && "37".equals(svcId) && endpoint == 1) {
                        //co2
                        co2Fragment.setCo2Level(Float.parseFloat(StringUtils.parseString(attrValue, "0")));
                    }
                }

            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the subscription made in initialize so no further reports reach this activity
        // once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Serves pages from the list built in initialize, so the page count and order follow the
     * device type.
     */
    public class FragmentAdapter extends FragmentStatePagerAdapter {
        private List<Fragment> mFragments;

        public FragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.mFragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Parcelable saveState() {
            //不保存状态
            return null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after initialize. mData is replaced
        // by the cached copy whose key joins iotId, subIotId and endpoint; for example, "a", "b"
        // and 1 give "ab1". The title then shows the cached device name.
        mData = DeviceStateCache.getInstance().getLocalDeviceData(mIotId + mSubIotId + mEndpoint);
        comm_control_title.setText(mData.getString("deviceName"));
    }
}
