/*
 * Column kinds SimpleDataModel infers to choose how sort compares values.
 */
package com.talrito.plugin.hg.stable;

public enum Type {
    NUMBER,
    DATE,
    BOOL,
    STRING,
}
