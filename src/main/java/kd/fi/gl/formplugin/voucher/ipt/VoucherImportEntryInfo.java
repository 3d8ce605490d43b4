/*
 * Wraps one imported voucher entry row held as a map of field names to raw values. The constructor
 * pulls account, main cash flow item and currency ids and numbers into fields, wraps the auxiliary
 * group, and runs initAmount to spread the amounts into debit and credit fields. The setters write
 * into the shared map and also update the matching field, so the map reflects what later steps
 * pass on. initEntryDC settles the entry direction and writes it back to the map.
 */
package kd.fi.gl.formplugin.voucher.ipt;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import kd.bos.dataentity.utils.StringUtils;
import kd.fi.gl.business.vo.voucher.AmountField;
import kd.fi.gl.format.DateFormatter;
import kd.fi.gl.util.ImportUtil;
import kd.fi.gl.util.VoucherImportUtil;

public class VoucherImportEntryInfo {
    private static final String LOCALAMOUNT = "localamount";
    private static final String ORIAMOUNT = "oriamount";
    /**
     * These fields copy values from sourceEntryMap at construction; only the setters keep the two
     * in step.
     */
    private long accountId;
    private String accountNumber;
    private VoucherImportAccountInfo accountInfo;
    private long currencyId;
    private String currencyNumber;
    private final VoucherImportAssgrp assgrp;
    private String mainCFItemNumber;
    private long mainCFItemId;

    //原始数据
    private final Map<String, Object> sourceEntryMap;

    protected VoucherImportEntryInfo(Map<String, Object> sourceEntryMap) {
        this.sourceEntryMap = sourceEntryMap;
        Map<String, Object> accountInfoMap = (Map<String, Object>) sourceEntryMap.get("account");
        this.accountNumber = accountInfoMap != null ? (String) accountInfoMap.getOrDefault("number", "") : "";
        // A missing account map gives id 0 and number "", so 0 means the account is not resolved
        // yet.
        this.accountId = accountInfoMap != null ? (Long) accountInfoMap.getOrDefault("id", 0l) : 0l;
        // An empty map stands in when the row has no account, so accountInfo is never null after
        // construction.
        this.accountInfo = new VoucherImportAccountInfo(accountInfoMap != null ? accountInfoMap : new HashMap(1));
        Map<String, Object> mainCFItemInfoMap = (Map<String, Object>) sourceEntryMap.get("maincfitem");
        this.mainCFItemNumber = (String) Optional.ofNullable(mainCFItemInfoMap).map(m -> m.get("number")).orElse("");
        this.mainCFItemId = (Long) Optional.ofNullable(mainCFItemInfoMap).map(m -> m.get("id")).orElseGet(() -> 0l);
        Map<String, Object> currencyInfoMap = (Map<String, Object>) sourceEntryMap.get("currency");
        this.currencyNumber = currencyInfoMap != null ? (String) currencyInfoMap.getOrDefault("number", "") : "";
        this.currencyId = currencyInfoMap != null ? (Long) currencyInfoMap.getOrDefault("id", 0l) : 0l;
        // A null assgrp becomes an empty map, so the wrapper always gets a map.
        this.assgrp = new VoucherImportAssgrp(sourceEntryMap.get("assgrp") == null ? Collections.emptyMap() : (Map<String, Object>) sourceEntryMap.get("assgrp"));
        // Runs once, using entrydc as it came from the source; a direction set later by
        // initEntryDC does not redo this split.
        initAmount();
    }

    public int getExcelRowNum() {
        // A missing rowNum gives 0; the value goes through toString, so a number or numeric text
        // both parse.
        return Integer.parseInt(this.getSourceEntryMap().getOrDefault("rowNum", 0).toString());
    }

    public String initEntryDC() {
        String dc = ImportUtil.getString(this.sourceEntryMap, "entrydc");
        if (("1".equalsIgnoreCase(dc)) || ("-1".equalsIgnoreCase(dc))) {
            return dc;
        } else {
            //根据金额设置
            dc = VoucherImportUtil.getEntryDCByAmount(sourceEntryMap, new AmountField[]{AmountField.LOCAL, AmountField.ORIGINAL}).orElse("-1");
            this.sourceEntryMap.put("entrydc", dc);
            return dc;
        }
    }

    public Map<String, Object> getSourceEntryMap() {
        return sourceEntryMap;
    }

    protected final void setAccountInfo(final VoucherImportAccountInfo accountInfo) {
        // Writes the id into the map through setAccountId; accountNumber keeps its old value.
        this.setAccountId(accountInfo.getId());
        this.setAssistEntryInfo(accountInfo.getFlexMustInputMap());
        this.accountInfo = accountInfo;
    }

    private void setAssistEntryInfo(final Map<String, Boolean> flexMustInputMap) {
        // The fallback map is stored back under "account", so the required check items survive
        // even when the row had no account map.
        Map<String, Object> accountInfoMap = (Map<String, Object>) sourceEntryMap.getOrDefault("account", new HashMap<>(1));
        accountInfoMap.put("checkitementry", flexMustInputMap);
        this.sourceEntryMap.put("account", accountInfoMap);
    }

