/*
 * Base for filter providers: it reports API level 1 and uses the runtime class name as the
 * provider mark, while subclasses implement the filtering.
 */
package com.talrito.plugin.hg.impl;

import com.fr.stable.fun.impl.AbstractProvider;
import com.fr.stable.fun.mark.API;
import com.talrito.plugin.hg.fun.Filter;

@API(level = Filter.CURRENT_LEVEL)
public abstract class AbstractFilter extends AbstractProvider implements Filter {

    @Override
    public int currentAPILevel() {
        return Filter.CURRENT_LEVEL;
    }

    @Override
    public String mark4Provider() {
        return getClass().getName();
    }
}
