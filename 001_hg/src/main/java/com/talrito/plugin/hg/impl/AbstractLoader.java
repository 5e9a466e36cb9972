/*
 * Base for loader providers: it reports API level 1 and uses the runtime class name as the
 * provider mark, while subclasses implement the loading.
 */
package com.talrito.plugin.hg.impl;

import com.fr.stable.fun.impl.AbstractProvider;
import com.fr.stable.fun.mark.API;
import com.talrito.plugin.hg.fun.Loader;

@API(level = Loader.CURRENT_LEVEL)
public abstract class AbstractLoader extends AbstractProvider implements Loader {

    @Override
    public int currentAPILevel() {
        return Loader.CURRENT_LEVEL;
    }

    @Override
    public String mark4Provider() {
        return getClass().getName();
    }
}
