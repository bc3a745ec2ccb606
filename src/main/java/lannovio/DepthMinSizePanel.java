/*
 * Contract panel of the depth controller that reports a zero minimum size so a layout can collapse
 * it completely.
 */
package lannovio;

import java.awt.Dimension;

import jclient.Contract2;

import trader.common.ContractPanel;
import trader.common.PanelContext;

class DepthMinSizePanel extends ContractPanel
{

	DepthMinSizePanel( final DepthBookController owner, final PanelContext r, final Contract2 c, boolean focus)
	{
		super( r, c, focus);
		this.owner = owner;
	}

	@Override public Dimension getMinimumSize()
	{
		return new Dimension(); // lets the panel shrink to nothing
	}
	final DepthBookController owner;
}
