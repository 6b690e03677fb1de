package com.zenvanor.ssy;

import static com.zenvanor.ssy.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.ui.activity.MainActivity;
import com.zenvanor.ssy.ui.activity.scene.SceneSettingActivity;
import com.zenvanor.ssy.ui.activity.scene.create.SceneCreateHandActivity;
import com.zenvanor.ssy.ui.activity.scene.create.SceneCreateSelectTypeActivity;
import com.zenvanor.ssy.ui.activity.scene.detail.SceneDetailHandActivity;
import com.zenvanor.ssy.ui.activity.scene.execute.SceneAddDeviceActivity;
import com.zenvanor.ssy.ui.activity.scene.execute.way1.OneSwitchActivity;

import static com.zenvanor.ssy.SceneTest.openScenes;
import static com.zenvanor.ssy.SceneTest.switchOn;

import org.junit.Test;

import java.util.List;

/** Making and changing scenes: a manual scene with a device action (H2, H4), its detail (H5) and settings (H6). */
public class SceneEditTest extends CloudTest {
    private static final String PHONE = "13800000104";

    @Test
    public void manualSceneIsMadeFromASwitchAction() {
        MainActivity main = loginDemo(PHONE);
        View tab = openScenes(main);
        waitFor("the home's devices", () -> main.findViewById(R.id.scene_manage_add).getVisibility() == View.VISIBLE, 10000);
        click(main, R.id.scene_manage_add);
        SceneCreateSelectTypeActivity select = follow(main, SceneCreateSelectTypeActivity.class);
        click(select, R.id.scene_create_hand_btn);
        SceneCreateHandActivity create = follow(select, SceneCreateHandActivity.class);
        click(create, R.id.scene_create_action_btn);
        SceneAddDeviceActivity devices = follow(create, SceneAddDeviceActivity.class);
        clickText(devices.findViewById(R.id.scene_action_device_list), "一路开关");
        OneSwitchActivity action = follow(devices, OneSwitchActivity.class);
        click(action, R.id.execute_open_btn);
        click(action, R.id.execute_save_btn);
        deliver(action, create);
        assertEquals(View.VISIBLE, create.findViewById(R.id.scene_create_save_btn).getVisibility());
        click(create, R.id.scene_create_save_btn);
        Dialog name = latestDialog();
        ((TextView) name.findViewById(R.id.input_dialog_edit)).setText("开灯");
        name.findViewById(R.id.input_dialog_confirm_btn).performClick();
        waitFor("the scene saved", () -> !scenes().isEmpty(), 10000);
        JSONObject scene = scenes().get(0);
        assertEquals("开灯", scene.getString("sceneName"));
        JSONObject saved = scene.getJSONArray("actionData").getJSONObject(0);
        assertEquals(device("Am").getString("subIotId"), saved.getString("subdevId"));
        assertEquals("1", saved.getJSONArray("cmds").getJSONObject(0).getString("cmdId"));
    }

    @Test
    public void sceneSettingsRenameAndDeleteTheScene() {
        MainActivity main = loginDemo(PHONE);
        addHandScene("回家", switchOn(device("Am")));
        View tab = openScenes(main);
        waitFor("my scenes", () -> texts(tab).contains("[回家]"), 15000);
        clickText(main.findViewById(R.id.scene_mine_hand_list), "回家");
        SceneDetailHandActivity detail = follow(main, SceneDetailHandActivity.class);
        waitFor("the scene's action", () -> texts(detail.getWindow().getDecorView()).contains("一路开关"), 10000);
        click(detail, R.id.scene_detail_setting_btn);
        SceneSettingActivity settings = follow(detail, SceneSettingActivity.class);
        click(settings, R.id.scene_name_btn);
        Dialog name = latestDialog();
        ((TextView) name.findViewById(R.id.input_dialog_edit)).setText("到家了");
        name.findViewById(R.id.input_dialog_confirm_btn).performClick();
        waitFor("the new name", () -> "到家了".equals(scenes().get(0).getString("sceneName")), 10000);
        click(settings, R.id.scene_delete_btn);
        clickText(latestDialog().getWindow().getDecorView(), "确定");
        waitFor("the scene deleted", () -> scenes().isEmpty(), 10000);
    }

    private JSONObject device(String type) {
        synchronized (cloud) {
            for (JSONObject device : cloud.devicesOf(cloud.user(PHONE).getString("uuid"))) {
                if (type.equals(device.getString("type"))) {
                    return device;
                }
            }
        }
        throw new AssertionError("no " + type);
    }

    private List<JSONObject> scenes() {
        return cloud.scenesOf(device("GW06").getIntValue("homeId"));
    }

    private void addHandScene(String name, JSONObject action) {
        JSONObject fields = new JSONObject();
        fields.put("sceneName", name);
        fields.put("executeType", 1);
        fields.put("actionData", new com.alibaba.fastjson.JSONArray());
        fields.getJSONArray("actionData").add(action);
        cloud.addScene(device("GW06").getIntValue("homeId"), fields);
    }
}
