/*
 * Base popup shown from a gradient indicator click. onClick records the event, builds a fresh
 * panel (a vertical box with a gray 1-pixel border on the popup background) around content from
 * createContent, and shows it through PopupSupport at the point given by pointOf. show lets an
 * open popup switch rows: if the popup was opened, is still showing and isAccepted takes the row,
 * the content is rebuilt for that row. Subclasses supply the content, the accepted rows and the
 * position through the protected hooks.
 */
package scanner.sidecar.gradient;

import java.awt.Color;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

import jclient.EventUtils;
import jclient.RowItem;

import jcolumn.PopupSupport;

import veldaren.ClickHandler;

import jutils.ColorScheme;

public class GradientPopup implements ClickHandler {

	private JPanel container, content;
	private RowItem rowData;
	private MouseEvent lastEvent;

	protected JPanel getContainer() {
		return this.container;
	}

	protected JPanel getContent() {
		return this.content;
	}

	public RowItem getRowData() {
		return this.rowData;
	}

	public void setRowData(RowItem rowData) {
		this.rowData = rowData;
	}

	protected MouseEvent getLastEvent() {
		return this.lastEvent;
	}

	protected JPanel createContent() {
		return new JPanel();
	}

	protected JPanel buildPanel() {
		JPanel r = new JPanel();
		r.setLayout(new BoxLayout(r, BoxLayout.PAGE_AXIS));
		r.add(this.content = createContent());
		r.setOpaque(true);
		r.setBackground(ColorScheme.POPUP_BACKGROUND);
		r.setBorder(BorderFactory.createLineBorder(Color.GRAY, 1));
		return r;
	}

	protected Point pointOf(MouseEvent event) {
		return event.getPoint();
	}

	@Override
	public void onClick(MouseEvent event) {
		this.lastEvent = event;
		this.container = buildPanel();
		Point point = pointOf(event);
		PopupSupport.showPopup(EventUtils.withPoint(event, point.x, point.y), getContainer());
	}

	/**
	 * The base accepts no row, so show never refills the content unless a subclass overrides this.
	 */
	protected boolean isAccepted(RowItem page) {
		return false;
	}

	/**
	 * Refills the open popup for the given row if it accepts the row;
	 * otherwise forgets the last event.
	 */
	public boolean show(RowItem page) {
		if (GradientConfiguration.Type.skipMode == 0 && getLastEvent() != null
				&& PopupSupport.isShowing(getContainer())) {
			boolean v = isAccepted(page);

			if (v) {
				this.rowData = page;
				// The container is emptied and given a new content panel; revalidate and repaint
				// redraw it, and refreshPopup updates the popup on screen.
				this.container.removeAll();
				this.container.add(this.content = createContent());
				this.container.revalidate();
				this.container.repaint();
				PopupSupport.refreshPopup();
			}
			return v;
		}
		// Popup not showing, or never opened: clearing lastEvent sends later calls down this path
		// too, until onClick runs again.
		reset();
		return false;

	}

	public void reset() {
		this.lastEvent = null;
	}
}
