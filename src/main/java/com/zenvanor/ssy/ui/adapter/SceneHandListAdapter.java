/*
 * Binds the user's manual scenes into rows that show the scene icon and name, up to three action
 * icons with an overflow marker, and an execute button. Pressing the button sends an HTTP GET that
 * runs the scene, starts the circular progress and changes the button label. When the progress
 * listener reports 100 or more, the success tick is shown; its finish callback restores the row
 * after 500 ms. After any HTTP success response, a DeviceStateCache entry is cleared and refresh
 * events for scenes and devices are posted on EventBus one second later. Tapping the row or the
 * scene icon opens the scene detail screen with the row's JSON and id.
 */
package com.zenvanor.ssy.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.cache.DeviceStateCache;
import com.zenvanor.ssy.events.RefreshDeviceMessageEvent;
import com.zenvanor.ssy.events.RefreshSceneMineMessageEvent;
import com.zenvanor.ssy.network.http.HttpApi;
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.network.presenter.Presenter;
import com.zenvanor.ssy.ui.activity.scene.detail.SceneDetailHandActivity;
import com.zenvanor.ssy.ui.adapter.base.CommonAdapter;
import com.zenvanor.ssy.ui.adapter.base.CommonViewHolder;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.ui.widgets.CircleProgressView;
import com.zenvanor.ssy.ui.widgets.SuccessTickView;
import com.zenvanor.ssy.ui.widgets.WaveCircleImageView;
import com.zenvanor.ssy.utils.GradientUtils;
import com.zenvanor.ssy.utils.SpUtils;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import skin.support.content.res.SkinCompatResources;

public class SceneHandListAdapter extends CommonAdapter<JSONObject> {

    Context mContext;

    public SceneHandListAdapter(Context context, List<JSONObject> data, int layoutId) {
        super(context, data, layoutId);
        mContext = context;
    }

