/*
 * Null-safe tests on a Gson JsonObject: a field counts only when it is present and not JSON null,
 * and only then is its type or boolean value checked.
 */
package unnamed;

import com.google.gson.JsonObject;

public class JsonFieldChecks {

    public static boolean isJsonObjectField(JsonObject sender, String field) {
        return hasNonNullValue(sender, field) && sender.get(field).isJsonObject();
    }

    static boolean hasNonNullValue(JsonObject sender, String field) {
        return sender.has(field) && !sender.get(field).isJsonNull();
    }

    public static boolean isTrueField(JsonObject sender, String field) {
        return hasNonNullValue(sender, field) && sender.get(field).getAsBoolean();
    }
}
