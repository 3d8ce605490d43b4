/*
 * Holds an organization, period and booked date as one immutable value that Jackson can build from
 * JSON through the annotated constructor. It turns these into ORM query filters that replace any
 * caller-supplied org, period or booked-date filters, and into a sharding hint on the voucher
 * table keyed by organization and period only.
 */
package kd.fi.gl.formplugin.voucher.list.range;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import kd.bos.orm.query.QFilter;
import kd.bos.xdb.hint.HintCondition;
import kd.bos.xdb.hint.ShardingHintContext;
import kd.bos.xdb.sharding.sql.FilterType;

public class VoucherRangeProperty {

    private final long orgId;

    private final long periodId;

    private final Date bookedDate;

    /**
     * Jackson binds the JSON keys orgId, periodId and bookedDate to these parameters; no argument
     * is checked, so bookedDate may arrive null.
     */
    @JsonCreator
    public VoucherRangeProperty(@JsonProperty("orgId") long orgId,
                                @JsonProperty("periodId") long periodId,
                                @JsonProperty("bookedDate") Date bookedDate) {
        this.orgId = orgId;
        this.periodId = periodId;
        this.bookedDate = bookedDate;
    }

    public long getOrgId() {
        return orgId;
    }

    public long getPeriodId() {
        return periodId;
    }

    public Date getBookedDate() {
        return bookedDate;
    }

    /**
     * A null array yields only the three range filters; otherwise filters on org, org.id, period,
     * period.id or bookeddate, in any letter case, are dropped first, so [status=A, ORG.ID=5]
     * becomes [status=A, org=orgId, period=periodId, bookeddate=bookedDate].
     */
    public QFilter[] buildFilters(QFilter[] filters) {
        List<QFilter> results = filters == null ? new ArrayList<>(3) :
                Arrays.stream(filters).filter(x ->
                        !x.getProperty().equalsIgnoreCase("org") &&
                                !x.getProperty().equalsIgnoreCase("org.id") &&
                                !x.getProperty().equalsIgnoreCase("period") &&
                                !x.getProperty().equalsIgnoreCase("period.id") &&
                                !x.getProperty().equalsIgnoreCase("bookeddate")).collect(Collectors.toList());
        // 组织，期间，日期放在最后。
        results.add(new QFilter("org", "=", orgId));
        results.add(new QFilter("period", "=", periodId));
        results.add(new QFilter("bookeddate", "=", bookedDate));
        return results.toArray(new QFilter[0]);
    }

    /**
     * The booked date is left out of the hint; only the forgid and fperiodid equality conditions
     * are given for t_gl_voucher.
     */
    public ShardingHintContext buildShardingCtx() {
        return ShardingHintContext.createAndSet(
                "t_gl_voucher",
                new HintCondition[]{
                        new HintCondition("forgid", FilterType.eq, getOrgId()),
                        new HintCondition("fperiodid", FilterType.eq, getPeriodId())
                }
        );
    }

    /**
     * Compares all three fields, with Objects.equals letting two null booked dates match; hashCode
     * uses the same fields, so equal instances hash alike.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        VoucherRangeProperty that = (VoucherRangeProperty) o;
        return orgId == that.orgId && periodId == that.periodId && Objects.equals(bookedDate, that.bookedDate);
    }

    @Override
    public int hashCode() {
        return Objects.hash(orgId, periodId, bookedDate);
    }
}
