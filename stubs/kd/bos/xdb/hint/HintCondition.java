// Stand-in for the platform class kd.bos.xdb.hint.HintCondition, which is not available here.
package kd.bos.xdb.hint;

import kd.bos.xdb.sharding.sql.FilterType;

/**
 * One condition of a sharding hint: a sharding field compared with a value.
 */
public class HintCondition {

    private final String field;

    private final FilterType type;

    private final Object value;

    public HintCondition(String field, FilterType type, Object value) {
        this.field = field;
        this.type = type;
        this.value = value;
    }

    @Override
    public String toString() {
        return field + " " + type + " " + value;
    }
}
