/*
 * Builds the user's profile tab and keeps it current. Each resume reloads the user profile, medal
 * count, unread-message badge, banner carousel and local-service list; each request's callback
 * writes its result into bound views and into the fields that the tap handlers and later loads
 * read. When no cached avatar file exists, the profile callback gets temporary OSS credentials,
 * downloads the avatar into the cache directory and passes the file name to mhandler, which shows
 * it. Scrolling fades in a compact top bar, taps route through onClick to other screens, and a
 * picked city reloads the local-service list.
 */
package com.zenvanor.ssy.ui.activity.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebStorage;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.bumptech.glide.Glide;
import com.zenvanor.ssy.IApplication;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.burry.BuryPointManager;
import com.zenvanor.ssy.cache.DeviceStateCache;
import com.zenvanor.ssy.events.RefreshMineMessageEvent;
import com.zenvanor.ssy.network.http.HttpApi;
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.network.oss.AliyunCallback;
import com.zenvanor.ssy.network.oss.AliyunOSSApi;
import com.zenvanor.ssy.network.presenter.Presenter;
import com.zenvanor.ssy.ui.activity.ComfortableWebActivity;
import com.zenvanor.ssy.ui.activity.ReadOnlyWebActivity;
import com.zenvanor.ssy.ui.activity.message.MessageCenterActivity;
import com.zenvanor.ssy.ui.activity.virtual.VirtualTestActivity;
import com.zenvanor.ssy.ui.adapter.LocalServerRVAdapter;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.ui.base.BaseFragment;
import com.zenvanor.ssy.ui.widgets.CustomTelephoneDialog;
import com.zenvanor.ssy.ui.widgets.citypicker.model.City;
import com.zenvanor.ssy.utils.CityUtils;
import com.zenvanor.ssy.utils.DataCleanManager;
import com.zenvanor.ssy.utils.DeviceUtils;
import com.zenvanor.ssy.utils.GlideImageLoader;
import com.zenvanor.ssy.utils.ShareUtil;
import com.zenvanor.ssy.utils.SpUtils;
import com.zenvanor.ssy.utils.StringUtils;
import com.just.agentweb.AgentWebConfig;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.lzy.okgo.model.Response;
import com.squareup.picasso.Picasso;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

import skin.support.content.res.SkinCompatResources;

