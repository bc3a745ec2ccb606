/*
 * Both listeners are given this menu, whose window field leads back to the ExecWindow; the item
 * labels are Language keys looked up once, at construction.
 */
package talrenex;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import ji18n.Language;

/** The layout menu of a trade log window: clear the column layout, or apply it again. */
class LayoutMenu extends JMenu {
	private static final long serialVersionUID = 1L;
	final ExecWindow window;

	LayoutMenu( ExecWindow window) {
		super( Language.getString( "Layout"));
		this.window = window;
		JMenuItem clear = new JMenuItem( Language.getString( "Clear_Layout"));
		clear.addActionListener( new ClearLayoutAction( this));
		add( clear);
		JMenuItem sync = new JMenuItem( Language.getString( "Sync_Layout"));
		sync.addActionListener( new SyncLayoutAction( this));
		add( sync);
	}
}
