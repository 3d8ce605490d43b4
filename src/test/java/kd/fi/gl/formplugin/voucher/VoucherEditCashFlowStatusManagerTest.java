/*
 * Checks the cash-flow status manager that a VoucherEditView registers. newVoucher replaces the
 * model and page cache and fills in a book with its local-set flag and date, the booked date and
 * one account per row. manager() builds a new view on each call, so every check reads the current
 * model and cache. Row statuses are written as the main and supplementary enable flags.
 */
package kd.fi.gl.formplugin.voucher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Date;

import org.junit.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.datamodel.MapDataModel;
import kd.bos.form.MapPageCache;
import kd.fi.gl.common.AccountType;
import kd.fi.gl.constant.GLField;

public class VoucherEditCashFlowStatusManagerTest {
    /**
     * A type id that is neither AccountType.PL nor AccountType.BUDGET.
     */
    private static final long OTHER_TYPE = 1L;
    /**
     * Not final, because newVoucher swaps in a fresh model for manager() to pick up.
     */
    private MapDataModel model = new MapDataModel();
    private MapPageCache pageCache = new MapPageCache();

    private VoucherEditCashFlowStatusManager manager(boolean fromTemplate) {
        return new VoucherEditView(model, pageCache, fromTemplate).getService(VoucherEditCashFlowStatusManager.class);
    }

    private static DynamicObject dyn(String key, Object value) {
        DynamicObject dyn = new DynamicObject();
        dyn.set(key, value);
        return dyn;
    }

    private static DynamicObject account(long type) {
        return dyn(GLField.id_("accounttype"), type);
    }

    private void newVoucher(boolean localSet, DynamicObject... accounts) {
        model = new MapDataModel();
        pageCache = new MapPageCache();
        // The local-set date and the booked date are the same, so local set is in effect on the
        // booked date.
        Date date = new Date(1704067200000L);
        DynamicObject book = dyn("localset", localSet);
        book.set("localsetdate", date);
        model.setValue("book", book);
        model.setValue("bookeddate", date);
        for (int i = 0; i < accounts.length; i++) {
            model.setValue("account", accounts[i], i);
        }
    }

    private void assertStatus(String expected, int index) {
        VoucherEditCashFlowStatusManager.RowDesignateStatus status = manager(false).calcRowDesignateStatus(index);
        assertEquals("row " + index, expected, status.isMainCfItemEnable() + " " + status.isSuppCfItemEnable());
    }

    @Test
    public void isLocalSetFollowsTheBookOutsideTemplates() {
        // Before newVoucher runs, the model has no book and local set is expected off.
        assertFalse(manager(false).isLocalSet());
        newVoucher(true);
        assertTrue(manager(false).isLocalSet());
        // A template voucher is expected to report no local set even when the book has it.
        assertFalse(manager(true).isLocalSet());
        // A booked date one millisecond before the book's local-set date turns local set off.
        model.setValue("bookeddate", new Date(1704067199999L));
        assertFalse(manager(false).isLocalSet());
    }

    @Test
    public void adjustmentIsKeptInThePageCache() {
        manager(false).setAdjustment(true);
        assertTrue(manager(false).isAdjustment());
        // The flag is kept as the text "true" under "adjustment" in the shared page cache, which
        // is why a new manager reads it back.
        assertEquals("true", pageCache.get("adjustment"));
        manager(false).setAdjustment(false);
        assertFalse(manager(false).isAdjustment());
    }

    @Test
    public void calcRowDesignateStatusOfCashAndPLRows() {
        newVoucher(false, dyn("iscash", true), account(AccountType.PL));
        assertStatus("false false", 0);
        assertStatus("true true", 1);
    }

    @Test
    public void noStatusWithoutAccountFromSourceTypeOrForBudget() {
        // Row 0 has no account, row 1 a budget account, row 2 a bank (cash) account and row 3 a
        // P&L account.
        newVoucher(false, null, account(AccountType.BUDGET), dyn("isbank", true), account(AccountType.PL));
        assertStatus("false false", 0);
        assertStatus("false false", 1);
        model.setValue("sourcetype", "1");
        assertStatus("false false", 3);
        VoucherEditCashFlowStatusManager.RowDesignateStatus status = manager(true).calcRowDesignateStatus(3);
        assertTrue(status.isMainCfItemEnable());
    }

    @Test
    public void withoutCashRows() {
        newVoucher(false, account(OTHER_TYPE));
        assertStatus("false false", 0);
        // With no cash rows, both flags stay off until "adjustment" is present as "false"; then
        // the supplementary item is enabled.
        pageCache.put("adjustment", "false");
        assertStatus("false true", 0);
        newVoucher(false, account(AccountType.PL), account(OTHER_TYPE));
        assertStatus("false false", 0);
        assertStatus("false true", 1);
    }

    @Test
    public void withCashRowsWithoutLocalSet() {
        newVoucher(false, dyn("iscashequivalent", true), account(AccountType.PL), account(AccountType.PL),
                account(OTHER_TYPE), account(OTHER_TYPE));
        // Rows 1 and 3 get main cash-flow items, one with isdealactivity true and one false; both
        // are expected to turn supplementary off, while rows 2 and 4, with no item, keep it on.
        model.setValue("maincfitem", dyn("isdealactivity", true), 1);
        model.setValue("maincfitem", dyn("isdealactivity", false), 3);
        assertStatus("false false", 0);
        assertStatus("true false", 1);
        assertStatus("true true", 2);
        assertStatus("true false", 3);
        assertStatus("true true", 4);
    }

    @Test
    public void withCashRowsAndLocalSet() {
        // Under local set, the cash row enables both, the P&L row only supplementary and the
        // other-type row neither.
        newVoucher(true, dyn("iscash", true), account(AccountType.PL), account(OTHER_TYPE));
        assertStatus("true true", 0);
        assertStatus("false true", 1);
        assertStatus("false false", 2);
        // A voucher whose rows are all cash is expected to enable nothing.
        newVoucher(true, dyn("iscash", true), dyn("isbank", true));
        assertStatus("false false", 0);
    }
}
