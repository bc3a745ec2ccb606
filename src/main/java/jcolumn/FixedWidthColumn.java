/*
 * Column template that passes its sizes to ColumnTemplate and, in configure, sets the parent
 * Columns flags to 393.
 */
package jcolumn;

final class FixedWidthColumn extends ColumnTemplate
{

    FixedWidthColumn( String headerText, int[] sizeParameters, int[] preferredWidths )
    {
        super( headerText, sizeParameters, preferredWidths );
    }

    @Override
    public void configure(
            Columns  parent )
    {
        parent.setFlags(
            393);
    }
}
