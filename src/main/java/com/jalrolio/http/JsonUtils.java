package com.jalrolio.http;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Gson 解析工具
 */
public class JsonUtils {

    /**
     * One shared instance serves every call; a Gson instance can be used from several threads.
     */
    private static final Gson gson = new Gson();

    /**
     * 将json数组解析为列表
     * @param json json数组
     * @param type 列表的类型(TypeToken.getType())
     * @return 列表
     */
    @SuppressWarnings("rawtypes")
    public static List parseJsonToList(String json, Type type) {
        // Returns null for null or empty json; malformed json throws JsonSyntaxException.
        return gson.fromJson(json, type);
    }

    /**
     * 将json对象解析为实体
     * @param json json对象
     * @param cls 实体类
     */
    public static <T> T parseJsonToBean(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }
}
