/*
 * The Go button and Enter in the field both parse the text into the tape's end time; activate
 * fills the field first.
 */
package feature.tape.ui;

import java.awt.FlowLayout;
import java.awt.Font;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import javax.swing.JButton;
import javax.swing.JTextField;

import feature.tape.navigation.NavigationState;

/**
 * Moves a tape to a date and time the user types (yyyyMMdd HH:mm:ss).
 */
public class DateTimeJumpPanel extends DetailPanel {

	private static final String FORMAT = "yyyyMMdd HH:mm:ss";

	private final NavigationState navigation;
	private final JTextField field = new JTextField(14);
	private final JButton go = new JButton("Go");

	public DateTimeJumpPanel(NavigationState navigation) {
		this.navigation = navigation;
		setLayout(new FlowLayout(FlowLayout.RIGHT, 4, 0));
		add(field);
		add(go);
		go.addActionListener(e -> jump());
		field.addActionListener(e -> jump());
	}

	private void jump() {
		try {
			// A fresh SimpleDateFormat per call shares no state; it parses leniently in the
			// default time zone, so 25:00:00 rolls into the next day.
			navigation.setEndTime(new SimpleDateFormat(FORMAT).parse(field.getText().trim()).getTime());
		} catch (ParseException e) {
			field.selectAll();
		}
	}

	@Override
	public void setFont(Font font) {
		super.setFont(font);
		// The look and feel can set the font from the JPanel constructor, before field and go are
		// initialised, so both are null then.
		if (field != null) {
			field.setFont(font);
			go.setFont(font);
		}
	}

	/** Shows the time the tape is at and takes the focus. */
	public void activate() {
		long time = navigation.getTime();
		// A time of 0 means the tape follows the market, so the field shows the current clock time
		// instead.
		field.setText(new SimpleDateFormat(FORMAT).format(new java.util.Date(time == 0 ? System.currentTimeMillis() : time)));
		field.requestFocusInWindow();
	}
}
