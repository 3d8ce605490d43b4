/*
 * Decides, for one voucher entry row, whether its main and supplementary cash flow items can be
 * entered. It reads the book's localset switch, the row's account type and main cash flow item,
 * and the voucher-wide counts of cash, profit-and-loss and other entries from the counter service.
 * All state is reached through the edit view; the adjustment flag lives in its caches as a string.
 * The result is a RowDesignateStatus with two flags, main first and supplementary second.
 */
package kd.fi.gl.formplugin.voucher;

import java.util.Date;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.datamodel.IDataModel;
import kd.fi.gl.common.AccountType;
import kd.fi.gl.constant.GLField;
import kd.fi.gl.util.GLUtil;

/**
 * 凭证分录某个分录行现金流量显示和可录入的状态管理
 */
public class VoucherEditCashFlowStatusManager {
    /**
     * Every decision reads the book, data model, caches and counter service through this view, so
     * the view must be fully set up before any method here runs.
     */
    private final VoucherEditView voucherEditView;
    /**
     * setAdjustment and isAdjustment store this key through the cache manager as "true"/"false",
     * while calcRowDesignateStatus only checks whether the page cache holds the key at all.
     */
    private static final String IS_ADJUSTMENT = "adjustment";

    protected VoucherEditCashFlowStatusManager(VoucherEditView voucherEditView) {
        this.voucherEditView = voucherEditView;
    }

    /**
     * 来自凭证模板时为false；否则按账簿日期判断账簿的localset设置
     *
     * @return boolean
     */
    public boolean isLocalSet() {
        if (voucherEditView.isFromTemplateVoucher()) {
            return false;
        }
        return isLocalSet(voucherEditView.getValueGetter().getBookDate());
    }


    /**
     * 账簿启用了localset且启用日期不晚于给定日期时为true
     *
     * @param date 账簿日期
     * @return boolean
     */
    protected boolean isLocalSet(Date date) {
        DynamicObject bookDyn = voucherEditView.getValueGetter().getBook();
        // Example: localset on with localsetdate the 1st and book date the 15th gives compareTo <
        // 0, so true; a book date before localsetdate gives false.
        return bookDyn != null && bookDyn.getBoolean("localset") && bookDyn.getDate("localsetdate").compareTo(date) <= 0;
    }

    /**
     * 当前分录的现金流量设置是否来自结转损益
     *
     * @return boolean
     */
    protected boolean isAdjustment() {
        // An absent key yields null, and parseBoolean(null) is false, as is any text other than
        // "true" in any case.
        return Boolean.parseBoolean(voucherEditView.getCacheManager().get(IS_ADJUSTMENT));
    }

    /**
     * 设置当前分录现金流量设置是否来自结转损益
     *
     * @param adjustment 值
     */
    protected void setAdjustment(boolean adjustment) {
        voucherEditView.getCacheManager().set(IS_ADJUSTMENT, String.valueOf(adjustment));
    }

