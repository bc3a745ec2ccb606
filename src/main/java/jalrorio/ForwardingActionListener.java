/*
 * Relays every action event it receives, unchanged, to the held calendar spread template's
 * onAction method.
 */
package jalrorio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForwardingActionListener implements ActionListener { 
	final CalendarSpreadTemplate target;
	
	ForwardingActionListener(CalendarSpreadTemplate target) {
		this.target = target;
	}

	@Override
	public void actionPerformed(ActionEvent e) { 
		target.onAction(e);
	}
}
