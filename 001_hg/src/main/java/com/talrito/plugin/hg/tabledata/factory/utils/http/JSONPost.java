/*
 * Sends a POST whose body is one JSON object built from the parameters. It keeps Post's method and
 * replaces Post's content type and form body.
 */
package com.talrito.plugin.hg.tabledata.factory.utils.http;

import com.fr.json.JSONObject;
import com.fr.stable.ParameterProvider;

/**
 * POST with the parameters as one JSON object.
 */
public class JSONPost extends Post {

    public JSONPost(String url, ParameterProvider[] parameters, JSONObject conf) {
        super(url, parameters, conf);
    }

    @Override
    protected String contentType() {
        return "application/json";
    }

    @Override
    protected String body() {
        JSONObject json = JSONObject.create();
        if (null != parameters) {
            for (ParameterProvider p : parameters) {
                // Values are stored as their objects, not converted to text. A repeated name
                // replaces the earlier value under that name.
                json.put(p.getName(), p.getValue());
            }
        }
        return json.toString();
    }
}
