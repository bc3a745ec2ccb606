package feature.selector.menu;

import javax.swing.JComponent;

/**
 * Scaler for sub components
 */
class ComponentScaler extends MenuScaler<JComponent>
{

	/**
	 * Constructor
	 * @param this0 The owning animator
	 * @param popup_ The animated popup
	 * @param start_ The start value
	 * @param end_ The end value
	 */
	ComponentScaler(final MenuAnimator this0,final JComponent popup_,final int start_,
		final int end_)
	{
		super(popup_,start_,end_);
		owner=this0;
	}

	@Override
	protected boolean shouldScale(final JComponent component_)
	{
		// Only the single child reported by the animator is scaled; when that is null, no child
		// matches.
		return(component_==MenuAnimator.getScaledChild(owner));
	}

	/** The parent component */
	final MenuAnimator owner;
}
