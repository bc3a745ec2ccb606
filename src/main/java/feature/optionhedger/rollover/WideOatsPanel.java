/*
 * Column-source panel whose preferred width is the superclass width plus 10, never below 116. For
 * example, 100 gives 116 and 200 gives 210. The minimum size equals the preferred size.
 */
package feature.optionhedger.rollover;

import feature.oats.dialog.DialogColumnSource;
import feature.oats.dialog.OatsPanel;

import java.awt.Dimension;

public final class WideOatsPanel extends OatsPanel
{
	public WideOatsPanel( DialogColumnSource src )
	{
		super( src );
	}

	@Override
	public Dimension getPreferredSize()
	{
		Dimension dim = super.getPreferredSize() ;

		dim.width = Math.max( 116, dim.width + 10  );

		return dim ;
	}

	@Override
	public Dimension getMinimumSize()
	{
		return getPreferredSize() ;
	}

}
