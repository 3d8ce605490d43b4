/*
 * Checks VoucherRangeProperty built for org 1, period 2 and a booked date: its query filters, the
 * sharding hint it installs, and that a JSON round trip gives an equal key.
 */
package kd.fi.gl.formplugin.voucher.list.range;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;

import org.junit.Test;

import com.fasterxml.jackson.databind.ObjectMapper;

import kd.bos.orm.query.QFilter;
import kd.bos.xdb.hint.ShardingHintContext;

public class VoucherRangePropertyTest {
    private final Date date = new Date(1704067200000L);
    private final VoucherRangeProperty range = new VoucherRangeProperty(1L, 2L, date);

    @Test
    public void buildFiltersReplacesTheRangeFilters() {
        // Filters on org, period and bookeddate are dropped whatever the case and with or without
        // a ".id" suffix. Others keep their order, and the three range filters are added at the
        // end.
        QFilter[] filters = range.buildFilters(new QFilter[]{new QFilter("ORG", "=", 9L),
                new QFilter("billno", "=", "a"), new QFilter("Org.Id", "=", 9L), new QFilter("PERIOD", "=", 9L),
                new QFilter("period.ID", "=", 9L), new QFilter("bookedDate", ">", date), new QFilter("status", "=", "C")});
        String rangeFilters = "org = 1, period = 2, bookeddate = " + date + "]";
        assertEquals("[billno = a, status = C, " + rangeFilters, Arrays.toString(filters));
        assertEquals("[" + rangeFilters, Arrays.toString(range.buildFilters(null)));
    }

    @Test
    public void buildShardingCtxSetsTheCurrentHint() {
        // The hint is held in a ThreadLocal, so get() returns it only on this thread.
        ShardingHintContext ctx = range.buildShardingCtx();
        assertSame(ctx, ShardingHintContext.get());
        // Only org and period are routing conditions on t_gl_voucher; the booked date is not.
        assertEquals("t_gl_voucher [forgid eq 1, fperiodid eq 2]", ctx.toString());
    }

    @Test
    public void rangeReadBackFromJsonIsTheSameKey() throws Exception {
        ObjectMapper mapper = new ObjectMapper();
        VoucherRangeProperty read = mapper.readValue(mapper.writeValueAsString(range), VoucherRangeProperty.class);
        assertEquals(range, read);
        // Equal values with equal hash codes, so the set keeps one element.
        assertEquals(1, new HashSet<>(Arrays.asList(range, read)).size());
    }
}
