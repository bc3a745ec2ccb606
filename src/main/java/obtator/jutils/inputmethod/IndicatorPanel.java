/*
 * Card panel with three cards, ANOTHER, INDICATOR and NONE, whose names match the keys
 * IndicatorInputMethod switches between. The stored flag, read through readFlag, makes setActive
 * pack the window after showing the indicator card.
 */
package obtator.jutils.inputmethod;

import java.awt.CardLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A card panel containing another component, an indicator and an empty card.
 * 
 */
class IndicatorPanel extends JPanel {
	private final boolean flag;
	
	private final boolean isFlag()
	{
		return flag;
	}

	private IndicatorPanel(JLabel pAnotherComponent,
			boolean pIsDefaultIndicator) {
		super(new java.awt.CardLayout(0, 0));
		
		this.flag = pIsDefaultIndicator;

		add("ANOTHER", pAnotherComponent);
		add("INDICATOR",
				IndicatorInputMethod.createDefaultIndicator(
						pIsDefaultIndicator));
		add("NONE", new JLabel());
		
		int flag = IndicatorInputMethod.mode;
		if (flag == 0) {
			// special UI
			if (pIsDefaultIndicator)
				setUI(new IndicatorPanelUI(this));
			((CardLayout) getLayout()).last(this);
		}
	}

	IndicatorPanel(JLabel pAnotherComponent, boolean pIsDefaultIndicator,
			ConstructorTag pTag) {
		this(pAnotherComponent, pIsDefaultIndicator);
	}

	static boolean readFlag(IndicatorPanel pPanel) {
		return pPanel.isFlag();
	}
}
