/*
 * Re-applies TooltipColumn's filter to the source's column every time a key is released, so the
 * filter is re-run after each keystroke.
 */
package jalrotor.portfolio;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyReleaseAdapter extends KeyAdapter {
	final TooltipColumn owner;
	final KeyEventSource source;
	
	KeyReleaseAdapter(KeyEventSource source, TooltipColumn owner) {
		this.source = source;
		this.owner = owner;
	}

	@Override
	public void keyReleased(KeyEvent e) {
		TooltipColumn.applyFilter(source.column);
	}

}
