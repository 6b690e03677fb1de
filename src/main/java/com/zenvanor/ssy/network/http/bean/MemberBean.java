/*
 * Model for a family member: uuid, nickname, avatar, an int role and a check field. check is a
 * String, not a boolean, so callers must agree on the values that mean selected.
 */
package com.zenvanor.ssy.network.http.bean;

/**
 * 家庭成员, check为本地选择状态
 */
public class MemberBean {
    private String uuid;
    private String nick;
    private String avatar;
    private int role;
    /**
     * Not filled from member data by anything here; it stays null until setCheck is called.
     */
    private String check;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public String getCheck() {
        return check;
    }

    public void setCheck(String check) {
        this.check = check;
    }
}
