package app.json;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class JsonUtils {

    /**
     * One Gson instance is shared by all calls; Gson instances are thread-safe.
     */
    private static final Gson GSON = new Gson();

    public static String toJson(Object src) {
        return GSON.toJson(src);
    }

    /** type is a Class or a full generic type (e.g. BaseResponse<UserBean>). */
    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
