/*
 * Window listener that marks the owning simulation window as closing when the user asks to close
 * it.
 */
package pelbetec.privatehk;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseHandler extends WindowAdapter {

	WindowCloseHandler( SimulationWindow o) {
		this.owner = o;
	}

	@Override
	public void windowClosing(WindowEvent e) {
		SimulationWindow.setClosing( owner, true);
	}

	private final SimulationWindow owner;
}
