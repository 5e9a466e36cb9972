package com.fr.script;

import java.util.HashMap;

/**
 * Stand-in for the host platform's CalculatorMap: the map of values a name space holds.
 */
public class CalculatorMap extends HashMap<String, Object> {
}
