/*
 * Carries an active-sections change to the listener's owner as a runnable. showSections, which
 * throws away and rebuilds the section panels, can then run on the event thread.
 */
package feature.company.fundamentals.ui;

import feature.company.fundamentals.ActiveSections;

/** Shows the active sections in the view, on the event thread. */
class SectionsChangeTask implements Runnable {

	final ActiveSectionsListener listener;
	final ActiveSections sections;

	SectionsChangeTask(ActiveSectionsListener listener, ActiveSections sections) {
		this.listener = listener;
		this.sections = sections;
	}

	@Override
	public void run() {
		listener.owner.showSections(sections);
	}
}
