/*
 * Evaluates formula text with one shared commons-jexl3 engine, reading each name from the pushed
 * name spaces in push order, where a null value counts as absent; formulas cannot assign.
 */
package com.fr.script;

import com.fr.stable.script.NameSpace;

import org.apache.commons.jexl3.JexlBuilder;
import org.apache.commons.jexl3.JexlContext;
import org.apache.commons.jexl3.JexlEngine;

import java.util.LinkedList;

/**
 * Stand-in for the host platform's formula engine. A formula is evaluated with commons-jexl3, each
 * name resolved through the pushed name spaces, the first that holds it winning.
 */
public class Calculator {

    private static final JexlEngine ENGINE = new JexlBuilder().strict(false).silent(false).create();

    private final LinkedList<NameSpace> nameSpaces = new LinkedList<NameSpace>();

    public static Calculator createCalculator() {
        return new Calculator();
    }

    public LinkedList<NameSpace> getNameSpaceList() {
        return nameSpaces;
    }

    public void pushNameSpace(NameSpace ns) {
        nameSpaces.add(ns);
    }

    /**
     * Evaluates the formula, a leading = dropped.
     */
    public Object eval(String formula) {
        String text = formula.startsWith("=") ? formula.substring(1) : formula;
        return ENGINE.createScript(text).execute(new JexlContext() {
            @Override
            public Object get(String name) {
                return lookup(name);
            }

            @Override
            public void set(String name, Object value) {
                throw new UnsupportedOperationException("formulas cannot assign " + name);
            }

            @Override
            public boolean has(String name) {
                return null != lookup(name);
            }
        });
    }

    private Object lookup(String name) {
        for (NameSpace ns : nameSpaces) {
            Object value = ns.getVariable(name);
            if (null != value) {
                return value;
            }
        }
        return null;
    }
}
