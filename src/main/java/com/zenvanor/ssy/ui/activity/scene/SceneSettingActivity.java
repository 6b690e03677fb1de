/*
 * Shows one scene's settings and lets the user rename it, change its icon, toggle whether it
 * appears on the home screen, delete it, and add a launcher shortcut for it. Callers start it with
 * skipActivity, which passes the scene as JSON strings in Intent extras; initialize parses them
 * into mData and sceneDataJSON and fills the views. Each edit sends a request carrying the id from
 * sceneDataJSON plus the uuid. A reply with code 200 writes the new value back into sceneDataJSON
 * and posts EventBus refresh events. Icon choice returns through onActivityResult, and the
 * shortcut icon is built on a worker thread and handed back to the main thread.
 */
package com.zenvanor.ssy.ui.activity.scene;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.events.RefreshHomeMessageEvent;
import com.zenvanor.ssy.events.RefreshSceneMineMessageEvent;
import com.zenvanor.ssy.events.RefreshSceneRecmdMessageEvent;
import com.zenvanor.ssy.network.http.HttpApi;
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.ui.activity.TransparentActivity;
import com.zenvanor.ssy.ui.activity.scene.create.SceneCreateSelectIconActivity;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.ui.deskwidget.utils.LruCacheCallBack;
import com.zenvanor.ssy.ui.widgets.CustomInputDialog;
import com.zenvanor.ssy.utils.IOTDialog;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import skin.support.content.res.SkinCompatResources;

/**
 * 场景设置页面
 */
