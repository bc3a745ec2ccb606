/*
 * Answers content requests for a fundamentals panel by asking the panel's owner each time. The
 * result therefore follows whatever content the owner holds at the moment of the call.
 */
package feature.company.fundamentals.ui;

import belvalio.AbstractContent;
import belvalio.IContentProvider;

/** The content of the window a fundamentals panel is in (its news browser is saved with it). */
class PanelContentProvider implements IContentProvider {

	final FundamentalsPanel panel;

	PanelContentProvider(FundamentalsPanel panel) {
		this.panel = panel;
	}

	@Override
	public AbstractContent getContent() {
		// Nothing is cached; the owner is looked up on every call.
		return FundamentalsPanel.ownerOf(panel).getContent();
	}
}
