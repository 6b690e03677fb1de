/*
 * Shows a scrollable city list with a letter side bar and a located-city entry, and returns the
 * chosen city to the caller. initView starts a location client. The client reports each fix to the
 * listener built in the constructor, which turns it into a City and hands it to the adapter.
 * Tapping a city asks the server for activity data for that city code. Only a non-empty data array
 * stores the city in preferences, sets RESULT_OK with cityName and cityCode extras and finishes.
 * onDestroy stops and releases the location client.
 */
package com.zenvanor.ssy.ui.activity.mine;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.github.promeg.pinyinhelper.Pinyin;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.network.http.HttpApi;
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.ui.widgets.citypicker.SideBar;
import com.zenvanor.ssy.ui.widgets.citypicker.adapter.CityRecyclerAdapter;
import com.zenvanor.ssy.ui.widgets.citypicker.db.DBManager;
import com.zenvanor.ssy.ui.widgets.citypicker.model.City;
import com.zenvanor.ssy.utils.CityUtils;
import com.zenvanor.ssy.utils.IOTDialog;
import com.zenvanor.ssy.utils.SpUtils;
import com.zenvanor.ssy.utils.Title;
import com.lzy.okgo.model.Response;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class PickCityActivity extends BaseActivity {

    private DBManager dbManager;
    private List<City> allCities = new ArrayList<>();
    private CityRecyclerAdapter adapter;
    private RecyclerView mRecyCity;
    private SideBar mContactSideber;

    private RxPermissions rxPermissions;
    private Observable<Boolean> request;
    private LinearLayoutManager linearLayoutManager;

    // 使用高德地图
    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;
    private final int RC_SETTINGS_SCREEN = 125;

    private final int RC_LOCATION_CONTACTS_PERM = 124;

    private static final int PICK_CITY = 3;

    String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * The listener is assigned here so it already exists when getCurrentLocationLatLng registers
     * it during initialize.
     */
    public PickCityActivity() {
        //根据监听返回的定位信息更新城市列表
        this.mLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                if (location != null) {
                    // Error code 0 is a successful fix. Any other code is logged with its text,
                    // and the adapter's locate state is updated with a null city.
                    if (location.getErrorCode() == 0) {
                        String cityName = location.getCity();
                        String cityCode = location.getAdCode();
                        // The adcode must have at least 4 characters, or substring throws. For
                        // example, "320105" becomes "320100".
                        cityCode = cityCode.substring(0, 4) + "00"; // 更换最后两位数字
                        // The pinyin is built with an empty separator, so the syllables run
                        // together.
                        City locateCity = new City(cityName, Pinyin.toPinyin(cityName, ""), cityCode);
                        adapter.updateLocateState(888, locateCity);
                    } else {
                        //定位失败
                        Log.e("AmapError", "location Error, ErrCode:"
                                + location.getErrorCode() + ", errInfo:"
                                + location.getErrorInfo());
                        adapter.updateLocateState(666, null);
                    }
                }
            }
        };
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_pick_city;
    }

    @Override
    protected View getNotchFitView() {
        return null;
    }

    @Override
    protected void initialize() {
        // initView runs first because it sets mRecyCity and the side bar that initData then
        // configures.
        initView();
        initData();
    }

    private void initView() {
        Title title = new Title(this);
        title.setTitle("选择城市", view -> finish());
        mRecyCity = findViewById(R.id.recy_city);
        TextView mContactDialog = findViewById(R.id.contact_dialog);
        mContactSideber = findViewById(R.id.contact_sidebar);
        mContactSideber.setTextView(mContactDialog);

        // The client is created and started before permissions are requested; if every entry in
        // premission is already granted, startLocation is called on it again.
        getCurrentLocationLatLng();
        requestPermission();
        if (checkPermissionAllGranted(premission)) {
            if (mLocationClient != null) {
                mLocationClient.startLocation();
            }
        }
    }

    /**
     * Returns false at the first permission that is not granted and true only when all are
     * granted; an empty array returns true.
     */
    private boolean checkPermissionAllGranted(String[] premission) {
        for (String permission : premission) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            boolean allGranted = true;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    break;
                }
            }
        }
    }

    /**
     * Creates the client on the application context rather than the activity and replaces whatever
     * mLocationClient held; onDestroy later stops and releases this client.
     */
    private void getCurrentLocationLatLng() {
        // 获取当前位置经纬度，使用高德定位
        mLocationClient = new AMapLocationClient(getApplicationContext());

        // 设置定位监听
        mLocationClient.setLocationListener(mLocationListener);

        // 设置定位参数：包括定位模式以及时间间隔，
        // 该参数需要在定位客户端开启之前设置好
        mLocationOption = new AMapLocationClientOption();
        // 设置定位模式为高精度定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        // 设置定位间隔,单位毫秒
        mLocationOption.setInterval(3500);

        // 将定位参数设置给定位客户端
        mLocationClient.setLocationOption(mLocationOption);
        // 启动定位
        mLocationClient.startLocation();
    }

    /**
     * Asks for seven permissions in one request; subscribing is what triggers the prompt.
     */
    private void requestPermission() {
        rxPermissions = new RxPermissions(this);
        request = rxPermissions.request(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CALL_PHONE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);

        request.subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
            }
        });
    }

    private void initData() {
        // The adapter receives the same list instance that allCities holds.
        allCities = CityUtils.getAllCity(this);
        adapter = new CityRecyclerAdapter(this, allCities);
        linearLayoutManager = new LinearLayoutManager(this);
        mRecyCity.setLayoutManager(linearLayoutManager);
        mRecyCity.setAdapter(adapter);
        adapter.setOnCityClickListener(new CityRecyclerAdapter.OnCityClickListener() {
            @Override
            public void onCityClick(String name, String code) {
                // 请求 code 判断是否有服务
                obtainActiveData(name, code);
            }

            @Override
            public void onLocateClick() {
                Log.e("PickCityActivity", "onLocateClick");
                // A tap on the located-city entry only updates the adapter's locate state; it does
                // not restart the client.
                adapter.updateLocateState(111, null);
            }
        });
        // Side bar touches jump the list: getPositionForSection gives the first row for the
        // letter, or -1 when there is none, in which case the list stays put. A found row is
        // scrolled to the top with zero offset.
        mContactSideber.setOnTouchingLetterChangedListener(s -> {
            //该字母首次出现的位置
            int position = adapter.getPositionForSection(s);
            if (position != -1) {
                linearLayoutManager.scrollToPositionWithOffset(position, 0);
            }
        });
    }

    private void obtainActiveData(String name, String code) {
        // Six zeros are appended to the city code for the query, so "320100" is sent as
        // "320100000000"; the unpadded code is what gets stored and returned.
        HttpApi.get(this, "https://iot.appvendor.example/api/shop-activity/app?cityCode=" + code + "000000", new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObject = JSON.parseObject(response.body());
                JSONArray jsonArray = null;
                if (jsonObject != null) {
                    jsonArray = jsonObject.getJSONArray("data");
                }
                // A null body, a missing data field or an empty array all lead to the dialog
                // instead of a selection.
                if (jsonArray != null && !jsonArray.isEmpty()) {
                    Intent intent = new Intent();
                    intent.putExtra("cityName", name);
                    intent.putExtra("cityCode", code);
                    // Both preference values are written before the result is set, so the choice
                    // is kept even if the caller ignores the result.
                    SpUtils.getInstance().setString("local_app_code", code);
                    SpUtils.getInstance().setString("local_app_city", name);
                    setResult(RESULT_OK, intent);
                    finish();
                    Log.e("PickCityActivity", "onCityClick:" + name);
                } else {
                    // The first callback passed closes this screen without setting a result; the
                    // second does nothing and leaves the list open for another pick.
                    IOTDialog.showTwoBtnDialog(PickCityActivity.this, "提示", "该地区服务正在火速规划中，敬请期待~",
                            "取消","重新选择", () -> {
                                finish();
                            },() -> {
                            });
                }
            }

            @Override
            public void onError(Response<String> response) {
            }
        });
    }

    /**
     * Public, and assigned only in the constructor.
     */
    public AMapLocationListener mLocationListener;

    private String[] premission = new String[]{Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,};

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // The client is stopped and released before the superclass teardown; nulling it makes a
        // repeated call skip this block.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        super.onDestroy();
    }

    /**
     * Returns serial minus its last character when serial contains 县, otherwise obj minus its last
     * character. For example, ("苏州市", "吴江区") gives "苏州" and ("湖州市", "长兴县") gives "长兴". An empty
     * chosen string throws, since the end index becomes -1.
     */
    public static String extractLocation(String obj, String serial) {
        if (serial.contains("县")) {
            return serial.substring(0, serial.length() - 1);
        } else {
            return obj.substring(0, obj.length() - 1);
        }
    }

    /**
     * Orders cities by the first character of their pinyin only, so two cities starting with the
     * same letter compare equal; an empty pinyin makes substring throw.
     */
    private class CityComparator implements Comparator<City> {
        @Override
        public int compare(City lhs, City rhs) {
            String a = lhs.getPinyin().substring(0, 1);
            String b = rhs.getPinyin().substring(0, 1);
            return a.compareTo(b);
        }
    }

}
