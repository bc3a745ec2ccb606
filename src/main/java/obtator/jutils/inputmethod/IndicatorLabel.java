/*
 * Label with the input method warning text, icon and tooltip, created hidden. Given a text field,
 * it stores itself in that field's INDICATOR client property, where IndicatorInputMethod finds it.
 * isCollapsed lets IndicatorPanelUI leave a hidden, enabled label out of the width.
 */
package obtator.jutils.inputmethod;

import javax.swing.JLabel;
import javax.swing.JTextField;

import obtator.ji18n.ControlFlags;
import obtator.veldaren.WarningAware;
import obtator.trader.common.Resources;

/**
 * Plain label, which displays the warning icon.
 * 
 */
class IndicatorLabel extends JLabel implements WarningAware {
	 private final boolean indicatorEnabled;
	
	 private final boolean isFlag()
	 {
		 return indicatorEnabled;
	 }

	private IndicatorLabel(JTextField pTextField, boolean pIsDefaultIndicator) {
		super(ControlFlags.getText("Input_Method_Warning"));
		this.indicatorEnabled = pIsDefaultIndicator;
		setIcon(Resources.INPUT_METHOD_WARNING.getIcon());
		// set the indicator label hidden
		setVisible(false);
		setToolTipText(ControlFlags.getText("Input_Method_Warning_Tooltip"));
		int flag = InputMethodController.mode;
		if (flag != 0 || pTextField != null) {
			pTextField.putClientProperty("INDICATOR", this);
		}
	}

	/**
	 * {@inheritDoc}
	 * <p>
	 * Here it is <code>true</code> while the indicator is enabled but hidden.
	 * 
	 */
	@Override
	public boolean isCollapsed() {
		int flag = InputMethodController.mode;

		if (flag != 0)
			return indicatorEnabled;
		// In mode 0, a disabled label never counts as collapsed, even while hidden.
		return indicatorEnabled && !isVisible();
    }

	IndicatorLabel(JTextField pTextField, boolean pIsDefaultIndicator,
			ConstructorTag pTag) {
		this(pTextField, pIsDefaultIndicator);
	}

	/**
	 * IndicatorInputMethod.setActive reads this to decide whether to pack the window after showing
	 * the label.
	 */
	static boolean readFlag(IndicatorLabel pLabel) {
		return pLabel.isFlag();
	}
}
