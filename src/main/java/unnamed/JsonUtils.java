package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * JSON text to and from objects (by fastjson).
 */
public final class JsonUtils {

    /**
     * Holds only static helpers, so it has no instances.
     */
    private JsonUtils() {
    }

    /** The array that the text holds; null for null or empty text. */
    public static JSONArray parseArray(String text) {
        return JSON.parseArray(text);
    }

    /** The object that the text holds; null for null or empty text. */
    public static JSONObject parseObject(String text) {
        return JSON.parseObject(text);
    }

    /** The object's public fields and getters as JSON text. */
    public static String toJSONString(Object object) {
        return JSON.toJSONString(object);
    }
}
