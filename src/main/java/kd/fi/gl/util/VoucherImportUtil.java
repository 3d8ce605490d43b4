package kd.fi.gl.util;

import java.math.BigDecimal;
import java.util.Map;
import java.util.Optional;

import kd.fi.gl.business.vo.voucher.AmountField;

/**
 * Rules of the voucher import.
 */
public class VoucherImportUtil {

    /**
     * The direction that the amounts of a row give, the fields tried in the order given: "1" for
     * a debit amount that is not zero, "-1" for a credit one; empty when every amount is zero or
     * absent.
     */
    public static Optional<String> getEntryDCByAmount(Map<String, Object> row, AmountField[] fields) {
        for (AmountField field : fields) {
            if (isNotZero(row.get(field.getDebitKey()))) {
                return Optional.of("1");
            }
            if (isNotZero(row.get(field.getCreditKey()))) {
                return Optional.of("-1");
            }
        }
        return Optional.empty();
    }

    // An amount may be a BigDecimal, another Number or text.
    private static boolean isNotZero(Object amount) {
        if (amount == null || amount.toString().trim().isEmpty()) {
            return false;
        }
        BigDecimal value = amount instanceof BigDecimal ? (BigDecimal) amount : new BigDecimal(amount.toString().trim());
        return value.signum() != 0;
    }
}
