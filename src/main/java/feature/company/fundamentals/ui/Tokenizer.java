/*
 * Holds string tokens in a list model shown by a JList. While the list has focus, the Delete key
 * is bound to a DeleteSelectedAction given this tokenizer. onDeleteSelected removes every selected
 * token.
 */
package feature.company.fundamentals.ui;

import java.awt.BorderLayout;
import java.awt.event.KeyEvent;

import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

import trader.common.tag.ActionGroup;

/**
 * A list of tokens (e.g. the codes a fundamentals view filters on); the Delete key removes the
 * selected ones.
 */
public class Tokenizer extends JPanel {

	private static final ActionGroup DELETE_SELECTED = new ActionGroup("Delete_selected");

	private final DefaultListModel<String> tokens = new DefaultListModel<>();
	private final JList<String> list = new JList<>(tokens);

	public Tokenizer() {
		super(new BorderLayout());
		add(list, BorderLayout.CENTER);
		// WHEN_FOCUSED means Delete acts only while the list itself has keyboard focus; the same
		// ActionGroup is the key in both the input map and the action map.
		list.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0), DELETE_SELECTED);
		list.getActionMap().put(DELETE_SELECTED, new DeleteSelectedAction(this, DELETE_SELECTED));
	}

	public void addToken(String token) {
		// Appended at the end; duplicates are kept.
		tokens.addElement(token);
	}

	/** The controller of the tokenizer's selection: the tokenizer itself. */
	static Tokenizer getController(Tokenizer tokenizer) {
		return tokenizer;
	}

	Tokenizer getSelectionHandler() {
		return this;
	}

	void onDeleteSelected() {
		// The selected values are taken as a list before any removal, so the removals do not
		// disturb the loop. Each removeElement drops the first equal token in the model.
		for (String token : list.getSelectedValuesList()) {
			tokens.removeElement(token);
		}
	}
}
