package com.fr.stable.script;

/**
 * Stand-in for the host platform's NameSpace: a source of named values for formulas.
 */
public interface NameSpace {

    /**
     * The value of the name, or null when this name space doesn't hold it.
     */
    Object getVariable(String name);
}
