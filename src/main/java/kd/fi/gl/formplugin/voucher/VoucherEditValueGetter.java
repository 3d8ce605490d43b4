/*
 * Reads the voucher header's book, booked date and source type from the model, casting each raw
 * value, so an absent value gives null and a value of another type throws ClassCastException.
 */
package kd.fi.gl.formplugin.voucher;

import java.util.Date;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.datamodel.IDataModel;

/**
 * Reads the voucher's header fields from the model.
 */
public class VoucherEditValueGetter {
    private final IDataModel model;

    public VoucherEditValueGetter(IDataModel model) {
        this.model = model;
    }

    public DynamicObject getBook() {
        return (DynamicObject) model.getValue("book");
    }

    public Date getBookDate() {
        return (Date) model.getValue("bookeddate");
    }

    public String getSourceType() {
        return (String) model.getValue("sourcetype");
    }
}
