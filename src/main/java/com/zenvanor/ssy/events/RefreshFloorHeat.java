/*
 * Holds an int type and two id strings, iotId and subIotId, all set in the constructor; the fields
 * are package-private, so code in the same package can still change them.
 */
package com.zenvanor.ssy.events;

public class RefreshFloorHeat {

    int type;
    String iotId;
    String subIotId;

    public RefreshFloorHeat(int type, String iotId, String subIotId) {
        this.type = type;
        this.iotId = iotId;
        this.subIotId = subIotId;
    }

    public int getType() {
        return type;
    }

    public String getIotId() {
        return iotId;
    }

    public String getSubIotId() {
        return subIotId;
    }
}
