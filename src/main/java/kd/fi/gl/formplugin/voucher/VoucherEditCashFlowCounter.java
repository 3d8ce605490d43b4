/*
 * Counts the voucher's entry rows by account kind, rescanning the owning view's model on every
 * getter call. Counts therefore follow later edits, and each call is one full pass over the rows.
 */
package kd.fi.gl.formplugin.voucher;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.datamodel.IDataModel;
import kd.fi.gl.util.GLUtil;

/**
 * Counts the voucher's entry rows that have an account: cash, P&amp;L, or neither. The model is
 * read each time a count is asked for.
 */
public class VoucherEditCashFlowCounter {
    /**
     * Indexes into the three-slot array that count() fills.
     */
    private static final int CASH = 0;
    private static final int PL = 1;
    private static final int NON_CASH_NON_PL = 2;
    private final VoucherEditView voucherEditView;

    /**
     * VoucherEditView creates and registers this counter, handing itself in.
     */
    protected VoucherEditCashFlowCounter(VoucherEditView voucherEditView) {
        this.voucherEditView = voucherEditView;
    }

    public int getCashCount() {
        return count()[CASH];
    }

    public int getPLCount() {
        return count()[PL];
    }

    public int getNonCashNonPLCount() {
        return count()[NON_CASH_NON_PL];
    }

    private int[] count() {
        IDataModel model = voucherEditView.getVoucherEditModel();
        int[] counts = new int[3];
        for (int i = 0; i < model.getEntryRowCount("entries"); i++) {
            DynamicObject acct = (DynamicObject) model.getValue("account", i);
            // Rows without an account are left out of all three counts.
            if (acct != null) {
                // The cash check comes first, so an account that is both cash and P&L counts as
                // cash only.
                counts[GLUtil.isCashAcct(acct) ? CASH : GLUtil.isPLAcct(acct) ? PL : NON_CASH_NON_PL]++;
            }
        }
        return counts;
    }
}
