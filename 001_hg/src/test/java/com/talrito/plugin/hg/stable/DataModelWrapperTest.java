/*
 * Drives DataModelWrapper end to end with small text-based steps registered in ExtraClassManager.
 * TextLoader returns its configuration as the raw data, AppendRow adds a row, TextResolver builds
 * a SimpleDataModel whose first row names the columns, and DropRows removes leading rows. The
 * tests check the order loader, formatters, resolver script, resolver, filters. They also check
 * that an unregistered step name is passed over, that a failing loader's error carries the wrapper
 * name, and that the cache reuses a load only for the same configuration and parameters.
 */
package com.talrito.plugin.hg.stable;

import com.fr.base.Parameter;
import com.fr.json.JSONObject;
import com.fr.plugin.ExtraClassManager;
import com.fr.script.Calculator;
import com.fr.stable.ParameterProvider;
import com.fr.general.data.TableDataException;
import com.talrito.plugin.hg.fun.Filter;
import com.talrito.plugin.hg.fun.Formatter;
import com.talrito.plugin.hg.fun.Loader;
import com.talrito.plugin.hg.fun.Resolver;
import com.talrito.plugin.hg.impl.AbstractFilter;
import com.talrito.plugin.hg.impl.AbstractFormatter;
import com.talrito.plugin.hg.impl.AbstractLoader;
import com.talrito.plugin.hg.impl.AbstractResolver;
import com.talrito.plugin.hg.tabledata.factory.core.web.table.bean.ConfigInfo;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class DataModelWrapperTest {

    /**
     * Counts TextLoader.load calls across all wrappers. The cache test resets it and checks how
     * many loads each sequence of calls costs.
     */
    static int loads = 0;

    /** Gives its configuration text as the raw data: rows split by ';', cells by ','. */
    public static class TextLoader extends AbstractLoader {
        public String getName() { return "TextLoader"; }
        public String getDefaultConfig() { return ""; }
        public Object load(Calculator calculator, ParameterProvider[] envs, String script) {
            loads++;
            return script;
        }
    }

    public static class FailingLoader extends AbstractLoader {
        public String getName() { return "FailingLoader"; }
        public String getDefaultConfig() { return ""; }
        public Object load(Calculator calculator, ParameterProvider[] envs, String script) throws Exception {
            // Always throws, so the first data access on its wrapper surfaces this failure.
            throw new Exception("boom");
        }
    }

    /** Appends its configuration as one more row. */
    public static class AppendRow extends AbstractFormatter {
        public String getName() { return "AppendRow"; }
        public String getDefaultConfig() { return ""; }
        public Object format(Object o, String param) {
            // Joined with ';', so the configuration becomes one more row, e.g. 'a;b' with 'c,d'
            // gives 'a;b;c,d'.
            return o + ";" + param;
        }
    }

    public static class TextResolver extends AbstractResolver {
        public String getName() { return "TextResolver"; }
        public String getDefaultConfig() { return ""; }
        public SimpleDataModel parse(Object o, String script) throws Exception {
            String[] rows = o.toString().split(";");
            SimpleDataModel dm = new SimpleDataModel();
            // The first row gives the column names, and every later row becomes one data row whose
            // cells stay strings.
            dm.addColumn(rows[0].split(","));
            for (int i = 1; i < rows.length; i++) {
                dm.addRow((Object[]) rows[i].split(","));
            }
            return dm;
        }
    }

    /** Drops as many leading rows as its configuration says. */
    public static class DropRows extends AbstractFilter {
        public String getName() { return "DropRows"; }
        public String getDefaultConfig() { return ""; }
        public SimpleDataModel doAction(SimpleDataModel source, String param) {
            List<Object[]> rows = source.getDatas();
            // Keeps rows from index param onward, e.g. param 1 on three rows keeps the last two.
            // The result is a new model over the source's column list.
            return new SimpleDataModel(source.getCols(), new ArrayList<Object[]>(rows.subList(Integer.parseInt(param), rows.size())));
        }
    }

    @BeforeAll
    static void register() {
        // Registered once for the class. Wrappers find the steps by the names their getName
        // methods return.
        ExtraClassManager.getInstance().addMutable(Loader.XML_TAG, new TextLoader());
        ExtraClassManager.getInstance().addMutable(Loader.XML_TAG, new FailingLoader());
        ExtraClassManager.getInstance().addMutable(Formatter.XML_TAG, new AppendRow());
        ExtraClassManager.getInstance().addMutable(Resolver.XML_TAG, new TextResolver());
        ExtraClassManager.getInstance().addMutable(Filter.XML_TAG, new DropRows());
    }

    private static DataModelWrapper wrapper(String loaderType, String loaderConfig, String resolverConfig, List<ConfigInfo> formatters, List<ConfigInfo> filters, ParameterProvider[] parameters, JSONObject conf) {
        // Every wrapper uses TextResolver, no preprocessors and the name ds, which the error test
        // expects at the start of messages.
        return new DataModelWrapper(Collections.<ConfigInfo>emptyList(), formatters, filters, "TextResolver", resolverConfig,
                loaderType, loaderConfig, new ArrayList<ParameterProvider>(), parameters, Calculator.createCalculator(), conf, "ds");
    }

    private static List<ConfigInfo> steps(String name, String text) {
        // Each list ends with a name nothing is registered under, so every test also shows that an
        // unknown step leaves the data as it was.
        return Arrays.asList(new ConfigInfo(name, text), new ConfigInfo("NotRegistered", ""));
    }

    @Test
    void runsTheStepsInOrder() throws TableDataException {
        // The loader gives 'name,age;bob,9;amy,10' and AppendRow adds 'cid,11'. The resolver makes
        // columns name and age with rows bob, amy and cid, and DropRows 1 removes bob, leaving amy
        // and cid.
        DataModelWrapper dm = wrapper("TextLoader", "name,age;bob,9;amy,10", "{}",
                steps("AppendRow", "cid,11"), steps("DropRows", "1"), new ParameterProvider[0], null);
        assertEquals(2, dm.getColumnCount());
        assertEquals("age", dm.getColumnName(1));
        assertEquals(1, dm.getColumnIndex("age"));
        assertEquals(2, dm.getRowCount());
        assertEquals("amy", dm.getValueAt(0, 0));
        // Cells stay strings, so cid's age is "11", not a number.
        assertEquals("11", dm.getValueAt(1, 1));
    }

    @Test
    void scriptChangesTheFormattedDataBeforeTheResolver() throws TableDataException {
        // The script sees the formatted text as FactoryTableData. 'name;bob' plus 'cid' gives
        // 'name;bob;cid', and the script appends ';zed', so the resolver gets three data rows.
        DataModelWrapper dm = wrapper("TextLoader", "name;bob", "{\"script\":\"FactoryTableData + ';zed'\"}",
                steps("AppendRow", "cid"), Collections.<ConfigInfo>emptyList(), new ParameterProvider[0], null);
        assertEquals(3, dm.getRowCount());
        assertEquals("cid", dm.getValueAt(1, 0));
        assertEquals("zed", dm.getValueAt(2, 0));
    }

    @Test
    void failingLoaderThrowsWithTheWrapperName() {
        DataModelWrapper dm = wrapper("FailingLoader", "", "{}", Collections.<ConfigInfo>emptyList(),
                Collections.<ConfigInfo>emptyList(), new ParameterProvider[0], null);
        // Building the wrapper does not throw, but the first data access does, as an unchecked
        // exception.
        RuntimeException e = assertThrows(RuntimeException.class, dm::getRowCount);
        assertTrue(e.getMessage().startsWith("ds: "), e.getMessage());
    }

    @Test
    void cacheServesTheSameConfigurationAndParameters() throws TableDataException {
        List<ConfigInfo> none = Collections.emptyList();
        // cacheType 1 in conf turns caching on for the wrappers that are given it.
        JSONObject cached = new JSONObject("{\"cacheType\":1}");
        ParameterProvider[] one = {new Parameter("p", 1)};
        loads = 0;
        wrapper("TextLoader", "cached;x", "{}", none, none, one, cached).getRowCount();
        wrapper("TextLoader", "cached;x", "{}", none, none, one, cached).getRowCount();
        // The second wrapper, with the same configuration and p=1, is served from the cache, so
        // only one load happens.
        assertEquals(1, loads);
        wrapper("TextLoader", "cached;x", "{}", none, none, new ParameterProvider[]{new Parameter("p", 2)}, cached).getRowCount();
        // Changing p to 2 changes the cache key, so the loader runs again.
        assertEquals(2, loads);
        wrapper("TextLoader", "uncached;x", "{}", none, none, one, null).getRowCount();
        wrapper("TextLoader", "uncached;x", "{}", none, none, one, null).getRowCount();
        // With no conf the cache is off, so both uncached wrappers load and the count goes from 2
        // to 4.
        assertEquals(4, loads);
    }
}
