package com.fr.third.fasterxml.jackson.core;

import java.io.IOException;

/**
 * Stand-in for the host platform's repackaged Jackson JsonProcessingException.
 */
public class JsonProcessingException extends IOException {

    public JsonProcessingException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
