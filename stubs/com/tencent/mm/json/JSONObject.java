package com.tencent.mm.json;

import org.json.JSONException;

/**
 * Stand-in for the messenger SDK's JSON object: Android's own {@link org.json.JSONObject}, its arrays read as
 * {@link JSONArray}.
 */
public class JSONObject extends org.json.JSONObject {

    public JSONObject(String json) throws JSONException {
        super(json);
    }

    @Override
    public JSONArray getJSONArray(String name) throws JSONException {
        return new JSONArray(super.getJSONArray(name).toString());
    }
}
