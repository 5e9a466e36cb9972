/*
 * Runs API's HTTP helpers against a local JDK HttpServer, started once for the class on 127.0.0.1.
 * /echo returns the decoded query, the raw body, the Content-Type and the X-Token header as JSON,
 * so each test can see where its parameters ended up. /text gives a reply that is not JSON and
 * /fail gives status 500. The last test covers converting between parameter arrays and maps.
 */
package com.talrito.plugin.hg.sdk;

import com.fr.base.Parameter;
import com.fr.json.JSONObject;
import com.fr.stable.ParameterProvider;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class APITest {

    /**
     * Shared by all tests. start sets both fields, and stop shuts the server down after the last
     * test.
     */
    static HttpServer server;
    static String base;
    /**
     * One value contains a space and the other a non-ASCII character, so the assertions catch
     * wrong URL encoding or a wrong charset.
     */
    static final ParameterProvider[] PARAMS = {new Parameter("a", "hello world"), new Parameter("b", "\u00fc")};

    @BeforeAll
    static void start() throws IOException {
        // Port 0 lets the system pick a free port. base is built from the actual port once the
        // server has started.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Answers with what it received, as JSON.
        server.createContext("/echo", exchange -> {
            JSONObject echo = JSONObject.create();
            // The raw query is decoded here so the assertions compare plain text. A request
            // without a query gives an empty string.
            echo.put("query", decode(exchange.getRequestURI().getRawQuery()));
            // The body is echoed undecoded, so the form test decodes it itself.
            echo.put("body", read(exchange.getRequestBody()));
            echo.put("type", exchange.getRequestHeaders().getFirst("Content-Type"));
            echo.put("token", exchange.getRequestHeaders().getFirst("X-Token"));
            answer(exchange, 200, echo.toString());
        });
        server.createContext("/text", exchange -> answer(exchange, 200, "not json"));
        // /fail answers 500 with a valid JSON body, so a failure there comes from the status
        // alone, not from parsing.
        server.createContext("/fail", exchange -> answer(exchange, 500, "{}"));
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @AfterAll
    static void stop() {
        server.stop(0);
    }

    private static String decode(String text) throws IOException {
        return null == text ? "" : URLDecoder.decode(text, "UTF-8");
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    private static void answer(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes("UTF-8");
        // Sending the exact byte length lets the client read the body to its end.
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    @Test
    void getSendsParametersAsQueryAndConfHeaders() {
        JSONObject conf = new JSONObject("{\"headers\":{\"X-Token\":\"t1\"}}");
        JSONObject echo = new JSONObject(API.httpGet2Str(base + "/echo?x=1", PARAMS, conf));
        // The URL's own x=1 comes first, then the parameters in array order after an &. The token
        // comes from the headers object in conf.
        assertEquals("x=1&a=hello world&b=\u00fc", echo.getString("query"));
        assertEquals("t1", echo.getString("token"));
    }

    @Test
    void postSendsFormBodyAndJsonPostSendsJsonBody() throws IOException {
        JSONObject form = new JSONObject(API.httpPost2Str(base + "/echo", PARAMS, null));
        // The form body arrives encoded and is decoded before the comparison. The query is empty
        // because POST puts nothing in the URL.
        assertEquals("a=hello world&b=\u00fc", decode(form.getString("body")));
        assertEquals("application/x-www-form-urlencoded", form.getString("type"));
        assertEquals("", form.getString("query"));

        // httpPostJson2Json parses the reply, so json is the echo object itself. Its body field
        // holds the JSON text the request sent.
        JSONObject json = API.httpPostJson2Json(base + "/echo", PARAMS, null);
        assertEquals("application/json", json.getString("type"));
        JSONObject body = new JSONObject(json.getString("body"));
        assertEquals("hello world", body.getString("a"));
        assertEquals("\u00fc", body.getString("b"));
    }

    @Test
    void errorsGiveEmptyJsonOrThrow() {
        // A non-JSON reply and a 500 status both make httpGet2Json return an empty object instead
        // of throwing.
        assertTrue(API.httpGet2Json(base + "/text", PARAMS, null).isEmpty());
        assertTrue(API.httpGet2Json(base + "/fail", PARAMS, null).isEmpty());
        // httpGet2Str throws on the 500, and its message names both the URL and the status.
        RuntimeException e = assertThrows(RuntimeException.class, () -> API.httpGet2Str(base + "/fail", null, null));
        assertTrue(e.getMessage().contains(base + "/fail") && e.getMessage().contains("500"), e.getMessage());
    }

    @Test
    void parametersAndMapsConvert() {
        Map<String, Object> map = API.parameters2map(PARAMS);
        assertEquals("hello world", map.get("a"));
        // Converting a map to parameters and back gives an equal map. A null array gives an empty
        // map, and a null map gives an empty array.
        assertEquals(map, API.parameters2map(API.map2parameters(map)));
        assertTrue(API.parameters2map(null).isEmpty());
        assertEquals(0, API.map2parameters(null).length);
        // When two parameters share a name, the later value, 2, replaces the first, leaving one
        // entry.
        Map<String, Object> later = API.parameters2map(new ParameterProvider[]{new Parameter("a", 1), new Parameter("a", 2)});
        assertEquals(2, later.get("a"));
        assertEquals(1, later.size());
    }
}
