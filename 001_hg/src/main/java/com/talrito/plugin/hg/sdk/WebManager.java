/*
 * Reads the configuration implementations registered with ExtraClassManager under each step's XML
 * tag and exposes them three ways: as lists, as KeyValue groups pairing a localized label with the
 * item name, and as a fresh instance looked up by name. The typed getters only fix the tag and
 * cast, while getConfigurations, getConfigurationItems and getConfiguration do the work.
 */
package com.talrito.plugin.hg.sdk;

import com.fr.locale.InterProviderFactory;
import com.fr.plugin.ExtraClassManager;
import com.fr.stable.StringUtils;
import com.fr.stable.fun.mark.Mutable;
import com.talrito.plugin.hg.fun.Configuration;
import com.talrito.plugin.hg.fun.Filter;
import com.talrito.plugin.hg.fun.Formatter;
import com.talrito.plugin.hg.fun.Loader;
import com.talrito.plugin.hg.fun.Preprocessor;
import com.talrito.plugin.hg.fun.Resolver;
import com.talrito.plugin.hg.tabledata.factory.core.cache.KeyValue;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class WebManager {

    public static KeyValue[] getPreprocessors() {
        return getConfigurations(Preprocessor.XML_TAG, Preprocessor.class);
    }

    public static KeyValue[] getLoaders() {
        return getConfigurations(Loader.XML_TAG, Loader.class);
    }

    public static KeyValue[] getFormatters() {
        return getConfigurations(Formatter.XML_TAG, Formatter.class);
    }

    public static KeyValue[] getResolvers() {
        return getConfigurations(Resolver.XML_TAG, Resolver.class);
    }

    public static KeyValue[] getFilters() {
        return getConfigurations(Filter.XML_TAG, Filter.class);
    }

    /**
     * Rebuilds the KeyValue group for xmlTag on every call: KeyValue.remove runs first, then one
     * setItem per item with the localized text of its name as label and the raw name as value, in
     * the reversed order produced by getConfigurationItems.
     */
    public static <T extends Configuration> KeyValue[] getConfigurations(String xmlTag, Class<T> clazz) {
        List<T> configurations = getConfigurationItems(xmlTag, clazz);
        if (null == configurations) {
            return new KeyValue[0];
        }
        KeyValue.remove(xmlTag);
        for (T item : configurations) {
            KeyValue.setItem(xmlTag, InterProviderFactory.getProvider().getLocText(item.getName()), item.getName());
        }
        return KeyValue.getGroup(xmlTag);
    }

    public static List<Preprocessor> getPreprocessorItems() {
        return getConfigurationItems(Preprocessor.XML_TAG, Preprocessor.class);
    }

    public static List<Loader> getLoaderItems() {
        return getConfigurationItems(Loader.XML_TAG, Loader.class);
    }

    public static List<Formatter> getFormatterItems() {
        return getConfigurationItems(Formatter.XML_TAG, Formatter.class);
    }

    public static List<Resolver> getResolverItems() {
        return getConfigurationItems(Resolver.XML_TAG, Resolver.class);
    }

    public static List<Filter> getFilterItems() {
        return getConfigurationItems(Filter.XML_TAG, Filter.class);
    }

    /**
     * Inserting each element at index 0 reverses the set's iteration order, so a set iterating A,
     * B, C yields [C, B, A]; a new list is built on each call.
     */
    public static <T extends Mutable> List<T> getConfigurationItems(String xmlTag, Class<T> clazz) {
        Set<T> configurations = ExtraClassManager.getInstance().getArray(xmlTag);
        List<T> list = new ArrayList<T>();
        // 逆序加入列表
        for (T configuration : configurations) {
            list.add(0, configuration);
        }
        return list;
    }

    /**
     * Within this class only getConfigurations writes KeyValue, reached through getLoaders for
     * this tag.
     */
    public static KeyValue getLoaderType(String key) {
        return KeyValue.getItem(Loader.XML_TAG, key);
    }

    public static KeyValue getResolverType(String key) {
        return KeyValue.getItem(Resolver.XML_TAG, key);
    }

    public static Preprocessor getPreprocessor(String name) {
        return (Preprocessor) getConfiguration(name, Preprocessor.XML_TAG);
    }

    public static Loader getLoader(String name) {
        return (Loader) getConfiguration(name, Loader.XML_TAG);
    }

    public static Formatter getFormatter(String name) {
        return (Formatter) getConfiguration(name, Formatter.XML_TAG);
    }

    public static Filter getFilter(String name) {
        return (Filter) getConfiguration(name, Filter.XML_TAG);
    }

    public static Resolver getResolver(String name) {
        return (Resolver) getConfiguration(name, Resolver.XML_TAG);
    }

    /**
     * 按名称查找已注册的配置项，返回其类的新实例
     */
    public static Configuration getConfiguration(String name, String xmlTag) {
        // An empty name returns null without consulting the registry.
        if (StringUtils.isEmpty(name)) {
            return null;
        }
        Set<Configuration> configurations = ExtraClassManager.getInstance().getArray(xmlTag);
        if (null == configurations) {
            return null;
        }
        try {
            for (Configuration item : configurations) {
                // Unlike getConfigurationItems this keeps the set's own order, so among items
                // sharing a name the first iterated wins; a new instance is returned rather than
                // the registered object, which needs an accessible no-arg constructor, and any
                // exception while matching or instantiating yields null.
                if (item.getName().equals(name)) {
                    return item.getClass().newInstance();
                }
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }
}
