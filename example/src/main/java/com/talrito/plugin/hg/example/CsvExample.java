/*
 * Runs a table pipeline outside the host. It registers a CSV loader, resolver and filter in
 * ExtraClassManager, then builds a DataModelWrapper that names them by the strings their getName
 * returns ("CSV file", "CSV", "Equals"), each with JSON config text, and prints the table
 * tab-separated. The loader reads the file as UTF-8 text, the resolver splits it into a header and
 * rows, and the filter keeps matching rows and sorts by the first column. It ends by printing the
 * APIEntity built from a small API loader.
 */
package com.talrito.plugin.hg.example;

import com.fr.decision.webservice.Response;
import com.fr.json.JSONObject;
import com.fr.plugin.ExtraClassManager;
import com.fr.script.Calculator;
import com.fr.stable.ParameterProvider;
import com.talrito.plugin.hg.client.center.core.store.api.APIEntity;
import com.talrito.plugin.hg.client.open.fun.APICaller;
import com.talrito.plugin.hg.client.open.impl.AbstractAPICaller;
import com.talrito.plugin.hg.client.open.impl.AbstractAPILoader;
import com.talrito.plugin.hg.fun.Filter;
import com.talrito.plugin.hg.fun.Loader;
import com.talrito.plugin.hg.fun.Resolver;
import com.talrito.plugin.hg.impl.AbstractFilter;
import com.talrito.plugin.hg.impl.AbstractLoader;
import com.talrito.plugin.hg.impl.AbstractResolver;
import com.talrito.plugin.hg.sdk.WebManager;
import com.talrito.plugin.hg.stable.DataModelWrapper;
import com.talrito.plugin.hg.stable.SimpleDataModel;
import com.talrito.plugin.hg.stable.SortItem;
import com.talrito.plugin.hg.tabledata.factory.core.cache.KeyValue;
import com.talrito.plugin.hg.tabledata.factory.core.web.table.bean.ConfigInfo;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * Does the host's part: registers small steps, builds a table from a CSV file through them and
 * prints it, then prints the entity of one API loader.
 */
public class CsvExample {

    /** Reads the file named in its configuration. */
    public static class CsvLoader extends AbstractLoader {
        public String getName() { return "CSV file"; }
        public String getDefaultConfig() { return "{\"file\":\"\"}"; }
        public Object load(Calculator calculator, ParameterProvider[] envs, String script) throws Exception {
            // script is the loader's JSON config, and its file entry is the path, read whole and
            // decoded as UTF-8. A config without file makes getString throw, and an unreadable
            // path throws from readAllBytes.
            return new String(Files.readAllBytes(Paths.get(new JSONObject(script).getString("file"))), "UTF-8");
        }
    }

    /** The first line names the columns. */
    public static class CsvResolver extends AbstractResolver {
        public String getName() { return "CSV"; }
        public String getDefaultConfig() { return "{}"; }
        public SimpleDataModel parse(Object o, String script) throws Exception {
            // Accepts LF and CRLF line ends. The default split limit drops trailing empty strings,
            // so a final newline adds no empty row. Empty text still gives one line, "", so the
            // table has one column named "" and no rows.
            String[] lines = o.toString().split("\r?\n");
            SimpleDataModel dm = new SimpleDataModel();
            // The header uses the default limit, so trailing empty names are dropped: "a,b," gives
            // two columns.
            dm.addColumn(lines[0].split(","));
            for (int i = 1; i < lines.length; i++) {
                // Limit -1 keeps trailing empty cells, so "1,," gives three values; row lengths
                // are not matched to the header.
                dm.addRow((Object[]) lines[i].split(",", -1));
            }
            return dm;
        }
    }

    /** Keeps the rows whose column equals the value, all rows with no column, sorted by the first column. */
    public static class EqualsFilter extends AbstractFilter {
        public String getName() { return "Equals"; }
        public String getDefaultConfig() { return "{}"; }
        public SimpleDataModel doAction(SimpleDataModel source, String param) {
            JSONObject conf = new JSONObject(param);
            // optString gives "" for a missing key. A negative index means the loop never runs and
            // every row is kept.
            int idx = source.getColumnIndex(conf.optString("column"));
            Iterator<Object[]> rows = source.getDatas().iterator();
            // Removing through the iterator is what allows rows to be dropped while the list is
            // being walked.
            while (idx >= 0 && rows.hasNext()) {
                // Exact equals on the cell: with VALUE Oslo, a cell "Oslo" stays while "oslo" or "
                // Oslo" is removed.
                if (!conf.optString("value").equals(rows.next()[idx])) {
                    rows.remove();
                }
            }
            // The sort by column 0 runs whether or not any row was removed.
            SortItem first = new SortItem();
            first.setColIndex(0);
            source.sort(new SortItem[]{first});
            return source;
        }
    }

