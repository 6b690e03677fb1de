// Stands in for Aliyun push's common.util.support.NetworkInfo (not served): only its NetworkType.
package com.alibaba.sdk.android.push.common.util.support;

public class NetworkInfo {
    public enum NetworkType {
        NONE, WIFI, MOBILE, OTHER
    }
}
