/*
 * Combo box whose preferred width is the default plus 10 pixels, but never below 116. For example,
 * 90 becomes 116 and 120 becomes 130. The minimum size equals the preferred size.
 */
package feature.optionhedger.rollover;

import java.awt.Dimension;

import javax.swing.JComboBox;

public final class WideComboBox extends JComboBox
{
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
