/*
 * Base for preprocessor providers: it reports API level 1 and uses the runtime class name as the
 * provider mark, while subclasses implement the script processing.
 */
package com.talrito.plugin.hg.impl;

import com.fr.stable.fun.impl.AbstractProvider;
import com.fr.stable.fun.mark.API;
import com.talrito.plugin.hg.fun.Preprocessor;

@API(level = Preprocessor.CURRENT_LEVEL)
public abstract class AbstractPreprocessor extends AbstractProvider implements Preprocessor {

    @Override
    public int currentAPILevel() {
        return Preprocessor.CURRENT_LEVEL;
    }

    @Override
    public String mark4Provider() {
        return getClass().getName();
    }
}
