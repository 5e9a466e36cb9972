package com.fr.stable;

/**
 * Stand-in for the host platform's ParameterProvider: one named parameter value.
 */
public interface ParameterProvider {

    String getName();

    Object getValue();
}
