package kd.fi.gl.business.vo.voucher;

/**
 * The amounts of a voucher entry, each with its debit and credit key.
 */
public enum AmountField {
    LOCAL("debitlocal", "creditlocal"),
    ORIGINAL("debitori", "creditori");

    private final String debitKey;

    private final String creditKey;

    AmountField(String debitKey, String creditKey) {
        this.debitKey = debitKey;
        this.creditKey = creditKey;
    }

    public String getDebitKey() {
        return debitKey;
    }

    public String getCreditKey() {
        return creditKey;
    }
}
