package kd.fi.gl.formplugin.voucher.ipt;

import java.util.Map;

/**
 * The assist group of an import row.
 */
public class VoucherImportAssgrp {

    private final Map<String, Object> assgrp;

    public VoucherImportAssgrp(Map<String, Object> assgrp) {
        this.assgrp = assgrp;
    }
}
