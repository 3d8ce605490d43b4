// Stand-in for the platform class kd.bos.xdb.hint.ShardingHintContext, which is not available here.
package kd.bos.xdb.hint;

import java.util.Arrays;

/**
 * The sharding hint of the current thread: the table to route and its conditions.
 */
public class ShardingHintContext {

    private static final ThreadLocal<ShardingHintContext> CURRENT = new ThreadLocal<>();

    private final String table;

    private final HintCondition[] conditions;

    private ShardingHintContext(String table, HintCondition[] conditions) {
        this.table = table;
        this.conditions = conditions;
    }

    /**
     * Makes the hint, keeps it as the current thread's hint and returns it.
     */
    public static ShardingHintContext createAndSet(String table, HintCondition[] conditions) {
        ShardingHintContext ctx = new ShardingHintContext(table, conditions);
        CURRENT.set(ctx);
        return ctx;
    }

    /**
     * The current thread's hint, or null.
     */
    public static ShardingHintContext get() {
        return CURRENT.get();
    }

    @Override
    public String toString() {
        return table + " " + Arrays.toString(conditions);
    }
}
