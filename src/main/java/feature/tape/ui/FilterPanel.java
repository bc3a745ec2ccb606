/*
 * Pressing Apply or Enter in the field fires one NavigateAction built with this panel; getHandler
 * and getValue give package code the handler and the trimmed text.
 */
package feature.tape.ui;

import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.JButton;
import javax.swing.JTextField;

/**
 * A panel below a tape where the user types a value of a filter; the handler takes it when the
 * user applies it.
 */
public class FilterPanel extends DetailPanel {

	/** Takes the value the user applied. */
	public interface Handler {
		void handle(String value);
	}

	private final Handler handler;
	private final JTextField field = new JTextField(8);
	private final JButton apply = new JButton("Apply");

	public FilterPanel(Handler handler) {
		this.handler = handler;
		setLayout(new FlowLayout(FlowLayout.RIGHT, 4, 0));
		add(field);
		add(apply);
		NavigateAction action = new NavigateAction(this);
		apply.addActionListener(action);
		field.addActionListener(action);
	}

	@Override
	public void setFont(Font font) {
		// As in DateTimeJumpPanel, the look and feel can call setFont during the super
		// constructor, before field and apply exist.
		super.setFont(font);
		if (field != null) {
			field.setFont(font);
			apply.setFont(font);
		}
	}

	/** Takes the focus. */
	public void activate() {
		field.requestFocusInWindow();
	}

	static Handler getHandler(FilterPanel panel) {
		return panel.handler;
	}

	static String getValue(FilterPanel panel) {
		// Trims both ends, so "  12 " becomes "12" and blank input becomes empty.
		return panel.field.getText().trim();
	}
}
