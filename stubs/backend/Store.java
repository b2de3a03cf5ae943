// Stand-in for the clinic's servers (they can't be had): the backend stand-in's state, loaded from seed.json.
package backend;

import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Every list of seed.json as mutable rows (maps of its JSON keys), shared by all routes. At load,
 * "{server}" becomes the server's address and a date "@N HH:mm" (N days from today) or "@mN/D HH:mm"
 * (day D of the month N months from this one) becomes epoch milliseconds, or, with "|pattern" after
 * it, that SimpleDateFormat text (Locale.US).
 */
public class Store {

    /** The folder holding seed.json and files/ (relative to the working directory: the repo root). */
    static final File DIR = new File("stubs/backend");
    private static final Pattern DATE = Pattern.compile("@(m?)(-?\\d+)(?:/(\\d+))? (\\d\\d):(\\d\\d)(?:\\|([^\"]+))?");

    static String server;
    private static Map<String, Object> data;
    private static int lastId = 1000;

    /** Puts the seed's state back (tests call it between tests). */
    public static synchronized void reset() {
        try {
            String text = new String(Files.readAllBytes(new File(DIR, "seed.json").toPath()), StandardCharsets.UTF_8);
            text = text.replace("{server}", server);
            Matcher m = DATE.matcher(text);
            StringBuffer out = new StringBuffer();
            while (m.find()) {
                Calendar c = Calendar.getInstance();
                c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(m.group(4)));
                c.set(Calendar.MINUTE, Integer.parseInt(m.group(5)));
                c.set(Calendar.SECOND, 0);
                c.set(Calendar.MILLISECOND, 0);
                if (m.group(1).isEmpty()) {
                    c.add(Calendar.DAY_OF_MONTH, Integer.parseInt(m.group(2)));
                } else {
                    c.set(Calendar.DAY_OF_MONTH, 1);
                    c.add(Calendar.MONTH, Integer.parseInt(m.group(2)));
                    c.set(Calendar.DAY_OF_MONTH, Math.min(Integer.parseInt(m.group(3)), c.getActualMaximum(Calendar.DAY_OF_MONTH)));
                }
                String value = m.group(6) == null ? String.valueOf(c.getTimeInMillis())
                        : new SimpleDateFormat(m.group(6), Locale.US).format(c.getTime());
                m.appendReplacement(out, Matcher.quoteReplacement(value));
            }
            m.appendTail(out);
            data = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()
                    .fromJson(out.toString(), new TypeToken<Map<String, Object>>() { }.getType());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The seed list of that name (live: add, remove or change its rows to change the state). */
    @SuppressWarnings("unchecked")
    public static List<Map<String, Object>> list(String name) {
        return (List<Map<String, Object>>) data.get(name);
    }

    /** The seed object of that name (e.g. "appVersion"), live like list(). */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> object(String name) {
        return (Map<String, Object>) data.get(name);
    }

    /** The rows of the list whose key holds the value (compared as text). */
    public static List<Map<String, Object>> where(String name, String key, String value) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : list(name)) {
            if (value != null && value.equals(String.valueOf(row.get(key)))) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** The first row of the list whose key holds the value, or null. */
    public static Map<String, Object> find(String name, String key, String value) {
        List<Map<String, Object>> rows = where(name, key, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** A new id, unique in this run. */
    public static synchronized String newId() {
        return String.valueOf(++lastId);
    }
}
