/*
 * Lets the user choose a home address by panning an AMap map: each time the camera settles, its
 * center is reverse-geocoded and a pin carrying the resolved address is redrawn at the screen
 * center. Launch extras supply a home id, an old "longitude,latitude" string and the old address,
 * and once the map loads the camera jumps to the old coordinates. A search dialog can move the
 * camera to a picked tip, which triggers the same geocoding path. On confirm, with no home id the
 * city, address and coordinates go back as the activity result; otherwise they are posted to the
 * server, EventBus refresh events are sent and stored preferences are updated when the home is the
 * current one. The map drives the location layer through activate and deactivate, and onPause
 * calls deactivate.
 */
package com.zenvanor.ssy.ui.activity.mine;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.TranslateAnimation;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Tip;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.events.RefreshHomeMessageEvent;
import com.zenvanor.ssy.events.RefreshHouseholdMessageEvent;
import com.zenvanor.ssy.events.RefreshLocationMessageEvent;
import com.zenvanor.ssy.network.http.HttpApi;
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.ui.adapter.PoiAdapter;
import com.zenvanor.ssy.ui.widgets.FeedbackOverLay;
import com.zenvanor.ssy.ui.widgets.LocationTipDialog;
import com.zenvanor.ssy.utils.DimenUtils;
import com.zenvanor.ssy.utils.IOTDialog;
import com.zenvanor.ssy.utils.ScreenShotManager;
import com.zenvanor.ssy.utils.SpUtils;
import com.zenvanor.ssy.utils.StatusBarUtils;
import com.zenvanor.ssy.utils.StringUtils;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import qiu.niorgai.StatusBarCompat;

/**
 * The map calls activate and deactivate through LocationSource; AMapLocationListener receives
 * location fixes; the geocode listener receives reverse-geocode results; the POI listener receives
 * picks from the search dialog.
 */
public class LocationMapActivity extends CheckPermissionsActivity implements LocationSource, AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener, PoiAdapter.OnPoiItemClickListener {
    @BindView(R.id.activity_main)
    LinearLayout activityMain;
    @BindView(R.id.notch_fit_view)
    RelativeLayout notchFitView;
    @BindView(R.id.comm_control_back_btn)
    ImageView commControlBackBtn;
    @BindView(R.id.comm_control_title)
    TextView commControlTitle;
    @BindView(R.id.comm_control_detail_btn)
    TextView commControlDetailBtn;
    @BindView(R.id.tv_search)
    TextView tv_search;//搜索
    /**
     * Created lazily in onResume and started there; onPause stops it.
     */
    ScreenShotManager screenShotManager;
    @BindView(R.id.map)
    MapView map;
    /**
     * The map lifecycle calls (onCreate, onResume, onPause, onSaveInstanceState, onDestroy) and
     * the pixel positioning of the pin all go through this reference.
     */
    private MapView mapView;
    private AMap aMap;
    /*声明 AMapLocationClient 类对象*/
    private AMapLocationClient mlocationClient;
    /*声明 setOnLocationChangedListener对象*/
    private OnLocationChangedListener mListener;
    private ProgressDialog progDialog = null;// 判断地址搜索时的显示
    private Toast mToast;
    private String TAG = "LocationMapActivity";

