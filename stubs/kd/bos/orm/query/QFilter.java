// Stand-in for the platform class kd.bos.orm.query.QFilter, which is not available here.
package kd.bos.orm.query;

/**
 * One query condition: a property, a compare operator and a value.
 */
public class QFilter {

    private final String property;

    private final String cp;

    private final Object value;

    public QFilter(String property, String cp, Object value) {
        this.property = property;
        this.cp = cp;
        this.value = value;
    }

    public String getProperty() {
        return property;
    }

    @Override
    public String toString() {
        return property + " " + cp + " " + value;
    }
}
