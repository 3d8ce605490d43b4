package kd.fi.gl.formplugin.voucher.ipt;

import java.util.Collections;
import java.util.Map;

/**
 * The account of an import row: its id and the assist items that must be filled.
 */
public class VoucherImportAccountInfo {

    private final Map<String, Object> account;

    public VoucherImportAccountInfo(Map<String, Object> account) {
        this.account = account;
    }

    /**
     * 0 when the account has no id.
     */
    public long getId() {
        return (Long) account.getOrDefault("id", 0L);
    }

    /**
     * Each assist item of the account mapped to whether it must be filled; empty when absent.
     */
    public Map<String, Boolean> getFlexMustInputMap() {
        return (Map<String, Boolean>) account.getOrDefault("checkitementry", Collections.emptyMap());
    }
}
