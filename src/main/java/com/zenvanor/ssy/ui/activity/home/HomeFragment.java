/*
 * Drives the home screen: it loads the user's homes, keeps one selected, and shows an all-devices
 * page plus one page per room in a pager tied to a tab strip. requestHomes fetches the homes and
 * picks the stored home or the first one. setCurrentSelectedHome writes that home's values to
 * preferences, then getRoomInfo loads environment data, rooms and devices. setRoomData rebuilds
 * the pages and tabs, and setHomeAllDevices caches devices, stores gateway keys and notifies every
 * attached page. EventBus events trigger reloads or are forwarded to the pages, and reloads
 * requested while hidden are deferred through IApplication.isNeedRefreshHome.
 */
package com.zenvanor.ssy.ui.activity.home;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Parcelable;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.ams.common.global.AmsGlobalHolder;
import com.alibaba.sdk.android.push.common.util.NetworkUtils;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.zenvanor.ssy.IApplication;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.cache.DeviceStateCache;
import com.zenvanor.ssy.constant.DevType;
import com.zenvanor.ssy.events.NetworkChangeEvent;
import com.zenvanor.ssy.events.RefreshDeviceMessageEvent;
import com.zenvanor.ssy.events.RefreshFloorHeat;
import com.zenvanor.ssy.events.RefreshHomeMessageEvent;
import com.zenvanor.ssy.events.RefreshSceneMineMessageEvent;
import com.zenvanor.ssy.events.RefreshSceneRecmdMessageEvent;
import com.zenvanor.ssy.events.RefreshSceneRecordMessageEvent;
import com.zenvanor.ssy.events.UserEnvironmentChangeEvent;
import com.zenvanor.ssy.events.mqtt.DeviceReportMessageEvent;
import com.zenvanor.ssy.network.http.HttpApi;
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.network.mqtt.MqttApp;
import com.zenvanor.ssy.network.mqtt.bean.MhsProtocolBO;
import com.zenvanor.ssy.network.mqtt.bean.MqttCommonInfos;
import com.zenvanor.ssy.network.presenter.Presenter;
import com.zenvanor.ssy.ui.activity.MainActivity;
import com.zenvanor.ssy.ui.activity.SpeechHelperActivity;
import com.zenvanor.ssy.ui.activity.device.add.AddDeviceActivity;
import com.zenvanor.ssy.ui.activity.mine.HouseholdManageActivity;
import com.zenvanor.ssy.ui.activity.room.RoomManageActivity;
import com.zenvanor.ssy.ui.adapter.HomeListAdapter;
import com.zenvanor.ssy.ui.base.BaseFragment;
import com.zenvanor.ssy.ui.base.HomeChildFragment;
import com.zenvanor.ssy.utils.DimenUtils;
import com.zenvanor.ssy.utils.IOTDialog;
import com.zenvanor.ssy.utils.SpUtils;
import com.zenvanor.ssy.utils.StringUtils;
import com.zenvanor.ssy.utils.TimeUtils;
import com.liang.jtab.indicator.JIndicator;
import com.liang.jtab.listener.OnTabSelectedListener;
import com.liang.jtab.view.TabView;
import com.liang.widget.JTabLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import razerdp.basepopup.BasePopupWindow;
import razerdp.basepopup.QuickPopupBuilder;
import razerdp.basepopup.QuickPopupConfig;
import razerdp.widget.QuickPopup;

/**
 * @FileName: HomeFragment.java
 * @Description: 首页Fragment(房间、设备)
 */
public class HomeFragment extends BaseFragment {
    private static final String TAG = "HomeFragment";

    @BindView(R.id.titlebar_home_name_text)
    TextView titlebarHomeNameText;
    @BindView(R.id.titlebar_home_name_arrow)
    ImageView titlebarHomeNameArrow;
    @BindView(R.id.titlebar_home_name_btn)
    LinearLayout titlebarHomeNameBtn;
    @BindView(R.id.tab_home_rooms)
    JTabLayout tab_home_rooms;
    @BindView(R.id.vp_home_room)
    ViewPager vp_home_room;
    @BindView(R.id.tv_no_net)
    TextView tv_no_net;


