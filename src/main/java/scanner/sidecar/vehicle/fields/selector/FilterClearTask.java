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
	 * Ends the run (the base finish), then clears the owner's active animation before relaying it out, so
	 * that layout pass sees no animation in progress.
	 */
	@Override
	public void finish()
	{
		super.finish();

		SelectorPanel.setActiveAnimation(owner, null);

		SelectorPanel.revalidateFrom(owner, false);
	}
}