    /**
     * 计算当前分录行的明细和主现金流量状态
     *
     * @param index 当前分录行索引
     * @return 明细和主现金流量状态信息
     */
    protected RowDesignateStatus calcRowDesignateStatus(int index) {
        //false表示本位币，否则表示记账本位币
        boolean localSet = voucherEditView.getService(VoucherEditCashFlowStatusManager.class).isLocalSet();
        IDataModel model = voucherEditView.getVoucherEditModel();
        DynamicObject acct = (DynamicObject) model.getValue("account", index);
        //否则无法计算现金流量
        if (acct == null || !voucherEditView.isFromTemplateVoucher() && "1".equals(voucherEditView.getValueGetter().getSourceType())) {
            return new RowDesignateStatus(false, false);
        }
        //如果是预算
        if (AccountType.isBudgetType(acct.getLong(GLField.id_("accounttype")))) {
            return new RowDesignateStatus(false, false);
        }
        // These counts describe the whole voucher, not this row, so editing any other row can
        // change this row's outcome.
        VoucherEditCashFlowCounter cashFlowCounter = voucherEditView.getService(VoucherEditCashFlowCounter.class);
        //现金分录的数量
        int cashAcctCount = cashFlowCounter.getCashCount();
        //非现，非损益的数量
        int nnAcctCount = cashFlowCounter.getNonCashNonPLCount();
        //损益分录的数量
        int plAcctCount = cashFlowCounter.getPLCount();

        if (cashAcctCount <= 0) {//无现
            if (plAcctCount <= 0) {//无现，无损益
                // Only the key's presence counts, so a stored "false" still takes this branch.
                if (voucherEditView.getPageCache().get(IS_ADJUSTMENT) != null) {//无现，无损益，来自结转损益时明可录，主不可录。其它均不可录。
                    return new RowDesignateStatus(false, true);
                }
                return new RowDesignateStatus(false, false);
            } else {//无现，有损益
                if (GLUtil.isPLAcct(acct) && !localSet) {//无现，有损益，本位币损益，不可录。
                    return new RowDesignateStatus(false, false);
                } else if (!localSet || GLUtil.isPLAcct(acct) && nnAcctCount > 0) {//无现，有损益，本位币非损益，或记本位币损益且有非现非损益分录，明可录，主不可录。其它不可录。
                    return new RowDesignateStatus(false, true);
                }
            }
            return new RowDesignateStatus(false, false);
        } else {//有现
            if ((!localSet && GLUtil.isCashAcct(acct)) ||
                    (localSet && !GLUtil.isCashAcct(acct) && !GLUtil.isPLAcct(acct))) {//有现，本位币：本位币现金,无需录入，记本位币：非现，非损益，不可录。
                return new RowDesignateStatus(false, false);
            }
            if (!localSet) {
                if (GLUtil.isPLAcct(acct)) {//本位币损益
                    DynamicObject mainCF = (DynamicObject) model.getValue("maincfitem", index);
                    if (mainCF != null && mainCF.getBoolean("isdealactivity")) {
                        return new RowDesignateStatus(true, false);
                    } else {
                        return new RowDesignateStatus(true, true);
                    }
                }
                //有现，本位币，本位币非现
                DynamicObject mainCF = (DynamicObject) model.getValue("maincfitem", index);
                if (mainCF != null && !mainCF.getBoolean("isdealactivity")) {
                    return new RowDesignateStatus(true, false);
                } else {
                    return new RowDesignateStatus(true, true);
                }
            }
            //有现，记本位币
            if (GLUtil.isPLAcct(acct)) {//记本位币损益，只需处理明细
                return new RowDesignateStatus(false, true);
            }
            //有现，记本位币，记本位币现金：有损益或非现非损益分录时主可录，明细视主现金流量项目而定；否则均不可录
            if (plAcctCount <= 0 && nnAcctCount <= 0) {
                return new RowDesignateStatus(false, false);
            }
            DynamicObject mainCF = (DynamicObject) model.getValue("maincfitem", index);
            if (mainCF != null && !mainCF.getBoolean("isdealactivity")) {
                return new RowDesignateStatus(true, false);
            } else {
                return new RowDesignateStatus(true, true);
            }

        }
    }


    /**
     * 明细和主现金流量可录入状态
     */
    protected static class RowDesignateStatus {
        /**
         * Set once in the constructor; argument order is main, then supplementary.
         */
        private final boolean mainCfItemEnable;
        private final boolean suppCfItemEnable;

        public boolean isMainCfItemEnable() {
            return mainCfItemEnable;
        }

        public boolean isSuppCfItemEnable() {
            return suppCfItemEnable;
        }

        public RowDesignateStatus(boolean mainCfItemEnable, boolean suppCfItemEnable) {
            this.mainCfItemEnable = mainCfItemEnable;
            this.suppCfItemEnable = suppCfItemEnable;
        }
    }

}