    @Override
    public void convert(int count, int position, CommonViewHolder holder, JSONObject jsonObject) {
        WaveCircleImageView sceneIcon = holder.getView(R.id.item_scene_hand_mode_btn);
        CircleProgressView progress = holder.getView(R.id.item_scene_hand_circle_progress);
        SuccessTickView successTick = holder.getView(R.id.item_scene_hand_success_tickview);
        ImageView icon1 = holder.getView(R.id.iv_scene_device_icon_1);
        ImageView icon2 = holder.getView(R.id.iv_scene_device_icon_2);
        ImageView icon3 = holder.getView(R.id.iv_scene_device_icon_3);
        ImageView more = holder.getView(R.id.iv_scene_device_shl);
        TextView sceneName = holder.getView(R.id.item_scene_hand_name);
        final TextView using = holder.getView(R.id.item_recmd_scene_using_btn);
        LinearLayout using_state = holder.getView(R.id.item_scene_hand_btn);
        LinearLayout sceLayout = holder.getView(R.id.ll_hand_scene_item);
        View splineView = holder.getView(R.id.item_scene_hand_seprator);

        // The button background and icon tint are reapplied on every bind, using colours from the
        // current skin resources.
        GradientUtils.setButtonEnableBg(mContext, using);
        sceneIcon.setColorFilter(SkinCompatResources.getColor(mContext, R.color.common));

        if (position == count - 1) {
            splineView.setVisibility(View.GONE);
        } else {
            splineView.setVisibility(View.VISIBLE);
        }

        // Captured as final so the execute click handler below always uses this row's scene id.
        final int sceneId = jsonObject.getIntValue("id");
        String name = jsonObject.getString("sceneName");
        String logo = jsonObject.getString("sceneIcon");

        // Only two kinds of action count toward the icon strip: device actions (type 2) whose
        // device the Presenter reports as present, and phone-notification actions (type 3). Other
        // action types are skipped. actionData must be present in the scene JSON.
        JSONArray jsonArray = jsonObject.getJSONArray("actionData");
        List<JSONObject> tempList = new ArrayList<>();
        for (int i = 0; i < jsonArray.size(); i++) {
            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
            int deviceType = jsonObject1.getIntValue("sceneDeviceType");
            if (deviceType == 2 && Presenter.getInstance().isHaveThisDev(jsonObject1)) {
                tempList.add(jsonObject1);
            } else if (deviceType == 3) {
                tempList.add(jsonObject1);
            }
        }

        // All four slots start hidden, so a reused row does not keep icons from a scene that had
        // more qualifying actions.
        icon1.setVisibility(View.INVISIBLE);
        icon2.setVisibility(View.INVISIBLE);
        icon3.setVisibility(View.INVISIBLE);
        more.setVisibility(View.INVISIBLE);
        if (tempList.size() > 0) {
            for (int i = 0; i < tempList.size(); i++) {
                JSONObject jO = tempList.get(i);
                String icon = jO.getString("devType");
                String url = "https://iot-images.example/images/public/small/" + icon + ".png";
                // These four device types share one fixed image instead of a type-named file.
                if ("Co".equals(icon) || "Op".equals(icon) || "Zco".equals(icon) || "Lco".equals(icon)) {
                    url = "https://iot-images.example/images/public/small/image_ktnj.png";
                }

                // Only the first three entries get an icon. The overflow marker appears only when
                // more than three entries exist, so 5 actions show three icons plus the marker.
                if (i == 0) {
                    icon1.setVisibility(View.VISIBLE);
                    // A type 2 entry loads its device image from url, and a type 3 entry loads the
                    // local phone icon. url is only used for type 2.
                    if (jO.getIntValue("sceneDeviceType") == 2) {
                        Glide.with(mContext)
                                .load(url)
                                .into(icon1);
                    } else if (jO.getIntValue("sceneDeviceType") == 3) {
                        Glide.with(mContext)
                                .load(R.mipmap.icon_scene_iphone)
                                .into(icon1);
                    }
                }

                if (i == 1) {
                    icon2.setVisibility(View.VISIBLE);
                    if (jO.getIntValue("sceneDeviceType") == 2) {
                        Glide.with(mContext)
                                .load(url)
                                .into(icon2);
                    } else if (jO.getIntValue("sceneDeviceType") == 3) {
                        Glide.with(mContext)
                                .load(R.mipmap.icon_scene_iphone)
                                .into(icon2);
                    }
                }

                if (i == 2) {
                    icon3.setVisibility(View.VISIBLE);
                    if (jO.getIntValue("sceneDeviceType") == 2) {
                        Glide.with(mContext)
                                .load(url)
                                .into(icon3);
                    } else if (jO.getIntValue("sceneDeviceType") == 3) {
                        Glide.with(mContext)
                                .load(R.mipmap.icon_scene_iphone)
                                .into(icon3);
                    }
                    if (tempList.size() > 3) {
                        more.setVisibility(View.VISIBLE);
                    }
                }
            }
        }


        sceneName.setText(name);
        sceneIcon.setWaveEnable(false);
        Glide.with(mContext)
                .load(logo)
                .into(sceneIcon);

        // The tick appears once progress reaches 100. This listener and the ones below are
        // replaced on every bind, so a reused row reacts only for the scene it currently shows.
        progress.setProgressListener(progress1 -> {
            if (progress1 >= 100) {
                successTick.setVisibility(View.VISIBLE);
                successTick.startTickAnim();
            }
        });

        // After the tick animation finishes, a 500 ms delay restores the button label, hides the
        // tick, shows the scene icon again and resets the progress. This returns the row to its
        // idle state.
        successTick.setAnimationFinishListener(() -> new Handler().postDelayed(() -> {
            using.setText("执行");
            successTick.setVisibility(View.GONE);
            sceneIcon.setVisibility(View.VISIBLE);
            progress.reset();
        }, 500));

        using.setOnClickListener(v -> {
            // Taps are ignored while progress is running, so a second execution of the same row
            // cannot start until the previous one is reset.
            if (progress.isRunning()) {
                return;
            }

            // The request path ends with the scene id and the stored login uuid, which defaults to
            // an empty string when none is saved.
            String url = "https://iot.example/api/scene/execute/scene/" + sceneId + "/" + SpUtils.getInstance().getString("login_uuid_key", "");
            HttpApi.get(SceneHandListAdapter.this, url, new RequestCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    JSONObject jsonObject = JSON.parseObject(response.body());
                    int code = jsonObject.getIntValue("code");
                    // Any code other than 200 shows a failure toast, but the cache clear and the
                    // delayed refresh still follow. The toast requires mContext to be a
                    // BaseActivity.
                    if (code != 200) {
                        ((BaseActivity) mContext).showCenterToast("场景执行失败");
                    }
                    DeviceStateCache.getInstance().clearGuoMaiAnJiErCache();
                    // The scene and device refresh events are posted after a 1000 ms delay on a
                    // new Handler.
                    new Handler().postDelayed(() -> {
                        EventBus.getDefault().post(new RefreshSceneMineMessageEvent());
                        EventBus.getDefault().post(new RefreshDeviceMessageEvent());
                    }, 1000);
                }

                @Override
                public void onError(Response<String> response) {
                    ((BaseActivity) mContext).showCenterToast("场景执行失败");
                }
            });

            // The request is only issued at this point, so the progress animation, the running
            // label and the hidden icon all begin before any response arrives.
            progress.start();

            using.setText("执行中");
            sceneIcon.setVisibility(View.INVISIBLE);
        });

        // Both the row and the scene icon open the same detail screen. The id is passed as a
        // string read from the same JSON.
        sceLayout.setOnClickListener(v -> {
            String id = jsonObject.getString("id");
            SceneDetailHandActivity.skipActivity(mContext, jsonObject, id);
        });

        sceneIcon.setOnClickListener(v -> {
            String id = jsonObject.getString("id");
            SceneDetailHandActivity.skipActivity(mContext, jsonObject, id);
        });
    }

}
