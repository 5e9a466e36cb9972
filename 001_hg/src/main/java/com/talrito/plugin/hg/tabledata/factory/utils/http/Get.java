/*
 * Sends a GET request, moving the UTF-8 form-encoded parameters into the URL query. It sends no
 * body because contentType stays null.
 */
package com.talrito.plugin.hg.tabledata.factory.utils.http;

import com.fr.json.JSONObject;
import com.fr.stable.ParameterProvider;

/**
 * GET with the parameters appended to the URL as its query.
 */
public class Get extends AbstractHttp {

    public Get(String url, ParameterProvider[] parameters, JSONObject conf) {
        super(url, parameters, conf);
    }

    @Override
    protected String method() {
        return "GET";
    }

    @Override
    protected String target() {
        String query = encodedParameters();
        if (query.isEmpty()) {
            return url;
        }
        // Joins with & when the URL already contains a ?, e.g. base/echo?x=1 becomes
        // base/echo?x=1&a=...&b=....
        return url + (url.indexOf('?') >= 0 ? "&" : "?") + query;
    }
}
