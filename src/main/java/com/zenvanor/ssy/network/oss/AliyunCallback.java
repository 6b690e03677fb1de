/*
 * Holds the two callback interfaces through which AliyunOSSApi reports the outcome of asynchronous
 * uploads and downloads.
 */
package com.zenvanor.ssy.network.oss;

import com.alibaba.sdk.android.oss.model.GetObjectResult;

public class AliyunCallback {

    public interface OnUploadAsyncCallback {
        void onSuccess(String objectName);

        void onFailure();
    }

    public interface OnDownloadAsyncCallback {
        void onSuccess(GetObjectResult result);

        void onFailure();
    }

}
