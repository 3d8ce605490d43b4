package kd.fi.gl.util;

import java.util.Map;

/**
 * Reads the cells of an import row.
 */
public class ImportUtil {

    /**
     * The value under key as text, null when absent.
     */
    public static String getString(Map<String, Object> row, String key) {
        Object value = row.get(key);
        return value == null ? null : value.toString();
    }
}
