/*
 * Runs the voucher helpers end to end and prints each result. A voucher range is turned into query
 * filters, a sharding hint and a JSON round trip. A two-row model with a cash account and a P&L
 * account is wrapped in a VoucherEditView, whose cash-flow status manager reports each row's
 * designate status. An import row map is wrapped to read its Excel row number and direction.
 */
package kd.fi.gl.formplugin.voucher;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import com.fasterxml.jackson.databind.ObjectMapper;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.datamodel.MapDataModel;
import kd.bos.form.MapPageCache;
import kd.fi.gl.common.AccountType;
import kd.fi.gl.constant.GLField;
import kd.fi.gl.formplugin.voucher.ipt.VoucherImportEntryInfo;
import kd.fi.gl.formplugin.voucher.list.range.VoucherRangeProperty;

/**
 * Does the host's part: builds a voucher range, a voucher in a model and an import row, and calls
 * the jobs of the voucher helpers on them.
 */
public class VoucherExample {

    public static void main(String[] args) throws Exception {
        VoucherRangeProperty range = new VoucherRangeProperty(100L, 202401L, new Date(1704067200000L));
        // Passing null gives only the range's own filters; the range test expects org, period and
        // bookeddate in that order.
        System.out.println("filters: " + Arrays.toString(range.buildFilters(null)));
        // Besides returning the hint, buildShardingCtx keeps it as the current thread's hint, so
        // later queries on this thread see it.
        System.out.println("sharding hint: " + range.buildShardingCtx());
        ObjectMapper mapper = new ObjectMapper();
        String json = mapper.writeValueAsString(range);
        VoucherRangeProperty read = mapper.readValue(json, VoucherRangeProperty.class);
        // The range test expects the read-back copy to be equal and to act as the same hash key.
        System.out.println("range " + json + " read back equal: " + read.equals(range));

        MapDataModel model = new MapDataModel();
        // Setting iscash makes GLUtil.isCashAcct true for row 0; income is found P&L because its
        // accounttype_id equals AccountType.PL.
        DynamicObject cash = new DynamicObject();
        cash.set("iscash", true);
        DynamicObject income = new DynamicObject();
        income.set(GLField.id_("accounttype"), AccountType.PL);
        // MapDataModel adds rows up to the index, so these two calls make a two-row entry.
        model.setValue("account", cash, 0);
        model.setValue("account", income, 1);
        // No book is set in this model, and the status test expects isLocalSet to be false in that
        // case.
        VoucherEditView view = new VoucherEditView(model, new MapPageCache(), false);
        // The view's constructor registered the manager under its exact class, so this lookup
        // finds it.
        VoucherEditCashFlowStatusManager manager = view.getService(VoucherEditCashFlowStatusManager.class);
        System.out.println("localset: " + manager.isLocalSet());
        for (int i = 0; i < 2; i++) {
            VoucherEditCashFlowStatusManager.RowDesignateStatus status = manager.calcRowDesignateStatus(i);
            System.out.println("row " + i + ": main " + status.isMainCfItemEnable() + ", supplementary " + status.isSuppCfItemEnable());
        }

        Map<String, Object> row = new HashMap<>();
        row.put("rowNum", 3);
        row.put("entrydc", "1");
        row.put("localamount", new BigDecimal("250.00"));
        row.put("oriamount", new BigDecimal("35.00"));
        // The wrapper and initEntryDC write into this same map, so the row printed below shows
        // their changes.
        VoucherImportEntryInfo entry = new VoucherImportEntryInfo(row) { };
        System.out.println("import row " + entry.getExcelRowNum() + ", direction " + entry.initEntryDC() + ": " + row);
    }
}
