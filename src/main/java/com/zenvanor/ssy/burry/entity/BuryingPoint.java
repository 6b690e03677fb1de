/*
 * Holds one recorded usage event as a row for greenDAO and as an item of the JSON upload. The
 * event constructors stamp appType 2, the current date from TimeUtils and the uuid stored under
 * login_uuid_key, around the event number and optional device fields. The full-field constructor
 * and the setters are used when the DAO rebuilds objects from the table. The getters feed both the
 * DAO's statement binding and the JSON serialization.
 */
package com.zenvanor.ssy.burry.entity;

import com.zenvanor.ssy.IApplication;
import com.zenvanor.ssy.utils.SpUtils;
import com.zenvanor.ssy.utils.TimeUtils;

public class BuryingPoint {
    /**
     * Primary key; null until the row is inserted, after which the DAO writes the new row id here.
     */
    private Long id;
    /**
     * Set to 2 by every event constructor; only the full-field constructor and the setter can
     * store another value.
     */
    private int appType;
    private String date;
    private String endpoint;
    private String iotId;
    /**
     * The event number passed to insertPoint; it is stored in the NOT NULL NUM column.
     */
    private int num;
    private String subIotId;
    private String uuid;
    private String currentValue;

    public String getCurrentValue() {
        return this.currentValue;
    }

    public void setCurrentValue(String currentValue) {
        this.currentValue = currentValue;
    }

    public String getEndpoint() {
        return this.endpoint;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public String getIotId() {
        return this.iotId;
    }

    public void setIotId(String iotId) {
        this.iotId = iotId;
    }

    public String getSubIotId() {
        return this.subIotId;
    }

    public void setSubIotId(String subIotId) {
        this.subIotId = subIotId;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Used by the DAO's readEntity; the argument order follows the table's column order, so the
     * two must change together.
     */
    public BuryingPoint(Long id, int appType, String date, String endpoint,
                            String iotId, int num, String subIotId, String uuid,
                            String currentValue) {
        this.id = id;
        this.appType = appType;
        this.date = date;
        this.endpoint = endpoint;
        this.iotId = iotId;
        this.num = num;
        this.subIotId = subIotId;
        this.uuid = uuid;
        this.currentValue = currentValue;
    }

    public BuryingPoint() {
    }

    /**
     * Builds an event with no device; its text fields are empty strings rather than null, so each
     * text column gets a stored value.
     */
    public BuryingPoint(int num) {
        this.appType = 2;
        this.date = TimeUtils.getCurrentDateString();
        this.endpoint = "";
        this.iotId = "";
        this.num = num;
        this.subIotId = "";
        this.currentValue = "";
        // Reads the value under login_uuid_key from shared preferences, or an empty string when
        // none is stored.
        this.uuid = SpUtils.getInstance(IApplication.APP_CONTEXT).getString("login_uuid_key", "");
    }

    /**
     * Unlike the other event constructors, leaves currentValue null, so CURRENT_VALUE is stored as
     * NULL.
     */
    public BuryingPoint(String iotId, int num, String subIotId, String endpoint) {
        this.appType = 2;
        this.date = TimeUtils.getCurrentDateString();
        this.endpoint = endpoint;
        this.iotId = iotId;
        this.num = num;
        this.subIotId = subIotId;
        this.uuid = SpUtils.getInstance(IApplication.APP_CONTEXT).getString("login_uuid_key", "");
    }

    public BuryingPoint(String iotId, int num, String subIotId, String endpoint, String currentValue) {
        this.appType = 2;
        this.date = TimeUtils.getCurrentDateString();
        this.endpoint = endpoint;
        this.iotId = iotId;
        this.num = num;
        this.subIotId = subIotId;
        this.currentValue = currentValue;
        this.uuid = SpUtils.getInstance(IApplication.APP_CONTEXT).getString("login_uuid_key", "");

    }

    public int getAppType() {
        return this.appType;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public String getDate() {
        return this.date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getNum() {
        return this.num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getUuid() {
        return this.uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Written to the log after each insert; id still shows null there unless the DAO has set it.
     */
    @Override
    public String toString() {
        return "BuryingPoint{" +
                "id=" + id +
                ", appType=" + appType +
                ", date='" + date + '\'' +
                ", endpoint='" + endpoint + '\'' +
                ", iotId='" + iotId + '\'' +
                ", num=" + num +
                ", subIotId='" + subIotId + '\'' +
                ", currentValue='" + currentValue + '\'' +
                ", uuid='" + uuid + '\'' +
                '}';
    }
}
