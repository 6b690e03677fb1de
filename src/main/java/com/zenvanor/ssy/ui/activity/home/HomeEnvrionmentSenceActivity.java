/*
 * Shows a detail screen for one home environment reading: either indoor sensor values or outdoor
 * weather, passed in as a JSON string extra. initialize parses the extra, fills the three value
 * rows, picks seasonal thresholds and requests outdoor air quality and lifestyle text for the
 * stored city. For indoor data it also derives a comfort label and background from temperature,
 * humidity and PM2.5. isOutSide decides whether the outdoor callbacks overwrite the main values or
 * only fill the secondary outdoor lines. The screen registers with EventBus in initialize and
 * unregisters in onDestroy, so a location change refreshes the address and re-requests outdoor
 * data while it is open.
 */
package com.zenvanor.ssy.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.burry.BuryPointManager;
import com.zenvanor.ssy.cache.OutsideAirQualityStateCache;
import com.zenvanor.ssy.events.RefreshLocationMessageEvent;
import com.zenvanor.ssy.network.presenter.Presenter;
import com.zenvanor.ssy.ui.activity.ReadOnlyWebActivity;
import com.zenvanor.ssy.ui.activity.device.control.EnvironmentSensorActivity;
import com.zenvanor.ssy.ui.activity.mine.LocationMapActivity;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.utils.ComfortableSectionUtils;
import com.zenvanor.ssy.utils.SpUtils;
import com.zenvanor.ssy.utils.TimeUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeEnvrionmentSenceActivity extends BaseActivity {

    @BindView(R.id.iv_home_back)
    ImageView ivHomeBack;
    @BindView(R.id.tv_home_detail_temperature)
    TextView tvHomeDetailTemperature;
    @BindView(R.id.tv_home_detail_humidity)
    TextView tvHomeDetailHumidity;
    @BindView(R.id.tv_home_detail_pm25)
    TextView tvHomeDetailPm25;
    @BindView(R.id.tv_home_detail_comfortable)
    TextView tvHomeComfortable;
    @BindView(R.id.ll_home_env_sence)
    NestedScrollView llHomeEnvSence;
    @BindView(R.id.tv_home_location)
    TextView tvHomeLocation;
    @BindView(R.id.tv_home_out_tem)
    TextView tvHomeOutTem;
    @BindView(R.id.tv_home_out_humidity)
    TextView tvHomeOutHumidity;
    @BindView(R.id.tv_home_out_pm)
    TextView tvHomeOutPm;
    @BindView(R.id.tv_home_comfortable_top)
    TextView tvHomeComfortableTop;
    @BindView(R.id.ll_pm25)
    LinearLayout ll_pm25;
    @BindView(R.id.ll_temp)
    LinearLayout ll_temp;
    @BindView(R.id.ll_humidity)
    LinearLayout ll_humidity;
    @BindView(R.id.tv_humidity_left)
    TextView tv_humidity_left;
    @BindView(R.id.tv_temperature_left)
    TextView tv_temperature_left;
    @BindView(R.id.tv_pm_left)
    TextView tv_pm_left;
    @BindView(R.id.tv_check_hefeng)
    TextView tv_check_hefeng;
    @BindView(R.id.iv_air_icon)
    ImageView iv_air_icon;

    @BindView(R.id.iv_arrow_pm)
    ImageView iv_arrow_pm;
    @BindView(R.id.iv_arrow_temp)
    ImageView iv_arrow_temp;
    @BindView(R.id.iv_arrow_hum)
    ImageView iv_arrow_hum;


    /**
     * Launch data parsed from the "data" extra. It stays null when the extra is empty, in which
     * case no row is filled and isOutSide stays false.
     */
    private JSONObject jsonObject;
    /**
     * City used for both outdoor requests. It is read from preferences in initialize and replaced
     * by each location event before the requests are repeated.
     */
    private String cityName;
    /**
     * True shows outdoor labels, hides the arrows, lets outdoor callbacks overwrite the detail
     * values and skips the indoor comfort matrix. False keeps the sensor values and fills the
     * separate outdoor lines.
     */
    private boolean isOutSide;

    //舒适度判断 温度
    private int middle1TemperValueComfort;
    private int middle2TemperValueComfort;
    /**
     * These starting values last only until initialize, which reassigns the temperature bounds by
     * season. Of the humidity pair, setHomeComfortableData reads only the high bound.
     */
    private int lowHumidValueComfort = 30;
    private int highHumidValueComfort = 65;
    private int highTemperValueComfort = 27;
    private int lowTemperValueComfort = 24;

    //室外温湿度评价
    private int highTemperValue = 27;
    private int lowTemperValue = 24;
    private int lowHumidValue = 30;
    private int highHumidValue = 65;
    /**
     * initialize sets these four to the same seasonal values as the comfort bounds, so indoor and
     * outdoor bands match; the starting values here are replaced there.
     */
    private int middle2TemperValue = 24;
    private int middle1TemperValue = 27;

    /**
     * Readings are truncated to int by the cast after Float.parseFloat, so "25.7" becomes 25. They
     * stay 0 when a key is missing or empty, and -1 marks a reading whose row is hidden.
     */
    private int attrValTem;
    private int attrValHum;
    private int attrValPm;

    @Override
    protected int getContentViewLayoutID() {

        return R.layout.activity_home_envrionment;
    }

    @Override
    protected View getNotchFitView() {
        return null;
    }

    @Override
    protected void initialize() {
        // Paired with the unregister in onDestroy, so the location handler can only fire between
        // the two.
        EventBus.getDefault().register(this);
        int currentMonth = TimeUtils.getCurrentMonth();
        // A month value from 4 through 9 selects season 1 (bands 22/24/27/30℃); any other selects
        // season 2 (16/18/23/26℃). For example, month 11 gives season 2, with comfort between 18
        // and 23.
        int season = currentMonth >= 4 && currentMonth <= 9 ? 1 : 2;
        highTemperValueComfort = season == 1 ? 30 : 26;
        middle2TemperValueComfort = season == 1 ? 27 : 23;
        middle1TemperValueComfort = season == 1 ? 24 : 18;
        lowTemperValueComfort = season == 1 ? 22 : 16;
        highTemperValue = season == 1 ? 30 : 26;
        middle2TemperValue = season == 1 ? 27 : 23;
        middle1TemperValue = season == 1 ? 24 : 18;
        lowTemperValue = season == 1 ? 22 : 16;
        highHumidValue = 65;
        lowHumidValue = 30;
        String stringExtra = getIntent().getStringExtra("data");
        if (!TextUtils.isEmpty(stringExtra)) {
            jsonObject = JSON.parseObject(stringExtra);
        }

        cityName = SpUtils.getInstance().getString("home_city_name", "");
        if (jsonObject != null) {
            // The mode is read once here and kept for the life of this screen instance.
            isOutSide = jsonObject.getBoolean("isOutSide");
            if (isOutSide) {
                tv_humidity_left.setText("室外湿度(%)");
                tv_temperature_left.setText("室外温度(℃)");
                tv_pm_left.setText("室外PM2.5(μg/m³)");
                tvHomeComfortable.setText(jsonObject.getString("lifestyleTxt"));
                // The outdoor weather icon and condition text come from a shared cache rather than
                // the launch data. Glide shows a placeholder while it loads the icon URL.
                JSONObject state = OutsideAirQualityStateCache.getInstance().getAirState();
                String weatherPic = state.getString("weatherPic");
                String condTxt = state.getString("cond_txt");
                tvHomeComfortableTop.setText(condTxt);
                iv_air_icon.setVisibility(View.VISIBLE);
                iv_air_icon.setColorFilter(Color.WHITE);
                if (mContext != null) {
                    Glide.with(mContext).load(weatherPic).apply(new RequestOptions().placeholder(R.mipmap.ic_scene_all)).into(iv_air_icon);
                }
                iv_air_icon.setColorFilter(Color.WHITE);
                iv_arrow_pm.setVisibility(View.INVISIBLE);
                iv_arrow_temp.setVisibility(View.INVISIBLE);
                iv_arrow_hum.setVisibility(View.INVISIBLE);
            } else {
                tv_humidity_left.setText("室内湿度(%)");
                tv_temperature_left.setText("室内温度(℃)");
                tv_pm_left.setText("室内PM2.5(μg/m³)");
            }
            // The text is shown as sent, decimals included, while only the truncated copy drives
            // row hiding and the comfort matrix.
            String temperature = jsonObject.getString("temperature");
            if (!TextUtils.isEmpty(temperature)) {
                attrValTem = (int) Float.parseFloat(temperature);
                tvHomeDetailTemperature.setText(temperature);
                // A value of -1 hides the whole temperature row. Because the cast truncates,
                // "-1.0" also counts.
                if (attrValTem == -1) {
                    ll_temp.setVisibility(View.GONE);
                }
            }


            String humidity = jsonObject.getString("humidity");
            if (!TextUtils.isEmpty(humidity)) {
                tvHomeDetailHumidity.setText(humidity);
                int humiditSenveVal = (int) Float.parseFloat(humidity);
                attrValHum = humiditSenveVal;
                if (attrValHum == -1) {
                    ll_humidity.setVisibility(View.GONE);
                }
            }

            String pm25 = jsonObject.getString("pm");
            if (!TextUtils.isEmpty(pm25)) {
                tvHomeDetailPm25.setText(pm25);
                int pm25SenveVal = (int) Float.parseFloat(pm25);
                attrValPm = pm25SenveVal;
                if (attrValPm == -1) {
                    ll_pm25.setVisibility(View.GONE);
                }
                tvHomeDetailPm25.setText(pm25);
            }


        }
        // Runs in both modes, even when the stored city is empty; the callbacks decide per mode
        // what they overwrite.
        getOutAirQuality(cityName);

        // In outdoor mode the comfort text comes from lifestyleTxt, and later from the lifestyle
        // request, instead of the matrix.
        if (!isOutSide) {
            setHomeComfortableData();
        }
        BuryPointManager.getInstance().insertPoint(4);
    }

    /**
     * 位置信息修改
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshLocationMessageEvent(RefreshLocationMessageEvent event) {
        // Delivered on the main thread, so views are set directly. The city field is updated
        // before the requests so the lifestyle request, which reads the field, uses the new city.
        tvHomeLocation.setText(event.getmAddress());
        cityName = event.getCityName();
        getOutAirQuality(cityName);

    }

    /**
     * 获取室外空气质量信息
     *
     * @param cityName
     */
    private void getOutAirQuality(String cityName) {
        //获取pm2.5信息
        Presenter.getInstance().requestOutAirQualityWeather(this, cityName, object -> {
            // getIntValue yields 0 when a key is absent, so a missing reading shows as 0 and falls
            // in the lowest band.
            int pmVal = object.getIntValue("pm");
            String pmDesc = object.getString("pmDesc");
            tvHomeOutPm.setVisibility(View.VISIBLE);

            // Outdoor mode shows only the description, since the number goes into the main PM
            // field. Indoor mode prefixes a label and the value.
            tvHomeOutPm.setText(isOutSide ? pmDesc : "室外PM2.5 " + pmVal + "ug/m³ " + pmDesc);
            if (isOutSide) {
                tvHomeDetailPm25.setText(String.valueOf(pmVal));
            }

            int hum = object.getIntValue("hum");
            int tmp = object.getIntValue("tmp");
            // The outdoor lines are made visible only in indoor mode; in outdoor mode their text
            // is still set below, but they are not made visible here.
            if (!isOutSide) {
                tvHomeOutTem.setVisibility(View.VISIBLE);

                tvHomeOutHumidity.setVisibility(View.VISIBLE);
            }

            if (isOutSide) {
                tvHomeDetailHumidity.setText(hum + "");
            }
            if (isOutSide) {
                tvHomeDetailTemperature.setText(tmp + "");
            }
            // Bands are checked upward and the first match wins, so each bound is inclusive. For
            // example, in season 1, 25℃ passes 22 and 24 and stops at 27 as comfortable, while 31℃
            // reaches the last branch.
            if (tmp <= lowTemperValue) {
                tvHomeOutTem.setText(isOutSide ? "偏凉" : "室外温度 " + tmp + "℃ 偏凉");
            } else if (tmp <= middle1TemperValue) {
                tvHomeOutTem.setText(isOutSide ? "微凉" : "室外温度 " + tmp + "℃ 微凉");
            } else if (tmp <= middle2TemperValue) {
                tvHomeOutTem.setText(isOutSide ? "舒适" : "室外温度 " + tmp + "℃ 舒适");
            } else if (tmp <= highTemperValue) {
                tvHomeOutTem.setText(isOutSide ? "微暖" : "室外温度 " + tmp + "℃ 微暖");
            } else if (tmp > highTemperValue) {
                tvHomeOutTem.setText(isOutSide ? "偏热" : "室外温度 " + tmp + "℃ 偏热");
            }

            // Humidity uses two fixed bounds: 30% or less is dry, above 30 up to 65 is comfortable
            // and above 65 is humid, so 65 itself counts as comfortable.
            if (hum <= lowHumidValue) {
                tvHomeOutHumidity.setText(isOutSide ? "干燥" : "室外湿度 " + hum + "% 干燥");
            } else if (hum <= highHumidValue) {
                tvHomeOutHumidity.setText(isOutSide ? "舒适" : "室外湿度 " + hum + "%  舒适");
            } else {
                tvHomeOutHumidity.setText(isOutSide ? "潮湿" : "室外湿度 " + hum + "%  潮湿");
            }
        });


        // Reads the cityName field rather than the parameter; both shown callers pass the field,
        // so they match. The text replaces the comfort line only in outdoor mode, and the null
        // check keeps it off an unbound view.
        Presenter.getInstance().requestOutWeatherLifeStyle(this, this.cityName, object -> {
            String lifestyleViya = object.getString("txt");//比如 较舒适。
            if (isOutSide) {
                if (tvHomeComfortable != null)
                    tvHomeComfortable.setText(lifestyleViya);
            }

        });
    }


    /**
     * 根据室内温度、湿度和PM2.5设置舒适度文字与背景
     */
    private void setHomeComfortableData() {
        String comfortablePm;
        // The indoor comfort matrix is temperature first, then humidity. Every band splits at the
        // high humidity threshold of 65, as the Home tab's background does. For example, in season
        // 2, 20℃ with 50% humidity falls above 18 and at or below 23 with humidity at most 65, so
        // it is comfortable.
        if (attrValTem <= lowTemperValueComfort) {
            //偏冷
            if (attrValHum <= highHumidValueComfort) {
                // With no launch data, both readings are 0, so this cool, non-humid branch is
                // taken.
                tvHomeComfortable.setText(R.string.pianliang);
                tvHomeComfortableTop.setText("偏凉");
                llHomeEnvSence.setBackgroundResource(R.mipmap.home_bg_pianleng1);
            } else {
                tvHomeComfortable.setText(R.string.chaoshi);
                tvHomeComfortableTop.setText("潮湿");
                llHomeEnvSence.setBackgroundResource(R.mipmap.home_bg_shileng2);
            }

        } else if (attrValTem <= middle1TemperValueComfort) {
            //微凉
            if (attrValHum <= highHumidValueComfort) {
                // 中湿(舒适度)
                tvHomeComfortable.setText(R.string.pianliang);
                tvHomeComfortableTop.setText("微凉");
                llHomeEnvSence.setBackgroundResource(R.mipmap.home_bg_pianliang4);
            } else {
                tvHomeComfortable.setText(R.string.chaoshi);
                tvHomeComfortableTop.setText("潮湿");
                llHomeEnvSence.setBackgroundResource(R.mipmap.home_bg_shileng2);
            }

        } else if (attrValTem <= middle2TemperValueComfort) {
            //舒适
            if (attrValHum <= highHumidValueComfort) {
                // 中湿(舒适度)
                tvHomeComfortable.setText(R.string.shushi);
                tvHomeComfortableTop.setText("舒适");
                llHomeEnvSence.setBackgroundResource(R.mipmap.home_bg_shushi5);
            } else {
                tvHomeComfortable.setText(R.string.chaoshi);
                tvHomeComfortableTop.setText("潮湿");
                llHomeEnvSence.setBackgroundResource(R.mipmap.home_bg_shileng2);
            }
        } else if (attrValTem <= highTemperValueComfort) {
            //微暖
            if (attrValHum <= highHumidValueComfort) {
                // 中湿
                tvHomeComfortable.setText(R.string.weinuan);
                tvHomeComfortableTop.setText("微暖");
                llHomeEnvSence.setBackgroundResource(R.mipmap.home_bg_pianre7);
            } else {
                tvHomeComfortable.setText(R.string.menre);
                tvHomeComfortableTop.setText("闷热");
                llHomeEnvSence.setBackgroundResource(R.mipmap.home_bg_menre6);
            }
        } else {
            //高热
            if (attrValHum <= highHumidValueComfort) {
                // 中湿
                tvHomeComfortable.setText(R.string.pianre);
                tvHomeComfortableTop.setText("偏热");
                llHomeEnvSence.setBackgroundResource(R.mipmap.home_bg_yanre8);
            } else {
                tvHomeComfortable.setText(R.string.menre);
                tvHomeComfortableTop.setText("闷热");
                llHomeEnvSence.setBackgroundResource(R.mipmap.home_bg_menre6);
            }
        }
        // PM2.5 above 100 overrides only the top label and leaves the background and bottom text
        // from the matrix. Every sub-range asks ComfortableSectionUtils.setPm for the label, so
        // 120 and 350 differ only in what that method returns. At exactly 100 the matrix label
        // stays.
        if (attrValPm > 100) {
            comfortablePm = "";
            if (attrValPm <= 150) {
                comfortablePm = ComfortableSectionUtils.setPm(attrValPm);
                tvHomeComfortableTop.setText(comfortablePm);
            } else if (attrValPm <= 200) {
                comfortablePm = ComfortableSectionUtils.setPm(attrValPm);
                tvHomeComfortableTop.setText(comfortablePm);
            } else if (attrValPm <= 300) {
                comfortablePm = ComfortableSectionUtils.setPm(attrValPm);
                tvHomeComfortableTop.setText(comfortablePm);
            } else {
                comfortablePm = ComfortableSectionUtils.setPm(attrValPm);
                tvHomeComfortableTop.setText(comfortablePm);
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Read on every resume, so an address saved on the location map screen shows on return.
        // With no address, the weather link is hidden and the label prompts the user to set a
        // location.
        String home_address = SpUtils.getInstance(this).getString("home_address", "");
        if (home_address.isEmpty()) {
            tvHomeLocation.setText("设置家庭位置，获取更多信息");
            tv_check_hefeng.setVisibility(View.GONE);
        } else {
            tvHomeLocation.setText(home_address);
            tv_check_hefeng.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Serialises the data into the "data" extra that initialize parses back. A null context starts
     * nothing.
     */
    public static void skipActivity(Context mContext, JSONObject data) {
        if (mContext != null) {
            Intent intent = new Intent(mContext, HomeEnvrionmentSenceActivity.class);
            intent.putExtra("data", JSON.toJSONString(data));
            mContext.startActivity(intent);
        }

    }

    @OnClick({R.id.iv_home_back, R.id.tv_home_location, R.id.tv_home_detail_temperature, R.id.tv_home_detail_humidity, R.id.tv_home_detail_pm25, R.id.tv_check_hefeng})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_home_back:
                finish();
                break;
            case R.id.tv_check_hefeng:
                // Falls back to "auto" when no longitude is stored. The value is inserted into the
                // forecast page address, which opens in a read-only web screen.
                String longitude = SpUtils.getInstance(this).getString("home_longitude", "auto");

                ReadOnlyWebActivity.skipActivity(this, "天气预报", String.format("https://widget-page.heweather.net/h5/index.html?bg=1&md=013456&lc=%s&key=YOUR_HEWEATHER_KEY", longitude));
                break;
            case R.id.tv_home_location:
                // Only a manager of an existing home may edit the location. A home id of -1 means
                // none exists, and each check stops with a toast.
                if (!getIsManager()) {
                    showBottomToast(getString(R.string.no_admin));
                    return;
                }
                if (getHomeId() == -1) {
                    showBottomToast("请先创建家");
                    return;
                }
                JSONObject locationData = JSON.parseObject("");
                // The map screen receives the stored home id, the longitude and the label's
                // current text, which is either the saved address or the prompt.
                String homeId = SpUtils.getInstance(this).getString("home_id_key", "");
                String posX = SpUtils.getInstance().getString("home_longitude", "");
                LocationMapActivity.skipActivity(this, locationData, homeId, posX, tvHomeLocation.getText().toString());
                break;
            case R.id.tv_home_detail_temperature:
                // Sensor detail opens only when the launch data carries "subIotId". The last
                // argument is 0 for the temperature tap, 1 for humidity and 2 for PM2.5.
                if (jsonObject.containsKey("subIotId")) {
                    EnvironmentSensorActivity.skipActivity(this, jsonObject, 0);
                }
                break;

            case R.id.tv_home_detail_humidity:
                if (jsonObject.containsKey("subIotId")) {
                    EnvironmentSensorActivity.skipActivity(this, jsonObject, 1);
                }
                break;

            case R.id.tv_home_detail_pm25:
                if (jsonObject.containsKey("subIotId")) {
                    EnvironmentSensorActivity.skipActivity(this, jsonObject, 2);
                }
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy, so no further location events reach this screen's
        // views.
        EventBus.getDefault().unregister(this);
    }
}