public class MineFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.mine_userinfo_btn)
    RelativeLayout mine_userinfo_btn;
    @BindView(R.id.mine_avatar_img)
    CircleImageView mUserAvatarImg;
    @BindView(R.id.mine_avatar_img_top)
    CircleImageView mineAvatarImgTop;
    @BindView(R.id.mine_nick_name)
    TextView mUserNickName;

    @BindView(R.id.mine_nick_name_top)
    TextView mineNickNameTop;
    @BindView(R.id.mine_feedback_btn)
    LinearLayout mFeedbackBtn;
    @BindView(R.id.mine_help_center_btn)
    TextView mHelpCenterBtn;
    @BindView(R.id.mine_clear_btn)
    LinearLayout mClearBtn;
    @BindView(R.id.mine_about_btn)
    LinearLayout mAboutBtn;
    @BindView(R.id.mine_cache_size)
    TextView mCacheSize;
    @BindView(R.id.mine_nick_name_group)
    LinearLayout mNickNameGroup;
    @BindView(R.id.mine_my_case)
    LinearLayout mine_my_case;
    @BindView(R.id.mine_share_btn)
    LinearLayout mine_share_btn;
    @BindView(R.id.mine_family_guard)
    LinearLayout mine_family_guard;
    @BindView(R.id.mine_evaluate_btn)
    LinearLayout mine_evaluate_btn;
    @BindView(R.id.mine_comfortable_encyclopedia)
    LinearLayout mine_comfortable_encyclopedia;
    @BindView(R.id.tv_medal_count)
    TextView tv_medal_count;
    @BindView(R.id.ll_medal)
    LinearLayout ll_medal;

    @BindView(R.id.rl_banner)
    RelativeLayout rl_banner;
    @BindView(R.id.ba_mine_banner)
    Banner ba_mine_banner;
    @BindView(R.id.ll_appointment_maintenance)
    TextView ll_appointment_maintenance;
    @BindView(R.id.ll_clean_maintain)
    TextView ll_clean_maintain;
    @BindView(R.id.ll_normal_issue)
    TextView ll_normal_issue;
    @BindView(R.id.ll_dial_server)
    TextView ll_dial_server;
    @BindView(R.id.tv_check_server_history)
    TextView tv_check_server_history;

    /**
     * Absolute path of the avatar copied into the cache directory. It is set only after a cached
     * file is found or a download finishes, and is passed to MedalActivity.
     */
    String mAvatarPath;
    String mNickName;
    String mPhoneNum;
    /**
     * The profile object from the last successful getUserInformation response; it stays null until
     * then and is handed to UserInfoActivity as it is.
     */
    JSONObject userData;

    /**
     * Whether the device list has unread alarm records; obtainMessageRecord sets it, and it and
     * mCtrlFlag go to MessageCenterActivity so that screen opens knowing which kind has unread
     * items.
     */
    private boolean mAlarmFlag;
    private boolean mCtrlFlag;
    private Badge mBadge;
    /**
     * Banner entries in the same order as the images given to the banner, so a click position
     * indexes straight into this list.
     */
    private List<JSONObject> mBannerDatas = new ArrayList<>();
    /**
     * Looked up by id rather than bound, and the badge is only attached when it turns out to be an
     * ImageView.
     */
    View messageView;
    @BindView(R.id.ll_home_manager)
    View ll_home_manager;
    @BindView(R.id.iv_my_opinion)
    ImageView iv_my_opinion;
    @BindView(R.id.iv_my_about)
    ImageView iv_my_about;
    @BindView(R.id.ll_virtual_experience)
    View llVirtualExperience;
    @BindView(R.id.iv_my_pf)
    ImageView iv_my_pf;
    @BindView(R.id.ll_case_made)
    View llCaseMade;
    @BindView(R.id.iv_my_case)
    ImageView iv_my_case;
    @BindView(R.id.ll_active_center)
    View llActiveCenter;
    @BindView(R.id.iv_my_encyclopedia)
    ImageView iv_my_encyclopedia;
    @BindView(R.id.iv_my_share)
    ImageView iv_my_share;
    @BindView(R.id.ll_local_service)
    LinearLayout ll_local_service;
    @BindView(R.id.iv_my_clear)
    ImageView iv_my_clear;
    @BindView(R.id.iv_family_guard)
    ImageView iv_family_guard;
    @BindView(R.id.ll_top_bar_container)
    LinearLayout ll_top_bar_container;
    @BindView(R.id.scrollview)
    NestedScrollView scrollview;
    @BindView(R.id.rl_top_bar)
    RelativeLayout rl_top_bar;
    @BindView(R.id.view_notch)
    View view_notch;
    @BindView(R.id.tv_go_more_active)
    TextView tv_go_more_active;
    @BindView(R.id.rv_server_local)
    RecyclerView rv_server_local;
    @BindView(R.id.iv_custom_server_tel)
    ImageView iv_custom_server_tel;

    private Dialog bottomDialog;
    private ImageView iv_choose_wechat_friend_circle;
    private ImageView iv_choose_wechat_friend;
    private ImageView iv_choose_xinlang;
    private TextView tv_cancel;
    @BindView(R.id.tv_current_city)
    TextView tv_current_city;
    /**
     * City code of the local-service list on screen; it goes to LocalServerAllActivity with the
     * city label.
     */
    private String currentCityCode;
    private LocalServerRVAdapter localServerRVAdapter;
    /**
     * Backing list shared with localServerRVAdapter; setServiceData refills it in place with at
     * most three entries, so the adapter must be notified after each change.
     */
    private List<JSONObject> mLocalServerDatas = new ArrayList<>();
    private PopupWindow popWindow;
    private boolean needShowPop = true;

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    protected void initialize() {
        // Registers only while no subscriber for RefreshMineMessageEvent exists, so a second
        // initialize on the same bus does not register again; onDestroy undoes it.
        if (!EventBus.getDefault().hasSubscriberForEvent(RefreshMineMessageEvent.class)) {
            EventBus.getDefault().register(this);
        }

        messageView = mRootView.findViewById(R.id.iv_message);
        ll_home_manager.setOnClickListener(this);
        mFeedbackBtn.setOnClickListener(this);
        mHelpCenterBtn.setOnClickListener(this);
        mClearBtn.setOnClickListener(this);
        mAboutBtn.setOnClickListener(this);
        mUserAvatarImg.setOnClickListener(this);
        mNickNameGroup.setOnClickListener(this);
        llVirtualExperience.setOnClickListener(this);
        llCaseMade.setOnClickListener(this);
        llActiveCenter.setOnClickListener(this);
        mine_my_case.setOnClickListener(this);
        mine_share_btn.setOnClickListener(this);
        mine_family_guard.setOnClickListener(this);
        ll_medal.setOnClickListener(this);
        mine_comfortable_encyclopedia.setOnClickListener(this);
        messageView.setOnClickListener(this);
        mine_evaluate_btn.setOnClickListener(this);
        ll_top_bar_container.setOnClickListener(this);
        tv_go_more_active.setOnClickListener(this);
        iv_custom_server_tel.setOnClickListener(this);
        ll_appointment_maintenance.setOnClickListener(this);
        ll_clean_maintain.setOnClickListener(this);
        ll_normal_issue.setOnClickListener(this);

        ll_dial_server.setOnClickListener(this);
        tv_check_server_history.setOnClickListener(this);
        tv_current_city.setOnClickListener(this);

        // Tint from the current skin, applied to the menu icons so they follow skin changes made
        // before this view was built.
        int colorFilter = SkinCompatResources.getColor(IApplication.APP_CONTEXT, R.color.common);
        iv_my_about.setColorFilter(colorFilter);
        iv_my_share.setColorFilter(colorFilter);
        iv_my_case.setColorFilter(colorFilter);
        iv_my_clear.setColorFilter(colorFilter);
        iv_my_encyclopedia.setColorFilter(colorFilter);
        iv_my_opinion.setColorFilter(colorFilter);
        iv_my_pf.setColorFilter(colorFilter);
        iv_family_guard.setColorFilter(colorFilter);
        // Index 1 of getCompoundDrawables is the top drawable, so each of these text views must
        // declare a top drawable in the layout or this line would be dereferencing null.
        ll_appointment_maintenance.getCompoundDrawables()[1].setColorFilter(colorFilter, PorterDuff.Mode.SRC_ATOP);
        ll_clean_maintain.getCompoundDrawables()[1].setColorFilter(colorFilter, PorterDuff.Mode.SRC_ATOP);
        tv_check_server_history.getCompoundDrawables()[1].setColorFilter(colorFilter, PorterDuff.Mode.SRC_ATOP);
        mHelpCenterBtn.getCompoundDrawables()[1].setColorFilter(colorFilter, PorterDuff.Mode.SRC_ATOP);
        ll_normal_issue.getCompoundDrawables()[1].setColorFilter(colorFilter, PorterDuff.Mode.SRC_ATOP);
        ll_dial_server.getCompoundDrawables()[1].setColorFilter(colorFilter, PorterDuff.Mode.SRC_ATOP);


        // The badge is placed at the icon's top-start corner with offsets and padding in dp (the
        // true flags); it starts at 0, which shows nothing.
        if (messageView instanceof ImageView) {
            mBadge = new QBadgeView(mContext).bindTarget(messageView).setBadgeNumber(0);
            mBadge.setBadgeGravity(Gravity.TOP | Gravity.START);
            mBadge.setGravityOffset(6, 8, true);
            mBadge.setBadgePadding(4, true);
        }
        // This key holds either a local cache path or the raw avatar value from the server,
        // whichever obtainUserInfo or the download wrote last; the avatar is only drawn here when
        // the value names an existing file.
        String userAvatar = SpUtils.getInstance().getString("user_avatar_path", "");
        if (!TextUtils.isEmpty(userAvatar)) {
            File avatarFile = new File(userAvatar);
            if (avatarFile.exists()) {
                Picasso.with(getActivity()).load(avatarFile).placeholder(R.mipmap.mine_head_portrait).into(mUserAvatarImg);
                Picasso.with(getActivity()).load(avatarFile).placeholder(R.mipmap.mine_head_portrait).into(mineAvatarImgTop);
            }
        } else {
            mineAvatarImgTop.setImageResource(R.mipmap.mine_head_portrait);
        }
        // Cache size text is computed synchronously; any failure just leaves the label unchanged.
        try {
            mCacheSize.setText(DataCleanManager.getTotalCacheSize(mContext));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Created on the thread running initialize, so messages posted from download callbacks run
        // their view updates on that thread. Only what == 1 is handled: obj carries a file name
        // inside the cache directory.
        mhandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                int what = msg.arg1;
                String mAvatarName = (String) msg.obj;
                switch (msg.what) {
                    case 1:
                        // obj is the bare file name chosen in obtainUserInfo; the full path is
                        // rebuilt against the cache directory.
                        String avatarName = msg.obj.toString();
                        if (getActivity() == null) {
                            break;
                        }
                        // The fragment may already be detached when the message arrives, which is
                        // why getActivity is checked first.
                        File file = new File(getActivity().getCacheDir() + "/" + avatarName);
                        Picasso.with(getActivity()).load(file).placeholder(R.mipmap.mine_head_portrait).into(mUserAvatarImg);
                        Picasso.with(getActivity()).load(file).placeholder(R.mipmap.mine_head_portrait).into(mineAvatarImgTop);
                        mAvatarPath = file.getAbsolutePath();
                        SpUtils.getInstance().setString("user_avatar_path", mAvatarPath);
                        break;
                }
            }
        };

        // Click positions map to mBannerDatas; only the entry's id and title are used, with the
        // user's uuid, to open the post-detail page.
        ba_mine_banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // detailUrl is read but the page opened is built from the id instead.
                String detailUrl = mBannerDatas.get(position).getString("detailUrl");
                String title = mBannerDatas.get(position).getString("title");
                int aId = mBannerDatas.get(position).getIntValue("id");
                ComfortableWebActivity.skipActivity(getContext(), title, "https://iot.vendor.example/iot/postDetail?source=3&articleId=" + aId + "&uuid=" + getUUID());

            }
        });
        scrollview.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Opacity is scroll distance divided by the profile block's top margin, capped at
                // 1. With a margin of 200px, scrolling 100px gives 0.5 and 300px gives 1.
                float alpha = scrollY * 1.0f / ((ViewGroup.MarginLayoutParams) mine_userinfo_btn.getLayoutParams()).topMargin;
                if (alpha > 1) {
                    alpha = 1;
                }
                int color = (int) (alpha * 255);
                // Packs the opacity into the alpha byte of a fixed light grey: alpha 0.5 gives
                // 127, so the color is 0x7Ff4f4f4.
                int colorIntAll = color << 24 | (0xf4 << 16) | (0xf4 << 8) | (0xf4);
                ll_top_bar_container.setBackgroundColor(colorIntAll);
                // The small avatar and name appear only above half opacity; at exactly 0.5 they
                // stay hidden.
                if (alpha > 0.5) {
                    mineNickNameTop.setVisibility(View.VISIBLE);
                    mineAvatarImgTop.setVisibility(View.VISIBLE);
                } else {
                    mineNickNameTop.setVisibility(View.GONE);
                    mineAvatarImgTop.setVisibility(View.GONE);
                }
                // Any scroll marks the service pop-up as no longer needed.
                SpUtils.getInstance().setBoolean("need_show_service_pop", false);
            }
        });

        // The share sheet is built once here and reused; taps on its four views arrive in onClick.
        bottomDialog = new Dialog(getActivity(), R.style.BottomDialog);
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_content_sahre, null);
        bottomDialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // Forces the sheet to the full screen width, since the inflated root has no parent to size
        // it.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.setCancelable(true);
        iv_choose_wechat_friend_circle = contentView.findViewById(R.id.iv_choose_wechat_friend_circle);
        iv_choose_wechat_friend = contentView.findViewById(R.id.iv_choose_wechat_friend);
        iv_choose_xinlang = contentView.findViewById(R.id.iv_choose_xinlang);
        tv_cancel = contentView.findViewById(R.id.tv_cancel);
        iv_choose_wechat_friend.setOnClickListener(this);
        iv_choose_wechat_friend_circle.setOnClickListener(this);
        iv_choose_xinlang.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);


        // Created once per fragment instance, so a later initialize reuses the adapter and the
        // same backing list.
        if (localServerRVAdapter == null) {
            rv_server_local.setLayoutManager(new LinearLayoutManager(getContext()));
            localServerRVAdapter = new LocalServerRVAdapter(getContext(), mLocalServerDatas, (view, position) -> {
                // Reports a view of this service before opening its detail screen; the null
                // argument means no callback is expected.
                Presenter.getInstance().addLocalServerHot(getContext(), mLocalServerDatas.get(position).getString("id"), null);
                LocalServerDetailActivity.skipActivity(getContext(), mLocalServerDatas.get(position));
            });
        }
        rv_server_local.setAdapter(localServerRVAdapter);
        // A phone tap first asks for the contact's details; the dialog only appears when that
        // lookup returns a non-null object.
        localServerRVAdapter.setTelephoneClickListener((view, phone) -> {
            Presenter.getInstance().requestLocalServerPersonInfo(getContext(), phone, urlValue -> {
                if (urlValue != null) {
                    CustomTelephoneDialog customTelephoneDialog = new CustomTelephoneDialog(getContext(), urlValue);
                    customTelephoneDialog.setOnConfirmListener(() -> {
                        Presenter.getInstance().callPhone((BaseActivity) getActivity(), urlValue.getString("phone"));
                        // Records point 443 with the activity name, after the call is started.
                        BuryPointManager.getInstance().insertPoint(443, "", "", "", urlValue.getString("activityName"));
                    });
                    customTelephoneDialog.show();
                }
            });

        });
    }

    private void initPopWindow(View locationView) {
        if (popWindow == null) {
            View contentView = LayoutInflater.from(mContext).inflate(R.layout.item_popup, null, false);
            popWindow = new PopupWindow(contentView, -2, -2, true);
            popWindow.getContentView().findViewById(R.id.iv_cancel).setOnClickListener(v -> {
                popWindow.dismiss();
                SpUtils.getInstance().setBoolean("need_show_service_pop", false);
            });
            popWindow.setTouchable(true);
            popWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popWindow.showAsDropDown(locationView, 20, 0);
        } else {
            if (!popWindow.isShowing()) {
                popWindow.showAsDropDown(locationView, 20, 0);
            }
        }
    }

    /**
     * Sets the spacer to the notch height and pushes the profile block below notch plus top bar.
     * That margin is also the divisor in the scroll fade, so the bar becomes opaque exactly when
     * the block has scrolled under it.
     */
    @Override
    public void onNotch(int height) {
        ViewGroup.LayoutParams layoutParams = view_notch.getLayoutParams();
        layoutParams.height = height;
        view_notch.setLayoutParams(layoutParams);
        ViewGroup.MarginLayoutParams layout = (ViewGroup.MarginLayoutParams) mine_userinfo_btn.getLayoutParams();
        // Uses the top bar's measured height, so it relies on the bar having been measured before
        // this call.
        layout.topMargin = height + rl_top_bar.getMeasuredHeight();
        mine_userinfo_btn.setLayoutParams(layout);
        mine_userinfo_btn.requestLayout();
    }

    /**
     * Requests the medal count for the current home and user and writes it into tv_medal_count;
     * errors and empty bodies leave the label as it was.
     */
    private void getMedalData() {
        HttpApi.get(this, "https://iot.vendor.example/api/home/medal/" + getHomeId() + "/" + getUUID(), new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (response == null) {
                    return;
                }
                String body = response.body();
                if (TextUtils.isEmpty(body)) {
                    return;
                }
                JSONObject parse = JSON.parseObject(body);
                int code = parse.getIntValue("code");
                // A code other than 200 shows the server's message as a toast and stops there.
                if (code != 200) {
                    showBottomToast(parse.getString("message"));
                    return;
                }
                JSONObject data = parse.getJSONObject("data");
                // getIntValue yields 0 when medalCount is absent, so the label reads 0.
                tv_medal_count.setText(data.getIntValue("medalCount") + "");

            }


            @Override
            public void onError(Response<String> response) {

            }
        });
    }

    /**
     * Pairs with the register call in initialize.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUserInfoEvent(RefreshMineMessageEvent event) {
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_mine;
    }

    @Override
    protected View getNotchFitView() {
        return null;
    }

    @Override
    protected void onFragmentFirstVisible() {
    }

    @Override
    protected void onFragmentVisibleChanged(boolean isVisible) {
    }

    /**
     * All five loads run on every resume and are independent of each other, so returning from any
     * screen refreshes the whole tab.
     */
    @Override
    public void onResume() {
        super.onResume();
        obtainUserInfo();
        getMedalData();
        obtainMessageRecord();
        obtainBannerData();
        obtainActiveData();
    }

    /**
     * Hides the local-service section for a null or empty result. Otherwise it shows the first
     * three entries and records the code and name of the city they belong to.
     */
    private void setServiceData(List<JSONObject> values, String cityCode, String cityName) {
        if (values == null || values.isEmpty()) {
            ll_local_service.setVisibility(View.GONE);
            return;
        }
        ll_local_service.setVisibility(View.VISIBLE);
        mLocalServerDatas.clear();
        // Caps the list at three, so five results show three and two results show two.
        for (int i = 0; i < Math.min(values.size(), 3); i++) {
            mLocalServerDatas.add(values.get(i));
        }
        localServerRVAdapter.notifyDataSetChanged();
        // City code and label change only when there is data, so an empty result keeps the
        // previous city shown.
        currentCityCode = cityCode;
        tv_current_city.setText(cityName);
    }

    /**
     * Chooses a city for the local-service list. A saved local city code is tried first; if it is
     * missing or returns nothing, the home city code matched by name is used.
     */
    private void obtainActiveData() {
        String string = SpUtils.getInstance().getString("home_city_name", "");
        // Falls back to a fixed default city name when no home city name was saved.
        String cityName = StringUtils.parseString(string, "南京市");
        String matchedCityCode = null;
        List<City> allCity = CityUtils.getAllCity(getContext());
        // Matching is by substring and the loop does not break, so the last city whose name
        // contains cityName wins; if none match, the code stays null.
        for (City city : allCity) {
            if (city.getName() != null && city.getName().contains(cityName)) {
                matchedCityCode = city.getCityCode();
            }
        }
        // Copied into a variable that is never reassigned so the lambdas below can capture it;
        // matchedCityCode is reassigned in the loop.
        String homeCityCode = matchedCityCode;
        String localAppCode = SpUtils.getInstance().getString("local_app_code", "");
        String localAppCitynName = SpUtils.getInstance().getString("local_app_city", "");
        // A saved local code is tried first, and the home city is used only when that request
        // returns null or an empty list.
        if (!TextUtils.isEmpty(localAppCode)) {
            Presenter.getInstance().obtainActiveData(localAppCode, values -> {
                // Fallback: the second request is shown under the home city name, not the saved
                // local one.
                if (values == null || values.isEmpty()) {
                    Presenter.getInstance().obtainActiveData(homeCityCode, values1 -> setServiceData(values1, homeCityCode, cityName));
                } else {
                    setServiceData(values, localAppCode, localAppCitynName);
                }
            });
        } else {
            Presenter.getInstance().obtainActiveData(homeCityCode, values -> setServiceData(values, homeCityCode, cityName));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Loads the banner list, replaces mBannerDatas and restarts the carousel; the section is
     * hidden when the server returns an empty list.
     */
    private void obtainBannerData() {
        // Built fresh per call and filled with each entry's picture, so images and mBannerDatas
        // share indices.
        List<String> imgPaths = new ArrayList<>();
        HttpApi.get(MineFragment.this, "https://iot.vendor.example/api/activity-center/banner", new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject data = JSON.parseObject(response.body());
                JSONArray dataArray = null;
                if (data != null) {
                    dataArray = data.getJSONArray("data");
                }
                // A body that fails to parse or has no data array leaves the current banner
                // untouched.
                if (dataArray == null) {
                    return;
                }
                mBannerDatas.clear();
                mBannerDatas.addAll(dataArray.toJavaList(JSONObject.class));
                // An empty array hides the banner section but still clears mBannerDatas.
                if (mBannerDatas.size() == 0) {
                    rl_banner.setVisibility(View.GONE);
                } else {
                    rl_banner.setVisibility(View.VISIBLE);
                    //设置banner样式
                    ba_mine_banner.setBannerStyle(1);
                    //设置图片加载器
                    ba_mine_banner.setImageLoader(new GlideImageLoader());
                    //设置图片集合
                    for (JSONObject banner : mBannerDatas) {
                        imgPaths.add(banner.getString("picture"));
                    }
                    // The same image list is also passed as the titles.
                    ba_mine_banner.setImages(imgPaths);
                    //设置标题集合（当banner样式有显示title时）
                    ba_mine_banner.setBannerTitles(imgPaths);
                    //设置banner动画效果
                    ba_mine_banner.setBannerAnimation(Transformer.DepthPage);
                    //设置自动轮播，默认为true
                    ba_mine_banner.isAutoPlay(true);
                    // Four seconds per slide.
                    ba_mine_banner.setDelayTime(4000);
                    ba_mine_banner.setIndicatorGravity(6);
                    //banner设置方法全部调用完毕时最后调用
                    ba_mine_banner.start();
                }
            }

            @Override
            public void onError(Response<String> response) {

            }
        });
    }

    /**
     * Two separate if-chains run for every tap. The first covers screen entries, the second covers
     * the share sheet and service entries; no view appears in both, so each tap triggers at most
     * one action.
     */
    @Override
    public void onClick(View view) {
        // Avatar, top avatar and name group all open the profile screen with the last loaded
        // userData, which may still be null.
        if (view == mUserAvatarImg || view == mineAvatarImgTop || view == mNickNameGroup) {
            UserInfoActivity.skipActivity(getActivity(), userData);
        } else if (view == ll_home_manager) {
            if (getActivity() != null) {
                HouseholdManageActivity.skipActivity(getActivity());
            }
        } else if (view == mFeedbackBtn) {
            FeedbackActivity.skipActivity(getContext());
        } else if (view == mHelpCenterBtn) {
            ReadOnlyWebActivity.skipActivity(getContext(), "帮助中心", "https://iot.vendor.example/iot/helpCenter?uuid=" + getUUID());
        } else if (view == mClearBtn) {
            // Shows a loading indicator, replaces the app-wide Glide signature value and clears
            // Glide's memory cache at once. Disk-cache clearing runs on a new thread because Glide
            // requires that off the main thread.
            showLoading(getContext(), "清理中");
            IApplication.GlideSign = String.valueOf(SystemClock.currentThreadTimeMillis());
            // After two seconds the remaining caches, web cookies and web storage are cleared on
            // this thread; the UI is touched only if the fragment still has a context.
            new android.os.Handler().postDelayed(() -> {
                PictureFileUtils.deleteCacheDirFile(IApplication.APP_CONTEXT);
                DataCleanManager.clearAllCache(IApplication.APP_CONTEXT);
                AgentWebConfig.clearDiskCache(IApplication.APP_CONTEXT);
                AgentWebConfig.removeAllCookies();
                WebStorage.getInstance().deleteAllData();
                if (getContext() == null) {
                    return;
                }
                dismissLoading();
                showCenterToast("清理成功");
                // The size label is emptied rather than recomputed.
                mCacheSize.setText("");
            }, 2000);
            // Memory cache must be cleared on the main thread, which is why it is not in the
            // thread below.
            Glide.get(IApplication.APP_CONTEXT).clearMemory();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Glide.get(IApplication.APP_CONTEXT).clearDiskCache();
                }
            }).start();
        } else if (view == mAboutBtn) {
            AboutActivity.skipActivity(getActivity());
        } else if (view == llVirtualExperience) {
            VirtualTestActivity.skipActivity(getActivity());
        } else if (view == llCaseMade) {
            CaseCustomMadeActivity.skipActivity(getActivity());
        } else if (view == llActiveCenter) {
            ComfortableWebActivity.skipActivity(getContext(), "活动中心", "https://iot.vendor.example/iot/actionCenter?uuid=" + getUUID());
        } else if (view == mine_comfortable_encyclopedia) {
            ComfortableWebActivity.skipActivity(getContext(), "舒适小百科", "https://iot.vendor.example/iot/knowledgeCenter?uuid=" + getUUID());
        } else if (view == ll_medal) {
            MedalActivity.skipActivity(getContext(), mAvatarPath, mNickName);
        } else if (view == mine_my_case) {
            ReadOnlyWebActivity.skipActivity(getContext(), "会员主页", "https://shop.vendor.example/v2/feature/home");
        } else if (view.getId() == R.id.iv_message) {
            BuryPointManager.getInstance().insertPoint(1);
            MessageCenterActivity.skipActivity(getActivity(), mAlarmFlag, mCtrlFlag, 1);
        } else if (view == mine_evaluate_btn) {
            // Opens the app's store page; if no app handles the market scheme, the exception is
            // caught and a toast shown.
            try {
                Uri uri = Uri.parse("market://details?id=" + getContext().getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(getContext(), "您的系统中没有安装应用市场", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        }else if (view == mine_share_btn) {
            bottomDialog.show();
        }
        //分享
        if (view == iv_choose_xinlang) {
            // All three share targets send the same link and title; each one closes the sheet
            // after handing off.
            ShareUtil.shareLink2Weibo(getActivity(), "https://a.app.qq.com/o/simple.jsp?pkgname=com.zenvanor.ssy", "舒适云，让家更舒适更智能", "", "");
            bottomDialog.dismiss();
        } else if (view == iv_choose_wechat_friend) {
            ShareUtil.shareLink2Wechat(getActivity(), "https://a.app.qq.com/o/simple.jsp?pkgname=com.zenvanor.ssy", "舒适云，让家更舒适更智能", "", "", false);
            bottomDialog.dismiss();
        } else if (view == iv_choose_wechat_friend_circle) {
            ShareUtil.shareLink2Wechat(getActivity(), "https://a.app.qq.com/o/simple.jsp?pkgname=com.zenvanor.ssy", "舒适云，让家更舒适更智能", "", "", true);
            bottomDialog.dismiss();
        } else if (view == tv_cancel) {
            bottomDialog.dismiss();
        } else if (view == mine_family_guard) {
            FamilyGuardActivity.skipActivity(getActivity());
        } else if (view == ll_appointment_maintenance) {
            MaintainActivity.skipActivity(getActivity(), MaintainActivity.MAINTAIN_TYPE_REPAIR);
        } else if (view == ll_clean_maintain) {
            MaintainActivity.skipActivity(getActivity(), MaintainActivity.MAINTAIN_TYPE_CLEAN);
        } else if (view == ll_normal_issue) {
            ReadOnlyWebActivity.skipActivity(getContext(), "常见故障", "https://iot.vendor.example/iot/commonFault?uuid=" + getUUID());
        } else if (view == ll_dial_server) {
            // The dial-server entry opens the message center on page 2 with the same unread flags.
            MessageCenterActivity.skipActivity(getActivity(), mAlarmFlag, mCtrlFlag, 2);
        } else if (view == tv_check_server_history) {
            ServiceHistoryActivity.skipActivity(getActivity());
        } else if (view == tv_current_city) {
            // The chosen city comes back through onActivityResult under request code PICK_CITY.
            startActivityForResult(new Intent(getContext(), PickCityActivity.class), PICK_CITY);
        } else if (view == tv_go_more_active) {
            // Passes the label text and currentCityCode; the code may be null if no city has been
            // matched yet.
            JSONObject object = new JSONObject();
            object.put("cityName", tv_current_city.getText());
            object.put("cityCode", currentCityCode);
            LocalServerAllActivity.skipActivity(getContext(), object);
        } else if (view == iv_custom_server_tel) {
            CallCenterActivity.skipActivity(getContext());
            // Any open service pop-up is dismissed after the call-center screen is opened.
            if (popWindow != null) {
                popWindow.dismiss();
            }
        }
    }

    /**
     * Posts the uuid for the profile and updates the name and avatar. The avatar is resolved in
     * order: blank gives the placeholder, a cached file is shown, otherwise it is downloaded
     * through OSS.
     */
    private void obtainUserInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("uuid", getUUID());
        HttpApi.post(this, "https://iot.vendor.example/uc/user/getUserInformation", params, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e("tbp", "info:" + response.body());
                // A detached fragment drops the response, since later steps need getActivity for
                // the cache directory.
                if (getActivity() == null) {
                    return;
                }
                JSONObject jsonObject = JSON.parseObject(response.body());
                // Both an unparsable body and a missing data object end here with userData
                // possibly null.
                userData = jsonObject == null ? null : jsonObject.getJSONObject("data");
                if (jsonObject == null || userData == null) return;
                mNickName = userData.getString("nick");
                mPhoneNum = userData.getString("phone");
                String avatarUrl = userData.getString("avatar");
                SpUtils.getInstance(mContext).setString("nick", mNickName);
                // Stores the server's avatar value under the same key that later holds the local
                // path; a null avatar is stored as an empty string.
                SpUtils.getInstance(mContext).setString("user_avatar_path", avatarUrl == null ? "" : avatarUrl);

                // A blank nickname shows a fixed greeting on both labels.
                mUserNickName.setText(TextUtils.isEmpty(mNickName) ? "Hi~欢迎来到舒适云" : mNickName);
                mineNickNameTop.setText(!TextUtils.isEmpty(mNickName) ? mNickName : "Hi~欢迎来到舒适云");
                if (TextUtils.isEmpty(avatarUrl)) {
                    mUserAvatarImg.setImageDrawable(SkinCompatResources.getDrawable(IApplication.APP_CONTEXT, R.mipmap.mine_head_portrait));
                    mineAvatarImgTop.setImageDrawable(SkinCompatResources.getDrawable(IApplication.APP_CONTEXT, R.mipmap.mine_head_portrait));
                } else {
                    final String finalFileName;
                    // Values containing the user-images path keep only the part after the last
                    // slash as the cache file name: "a/images/user/x.png" becomes "x.png". Other
                    // values are used whole.
                    if (avatarUrl.contains("images/user/")) {
                        int startIndex = avatarUrl.lastIndexOf("/");
                        finalFileName = avatarUrl.substring(startIndex + 1);
                    } else {
                        finalFileName = avatarUrl;
                    }
                    // The file name can carry separators or "..", so the resolved file may end up
                    // outside the cache directory.
                    File file = new File(getActivity().getCacheDir() + "/" + finalFileName);
                    // If the resolved file is not under the cache directory, only the placeholder
                    // is shown and nothing is read or downloaded.
                    if (!isInsideDir(getActivity().getCacheDir(), file)) {
                        mUserAvatarImg.setImageDrawable(SkinCompatResources.getDrawable(IApplication.APP_CONTEXT, R.mipmap.mine_head_portrait));
                        mineAvatarImgTop.setImageDrawable(SkinCompatResources.getDrawable(IApplication.APP_CONTEXT, R.mipmap.mine_head_portrait));
                    } else if (file.exists()) {
                        // A cached copy is shown directly, and its absolute path replaces the
                        // server value in preferences.
                        Picasso.with(getActivity()).load(file).placeholder(R.mipmap.mine_head_portrait).into(mUserAvatarImg);
                        Picasso.with(getActivity()).load(file).placeholder(R.mipmap.mine_head_portrait).into(mineAvatarImgTop);
                        mAvatarPath = file.getAbsolutePath();
                        SpUtils.getInstance().setString("user_avatar_path", mAvatarPath);
                    } else {
                        // Fetch temporary OSS credentials, then download the avatar into the cache dir
                        getAccessToken(accesstoken -> HttpApi.post(this, "https://iot.vendor.example/uc/user/getOssToken", null, accesstoken, new RequestCallback() {
                            // Returns without action when the credential response lacks data.
                            // Otherwise it configures the OSS client with the returned key id,
                            // secret and security token, then downloads the object named by
                            // avatarUrl.
                            @Override
                            public void onSuccess(Response<String> response) {
                                JSONObject jsonObject = JSON.parseObject(response.body());
                                if (jsonObject == null || jsonObject.getJSONObject("data") == null) {
                                    return;
                                }
                                String accessKeyId = jsonObject.getJSONObject("data").getString("accessKeyId");
                                String accessKeySecret = jsonObject.getJSONObject("data").getString("accessKeySecret");
                                String securityToken = jsonObject.getJSONObject("data").getString("securityToken");
                                AliyunOSSApi api = AliyunOSSApi.getInstance();
                                api.setupEnvironment(IApplication.APP_CONTEXT, "https://oss-cn-hangzhou.aliyuncs.com", accessKeyId, accessKeySecret, securityToken);
                                // The object key is the full avatar value, while the local file
                                // uses the shortened finalFileName.
                                api.downloadAsync(avatarUrl, new AliyunCallback.OnDownloadAsyncCallback() {
                                    @Override
                                    public void onSuccess(GetObjectResult getObjectResult) {
                                        // Both a null result and a detached fragment end the
                                        // download without a UI change.
                                        if (getObjectResult == null) {
                                            return;
                                        }
                                        if (getActivity() == null) {
                                            return;
                                        }
                                        // Writes into the same cache location that the existence
                                        // check above looked at, so the next load finds it.
                                        File toFile = new File(getActivity().getCacheDir(), finalFileName);
                                        try (BufferedInputStream in = new BufferedInputStream(getObjectResult.getObjectContent());
                                             BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(toFile))) {
                                            // Copies in 1 KB chunks until read returns -1;
                                            // try-with-resources closes both streams.
                                            byte[] buf = new byte[1024];
                                            int len;
                                            while ((len = in.read(buf)) != -1) {
                                                out.write(buf, 0, len);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            // A failed copy deletes the partial file, so a
                                            // truncated file is never taken as cached next time.
                                            toFile.delete();
                                            return;
                                        }
                                        // Hands the file name to mhandler, which draws it and
                                        // saves the path, moving that work onto the handler's
                                        // thread.
                                        Message msg = mhandler.obtainMessage();
                                        msg.what = 1;
                                        msg.obj = finalFileName;
                                        mhandler.sendMessage(msg);
                                    }

                                    @Override
                                    public void onFailure() {
                                        // Posted to mhandler so the placeholder is set on the
                                        // handler's thread rather than the callback's.
                                        mhandler.post(() -> {
                                            mUserAvatarImg.setImageDrawable(SkinCompatResources.getDrawable(IApplication.APP_CONTEXT, R.mipmap.mine_head_portrait));
                                            mineAvatarImgTop.setImageDrawable(SkinCompatResources.getDrawable(IApplication.APP_CONTEXT, R.mipmap.mine_head_portrait));
                                        });
                                    }
                                });

                            }

                            @Override
                            public void onError(Response<String> response) {
                            }
                        }));
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
            }
        });
    }

    /**
     * Sets the message badge from unread alarm and control records for first-level devices in the
     * cached device list. Empty lists and request errors clear the badge.
     */
    private void obtainMessageRecord() {
        List<JSONObject> mDevices = DeviceStateCache.getInstance().getDevListCache();
        // No cached devices means no request and no badge.
        if (mDevices == null || mDevices.size() == 0) {
            mBadge.setBadgeNumber(0);
            return;
        }
        // Only first-level devices are sent, but unread matching below uses the full device list.
        List<JSONObject> firstLevelDevices = DeviceUtils.filterFirstLevelDevices(mDevices);
        if (firstLevelDevices.size() == 0) {
            mBadge.setBadgeNumber(0);
            return;
        }
        StringBuilder str = new StringBuilder();
        for (JSONObject device : firstLevelDevices) {
            str.append(device.getString("iotId")).append(",");
        }
        int length = str.length();
        // Drops the trailing comma: ids A and B build "A,B," and are sent as "A,B".
        String substring = str.substring(0, length - 1);
        Map<String, Object> params = new HashMap<>();
        params.put("iotId", substring);
        params.put("uuid", getUUID());
        HttpApi.post(this, "https://iot.vendor.example/api/message/messageRecord", params, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject data = JSON.parseObject(response.body());
                JSONObject dataArray = null;
                if (data != null) {
                    dataArray = data.getJSONObject("data");
                }
                if (dataArray == null) {
                    return;
                }
                JSONArray alamRecord = dataArray.getJSONArray("alamRecord");
                JSONArray ctrlRecord = dataArray.getJSONArray("ctrlRecord");

                // The flags are recomputed on each response, so stale unread state is cleared when
                // records come back read.
                mAlarmFlag = isExistUnreadMsg(alamRecord, mDevices);
                mCtrlFlag = isExistUnreadMsg(ctrlRecord, mDevices);
                // -1 makes QBadgeView draw a dot without a number; 0 hides the badge.
                if (mAlarmFlag || mCtrlFlag) {
                    mBadge.setBadgeNumber(-1);
                } else {
                    mBadge.setBadgeNumber(0);
                }
            }

            @Override
            public void onError(Response<String> response) {
                mBadge.setBadgeNumber(0);
            }
        });
    }

    /**
     * Canonical paths resolve "..", links and relative parts before comparing. The appended
     * separator makes "/c/x.png" match directory "/c", while "/c2/x.png" does not; an I/O error
     * counts as outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Returns true when any record that belongs to a known device has unReadTotal above zero.
     */
    private boolean isExistUnreadMsg(JSONArray msgs, List<JSONObject> mDevices) {
        boolean flag = false;
        // Null or empty records or devices mean no unread messages.
        if (msgs == null || msgs.size() == 0 || mDevices == null || mDevices.size() == 0) {
            return flag;
        }

        List<JSONObject> mValues = new ArrayList<>();
        // Keeps only records whose subDevId equals some device's subIotId; a null subDevId becomes
        // "" and matches only an empty subIotId.
        for (int i = 0; i < msgs.size(); i++) {
            JSONObject jsonObject = msgs.getJSONObject(i);
            String fId = StringUtils.parseString(jsonObject.getString("subDevId"), "");
            for (JSONObject json : mDevices) {
                if (fId.equals(json.getString("subIotId"))) {
                    mValues.add(jsonObject);
                    break;
                }
            }
        }

        // Stops at the first kept record with unread items; records for unknown devices never set
        // the flag.
        for (JSONObject jsonObject : mValues) {
            if (jsonObject.getIntValue("unReadTotal") > 0) {
                flag = true;
                break;
            }
        }
        return flag;
    }


    /**
     * Only a successful PICK_CITY result with data is handled. The label always takes the returned
     * name, and the list reloads only when a code came back.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == PICK_CITY && data != null) {
            String cityName = data.getStringExtra("cityName");
            String cityCode = data.getStringExtra("cityCode");
            // An empty code keeps the previous code and list, while the label still changes below.
            if (!TextUtils.isEmpty(cityCode)) {
                currentCityCode = cityCode;
                // The callback reads currentCityCode and the label when it runs, not the values
                // returned in this result.
                Presenter.getInstance().obtainActiveData(currentCityCode, values -> setServiceData(values, currentCityCode, tv_current_city.getText().toString()));
            }
            Log.e("PickCityActivity", "onCityClick:" + cityName + "_______" + cityCode);
            tv_current_city.setText(cityName);
        }
    }

    /**
     * Request code shared by startActivityForResult in onClick and the check in onActivityResult.
     */
    private final int PICK_CITY = 3;
    /**
     * Assigned in initialize; the download callbacks post to it, so initialize must run before
     * obtainUserInfo can reach the download path.
     */
    Handler mhandler;
}
