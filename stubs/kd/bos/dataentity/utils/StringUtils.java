// Stand-in for the platform class kd.bos.dataentity.utils.StringUtils, which is not available here.
package kd.bos.dataentity.utils;

/**
 * String checks, handed on to commons-lang3.
 */
public class StringUtils {

    public static boolean isEmpty(String value) {
        return org.apache.commons.lang3.StringUtils.isEmpty(value);
    }

    public static boolean isNotBlank(String value) {
        return org.apache.commons.lang3.StringUtils.isNotBlank(value);
    }
}
