/*
 * Runs as a see-through screen that does no UI of its own: with no stored home id it opens
 * registration, otherwise it passes its "data" extra to SceneExecuteSceneService, and in both
 * cases it finishes.
 */
package com.zenvanor.ssy.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.zenvanor.ssy.utils.SpUtils;

public class TransparentActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        initialize();
    }

    protected void initialize() {
        // -100 is the default returned when no home id is stored, so it marks the user as having
        // no home yet.
        int homeRemoteId = SpUtils.getInstance().getInt("home_id_key", -100);//家的云端ID
        if (homeRemoteId == -100){
            finish();
            RegisterActivity.skipActivity(TransparentActivity.this);
        }else {
            Intent intent = new Intent(TransparentActivity.this, SceneExecuteSceneService.class);
            // The "data" extra is passed on unchanged, null included when the launch Intent had
            // none.
            intent.putExtra("data",getIntent().getStringExtra("data"));
            startService(intent);//执行场景服务
            finish();
        }
    }
}
