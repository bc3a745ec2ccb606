/*
 * Column template that reports the Wintab style and colors as used, returns the DEFAULT schema
 * style, and sets the parent Columns flags to 3900 in configureWintab.
 */
package jcolumn;

import veldaren.wintab.WintabColorSchemaStyle;

final class WintabStyledColumn extends ColumnTemplate
{

    WintabStyledColumn(String headerText, int[] widthParameters, int[] slidingParameters)
    {
        super(headerText, widthParameters, slidingParameters);
    }
    
    @Override
    public boolean usesWintabStyle()
    {
        return true;
    }
    
    @Override
    public boolean usesWintabColors()
    {
        return true;
    }
    
    @Override
    public WintabColorSchemaStyle getWintabStyle()
    {
        return WintabColorSchemaStyle.DEFAULT;
    }
    
    @Override
    public void configureWintab( Columns parent )
    {
        parent.setFlags(3900);
    }

}
