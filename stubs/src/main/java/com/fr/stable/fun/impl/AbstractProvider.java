package com.fr.stable.fun.impl;

import com.fr.stable.fun.mark.Mutable;

/**
 * Stand-in for the host platform's AbstractProvider: the base of extensions the host registers.
 */
public abstract class AbstractProvider implements Mutable {
}
