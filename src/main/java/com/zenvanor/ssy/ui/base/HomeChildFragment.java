/*
 * Callbacks a home child fragment implements to receive environment, device attribute, device
 * list, smart mode and user environment updates.
 */
package com.zenvanor.ssy.ui.base;

import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.network.mqtt.bean.MhsProtocolBO;

public interface HomeChildFragment {

    void updateEnvLayout();

    void onDeviceAttrChange(MhsProtocolBO attrObj);

    void onDeviceListChange();

    void onSmartModeChange(String sn, String homeId, int mode);

    void onUserEnvDataChange(int type, JSONObject userEvnData);

    void setUserEnvironmentData(JSONObject data);
}
