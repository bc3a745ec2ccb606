/*
 * Pairs one ChartAction with a shown flag and answers the ChartActionHolder queries, delegating to
 * the action or to the given ActionStateProvider. toggleShown and setChartActionEnabled both end
 * in m_show, and an always-shown action is forced to true.
 */
package cybezo.settings;

import feature.selector.ActionStateProvider;

import java.io.Serializable;

import jxmlable.DontObfuscate;

import trader.common.ButtonConfig;

/**
 * ChartToolbarItem is one chart action in the toolbar, together with whether
 * it is shown.
 */
public class ChartToolbarItem implements Serializable, DontObfuscate, ChartActionHolder {
	private static final long serialVersionUID = 1L;
	private ChartAction m_action;
	private boolean m_show;

	@Override
	public ChartAction getChartAction() {
		return this.m_action;
	}

	/** Same as getChartAction. */
	public ChartAction getAction() {
		return getChartAction();
	}

	@Override
	public ButtonConfig getActionDescriptor() {
		ButtonConfig descriptor = this.m_action.getButtonConfig();
		return (ChartWindowConfig.FLOW_FLAG) || (descriptor != null) ? this.m_action.getButtonConfig()
				: null;
	}

	@Override
	public boolean isShown() {
		return this.m_show;
	}

	@Override
	public boolean isVisibleIn(ActionStateProvider bs) {
		return bs.isVisible(getChartAction());
	}

	@Override
	public boolean isEnabledIn(ActionStateProvider bs) {
		return bs.isEnabled(getChartAction());
	}

	@Override
	public boolean isToggleable() {
		return false;
	}

	@Override
	public void setChartActionEnabled(boolean enabled) {
		// While FLOW_FLAG is false, an always-shown action keeps m_show true whatever value is
		// passed, so toggling never hides it.
		if ((ChartWindowConfig.FLOW_FLAG) || (this.m_action.isAlwaysShown())) {
			enabled = this.m_action.isAlwaysShown();
		}
		this.m_show = enabled;
	}

	/**
	 * Leaves m_action null; every method that delegates to the action needs it set before use.
	 */
	protected ChartToolbarItem() {
	}

	public ChartToolbarItem(ChartAction action) {
		this.m_action = action;
	}

	@Override
	public void toggleShown() {
		// Inverts the flag while FLOW_FLAG is false, then routes through setChartActionEnabled so
		// the always-shown rule applies to toggles too.
		boolean value = isShown();
		if (!ChartWindowConfig.FLOW_FLAG) {
			value = !value;
		}
		setChartActionEnabled(value);
	}

	@Override
	public String toString() {
		return getChartAction().toString();
	}

	@Override
	public boolean isActionEnabled() {
		return this.m_action.isEnabled();
	}
}