    private GeocodeSearch geocoderSearch;
    private MarkerOptions markerOptions;
    //屏幕中心Marker
    private Marker locationMarker;
    /**
     * Camera target from the last time panning or zooming finished; geoAddress does nothing while
     * it is null.
     */
    private LatLonPoint searchLatlonPoint;
    //接收上一页传来的数据
    private String homeId; //家庭id
    /**
     * Expected as "longitude,latitude", the same order that saveHomeAddress writes, so
     * "116.39,39.90" gives longitude 116.39 and latitude 39.90.
     */
    private String longitudeLatitude;//老经纬度
    /**
     * City from the last successful reverse geocode with the text from its last "市" onward cut
     * off; saveHomeAddress refuses to save while it is empty.
     */
    private String cityName;//城市名字
    /**
     * Point of the last successful reverse-geocode query, that is, the camera center that was
     * looked up.
     */
    private LatLonPoint homeLatLon;//选中地址精度 维度
    /**
     * init overwrites this from the launch extras; after that each successful reverse geocode
     * replaces it, and it serves as pin snippet, search box text and saved address.
     */
    private String homeFormatAddress = "北京市"; //家庭详细地址
    private LocationTipDialog locationTipDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this comes before
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            StatusBarCompat.translucentStatusBar(this, true);
        } else {
            StatusBarCompat.translucentStatusBar(this);
        }
        StatusBarUtils.changeToLightStatusBar(this);
        setContentView(R.layout.activity_location);
        ButterKnife.bind(this);
        // Kept hidden until a reverse geocode succeeds, so the user cannot confirm without a
        // resolved address and city.
        commControlDetailBtn.setVisibility(View.GONE);
        //获取地图控件引用
        mapView = (MapView) findViewById(R.id.map);
        //在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，实现地图生命周期管理
        mapView.onCreate(savedInstanceState);
        //初始化地图
        init();
        //初始化整个界面
        initView();
    }

    /**
     * geoAddress uses geocoderSearch, so it has to exist before the first camera-finish callback
     * that init registers.
     */
    private void initView() {
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);
        progDialog = new ProgressDialog(this);
        commControlTitle.setText("选择家庭地址");
        locationTipDialog = new LocationTipDialog(this);
        // A pick in the dialog arrives at onPoiItemClick, which moves the camera.
        locationTipDialog.setOnPoiItemClickListener(this);
    }

    /**
     * 初始化AMap对象
     */
    private void init() {
        homeId = getIntent().getStringExtra("homeId");
        longitudeLatitude = StringUtils.parseString(getIntent().getStringExtra("longitudeLatitude"), "");
        homeFormatAddress = StringUtils.parseString(getIntent().getStringExtra("homeAddressold"), "");
        // The map is fetched and configured only once; a repeat call keeps the existing settings.
        if (aMap == null) {
            aMap = mapView.getMap();
            setUpMap();
        }
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // Zero alpha for both stroke and fill hides the accuracy circle around the location dot.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
            }
            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // Every settled pan, zoom or programmatic move ends here, so every camera stop
                // starts a new reverse geocode of the screen center.
                searchLatlonPoint = new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude);
                geoAddress();
            }
        });
        // Waits 500 ms after the map has loaded before jumping to the old position.
        aMap.setOnMapLoadedListener(() -> new Handler().postDelayed(() -> {
            // 判断老的经纬度是否存在，存在则移动到该位置
            String[] split = longitudeLatitude.split(",");
            // Only an exact two-part value moves the camera; an empty string splits into one part
            // and the camera stays where it is.
            if (split.length == 2) {
                try {
                    double lon = Double.parseDouble(split[0]);
                    double lat = Double.parseDouble(split[1]);
                    // Latitude comes first in LatLng although the stored text puts longitude
                    // first; zoom is 16, and this move then fires the camera-finish geocode of the
                    // old spot.
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lon), 16));
                } catch (Exception e) {
                    // A part that does not parse as a number leaves the camera unmoved.
                    return;
                }

            }
        }, 500));
    }
    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        aMap.getUiSettings().setZoomControlsEnabled(false);// 不显示缩放按钮
        // Makes the map call this activity's activate and deactivate.
        aMap.setLocationSource(this);// 设置定位监听
        aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
        // Enabling the location layer is what makes the map call activate.
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
    }
    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView.onResume ()，实现地图生命周期管理
        mapView.onResume();

        if (null == screenShotManager) {
            screenShotManager = ScreenShotManager.newInstance(this);
        }
        // The listener is set again on each resume; a detected screenshot opens the feedback
        // overlay with the image path.
        screenShotManager.setListener(imagePath -> {
            FeedbackOverLay.skip(this, imagePath, true);
            // Zero animation resources launch the overlay with no transition.
            overridePendingTransition(0, 0);
        });
        // 开始监听截屏
        screenShotManager.startListen();
    }
    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView.onPause ()，实现地图生命周期管理
        mapView.onPause();
        // Drops the location client on every pause; the map calls activate again later, which
        // builds a fresh client.
        deactivate();
        if (screenShotManager != null) {
            // 停止监听截屏
            screenShotManager.stopListen();
        }
    }
    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，实现地图生命周期管理
        mapView.onSaveInstanceState(outState);
    }
    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        mapView.onDestroy();
        // After onPause's deactivate this is usually already null, so the guard avoids a null
        // call.
        if (null != mlocationClient) {
            mlocationClient.onDestroy();
        }
    }

    /**
     * 定位成功后回调函数
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Fixes that arrive after deactivate, or null fixes, are ignored.
        if (mListener != null && aMapLocation != null) {
            if (aMapLocation != null
                    && aMapLocation.getErrorCode() == 0) {
                // Error code 0 means a valid fix, which is handed to the map to draw the location
                // dot.
                mListener.onLocationChanged(aMapLocation);// 显示系统小蓝点
                LatLng sydney = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                Log.i("MY", "onRegeocodeSearched+onLocationChanged" + sydney.latitude + "_____" + sydney.longitude);
            } else {
                String errText = "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo();
                Log.e("AmapErr", errText);
                // For error code 12 the user gets the same location-service dialog that activate
                // shows; every other failure is only logged.
                if (aMapLocation.getErrorCode() == 12) {
                    IOTDialog.showOneBtnDialog(this, "提示", "定位服务未开启，请开启定位服务，以便获取网络信息。", "我知道了", () -> {
                    });
                }
            }
        }
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        // The dialog is only a notice; activation goes on even when both providers are off.
        if (!isLocServiceEnable(this)) {
            IOTDialog.showOneBtnDialog(this, "提示", "定位服务未开启，请开启定位服务，以便获取网络信息。", "我知道了", () -> {

            });
        }
        mListener = listener;
        // A client is built only when none exists; deactivate sets it back to null, so each
        // activate after a pause starts a new one-shot request.
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置为单次、高精度定位模式
            mLocationOption.setOnceLocation(true);
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            // 在单次定位情况下，定位无论成功与否，都无需调用stopLocation()方法移除请求，定位sdk内部会移除
            mlocationClient.startLocation();
        }
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // Clearing the listener first makes any fix that still arrives be ignored by
        // onLocationChanged.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    /**
     * 判断定位服务是否开启
     *
     * @param context
     * @return true 表示开启
     */
    public boolean isLocServiceEnable(Context context) {
        LocationManager locationManager
                = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager
                .isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // True when either the GPS or the network provider is enabled.
        return gps || network;
    }

    //经纬度转地址
    public void geoAddress() {
        if (searchLatlonPoint != null) {
            // Looks within 200 m of the point in the map's own coordinate system.
            RegeocodeQuery query = new RegeocodeQuery(searchLatlonPoint, 200, GeocodeSearch.AMAP);// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
            // Asynchronous; the result arrives in onRegeocodeSearched, which redraws the pin.
            geocoderSearch.getFromLocationAsyn(query);
            // Removing the old pin first keeps a single pin on the map.
            if (locationMarker != null) {
                locationMarker.remove();
            }
            markerOptions = new MarkerOptions().anchor(0.5f, 0.5f).icon(
                    BitmapDescriptorFactory.fromResource(R.drawable.purple_pin)).snippet(homeFormatAddress);
            locationMarker = aMap.addMarker(markerOptions);
            //设置当前地图的屏幕坐标用屏幕中心点和移动距离指定
            locationMarker.setPositionByPixels(mapView.getWidth() / 2, mapView.getHeight() / 2);

            // A z-index of 1 keeps the pin above overlays left at a lower z-index.
            locationMarker.setZIndex(1);

            // Shows the snippet above the pin at once.
            locationMarker.showInfoWindow();

        }
    }

    //经纬度转地址的结果
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        //显示解析后的地址，这里可以换自己的UI内容
        dismissDialog();
        // Any other result code only shows a toast with that code and leaves the previous address,
        // city and point in place.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                // Takes the queried point rather than a point from the address, so the saved
                // coordinates are exactly the camera center that was looked up.
                homeLatLon = result.getRegeocodeQuery().getPoint();
                commControlDetailBtn.setVisibility(View.VISIBLE);//校正成功显示
                cityName = result.getRegeocodeAddress().getCity();
                // 城市名不以"市"结尾时（如自治州）保持原样
                if (cityName != null && cityName.contains("市")) {
                    // Cuts from the last "市", so "北京市" becomes "北京".
                    cityName = cityName.substring(0, cityName.lastIndexOf("市"));
                }
                // The saved address joins city, district, township, street number and building
                // with no separators.
                homeFormatAddress = result.getRegeocodeAddress().getCity() +
                        result.getRegeocodeAddress().getDistrict() +
                        result.getRegeocodeAddress().getTownship() +
                        result.getRegeocodeAddress().getStreetNumber().getNumber() +
                        result.getRegeocodeAddress().getBuilding();

                // Used only in the log line below.
                String address = result.getRegeocodeAddress().getProvince() +
                        result.getRegeocodeAddress().getCity() +
                        result.getRegeocodeAddress().getBuilding();
                Log.e(TAG, "onRegeocodeSearched: " + address + "--------______" + homeFormatAddress);
                Log.e(TAG, "onRegeocodeSearched: cityName" + cityName);
                // Read only for logging; the saved coordinates come from homeLatLon.
                CameraPosition cameraPosition = aMap.getCameraPosition();
                LatLng target = cameraPosition.target;
                Log.e(TAG, "onRegeocodeSearched: " + target.longitude + "--------______" + target.latitude);
                // The search box shows the resolved address.
                tv_search.setText(homeFormatAddress);
                if (locationMarker != null) {
                    locationMarker.remove();
                }
                // The pin is rebuilt so that its info window shows the newly resolved address
                // instead of the earlier snippet.
                markerOptions = new MarkerOptions().anchor(0.5f, 0.5f).icon(
                        BitmapDescriptorFactory.fromResource(R.drawable.purple_pin)).snippet(homeFormatAddress);
                locationMarker = aMap.addMarker(markerOptions);
                //设置当前地图的屏幕坐标用屏幕中心点和移动距离指定
                locationMarker.setPositionByPixels(mapView.getWidth() / 2, mapView.getHeight() / 2);

                locationMarker.setZIndex(1);

                locationMarker.showInfoWindow();
            }
        } else {
            Toast.makeText(this, "error code is " + rCode, Toast.LENGTH_SHORT).show();
        }
    }

    //地址转经纬度的结果
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
        //解析result获取坐标信息

        GeocodeAddress result = geocodeResult.getGeocodeAddressList().get(0);
        // Only the formatted address of the first match is logged; nothing else in the activity
        // changes.
        String address = result.getFormatAddress();
        Log.e(TAG, "onRegeocodeSearched: onGeocodeSearched" + address + "--------______" + address);
    }

    /**
     * Safe to call when the dialog is not showing.
     */
    public void dismissDialog() {
        if (progDialog != null) {
            progDialog.dismiss();
        }
    }

    /**
     * Starts the picker for a result; the caller gets the data that saveHomeAddress passes to
     * setResult under this request code.
     */
    public static void skipActivity(Activity activity, com.alibaba.fastjson.JSONObject addrdess, int addressRequestCode, String homeId, String longitudeLatitude,String addrdess_fromat) {
        if (activity != null) {
            Intent intent = new Intent(activity, LocationMapActivity.class);
            intent.putExtra("data", JSON.toJSONString(addrdess));
            intent.putExtra("requestCode", addressRequestCode);
            intent.putExtra("homeId", homeId);
            intent.putExtra("longitudeLatitude", longitudeLatitude);
            intent.putExtra("homeAddressold", addrdess_fromat);
            activity.startActivityForResult(intent, addressRequestCode);
        }
    }

    /**
     * Plain start, so the caller gets no activity result from saveHomeAddress.
     */
    public static void skipActivity(Activity activity, com.alibaba.fastjson.JSONObject addrdess, String homeId, String longitudeLatitude,String addrdess_fromat) {
        if (activity != null) {
            Intent intent = new Intent(activity, LocationMapActivity.class);
            intent.putExtra("data", JSON.toJSONString(addrdess));
            intent.putExtra("homeId", homeId);
            intent.putExtra("longitudeLatitude", longitudeLatitude);
            intent.putExtra("homeAddressold", addrdess_fromat);
            activity.startActivity(intent);
        }
    }

    //屏幕中心Marker可动效
    public void startJumpAnimation() {
        // Does nothing but log when no pin has been drawn yet.
        if (locationMarker != null) {
            //根据屏幕距离计算需要移动的目标点
            final LatLng latLng = locationMarker.getPosition();
            Point point = aMap.getProjection().toScreenLocation(latLng);
            // Screen y grows downward, so subtracting 125 dp gives a point above the pin, which is
            // then turned back into map coordinates.
            point.y -= DimenUtils.dip2px(this, 125);
            LatLng target = aMap.getProjection().fromScreenLocation(point);
            //使用TranslateAnimation,填写一个需要移动的目标点
            Animation animation = new TranslateAnimation(target);
            // The curve starts and ends at 0 and peaks at 0.5 halfway, so the pin rises toward the
            // target and falls back: input 0 gives 0, 0.25 gives 0.375, 0.5 gives 0.5, 0.75 gives
            // about 0.067, and 1 gives 0.
            animation.setInterpolator(new Interpolator() {
                @Override
                public float getInterpolation(float input) {
                    // 模拟重加速度的interpolator
                    if (input <= 0.5) {
                        return (float) (0.5f - 2 * (0.5 - input) * (0.5 - input));
                    } else {
                        return (float) (0.5f - Math.sqrt((input - 0.5f) * (1.5f - input)));
                    }
                }
            });
            //整个移动所需要的时间
            animation.setDuration(600);
            //设置动画
            locationMarker.setAnimation(animation);
            //开始动画
            locationMarker.startAnimation();
        } else {
            Log.e("ama", "screenMarker is null");
        }

    }

    @OnClick({R.id.comm_control_back_btn, R.id.comm_control_detail_btn, R.id.tv_search,R.id.fl_location})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.comm_control_back_btn:
                finish();
                break;
            // Visible only after a successful reverse geocode.
            case R.id.comm_control_detail_btn:
                saveHomeAddress();
                break;
            // The dialog gets the current city and the old coordinates before it opens.
            case R.id.tv_search:
                locationTipDialog.setCityName(cityName);
                locationTipDialog.setLongitudeLatitude(longitudeLatitude);
                locationTipDialog.show();
                break;
            default:
                break;
        }
    }
    /*
    * 地址保存
    * */
    private void saveHomeAddress() {
        // Needs a successful reverse geocode, because both values are only set in
        // onRegeocodeSearched.
        if (TextUtils.isEmpty(cityName) || homeLatLon == null) {
            showCenterToast("保存家庭失败");
            return;
        }
        double longitude = 0;
        double latitude = 0;
        if (homeLatLon != null) {
            latitude =homeLatLon.getLatitude();
            longitude=homeLatLon.getLongitude();
        }
        /*
        *新增编辑homeId为空
        * */
        if (TextUtils.isEmpty(homeId)) {
            Intent intent = new Intent();
            intent.putExtra("cityName", cityName);
            intent.putExtra("address_request_code", homeFormatAddress);
            intent.putExtra("address_homeLat_code",latitude+"");
            intent.putExtra("address_homeLon_code", longitude + "");
            setResult(RESULT_OK, intent);
            finish();
            return;
        }
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("homeId", homeId);
        paramsMap.put("homeLocation", homeFormatAddress); // 家庭所在位置
        paramsMap.put("cityName", cityName);//城市名字
        // Coordinates are sent only when both are non-zero, in the same "longitude,latitude" order
        // that init parses.
        if (0 != latitude && 0 != longitude) {
            paramsMap.put("longitudeLatitude", longitude + "," + latitude);
        }
        // The login uuid is read from stored preferences.
        paramsMap.put("uuid", SpUtils.getInstance(this).getString("login_uuid_key", null));//token
        // These copies exist because the callback can only capture effectively final locals, and
        // longitude and latitude are reassigned above.
        double finalLongitude = longitude;
        double finalLatitude = latitude;
        HttpApi.post(this, "https://iot.app.example/api/home/updateHomeInfo", paramsMap, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                JSONObject jsonObject = JSON.parseObject(body);
                // A body that does not parse to an object is dropped silently, and the screen
                // stays open.
                if (jsonObject == null) {
                    return;
                }
                int code = jsonObject.getIntValue("code");
                // Any code other than 200 shows the server message and keeps the screen open so
                // the user can retry.
                if (code != 200) {
                    String message = jsonObject.getString("message");
                    showCenterToast(message);
                    return;
                }
                //跟新UI
                EventBus.getDefault().post(new RefreshLocationMessageEvent(finalLongitude + "," + finalLatitude, homeFormatAddress, cityName));
                Intent intent = new Intent();
                intent.putExtra("address_request_code", homeFormatAddress);
                setResult(RESULT_OK, intent);
                // 当前家庭则跟新本地家庭信息
                if (homeId.equals(SpUtils.getInstance().getInt("home_id_key", -1) + "")) {
                    SpUtils.getInstance(LocationMapActivity.this).setString("home_address", homeFormatAddress);
                    SpUtils.getInstance().setString("home_city_name", cityName);
                    // The local copy of the current home's address, city and coordinates is
                    // updated before the household and home screens are told to refresh.
                    SpUtils.getInstance().setString("home_longitude", finalLongitude + "," + finalLatitude);//经纬度
                    EventBus.getDefault().post(new RefreshHouseholdMessageEvent());
                    EventBus.getDefault().post(new RefreshHomeMessageEvent(0));
                }
                finish();
            }

            @Override
            public void onError(Response<String> response) {
                // A network failure keeps the screen open and leaves the chosen address in place.
                showCenterToast("网络错误");
            }
        });
    }

    /**
     * 居中显示
     *
     * @param text
     */
    public void showCenterToast(String text) {
        // Short duration by default.
        showCenterToast(text, Toast.LENGTH_SHORT);
    }

    public void showCenterToast(String text, int type) {
        if (null == mToast) {
            // One toast is reused for each message, built on the application context so it does
            // not reference this activity.
            mToast = new Toast(getApplicationContext());
        }
        mToast.setDuration(type);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        LayoutInflater inflater = getLayoutInflater();
        // A new view is inflated on each call and set on the reused toast.
        View view = inflater.inflate(R.layout.toast, null);
        TextView textTv = (TextView) view.findViewById(R.id.toast_text);
        textTv.setText(text);
        mToast.setView(view);
        mToast.show();
    }

    @Override
    public void onPoiItemClick(Tip tip) {
        // The dialog closes first; the camera move then fires the camera-finish callback, so the
        // picked spot is reverse-geocoded like a manual pan.
        locationTipDialog.dismiss();
        double lon = tip.getPoint().getLongitude();
        double lat = tip.getPoint().getLatitude();
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat,lon), 16));
    }
}
