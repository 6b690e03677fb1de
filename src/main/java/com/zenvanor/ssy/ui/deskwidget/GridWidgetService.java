/*
 * Feeds the cells of the widget's grid. The factory reads the scene list JSON stored in MMKV under
 * "hand_scene_data" when it is created and again on each data-change notice, and it exposes at
 * most eight entries. Each cell shows the scene name and a cached icon, and carries a fill-in
 * intent with the scene id and name. That intent completes the template set by UpdaeWidget, so a
 * click reaches GridWidgetProvider. The scene list is a field of the outer service, so every
 * factory it creates reads and replaces the same array.
 */
package com.zenvanor.ssy.ui.deskwidget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.ui.deskwidget.utils.LruCacheCallBack;
import com.zenvanor.ssy.utils.MMKVUtils;

public class GridWidgetService extends RemoteViewsService {
    private static final String TAG = "cyliuwidget";
    /**
     * Starts as an empty array, so getCount returns 0 until data has been read.
     */
    private JSONArray handScenes = new JSONArray();

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        Log.d(TAG, "GridWidgetService");
        return new GridRemoteViewsFactory(this, intent);
    }

    //适配器
    private class GridRemoteViewsFactory implements RemoteViewsFactory {
        /**
         * Same value as the provider's constant. It is set as the flags of each cell's fill-in
         * intent.
         */
        public static final int FLAG_RECEIVER_INCLUDE_BACKGROUND = 0x01000000;
        private Context mContext;
        private int mAppWidgetId;

        public GridRemoteViewsFactory(Context context, Intent intent) {
            mContext = context;
            mAppWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        }

        @Override
        public void onCreate() {
            Log.d(TAG, "onCreate");
            // An empty or missing string leaves handScenes as it was, which is the initial empty
            // array or whatever another factory loaded.
            String dataString = MMKVUtils.getMMkv().decodeString("hand_scene_data", "");
            if (!TextUtils.isEmpty(dataString)) {
                handScenes = JSONObject.parseArray(dataString);
                Log.d(TAG, "handScenes"+handScenes.toJSONString());
            }
        }


        @Override
        public int getCount() {
            if (handScenes == null) return 0;
            // Caps the grid at eight cells: 11 stored scenes give 8 cells, and 5 give 5.
            if (handScenes.size() > 8) {
                return 8;
            } else {
                return handScenes.size();
            }
        }

        @Override
        public RemoteViews getViewAt(int position) {
            // Construct a RemoteViews item based on the app widget item XML file, and set the scene name, icon and click fill-in intent
            RemoteViews rv = new RemoteViews(mContext.getPackageName(), R.layout.grid_view_item);
            // position runs from 0 to getCount() - 1, so it stays within the first eight entries
            // of the array.
            JSONObject sceneListsJSONObject = handScenes.getJSONObject(position);
            rv.setTextViewText(R.id.itemText, sceneListsJSONObject.getString("sceneName"));
            // The icon is looked up through LruCacheCallBack using the sceneIcon string. When no
            // bitmap comes back, the layout's own image stays.
            Bitmap bi = LruCacheCallBack.bitmapCallMap(sceneListsJSONObject.getString("sceneIcon"), mContext);
            if (bi != null) {
                rv.setImageViewBitmap(R.id.itemImage, bi);
            }

            // Only the action, flags and extras are set here. The host merges them into the
            // pending-intent template, and the extra keys match the ones GridWidgetProvider reads.
            Intent intent = new Intent();
            intent.setAction(Constant.GRID_VIEW_ACTION);
            intent.setFlags(FLAG_RECEIVER_INCLUDE_BACKGROUND);
            intent.putExtra(Constant.GRID_VIEW_EXTRA_ID, sceneListsJSONObject.getIntValue("id"));
            intent.putExtra(Constant.GRID_VIEW_EXTRA_NAME, sceneListsJSONObject.getString("sceneName"));
            rv.setOnClickFillInIntent(R.id.itemLayout, intent);

            return rv;
        }

        @Override
        public RemoteViews getLoadingView() {
            // Returning null lets the host show its default loading view.
            return null;
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public long getItemId(int position) {
            // The position is used as the id, and hasStableIds reports true.
            return position;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public void onDataSetChanged() {
            // Called after WidgetDataService calls notifyAppWidgetViewDataChanged. Unlike
            // onCreate, empty data resets the list, so the grid drops to zero cells.
            String dataString = MMKVUtils.getMMkv().decodeString("hand_scene_data", "");
            if (!TextUtils.isEmpty(dataString)) {
                handScenes = JSONObject.parseArray(dataString);
                Log.d(TAG, "handScenesonDataSetChanged"+handScenes.toJSONString());
            } else {
                handScenes = new JSONArray();
            }
        }

        @Override
        public void onDestroy() {
            // Clearing the shared array also empties it for any other factory of this service
            // until its next reload.
            if (handScenes != null) {
                handScenes.clear();
            }
        }
    }
}
