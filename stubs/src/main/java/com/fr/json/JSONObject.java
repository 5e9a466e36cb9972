package com.fr.json;

/**
 * Stand-in for the host platform's JSONObject, handing on to org.json.
 */
public class JSONObject extends org.json.JSONObject {

    public JSONObject() {
        super();
    }

    public JSONObject(String source) {
        super(source);
    }

    public static JSONObject create() {
        return new JSONObject();
    }
}
