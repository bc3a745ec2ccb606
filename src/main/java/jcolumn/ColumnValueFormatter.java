package jcolumn;

import jclient.RowItem;
import jclient.VolumeFormatType;

/* Formatter for column value.
*/

public abstract class ColumnValueFormatter
{

    /* Converts a value for the cell with the given row to an object that is used to value display.
     * The kind of volume representation is set in the parameter volumeFormatType.
     */
    protected abstract Object formatValue(RowItem row, VolumeFormatType type);
    
    /* Formats object to text that will be used as a value for both display and comparison. 
     */
    public String toText(Object val)
    {
        // Only RowItem inputs are formatted, always with PLAIN volume format; any other input, or
        // a non-String result, gives null.
        if (val instanceof RowItem)
        {    
            val = formatValue((RowItem)val, VolumeFormatType.PLAIN);
            return (val instanceof String) ? (String)val : null;
        }
        return null;
    }
    
    public Object getDefaultValue(RowItem row)
    {
        // The default display uses MK_TYPE, unlike toText, so display and text can differ.
        return formatValue(row, VolumeFormatType.MK_TYPE);
    }
    
    /** The value shown for the row: the default display value. */
    public Object format(RowItem row)
    {
        return getDefaultValue(row);
    }
    
    public Object getValue(RowItem row, VolumeFormatType formatterType)
    {
        return formatValue(row, formatterType);
    }
    
}
