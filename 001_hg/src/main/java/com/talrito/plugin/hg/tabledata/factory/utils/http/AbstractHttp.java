package com.talrito.plugin.hg.tabledata.factory.utils.http;

import com.fr.general.GeneralUtils;
import com.fr.json.JSONObject;
import com.fr.stable.ParameterProvider;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * One HTTP request: the parameters go where the subclass puts them, conf's headers object is sent
 * as request headers, and send gives the response body.
 */
public abstract class AbstractHttp {
    protected final String url;
    protected final ParameterProvider[] parameters;
    protected final JSONObject conf;

    protected AbstractHttp(String url, ParameterProvider[] parameters, JSONObject conf) {
        this.url = url;
        this.parameters = parameters;
        this.conf = conf;
    }

    protected abstract String method();

    /**
     * The address to request; the given url unless the parameters go in the query.
     */
    protected String target() {
        return url;
    }

    /**
     * The content type of the body, or null to send no body.
     */
    protected String contentType() {
        return null;
    }

    protected String body() {
        return null;
    }

    /**
     * Throws an unchecked exception for a status of 400 or more and for any I/O failure.
     */
    public String send() {
        String target = target();
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(target).openConnection();
            conn.setRequestMethod(method());
            if (null != conf && null != conf.optJSONObject("headers")) {
                for (Map.Entry<String, Object> header : conf.getJSONObject("headers").toMap().entrySet()) {
                    conn.setRequestProperty(header.getKey(), GeneralUtils.objectToString(header.getValue()));
                }
            }
            if (null != contentType()) {
                conn.setRequestProperty("Content-Type", contentType());
                conn.setDoOutput(true);
                OutputStream out = conn.getOutputStream();
                out.write(body().getBytes("UTF-8"));
                out.close();
            }
            int status = conn.getResponseCode();
            if (status >= 400) {
                throw new IllegalStateException(method() + " " + target + " failed: status " + status);
            }
            return read(conn.getInputStream());
        } catch (IOException e) {
            throw new IllegalStateException(method() + " " + target + " failed: " + e.getMessage(), e);
        }
    }

    /**
     * The parameters as name=value pairs joined by &, URL-encoded as UTF-8.
     */
    protected String encodedParameters() {
        StringBuilder sb = new StringBuilder();
        if (null != parameters) {
            for (ParameterProvider p : parameters) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(encode(p.getName())).append('=').append(encode(GeneralUtils.objectToString(p.getValue())));
            }
        }
        return sb.toString();
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        return bytes.toString("UTF-8");
    }
}
