/*
 * Revalidates the panel's section container first, then the panel itself, and repaints it last, so
 * the rebuilt sections are measured before they are drawn.
 */
package feature.company.fundamentals.ui;

/** Lays out a fundamentals panel's sections again after they were rebuilt. */
class LayoutRefresher implements Runnable {

	final FundamentalsPanel2 panel;

	LayoutRefresher(FundamentalsPanel2 panel) {
		this.panel = panel;
	}

	@Override
	public void run() {
		FundamentalsPanel2.getContainer(panel).revalidate();
		panel.revalidate();
		panel.repaint();
	}
}
