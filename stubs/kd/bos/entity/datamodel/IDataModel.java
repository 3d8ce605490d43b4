// Stand-in for the platform interface kd.bos.entity.datamodel.IDataModel, which is not available here.
package kd.bos.entity.datamodel;

/**
 * The data of a form: header fields and the rows of its entries.
 */
public interface IDataModel {

    /**
     * The value of a header field.
     */
    Object getValue(String name);

    /**
     * The value of a field of entry row rowIndex.
     */
    Object getValue(String name, int rowIndex);

    /**
     * The number of rows of the entry entryKey.
     */
    int getEntryRowCount(String entryKey);
}
