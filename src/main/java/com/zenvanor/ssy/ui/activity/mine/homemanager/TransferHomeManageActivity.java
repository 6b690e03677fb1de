/*
 * Lets the current home manager hand the manager role to another member. The member list is
 * fetched on every resume and on pull-to-refresh, with the current user left out, and either the
 * list or an add-member view is shown. Tapping a row marks that member as checked ("1") and all
 * others as unchecked ("2"), then asks for confirmation: cancel resets every row, and confirm
 * posts the transfer. On success the screen posts a refresh event and closes both itself and the
 * activity that launched it.
 */
package com.zenvanor.ssy.ui.activity.mine.homemanager;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.events.RefreshHomeMessageEvent;
import com.zenvanor.ssy.network.http.HttpApi;
import com.zenvanor.ssy.network.http.bean.MemberBean;
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.ui.adapter.HomeTransferManagerListAdapter;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.ui.widgets.AutoHeightListView;
import com.zenvanor.ssy.utils.IOTDialog;
import com.zenvanor.ssy.utils.LogUtils;
import com.zenvanor.ssy.utils.Title;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class TransferHomeManageActivity extends BaseActivity {

    @BindView(R.id.home_transfer_manage_list)
    AutoHeightListView mHouseholdList;
    private List<JSONObject> mHouseholdDatas = new ArrayList<>();
    private HomeTransferManagerListAdapter mHouseholdAdapter;
    /**
     * The list the adapter renders, so click positions index straight into it; it is refilled on
     * each successful load and never holds the current user.
     */
    private List<MemberBean> mHomeDataDatas = new ArrayList<>();
    /**
     * The raw member array from the last successful load, which still includes the current user.
     */
    private JSONArray homes;
    private JSONObject homeData;
    @BindView(R.id.ll_add_member)
    LinearLayout llAddMember;
    @BindView(R.id.epy_add_member_btn)
    LinearLayout epyAddMemberBtn;
    @BindView(R.id.sl_have_member)
    ScrollView slHaveMember;
    @BindView(R.id.transfer_refresh_layout)
    SmartRefreshLayout transferRefresh;

    /**
     * Set in skipActivity and cleared when this screen finishes. After a successful transfer
     * it is finished together with this screen.
     */
    private static Activity activity;

    @BindView(R.id.notch_fit_view)
    View mNotchFitView;

    public static void skipActivity(Activity a, JSONObject homeBean) {
        if (a != null) {
            activity = a;
            Intent intent = new Intent(a, TransferHomeManageActivity.class);
            intent.putExtra("data", JSON.toJSONString(homeBean));
            a.startActivity(intent);
        }
    }


    @Override
    protected void initialize() {
        String data = getIntent().getStringExtra("data");
        // homeData is set only when the extra is non-empty.
        if (!TextUtils.isEmpty(data)) {
            homeData = JSON.parseObject(data);
        }
        Title mTitle = new Title(this);
        mTitle.setTitle("转让管理员", v -> finish());
        mHouseholdAdapter = new HomeTransferManagerListAdapter(this, mHomeDataDatas, R.layout.item_transfer_manager_list, false, "");
        mHouseholdList.setAdapter(mHouseholdAdapter);
        mHouseholdList.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> {

            // Exactly one row ends up as "1" and the others as "2", and the adapter redraws from
            // these flags.
            for (int i = 0; i < mHomeDataDatas.size(); i++) {
                if (i == position) {
                    mHomeDataDatas.get(i).setCheck("1");
                } else {
                    mHomeDataDatas.get(i).setCheck("2");
                }
                LogUtils.e(mHomeDataDatas.toString());
            }
            mHouseholdAdapter.notifyDataSetChanged();
            //确认转让
            IOTDialog.showTwoBtnDialog(TransferHomeManageActivity.this, "", "转让后，你将失去管理员\n权限，是否继续转让？", "取消", "确定", () -> {
                cancleTransfer();
            }, () -> {
                transferManager(mHomeDataDatas.get(position));
            });

        });
        transferRefresh.setOnRefreshListener((RefreshLayout refreshLayout) -> {
            obtainMemberDatas();
        });
    }

    //更改选中状态
    private void cancleTransfer() {
        for (int i = 0; i < mHomeDataDatas.size(); i++) {
            mHomeDataDatas.get(i).setCheck("2");
        }
        mHouseholdAdapter.notifyDataSetChanged();
    }

    //转让管理员
    private void transferManager(MemberBean memberBean) {
        Map<String, Object> params = new HashMap<>();
        // getIntValue yields 0 when "homeId" is absent.
        params.put("homeId", homeData.getIntValue("homeId"));
        params.put("uuid", getUUID());
        params.put("receiver", memberBean.getUuid());
        showLoading("请稍候");
        HttpApi.post(this, "https://api.example/api/home/users/transfer-manager", params, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> r) {
                dismissLoading();
                JSONObject json = JSON.parseObject(r.body());
                // An unparsable body returns after the loading dialog is closed, and the selected
                // row stays checked.
                if (json == null) {
                    return;
                }
                // Any code other than 200 shows the server's message and clears the selection so
                // another member can be picked.
                if (json.getIntValue("code") != 200) {
                    String message = json.getString("message");
                    showCenterToast(message);
                    cancleTransfer();
                } else {
                    setIsManager(false);
                    showCenterToast("转让管理员成功");
                    EventBus.getDefault().post(new RefreshHomeMessageEvent(0));
                    TransferHomeManageActivity.this.finish();
                    // Closes the screen that launched this one as well, so going back does not
                    // land on it once the user is no longer manager.
                    if (activity != null) {
                        activity.finish();
                    }
                }
            }

            @Override
            public void onError(Response<String> r) {
                dismissLoading();
                showCenterToast("转让管理员失败");
                cancleTransfer();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A screen rebuilt after a configuration change still closes its launcher on success.
        if (isFinishing()) {
            activity = null;
        }
    }

    @Override
    protected View getNotchFitView() {
        return mNotchFitView;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_transfer_manage;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume makes members added through AddHomeMemeberActivity appear on
        // return.
        obtainMemberDatas();
    }

    //获取成员数据
    private void obtainMemberDatas() {
        Map<String, Object> params = new HashMap<>();
        params.put("uuid", getUUID());
        showLoading("加载中");
        HttpApi.get(this, "https://api.example/api/home/users/" + homeData.getIntValue("homeId"), new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                dismissLoading();
                // Stops the pull-to-refresh spinner whether the load came from a pull or from
                // onResume.
                transferRefresh.finishRefresh();
                JSONObject json = JSON.parseObject(response.body());
                homes = json != null ? json.getJSONArray("data") : null;
                if (homes != null && homes.size() > 0) {
                    // Several entries show the list; exactly one shows the add-member view, which
                    // matches the case where the only entry is the current user, who is filtered
                    // out below.
                    if (homes.size() > 1) {
                        transferRefresh.setVisibility(View.VISIBLE);
                        llAddMember.setVisibility(View.GONE);
                    } else {
                        transferRefresh.setVisibility(View.GONE);
                        llAddMember.setVisibility(View.VISIBLE);
                    }
                    // The list is cleared first so repeated loads do not duplicate rows.
                    mHomeDataDatas.clear();
                    for (int i = 0; i < homes.size(); i++) {
                        MemberBean bean = JSON.parseObject(homes.getJSONObject(i).toJSONString(), MemberBean.class);
                        //排除自己
                        if (!bean.getUuid().equals(getUUID())) {
                            // Each member starts unchecked, so a reload drops any earlier
                            // selection.
                            bean.setCheck("2");
                            mHomeDataDatas.add(bean);
                        }
                    }
                    mHouseholdAdapter.notifyDataSetChanged();
                } else {
                    transferRefresh.setVisibility(View.GONE);
                    llAddMember.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Response<String> response) {
                dismissLoading();
                transferRefresh.finishRefresh();
            }
        });
    }

    @OnClick({R.id.epy_add_member_btn})
    public void onViewClicked(View v) {
        if (v.getId() == R.id.epy_add_member_btn) {
            // Opens the add-member screen for this home; onResume reloads the list when the user
            // returns.
            AddHomeMemeberActivity.skipActivity(this, homeData);
        }
    }
}
