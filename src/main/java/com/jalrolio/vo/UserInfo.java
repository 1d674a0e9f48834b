/*
 * Plain holder of four public strings; unlike the other records here it is not Parcelable.
 */
package com.jalrolio.vo;

/**
 * 登录用户信息，由 MyApplication 存入 SharedPreferences
 */
public class UserInfo {

    public String user_id;
    public String phone;
    public String nickname;
    public String avatar;

    public UserInfo() {
    }
}
