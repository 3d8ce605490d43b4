// Stand-in for the platform enum kd.bos.xdb.sharding.sql.FilterType, which is not available here.
package kd.bos.xdb.sharding.sql;

/**
 * How a sharding hint condition compares its field.
 */
public enum FilterType {
    eq
}