    /**
     * Homes from the last successful load. The popup's HomeListAdapter is built over this same
     * list instance, so the list is cleared and refilled in place rather than replaced, and
     * notifyDataSetChanged follows.
     */
    private List<JSONObject> mHomes = new ArrayList<>();
    /**
     * Rooms of the selected home, replaced wholesale by setRoomData. The room at index i is shown
     * on pager page i + 1, because page 0 is the all-devices page.
     */
    private List<JSONObject> mRooms = new ArrayList<>();
    /**
     * Pager pages in order: index 0 is the HomeALLDeviceFragment and index i + 1 is the
     * HomeRoomFragment for mRooms[i]. Every entry is cast to HomeChildFragment when events are
     * forwarded, so each page must implement it.
     */
    List<Fragment> fragments = new ArrayList<>();
    private HomeListAdapter mHomeListAdapter;
    private OnTabSelectedListener onTabSelectedListener;
    /**
     * Room id of the selected pager page, or -1 while page 0 is shown. setRoomData uses it to
     * reopen the same room after a reload, and the background setters ignore calls for any other
     * room.
     */
    private int lastRoomId = -1;
    /**
     * Taken from the selected home's cityName and handed to each room page through
     * setLongitudeLatitude.
     */
    private String cityName;//房间集成接口所需城市信息
    @BindView(R.id.iv_home_more_room)
    ImageView iv_home_more_room;
    @BindView(R.id.add_dev)
    ImageView add_dev;
    @BindView(R.id.yuyin)
    ImageView yuyin;
    @BindView(R.id.home_notch_fit_view)
    LinearLayout homeNotchFitView;

    /**
     * Last value passed to onFragmentVisibleChanged and returned by isHomeVisible. It is separate
     * from Fragment.isVisible(), which onRefreshHomeInfo calls.
     */
    private boolean isVisible;

    public boolean isHomeVisible() {
        return isVisible;
    }

    @Override
    protected void initialize() {
        mHomeListAdapter = new HomeListAdapter(getContext(), mHomes, R.layout.home_popup_item);
        // Indicator and tab padding sizes are given in dp and converted to pixels for the current
        // screen density.
        tab_home_rooms.setIndicator(new JIndicator()
                .setColor(Color.WHITE)
                .setRadius(DimenUtils.dip2px(getContext(), 2))
                .setWidth(DimenUtils.dip2px(getContext(), 10))
                .setHeight(DimenUtils.dip2px(getContext(), 4)));
        tab_home_rooms.setTabPadding(DimenUtils.dip2px(getContext(), 13), 0, DimenUtils.dip2px(getContext(), 13), 0);
        // A tab tap moves the pager, and the pager listener below moves the tab back. The position
        // check stops a tap on the tab already shown from setting the pager again.
        onTabSelectedListener = new OnTabSelectedListener() {
            @Override
            public void onTabReselected(int position) {

            }

            @Override
            public void onTabSelected(int position) {
                if (position != vp_home_room.getCurrentItem())
                    vp_home_room.setCurrentItem(position);
            }
        };
        vp_home_room.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.i("追踪", "onPageSelected");
                // Keeps the tab strip in step when the page is changed by swiping.
                tab_home_rooms.setCurrentItem(position);
                // Page 0 is the all-devices page and has no room, so the background goes back to
                // the default. The call with -1 passes the guard in setHomeDefaultBg because
                // lastRoomId was just set to -1.
                if (position == 0) {
                    lastRoomId = -1;
                    setHomeDefaultBg(-1);
                } else {
                    // Pages after 0 are offset by one from mRooms, so page 2 reads mRooms[1]. Each
                    // attached page is then asked to redraw its environment area; pages not yet
                    // attached are skipped.
                    lastRoomId = mRooms.get(position - 1).getIntValue("roomId");
                    for (Fragment fragment : fragments) {
                        HomeChildFragment childFragment = (HomeChildFragment) fragment;
                        if (fragment.isAdded()) {
                            childFragment.updateEnvLayout();
                        }
                    }

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // The no-network banner is set from the current state once here; networkChange keeps it
        // updated afterwards.
        if (!NetworkUtils.isNetworkAvailabe(getContext())) {
            tv_no_net.setVisibility(View.VISIBLE);
        } else {
            tv_no_net.setVisibility(View.GONE);
        }

        //账号绑定device
        String replace = getUUID().replace("-", "");
        // Binds the push account to the user's UUID with its dashes removed. The callback argument
        // is null, so the result of the binding is not observed.
        PushServiceFactory.getCloudPushService().bindAccount(replace, null);
    }

    public HomeFragment() {
        // Required empty public constructor
    }

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_home;
    }

    @Override
    protected View getNotchFitView() {
        return homeNotchFitView;
    }

