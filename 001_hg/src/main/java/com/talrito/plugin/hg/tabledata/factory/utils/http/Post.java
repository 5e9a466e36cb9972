/*
 * Sends a POST with the parameters as a UTF-8 form-encoded body. Because contentType is not null,
 * AbstractHttp.send writes this body, and the target stays the plain URL.
 */
package com.talrito.plugin.hg.tabledata.factory.utils.http;

import com.fr.json.JSONObject;
import com.fr.stable.ParameterProvider;

/**
 * POST with the parameters as a form body.
 */
public class Post extends AbstractHttp {

    public Post(String url, ParameterProvider[] parameters, JSONObject conf) {
        super(url, parameters, conf);
    }

    @Override
    protected String method() {
        return "POST";
    }

    @Override
    protected String contentType() {
        return "application/x-www-form-urlencoded";
    }

    @Override
    protected String body() {
        // With no parameters this is the empty string, and an empty body is still written because
        // the content type is set.
        return encodedParameters();
    }
}
