package com.tencent.mm.json;

import org.json.JSONException;

/**
 * Stand-in for the messenger SDK's JSON array: Android's own {@link org.json.JSONArray}.
 */
public class JSONArray extends org.json.JSONArray {

    public JSONArray() {
    }

    public JSONArray(String json) throws JSONException {
        super(json);
    }
}
