/*
 * Passes every selection change, ignoring the event's contents, to DescriptionRoot.handleSelection
 * for the root this listener was built with.
 */
package feature.description;

import feature.selector.SelectionEvent;
import feature.selector.SelectionListener;

class DescriptionListener implements SelectionListener {
	
	final DescriptionRoot owner;

	DescriptionListener(DescriptionRoot root) {
		this.owner = root;
	}

	@Override
	public void selectionChanged(SelectionEvent event) {
		DescriptionRoot.handleSelection( this.owner );
	}

}
