/*
 * Shows one home's details from the JSON passed in by skipActivity and lets its owner rename,
 * relocate or delete it. initialize reads the home id and role from that JSON, sets which controls
 * show, and requests the device count. onResume re-requests the member list each time the page
 * returns, so changes made on the member screens appear. Successful edits are sent to the server
 * through HttpApi and then announced to other screens with RefreshHomeMessageEvent and
 * RefreshHouseholdMessageEvent over EventBus. Role 0 can use the name, location and delete
 * actions; other roles cannot.
 */
package com.zenvanor.ssy.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.IApplication;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.events.RefreshHomeMessageEvent;
import com.zenvanor.ssy.events.RefreshHouseholdMessageEvent;
import com.zenvanor.ssy.events.RefreshLocationMessageEvent;
import com.zenvanor.ssy.network.http.HttpApi;
import com.zenvanor.ssy.network.http.bean.MemberBean;
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.network.presenter.Presenter;
import com.zenvanor.ssy.ui.activity.mine.homemanager.AddHomeMemeberActivity;
import com.zenvanor.ssy.ui.activity.mine.homemanager.HomeManagerDetailActivity;
import com.zenvanor.ssy.ui.adapter.HomeMemberRVAdapter;
import com.zenvanor.ssy.ui.adapter.adddev.RvListener;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.ui.widgets.CustomInputDialog;
import com.zenvanor.ssy.utils.IOTDialog;
import com.zenvanor.ssy.utils.SpUtils;
import com.zenvanor.ssy.utils.StringUtils;
import com.zenvanor.ssy.utils.Title;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 家庭管理详情页
 */
