// Stand-in for the form's own page cache, which the platform hands the form and is not available here.
package kd.bos.form;

import java.util.HashMap;
import java.util.Map;

/**
 * A plain page cache held in a map.
 */
public class MapPageCache implements IPageCache {

    private final Map<String, String> values = new HashMap<>();

    @Override
    public String get(String key) {
        return values.get(key);
    }

    @Override
    public void put(String key, String value) {
        values.put(key, value);
    }
}
