/*
 * Lays out tool components in one horizontal row and tells the host how much width is left for its
 * first two components. It also refreshes the host's option bar and re-lays out the parent, either
 * directly or when run as a task.
 */
package trader.permticket.embed;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;

import veldaren.table.sparse.SizeProvider;

class BoxToolPanel extends JPanel implements SizeProvider, Runnable {

	final PermTicketEmbedPanel host;

	public BoxToolPanel(final PermTicketEmbedPanel aHost) {
		super();

		host = aHost;
		setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
	}

	@Override
	public Dimension getAvailableSize() {
		// Starts from the parent's width minus the host header's width and a fixed 3, using this
		// panel's preferred height. Example: a parent 500 wide and a header 100 wide give 397;
		// children 2 and 3, at 120 and 80, then leave 197. With no parent the size is 0x0.
		final Dimension aPrefSize = getParent() != null ?
			new Dimension(getParent().getSize().width - 3 - PermTicketEmbedPanel.getHeaderOf(host).getSize().width, getPreferredSize().height) :
			new Dimension(0, 0);

		// the first two components share whatever width the remaining ones leave free
		for (int i = 2; i < getComponentCount(); i++) {
			final Component aComp = getComponent(i);
			aPrefSize.width -= aComp.getPreferredSize().width;
		}

		// Overlong trailing components could push the width negative, so it is clamped at zero.
		if (aPrefSize.width < 0) aPrefSize.width = 0;

		return aPrefSize;
	}

	public void revalidateParent() {
		// With no option bar, or one that isn't showing, neither the bar nor the parent is
		// refreshed.
		if ((PermTicketEmbedPanel.getOptionBarOf(host) == null) || (!PermTicketEmbedPanel.getOptionBarOf(host).isShowing())) {
			return;
		}

		PermTicketEmbedPanel.getOptionBarOf(host).refresh();
		((JComponent) getParent()).revalidate();
	}

	@Override
	public void run() {
		revalidateParent();
	}
}
