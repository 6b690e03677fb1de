/*
 * Shows a recommended manual scene: a looping video on top, then an editable list of device
 * actions, then a button that saves the scene to the server. initialize reads the scene JSON from
 * the intent and picks a placeholder image by sceneType. It then fills mActionDatas from
 * Presenter's template for that type and starts the video. The adapter, the delete menu, the
 * editor launches and saveScene all work on that one mActionDatas list. onNewIntent merges actions
 * arriving in a new "data" extra into it. When has_using is true the screen is read-only: the add
 * button is hidden, no delete menu is built and tapping a row opens no editor.
 */
package com.zenvanor.ssy.ui.activity.scene.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.IApplication;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.burry.BuryPointManager;
import com.zenvanor.ssy.events.RefreshHomeMessageEvent;
import com.zenvanor.ssy.events.RefreshSceneMineMessageEvent;
import com.zenvanor.ssy.events.RefreshSceneRecmdMessageEvent;
import com.zenvanor.ssy.network.http.HttpApi;
import com.zenvanor.ssy.network.inters.OnDialogBtnClickListener;
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.network.presenter.Presenter;
import com.zenvanor.ssy.ui.activity.scene.execute.SceneAddDeviceActivity;
import com.zenvanor.ssy.ui.activity.scene.execute.air.AirStep1Activity;
import com.zenvanor.ssy.ui.activity.scene.execute.anjier.AnJiErSwitchActivity;
import com.zenvanor.ssy.ui.activity.scene.execute.din.DinSwitchActivity;
import com.zenvanor.ssy.ui.activity.scene.execute.guomai.GuoMaiSceneActivity;
import com.zenvanor.ssy.ui.activity.scene.execute.ljk.LJKAirFwActivity;
import com.zenvanor.ssy.ui.activity.scene.execute.ljk.LJKXFSceneActivity;
import com.zenvanor.ssy.ui.activity.scene.execute.temperaturevalve.TemperatureValveActivity;
import com.zenvanor.ssy.ui.adapter.SceneDetailListAdapter;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.ui.widgets.AutoHeightSlideListView;
import com.zenvanor.ssy.ui.widgets.video.view.SuperVideoView;
import com.zenvanor.ssy.utils.DimenUtils;
import com.zenvanor.ssy.utils.IOTDialog;
import com.zenvanor.ssy.utils.StringUtils;
import com.zenvanor.ssy.utils.Title;
import com.zenvanor.ssy.utils.VideoPathUtils;
import com.lzy.okgo.model.Response;
import com.yydcdut.sdlv.Menu;
import com.yydcdut.sdlv.MenuItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import skin.support.content.res.SkinCompatResources;

/**
 * 情景详情-推荐手动
 */
public class SceneDetailRecmdHandActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.notch_fit_view)
    View mNotchFitView;

    @BindView(R.id.scene_detail_action_btn)
    LinearLayout mActionAddBtn;
    @BindView(R.id.scene_action_gap_view)
    View mActionGapView;
    /** 动作列表为空提示 */
    @BindView(R.id.scene_action_empty_view)
    TextView mActionEmptyView;
    /** 底部快捷启用按钮 */
    @BindView(R.id.scene_detail_using_btn)
    TextView mDetailUsingBtn;

    @BindView(R.id.iv_video_bg)
    ImageView iv_video_bg;

    /**
     * Created in initListView. refreshActionList calls notifyDataSetChanged on it, so initListView
     * must run before any refresh.
     */
    private SceneDetailListAdapter mActionAdapter = null;

    /**
     * Backing list of the adapter and the payload saveScene sends. Every change must be followed
     * by refreshActionList so the rows and the empty hint stay in step.
     */
    private List<JSONObject> mActionDatas = new ArrayList<>();
    /**
     * True when the scene is already enabled. It comes from the has_using extra and is set after a
     * successful save.
     */
    private boolean mHasUsing;

    /**
     * The scene object travels as a JSON string under "data". A null context starts nothing.
     */
    public static void skipActivity(Context from, JSONObject data, boolean hasUsing) {
        if (from != null) {
            Intent intent = new Intent(from, SceneDetailRecmdHandActivity.class);
            intent.putExtra("data", JSON.toJSONString(data));
            intent.putExtra("has_using", hasUsing);
            from.startActivity(intent);
        }
    }

    /**
     * Sends no has_using extra, so initialize reads false and the screen opens editable.
     */
    public static void skipActivity(Context from, JSONObject data) {
        if (from != null) {
            Intent intent = new Intent(from, SceneDetailRecmdHandActivity.class);
            intent.putExtra("data", JSON.toJSONString(data));
            from.startActivity(intent);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_scene_detail_recmd_hand;
    }

    @Override
    protected View getNotchFitView() {
        return mNotchFitView;
    }

    @Override
    protected void initialize() {
        mActionAddBtn.setOnClickListener(this);

        mDetailUsingBtn.setOnClickListener(this);
        // The first lambda runs goBack and the second runs saveScene directly. That second path
        // skips the empty-list and admin checks that onClick makes.
        new Title(this).setTitle(R.mipmap.ic_arrow_left, "场景详情",
                "", view -> {
                    goBack();
                }, view -> {
                    saveScene();
                });
        // With a missing or empty extra, mData stays null and mSceneType stays 0. No placeholder
        // image is set and Presenter is asked for type 0.
        String dataStr = getIntent().getStringExtra("data");
        if (!TextUtils.isEmpty(dataStr)) {
            mData = JSON.parseObject(dataStr);
            mSceneType = mData != null ? mData.getIntValue("sceneType") : 0;
            id = mData != null ? mData.getIntValue("id") : 0;
            sceneName = mData != null ? mData.getString("recommendSceneName") : "";
            // videoName reuses recommendSceneName. VideoPathUtils receives it together with the
            // video URL.
            videoName = mData != null ? mData.getString("recommendSceneName") : "";
            videoUrlPath = mData != null ? mData.getString("recommendSceneVideo") : "";
        }
        // Types 1 to 6 pick open/close placeholder images in pairs. Any other value keeps the
        // layout's own image.
        if (mSceneType == 6) {
            iv_video_bg.setImageResource(R.mipmap.video_close_air);
        }
        if (mSceneType == 5) {
            iv_video_bg.setImageResource(R.mipmap.video_open_air);
        }
        if (mSceneType == 4) {
            iv_video_bg.setImageResource(R.mipmap.video_close_floor_warm);
        }
        if (mSceneType == 3) {
            iv_video_bg.setImageResource(R.mipmap.video_open_floor_warm);
        }
        if (mSceneType == 2) {
            iv_video_bg.setImageResource(R.mipmap.video_close_valve);
        }
        if (mSceneType == 1) {
            iv_video_bg.setImageResource(R.mipmap.video_open_valve);
        }

        // Must be read before initListView, which decides from it whether to build the delete menu
        // and item editing.
        mHasUsing = getIntent().getBooleanExtra("has_using", false);
        iv_add.setColorFilter(SkinCompatResources.getColor(this, R.color.common));
        if (mHasUsing) {
            mActionAddBtn.setVisibility(View.GONE);
        }
        // Order matters here. initListView creates the adapter that addDefaultData and
        // refreshActionList notify, and initVideo needs videoUrlPath, which was read above.
        changeUsingButtonStatus();
        initListView();
        addDefaultData();
        refreshActionList();
        initVideo();
    }

    /**
     * Appends Presenter's template actions for mSceneType. A missing or empty endpoint becomes
     * "1", the same default setActionData uses when matching, so edited actions can later replace
     * these rows.
     */
    private void addDefaultData() {
        JSONArray sceneDatas = Presenter.getInstance().getRecmdSceneData(mSceneType);
        // A null or empty template simply leaves the list empty. The later refreshActionList then
        // shows the empty hint.
        if (sceneDatas == null || sceneDatas.size() <= 0) {
            return;
        }
        Log.e("sceneDatas", sceneDatas.toJSONString());

        for (int i = 0; i < sceneDatas.size(); i++) {
            JSONObject sceneData = sceneDatas.getJSONObject(i);
            if (TextUtils.isEmpty(sceneData.getString("endpoint"))) {
                sceneData.put("endpoint", "1");
            }
            mActionDatas.add(sceneData);
        }
        refreshActionList();
    }

    /**
     * Asks for confirmation only when the title's right text reads 保存. Otherwise it finishes at
     * once. The cancel callback is empty, so the screen stays open.
     */
    private void goBack() {
        if (mTv_right_text_zidingyi.getText().equals("保存")) {
            IOTDialog.showTwoBtnDialog(this, null, "退出后此次修改将丢失,是否确认继续退出", "取消", "确认", new OnDialogBtnClickListener() {
                @Override
                public void onClick() {

                }
            }, new OnDialogBtnClickListener() {
                @Override
                public void onClick() {
                    finish();
                }
            });

        } else {
            finish();
        }

    }

    private String sceneName;

    @BindView(R.id.right_text_zidingyi)
    TextView mTv_right_text_zidingyi;
    private JSONObject mData;
    private int id;
    private int mSceneType;

    @BindView(R.id.video_player)
    SuperVideoView video_player;
    @BindView(R.id.rl_bg)
    RelativeLayout rl_bg;

    @BindView(R.id.iv_add)
    ImageView iv_add;

    /**
     * Resumes from the position onPause stored. On the first resume this is 0.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!video_player.isPlaying()) {
            video_player.seekTo(currentPlayPosition);
            video_player.start();
        }
    }

    /**
     * Saves the position so onResume can continue from the same point.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (video_player != null) {
            video_player.pause();
            currentPlayPosition = video_player.getCurrentPosition();
        }
    }

    /**
     * The info listener runs on each info event. It makes the player visible and, once the video
     * size is known, sizes it to the full screen width with the height scaled to keep the aspect
     * ratio.
     */
    private MediaPlayer.OnPreparedListener mOnPreparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            //change the video size and ratio
            mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(MediaPlayer mp, int what, int extra) {
                    // The background is made transparent only when rendering starts, so it stays
                    // in place until a frame is drawn.
                    if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                        video_player.setBackgroundColor(Color.TRANSPARENT);
                    }
                    video_player.setVisibility(View.VISIBLE);
                    //get the video's width and height
                    int videoWidth = mp.getVideoWidth();
                    int videoHeight = mp.getVideoHeight();
                    //calculate the size
                    DisplayMetrics dm = IApplication.APP_CONTEXT.getResources().getDisplayMetrics();
                    // Example: a 1280x720 video on a 1080 px wide screen gives f = 1280/1080 ≈
                    // 1.185 and h = (int)(720/1.185) = 607. Zero sizes skip the resize and keep
                    // the placeholder.
                    if (videoHeight > 0 && videoWidth > 0) {
                        float f = (float) videoWidth / dm.widthPixels;
                        int screenWidth = dm.widthPixels;
                        int h = (int) (videoHeight / f);
                        SurfaceHolder holder = video_player.getHolder();
                        holder.setFixedSize(screenWidth, h);
                        video_player.setMeasure(screenWidth, h);
                        video_player.requestLayout();
                        iv_video_bg.setVisibility(View.GONE);
                    }
                    // Returning false reports the info event as not handled.
                    return false;
                }
            });
        }
    };
    /**
     * Loops the video by seeking to the start and playing again on every completion.
     */
    private MediaPlayer.OnCompletionListener mOnCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            video_player.seekTo(0);
            video_player.start();
        }
    };
    private int currentPlayPosition = 0;
    private String videoUrlPath;
    private String videoName;


    /**
     * The placeholder is shown until the prepared video has a known size. VideoPathUtils delivers
     * a local path through the callback, and only then does playback start.
     */
    private void initVideo() {
        video_player.setOnPreparedListener(mOnPreparedListener);
        video_player.setOnCompletionListener(mOnCompletionListener);
        iv_video_bg.setVisibility(View.VISIBLE);
        VideoPathUtils.getVideoFileLocalPath(videoUrlPath, videoName, localPath -> {
            if (video_player != null) {
                video_player.setVideoPath(localPath);
                video_player.start();
            }
        });
        // Returning true marks every error as handled. MediaPlayer then does not call the
        // completion listener, which would otherwise seek and restart.
        video_player.setOnErrorListener((mp, what, extra) -> true);

    }

    /**
     * Returns silently when getHomeId() is -1. isDisplay and executeType are always sent as 1.
     */
    private void saveScene() {
        if (getHomeId() == -1) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // The whole action list goes as one JSON string under actionData.
        params.put("actionData", JSON.toJSONString(mActionDatas));
        Log.e("actionData", mActionDatas.toString());
        params.put("sceneIcon", mData.getString("recommendSceneIcon"));
        params.put("isDisplay", 1);
        params.put("homeId", getHomeId());
        params.put("phone", getPhone());
        params.put("sceneName", sceneName);
        params.put("uuid", getUUID());
        params.put("executeType", 1);
        params.put("sceneType", mSceneType);
        showLoading("请稍候");
        HttpApi.post(SceneDetailRecmdHandActivity.this, "https://iot.example/api/scene", params, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                dismissLoading();
                JSONObject backObj = JSON.parseObject(response.body());
                // Only code 200 counts as success. It records bury point 311, marks the scene
                // enabled, restyles the button and posts three refresh events (the home one with
                // 0), then closes the screen.
                if (backObj != null && backObj.getIntValue("code") == 200) {
                    dismissLoading();
                    BuryPointManager.getInstance().insertPoint(311, "", "", "", mData.getString("recommendSceneName"));
                    showCenterToast("启用成功");
                    mHasUsing = true;
                    changeUsingButtonStatus();
                    EventBus.getDefault().post(new RefreshSceneRecmdMessageEvent());
                    EventBus.getDefault().post(new RefreshSceneMineMessageEvent());
                    EventBus.getDefault().post(new RefreshHomeMessageEvent(0));
                    finish();
                } else {
                    showCenterToast("保存失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                dismissLoading();
                showCenterToast("保存失败");
            }
        });
    }

    /**
     * Menu(false) is always attached, but its delete item is added only while the scene is not
     * enabled.
     */
    private void initListView() {
        Menu menu = new Menu(false);
        final AutoHeightSlideListView slideListView = (AutoHeightSlideListView) findViewById(R.id.scene_detail_action_list);
        slideListView.setMenu(menu);
        if (!mHasUsing) {
            mActionAddBtn.setVisibility(View.VISIBLE);
            menu.addItem(new MenuItem.Builder().setWidth(DimenUtils.dip2px(this, 60.0F))
                    .setBackground(new ColorDrawable(Color.parseColor("#FF3C3A"))).setDirection(-1)
                    .setIcon(ContextCompat.getDrawable(this, R.mipmap.ic_delete2)).setTextColor(Color.WHITE)
                    .setTextSize(14).setText("删除").build());

            // Delete runs in two steps. The menu tap opens a confirm dialog; cancel closes the
            // slid row, and confirm asks the list to delete the row. The delete listener then
            // removes that index from mActionDatas and refreshes.
            slideListView.setOnMenuItemClickListener((view, i, i1, pos) -> {
                IOTDialog.showTwoBtnDialog(SceneDetailRecmdHandActivity.this, null, "是否确认删除此设备动作？", "取消", "确定", () -> {
                    slideListView.closeSlidedItem();
                }, () -> {
                    slideListView.deleteSlideItem();
                });
                return 0;
            });
            slideListView.setOnItemDeleteListener((view, i) -> {
                mActionDatas.remove(i);
                refreshActionList();
            });
        }
        // Every tap reads the row's nodeType, devType and svcId. An editor is opened only while
        // the scene is not enabled.
        slideListView.setOnItemClickListener((parent, view, position, id) -> {
            int type = mActionDatas.get(position).getIntValue("nodeType");
            String devType = mActionDatas.get(position).getString("devType");
            String svcId = mActionDatas.get(position).getString("svcId");

            if (!mHasUsing) {
                setChooseCondition(type, devType, svcId, mActionDatas.get(position), mActionDatas);
            }
        });

        mActionAdapter = new SceneDetailListAdapter(SceneDetailRecmdHandActivity.this, mActionDatas,
                R.layout.item_scene_detail_list);

        slideListView.setAdapter(mActionAdapter);
    }

    /**
     * setFromMode(6) is set before any editor opens, matching the mode 6 that onClick passes to
     * SceneAddDeviceActivity. devType is first mapped to an action number, and that number then
     * picks the editor.
     */
    private void setChooseCondition(int type, String devType, String svcId, JSONObject data, List<JSONObject> actionDatas) {
        SceneAddDeviceActivity.setFromMode(6);
        int action = -1;
        // Example: "Rt" maps to 4 and opens TemperatureValveActivity. A devType not listed leaves
        // action at -1, so nothing opens.
        switch (devType) {
            case "Op":
                action = 0;
                break;
            case "Gm":
                action = 11;
                break;
            case "Co":
                action = 1;
                break;
            case "Zco":
                action = 2;
                break;
            case "Ai":
                action = 3;
                break;
            case "Rt":
                action = 4;
                break;
            case "Th":
                action = 5;
                break;
            case "Ap":
                action = 6;
                break;
            case "Lth":
                action = 7;
                break;
            case "Lhs":
                action = 8;
                break;
            case "Lwh":
                action = 9;
                break;
            case "Acw":
                action = 10;
                break;
            case "Lfc":
                action = 13;
                break;
            case "Lfa":
                action = 14;
                break;
            case "Lvs":
                action = 12;
                break;
            case "Lyk":
                action = 16;
                break;
            case "Lyg":
                action = 17;
                break;
            case "Lyt":
                action = 18;
                break;
            case "Lct":
                action = 15;
                break;
        }
        // Several numbers share one editor: 0 to 2 AirStep1, 3 DinSwitch, 4 to 9 TemperatureValve,
        // 10 AnJiErSwitch, 11 GuoMaiScene, 12 to 14 LJKXFScene, 15 to 18 LJKAirFw.
        switch (action) {
            case 0:
            case 1:
            case 2:
                AirStep1Activity.skipActivity(SceneDetailRecmdHandActivity.this, data, actionDatas);
                break;
            case 3:
                DinSwitchActivity.skipActivity(SceneDetailRecmdHandActivity.this, data, actionDatas);
                break;
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                TemperatureValveActivity.skipActivity(SceneDetailRecmdHandActivity.this, data, actionDatas);
                break;
            case 10:
                AnJiErSwitchActivity.skipActivity(SceneDetailRecmdHandActivity.this, data, actionDatas);
                break;
            case 11:
                GuoMaiSceneActivity.skipActivity(SceneDetailRecmdHandActivity.this, data, actionDatas);
                break;
            case 12:
            case 13:
            case 14:
                LJKXFSceneActivity.skipActivity(SceneDetailRecmdHandActivity.this, data, actionDatas);
                break;
            case 15:
            case 16:
            case 17:
            case 18:
                LJKAirFwActivity.skipActivity(SceneDetailRecmdHandActivity.this, data, actionDatas);
                break;
        }
    }

    /**
     * An empty "data" extra changes nothing. Otherwise the value of the object's first entry is
     * read as an array of actions and merged in.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            String dataStr = intent.getStringExtra("data");
            if (TextUtils.isEmpty(dataStr)) {
                return;
            }
            JSONObject jsonObject = JSON.parseObject(dataStr);
            List<Map.Entry<String, Object>> information = new ArrayList<>(jsonObject.entrySet());
            JSONArray jsonArray = JSON.parseArray(JSON.toJSONString(information.get(0).getValue()));
            setActionData(jsonArray);
            refreshActionList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 同一设备端点的动作替换原有项，其余追加到列表末尾 */
    private void setActionData(JSONArray jsonArray) {
        // Two actions match when subdevId is equal and endpoint is equal, with a null or empty
        // endpoint counted as "1". Each match replaces the row at its own index and is removed
        // from jsonArray. Example: a row {subdevId A, no endpoint} is replaced by incoming {A,
        // "1"}, and incoming {B, …} is appended at the end.
        for (int i = 0; i < mActionDatas.size(); i++) {
            for (int j = 0; j < jsonArray.size(); j++) {
                if (mActionDatas.get(i).getString("subdevId").equals(jsonArray.getJSONObject(j).getString("subdevId")) && StringUtils.parseString(mActionDatas.get(i).getString("endpoint"), "1").equals(StringUtils.parseString(jsonArray.getJSONObject(j).getString("endpoint"), "1"))) {
                    mActionDatas.remove(i);
                    mActionDatas.add(i, jsonArray.getJSONObject(j));
                    jsonArray.remove(j);
                }
            }
        }
        // Incoming actions that matched no row are appended in their array order.
        if (jsonArray.size() > 0) {
            for (int i = 0; i < jsonArray.size(); i++) {
                mActionDatas.add(jsonArray.getJSONObject(i));
            }
        }
    }

    /**
     * Enabled state gives a 50%-alpha gradient, the text 已启用 and a disabled button. The other
     * branch sets a stronger gradient and 立即启用 but never calls setEnabled(true).
     */
    private void changeUsingButtonStatus() {
        if (mHasUsing) {
            GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                    new int[]{0x80FFC429, 0x80FD9212});
            mDetailUsingBtn.setBackground(drawable);
            mDetailUsingBtn.setText("已启用");
            mDetailUsingBtn.setEnabled(false);
        } else {
            GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                    new int[]{0xCCFFC429, 0xFFFD9212});
            mDetailUsingBtn.setBackground(drawable);
            mDetailUsingBtn.setText("立即启用");
        }
    }

    /**
     * Notifies the adapter, then shows either the empty hint or the gap view, never both.
     */
    private void refreshActionList() {
        mActionAdapter.notifyDataSetChanged();

        if (mActionDatas.isEmpty()) {
            mActionEmptyView.setVisibility(View.VISIBLE);
            mActionGapView.setVisibility(View.GONE);
        } else {
            mActionEmptyView.setVisibility(View.GONE);
            mActionGapView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        // Opens the device picker in mode 6 with the current list and the scene type.
        if (view == mActionAddBtn) {
            SceneAddDeviceActivity.skipActivity(SceneDetailRecmdHandActivity.this, 6, mActionDatas, mSceneType);
        } else if (view == mDetailUsingBtn) {
            // Saving needs at least one action and admin rights. Each failed check shows its own
            // toast and stops.
            if (mActionDatas.isEmpty()) {
                showCenterToast("你尚未添加任何动作哦~");
                return;
            }
            if (!getIsManager()) {
                showCenterToast("仅管理员可操作");
                return;
            }
            saveScene();
        }
    }
}
