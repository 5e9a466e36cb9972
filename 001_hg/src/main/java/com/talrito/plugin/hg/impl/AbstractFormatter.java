/*
 * Base for formatter providers: it reports API level 1 and uses the runtime class name as the
 * provider mark, while subclasses implement the formatting itself.
 */
package com.talrito.plugin.hg.impl;

import com.fr.stable.fun.impl.AbstractProvider;
import com.fr.stable.fun.mark.API;
import com.talrito.plugin.hg.fun.Formatter;

@API(level = Formatter.CURRENT_LEVEL)
public abstract class AbstractFormatter extends AbstractProvider implements Formatter {

    @Override
    public int currentAPILevel() {
        return Formatter.CURRENT_LEVEL;
    }

    @Override
    public String mark4Provider() {
        return getClass().getName();
    }
}
