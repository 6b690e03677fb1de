/*
 * Binds each automatic-scene row from a JSON scene: a strip of up to five icons built from its
 * conditions and actions, the scene name, an on/off switch, and taps that open the scene detail.
 * convert puts up to two conditions and then the actions that can be drawn into one list, and
 * places each entry into a fixed icon slot by its index. It then draws a link icon between the
 * condition slots and the action slots. Icons for manual-scene actions come from the list passed
 * to setHandScene, so those actions only appear once that list is set. Toggling the switch writes
 * the new state into the row data and sends it with updateSceneData, which reverts the row if the
 * change fails.
 */
package com.zenvanor.ssy.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.zenvanor.ssy.IApplication;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.network.http.HttpApi;
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.network.presenter.Presenter;
import com.zenvanor.ssy.ui.activity.scene.detail.SceneDetailAutoActivity;
import com.zenvanor.ssy.ui.adapter.base.CommonAdapter;
import com.zenvanor.ssy.ui.adapter.base.CommonViewHolder;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.utils.SpUtils;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SceneAutoListAdapter extends CommonAdapter<JSONObject> {

    private Context mContext;
    // 存储当前最新数据
    private List<JSONObject> mDataList;
    // 手动情景数据
    private List<JSONObject> mSceneDatas = new ArrayList<>();
    public SceneAutoListAdapter(Context context, List<JSONObject> dataList, int layoutId) {
        super(context, dataList, layoutId);
        this.mContext = context;
    }

    public void show() {
        notifyDataSetChanged();
    }

    /**
     * Returns false only when an entry in mDataList with this iftttId has state 0; a null or empty
     * list, no match, or any other state gives true.
     */
    private boolean isChecked(String iftttId){
        boolean isChecked = true;
        if(mDataList != null && !mDataList.isEmpty()){
            for (JSONObject object : mDataList){
                if(iftttId.equals(object.getString("iftttId"))){
                    if(object.getIntValue("state") == 0){
                        isChecked = false;
                    }
                    break;
                }
            }
        }
        return isChecked;
    }

    @Override
    public void convert(int itemsCount, int pos, CommonViewHolder viewHolder, JSONObject data) {

        ImageView iv_scene_device_icon_1 = viewHolder.getView(R.id.iv_scene_device_icon_1);
        TextView tv_item_scene_auto_name = viewHolder.getView(R.id.item_scene_auto_name);
        LinearLayout ll_scene_auto_item = viewHolder.getView(R.id.ll_scene_auto_item);
        Switch item_scene_auto_switch_btn = viewHolder.getView(R.id.item_scene_auto_switch_btn);
        ImageView iv_scene_device_icon_2 = viewHolder.getView(R.id.iv_scene_device_icon_2);
        ImageView iv_scene_device_icon_3 = viewHolder.getView(R.id.iv_scene_device_icon_3);
        ImageView iv_scene_device_icon_4 = viewHolder.getView(R.id.iv_scene_device_icon_4);
        ImageView iv_scene_device_icon_5 = viewHolder.getView(R.id.iv_scene_device_icon_5);
        ImageView iv_scene_device_shl = viewHolder.getView(R.id.iv_scene_device_shl);

        // The id is sent with switch changes and passed to the detail page; startState 1 is the
        // only value that shows the switch as on.
        int id = data.getIntValue("id");
        int checked  = data.getIntValue("startState");
        String sceneIcon = data.getString("sceneIcon");

        // All six icon views are hidden first because row views are reused, and only the slots
        // filled below are shown again.
        iv_scene_device_icon_1.setVisibility(View.INVISIBLE);
        iv_scene_device_icon_2.setVisibility(View.INVISIBLE);
        iv_scene_device_icon_3.setVisibility(View.INVISIBLE);
        iv_scene_device_icon_4.setVisibility(View.INVISIBLE);
        iv_scene_device_icon_5.setVisibility(View.INVISIBLE);
        iv_scene_device_shl.setVisibility(View.INVISIBLE);
        // A missing actionData or conditionData becomes an empty array, so the loops and size
        // checks below need no null checks.
        JSONArray actionArray =null;
        if(data.getJSONArray("actionData") ==null){
            actionArray = new JSONArray();
        }else{
            actionArray = data.getJSONArray("actionData");
        }
        JSONArray conditionArray = null;
        if(data.getJSONArray("conditionData") == null){
            conditionArray = new JSONArray();
        }else{
            conditionArray = data.getJSONArray("conditionData");
        }
        // devData holds the conditions first, at most two and so only at indexes 0 and 1, then the
        // actions that can be drawn; each entry's index later decides which slot it takes.
        List<JSONObject>  devData = new ArrayList<>();
        for(int i = 0;i<conditionArray.size();i++){
            if(i<2){
                devData.add(conditionArray.getJSONObject(i));
            }
        }
        for(int i = 0 ;i<actionArray.size();i++){
            JSONObject json = actionArray.getJSONObject(i);
            int sceneDeviceType = json.getIntValue("sceneDeviceType");
            // Device actions (type 2) are kept only when Presenter reports the device present,
            // manual-scene actions (type 1) only when a matching manual scene has a non-empty
            // icon, and type 3 actions always.
            if(sceneDeviceType == 2){
                boolean ishidDev  = Presenter.getInstance().isHaveThisDev(json);
                if(ishidDev){
                    devData.add(json);
                }
            }
            if(sceneDeviceType == 1){
                String actionNameIcon = parseActionNameIcon(json);
                if(!TextUtils.isEmpty(actionNameIcon)){
                    devData.add(json);
                }
            }
            if(sceneDeviceType == 3){
                devData.add(json);
            }
        }
        // The extra indicator shows once devData holds four or more entries, for example two
        // conditions plus two actions.
        if(devData.size() >=4 ){
            iv_scene_device_shl.setVisibility(View.VISIBLE);
        }
        // Index 0 can only take a condition (slot 1), and a condition at index 1 takes slot 2;
        // actions at indexes 1, 2 and 3 take slots 3, 4 and 5, and entries at index 4 or later, or
        // an action at index 0, are not drawn. Example: one condition and three actions give
        // indexes 0 to 3, so the condition goes to slot 1 and the actions to slots 3, 4 and 5,
        // leaving slot 2 for the link icon.
        for(int i = 0 ;i<devData.size();i++){
            JSONObject json = devData.get(i);
            int sceneDeviceType = json.getIntValue("sceneDeviceType");
            int conditionType = json.getIntValue("conditionType");
            // An entry counts as a condition only with sceneDeviceType 0 and a non-zero
            // conditionType; only the second slot gets the grey circle background.
            if(conditionType != 0 && sceneDeviceType == 0){
                if(i == 0){
                    iv_scene_device_icon_1.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(parseConditionIcon(json)).into(iv_scene_device_icon_1);
                }else{
                    iv_scene_device_icon_2.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(parseConditionIcon(json)).into(iv_scene_device_icon_2);
                    iv_scene_device_icon_2.setBackgroundResource(R.mipmap.img_circle_grey);
                }
            }
            // The icon is the sceneIcon of the manual scene that this action points to by sceneId.
            if(sceneDeviceType == 1){
                String parseActionNameIcon = parseActionNameIcon(json);
                    if(i == 1){
                        iv_scene_device_icon_3.setVisibility(View.VISIBLE);
                        Glide.with(mContext).load(parseActionNameIcon).into(iv_scene_device_icon_3);
                        iv_scene_device_icon_3.setBackgroundResource(R.mipmap.img_circle_grey);
                    }else if(i == 2){
                        iv_scene_device_icon_4.setVisibility(View.VISIBLE);
                        Glide.with(mContext).load(parseActionNameIcon).into(iv_scene_device_icon_4);
                    }else if (i == 3){
                        iv_scene_device_icon_5.setVisibility(View.VISIBLE);
                        Glide.with(mContext).load(parseActionNameIcon).into(iv_scene_device_icon_5);
                    }
             }
            if(sceneDeviceType == 2){
                // The three listed devType values share one image, while other types load an image
                // named after devType; a missing devType leaves an empty name in the path.
                boolean isLampSub = (json.containsKey("devType") && json.getString("devType").equals("Op")) ||
                        (json.containsKey("devType") && json.getString("devType").equals("Co"))||
                        (json.containsKey("devType") && json.getString("devType").equals("Zco"));
                String name = json.containsKey("devType")?json.getString("devType"):"";
                String imgUrl = "";
                if (isLampSub) {
                    imgUrl = "https://cdn.vendor.example/images/public/small/image_ktnj.png";
                } else  {
                    imgUrl = "https://cdn.vendor.example/images/public/small/" + name + ".png";
                }
                if(i == 1){
                    iv_scene_device_icon_3.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(imgUrl).into(iv_scene_device_icon_3);
                    iv_scene_device_icon_3.setBackgroundResource(R.mipmap.img_circle_grey);
                }else if(i == 2){
                    iv_scene_device_icon_4.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(imgUrl).into(iv_scene_device_icon_4);
                }else if (i == 3){
                    iv_scene_device_icon_5.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(imgUrl).into(iv_scene_device_icon_5);
                }
            }
            // Type 3 actions always use the same local phone image.
            if(sceneDeviceType == 3){
                if(i == 1){
                    iv_scene_device_icon_3.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(R.mipmap.icon_scene_iphone).into(iv_scene_device_icon_3);
                    iv_scene_device_icon_3.setBackgroundResource(R.mipmap.img_circle_grey);
                }else if(i == 2){
                    iv_scene_device_icon_4.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(R.mipmap.icon_scene_iphone).into(iv_scene_device_icon_4);
                }else if (i == 3){
                    iv_scene_device_icon_5.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(R.mipmap.icon_scene_iphone).into(iv_scene_device_icon_5);
                }
            }

        }

        // The link icon goes right after the conditions: slot 2 with one condition, slot 3 with
        // two or more. Its background is cleared so only the link shows, and with no conditions no
        // link is drawn.
        if(conditionArray.size() == 1){
            iv_scene_device_icon_2.setVisibility(View.VISIBLE);
            iv_scene_device_icon_2.setBackground(null);
            Glide.with(mContext).load(R.mipmap.icon_scene_device_lianjie).into(iv_scene_device_icon_2);
        }else if(conditionArray.size() >= 2){
            iv_scene_device_icon_3.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(R.mipmap.icon_scene_device_lianjie).into(iv_scene_device_icon_3);
            iv_scene_device_icon_3.setBackground(null);
        }

        tv_item_scene_auto_name.setText(data.getString("sceneName"));

        item_scene_auto_switch_btn.setChecked(checked == 1 ? true : false);
        // The switch has already toggled when the click arrives, so isChecked gives the new state:
        // 1 when on, 2 when off. Writing it into data first keeps the row correct when it is
        // rebound, and data is passed on so a failure can undo it.
        item_scene_auto_switch_btn.setOnClickListener(v -> {
            int state = item_scene_auto_switch_btn.isChecked() ? 1 : 2;
            data.put("startState", state);
            updateSceneData(data, id, state);
        });
        // Tapping the row or the first icon opens the same detail page with the scene data and id.
        ll_scene_auto_item.setOnClickListener(v -> SceneDetailAutoActivity.skipActivity(mContext, data, id));
        iv_scene_device_icon_1.setOnClickListener(v -> SceneDetailAutoActivity.skipActivity(mContext, data, id));
    }



    /***
     * 获取条件图标
     */
    private int parseConditionIcon(JSONObject json) {
        // Maps conditionType to a drawable: 2 time, 3 sun, 4 temperature, 5 humidity, 6 PM2.5; any
        // other type returns 0.
        int conditionType = json.getIntValue("conditionType");
        String conditionValue = "";
        int resId = 0;
        if (conditionType == 2) {
            resId = R.mipmap.icon_time;
        }
        if (conditionType == 3) {
            resId = R.mipmap.icon_sunny;
        }
        if (conditionType == 4) {
            conditionValue = json.getString("conditionValue");
            // A type 4 conditionValue that contains ">" picks the bar temperature icon; an empty
            // value, or one without ">", picks the other temperature icon.
            if(TextUtils.isEmpty(conditionValue) || conditionValue.contains(">") == false){
                resId = R.mipmap.iocn_temperature2;
            }else {
                resId = R.mipmap.iocn_bar_temperature;
            }
        }
        if (conditionType == 6) {
            resId = R.mipmap.iocn_pm25;
        }
        if (conditionType == 5) {
            resId = R.mipmap.iocn_humidity;
        }
        return resId;
    }

    /**
     * True when a manual scene in mSceneDatas has an id equal to this entry's sceneId; a null list
     * gives false.
     */
    private boolean isHaveHandScene(JSONObject jsonScene){
        boolean isHaveHandScene = false;
        if(mSceneDatas!= null){
            for(JSONObject json : mSceneDatas){
                if(json.getIntValue("id") == jsonScene.getIntValue("sceneId")){
                    isHaveHandScene = true;
                    break;
                }
            }
        }
        return isHaveHandScene;
    }
    /**
     * 更新情景数据
     */
    private void updateSceneData(JSONObject data, int id, int state) {
        // The request carries the stored home id (-1 when none is stored), the login phone, the
        // app uuid, the scene id and the new startState of 1 or 2.
        Map<String, Object> params = new HashMap<>();
        params.put("homeId", SpUtils.getInstance().getInt("home_id_key", -1));
        params.put("phone", SpUtils.getInstance().getString("login_phone_key", null));
        params.put("uuid", IApplication.getUUID());
        params.put("id", id);
        params.put("startState", state);
        // A code other than 200 or a failed request puts the row back to the state the scene
        // still has, so the switch shows it again, and says the change failed.
        HttpApi.put(this, "https://api.vendor.example/api/scene", params, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // A body that parses to null, or a code other than 200, goes through the same undo
                // path as a failed request.
                JSONObject result = JSON.parseObject(response.body());
                if (result == null || result.getIntValue("code") != 200) {
                    onError(response);
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Flipping 1 and 2 gives back the state from before the click. The toast below
                // casts mContext, so this adapter needs a BaseActivity as its context.
                data.put("startState", state == 1 ? 2 : 1);
                notifyDataSetChanged();
                ((BaseActivity) mContext).showCenterToast("修改失败");
            }
        });
    }
    /**
     * Replaces the manual scene list used for action icons and rebinds every row, so actions that
     * now match a manual scene appear and ones that no longer match drop out.
     */
    public void setHandScene(List<JSONObject> mSceneDatas) {
        this.mSceneDatas = mSceneDatas;
        notifyDataSetChanged();
    }
    /**
     * 解析动作对应手动情景的图标
     */
    private String parseActionNameIcon(JSONObject json) {
        // Returns the sceneIcon of the first manual scene whose id equals the action's sceneId; a
        // null list or no match gives an empty string, which convert treats as not drawable.
        String sceneIcon = "";
        if (mSceneDatas == null) {
            return sceneIcon;
        }
        for (JSONObject item : mSceneDatas) {
            if (item.getIntValue("id") == json.getIntValue("sceneId")) {
                sceneIcon = item.getString("sceneIcon");
                break;
            }
        }
        return sceneIcon;
    }
}
