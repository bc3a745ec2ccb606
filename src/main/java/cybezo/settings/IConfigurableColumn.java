package cybezo.settings;

import java.awt.Color;
import java.util.TimeZone;

import jclient.Contract2;

import jmarketrules.FilterOptions;

import jtable.basic.IColumn;

import jtable.basic.TableView;

/**
 * A column whose colors, time zone and formatting can be changed after it is created.
 * getColumnDescription carries its configurable properties. applyFormat adapts it to a contract,
 * and isApplicableTo limits it to certain contract types.
 */
public interface IConfigurableColumn<R, M extends TableView<R>> extends IColumn<R, M> {//NOPMD

    /**
     *
     * @return an object encapsulating the configurable properties of a column
     */
    ColumnDescription getColumnDescription();

    /** The column's description, as getColumnDescription gives it. */
    default ColumnDescription getDescription() {
        return getColumnDescription();
    }

    void setBackgroundColor(Color color);

    void setForegroundColor(Color color);

    void setGridColor(Color color);

    void setBorderColor(Color color);

    void setHighlightColor(Color color);

    /**
     * Changes time zone for time-based columns.
     *
     * @param tz time zone to set
     */
    void setTimeZone(TimeZone tz);

    /**
     * Updates the column based on contract and filter options.
     *
     * @param contract contract
     * @param filterOptions filter options
     */
    void applyFormat(Contract2 contract, FilterOptions filterOptions);

    /**
     * Checks whether this column is applicable to the contract type
     * supplied as parameter.
     *
     * @param contractType contract type
     * @return true if applicable, false otherwise
     */
    boolean isApplicableTo(String contractType);
}
