package unnamed;

import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A message the page's JS bridge put in its queue: a call of a JS API (its event), with its arguments and the id
 * of the callback that gets the result.
 */
public class JsMessage {

    /** Argument keys of the bridge's config call (added by JsApiUtils). */
    public static final Set<String> keywords = Collections.synchronizedSet(new HashSet<String>());

    public String type;
    public String event;
    public String callbackId;
    /** The arguments, or null when the message has none. */
    public JSONObject params;

    /**
     * The arguments as the JS APIs read them: a text, number or boolean as its text, a list as a string array of its
     * items' texts, an object as its JSON text; null values are left out.
     */
    public static Bundle toBundle(JSONObject params) {
        Bundle bundle = new Bundle();
        if (params == null) {
            return bundle;
        }
        Iterator<String> keys = params.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = params.opt(key);
            // A missing value and JSON null are both skipped, so the key is absent from the bundle
            // rather than null.
            if (value == null || value == JSONObject.NULL) {
                continue;
            }
            if (value instanceof JSONArray) {
                JSONArray array = (JSONArray) value;
                String[] items = new String[array.length()];
                for (int i = 0; i < items.length; i++) {
                    // Each item as its text; an item that is absent gives "".
                    items[i] = array.optString(i);
                }
                bundle.putStringArray(key, items);
            } else {
                // Numbers and booleans become their text, for example 3 gives "3" and true gives
                // "true"; objects give their JSON text.
                bundle.putString(key, value.toString());
            }
        }
        return bundle;
    }

    /**
     * The bridge's message texts: what the page sends is a JSON list of messages, each an object with
     * "__msg_type", "func" (the event), "__callback_id" and "__params"; what goes to the page is one such object:
     * a callback ("__msg_type" "callback") with "__callback_id", or an event ("__msg_type" "event") with
     * "__event_id", each with its "__params". The texts are plain JSON: the encode flag and the random string of
     * an encoding page are not used here.
     */
    public static class JsMessageCodec {

        static final String MSG_TYPE = "__msg_type";
        static final String CALLBACK_ID = "__callback_id";
        static final String EVENT_ID = "__event_id";
        static final String FUNC = "func";
        static final String PARAMS = "__params";

        public static String callbackToString(String callbackId, Map<String, Object> values, boolean encode,
                                              String randomStr) {
            // Example: {"__msg_type":"callback","__callback_id":"7","__params":{...}}.
            return message("callback", CALLBACK_ID, callbackId, values);
        }

        public static String eventToString(String event, Map<String, Object> params, boolean encode,
                                           String randomStr) {
            return message("event", EVENT_ID, event, params);
        }

        /** The page's messages in their order; an unreadable text gives none, an unreadable entry is skipped. */
        public static List<JsMessage> parseMessages(String json, boolean encode, String randomStr) {
            List<JsMessage> messages = new ArrayList<>();
            JSONArray array;
            try {
                array = new JSONArray(json);
            } catch (JSONException | NullPointerException e) {
                Logger.w("JsMessage", "parseMessages, not a message list: ", e.getMessage());
                return messages;
            }
            for (int i = 0; i < array.length(); i++) {
                // Entries that are not objects are skipped, and the rest keep their order.
                JSONObject item = array.optJSONObject(i);
                if (item == null) {
                    continue;
                }
                JsMessage message = new JsMessage();
                // The null fallback keeps absent keys as null rather than "".
                message.type = item.optString(MSG_TYPE, null);
                message.event = item.optString(FUNC, null);
                message.callbackId = item.optString(CALLBACK_ID, null);
                message.params = item.optJSONObject(PARAMS);
                messages.add(message);
            }
            return messages;
        }

        private static String message(String type, String idKey, String id, Map<String, Object> params) {
            try {
                JSONObject message = new JSONObject();
                message.put(MSG_TYPE, type);
                message.put(idKey, id);
                // Null params become {}, so the page always gets an object under "__params".
                message.put(PARAMS, params == null ? new JSONObject() : JSONObject.wrap(params));
                return message.toString();
            } catch (JSONException e) {
                Logger.w("JsMessage", "message, ex = ", e.getMessage());
                // Null when the text cannot be built, so there is nothing to send.
                return null;
            }
        }
    }
}