public class HouseholdManageDetailActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.notch_fit_view)
    View mNotchFitView;

    //家庭名称
    @BindView(R.id.household_detail_name)
    TextView mHouseholdName;

    @BindView(R.id.household_detail_location)
    TextView mHouseholdLocation;

    //家庭位置
    @BindView(R.id.ll_household_detail_location)
    LinearLayout mLLHouseholdLocation;

    //家庭成员
    @BindView(R.id.ll_home_members_detail)
    LinearLayout mLLHomeMembers;

    @BindView(R.id.tv_device_number)
    TextView tvDeviceNumber;

    @BindView(R.id.tv_home_number)
    TextView tvHomeMemberNumber;

    @BindView(R.id.iv_delete_home)
    ImageView ivDeleteHome;

    @BindView(R.id.iv_home_name)
    ImageView ivHomeName;

    @BindView(R.id.iv_home_local)
    ImageView ivHomeLocal;

    @BindView(R.id.rl_delete_home)
    LinearLayout rlDeleteHome;
    @BindView(R.id.ll_home_detail)
    LinearLayout llHomeDetail;
    @BindView(R.id.tv_house_info_tip)
    TextView tvHouseInfoTip;
    /**
     * Holds "0" until initialize reads the passed homeId; getDeviceNumber also resets an empty id
     * to "0" so that Integer.parseInt gets a number.
     */
    private String homeId = "0";
    private String longitudeLatitude;
    /**
     * Request code for the location picker; onActivityResult only reads an address from a result
     * that carries this code.
     */
    private static final int ADDRESS_REQUEST_CODE = 0x0;
    private int homeSize;
    @BindView(R.id.rv_home_member)
    RecyclerView rv_home_member;
    private HomeMemberRVAdapter homeMemberRVAdapter;
    /**
     * Backs the member grid and is rebuilt from the server on every onResume, with an add-member
     * placeholder at the end for role 0.
     */
    private List<MemberBean> mHomeDataDatas = new ArrayList<>();
    private JSONObject jsonObject;
    /**
     * Role read from the passed home JSON: 0 may edit the name and location and delete the home,
     * any other value is blocked from those actions, and 1 also hides their icons.
     */
    private int role;
    private int id;

    /**
     * Passes the home as a JSON string under "data" and the count under "homeSize"; a null context
     * starts nothing.
     */
    public static void skipActivity(Context context, JSONObject object, int i) {
        if (context != null) {
            Intent intent = new Intent(context, HouseholdManageDetailActivity.class);
            intent.putExtra("data", JSON.toJSONString(object));
            intent.putExtra("homeSize", i);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_household_manage_detail;
    }

    @Override
    protected View getNotchFitView() {
        return mNotchFitView;
    }

    @Override
    protected void initialize() {
        Title title = new Title(this);
        title.setTitle("家庭管理", v -> finish());

        // Registers for RefreshLocationMessageEvent only when EventBus has no subscriber for it
        // yet; if another subscriber already exists, this page does not receive location events.
        if (!EventBus.getDefault().hasSubscriberForEvent(RefreshLocationMessageEvent.class))
            EventBus.getDefault().register(this);

        // The intent must carry "data". homeLocation and longitudeLatitude go through
        // StringUtils.parseString with an empty-string default.
        jsonObject = JSON.parseObject(getIntent().getStringExtra("data"));
        String homeName = jsonObject.getString("homeName");
        String homeLocation = StringUtils.parseString(jsonObject.getString("homeLocation"), "");
        longitudeLatitude = StringUtils.parseString(jsonObject.getString("longitudeLatitude"), "");
        homeId = jsonObject.getString("homeId");
        role = jsonObject.getIntValue("role");
        // Defaults to -1 when the caller passed no count.
        homeSize = getIntent().getIntExtra("homeSize", -1);
        // Role 1 hides the delete, location and name-edit icons; every other role has the
        // home-info row and its tip made visible.
        if (role == 1) {
            rlDeleteHome.setVisibility(View.GONE);
            ivHomeLocal.setVisibility(View.GONE);
            ivHomeName.setVisibility(View.GONE);
        }else {
            llHomeDetail.setVisibility(View.VISIBLE);
            tvHouseInfoTip.setVisibility(View.VISIBLE);
        }
        id = jsonObject.getIntValue("id");
        mHouseholdLocation.setText(homeLocation);
        mHouseholdName.setText(homeName);

        mHouseholdName.setOnClickListener(this);
        mLLHouseholdLocation.setOnClickListener(this);
        ivDeleteHome.setOnClickListener(this);
        mLLHomeMembers.setOnClickListener(this);
        llHomeDetail.setOnClickListener(this);
        // The device count is fetched only here, while member data is fetched in onResume.
        getDeviceNumber();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getMemberNumber();
        obtainHomeMemberDatas();
    }

    /**
     * Requests the home's user list only to show its size; a non-200 code or an unparsable body
     * leaves the label as it was.
     */
    private void getMemberNumber() {
        String url = "https://iot.example/api/home/users/" + homeId;
        HttpApi.get(this, url, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                dismissLoading();

                JSONObject jsonObject = JSON.parseObject(response.body());
                if (jsonObject == null)
                    return;

                int code = jsonObject.getIntValue("code");
                if (code != 200) {
                    String msg = jsonObject.getString("message");
                    return;
                }

                JSONArray array = jsonObject != null ? jsonObject.getJSONArray("data") : null;
                // Three members give "3个"; a response without a data array shows "0个".
                tvHomeMemberNumber.setText((array == null ? "0个" : array.size() + "个"));
            }

            @Override
            public void onError(Response<String> response) {
                dismissLoading();
            }
        });
    }
    /**
     * Counts all devices of this home through Presenter; an empty or null result leaves the label
     * untouched rather than writing 0.
     */
    private void getDeviceNumber() {
        if (homeId.isEmpty())
            homeId = "0";

        Presenter.getInstance().requestAllDevices(this, Integer.parseInt(homeId), (success, response) -> {

            if (response != null && response.size() > 0) {
                tvDeviceNumber.setText(response.size() + "个");
            }
        });

    }

    /**
     * The name, location and delete actions return early for any role but 0; the home-info row
     * opens for every role.
     */
    @Override
    public void onClick(View v) {
        if (v == mHouseholdName) {
            if (role != 0) {
                return;
            }
            CustomInputDialog dialog = new CustomInputDialog(mContext);
            // The confirmed text goes to updateHomeInfo, which ignores unchanged or blank names;
            // the dialog caps input at 16 characters and disables emoji.
            String text = (String) mHouseholdName.getText();
            dialog.setTitle("设置家庭名称").setHint("请输入家庭名称")
                    .setText(text).setMaxLength(16).disableEmoji(true);
            dialog.setOnConfirmListener(newName -> {
                updateHomeInfo(newName);
            });
            dialog.show();
        }

        if (v == mLLHouseholdLocation) {
            if (role != 0) {
                return;
            }
            // Opens the map picker with the current id, coordinates and address text; an address
            // returned with ADDRESS_REQUEST_CODE is handled in onActivityResult.
            LocationMapActivity.skipActivity(this, JSON.parseObject(""), ADDRESS_REQUEST_CODE, homeId, longitudeLatitude, mHouseholdLocation.getText().toString());
        }

        if (v == ivDeleteHome) {
            if (role != 0) {
                return;
            }
            // Only the confirm button calls deleteHome; cancel does nothing.
            IOTDialog.showTwoBtnDialog(this, "", "是否确认删除" + mHouseholdName.getText() + "?",
                    "取消", "确认", () -> {
                    }, () -> deleteHome());
        }

        if (v==llHomeDetail) {
            HouseInfoDetailActivity.skipActivity(this,homeId);
        }

    }


    /**
     * 删除家庭请求
     */
    private void deleteHome() {
        // The DELETE request carries the home id in its URL. A non-200 code toasts the server
        // message and keeps this page open.
        Map<String, String> params = new HashMap<>();
        params.put("homeId", homeId);

        String url = "https://iot.example/api/home/" + homeId;
        HttpApi.delete(this, url,new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObject = JSON.parseObject(response.body());
                if (jsonObject == null)
                    return;
                int code = jsonObject.getIntValue("code");
                if (code != 200) {
                    ((BaseActivity) mContext).showCenterToast(jsonObject.getString("message"));
                    return;
                }

                // Compares the stored current home id (0 if never set) with homeId as strings.
                // Deleting a different home refreshes the home screen and closes this page.
                // Deleting the current home falls through to requestHomes so a replacement can be
                // picked.
                String currentHomeId = String.valueOf(SpUtils.getInstance(HouseholdManageDetailActivity.this).getInt("home_id_key", 0));
                if (!currentHomeId.equals(homeId)) {
                    ((BaseActivity) mContext).showCenterToast("删除成功");
                    EventBus.getDefault().post(new RefreshHomeMessageEvent(0));
                    finish();
                    return;
                }

                requestHomes();
            }

            @Override
            public void onError(Response<String> response) {
                ((BaseActivity) mContext).dismissLoading();
            }
        });
    }

    /**
     * Reloads the user's homes after the current one was deleted and makes the last home in the
     * list current by storing its id and name under home_id_key and home_name_key. It then posts
     * both refresh events and closes. With no homes left, the stored keys keep their old values
     * and the page only posts the events and closes. IApplication.isNeedRefreshHome is set in both
     * cases.
     */
    private void requestHomes() {
        Presenter.getInstance().requestHomes(HouseholdManageDetailActivity.this, getUUID(),
                (boo, response) -> {
                    IApplication.isNeedRefreshHome = true;
                    if (response != null && !response.isEmpty()) {
                        // 选择最后一个家庭
                        JSONObject lastHome = response.get(response.size() - 1);
                        // A null entry stores id 0 and an empty name.
                        int home_id = lastHome != null ? lastHome.getIntValue("homeId") : 0;
                        String home_name = lastHome != null ? lastHome.getString("homeName") : "";

                        SpUtils.getInstance(HouseholdManageDetailActivity.this).setInt("home_id_key", home_id);
                        SpUtils.getInstance(HouseholdManageDetailActivity.this).setString("home_name_key", home_name);
                        EventBus.getDefault().post(new RefreshHouseholdMessageEvent());
                        EventBus.getDefault().post(new RefreshHomeMessageEvent(0));
                        finish();
                        return;
                    }

                    finish();
                    EventBus.getDefault().post(new RefreshHouseholdMessageEvent());
                    EventBus.getDefault().post(new RefreshHomeMessageEvent(0));
                    finish();
                });

    }

    /**
     * Example: with the label showing "Home", entering "Home" or "   " sends nothing. Entering "
     * Home2" sends it with its leading space, because only the emptiness check trims.
     */
    private void updateHomeInfo(final String name) {
        if (name.equals((String) mHouseholdName.getText()))
            return;

        if (TextUtils.isEmpty(name.trim()))
            return;

        Map<String, Object> params = new HashMap<>();
        params.put("homeId", homeId);
        params.put("uuid", getUUID());
        params.put("homeName", name);

        // Both the success and the error path dismiss this loading indicator.
        showLoading("请稍候");

        HttpApi.post(this, "https://iot.example/api/home/updateHomeInfo", params,
                new RequestCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        dismissLoading();

                        // A non-200 code shows the server message; otherwise the label takes the
                        // locally entered name.
                        JSONObject jsonObject = JSON.parseObject(response.body());
                        if (jsonObject != null && jsonObject.getIntValue("code") != 200) {
                            showCenterToast(jsonObject.getString("message"));
                            return;
                        }
                        mHouseholdName.setText(name);
                        EventBus.getDefault().post(new RefreshHomeMessageEvent(0));
                        EventBus.getDefault().post(new RefreshHouseholdMessageEvent());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        dismissLoading();

                        showCenterToast("修改失败");
                    }
                });
    }


    /**
     * 家庭成员
     */
    private void obtainHomeMemberDatas() {
        // Fetches the same user list as getMemberNumber and rebuilds the grid from it; a missing
        // body, a non-200 code or a missing data array leaves the current grid unchanged.
        String url = "https://iot.example/api/home/users/" + homeId;
        HttpApi.get(this, url, new RequestCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObject = JSON.parseObject(response.body());
                if (jsonObject == null)
                    return;

                int code = jsonObject.getIntValue("code");
                if (code != 200) {
                    String msg = jsonObject.getString("message");
                    return;
                }

                JSONArray array = jsonObject.getJSONArray("data");
                // 数据判断
                if (array != null) {
                    // Clearing first keeps repeated onResume calls from duplicating members.
                    mHomeDataDatas.clear();
                    for (int i = 0; i < array.size(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        MemberBean memberBean = JSON.parseObject(object.toJSONString(), MemberBean.class);
                        mHomeDataDatas.add(memberBean);
                    }

                    // For owners, an extra entry with role -100 is added at the end; the click
                    // handler treats that role as the add-member tile.
                    if (role == 0) {
                        MemberBean memberBean = new MemberBean();
                        memberBean.setRole(-100);
                        mHomeDataDatas.add(memberBean);
                    }

                    // A new adapter is built on every load. Its click handler looks up the entry
                    // by the clickType argument, then opens AddHomeMemeberActivity for the -100
                    // tile or HomeManagerDetailActivity for a real member, passing the home JSON
                    // to either.
                    homeMemberRVAdapter = new HomeMemberRVAdapter(HouseholdManageDetailActivity.this, mHomeDataDatas, getUUID(), new RvListener() {
                        @Override
                        public void onItemClick(int position, int clickType) {
                            MemberBean memberBean = mHomeDataDatas.get(clickType);
                            if (memberBean.getRole() == -100) {
                                AddHomeMemeberActivity.skipActivity(HouseholdManageDetailActivity.this,
                                        HouseholdManageDetailActivity.this.jsonObject);
                            } else {
                                HomeManagerDetailActivity.skipActivity(HouseholdManageDetailActivity.this, memberBean,
                                        HouseholdManageDetailActivity.this.jsonObject);
                            }
                        }
                    });
                    rv_home_member.setAdapter(homeMemberRVAdapter);
                    // Lays members out four to a row.
                    rv_home_member.setLayoutManager(new GridLayoutManager(HouseholdManageDetailActivity.this, 4));

                }
            }

            @Override
            public void onError(Response<String> response) {
                dismissLoading();
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with data and a non-empty address extra updates the label and posts
        // RefreshHouseholdMessageEvent; longitudeLatitude is not changed on this path.
        if (resultCode == RESULT_OK) {
            if (requestCode == ADDRESS_REQUEST_CODE && data != null) {
                    String mCurrentAddress = data.getStringExtra("address_request_code");
                    if (!TextUtils.isEmpty(mCurrentAddress)) {
                        mHouseholdLocation.setText(mCurrentAddress);
                        EventBus.getDefault().post(new RefreshHouseholdMessageEvent());
                    }
            }
        }
    }

    /**
     * Runs on the main thread and updates both the shown address and the coordinates that the next
     * map launch starts from.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshHomeMessageEvent(RefreshLocationMessageEvent event) {
        mHouseholdLocation.setText(event.getmAddress());
        longitudeLatitude = event.getMlanLong();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops EventBus delivery to this page once it is destroyed.
        EventBus.getDefault().unregister(this);
    }


}
