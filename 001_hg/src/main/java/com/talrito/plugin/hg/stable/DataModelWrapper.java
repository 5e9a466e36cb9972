/*
 * Builds a table lazily through a configurable pipeline. The first column, row or value request
 * calls checkAndInit, which runs initDataModel, and every accessor then delegates to the resulting
 * SimpleDataModel. The pipeline first looks in a cache keyed on the whole configuration. On a miss
 * it loads raw data with the named loader, passes it through each formatter in list order, and
 * lets an optional script rewrite it. It then parses the data into a table with the resolver,
 * applies each filter in order, and stores the result in the cache. Cache type and time are read
 * from the conf JSON.
 */
package com.talrito.plugin.hg.stable;

import com.fr.base.ParameterMapNameSpace;
import com.fr.data.AbstractDataModel;
import com.fr.general.data.DataModel;
import com.fr.general.data.TableDataException;
import com.fr.invoke.Reflect;
import com.fr.json.JSONObject;
import com.fr.log.FineLoggerFactory;
import com.fr.script.Calculator;
import com.fr.stable.ParameterProvider;
import com.fr.stable.StringUtils;
import com.fr.stable.script.NameSpace;
import com.talrito.plugin.hg.fun.Filter;
import com.talrito.plugin.hg.fun.Formatter;
import com.talrito.plugin.hg.fun.Loader;
import com.talrito.plugin.hg.fun.Resolver;
import com.talrito.plugin.hg.sdk.WebManager;
import com.talrito.plugin.hg.tabledata.factory.core.cache.CacheUtils;
import com.talrito.plugin.hg.tabledata.factory.core.web.table.WebTableDataBridge;
import com.talrito.plugin.hg.tabledata.factory.core.web.table.bean.ConfigInfo;
import com.talrito.plugin.hg.tabledata.factory.core.web.table.bean.FactoryDataSetBean;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class DataModelWrapper extends AbstractDataModel {
    private final String name;
    private List<ConfigInfo> formatters;
    private List<ConfigInfo> filters;
    private List<ConfigInfo> preprocessors;
    private JSONObject conf = null;
    /**
     * Stays null until a load succeeds, so after a failed load the next accessor call runs the
     * whole pipeline again.
     */
    public DataModel dm;
    private String loaderType;
    private String loaderConfig;
    private String resolverType;
    private String resolverConfig;
    /**
     * extraParameters are handed to the loader, while parameters only go into the cache key.
     */
    private final List<ParameterProvider> extraParameters;
    private final ParameterProvider[] parameters;

    private final Calculator cal;
    /**
     * Only stores its arguments; nothing is loaded until an accessor calls checkAndInit.
     */
    public DataModelWrapper(List<ConfigInfo> preprocessors, List<ConfigInfo> formatters,List<ConfigInfo> filters, String resolverType, String resolverConfig, String loaderType, String loaderConfig, List<ParameterProvider> extraParameters, ParameterProvider[] parameters, Calculator cal, JSONObject conf, String name) {
        this.preprocessors = preprocessors;
        this.formatters = formatters;
        this.loaderType = loaderType;
        this.loaderConfig = loaderConfig;
        this.filters = filters;
        this.resolverType = resolverType;
        this.resolverConfig = resolverConfig;
        this.extraParameters = extraParameters;
        this.parameters = parameters;
        this.cal = cal;
        this.conf = conf;
        this.name = name;
    }


    public void checkAndInit() {
        if (null != dm)
            return;
        initDataModel(preprocessors, formatters,filters, resolverType, resolverConfig, loaderType, loaderConfig, extraParameters, parameters, cal);

    }

    public void initDataModel(List<ConfigInfo> preprocessors, List<ConfigInfo> formatters, List<ConfigInfo> filters,String resolverType, String resolverConfig, String loaderType, String loaderConfig, List<ParameterProvider> extraParameters, ParameterProvider[] parameters, Calculator cal) {
        try {
            FineLoggerFactory.getLogger().debug("table data factory eval start");
            // A cache hit skips every later step and returns before the end debug line is written.
            SimpleDataModel dm = readFromCache(preprocessors, formatters,filters, loaderType, loaderConfig, resolverType, resolverConfig, parameters);
            if(null != dm){
                this.dm = dm;
                return;
            }
            //加载
            Loader loader = WebManager.getLoader(loaderType);
            Object data = loader.load(cal, extraParameters.toArray(new ParameterProvider[0]), loaderConfig);
            //调整
            for (ConfigInfo formatterConfig : formatters) {
                Formatter formatter = WebManager.getFormatter(formatterConfig.getName());
                if (null != formatter) {
                    //格式化数据
                    data = formatter.format(data, formatterConfig.getText());
                } else {
                    FineLoggerFactory.getLogger().error("formatter not found:" + formatterConfig.getName());
                }
            }
            // The optional script in resolverConfig may replace the formatted data before the
            // resolver sees it.
            data = adjust(data,resolverConfig,cal);
            //解析数据表
            Resolver resolver = WebManager.getResolver(resolverType);
            dm = resolver.parse(data, resolverConfig);
            //对数据表进行操作
            for (ConfigInfo config : filters) {
                Filter filter = WebManager.getFilter(config.getName());
                if (null != filter) {
                    dm = filter.doAction(dm, config.getText());
                } else {
                    FineLoggerFactory.getLogger().error("filter not found:" + config.getName());
                }
            }
            // Only the fully filtered table is cached, so a later hit gives the same table as
            // running every step.
            write4Cache(preprocessors, formatters,filters, loaderType, loaderConfig, resolverType, resolverConfig, parameters, dm);
            this.dm = dm;
        } catch (Exception e) {
            // Messages longer than 256 characters are kept out of the log line, but the rethrown
            // exception still carries them.
            if(null != e.getMessage() && e.getMessage().length() >256){
                FineLoggerFactory.getLogger().error(e, "{} {}",this.name , "#####load ERROR:[long message]");
            }else {
                FineLoggerFactory.getLogger().error(e, "#####load ERROR {} {}",this.name ,e.getMessage());
            }
            // Rethrowing unchecked lets the error pass through the accessors, with the table name
            // as a prefix.
            throw new RuntimeException(this.name + ": " + e.getMessage(), e);
        }
        FineLoggerFactory.getLogger().debug("table data factory eval end");
    }

    private void write4Cache(List<ConfigInfo> preprocessors, List<ConfigInfo> formatters, List<ConfigInfo> filters, String loaderType, String loaderConfig, String resolverType, String resolverConfig, ParameterProvider[] parameters, SimpleDataModel dm) {
        // Reading and writing call initBean with the same arguments, including the leading 0, so
        // both use a key built from the same configuration.
        FactoryDataSetBean bean = WebTableDataBridge.initBean(0 , preprocessors, formatters, filters, loaderType, loaderConfig, resolverType, resolverConfig, getCacheType(), getCacheTime(), parameters);
        CacheUtils.cache(bean, dm);

    }

    private SimpleDataModel readFromCache(List<ConfigInfo> preprocessors, List<ConfigInfo> formatters, List<ConfigInfo> filters, String loaderType, String loaderConfig, String resolverType, String resolverConfig, ParameterProvider[] parameters) {
        FactoryDataSetBean bean = WebTableDataBridge.initBean(0,preprocessors,formatters,filters, loaderType, loaderConfig, resolverType, resolverConfig, getCacheType(), getCacheTime(), parameters);
        return CacheUtils.getCache(bean);
    }

    private Object adjust(Object data, String resolverConfig, Calculator cal) {
        try {
            // resolverConfig must be JSON; if it is not, or the script fails, the catch below
            // returns the data unchanged.
            JSONObject json = new JSONObject(resolverConfig);
            String script = json.optString("script", "");

            Map context = this.getContext(cal);
            // The data is placed in the calculator's parameter map under FactoryTableData so the
            // script can read it; this happens even when no script is set.
            context.put("FactoryTableData", data);
            if (!StringUtils.isNotEmpty(script)) {
                return data;
            }
            // The leading = makes cal evaluate the text as a formula; a null result keeps the
            // original data.
            Object result = cal.eval("=" + script);
            if (null != result) {
                return result;
            }
            return data;
        } catch (Exception e) {
            return data;
        }
    }

    /**
     * A missing key, a null value, a value of another type than dft or a null conf all yield dft.
     */
    private <T> T getConf(String name, T dft) {
        try {
            // For the int callers dft is boxed to Integer, so only an Integer value in conf passes
            // this cast.
            T rt = (T) dft.getClass().cast(conf.opt(name));
            if (null == rt)
                return dft;
            return rt;
        } catch (Exception e) {
            return dft;
        }
    }

    private ParameterMapNameSpace getNameSpace(Calculator cal) {
        // Reuses the first ParameterMapNameSpace already on the calculator; otherwise it pushes a
        // new one over an empty map, and that namespace stays on cal after this call.
        LinkedList<NameSpace> namespaces = cal.getNameSpaceList();
        for (NameSpace ns : namespaces) {
            if (ns instanceof ParameterMapNameSpace) {
                return (ParameterMapNameSpace) ns;
            }
        }
        Map<String,Object> context = new HashMap<String,Object>();
        ParameterMapNameSpace ns = ParameterMapNameSpace.create(context);
        cal.pushNameSpace(ns);
        return ns;
    }

    private Map getContext(Calculator cal) {
        try {
            ParameterMapNameSpace ns = getNameSpace(cal);
            // Reflection reaches the namespace's nativeParameterMap so adjust can put entries into
            // it; any failure prints the trace and returns null.
            return Reflect.on(ns).get("nativeParameterMap");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public int getCacheType() {
        // Yields 0 when conf has no Integer cacheType.
        return getConf("cacheType", 0);
    }

    public int getCacheTime() {
        int time = getConf("cacheTime", 0);
        // Negative times are clamped, e.g. -30 becomes 0.
        return time < 0 ? 0 : time;
    }
    @Override
    public int getColumnCount() throws TableDataException {
        // Each accessor triggers the lazy load, so the first call may run the whole pipeline and
        // throw its RuntimeException.
        checkAndInit();
        return this.dm.getColumnCount();
    }
    @Override
    public int getRowCount() throws TableDataException {
        checkAndInit();
        return dm.getRowCount();
    }
    @Override
    public String getColumnName(int i) throws TableDataException {
        checkAndInit();
        return dm.getColumnName(i);
    }
    @Override
    public int getColumnIndex(String name) throws TableDataException {
        checkAndInit();
        return this.dm.getColumnIndex(name);
    }
    @Override
    public Object getValueAt(int i, int i1) throws TableDataException {
        checkAndInit();
        return this.dm.getValueAt(i,i1);
    }
}
