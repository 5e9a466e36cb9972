/*
 * Base class for parameter panels tied to one configuration type: it reports API level 1, uses its
 * runtime class name as the provider mark, and returns null from both getTable variants unless a
 * subclass overrides them. Its name is taken from the configuration class given as the subclass's
 * type argument.
 */
package com.talrito.plugin.hg.impl;

import com.fr.log.FineLoggerFactory;
import com.fr.stable.fun.impl.AbstractProvider;
import com.fr.stable.fun.mark.API;
import com.talrito.plugin.hg.fun.ConfigTable;
import com.talrito.plugin.hg.fun.Configuration;
import com.talrito.plugin.hg.fun.ParameterRefreshAction;

import java.awt.event.FocusListener;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import javax.swing.JPanel;

@API(level = ConfigTable.CURRENT_LEVEL)
public abstract class AbstractConfigTable<T extends Configuration> extends AbstractProvider implements ConfigTable {


    /**
     * 通过子类声明的泛型参数实例化对应配置项，取其名称
     */
    @Override
    public final String getName() {
        // Stays empty when the direct superclass is not parameterized or the configuration cannot
        // be built; for MyTable extends AbstractConfigTable<MyLoader>, a new MyLoader is made with
        // its no-arg constructor and its getName() returned.
        String name = "";
        Type genType = getClass().getGenericSuperclass();
        ParameterizedType pType;
        if (genType instanceof ParameterizedType) {
            pType = (ParameterizedType) genType;
            Type[] params = pType.getActualTypeArguments();
            if (params != null && params.length > 0) {
                Class<T> clazz = (Class<T>) params[0];
                try {
                    name = clazz.newInstance().getName();
                } catch (Exception e) {
                    FineLoggerFactory.getLogger().error(e, "{}", e.getMessage());
                }
            }
        }
        return name;
    }

    @Override
    public int currentAPILevel() {
        return ConfigTable.CURRENT_LEVEL;
    }

    @Override
    public String mark4Provider() {
        return getClass().getName();
    }

    @Override
    public JPanel getTable(FocusListener focusListener) {
        return null;
    }

    @Override
    public JPanel getTable(ParameterRefreshAction parameterRefreshAction) {
        return null;
    }
}
