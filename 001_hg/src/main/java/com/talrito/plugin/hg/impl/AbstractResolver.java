/*
 * Base for resolver providers: it reports API level 1 and uses the runtime class name as the
 * provider mark, while subclasses implement the actual parsing.
 */
package com.talrito.plugin.hg.impl;

import com.fr.stable.fun.impl.AbstractProvider;
import com.fr.stable.fun.mark.API;
import com.talrito.plugin.hg.fun.Resolver;

@API(level = Resolver.CURRENT_LEVEL)
public abstract class AbstractResolver extends AbstractProvider implements Resolver {

    @Override
    public int currentAPILevel() {
        return Resolver.CURRENT_LEVEL;
    }

    @Override
    public String mark4Provider() {
        return getClass().getName();
    }
}
