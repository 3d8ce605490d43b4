package kd.fi.gl.util;

import kd.bos.dataentity.entity.DynamicObject;
import kd.fi.gl.common.AccountType;
import kd.fi.gl.constant.GLField;

/**
 * Account checks of the general ledger.
 */
public class GLUtil {

    /**
     * True for a cash, bank or cash-equivalent account.
     */
    public static boolean isCashAcct(DynamicObject account) {
        return account.getBoolean("iscash") || account.getBoolean("isbank") || account.getBoolean("iscashequivalent");
    }

    /**
     * True when the account's type is the profit-and-loss category.
     */
    public static boolean isPLAcct(DynamicObject account) {
        return account.getLong(GLField.id_("accounttype")) == AccountType.PL;
    }
}
