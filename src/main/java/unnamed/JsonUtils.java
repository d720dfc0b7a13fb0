package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

/**
 * JSON text to and from objects (by fastjson).
 */
public final class JsonUtils {

    private JsonUtils() {
    }

    /** The array that the text holds; null for null or empty text. */
    public static JSONArray parseArray(String text) {
        return JSON.parseArray(text);
    }

    /** The object's public fields and getters as JSON text. */
    public static String toJSONString(Object object) {
        return JSON.toJSONString(object);
    }
}
