/*
 * Shows a paged list of message records for one device, fetched from the message list endpoint by
 * message type and device ids, and optionally narrowed by a start date or by endpoint. The intent
 * extras written by skipActivity are read once in initialize. initialize also wires
 * pull-to-refresh, load-more and a calendar popup, then starts an automatic refresh. Every fetch
 * goes through obtainMessageList, which reads the shared page counter and the selected date
 * fields. Its callback either replaces mRecordDatas (refresh) or appends to it (load more), then
 * notifies the adapter. Clearing posts a delete request and then reloads, and the arrow animations
 * follow the calendar popup as it shows and dismisses.
 */
package com.zenvanor.ssy.ui.activity.device.check;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.burry.BuryPointManager;
import com.zenvanor.ssy.cache.DeviceStateCache;
import com.zenvanor.ssy.network.http.HttpApi;
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.ui.adapter.DevOperationRecordAdapter;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.ui.widgets.calendar.SlideFromTopPopup;
import com.zenvanor.ssy.utils.IOTDialog;
import com.zenvanor.ssy.utils.TimeUtils;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import ezy.ui.layout.LoadingLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import razerdp.basepopup.BasePopupWindow;

/**
 * 操作记录列表
 */
public class DevOperationRecordActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.notch_fit_view)
    View notch_fit_view;
    @BindView(R.id.oper_record_back_btn)
    ImageView oper_record_back_btn;               //返回按钮
    @BindView(R.id.oper_record_clear_btn)
    TextView oper_record_clear_btn;               //清空按钮

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.oper_refresh_layout)
    RefreshLayout oper_refresh_layout;            //刷新加载view
    @BindView(R.id.oper_status_layout)
    LoadingLayout oper_status_layout;             //加载状态view, 如空view
    @BindView(R.id.oper_record_list)
    ListView oper_record_list;                    //操作记录列表
    @BindView(R.id.oper_record_calendar_btn)
    LinearLayout oper_record_calendar_btn;        //日历按钮
    @BindView(R.id.oper_record_calendar_arrow)
    ImageView oper_record_calendar_arrow;         //日历控件下面的小三角

    /**
     * Both animations are built once in initialize, and the start methods reuse them on every
     * popup show and dismiss.
     */
    private RotateAnimation mShowArrowAnimation;         //小三角显示时的旋转动画
    private RotateAnimation mDismissArrowAnimation;      //小三角隐藏时的旋转动画

    private SlideFromTopPopup mSlideFromTopPopup;        //日历控件

    /**
     * Page numbers start at 1: refresh and a date change set this to 1, load-more raises it before
     * its request, and a failed load-more lowers it again.
     */
    private int mPageNum;                        //分页参数
    /**
     * This value is also the threshold for the first page: a page shorter than this marks the list
     * as having no more data.
     */
    private final int mPageSize = 20;            //每页条数
    /**
     * The same list object is handed to the adapter when it is created, and after that it is
     * changed only with clear and addAll.
     */
    private List<JSONObject> mRecordDatas = new ArrayList<>();  //记录数据列表
    private DevOperationRecordAdapter mRecordAdapter;
    private List<JSONObject> mDevices = new ArrayList<>();      //设备列表

    /**
     * These fields start as today's date and are reset to the last date picked in the calendar.
     * They let the popup reopen on that date and let onDismiss tell whether the user changed it.
     */
    private int mSelectYear;                     //日选择的年份
    private int mSelectDay;                      //日选择的日
    private int mSelectMonth;                    //日选择的月份

    private int mMessageType;                   //消息类型
    private String mSubIotId;                   //设备子Id
    private String mIotId;                      //设备父Id
    private String mSubDevName;                 //设备名称
    /**
     * A value of -1 (the default when no endpoint extra is given) turns endpoint filtering off.
     */
    private int mEndpoint;                      //当有多路的时候, 根据这个值筛选endpoint 值

    /**
     * This overload writes no endpoint extra, so the activity reads -1 and shows all endpoints.
     * When newTask is true it adds FLAG_ACTIVITY_NEW_TASK, which Android requires when the context
     * is not an Activity.
     */
    public static void skipActivity(Context context, int messageType, String subIotId, String subDevName, String iotId, boolean newTask) {
        if (context != null) {
            Intent intent = new Intent(context, DevOperationRecordActivity.class);
            if (newTask) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            intent.putExtra("messageType", messageType);
            intent.putExtra("subIotId", subIotId);
            intent.putExtra("iotId", iotId);
            intent.putExtra("subDevName", subDevName);

            context.startActivity(intent);
        }
    }

    /**
     * This overload adds the endpoint used to filter rows, and it never sets
     * FLAG_ACTIVITY_NEW_TASK.
     */
    public static void skipActivity(Context context, int messageType, String subIotId, String subDevName, String iotId, int endpoint) {
        if (context != null) {
            Intent intent = new Intent(context, DevOperationRecordActivity.class);

            intent.putExtra("messageType", messageType);
            intent.putExtra("subIotId", subIotId);
            intent.putExtra("iotId", iotId);
            intent.putExtra("subDevName", subDevName);
            intent.putExtra("endpoint", endpoint);

            context.startActivity(intent);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_dev_operation_record;
    }

    @Override
    protected void initialize() {
        oper_status_layout.setEmpty(R.layout.empty_device_operation);
        oper_status_layout.showContent();

        // When the extra is missing the message type defaults to -1; only the values 0 and 2
        // change the title or the layout below.
        mMessageType = getIntent().getIntExtra("messageType", -1);
        mSubIotId = getIntent().getStringExtra("subIotId");
        mIotId = getIntent().getStringExtra("iotId");
        mSubDevName = getIntent().getStringExtra("subDevName");
        mEndpoint = getIntent().getIntExtra("endpoint", -1);

        // With auto load-more off, the next page is requested only by an explicit pull-up.
        oper_refresh_layout.setEnableAutoLoadMore(false);  //触底后是否自动加载下一页
        oper_refresh_layout.setEnableLoadMore(true);       //是否开启上拉加载
        //下拉刷新/上拉加载的回调
        oper_refresh_layout.setOnRefreshListener(refreshLayout -> {
            // A refresh goes back to the first page and sends no date filter and shows no loading
            // dialog, because the refresh header already shows progress.
            mPageNum = 1;
            obtainMessageList(false, false, false);
        });
        oper_refresh_layout.setOnLoadMoreListener(refreshLayout -> {
            mPageNum++;
            obtainMessageList(true, false, false);
        });

        oper_record_back_btn.setOnClickListener(this);
        oper_record_clear_btn.setOnClickListener(this);
        oper_record_calendar_btn.setOnClickListener(this);

        mRecordAdapter = new DevOperationRecordAdapter(this, mRecordDatas, R.layout.item_dev_operation_record);
        mRecordAdapter.setDeviceName(mSubDevName);
        oper_record_list.setAdapter(mRecordAdapter);
        mRecordAdapter.setMessageType(mMessageType);

        // For type 2 the title depends on whether a sub-device id was passed. The calendar is
        // hidden, and rows get a 30px divider and 30px margins.
        if (mMessageType == 2) {
            if (TextUtils.isEmpty(mSubIotId)) {
                tv_title.setText("温馨提示");
                BuryPointManager.getInstance().insertPoint(347);
            } else {
                tv_title.setText("服务提醒");
            }

            oper_record_calendar_btn.setVisibility(View.GONE);
            oper_record_list.setDividerHeight(30);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(30, 30, 30, 30);
            oper_record_list.setLayoutParams(layoutParams);
        } else if (mMessageType == 0) {
            tv_title.setText("异常通知");
        }

        mSelectYear = TimeUtils.getCurrentYear();
        mSelectMonth = TimeUtils.getCurrentMonth();
        mSelectDay = TimeUtils.getCurrentDay();
        createShowArrowAnimation();
        createDismissArrowAnimation();

        //日历控件
        mSlideFromTopPopup = new SlideFromTopPopup(this);
        // onBeforeDismiss rotates the arrow back as the popup closes. onDismiss refetches page 1
        // with the date filter and a loading dialog, but only when the popup's day, month or year
        // differs from the stored one.
        mSlideFromTopPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public boolean onBeforeDismiss() {
                startDismissArrowAnimation();
                return super.onBeforeDismiss();
            }

            @Override
            public void onDismiss() {
                int checkYear = mSlideFromTopPopup.getYear();
                int checkMonth = mSlideFromTopPopup.getMonth();
                int checkDay = mSlideFromTopPopup.getDay();
                if (mSelectYear != checkYear || mSelectMonth != checkMonth || mSelectDay != checkDay) {
                    mSelectYear = checkYear;     //选择框选定日期
                    mSelectMonth = checkMonth;
                    mSelectDay = checkDay;
                    mPageNum = 1;
                    obtainMessageList(false, true, true);
                }
            }
        });


        // mDevices is replaced by the cached device list, and that new reference is what the
        // adapter receives.
        mDevices.clear();
        mDevices = DeviceStateCache.getInstance().getDevListCache();
        mRecordAdapter.setDevices(mDevices);
        // autoRefresh fires the refresh listener above, so the first load takes the same path as a
        // manual pull.
        oper_refresh_layout.autoRefresh();
    }

    @Override
    protected View getNotchFitView() {
        return notch_fit_view;
    }

    //清空操作记录
    private void deleteMessageList() {
        // The delete request sends only the message type and sub-device id. On success the list is
        // reloaded as a refresh, and that call's callbacks close the loading dialog opened here.
        final Map<String, Object> map = new HashMap<>();
        map.put("messageType", mMessageType);
        map.put("subIotId", mSubIotId);

        showLoading("请稍候");
        HttpApi.post(this, "https://iot.service.example/api/message/delete", map, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                obtainMessageList(false, false, false);
            }

            @Override
            public void onError(Response<String> response) {
                dismissLoading();
                showCenterToast("清空失败");
            }
        });
    }

    //获取操作记录
    private void obtainMessageList(final boolean isLoadmore, boolean showLoadingDialog, boolean filterByDate) {
        // Month and day are zero-padded to two digits, so month 3 becomes "03" and day 12 stays
        // "12".
        String month = mSelectMonth < 10 ? "0" + mSelectMonth : "" + mSelectMonth;
        String day = mSelectDay < 10 ? "0" + mSelectDay : "" + mSelectDay;

        Map<String, Object> map = new HashMap<>();
        map.put("iotId", mIotId);
        // startDate is sent only when filterByDate is true, which only the calendar dismiss path
        // passes; refresh, load-more and the reload after delete send no date.
        if (filterByDate) {
            map.put("startDate", mSelectYear + "-" + month + "-" + day);
        }
        map.put("messageType", mMessageType);
        map.put("subIotId", mSubIotId);
        map.put("pageNumber", mPageNum);
        map.put("pageSize", mPageSize);
        map.put("uuid", getUUID());

        if (showLoadingDialog) {
            showLoading("请稍候");
        }
        HttpApi.post(this, "https://iot.service.example/api/message/list", map, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e("tbp", "dev: " + response.body());
                // dismissLoading is called even when no dialog was shown for this request.
                dismissLoading();

                // An empty or null body parses to null, which leaves jsonArray null so it is
                // handled like an empty page.
                JSONObject resultObject = JSON.parseObject(response.body());
                JSONArray jsonArray = null;
                if (resultObject != null) {
                    jsonArray = resultObject.getJSONArray("data");
                }

                // If a load-more returns an empty page, the footer is marked as having no more
                // data and the existing rows stay untouched.
                if (isLoadmore) {
                    if (jsonArray == null || jsonArray.size() == 0) {
                        oper_refresh_layout.finishLoadMoreWithNoMoreData();
                        return;
                    }
                    oper_refresh_layout.finishLoadMore();
                } else {
                    oper_refresh_layout.finishRefresh();
                    if (jsonArray == null || jsonArray.size() == 0) {
                        oper_status_layout.showEmpty();
                        // The empty view's text is the empty-prefix followed by the current title
                        // text, so the label matches the message type shown.
                        oper_status_layout.setOnEmptyInflateListener(new LoadingLayout.OnEmptyInflateListener() {
                            @Override
                            public void onInflate(View view) {
                                ((TextView) oper_status_layout.getRootView().findViewById(R.id.tv_operate)).setText("暂无" + tv_title.getText());
                            }
                        });
                        oper_record_clear_btn.setVisibility(View.GONE);
                        return;
                    }

                    oper_status_layout.showContent();
                    oper_record_clear_btn.setVisibility(View.VISIBLE);

                    // This check uses the unfiltered row count. For example, 12 rows is fewer than
                    // 20, so there is no more data; exactly 20 rows leaves load-more enabled.
                    if (jsonArray.size() < mPageSize) {
                        oper_refresh_layout.setNoMoreData(true);
                    } else {
                        oper_refresh_layout.setNoMoreData(false);
                    }
                    // The list is cleared only here, after a non-empty first page arrives. An
                    // empty refresh returns earlier and leaves mRecordDatas as it was.
                    mRecordDatas.clear();
                }

                // jsonArray cannot be null here, because both branches above return when it is
                // null or empty.
                List<JSONObject> operRecords = jsonArray.toJavaList(JSONObject.class);
                // Rows without an "endpoint" key are dropped, as are rows whose endpoint differs.
                // With mEndpoint 2, a page of 20 rows may add only the few whose endpoint is 2, or
                // none.
                if (mEndpoint != -1) {
                    List<JSONObject> tmp = new ArrayList<>();
                    for (JSONObject item : operRecords) {
                        if (item.containsKey("endpoint")) {
                            if (item.getIntValue("endpoint") == mEndpoint) {
                                tmp.add(item);
                            }
                        }
                    }
                    mRecordDatas.addAll(tmp);
                } else {
                    mRecordDatas.addAll(operRecords);
                }
                mRecordAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response<String> response) {
                dismissLoading();
                // After a failed load-more the page number is rolled back, so the next pull-up
                // asks for the same page again.
                if (isLoadmore) {
                    mPageNum--;
                    oper_refresh_layout.finishLoadMore();
                    return;
                }
                oper_refresh_layout.finishRefresh();
                // When a refresh fails while rows are already shown, those rows are kept and the
                // empty view is not shown.
                if (!mRecordDatas.isEmpty()) {
                    return;
                }
                oper_status_layout.showEmpty();
                oper_record_clear_btn.setVisibility(View.GONE);
                oper_status_layout.setOnEmptyInflateListener(new LoadingLayout.OnEmptyInflateListener() {
                    @Override
                    public void onInflate(View view) {
                        ((TextView) oper_status_layout.getRootView().findViewById(R.id.tv_operate)).setText("暂无" + tv_title.getText());
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view == oper_record_back_btn) {
            finish();
        } else if (view == oper_record_clear_btn) {
            // With nothing loaded the clear button only shows a toast; otherwise the delete runs
            // after the user confirms in a dialog.
            if (mRecordDatas.size() == 0) {
                showCenterToast("暂无操作记录");
                return;
            }
            IOTDialog.showTwoBtnDialog(this, null, "是否清空所有记录", "取消", "确定", null, () -> {
                deleteMessageList();
            });
        } else if (view == oper_record_calendar_btn) {
            // The arrow rotates only when the popup is not already open. The popup is then always
            // preset to the stored date before it is shown under the button.
            if (!mSlideFromTopPopup.isShowing()) {
                startShowArrowAnimation();
            }

            mSlideFromTopPopup.setSelectedCalendar(mSelectYear, mSelectMonth, mSelectDay);
            mSlideFromTopPopup.showPopupWindow(oper_record_calendar_btn);
        }
    }

    //生成小三角的显示动画
    private void createShowArrowAnimation() {
        // This guard keeps the animation from being rebuilt if the method is called more than
        // once.
        if (mShowArrowAnimation != null) {
            return;
        }

        float centerX = 0.5f;
        float centerY = 0.5f;
        // The arrow rotates from 0 to 180 degrees about its own centre over 400 ms. fillAfter
        // keeps it flipped once the animation ends.
        mShowArrowAnimation = new RotateAnimation(0f, 180f, Animation.RELATIVE_TO_SELF, centerX, Animation.RELATIVE_TO_SELF, centerY);
        mShowArrowAnimation.setDuration(400);
        mShowArrowAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        mShowArrowAnimation.setFillAfter(true);
    }

    //生成小三角的隐藏动画
    private void createDismissArrowAnimation() {
        if (mDismissArrowAnimation != null) {
            return;
        }

        float centerX = 0.5f;
        float centerY = 0.5f;
        // This is the mirror of the show animation, going from 180 back to 0 degrees, and
        // fillAfter leaves the arrow in its original orientation.
        mDismissArrowAnimation = new RotateAnimation(180f, 0f, Animation.RELATIVE_TO_SELF, centerX, Animation.RELATIVE_TO_SELF, centerY);
        mDismissArrowAnimation.setDuration(400);
        mDismissArrowAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        mDismissArrowAnimation.setFillAfter(true);
    }

    //开启小三角的显示动画
    private void startShowArrowAnimation() {
        // The check stops a late popup callback from crashing after unbind has set this field to
        // null.
        if (oper_record_calendar_arrow == null) {
            return;
        }

        // Any rotation still running is cancelled first, so the new one starts cleanly from its
        // own start angle.
        oper_record_calendar_arrow.clearAnimation();
        oper_record_calendar_arrow.startAnimation(mShowArrowAnimation);
    }

    //开启小三角的隐藏动画
    private void startDismissArrowAnimation() {
        if (oper_record_calendar_arrow == null) {
            return;
        }

        oper_record_calendar_arrow.clearAnimation();
        oper_record_calendar_arrow.startAnimation(mDismissArrowAnimation);
    }
}
