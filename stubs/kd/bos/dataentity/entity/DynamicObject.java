// Stand-in for the platform class kd.bos.dataentity.entity.DynamicObject, which is not available here.
package kd.bos.dataentity.entity;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * A data entity whose values are set and read by key.
 */
public class DynamicObject {

    private final Map<String, Object> values = new HashMap<>();

    public void set(String key, Object value) {
        values.put(key, value);
    }

    /**
     * False when the value is absent.
     */
    public boolean getBoolean(String key) {
        return Boolean.TRUE.equals(values.get(key));
    }

    public Date getDate(String key) {
        return (Date) values.get(key);
    }

    /**
     * 0 when the value is absent.
     */
    public long getLong(String key) {
        Object value = values.get(key);
        return value == null ? 0L : ((Number) value).longValue();
    }
}
