/*
 * Records usage events in a local SQLite table through greenDAO and uploads them in batches. init
 * must run first, because it opens the database and sets mDaoSession, which every later call uses.
 * Each insertPoint stores one row and then counts all stored rows. At 10 or more rows, uploadData
 * posts every row as JSON and deletes the sent rows once the server answers with HTTP 200.
 */
package com.zenvanor.ssy.burry;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.zenvanor.ssy.IApplication;
import com.zenvanor.ssy.burry.entity.BuryingPoint;
import com.zenvanor.ssy.burry.entity.DaoMaster;
import com.zenvanor.ssy.burry.entity.DaoSession;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BuryPointManager {
    private final static String TAG = "BuryPointManager";

    /**
     * Created eagerly at class load, so getInstance never returns null; mDaoSession stays null
     * until init runs.
     */
    private static volatile BuryPointManager instance = new BuryPointManager();

    private static DaoSession mDaoSession;

    private static boolean mShouldPostBuryingInfo = true;  //是否上传埋点信息

    public static BuryPointManager getInstance() {
        return instance;
    }

    public void init() {
        if (!mShouldPostBuryingInfo) return;

        // Opens or creates the database file in the application context; the session built on it
        // serves every later insert, count and delete.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(IApplication.APP_CONTEXT, "buryingpoint.db", null);
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        mDaoSession = daoMaster.newSession();
    }

    public void insertPoint(int burryPoint) {
        // Records an event with no device: ids and endpoint are empty strings, and currentValue
        // stays null because this path uses the four-argument constructor.
        insertPoint(burryPoint, "", "", "");
    }

    public void insertPoint(int burryPoint, String iotId, String subIotId, String endpoint) {
        if (!mShouldPostBuryingInfo) return;

        BuryingPoint buryingPoint = new BuryingPoint(iotId, burryPoint, subIotId, endpoint);
        mDaoSession.getBuryingPointDao().insert(buryingPoint);
        // Counts every stored row, not only new ones. Example: if nine rows are waiting, the next
        // insert makes ten and starts an upload of all ten.
        long totalCount = mDaoSession.getBuryingPointDao().count();
        Log.i(TAG, buryingPoint.toString());
        if (totalCount >= 10) {
            uploadData();
        }
    }

    public void insertPoint(int burryPoint, String iotId, String subIotId, String endpoint, String currentValue) {
        if (!mShouldPostBuryingInfo) return;

        BuryingPoint buryingPoint = new BuryingPoint(iotId, burryPoint, subIotId, endpoint, currentValue);
        mDaoSession.getBuryingPointDao().insert(buryingPoint);
        long totalCount = mDaoSession.getBuryingPointDao().count();
        Log.i(TAG, buryingPoint.toString());
        if (totalCount >= 10) {
            uploadData();
        }
    }

    public void clear() {
        mDaoSession.getBuryingPointDao().deleteAll();
    }

    private void uploadData() {
        Log.i(TAG, "开始上传埋点数据...");
        List<BuryingPoint> points = mDaoSession.getBuryingPointDao().loadAll();
        Map<String, Object> map = new HashMap<>();
        // The body is {"reqListBO": [...]}, with each point written by fastjson through its
        // getters.
        map.put("reqListBO", points);
        String jsonString = JSON.toJSONString(map);
        OkGo.<String>post("https://iot.sample-vendor.example/api/buried/point").upJson(jsonString).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.i(TAG, response.toString());
                if (response.code() == 200) {
                    // Deletes only the rows that were loaded and sent in this request.
                    mDaoSession.getBuryingPointDao().deleteInTx(points);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Log.i(TAG, "数据上传失败...");
            }
        });
    }
}
