/*
 * Returns a local path for a remote video or skin file, downloading it with OkGo only when no file
 * of that name exists yet and reporting the path through videoPathCallback. The cache check is by
 * file name alone, so a different url that uses an existing name gets the old file. An empty url
 * or name returns at once without any callback.
 */
package com.zenvanor.ssy.utils;

import android.os.Environment;
import android.text.TextUtils;

import com.zenvanor.ssy.IApplication;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.io.File;

import skin.support.utils.SkinFileUtils;

public class VideoPathUtils {
    private static VideoPathUtils mInstance;

    /**
     * Double-checked lazy singleton; the download helpers are static and do not need this
     * instance.
     */
    public static VideoPathUtils getInstance(){
        if (mInstance == null) {
            synchronized (VideoPathUtils.class) {
                if (mInstance == null) {
                    mInstance = new VideoPathUtils();
                }
            }
        }

        return mInstance;
    }


    /**
     * Uses the app's external "video" folder when storage is mounted, otherwise files/video in
     * internal storage. mkdir creates only that last folder.
     */
    public static void getVideoFileLocalPath(String url, String name, final videoPathCallback callback){
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(name))return;
        File videoFile;
        File file;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            file = new File(IApplication.APP_CONTEXT.getExternalFilesDir("video").getPath()+"/");
        } else {
            file = new File(IApplication.APP_CONTEXT.getFilesDir().getPath()+"/"+"video/");
        }
        if (!file.exists()) {
            file.mkdir();
        }
        videoFile = new File(file.getPath()+"/"+name);
        if (!videoFile.exists()) {
            // FileCallback writes into the same folder and name that make up videoFile, so the
            // path reported on success is the downloaded file.
            OkGo.<File>get(url).execute(new FileCallback(file.getPath(), name) {
                @Override
                public void onStart(Request<File, ? extends Request> request) {
                    super.onStart(request);
                }

                @Override
                public void onSuccess(Response<File> response) {
                    callback.onSuccess(videoFile.getPath());
                }

                @Override
                public void onError(Response<File> response) {
                    super.onError(response);
                    // Deleting the partly written file keeps the next call from treating it as
                    // cached; the callback is not invoked on error.
                    if (videoFile.exists()) {
                        videoFile.delete();
                    }
                }


                @Override
                public void downloadProgress(Progress progress) {

                }
            });
        } else {
            callback.onSuccess(videoFile.getPath());
        }
    }

    /**
     * Follows the same flow as the video method but stores files in the skin directory from
     * SkinFileUtils, and creates no folder itself.
     */
    public static void getSkinFileLocalPath(String url, String name, final videoPathCallback callback){
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(name))return;
        final File skinFile;

            skinFile = new File(SkinFileUtils.getSkinDir(IApplication.APP_CONTEXT),name);
        LogUtils.e("skinFile"+skinFile.getPath());
        if (!skinFile.exists()) {
            OkGo.<File>get(url).execute(new FileCallback(SkinFileUtils.getSkinDir(IApplication.APP_CONTEXT), name) {
                @Override
                public void onStart(Request<File, ? extends Request> request) {
                    super.onStart(request);
                }

                @Override
                public void onSuccess(Response<File> response) {
                    callback.onSuccess(skinFile.getPath());
                }

                @Override
                public void onError(Response<File> response) {
                    super.onError(response);
                    if (skinFile.exists()) {
                        skinFile.delete();
                    }
                }

                @Override
                public void downloadProgress(Progress progress) {

                }
            });
        } else {
            callback.onSuccess(skinFile.getPath());
        }
    }

// 下载视频
    private static void downLoadVideo(String url){
        // No folder or name is given, so FileCallback's defaults decide where the file goes, and
        // the result is reported nowhere.
        OkGo.<File>get(url).execute(new FileCallback() {
            @Override
            public void onStart(Request<File, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onSuccess(Response<File> response) {

            }


            @Override
            public void downloadProgress(Progress progress) {

            }
        });
    }

    // 视频下载完成回调
    public interface videoPathCallback{
        /**
         * Receives the local path, either at once for an existing file or after a successful
         * download.
         */
        void onSuccess(String path);
    }

}
