/*
 * Turns the main frame's window events into calls on its DesktopContainer. Closing goes through a
 * gate and confirmation before requestClose. The closed event runs only once, because the listener
 * removes itself.
 */
package feature.desktop;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import veldaren.plaf.CodedWindowEvent;

import jutils.ArrayUtils;

/**
 * {@link WindowAdapter} used to handle main frame events.
 * 
 */
class MainWindowListener extends WindowAdapter {
	/** Container */
	final DesktopContainer container;

	/**
	 * Constructor.
	 * 
	 * @param jseContainer The DesktopContainer with which this WindowAdapter is
	 *          interacting.
	 */
	MainWindowListener(DesktopContainer jseContainer) {
		super();
		this.container = jseContainer;
	}

	@Override
	public void windowClosing(WindowEvent e) {
		boolean flowFlag = DesktopContainer.flowFlag;
		// Only used as a gate here; when the close goes ahead, it is replaced by the event's code.
		int state = container.isPrimary() ? 1 : 0;
		if(!flowFlag) {
			// A container that is neither primary nor standalone ignores close requests.
			if(state == 0 && !container.isStandalone()) {
				return;
			}

			if(!container.confirmClose()) {
				return;
			}

			// 201 is AWT's WINDOW_CLOSING id, so a real closing event marks the container as
			// closing, while other events routed here do not.
			if(e.getID() == 201) {
				DesktopContainer.markClosing(this.container);
			}

			// A CodedWindowEvent carries its own close code. Any other event closes with code 0.
			state = e instanceof CodedWindowEvent ? ((CodedWindowEvent) e).getCode() : 0;
		}

		this.container.requestClose(false, state);
	}

	@Override
	public void windowClosed(WindowEvent e) {
		boolean closeSuppressed = DesktopContainer.isSuppressingClose(this.container);
		if(DesktopContainer.flowFlag || closeSuppressed) {
			return;
		}

		// Removing this listener first means a second closed event cannot run onClosed again.
		e.getWindow().removeWindowListener(this);
		this.container.onClosed();
		DesktopContainer.setClosed(this.container, true);
	}

	@Override
	public void windowIconified(WindowEvent e) {
		container.onMinimized();
	}

	@Override
	public void windowDeiconified(WindowEvent e) {
		boolean flowFlag = DesktopContainer.flowFlag;
		int state = this.container.getExtendedState();
		if(!flowFlag) {
			// clear a leftover iconified bit
			if(ArrayUtils.needsStateReset() && (state & 1) != 0) {
				this.container.setExtendedState( state & ~1 );
			}

			container.onRestored();
		}
	}

	@Override
	public void windowActivated(WindowEvent e) { 
		if(DesktopContainer.flowFlag) {
			container.onActivated();
			return;
		}

		container.onActivated();
	}

	@Override
	public void windowOpened(WindowEvent e) {
		container.onOpened();
	}

	@Override
	public void windowStateChanged(WindowEvent e) {
		DesktopContainer.updateWindowState(this.container);
		super.windowStateChanged( e );
	}
}
