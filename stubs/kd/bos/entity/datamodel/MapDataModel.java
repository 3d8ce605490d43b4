// Stand-in for the form's own data model, which the platform builds and is not available here.
package kd.bos.entity.datamodel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A plain data model held in maps: header fields and the rows of one entry.
 */
public class MapDataModel implements IDataModel {

    private final Map<String, Object> header = new HashMap<>();

    private final List<Map<String, Object>> rows = new ArrayList<>();

    public void setValue(String name, Object value) {
        header.put(name, value);
    }

    /**
     * Sets a field of entry row rowIndex, adding rows up to it.
     */
    public void setValue(String name, Object value, int rowIndex) {
        while (rows.size() <= rowIndex) {
            rows.add(new HashMap<>());
        }
        rows.get(rowIndex).put(name, value);
    }

    @Override
    public Object getValue(String name) {
        return header.get(name);
    }

    @Override
    public Object getValue(String name, int rowIndex) {
        return rows.get(rowIndex).get(name);
    }

    /**
     * This model holds one entry, so every key gives its row count.
     */
    @Override
    public int getEntryRowCount(String entryKey) {
        return rows.size();
    }
}
