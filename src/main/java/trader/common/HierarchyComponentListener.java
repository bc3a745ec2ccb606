/*
 * Listens to hierarchy, ancestor-bounds and component events, and on most of them asks the owning
 * chart context to recompute its bounds; component resize and show events are received but do
 * nothing.
 */
package trader.common;

import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.HierarchyBoundsListener;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;

class HierarchyComponentListener implements HierarchyListener, HierarchyBoundsListener, ComponentListener {
	final ChartContext owner;

	private HierarchyComponentListener(ChartContext owner) {
		this.owner = owner;
	}

	@Override
	public void hierarchyChanged(HierarchyEvent e) {
		this.owner.updateBounds();
	}

	@Override
	public void ancestorMoved(HierarchyEvent e) {
		this.owner.updateBounds();
	}

	@Override
	public void ancestorResized(HierarchyEvent e) {
		this.owner.updateBounds();
	}

	@Override
	public void componentHidden(ComponentEvent e) {
		this.owner.updateBounds();
	}

	@Override
	public void componentMoved(ComponentEvent e) {
		this.owner.updateBounds();
	}

	/**
	 * Resizes of the component itself are ignored here, while moves, hides and ancestor resizes
	 * all reach updateBounds.
	 */
	@Override
	public void componentResized(ComponentEvent e) {
	}

	@Override
	public void componentShown(ComponentEvent e) {
	}

	/**
	 * The tag argument is unused; this constructor only forwards to the private one.
	 */
	HierarchyComponentListener(ChartContext owner, Object tag) {
		this(owner);
	}
}
