/*
 * Tests the SDK's abstract bases through small subclasses: a loader, an auth provider and a caller
 * group turning into their stored forms, and a caller's call with a response answering as the call
 * without one. The assertions fix the entity layout. The id is the Base64 of the subclass's class
 * name and clazz names the caller or provider class. isPublic is 1 or 0, and config and default
 * parameters are JSON text. Requests and responses are JDK dynamic proxies, so no servlet
 * container is needed.
 */
package com.talrito.plugin.hg.client.open.impl;

import com.fr.decision.webservice.Response;
import com.talrito.plugin.hg.client.center.core.store.api.APIEntity;
import com.talrito.plugin.hg.client.center.core.store.authentication.AuthEntity;
import com.talrito.plugin.hg.client.open.fun.APICaller;
import com.talrito.plugin.hg.client.open.fun.APILoader;

import org.junit.jupiter.api.Test;

import java.lang.reflect.Proxy;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import static org.junit.jupiter.api.Assertions.assertEquals;

class OpenSdkTest {

    /**
     * Answers with the request's q parameter joined to the default parameter p, so both inputs
     * show in the result.
     */
    static class EchoCaller extends AbstractAPICaller {
        public Response call(HttpServletRequest req, Map<String, Object> defaultParameters, Map<String, Object> config) {
            return Response.ok(req.getParameter("q") + defaultParameters.get("p"));
        }

        public String Description() {
            return "echo";
        }
    }

    static class EchoLoader extends AbstractAPILoader {
        /**
         * One class covers both visibility cases: true must become isPublic 1 and false 0.
         */
        private final boolean open;

        EchoLoader(boolean open) {
            this.open = open;
        }

        public String APIName() { return "Echo"; }
        public APICaller APICaller() { return new EchoCaller(); }
        public String path() { return "/echo"; }
        public boolean isPublic() { return open; }
        public String Description() { return "Echo_Des"; }
        public String RequestType() { return "POST"; }
        /**
         * Single-entry maps keep the expected JSON fixed as {"k":1}; a multi-entry HashMap has no
         * set order for its keys.
         */
        public Map<String, Object> config() { return Collections.<String, Object>singletonMap("k", 1); }
        public Map<String, Object> defaultParameters() { return Collections.<String, Object>singletonMap("p", "v"); }
    }

    /**
     * Gives no description or default parameters; the test expects "" and "{}" for them in the
     * entity.
     */
    static class TokenAuth extends AbstractAuthProvider {
        public String AuthName() { return "Token"; }
        public Map<String, Object> config() { return Collections.<String, Object>singletonMap("k", 1); }
        public boolean auth(HttpServletRequest req, Map<String, Object> defaultParameters, Map<String, Object> config) { return true; }
    }

    static class EchoGroup extends AbstractAPICallerProvider {
        public APILoader[] registerCallers() { return new APILoader[]{new EchoLoader(true)}; }
        public String groupName() { return "Group"; }
        public String groupDescription() { return "Group_Des"; }
    }

    /**
     * Builds the expected ids. getName of a nested class contains $, as in OpenSdkTest$EchoLoader,
     * and that full name is what gets encoded.
     */
    private static String base64(Class<?> c) {
        return Base64.getEncoder().encodeToString(c.getName().getBytes());
    }

    @Test
    void loaderBecomesAPIEntity() {
        APIEntity entity = new EchoLoader(true).toAPIEntity();
        // The id comes from the loader class, while clazz names the caller class the loader
        // returns.
        assertEquals(base64(EchoLoader.class), entity.getId());
        // The path is stored in info.
        assertEquals("/echo", entity.getInfo());
        assertEquals(EchoCaller.class.getName(), entity.getClazz());
        assertEquals("Echo", entity.getName());
        assertEquals("Echo_Des", entity.getDescription());
        assertEquals(1, entity.getIsPublic());
        assertEquals("POST", entity.getMethod());
        assertEquals("{\"k\":1}", entity.getConfig());
        assertEquals("{\"p\":\"v\"}", entity.getDftParams());
        assertEquals(0, new EchoLoader(false).toAPIEntity().getIsPublic());
    }

    @Test
    void authProviderBecomesAuthEntity() {
        AuthEntity entity = new TokenAuth().toAuthEntity();
        assertEquals(base64(TokenAuth.class), entity.getId());
        assertEquals(TokenAuth.class.getName(), entity.getClazz());
        assertEquals("Token", entity.getName());
        assertEquals("", entity.getDescription());
        assertEquals("{\"k\":1}", entity.getConfig());
        assertEquals("{}", entity.getDftParams());
    }

    @Test
    void callerProviderDescribesItsGroup() {
        EchoGroup group = new EchoGroup();
        assertEquals(base64(EchoGroup.class), group.getGroupID());
        // EchoGroup does not define extraCaller, and the test expects an empty array for it.
        assertEquals(0, group.extraCaller().length);
        assertEquals("Group", group.getName());
        assertEquals("Group_Des", group.getDes());
    }

    @Test
    void callWithResponseAnswersAsCallWithout() {
        // args is null for a method that takes no arguments, so this proxy only serves
        // one-argument calls such as getParameter: "q" gives "x" and any other name gives null.
        HttpServletRequest req = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{HttpServletRequest.class}, (proxy, method, args) -> "q".equals(args[0]) ? "x" : null);
        // Returns null from every method; the response only has to be passed through.
        HttpServletResponse res = (HttpServletResponse) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{HttpServletResponse.class}, (proxy, method, args) -> null);
        Map<String, Object> dft = new HashMap<String, Object>();
        dft.put("p", "y");
        EchoCaller caller = new EchoCaller();
        assertEquals("xy", caller.call(req, dft, null).getData());
        // EchoCaller defines only the call without a response, yet the call with one must give the
        // same "xy" from q=x and p=y.
        assertEquals("xy", caller.call(req, res, dft, null).getData());
    }
}
