package scanner.sidecar.vehicle.fields.selector;

import java.awt.Container;

class FilterClearTask extends FadeTask
{
	final SelectorPanel owner;

	FilterClearTask(SelectorPanel owner, Container parent, ScaledComponent...components)
	{
		super(parent, components);
		this.owner = owner;
	}

	@Override
	public void onFadeComplete()
	{
		SelectorPanel.revalidateFrom(owner, false);
	}

	/**
	 * Runs the base fade step, then clears the owner's active animation before relaying it out, so
	 * that layout pass sees no animation in progress.
	 */
	@Override
	public void execute()
	{
		super.execute();

		SelectorPanel.setActiveAnimation(owner, null);

		SelectorPanel.revalidateFrom(owner, false);
	}
}
