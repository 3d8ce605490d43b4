// Stand-in for the platform interface kd.bos.form.IPageCache, which is not available here.
package kd.bos.form;

/**
 * The page cache of a form: text values kept by key.
 */
public interface IPageCache {

    /**
     * The value kept under key, or null.
     */
    String get(String key);

    void put(String key, String value);
}
