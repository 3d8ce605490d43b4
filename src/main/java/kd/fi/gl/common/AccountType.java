package kd.fi.gl.common;

/**
 * The categories of account types that the general ledger reads.
 */
public class AccountType {

    /**
     * Id of the profit-and-loss category.
     */
    public static final long PL = 5L;

    /**
     * Id of the budget-accounting category.
     */
    public static final long BUDGET = 7L;

    public static boolean isBudgetType(long accountTypeId) {
        return accountTypeId == BUDGET;
    }
}
