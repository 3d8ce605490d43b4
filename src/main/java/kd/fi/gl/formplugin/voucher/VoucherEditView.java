/*
 * Bundles the voucher edit form's model, page cache and template flag, and builds a value getter
 * and cache manager on them. It registers the cash-flow status manager and the row counter as
 * services keyed by class. Each service gets this view in its constructor and reads the model and
 * cache through it, so the services of one view share that state.
 */
package kd.fi.gl.formplugin.voucher;

import java.util.HashMap;
import java.util.Map;

import kd.bos.entity.datamodel.IDataModel;
import kd.bos.form.IPageCache;

/**
 * What the voucher edit form hands its services: the model, the page cache and the services
 * themselves.
 */
public class VoucherEditView {
    private final IDataModel model;
    private final IPageCache pageCache;
    private final boolean fromTemplateVoucher;
    private final VoucherEditValueGetter valueGetter;
    private final VoucherEditCacheManager cacheManager;
    private final Map<Class<?>, Object> services = new HashMap<>();

    public VoucherEditView(IDataModel model, IPageCache pageCache, boolean fromTemplateVoucher) {
        this.model = model;
        this.pageCache = pageCache;
        this.fromTemplateVoucher = fromTemplateVoucher;
        this.valueGetter = new VoucherEditValueGetter(model);
        this.cacheManager = new VoucherEditCacheManager(pageCache);
        // The services receive this view before the constructor ends; every field they can read
        // has already been assigned above.
        register(new VoucherEditCashFlowStatusManager(this));
        register(new VoucherEditCashFlowCounter(this));
    }

    private void register(Object service) {
        // Keyed by runtime class: a second service of the same class replaces the first, and a
        // subclass instance is found only under its own class.
        services.put(service.getClass(), service);
    }

    /**
     * The registered service of that class.
     */
    public <T> T getService(Class<T> serviceClass) {
        // An unregistered class gives null, since casting null succeeds.
        return serviceClass.cast(services.get(serviceClass));
    }

    public boolean isFromTemplateVoucher() {
        return fromTemplateVoucher;
    }

    public IDataModel getVoucherEditModel() {
        return model;
    }

    public IPageCache getPageCache() {
        return pageCache;
    }

    public VoucherEditValueGetter getValueGetter() {
        return valueGetter;
    }

    public VoucherEditCacheManager getCacheManager() {
        return cacheManager;
    }
}
