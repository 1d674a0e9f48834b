/*
 * Builds every endpoint URL from one base address and stores the token in private
 * SharedPreferences. RequestUrl joins the base, "/api/" and an endpoint name, and a few methods
 * add a query string or path segment. setToken and getToken share one preferences file and key, so
 * a token written by setToken is what later getToken calls return.
 */
package com.jalrolio.http;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 服务器地址、接口地址与token的保存
 */
public class NetConfig {

    /**
     * Both this file name and KEY_TOKEN must match between setToken and getToken, or the saved
     * token is never read back.
     */
    private static final String PREFS_NAME = "netConfig";
    private static final String KEY_TOKEN = "token";

    /**
     * 服务器地址: 系统属性 jalrolio.server, 默认本机
     */
    public static String getBaseUrl() {
        // Read on every call, so setting the system property at runtime changes every URL built
        // afterwards.
        return System.getProperty("jalrolio.server", "http://127.0.0.1:8080");
    }

    public static void setToken(Context context, String token) {
        // commit() writes synchronously on the calling thread; its boolean result is ignored.
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(KEY_TOKEN, token).commit();
    }

    /**
     * @return 保存的token, 没有时为""
     */
    public static String getToken(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // An empty string rather than null, so callers can test length() without a null check.
        return preferences.getString(KEY_TOKEN, "");
    }

    /**
     * 接口地址
     */
    public static class RequestUrl {

        private static String api(String name) {
            // For example, api("login") gives "<base>/api/login"; every method below goes through
            // this.
            return getBaseUrl() + "/api/" + name;
        }

        public static String getToken() {
            return api("getToken");
        }

        /** 首页图片列表(GET) */
        public static String getShowList(int picType, int isforeign, int page) {
            // Example: getShowList(3, 0, 1) gives
            // "<base>/api/showList?pic_type=3&isforeign=0&page=1".
            return api("showList") + "?pic_type=" + picType + "&isforeign=" + isforeign + "&page=" + page;
        }

        /** 画册内的图片(GET) */
        public static String getALbumPicLIst(String favoritesId, int page) {
            // favoritesId is appended exactly as given, e.g. ("12", 2) gives
            // ".../albumPicList?favorites_id=12&page=2".
            return api("albumPicList") + "?favorites_id=" + favoritesId + "&page=" + page;
        }

        /** 删除画册(DELETE) */
        public static String deleteAlbum(String favoritesId) {
            // The id becomes a path segment, e.g. "12" gives ".../deleteAlbum/12".
            return api("deleteAlbum") + "/" + favoritesId;
        }

        public static String checkRegister() {
            return api("checkRegister");
        }

        public static String sendValidateCode() {
            return api("sendValidateCode");
        }

        public static String sendCheck() {
            return api("sendCheck");
        }

        public static String sendRegister() {
            // The method name and endpoint differ: this returns ".../api/register".
            return api("register");
        }

        public static String sendLoginInfo() {
            // Returns ".../api/login".
            return api("login");
        }

        /** 找回密码: phone, code, password */
        public static String retrieve() {
            return api("retrieve");
        }

        public static String logout() {
            return api("logout");
        }

        /** 上传图片(multipart) */
        public static String sendAvatar() {
            // Returns ".../api/upload"; the multipart postAsyn overload builds bodies for such
            // requests.
            return api("upload");
        }

        public static String changeUserInfo() {
            return api("changeUserInfo");
        }

        public static String picDetail() {
            return api("picDetail");
        }

        public static String goLike() {
            // Returns ".../api/like"; unLike below targets ".../api/unlike".
            return api("like");
        }

        public static String unLike() {
            return api("unlike");
        }

        public static String likeList() {
            return api("likeList");
        }

        /** 我的画册列表 */
        public static String picAlbum() {
            return api("albums");
        }

        public static String createAlbum() {
            return api("createAlbum");
        }

        public static String editAlbum() {
            return api("editAlbum");
        }

        public static String favoritesAddPic() {
            return api("favoritesAddPic");
        }

        public static String delFavorites() {
            return api("delFavorites");
        }

        public static String picNum() {
            return api("picNum");
        }

        public static String commentList() {
            return api("commentList");
        }

        public static String addComment() {
            return api("addComment");
        }

        public static String feedBack() {
            return api("feedBack");
        }
    }
}
