/*
 * A read-only HTML pane that records whether a mouse selection is in progress. Static helpers
 * start and end that state, and show a copy popup at the mouse position.
 */
package feature.company.fundamentals.ui;

import java.awt.event.MouseEvent;

import javax.swing.JEditorPane;
import javax.swing.JPopupMenu;

import trader.common.tag.LabelKeys;

/**
 * A fundamentals text the user selects from with the mouse; the popup copies the selection.
 */
public class SelectionView extends JEditorPane {

	private boolean selecting;

	public SelectionView(String html) {
		super("text/html", html);
		setEditable(false);
		addMouseListener(new MouseHandler(this));
	}

	public boolean isSelecting() {
		return selecting;
	}

	static void beginSelection(SelectionView view) {
		view.selecting = true;
		view.requestFocusInWindow();
	}

	static void endSelection(SelectionView view) {
		view.selecting = false;
	}

	static void showPopup(SelectionView view, MouseEvent e) {
		// A new popup on every call. Copy calls JTextComponent.copy, which puts the selected text
		// on the system clipboard.
		JPopupMenu menu = new JPopupMenu();
		menu.add(LabelKeys.COPY.getText()).addActionListener(a -> view.copy());
		menu.show(view, e.getX(), e.getY());
	}
}
