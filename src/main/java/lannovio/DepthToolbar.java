/*
 * Toolbar of the depth controller, rebuilt from the owner's three tool components.
 */
package lannovio;

import jclient.ComponentStyler;

import trader.common.ToolbarPanel;
import trader.common.tag.ActionGroup;

/* Toolbar of the market depth controller.
 * 
 */
class DepthToolbar extends ToolbarPanel
{

	DepthToolbar( final DepthBookController owner, final ActionGroup tag)
	{
		super( tag);
		this.owner = owner;
	}

	@Override
	public void rebuild()
	{
	       // Clearing first keeps repeated rebuilds from stacking duplicates; the owner's left,
	       // center and right tools must already exist, and styling and updateUI run after the
	       // components are added.
	       removeAll();
	       add( owner.leftTool.getComponent());
	       add( owner.centerTool.getComponent());
	       add( owner.rightTool.getComponent());
		  ComponentStyler.apply(this);
		  updateUI();
	}

	final DepthBookController owner;
}
