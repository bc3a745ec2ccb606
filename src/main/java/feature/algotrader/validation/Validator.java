/*
 * Runs a subclass's field checks and shows their result on Swing components. validate first
 * restores every border and tool tip it replaced last time. While active, it then runs
 * onPreValidate and onValidate. Finally it gives each marked field a red border and its joined
 * messages as tool tip, remembering what it replaced. The answer is true only when no panel
 * message and no marked field is left, so an inactive validator always passes.
 */
package feature.algotrader.validation;

import java.awt.Color;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.border.Border;

/**
 * Checks a panel's fields: a subclass's onValidate adds messages (for the panel, or for a field,
 * which marks it) and marks fields; validate shows them (marked fields get a red border and
 * their messages as tool tip) and says whether all is well.
 */
public abstract class Validator {
	private static final Border MARK = BorderFactory.createLineBorder(Color.RED);

	private final List<JComponent> fields = new ArrayList<>();
	private final List<String> messages = new ArrayList<>();
	/**
	 * Marked fields in the order they were marked, each with its messages. A field marked without
	 * any message keeps its old tool tip.
	 */
	private final Map<JComponent, List<String>> marked = new LinkedHashMap<>();
	/**
	 * The border and tool tip each field had before marking, so that the next validate can put
	 * them back through unmark.
	 */
	private final Map<JComponent, Border> borders = new LinkedHashMap<>();
	private final Map<JComponent, String> tips = new LinkedHashMap<>();
	private boolean active = true;

	protected abstract void onValidate();

	/** Runs before the checks: a subclass brings dependent fields up to date. */
	public void onPreValidate() {
	}

	protected void registerFields(JComponent... components) {
		for (JComponent c : components) {
			if (c != null && !fields.contains(c)) {
				fields.add(c);
			}
		}
	}

	protected void setActive(boolean active) {
		this.active = active;
	}

	public boolean isActive() {
		return active;
	}

	protected void addMessage(String message) {
		// Panel messages are kept once each, in the order they were first added.
		if (!messages.contains(message)) {
			messages.add(message);
		}
	}

	protected void addMessage(JComponent component, String message) {
		// Marks the field first so it has a list to add to. Unlike panel messages, a field's
		// messages are kept even when repeated.
		markComponent(component);
		marked.get(component).add(message);
	}

	protected void markComponent(JComponent component) {
		marked.computeIfAbsent(component, c -> new ArrayList<>());
	}

	public List<String> getMessages() {
		return messages;
	}

	public boolean isMarked(JComponent component) {
		return marked.containsKey(component);
	}

	/** Whether the last check found all well (no message, no marked field). */
	protected boolean currentState() {
		return messages.isEmpty() && marked.isEmpty();
	}

	/** Clears the last result, runs the checks when active and shows what they found. */
	public boolean validate() {
		unmark();
		messages.clear();
		marked.clear();
		if (active) {
			onPreValidate();
			onValidate();
		}
		for (Map.Entry<JComponent, List<String>> e : marked.entrySet()) {
			JComponent c = e.getKey();
			borders.put(c, c.getBorder());
			tips.put(c, c.getToolTipText());
			c.setBorder(MARK);
			if (!e.getValue().isEmpty()) {
				c.setToolTipText(String.join("; ", e.getValue()));
			}
		}
		return messages.isEmpty() && marked.isEmpty();
	}

	private void unmark() {
		for (Map.Entry<JComponent, Border> e : borders.entrySet()) {
			e.getKey().setBorder(e.getValue());
			e.getKey().setToolTipText(tips.get(e.getKey()));
		}
		borders.clear();
		tips.clear();
	}
}