    protected VoucherImportAccountInfo getAccountInfo() {
        return accountInfo;
    }

    protected long getAccountId() {
        return accountId;
    }

    protected final void setAccountId(long accountId) {
        Map<String, Object> accountInfoMap = (Map<String, Object>) sourceEntryMap.getOrDefault("account", new HashMap<>(1));
        accountInfoMap.put("id", accountId);
        this.sourceEntryMap.put("account", accountInfoMap);
        this.accountId = accountId;
    }

    protected String getAccountNumber() {
        return accountNumber;
    }

    protected long getMainCFItemId() {
        return mainCFItemId;
    }

    protected void setMainCFItemId(long mainCFItemId) {
        // Only the id changes; mainCFItemNumber keeps what the constructor read.
        Map<String, Object> mainCFItemInfoMap = (Map<String, Object>) sourceEntryMap.getOrDefault("maincfitem", new HashMap<>(1));
        mainCFItemInfoMap.put("id", mainCFItemId);
        this.sourceEntryMap.put("maincfitem", mainCFItemInfoMap);
        this.mainCFItemId = mainCFItemId;
    }

    protected String getMainCFItemNumber() {
        return mainCFItemNumber;
    }

    protected long getCurrencyId() {
        return currencyId;
    }

    protected final void setCurrencyId(long currencyId) {
        Map<String, Object> currencyInfoMap = (Map<String, Object>) sourceEntryMap.getOrDefault("currency", new HashMap<>(1));
        currencyInfoMap.put("id", currencyId);
        this.sourceEntryMap.put("currency", currencyInfoMap);
        this.currencyId = currencyId;
    }

    protected String getCurrencyNumber() {
        return currencyNumber;
    }

    protected void setCurrencyNumber(String currencyNumber) {
        Map<String, Object> currencyInfoMap = (Map<String, Object>) sourceEntryMap.getOrDefault("currency", new HashMap<>(1));
        currencyInfoMap.put("number", currencyNumber);
        this.sourceEntryMap.put("currency", currencyInfoMap);
        this.currencyNumber = currencyNumber;
    }

    protected void setRate(BigDecimal rate) {
        // The rate exists only in the map under "localrate"; there is no matching field or getter.
        this.sourceEntryMap.put("localrate", rate);
    }

    protected Date getDueDate() {
        Object dueDate = sourceEntryMap.get("expiredate");
        // A Date (a Timestamp too) is returned as is and a blank string gives null. Any other type
        // also gives null.
        if (dueDate instanceof Date) {
            return (Date) dueDate;
        } else if (dueDate instanceof String) {
            if (StringUtils.isEmpty((String) dueDate)) {
                return null;
            }
            return DateFormatter.yearMonthDayParse((String) dueDate);
        } else {
            return null;
        }
    }

    protected void setDueDate(Date dueDate) {
        this.sourceEntryMap.put("expiredate", dueDate);
    }

    protected VoucherImportAssgrp getAssgrp() {
        return assgrp;
    }

    private void initAmount() {
        String dc = (String) this.sourceEntryMap.get("entrydc");
        if (StringUtils.isNotBlank(dc)) {
            // "1" means debit; any other non-blank value, including text that is not "-1", is
            // treated as credit.
            if ("1".equals(dc)) {
                this.sourceEntryMap.put("creditlocal", BigDecimal.ZERO);
                this.sourceEntryMap.put("creditori", BigDecimal.ZERO);
            } else {
                this.sourceEntryMap.put("debitlocal", BigDecimal.ZERO);
                this.sourceEntryMap.put("debitori", BigDecimal.ZERO);
            }
            // Example: entrydc "1", localamount 100 and no oriamount give creditlocal 0, creditori
            // 0 and debitlocal 100; debitori is then filled with 0 below.
            Object localAmount = this.sourceEntryMap.get(LOCALAMOUNT);
            if (null != localAmount) {
                if ("1".equals(dc)) {
                    this.sourceEntryMap.put("debitlocal", localAmount);
                } else {
                    this.sourceEntryMap.put("creditlocal", localAmount);
                }
            }
            Object oriAmount = this.sourceEntryMap.get(ORIAMOUNT);
            if (null != oriAmount) {
                if ("1".equals(dc)) {
                    this.sourceEntryMap.put("debitori", oriAmount);
                } else {
                    this.sourceEntryMap.put("creditori", oriAmount);
                }
            }
        }
        // For a blank direction nothing is split; only missing keys are set to zero, and any debit
        // or credit values already present stay as they are.
        if (!this.sourceEntryMap.containsKey("debitori")) {
            this.sourceEntryMap.put("debitori", BigDecimal.ZERO);
        }
        if (!this.sourceEntryMap.containsKey("creditori")) {
            this.sourceEntryMap.put("creditori", BigDecimal.ZERO);
        }
        if (!this.sourceEntryMap.containsKey("debitlocal")) {
            this.sourceEntryMap.put("debitlocal", BigDecimal.ZERO);
        }
        if (!this.sourceEntryMap.containsKey("creditlocal")) {
            this.sourceEntryMap.put("creditlocal", BigDecimal.ZERO);
        }
    }
}
