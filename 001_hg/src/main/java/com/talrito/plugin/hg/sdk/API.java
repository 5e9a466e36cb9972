/*
 * Static helpers that convert between parameter arrays and name-to-value maps, and that send HTTP
 * requests through Get, Post and JSONPost. Each request kind has one variant returning the raw
 * response text and one parsing it into a JSONObject.
 */
package com.talrito.plugin.hg.sdk;

import com.fr.base.Parameter;
import com.fr.json.JSONObject;
import com.fr.stable.ParameterProvider;
import com.talrito.plugin.hg.tabledata.factory.utils.http.Get;
import com.talrito.plugin.hg.tabledata.factory.utils.http.JSONPost;
import com.talrito.plugin.hg.tabledata.factory.utils.http.Post;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class API {

    /**
     * A null array gives an empty map; when two parameters share a name the later value wins, so
     * [a=1, a=2] becomes {a=2}.
     */
    public static Map<String, Object> parameters2map(ParameterProvider[] parameters) {
        Map<String, Object> rt = new HashMap<String, Object>();
        if (null == parameters) {
            return rt;
        }
        for (ParameterProvider p : parameters) {
            rt.put(p.getName(), p.getValue());
        }
        return rt;
    }

    /**
     * A null map gives an empty array; each entry becomes a new Parameter, ordered as the map's
     * key set iterates, which for a HashMap is not insertion order.
     */
    public static ParameterProvider[] map2parameters(Map<String, Object> map) {
        if (null == map) {
            return new ParameterProvider[0];
        }
        Set<String> ks = map.keySet();
        String[] pnames = ks.toArray(new String[ks.size()]);
        ParameterProvider[] result = new ParameterProvider[pnames.length];
        for (int i = 0; i < pnames.length; i++) {
            String pname = pnames[i];
            result[i] = new Parameter(pname, map.get(pname));
        }
        return result;
    }

    /**
     * Nothing is caught here, so whatever send throws reaches the caller, unlike the Json
     * variants.
     */
    public static String httpGet2Str(String url, ParameterProvider[] parameters, JSONObject conf) {
        return new Get(url, parameters, conf).send();
    }

    /**
     * Any exception from sending or parsing, such as a body that is not a JSON object, is
     * swallowed and an empty JSONObject returned; the other Json variants below do the same.
     */
    public static JSONObject httpGet2Json(String url, ParameterProvider[] parameters, JSONObject conf) {
        try {
            return new JSONObject(new Get(url, parameters, conf).send());
        } catch (Exception ignored) {
        }
        return JSONObject.create();
    }

    public static String httpPost2Str(String url, ParameterProvider[] parameters, JSONObject conf) {
        return new Post(url, parameters, conf).send();
    }

    public static JSONObject httpPost2Json(String url, ParameterProvider[] parameters, JSONObject conf) {
        try {
            return new JSONObject(new Post(url, parameters, conf).send());
        } catch (Exception ignored) {
        }
        return JSONObject.create();
    }

    public static String httpPostJson2Str(String url, ParameterProvider[] parameters, JSONObject conf) {
        return new JSONPost(url, parameters, conf).send();
    }

    public static JSONObject httpPostJson2Json(String url, ParameterProvider[] parameters, JSONObject conf) {
        try {
            return new JSONObject(new JSONPost(url, parameters, conf).send());
        } catch (Exception ignored) {
        }
        return JSONObject.create();
    }

}
