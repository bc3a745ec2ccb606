/*
 * Stacks one SectionPanel per active section, top to bottom, in a vertical BoxLayout. showSections
 * disposes the current panels, removes them and builds new ones in the order the sections give.
 * dispose stops every section panel from following the model.
 */
package feature.company.fundamentals.ui;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

import feature.company.fundamentals.ActiveSections;
import feature.company.fundamentals.SectionsListener;
import feature.company.fundamentals.logic.FundamentalsModel;
import feature.company.fundamentals.logic.ViewContext;
import feature.company.fundamentals.types.SectionType;

/**
 * The sections of a contract's fundamentals a window shows, one panel each, top to bottom; the
 * listener rebuilds them when the active sections change.
 */
public class SectionsView extends JPanel {

	private final ViewContext context;
	private final FundamentalsModel model;
	private final SectionsListener listener = new ActiveSectionsListener(this);

	public SectionsView(ViewContext context, FundamentalsModel model) {
		this.context = context;
		this.model = model;
		setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
	}

	public SectionsListener getListener() {
		return listener;
	}

	void showSections(ActiveSections sections) {
		// Disposal comes before removeAll, because a panel still registered with the model would
		// keep rendering after leaving the view.
		dispose();
		removeAll();
		for (SectionType section : sections.getSections()) {
			add(new SectionPanel(context, model, section));
		}
		revalidate();
		repaint();
	}

	public void dispose() {
		// Components that are not section panels are skipped.
		for (int i = 0; i < getComponentCount(); i++) {
			if (getComponent(i) instanceof SectionPanel) {
				((SectionPanel) getComponent(i)).dispose();
			}
		}
	}
}
