package com.fr.third.fasterxml.jackson.databind;

import com.fr.third.fasterxml.jackson.core.JsonProcessingException;

/**
 * Stand-in for the host platform's repackaged Jackson ObjectMapper, handing on to jackson-databind.
 */
public class ObjectMapper {

    private final com.fasterxml.jackson.databind.ObjectMapper mapper = new com.fasterxml.jackson.databind.ObjectMapper();

    public String writeValueAsString(Object value) throws JsonProcessingException {
        try {
            return mapper.writeValueAsString(value);
        } catch (com.fasterxml.jackson.core.JsonProcessingException e) {
            // This stub throws a wrapper holding jackson-databind's exception as its cause;
            // Jackson itself throws the specific exception directly.
            throw new JsonProcessingException(e);
        }
    }
}
