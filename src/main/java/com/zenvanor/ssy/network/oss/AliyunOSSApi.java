/*
 * Wraps one OSS client, bound to a single fixed bucket, behind a lazily created singleton.
 * setupEnvironment must run before uploadAsync or downloadAsync, because it builds the client from
 * STS credentials. Until a client exists, both transfer methods return without calling their
 * callback. Transfers run asynchronously in the SDK, and each outcome is forwarded to an
 * AliyunCallback interface. Failures are logged, and callers receive them without detail.
 */
package com.zenvanor.ssy.network.oss;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

public class AliyunOSSApi {
    private static AliyunOSSApi mInstance;

    /**
     * Stays null until setupEnvironment is given all three credentials; each later successful call
     * replaces it.
     */
    private OSSClient mClient;
    /**
     * Every upload and download targets this bucket, and the redirected Host header is built from
     * it.
     */
    private final String  bucketName = "example-iot";

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from creating two instances.
     */
    public static AliyunOSSApi getInstance() {
        if (mInstance == null) {
            synchronized (AliyunOSSApi.class) {
                if (mInstance == null) {
                    mInstance = new AliyunOSSApi();
                }
            }
        }
        return mInstance;
    }



    public void setupEnvironment(Context context, String endpoint, String accessKeyId, String accessKeySecret, String securityToken) {
        // Logging stays off unless a client is actually built below, where it is switched back on.
        OSSLog.disableLog();

        // If any credential is null, no client is built and any earlier client is kept.
        if (accessKeyId != null && accessKeySecret != null && securityToken != null) {
            OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
            ClientConfiguration conf = new ClientConfiguration();
            conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
            conf.setSocketTimeout(15 * 1000); // socket超时15秒
            conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
            conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
            // 系统属性ssy.cloud.url设置时, 请求改发到该地址(与OkGo的请求相同): 以IP地址为endpoint, SDK以Host头(bucket.原endpoint主机)指明bucket
            String cloudUrl = System.getProperty("ssy.cloud.url");
            if (!TextUtils.isEmpty(cloudUrl)) {
                conf.setIpWithHeader(bucketName + "." + Uri.parse(endpoint).getHost());
                endpoint = cloudUrl;
            }
            OSSLog.enableLog();
            mClient = new OSSClient(context, endpoint, credentialProvider, conf);
        }
    }

    public void uploadAsync(final String fileName, String uploadFilePath, final AliyunCallback.OnUploadAsyncCallback cb) {
        if (mClient == null) {
            return;
        }

        // fileName becomes the object key in the bucket; uploadFilePath is the local file that is
        // sent.
        PutObjectRequest put = new PutObjectRequest(bucketName, fileName, uploadFilePath);

        put.setProgressCallback((request, currentSize, totalSize) -> {
        });

        mClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                if (cb != null) {
                    // Reports the key the caller passed in, not a value taken from the result.
                    cb.onSuccess(fileName);
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // If both exceptions are present, the service exception's text wins because it is
                // assigned last.
                String info = null;
                if (clientExcepion != null) {
                    info = clientExcepion.toString();
                }
                if (serviceException != null) {
                    info = serviceException.toString();
                }
                Log.e("tbp", "upload failed: " + info);
                if (cb != null) {
                    cb.onFailure();
                }
            }
        });
    }

    public void downloadAsync(final String objectKey, final AliyunCallback.OnDownloadAsyncCallback cb) {
        if (mClient == null) {
            return;
        }

        GetObjectRequest get = new GetObjectRequest(bucketName, objectKey);

        // Logs every progress update at error level under the tag "tbp".
        get.setProgressListener((request, currentSize, totalSize) -> Log.e("tbp", "download totalSize: " + totalSize + " ,currentSize: " + currentSize));

        mClient.asyncGetObject(get, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
            @Override
            public void onSuccess(GetObjectRequest request, GetObjectResult result) {
                if (cb != null) {
                    cb.onSuccess(result);
                }
            }

            @Override
            public void onFailure(GetObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // As with uploads, a service exception's text replaces a client exception's text.
                String info = null;
                if (clientExcepion != null) {
                    info = clientExcepion.toString();
                }
                if (serviceException != null) {
                    info = serviceException.toString();
                }
                Log.e("tbp", "download failed: " + info);
                if (cb != null) {
                    cb.onFailure();
                }
            }
        });
    }
}
