/*
 * Runs a fade for one group. Each completed fade relays out the selector, and finish clears the
 * active animation, collapses the group, updates visibility, then relays out again.
 */
package scanner.sidecar.vehicle.fields.selector;

import java.awt.Container;

class GroupRefreshTask extends FadeTask
{
	final SelectorPanel owner;

	final SelectorGroup group;

	GroupRefreshTask(SelectorPanel owner, Container parent, ScaledComponent[] components, SelectorGroup group)
	{
		super(parent, components);
		this.owner = owner;
		this.group = group;
	}

	@Override
	public void onFadeComplete()
	{
		SelectorPanel.revalidateFrom(owner, false);
	}

	@Override
	public void finish()
	{
		super.finish();

		SelectorPanel.setActiveAnimation(owner, null);

		group.setExpanded(false);

		SelectorPanel.updateVisibilityOf(owner);

		SelectorPanel.revalidateFrom(owner, false);
	}
}
