package obtator.jutils.inputmethod;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import obtator.jutils.GradientPainter;

/**
 * Shows an input method indicator next to a text field and starts a
 * {@link GradientPainter} on the field while an input method is active.
 */
public class IndicatorInputMethod extends InputMethodController {
	// card layout index
	private static final int ANOTHER_INDEX = 1;

	private static final int DEFAULT_INDEX = 0;

	/**
	 * These keys must match the card names added by IndicatorPanel and the client property set by
	 * IndicatorLabel.
	 */
	private static final String INDICATOR_KEY = "INDICATOR";

	private static final String ANOTHER_KEY = "ANOTHER";

	private static final String NONE_KEY = "NONE";

	private static final String ANOTHER_VISIBLE_KEY = "ANOTHER_LABEL_VISIBLE";

	private static final int POPUP_WIDTH = 200;

	private static final int POPUP_GAP = 10;

	/**
	 * The colors used for the gradient.
	 */
	private static final Color[] GRADIENT_COLORS = GradientPainter.createColors(
			ACTIVE_COLOR, WHITE_COLOR, POPUP_GAP);

	public static JPanel createPanel(JLabel pAnotherComponent,
			boolean pIsDefaultIndicator) {
		return new IndicatorPanel(pAnotherComponent, pIsDefaultIndicator, null);
	}

	public static JLabel createDefaultIndicator(boolean pIsDefaultIndicator) {
		return createIndicator(null, pIsDefaultIndicator);
	}

	public static JLabel createIndicator(JTextField pTextField,
			boolean pIsDefaultIndicator) {
		return new IndicatorLabel(pTextField, pIsDefaultIndicator, null);
	}

	/**
	 * Shows or hides the label. If the label lies in a card panel, the card is
	 * switched only while the indicator card is hidden; the wanted state is
	 * remembered in the label's client properties in any case.
	 * 
	 * @param pAnotherLabel
	 *            the input field label
	 * 
	 */
	public static void setLabelVisible(JLabel pAnotherLabel,
			boolean pShouldVisible) {
    	// With mode zero, only a JPanel with a CardLayout counts as a card panel; any other parent
    	// just gets the label's own visibility set.
    	int flag = mode;
        final Container container = pAnotherLabel.getParent();
		boolean fact = container instanceof JPanel; 
        if (flag == 0 && fact)
        	fact = ((JPanel) container).getLayout() instanceof CardLayout;
        if (!fact) {
        	pAnotherLabel.setVisible(pShouldVisible);
        	return;
        }
        final JPanel panel = (JPanel) container;
		final CardLayout cl = (CardLayout) panel.getLayout();
		// CardLayout keeps only the shown card visible, so a visible component at this index means
		// the indicator card is up. Switching now would hide the warning, so only the wanted state
		// is stored for setActive(false) to apply.
		if (panel.getComponent(ANOTHER_INDEX).isVisible())
			pAnotherLabel.putClientProperty(ANOTHER_VISIBLE_KEY, pShouldVisible);
		else {
			cl.show(panel, pShouldVisible ? ANOTHER_KEY : NONE_KEY);
			pAnotherLabel.putClientProperty(ANOTHER_VISIBLE_KEY, Boolean.valueOf(pShouldVisible));
			if (flag != 0)
				pAnotherLabel.putClientProperty(ANOTHER_VISIBLE_KEY, Boolean.valueOf(pShouldVisible));
		}
    	if (flag == 0)
			return;
		pAnotherLabel.setVisible(pShouldVisible);
	}

	public IndicatorInputMethod(JTextField pTextField) {
		super(pTextField);
	}
	
	private JPanel cardPanel;
	private JLabel indicatorLabel;

	/**
	 * {@inheritDoc}
	 * 
	 * This implementation shows/hides the indicator.
	 * <p>
	 * The indicator is either a card panel placed right after the text field,
	 * or a label registered in the client properties of the text field with
	 * key {@link #INDICATOR_KEY} or placed right after the text field.
	 * <p>
	 * In a card panel the indicator card is shown while the input method is
	 * active. Else the other label is shown if it is visible or wanted
	 * visible, and an empty card otherwise.
	 */
	@Override
	public void setActive(boolean pActive) {
		int flag = mode;
		
		// Each activation starts a new GradientPainter on the field.
		if (pActive)
			new GradientPainter(getTextField(), GRADIENT_COLORS, POPUP_WIDTH,
					POPUP_GAP);
		if (flag == 0) {
			// A cached panel or label is looked up again once it is no longer displayable.
			if (cardPanel == null || !cardPanel.isDisplayable()) {
				if (indicatorLabel == null || !indicatorLabel.isDisplayable()) {
					// Lookup order: first a label registered under INDICATOR_KEY, then the
					// component right after the text field in its parent. Only that immediate
					// successor is checked; it may be a card panel or a label.
					final JLabel registered = (JLabel) getTextField().getClientProperty(
							INDICATOR_KEY);
					if (registered != null) {
						indicatorLabel = registered;
					} else {
						Container comp = getTextField().getParent();
						if (comp != null) {
							for (int i = 0; i < comp.getComponentCount(); ++i) {
								Component c = comp.getComponent(i);
								if (c == getTextField() && i + 1 < comp.getComponentCount()) {
									Component nextC = comp.getComponent(i + 1);
									if (nextC instanceof JPanel
											&& ((JPanel) nextC).getLayout() instanceof CardLayout) {
										cardPanel = (JPanel) nextC;
										break; // that's it
									}
									if (nextC instanceof JLabel)
										indicatorLabel = (JLabel) nextC;
									break;
								}
							}
						}
					}
				}
			}
		}
		if (flag == 0 && cardPanel != null) {
			final CardLayout cl = (CardLayout) cardPanel.getLayout();
			if (pActive) {
				// An IndicatorPanelUI counts the indicator's width only while it is visible, so
				// the window is packed to make room for it.
				cl.show(cardPanel, INDICATOR_KEY);
				// special for IndicatorPanelUI
				if (cardPanel instanceof IndicatorPanel
						&& IndicatorPanel.readFlag((IndicatorPanel) cardPanel)) {
					Window window = SwingUtilities
							.getWindowAncestor(getTextField());
					if (window != null) {
						window.pack();
					}
				}
			} else {
				// Card 0 must be a JLabel. It is shown if it is visible or was stored as wanted
				// visible; otherwise the empty card is shown.
				final Component defaultIndicator = cardPanel
						.getComponent(DEFAULT_INDEX);
				final Boolean anotherHiddenFlag = (Boolean) ((JLabel) defaultIndicator)
						.getClientProperty(ANOTHER_VISIBLE_KEY);
				cl.show(cardPanel, defaultIndicator.isVisible() ? ANOTHER_KEY
						: (Boolean.TRUE.equals(anotherHiddenFlag) ? ANOTHER_KEY
								: NONE_KEY));
			}
			return;
		}
		if (flag == 0 && indicatorLabel == null)
			return;
		indicatorLabel.setVisible(pActive);
		if (!pActive)
			return;
		// Pack only for an IndicatorLabel created as a default indicator.
		if (flag == 0 && !(indicatorLabel instanceof IndicatorLabel
				&& IndicatorLabel.readFlag((IndicatorLabel) indicatorLabel))) {
			return;
		}

		Window window = SwingUtilities.getWindowAncestor(getTextField());
		if (flag == 0 && window == null) {
			return;
		}
		window.pack();
	}
}
