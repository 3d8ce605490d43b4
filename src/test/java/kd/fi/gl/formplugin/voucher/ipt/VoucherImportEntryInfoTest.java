/*
 * Checks VoucherImportEntryInfo over plain row maps. It covers reading nested account, cash-flow
 * item and currency cells, and splitting the local and original amounts into debit and credit
 * keys. It also covers keeping or deriving the direction, parsing the row number and due date, and
 * setters writing back. Assertions read the map after each call because the wrapper writes into
 * the map it was given.
 */
package kd.fi.gl.formplugin.voucher.ipt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class VoucherImportEntryInfoTest {

    /**
     * Takes keys and values in turn; an odd count throws ArrayIndexOutOfBoundsException, and a key
     * that is not a String throws ClassCastException.
     */
    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    @Test
    public void wrapReadsTheCellsAndSplitsTheAmounts() {
        Map<String, Object> row = map("account", map("number", "1001", "id", 11L),
                "maincfitem", map("number", "CF01", "id", 21L), "currency", map("number", "CNY", "id", 1L),
                "assgrp", map("customer", "C1"), "entrydc", "-1", "localamount", BigDecimal.TEN, "oriamount", BigDecimal.ONE);
        VoucherImportEntryInfo entry = new VoucherImportEntryInfo(row);
        // The account id is read both straight from the entry and through getAccountInfo, and the
        // two must agree.
        assertEquals("1001 11 11 CF01 21 CNY 1", entry.getAccountNumber() + " " + entry.getAccountId() + " "
                + entry.getAccountInfo().getId() + " " + entry.getMainCFItemNumber() + " " + entry.getMainCFItemId()
                + " " + entry.getCurrencyNumber() + " " + entry.getCurrencyId());
        assertEquals(map("debitlocal", BigDecimal.ZERO, "creditlocal", BigDecimal.TEN, "debitori", BigDecimal.ZERO,
                "creditori", BigDecimal.ONE), amounts(row));
    }

    /**
     * A key that was not written shows up as null, so the equality check also catches missing
     * keys.
     */
    private static Map<String, Object> amounts(Map<String, Object> row) {
        return map("debitlocal", row.get("debitlocal"), "creditlocal", row.get("creditlocal"),
                "debitori", row.get("debitori"), "creditori", row.get("creditori"));
    }

    @Test
    public void initEntryDCKeepsOrDerivesTheDirection() {
        Map<String, Object> given = map("entrydc", "-1");
        VoucherImportEntryInfo entry = new VoucherImportEntryInfo(given);
        // debitlocal is added after construction, yet the given "-1" is kept: a direction already
        // in the row wins over the amounts.
        given.put("debitlocal", BigDecimal.ONE);
        assertEquals("-1", entry.initEntryDC());
        given.put("entrydc", "1");
        given.put("debitlocal", BigDecimal.ZERO);
        given.put("creditlocal", BigDecimal.ONE);
        assertEquals("1", entry.initEntryDC());
        Map<String, Object> local = map("creditlocal", new BigDecimal("5"), "debitori", 3);
        assertEquals("-1", new VoucherImportEntryInfo(local).initEntryDC());
        assertEquals("-1", local.get("entrydc"));
        // The text "0" counts as zero, so the Integer debitori 3 decides "1".
        Map<String, Object> original = map("debitlocal", "0", "debitori", 3);
        assertEquals("1", new VoucherImportEntryInfo(original).initEntryDC());
        assertEquals("1", original.get("entrydc"));
        // A blank debit amount gives no direction from the amounts, and "-1" is expected.
        assertEquals("-1", new VoucherImportEntryInfo(map("debitlocal", " ")).initEntryDC());
    }

    @Test
    public void rowNumAndDueDate() {
        Timestamp time = new Timestamp(1704067200000L);
        // The row number may be text; "7" is expected to give the int 7.
        assertEquals(7, new VoucherImportEntryInfo(map("rowNum", "7")).getExcelRowNum());
        assertSame(time, new VoucherImportEntryInfo(map("expiredate", time)).getDueDate());
        // An empty due-date text gives null, while yyyy-MM-dd text is compared with
        // java.sql.Date.valueOf, which is the start of that day in the default zone.
        assertNull(new VoucherImportEntryInfo(map("expiredate", "")).getDueDate());
        assertEquals(java.sql.Date.valueOf(LocalDate.of(2024, 3, 5)).getTime(),
                new VoucherImportEntryInfo(map("expiredate", "2024-03-05")).getDueDate().getTime());
        try {
            new VoucherImportEntryInfo(map("expiredate", "2024/03/05")).getDueDate();
            fail();
        } catch (DateTimeParseException e) {
            // Text in another format throws DateTimeParseException, which carries that text.
            assertEquals("2024/03/05", e.getParsedString());
        }
    }

    @Test
    public void settersWriteTheRowAndTheField() {
        Map<String, Object> row = new HashMap<>();
        VoucherImportEntryInfo entry = new VoucherImportEntryInfo(row);
        VoucherImportAccountInfo account = new VoucherImportAccountInfo(
                map("id", 12L, "checkitementry", Collections.singletonMap("customer", true)));
        entry.setAccountInfo(account);
        entry.setMainCFItemId(5L);
        entry.setCurrencyId(2L);
        entry.setCurrencyNumber("USD");
        entry.setRate(BigDecimal.ONE);
        Date time = new Date(0L);
        entry.setDueDate(time);
        assertEquals(map("id", 12L, "checkitementry", Collections.singletonMap("customer", true)), row.get("account"));
        // setMainCFItemId writes a map holding only the id, while the two currency setters fill
        // one map with id and number.
        assertEquals(map("id", 5L), row.get("maincfitem"));
        assertEquals(map("id", 2L, "number", "USD"), row.get("currency"));
        assertEquals(BigDecimal.ONE, row.get("localrate"));
        // The account info given is returned as the same object, while the row holds an equal copy
        // of its map.
        assertSame(account, entry.getAccountInfo());
        assertEquals("12 5 2 USD", entry.getAccountId() + " " + entry.getMainCFItemId() + " "
                + entry.getCurrencyId() + " " + entry.getCurrencyNumber());
        assertSame(time, entry.getDueDate());
    }
}
