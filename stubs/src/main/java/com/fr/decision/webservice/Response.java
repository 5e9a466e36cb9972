package com.fr.decision.webservice;

/**
 * Stand-in for the host platform's web service Response: the data an API call answers.
 */
public class Response {

    private final Object data;

    private Response(Object data) {
        this.data = data;
    }

    public static Response ok(Object data) {
        return new Response(data);
    }

    public Object getData() {
        return data;
    }
}
