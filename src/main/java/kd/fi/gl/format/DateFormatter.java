package kd.fi.gl.format;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;

/**
 * Parses the date texts of the general ledger.
 */
public class DateFormatter {

    /**
     * Parses yyyy-MM-dd into the start of that day; other text raises a DateTimeParseException
     * that names it.
     */
    public static Date yearMonthDayParse(String text) {
        return Date.from(LocalDate.parse(text).atStartOfDay(ZoneId.systemDefault()).toInstant());
    }
}