    public static class HelloCaller extends AbstractAPICaller {
        /**
         * Ignores the request and config; with who=world the answer is "hello world".
         */
        public Response call(HttpServletRequest req, Map<String, Object> defaultParameters, Map<String, Object> config) {
            return Response.ok("hello " + defaultParameters.get("who"));
        }
        public String Description() { return "Says hello"; }
    }

    public static class HelloLoader extends AbstractAPILoader {
        public String APIName() { return "Hello"; }
        public APICaller APICaller() { return new HelloCaller(); }
        public String path() { return "/hello"; }
        /**
         * Leaves isPublic, Description, RequestType and config to AbstractAPILoader, so the
         * printed entity shows what the base supplies for them.
         */
        public Map<String, Object> defaultParameters() { return Collections.<String, Object>singletonMap("who", "world"); }
    }

    public static void main(String[] args) throws Exception {
        // Exit status 2 marks a usage error and 1 a table that could not be read.
        if (args.length == 0) {
            System.err.println("usage: CsvExample FILE.csv [COLUMN VALUE]");
            System.exit(2);
        }
        ExtraClassManager.getInstance().addMutable(Loader.XML_TAG, new CsvLoader());
        ExtraClassManager.getInstance().addMutable(Resolver.XML_TAG, new CsvResolver());
        ExtraClassManager.getInstance().addMutable(Filter.XML_TAG, new EqualsFilter());
        // Prints the value of each loader WebManager reports once the steps are registered.
        for (KeyValue loader : WebManager.getLoaders()) {
            System.out.println("loader: " + loader.getValue());
        }

        JSONObject file = JSONObject.create();
        file.put("file", args[0]);
        JSONObject keep = JSONObject.create();
        // Without both COLUMN and VALUE the filter config stays {}, so every row is kept and only
        // sorted; a lone COLUMN is ignored.
        if (args.length >= 3) {
            keep.put("column", args[1]);
            keep.put("value", args[2]);
        }
        // Next to the one Equals filter, it gets "CSV" with "{}" and "CSV file" with the file
        // JSON, the names the resolver and loader give.
        DataModelWrapper table = new DataModelWrapper(Collections.<ConfigInfo>emptyList(), Collections.<ConfigInfo>emptyList(),
                Collections.singletonList(new ConfigInfo("Equals", keep.toString())), "CSV", "{}", "CSV file", file.toString(),
                new ArrayList<ParameterProvider>(), new ParameterProvider[0], Calculator.createCalculator(), null, "csv");
        // Only unchecked exceptions thrown while the table is read are caught; they are reported
        // with the file name and exit status 1.
        try {
            StringBuilder sb = new StringBuilder();
            for (int c = 0; c < table.getColumnCount(); c++) {
                // A tab goes before every column except the first, so no line ends in a tab; each
                // data row starts on a new line after the header.
                sb.append(c == 0 ? "" : "\t").append(table.getColumnName(c));
            }
            for (int r = 0; r < table.getRowCount(); r++) {
                sb.append('\n');
                for (int c = 0; c < table.getColumnCount(); c++) {
                    sb.append(c == 0 ? "" : "\t").append(table.getValueAt(r, c));
                }
            }
            System.out.println(sb);
        } catch (RuntimeException e) {
            System.err.println("cannot read " + args[0] + ": " + e.getMessage());
            System.exit(1);
        }

        // Built straight from the loader without the registry; its fields are printed on one line.
        APIEntity api = new HelloLoader().toAPIEntity();
        System.out.println("api: id=" + api.getId() + " name=" + api.getName() + " path=" + api.getInfo()
                + " method=" + api.getMethod() + " clazz=" + api.getClazz() + " dftParams=" + api.getDftParams());
    }
}
