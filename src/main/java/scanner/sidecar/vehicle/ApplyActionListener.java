/*
 * Action listener that ignores the event's details and calls apply on the held SearchField for
 * every action it receives.
 */
package scanner.sidecar.vehicle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ApplyActionListener implements ActionListener {
	final SearchField searchField;

	ApplyActionListener(SearchField searchField) {
		this.searchField = searchField;
	}

	@Override
	public void actionPerformed(ActionEvent actionEvent) {
		this.searchField.apply();
	}
}
