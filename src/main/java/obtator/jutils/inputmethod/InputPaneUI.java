/*
 * Option pane UI that, in mode 0, swaps the pane's text input field for a decorated SizedTextField
 * and appends a row holding that field's input method warning label. The button area loses its
 * border, and the pane takes the background of its second child before painting.
 */
package obtator.jutils.inputmethod;

import java.awt.Container;
import java.awt.Graphics;
import java.util.Arrays;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.plaf.basic.BasicOptionPaneUI;

import obtator.trader.common.document.SizedTextField;

/**
 * Option pane UI that adds a label with the input method warning below the
 * message.
 */
public class InputPaneUI extends BasicOptionPaneUI {

	/**
	 * {@inheritDoc}
	 * 
	 * Replaces the input field in the message with a new decorated field and
	 * appends a row with the input method warning.
	 */
	@Override
	protected Object getMessage() {
		int flag = IndicatorInputMethod.mode;
		Object message = super.getMessage();
		
		if (flag != 0 || !(message instanceof Object[]))
			return message;
		if (!(inputComponent instanceof JTextField))
			return message;
		// The copy has one extra slot at the end for the warning row; the old input component's
		// slot is overwritten in place.
		Object[] messages = Arrays.copyOf((Object[]) message,
				((Object[]) message).length + 1);
		
		SizedTextField field = SizedTextField.create(100, 20, false);
		// The plain decorator registers an IndicatorInputMethod, which later finds the label
		// created below through the field's INDICATOR client property.
		InputMethodController.PLAIN_FACTORY.decorate(field);
		for (int i = 0; i < messages.length; ++i) {
			if (messages[i] != inputComponent)
				continue;
			inputComponent = field;
			messages[i] = field;
			
			JLabel imWarning = IndicatorInputMethod.createIndicator(
					(JTextField) inputComponent, false);
			JPanel labelPane = new JPanel();
			labelPane.setLayout(new BoxLayout(labelPane, BoxLayout.X_AXIS));
			labelPane.add(Box.createVerticalStrut(10));
			labelPane.add(imWarning);
			labelPane.add(Box.createHorizontalGlue());
			labelPane.setBorder(null);
			messages[messages.length - 1] = labelPane;
			return messages;
		}
		// If the input component is not among the message entries, the original message is
		// returned unchanged.
		return message;
	}

	@Override
	protected Container createButtonArea() {
		JPanel container = (JPanel) super.createButtonArea();
		container.setBorder(null);
		return container;
	}

	@Override
	public void update(Graphics g, JComponent c) {
		int flag = IndicatorInputMethod.mode;
		
		if (flag == 0 && c.getComponentCount() > 1)
			c.setBackground(c.getComponent(1).getBackground());
		if (flag == 0)
			super.update(g, c);
		}
}
