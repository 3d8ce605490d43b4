package kd.fi.gl.constant;

/**
 * Field names of the general ledger.
 */
public class GLField {

    /**
     * The key under which an owner holds the id of base-data field field.
     */
    public static String id_(String field) {
        return field + "_id";
    }
}
