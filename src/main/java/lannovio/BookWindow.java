/*
 * Abstracts the view a book window's controller works through: its frame and table, the restricted
 * window that owns it, its group, and the contract it shows. setContract changes what is shown,
 * and refresh and refreshBook redraw it.
 */
package lannovio;

import javax.swing.JFrame;
import javax.swing.JTable;

import belvalio.WindowGroup;

import jclient.Contract2;
import jclient.WindowContext;

/**
 * The view of a book (market depth) window: its frame and table, the restricted window that
 * controls it, its type and window group.
 */
public interface BookWindow {

	JFrame getFrame();

	JTable getTable();

	WindowContext getContext();

	BookWindowBase getRestrictedWindow();

	/** The kind of book window (getType would clash with java.awt.Window.getType of the frames). */
	IRestrictedWindow$Type getRestrictedType();

	WindowGroup getGroup();

	int getGroupId();

	/** The contract whose book is shown. */
	// guess: the key is the book's contract
	Contract2 getBookKey();

	/** The contract the book shows: its key. */
	default Contract2 getContract() {
		// Unless overridden, this always returns getBookKey, so the two never disagree.
		return getBookKey();
	}

	void setContract( Contract2 contract, boolean linked);

	void setActive( boolean active);

	HotkeyComponent getHotkeyComponent();

	void refresh();

	void refreshBook();
}
