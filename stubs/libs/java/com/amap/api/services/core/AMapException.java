// Stands in for the AMap search library's AMapException (see GeocodeSearch): the code of a search that succeeded.
package com.amap.api.services.core;

public class AMapException extends Exception {
    public static final int CODE_AMAP_SUCCESS = 1000;
}