    @Override
    protected void onFragmentVisibleChanged(boolean isVisible) {
        this.isVisible = isVisible;
        Log.e(TAG, "onFragmentVisibleChanged: " + isVisible);
        // A reload requested while the fragment was hidden runs when it becomes visible. The flag
        // is cleared so that onResume does not load the homes a second time.
        if (isVisible) {
            if (IApplication.isNeedRefreshHome) {
                requestHomes(true);
                IApplication.isNeedRefreshHome = false;
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Same deferred reload as in onFragmentVisibleChanged, for the case where the fragment is
        // resumed.
        if (IApplication.isNeedRefreshHome) {
            requestHomes(true);
            IApplication.isNeedRefreshHome = false;
        }
    }

    @Override
    protected void onFragmentFirstVisible() {
        // Registers with EventBus only when no subscriber for RefreshHomeMessageEvent exists yet,
        // so registration is not attempted twice. The homes are then loaded for the first time.
        if (!EventBus.getDefault().hasSubscriberForEvent(RefreshHomeMessageEvent.class)) {
            EventBus.getDefault().register(this);
        }
        requestHomes(true);
    }


    @OnClick({R.id.titlebar_home_name_btn, R.id.titlebar_home_name_arrow, R.id.add_dev, R.id.iv_home_more_room, R.id.yuyin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_home_more_room:
                RoomManageActivity.skipActivity(getActivity());
                break;
            case R.id.add_dev:
                // Adding devices is limited to the owner of the current home, as set by
                // setCurrentSelectedHome; other users get a toast instead.
                if (!getIsManager()) {
                    showBottomToast("无操作权限,请联系管理员");
                } else {
                    AddDeviceActivity.skipActivity(getActivity());
                }
                break;
            case R.id.titlebar_home_name_arrow:
            case R.id.titlebar_home_name_btn:
                // The home switcher does nothing when the user has no home or the device is
                // offline.
                if ((IApplication.isNoDefaultHome || !NetworkUtils.isNetworkAvailabe(IApplication.APP_CONTEXT))) {
                    return;
                }
                // The arrow points up while the popup is open. Both the dismiss listener and an
                // item click turn it back down.
                titlebarHomeNameArrow.setImageResource(R.mipmap.ic_arrow_white_top);
                QuickPopup popup = QuickPopupBuilder.with(mContext)
                        .contentView(R.layout.home_popup_list)
                        .config(new QuickPopupConfig()
                                .gravity(Gravity.LEFT | Gravity.BOTTOM))
                        .show(titlebarHomeNameBtn);


                //设置弹框偏移量
                popup.setOffsetX(popup.getContentView().getMeasuredWidth());
                // Shifts the popup sideways by the measured width of its content view.
                popup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        titlebarHomeNameArrow.setImageResource(R.mipmap.ic_arrow_white_bottom);
                    }
                });
                ListView homeList = popup.getContentView().findViewById(R.id.home_list);
                //家庭管理
                TextView tvMamage = popup.getContentView().findViewById(R.id.tv_home_manager);
                tvMamage.setOnClickListener(v -> {
                    HouseholdManageActivity.skipActivity(getActivity());
                    popup.dismiss();
                });
                // The list reuses mHomeListAdapter, so it shows the homes from the last
                // requestHomes and marks the home passed to setCurrentSelectedData.
                homeList.setAdapter(mHomeListAdapter);
                homeList.setOnItemClickListener((parent, view1, position, id) -> {
                    popup.dismiss();
                    titlebarHomeNameArrow.setImageResource(R.mipmap.ic_arrow_white_bottom);

                    JSONObject object = (JSONObject) parent.getItemAtPosition(position);

                    // Choosing the home that is already selected only redraws its title, adding
                    // the shared suffix when role is not 0. Any other choice goes through
                    // setCurrentSelectedHome, which saves the home and reloads its rooms and
                    // devices.
                    if (object != null && object.getIntValue("homeId") == getHomeId()) {
                        String homeName = object.getString("homeName");
                        int type = object.getIntValue("role");
                        String title = homeName;
                        //0 表示业主
                        if (type != 0) {
                            //家庭分享
                            title = homeName + "(分享)";

                        }
                        titlebarHomeNameText.setText(title);
                        return;
                    }
                    setCurrentSelectedHome(position, true);
                });

                break;
            // Voice input needs RECORD_AUDIO. If it is granted, the speech screen opens; if it is
            // denied, a dialog offers the app's settings page. The permission is not requested at
            // runtime here.
            case R.id.yuyin:
                // 检查该权限是否已经获取
                int i = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO);
                // 权限是否已经 授权 GRANTED---授权  DINIED---拒绝
                if (i == PackageManager.PERMISSION_GRANTED) {
                    SpeechHelperActivity.skip(getActivity());
                } else if (i == PackageManager.PERMISSION_DENIED) {
                    showMissingPermissionDialog();
                }
                break;
        }
    }

    private void showMissingPermissionDialog() {
        // The first action (cancel) does nothing; the second opens the app's settings page.
        IOTDialog.showTwoBtnDialog(getContext(),
                "提示",
                "录音服务未开启，请到系统设置-隐私-录音服务中开启服务并允许【舒适云】访问，以便使用录音功能。",
                "取消",
                "去设置",
                () -> {

                },
                () -> {
                    startAppSettings();
                });
    }

    private void startAppSettings() {
        // Opens the system details page for this app's package, where the user can grant the
        // recording permission.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + AmsGlobalHolder.getPackageName()));
        startActivity(intent);
    }

    /**
     * Number of consecutive failed home requests in the current retry run; requestHomes resets it
     * when a run ends.
     */
    private int reCount = 0;

    /**
     * Loads the user's homes and selects one. With refresh true a loading indicator is shown and
     * later dismissed in the callback. Exceptions thrown while the request is being issued are
     * caught and printed.
     */
    public void requestHomes(boolean refresh) {
        try {
            if (refresh) showLoading(getContext());

            Presenter.getInstance().requestHomes(this, getUUID(), (ok, list) -> {
                // A failed call retries up to five times. reCount is reset once a request ends, so
                // the limit counts consecutive failures. A failure after that shows the cached
                // homes, or keeps the current data when none are cached; a null or empty list from
                // the cloud takes the no-home branch.
                if (!ok && reCount < 5) {
                    reCount += 1;
                    requestHomes(true);
                    return;
                }
                reCount = 0;
                dismissLoading();
                // A failed request with nothing cached stops here, so the previous homes, rooms
                // and title stay on screen.
                if (!ok && (list == null || list.isEmpty())) return;
                mHomes.clear();
                if (list != null && list.size() != 0) {
                    IApplication.isNoDefaultHome = false;
                    mHomes.addAll(list);
                    mHomeListAdapter.notifyDataSetChanged();
                    tab_home_rooms.setVisibility(View.VISIBLE);
                    // The switcher arrow only appears when there is more than one home to choose
                    // from.
                    titlebarHomeNameArrow.setVisibility(list.size() > 1 ? View.VISIBLE : View.GONE);

                    //上次选择过的家庭
                    int position = 0;
                    // Reselects the home stored earlier. The loop finds its index, and position
                    // stays 0 (the first home) when that home is no longer in the list. For
                    // example, homes with ids [3, 8] and a stored id of 8 give position 1. A null
                    // entry counts as home id 0.
                    int homeId = getHomeId();
                    for (int i = 0; i < mHomes.size(); i++) {
                        JSONObject object = mHomes.get(i);
                        int home_id = object != null ? object.getIntValue("homeId") : 0;
                        if (home_id == homeId) {
                            position = i;
                            break;
                        }

                    }
                    setCurrentSelectedHome(position, refresh);
                } else {
                    // With no homes, the user is treated as manager, the home switcher and room
                    // tabs are hidden, and the stored home values and device cache are cleared.
                    // setRoomData then builds only the all-devices page.
                    IApplication.setManager(true);
                    IApplication.isNoDefaultHome = true;
                    titlebarHomeNameArrow.setVisibility(View.GONE);
                    titlebarHomeNameText.setText("我的家");
                    iv_home_more_room.setVisibility(View.GONE);
                    tab_home_rooms.setVisibility(View.GONE);
                    SpUtils.getInstance(getContext()).remove("home_name_key");
                    SpUtils.getInstance(getContext()).remove("home_mode_type");
                    SpUtils.getInstance(getContext()).remove("home_city_name");
                    SpUtils.getInstance(getContext()).remove("home_id_key");
                    DeviceStateCache.getInstance().clearDeviceListCache();
                    setRoomData(new ArrayList<>());
                }


            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Makes mHomes[position] the current home. It reports the choice to the server through
     * saveCurrentHome, writes the home's name, id, mode, city, address and coordinates to
     * preferences, and sets the owner flag from role (0 means owner). It then refreshes the widget
     * and loads the home's rooms and devices. position must be a valid index into mHomes, and
     * refresh is not read here.
     */
    private void setCurrentSelectedHome(int position, boolean refresh) {
        //切换家庭之前，先将现在的家庭N+1键设备极速移除
        SpUtils.getInstance(getActivity()).remove("lkm_iot_id_key");
        // The previous home's gateway keys are removed first, so none of them remain when the new
        // home has no gateway; setHomeAllDevices writes them again when gateways exist.
        SpUtils.getInstance(getActivity()).remove("lkm_iot_id_key_state");
        SpUtils.getInstance(getActivity()).remove("ljk_iot_id_key");
        SpUtils.getInstance(getActivity()).remove("ljk_iot_id_key_state");
        SpUtils.getInstance(getActivity()).remove("iot_id_key");
        SpUtils.getInstance(getActivity()).remove("iot_id_key_state");

        JSONObject object = mHomes.get(position);
        String homeName = object != null ? object.getString("homeName") : "";
        // A missing location or coordinate value becomes an empty string, while a missing name or
        // city stays null.
        String homeLocation = object != null ? object.getString("homeLocation") == null ? "" : object.getString("homeLocation") : "";
        String longitudeLatitude = object != null ? object.getString("longitudeLatitude") == null ? "" : object.getString("longitudeLatitude") : "";

        cityName = object != null ? object.getString("cityName") : "";
        int homeId = object != null ? object.getIntValue("homeId") : 0;
        int type = object != null ? object.getIntValue("role") : 0;
        int modeType = object != null ? object.getIntValue("modeType") : 0;
        Presenter.getInstance().saveCurrentHome(this, getUUID(), homeId);
        SpUtils.getInstance(getContext()).setString("home_address", homeLocation);
        String title = homeName;
        //0 表示业主
        if (type != 0) {
            //家庭分享
            title = homeName + "(分享)";

        }

        titlebarHomeNameText.setText(title);
        // Marks this home as selected in the popup list.
        mHomeListAdapter.setCurrentSelectedData(object);

        SpUtils.getInstance(getContext()).setInt("home_id_key", homeId);
        //更改是否为业主的标识
        SpUtils.getInstance(getContext()).setBoolean("is_manager", type == 0);
        //是否业主共享
        IApplication.setManager(type == 0);

        // Only owners see the add-device and room-management buttons; both follow the manager flag
        // that was just set.
        add_dev.setVisibility(IApplication.isManager() ? View.VISIBLE : View.GONE);
        iv_home_more_room.setVisibility(IApplication.isManager() ? View.VISIBLE : View.GONE);

        SpUtils.getInstance(getContext()).setString("home_name_key", homeName);
        SpUtils.getInstance(getContext()).setInt("home_mode_type", modeType);
        SpUtils.getInstance(getContext()).setString("home_city_name", cityName);
        SpUtils.getInstance(getContext()).setString("home_longitude", longitudeLatitude);
        refreshWidget();
        // Runs last, after home_id_key has been written, because it builds its request from
        // getHomeId().
        getRoomInfo();

    }

    /**
     * Fetches every device of homeId and applies the list through setHomeAllDevices, passing
     * refresh through unchanged.
     */
    public void requestHomeAllDevices(int homeId, boolean refresh) {
        Presenter.getInstance().requestAllDevices(getActivity(), homeId, (ok, list) -> {
            // A failure without a cached list keeps the current devices and gateway keys.
            if (!ok && list == null) return;
            setHomeAllDevices(list, refresh);
        });

    }


    /**
     * Caches the full device list, stores the gateway keys, then notifies the pages. A null result
     * from filterGateways means the home has no gateway, so the keys are removed and the
     * background is reset to the default.
     */
    public void setHomeAllDevices(List<JSONObject> list, boolean refresh) {
        List<JSONObject> ncObjects = Presenter.getInstance().filterGateways(list);
        //cache
        DeviceStateCache.getInstance().setDevListCache(list);

        if (ncObjects == null) {
            //没有网关设备，舒适系统
            SpUtils.getInstance(getActivity()).remove("lkm_iot_id_key");
            SpUtils.getInstance(getActivity()).remove("lkm_iot_id_key_state");
            SpUtils.getInstance(getActivity()).remove("ljk_iot_id_key");
            SpUtils.getInstance(getActivity()).remove("ljk_iot_id_key_state");
            SpUtils.getInstance(getActivity()).remove("iot_id_key");
            SpUtils.getInstance(getActivity()).remove("iot_id_key_state");
            if (getActivity() != null) {
                ((MainActivity) getActivity()).setBackground(R.mipmap.home_bg_shushi5);
            }

        } else {
            //保存网关key
            for (int i = 0; i < ncObjects.size(); i++) {
                // Each gateway is stored under the keys for its factory id, and its state is saved
                // as true only when it is the string "1". If two gateways share a factory id, the
                // later one in the list overwrites the earlier one. Gateways with any other
                // factory id are ignored.
                if (ncObjects.get(i).getIntValue("factoryId") == DevType.FacrotyId.WULIAN) {
                    String iotId = ncObjects.get(i).getString("iotId");
                    String state = ncObjects.get(i).getString("state");
                    SpUtils.getInstance(getActivity()).setString("iot_id_key", iotId);
                    SpUtils.getInstance(getActivity()).setBoolean("iot_id_key_state", "1".equals(state));
                } else if (ncObjects.get(i).getIntValue("factoryId") == DevType.FacrotyId.LINGKEMI) {
                    String iotId = ncObjects.get(i).getString("iotId");
                    String state = ncObjects.get(i).getString("state");
                    SpUtils.getInstance(getActivity()).setString("lkm_iot_id_key", iotId);
                    SpUtils.getInstance(getActivity()).setBoolean("lkm_iot_id_key_state", "1".equals(state));
                } else if (ncObjects.get(i).getIntValue("factoryId") == DevType.FacrotyId.LJK) {
                    String iotId = ncObjects.get(i).getString("iotId");
                    String state = ncObjects.get(i).getString("state");
                    SpUtils.getInstance(getActivity()).setString("ljk_iot_id_key", iotId);
                    SpUtils.getInstance(getActivity()).setBoolean("ljk_iot_id_key_state", "1".equals(state));
                }
            }

        }

        //刷新所有界面
        for (Fragment fragment : fragments) {
            // Only pages already attached are told about the new list; the others are skipped.
            HomeChildFragment childFragment = (HomeChildFragment) fragment;
            if (fragment.isAdded()) {
                childFragment.onDeviceListChange();
            }
        }

        // The three scene refresh events are posted 500 ms later through a Handler on the calling
        // thread's looper, so they come after the page updates above.
        new Handler().postDelayed(() -> {
            EventBus.getDefault().post(new RefreshSceneRecordMessageEvent());
            EventBus.getDefault().post(new RefreshSceneMineMessageEvent());
            EventBus.getDefault().post(new RefreshSceneRecmdMessageEvent());
        }, 500);
    }

    /**
     * Loads the current home in two steps. The environment request stores its data object in
     * userEnvironmentData, and only then is the first-page data requested, so the pages built by
     * setRoomData get the new environment data. If the environment request fails, nothing further
     * is loaded and the current pages stay.
     */
    private void getRoomInfo() {
        HttpApi.get(getActivity(), "https://iot.example/api/user-environment/" + getUUID() + "/" + getHomeId(), new RequestCallback() {
            @Override
            public void onError(Response<String> response) {

            }

            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                JSONObject roomObj = JSON.parseObject(body);
                userEnvironmentData = roomObj.getJSONObject("data");
                Presenter.getInstance().requestFirstPageData(this, getHomeId(), object -> {//请求数据
                    // The response is used only when code is 200 and data is present. The weather
                    // object is kept in preferences as a JSON string under WEATHER_LOCAL.
                    if (object != null && object.getIntValue("code") == 200 && object.getJSONObject("data") != null) {
                        JSONArray homeDeviceList = object.getJSONObject("data").getJSONArray("homeDeviceList");
                        JSONArray roomList = object.getJSONObject("data").getJSONArray("roomList");
                        JSONObject weatherInfoJSON = object.getJSONObject("data").getJSONObject("weatherInfo");
                        if (weatherInfoJSON != null) {
                            SpUtils.getInstance().setString("WEATHER_LOCAL", weatherInfoJSON.toJSONString());
                        }

                        List<JSONObject> deviceList = new ArrayList<>();
                        List<JSONObject> rooms = new ArrayList<>();
                        deviceList.addAll(homeDeviceList.toJavaList(JSONObject.class));
                        rooms.addAll(roomList.toJavaList(JSONObject.class));
                        // Rooms are applied before devices, so setHomeAllDevices notifies the
                        // newly built set of pages.
                        setRoomData(rooms);
                        setHomeAllDevices(deviceList, true);
                    }
                });
            }
        });


    }


    /**
     * Rebuilds the pager pages and tabs for the given rooms, returning at once if the fragment is
     * not attached. The all-devices page gets the homes list and environment data; each room page
     * gets its id, name, city and environment data. The room matching lastRoomId is reselected:
     * rooms with ids [7, 9] and lastRoomId 9 give selectPosition 2, and if room 9 is gone, page 0
     * is shown.
     */
    private void setRoomData(List<JSONObject> objects) {
        if (!isAdded()) return;
        mRooms = objects;
        fragments.clear();
        HomeALLDeviceFragment fragment = HomeALLDeviceFragment.newInstance();
        fragment.setHomes(mHomes);
        fragment.setUserEnvironmentData(userEnvironmentData);
        fragments.add(fragment);

        // The cached room data is emptied before setRoomNames is called with the new rooms.
        DeviceStateCache.getInstance().getRoomData().clear();
        int selectPosition = 0;
        for (int i = 0; i < mRooms.size(); i++) {
            JSONObject json = mRooms.get(i);
            int roomId = json.getIntValue("roomId");
            HomeRoomFragment homeRoomFragment = HomeRoomFragment.newInstance(this);
            homeRoomFragment.setRoomId(roomId);
            homeRoomFragment.setLongitudeLatitude(cityName);
            String roomName = StringUtils.parseString(json.getString("roomName"), "");
            homeRoomFragment.setZoneName(roomName);
            homeRoomFragment.setUserEnvironmentData(userEnvironmentData);
            fragments.add(homeRoomFragment);
            if (json.getIntValue("roomId") == lastRoomId) {
                selectPosition = i + 1;
            }
        }
        DeviceStateCache.getInstance().setRoomNames(mRooms);

        // A new adapter is created on each rebuild. The offscreen limit equals the page count, so
        // every page stays alive once it has been created.
        vp_home_room.setAdapter(new FragmentAdapter(getChildFragmentManager(), fragments));
        vp_home_room.setOffscreenPageLimit(fragments.size());
        tab_home_rooms.removeAllTabs();
        // The tab listener is detached while the tabs are rebuilt and reattached afterwards, so
        // adding tabs cannot move the pager. The pager is then set to selectPosition, and its page
        // listener selects the matching tab.
        tab_home_rooms.removeOnTabSelectedListener(onTabSelectedListener);
        TabView tabView = (TabView) tab_home_rooms.newTab();
        tabView.setTitle("全部");
        // Tab titles use white at 0x99 alpha and fully opaque white.
        tabView.setTitleColor(0x99ffffff, 0xffffffff);
        tab_home_rooms.addTab(tabView);

        for (int i = 0; i < mRooms.size(); i++) {
            JSONObject json = mRooms.get(i);
            TabView tabView1 = (TabView) tab_home_rooms.newTab();
            tabView1.setTitle(json.getString("roomName"));
            tabView1.setTitleColor(0x99ffffff, 0xffffffff);
            tab_home_rooms.addTab(tabView1);
        }
        tab_home_rooms.addOnTabSelectedListener(onTabSelectedListener);
        // When page 0 is the target, the default background is set directly here.
        if (selectPosition == 0) {
            //默认背景
            setHomeDefaultBgInner();
        }
        vp_home_room.setCurrentItem(selectPosition);
    }


    /**
     * Pager adapter over a fixed fragment list. getItem returns the instances built in setRoomData
     * rather than creating new ones.
     */
    public static class FragmentAdapter extends FragmentStatePagerAdapter {
        private List<Fragment> mFragments;

        FragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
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

        /**
         * Returning null means the pager saves no fragment state, so no state is restored into the
         * next adapter.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }

    }

    /**
     * Type 0 reloads the rooms and devices of the current home, and type 1 reloads the homes;
     * other types do nothing. This uses Fragment.isVisible(), not the isVisible field. When the
     * fragment is detached or hidden, only isNeedRefreshHome is set, and the deferred reload is a
     * full requestHomes whatever the type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshHomeInfo(RefreshHomeMessageEvent event) {
        int type = event.getType();

        if (isAdded() && isVisible()) {
            if (type == 0) {
                getRoomInfo();
                requestHomeAllDevices(getHomeId(), false);
            } else if (type == 1) {
                requestHomes(true);
            }
        } else {
            IApplication.isNeedRefreshHome = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void networkChange(NetworkChangeEvent event) {
        if (event.isConnected()) {
            tv_no_net.setVisibility(View.INVISIBLE);
            tv_no_net.setVisibility(View.GONE);
            Log.i("自定义MQTT客户端", "JAVA:  网络重新连接上,准备检查MQTT连接状态,是否设置过用户信息:" + MqttCommonInfos.getInstance().hasInfos() + ",是否已连接:" + MqttApp.getInstance().isConnected());
            // MQTT is reconnected only when user info has been set on the client, the connection
            // was lost and the network is available at that moment.
            if (MqttCommonInfos.getInstance().hasInfos() && MqttApp.getInstance().isConnectionLost()) {
                if (NetworkUtils.isNetworkAvailabe(getContext())) {
                    Log.i("自定义MQTT客户端", "JAVA:  需要重连");
                    MqttApp.getInstance().reconnect();
                }
            }
        } else {
            tv_no_net.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshDeviceListEvent(RefreshDeviceMessageEvent event) {
        requestHomeAllDevices(getHomeId(), false);
    }

    /**
     * Behavior 2 reloads the whole device list, and behavior 103 forwards the protocol object to
     * each attached page; other values are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceReportMessageCallbak(DeviceReportMessageEvent event) {
        if (event != null) {
            if (event.getData() != null) {
                MhsProtocolBO currentInfo = event.getData();
                if (currentInfo.getBehavior() == 2) {
                    requestHomeAllDevices(getHomeId(), false);
                } else if (currentInfo.getBehavior() == 103) {
                    for (Fragment fragment : fragments) {
                        HomeChildFragment childFragment = (HomeChildFragment) fragment;
                        if (fragment.isAdded()) {
                            childFragment.onDeviceAttrChange(currentInfo);
                        }
                    }


                }
            }
        }

    }

    /**
     * Environment data object from the last getRoomInfo, null until the first load. setRoomData
     * passes it to the pages it builds.
     */
    JSONObject userEnvironmentData;

    /**
     * Forwards the changed room id and its environment data to every attached page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userEnvDataChange(UserEnvironmentChangeEvent event) {
        int changedRoomId = event.getChangedRoomId();

        for (Fragment fragment : fragments) {
            HomeChildFragment childFragment = (HomeChildFragment) fragment;
            if (fragment.isAdded()) {
                childFragment.onUserEnvDataChange(changedRoomId, event.getChangedEnvData());
            }
        }

    }

    /**
     * Forwards the event's iotId and subIotId to each attached page, with -1 as the third
     * argument.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshDeviceSmartMode(RefreshFloorHeat event) {
        for (Fragment fragment : fragments) {
            HomeChildFragment childFragment = (HomeChildFragment) fragment;
            if (fragment.isAdded()) {
                childFragment.onSmartModeChange(event.getIotId(), event.getSubIotId(), -1);
            }
        }
    }

    /**
     * Cancels pending OkGo requests tagged with this fragment and removes it from EventBus.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sets the activity background from room comfort, but only for the room on the selected page.
     * Months 4 to 9 use the thresholds 22/24/27/30, and other months use 16/18/23/26. Each
     * temperature band picks an image, and humidity above 65 picks that band's second image.
     * Example in July at 25 degrees and 60 % humidity: 25 is above 24 and at most 27, and humidity
     * is at most 65, so home_bg_shushi5 is used.
     */
    public void setHomeComfortableData(int roomId, int temperature, int humidity) {
        int currentRoomId = roomId;
        if (lastRoomId != currentRoomId) return;

        int type;
        int month = TimeUtils.getCurrentMonth();
        type = month >= 4 && month <= 9 ? 1 : 2;

        int hot = type == 1 ? 30 : 26;
        int mid = type == 1 ? 27 : 23;
        int low = type == 1 ? 24 : 18;
        int cold = type == 1 ? 22 : 16;

        MainActivity a = (MainActivity) getActivity();

        // Nothing changes once the fragment no longer has an activity.
        if (a == null) return;

        if (temperature <= cold) {
            if (humidity <= 65) {
                a.setBackground(R.mipmap.home_bg_pianleng1);
            } else {
                a.setBackground(R.mipmap.home_bg_shileng2);
            }
        } else if (temperature <= low) {
            //冷
            if (humidity <= 65) {
                a.setBackground(R.mipmap.home_bg_pianliang4);
            } else {
                a.setBackground(R.mipmap.home_bg_shileng2);
            }
        } else if (temperature <= mid) {
            if (humidity <= 65) {
                a.setBackground(R.mipmap.home_bg_shushi5);
            } else {
                a.setBackground(R.mipmap.home_bg_shileng2);
            }
        } else if (temperature <= hot) {
            if (humidity <= 65) {
                a.setBackground(R.mipmap.home_bg_pianre7);
            } else {
                a.setBackground(R.mipmap.home_bg_menre6);
            }
        } else {
            if (humidity <= 65) {
                a.setBackground(R.mipmap.home_bg_yanre8);
            } else {
                a.setBackground(R.mipmap.home_bg_menre6);
            }
        }

    }

    /**
     * Resets the background only if roomId is the selected page's room; page 0 calls this with -1.
     */
    public void setHomeDefaultBg(int roomId) {
        int currentRoomId = roomId;
        if (lastRoomId != currentRoomId) return;
        setHomeDefaultBgInner();
    }

    /**
     * Sets the default background on the hosting MainActivity.
     */
    private void setHomeDefaultBgInner() {
        ((MainActivity) getActivity()).setBackground(R.mipmap.home_bg_shushi5);
    }

}
