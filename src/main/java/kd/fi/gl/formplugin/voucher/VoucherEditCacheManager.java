package kd.fi.gl.formplugin.voucher;

import kd.bos.form.IPageCache;

/**
 * Keeps the voucher edit form's values in its page cache, each under its own key.
 */
public class VoucherEditCacheManager {
    private final IPageCache pageCache;

    public VoucherEditCacheManager(IPageCache pageCache) {
        this.pageCache = pageCache;
    }

    public String get(String key) {
        return pageCache.get(key);
    }

    public void set(String key, String value) {
        pageCache.put(key, value);
    }
}