public class SceneSettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code for the icon picker; onActivityResult only handles results that carry this
     * code.
     */
    private static final int ICON_REQUEST_CODE = 0;

    /**
     * Puts the scene only under the "data" extra and adds no "sceneData" extra, so initialize does
     * not set sceneDataJSON from this launch.
     */
    public static void skipActivity(Activity activity, JSONObject deviceData, int requestCode, boolean isHandleScene) {
        if (activity != null) {
            Intent intent = new Intent(activity, SceneSettingActivity.class);
            intent.putExtra("data", JSON.toJSONString(deviceData));
            intent.putExtra("is_hand_scene", isHandleScene);
            activity.startActivityForResult(intent, requestCode);
        }
    }
    /**
     * Both objects travel as JSON strings and initialize parses them back. The caller gets the
     * outcome in its own onActivityResult under requestCode.
     */
    public static void skipActivity(Activity activity, JSONObject data, JSONObject sceneData, int requestCode, boolean isHandleScene) {
        if (activity != null) {
            Intent intent = new Intent(activity, SceneSettingActivity.class);
            intent.putExtra("data", JSON.toJSONString(data));
            intent.putExtra("sceneData", JSON.toJSONString(sceneData));
            intent.putExtra("is_hand_scene", isHandleScene);
            activity.startActivityForResult(intent, requestCode);
        }
    }


    @BindView(R.id.notch_fit_view)
    View mNotchFitView;
    @BindView(R.id.scene_setting_back_btn)
    ImageView mBackBtn;

    @BindView(R.id.scene_delete_btn)
    TextView mDeleteBtn;

    @BindView(R.id.scene_name_btn)
    LinearLayout mNameBtn;
    @BindView(R.id.scene_name_text)
    TextView mNameTv;

    @BindView(R.id.scene_icon_btn)
    LinearLayout mIconBtn;
    @BindView(R.id.scene_short_cut_btn)
     LinearLayout scene_short_cut_btn;

    @BindView(R.id.scene_icon_img)
    ImageView mIconIv;

    @BindView(R.id.iv_arrow_right_name)
    ImageView iv_arrow_right_name;
    @BindView(R.id.iv_arrow_right_icon)
    ImageView iv_arrow_right_icon;

    @BindView(R.id.scene_display_switch_btn)
    Switch mDisplaySwitch;

    /**
     * Read from the "is_hand_scene" extra; it decides only whether the shortcut row is shown.
     */
    private boolean mIsHandScene;
    /**
     * Parsed "data" extra; initialize reads the starting name and display flag from it, and
     * deleteScene does nothing while it is null.
     */
    private JSONObject mData;
    private String mSceneName;
    /**
     * 0 means the scene is shown on the home screen (switch on) and 1 means hidden, matching the
     * mapping in initialize and the switch listener.
     */
    private int mSceneDisplayHome = 0;
    /**
     * Icon URL used for the preview, for the picker's starting selection and for loading the
     * shortcut bitmap.
     */
    private String mSelectedIcon;
    /**
     * Parsed "sceneData" extra; it supplies the id for every request, and successful saves write
     * the new values into it.
     */
    private JSONObject sceneDataJSON;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_scene_setting;
    }

    @Override
    protected View getNotchFitView() {
        return mNotchFitView;
    }

    @Override
    protected void initialize() {
        mIsHandScene = getIntent().getBooleanExtra("is_hand_scene", false);
        String dataStr = getIntent().getStringExtra("data");
        String sceneDataJSONStr = getIntent().getStringExtra("sceneData");
        // A missing or empty extra leaves mData null, so the block that fills the name, icon and
        // switch is skipped.
        if (!TextUtils.isEmpty(dataStr))
            mData = JSON.parseObject(dataStr);
        if (!TextUtils.isEmpty(sceneDataJSONStr))
            sceneDataJSON = JSON.parseObject(sceneDataJSONStr);
        if(mIsHandScene){
            scene_short_cut_btn.setVisibility(View.VISIBLE);
        }
        if (mData != null) {
            mSceneName = mData.getString("sceneName");
            mSelectedIcon = sceneDataJSON.getString("sceneIcon");
            mSceneDisplayHome = mData.getIntValue("isDisplay");
            mNameTv.setText(mSceneName);
            Glide.with(mContext).load(mSelectedIcon).into(mIconIv);
            // An isDisplay of 0 checks the switch and any other value unchecks it. This runs
            // before the listener is attached, so setting the starting state sends no request.
            mDisplaySwitch.setChecked(mSceneDisplayHome == 0 ? true : false);
        }
        // Reads the icon again from sceneDataJSON so mSelectedIcon is set even when mData is null.
        if(sceneDataJSON!=null)
            mSelectedIcon=sceneDataJSON.getString("sceneIcon");
        // Tints the icon with the current skin's common color.
        mIconIv.setColorFilter(SkinCompatResources.getColor(this,R.color.common));
        mBackBtn.setOnClickListener(this);
        mDeleteBtn.setOnClickListener(this);
        mNameBtn.setOnClickListener(this);
        mIconBtn.setOnClickListener(this);
        scene_short_cut_btn.setOnClickListener(this);
        // Each toggle saves at once: on sends 0 and off sends 1.
        mDisplaySwitch.setOnCheckedChangeListener((compoundButton, b) -> updateScene(b ? 0 : 1));
        // Non-managers lose the arrows and the delete button; onClick also ignores name and icon
        // taps for them.
        if (!getIsManager()){
            this.iv_arrow_right_name.setVisibility(View.INVISIBLE);
            iv_arrow_right_icon.setVisibility(View.INVISIBLE);
            mDeleteBtn.setVisibility(View.GONE);

        }
    }




    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on RESULT_OK with the matching code and a non-null Intent; an empty icon
        // string is ignored.
        if (resultCode == RESULT_OK && requestCode == ICON_REQUEST_CODE && data != null) {
            String resultData = data.getStringExtra("select_room_icon");
            if (!TextUtils.isEmpty(resultData)) {
                // The preview changes before the server answers and is not changed back if the
                // save fails.
                this.mSelectedIcon = resultData;
                Glide.with(mContext).load(this.mSelectedIcon).into(mIconIv);
                updateScene(resultData);
            }
        }
    }

    /**
     * Saves only the icon. On success it updates sceneDataJSON and posts three refresh events,
     * including the home-screen one with 0.
     */
    private void updateScene(String icon) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("sceneIcon", icon);
        paramMap.put("id", sceneDataJSON.getString("id"));
        paramMap.put("uuid", getUUID());
        HttpApi.put( this, "https://iot.smarthome.example/api/scene", paramMap, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject json = JSON.parseObject(response.body());
                // An unparsable body or any code other than 200 shows the server's message when
                // there is one and leaves sceneDataJSON unchanged.
                if (json == null || json.getIntValue("code") != 200) {
                    if (json != null) {
                        showCenterToast(json.getString("message"));
                    }
                    return;
                }
                sceneDataJSON.put("sceneIcon", icon);
                EventBus.getDefault().post(new RefreshSceneRecmdMessageEvent());
                EventBus.getDefault().post(new RefreshSceneMineMessageEvent());
                EventBus.getDefault().post(new RefreshHomeMessageEvent(0));
            }

            @Override
            public void onError(Response<String> response) {
                showCenterToast("保存失败");
            }
        });
    }


    /**
     * Saves only the isDisplay flag; on success it posts the two scene-list refresh events but not
     * the home-screen one.
     */
    private void updateScene(int value) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("isDisplay", value);
        paramMap.put("id", sceneDataJSON.getString("id"));
        paramMap.put("uuid", getUUID());
        HttpApi.put( this, "https://iot.smarthome.example/api/scene", paramMap, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject json = JSON.parseObject(response.body());
                if (json == null || json.getIntValue("code") != 200) {
                    if (json != null) {
                        showCenterToast(json.getString("message"));
                    }
                    return;
                }
                sceneDataJSON.put("isDisplay", value );
                EventBus.getDefault().post(new RefreshSceneRecmdMessageEvent());
                EventBus.getDefault().post(new RefreshSceneMineMessageEvent());
            }
            @Override
            public void onError(Response<String> response) {
                showCenterToast("保存失败");
            }
        });
    }

    /**
     * The label and mSceneName already show the new name when this is called; only sceneDataJSON
     * waits for a 200 reply.
     */
    private void updateSceneName(String text) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("sceneName", text);
        paramMap.put("id", sceneDataJSON.getString("id"));
        paramMap.put("uuid", getUUID());
        HttpApi.put( this, "https://iot.smarthome.example/api/scene", paramMap, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject json = JSON.parseObject(response.body());
                if (json == null || json.getIntValue("code") != 200) {
                    if (json != null) {
                        showCenterToast(json.getString("message"));
                    }
                    return;
                }
                sceneDataJSON.put("sceneName", text);
                EventBus.getDefault().post(new RefreshSceneRecmdMessageEvent());
                EventBus.getDefault().post(new RefreshSceneMineMessageEvent());
            }
            @Override
            public void onError(Response<String> response) {
                dismissLoading();
                showCenterToast("保存失败");
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == mBackBtn) {
            finish();
        } else if (v == mDeleteBtn) {
            // Deletion starts only from the dialog's callback, which calls deleteScene.
            IOTDialog.showTwoBtnDialog(this, null,
                    "确定要删除该场景吗？", "取消", "确定", null, () -> SceneSettingActivity.this.deleteScene());
        } else if (v == mNameBtn) {
            if (!getIsManager()) return;
            final String sceneName = (String) mNameTv.getText();
            CustomInputDialog dialog = new CustomInputDialog(mContext);
            // The input starts with the current label and allows at most 40 characters, with emoji
            // input turned off.
            dialog.setTitle("修改场景名称").setHint("请输入新的场景名称").setText(sceneName).setMaxLength(40).disableEmoji(true);
            dialog.setOnConfirmListener(text -> {
                // An empty name is refused with a toast. Otherwise the label updates at once and
                // the save follows.
                if (TextUtils.isEmpty(text)) {
                    showCenterToast("场景名称不能为空");
                } else {
                    mSceneName = text;
                    mNameTv.setText(mSceneName);
                    updateSceneName(text);
                }
            });
            dialog.show();
        } else if (v == mIconBtn) {
            if (!getIsManager()) return;
            // Opens the picker with the current icon preselected; the choice comes back through
            // onActivityResult under ICON_REQUEST_CODE.
            SceneCreateSelectIconActivity.skipActivity(this, mSelectedIcon, ICON_REQUEST_CODE);
        } else if(v==scene_short_cut_btn){
            // Takes the id and name from sceneDataJSON, so a rename saved on this screen appears
            // in the shortcut.
            final JSONObject jsonObject=new JSONObject();
            jsonObject.put("sceneId", sceneDataJSON.getString("id"));
            jsonObject.put("deviceName", sceneDataJSON.getString("sceneName"));
             // The bitmap is loaded off the main thread, and addShortCut is then posted to the
             // main looper. If no bitmap is returned, no shortcut is made and nothing is shown.
             new Thread(
                    new Runnable() {
                        @Override
                        public void run() {
                            Bitmap bmp = LruCacheCallBack.bitmapCallMap(mSelectedIcon, SceneSettingActivity.this );
                            if (bmp != null) {
                                final Bitmap bitmapWhite= TransparentToWhite(bmp);
                                new Handler(getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                      addShortCut(jsonObject, TransparentActivity.class,bitmapWhite);
                                    }
                                });
                            }
                        }
                    }
            ).start();

        }
    }

    //设置透明背景为白色背景，并将原图缩放70%后居中绘制
    public Bitmap TransparentToWhite(Bitmap bitmap) {
        // A null input gives null, with no other work done.
        if (bitmap == null) {
            return null;
        }
        //控制size
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // Scales the icon to 70% of each side. For a 100x100 source this gives 70x70, drawn at
        // 50-35=15 on both axes, which leaves a 15-pixel white border.
        int scaledWidth_1 = (int) (0.7 * bitmap.getWidth());
        int scaledHeight_1 = (int) (0.7 * bitmap.getHeight());
        Bitmap newBM = Bitmap.createScaledBitmap(bitmap, scaledWidth_1, scaledHeight_1, false);

        // A new bitmap the size of the source is filled with opaque white first, so the source's
        // transparent pixels come out white.
        Bitmap newBM1 = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(newBM1);
        cv.drawColor(0xffffffff);
        cv.drawBitmap(newBM, width / 2 - scaledWidth_1 / 2, height / 2 - scaledHeight_1 / 2, null);

        return newBM1;
    }

    /**
     * With mData null it returns before showing the loading dialog. Otherwise both callbacks of
     * the request close that dialog.
     */
    private void deleteScene() {
        if (mData == null) return;
        showLoading("请稍候");
        mData.getString("sceneId");
        deleteHttpSceneData();
    }

    /**
     * Sends phone, id and uuid. On success it returns RESULT_OK with type 1 to the caller, posts
     * only the recommended-scenes refresh, and closes the screen.
     */
    private void deleteHttpSceneData() {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("phone",getPhone());
        paramMap.put("id", sceneDataJSON.getString("id"));
        paramMap.put("uuid", getUUID());
        HttpApi.post(this,  "https://iot.smarthome.example/api/scene/del", paramMap, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                dismissLoading();
                JSONObject json = JSON.parseObject(response.body());
                if (json == null || json.getIntValue("code") != 200) {
                    if (json != null) {
                        showCenterToast(json.getString("message"));
                    }
                    return;
                }
                showCenterToast("删除成功");
                Intent resultData = new Intent();
                resultData.putExtra("type", 1);
                setResult(Activity.RESULT_OK, resultData);
                EventBus.getDefault().post(new RefreshSceneRecmdMessageEvent());
                finish();
            }

            @Override
            public void onError(Response<String> response) {
                dismissLoading();
                showCenterToast("删除失败");
            }
        });
    }

}
