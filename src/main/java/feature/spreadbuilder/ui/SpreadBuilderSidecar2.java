/*
 * Shows a spread builder in a sidecar window. The builder creates the content view, and the footer
 * is a SearchEntry menu. A resize listener on the builder's tab copies the builder's hint to the
 * content and recomputes the window size on each status change. dispose removes that listener and
 * destroys the content. showSidecar repacks the sidecar already attached to a tab panel, or
 * attaches a new one through a factory.
 */
package feature.spreadbuilder.ui;

import feature.group.GroupWindow;
import feature.optionchain.ui.OptionChainSidecarPane2;
import feature.spreadbuilder.SpreadBuilder;

import java.awt.Color;
import java.awt.Component;

import javax.swing.SwingUtilities;

import belvalio.WindowGroup;

import veldaren.sidecar.SidecarContentPanel;
import veldaren.sidecar.SidecarController;
import veldaren.sidecar.SidecarFooterPanel;
import veldaren.sidecar.SidecarLayout;
import veldaren.sidecar.SidecarRootPane;
import veldaren.sidecar.SidecarWindow2;
import veldaren.wintab.WintabStatusListener;

import trader.tab.TabModel;
import trader.tab.TabPanel;

public class SpreadBuilderSidecar2 extends SidecarWindow2 {
	final SpreadBuilderSidecar content;
	final SpreadBuilder builder;
	/**
	 * Registered on the builder's tab in the constructor and removed in dispose.
	 */
	private final WintabStatusListener resizeListener = new SpreadSidecarResizer(this);

	@Override
	public int getDefaultWidth() {
		return 600;
	}

	@Override
	public int getCollapsedWidth() {
		return this.content.getPreferredSize().height;
	}

	@Override
	public Color getAccentColor() {
		return Color.BLACK;
	}

	@Override
	public SidecarLayout getDisplayLayout() {
		return super.getDisplayLayout();
	}

	public SpreadBuilderSidecar2(TabModel tab, SpreadBuilder panel) {
		super(tab, Settings2.forFrame(tab));
		this.builder = panel;
		this.content = panel.createView();
		// The content is installed before the listener's first run, which reads it.
		getSidecarContent().setContent(this.content);
		this.builder.getTab().addListener(this.resizeListener);
		// Called once by hand with a null status, which the resizer ignores, so the hint and size
		// are right before any status change.
		this.resizeListener.onStatusChange(null);
		getRootPane().putClientProperty("relocatedOnMoved", Boolean.TRUE);
	}

	@Override
	protected SidecarContentPanel createContentPane(SidecarWindow2 controller) {
		return new SidecarTreeListener(this, controller);
	}

	@Override
	protected SidecarRootPane createRootPane(SidecarWindow2 controller) {
		return new OptionChainSidecarPane2(controller);
	}

	@Override
	public void updatePosition() {
		super.updatePosition();
		// The size is recomputed after the base class moves the window.
		setSize(getDisplayLayout().computeSize(this));
	}

	@Override
	protected SidecarFooterPanel createFooter() {
		return new SearchEntry(this);
	}

	public static WindowGroup getWindowGroup(Component view) {
		// A view outside any GroupWindow yields WindowGroup.GROUP_NONE.
		GroupWindow window = (GroupWindow) SwingUtilities.getAncestorOfClass(GroupWindow.class, view);
		return window == null ? WindowGroup.GROUP_NONE : window.getWindowGroup();
	}

	public static void showSidecar(TabPanel source, SpreadBuilder panel) {
		SidecarController control = source.getTabFrame().findSidecar(source);
		if (control != null) {
			((SpreadBuilderSidecar2) control.getSidecar()).pack();
		} else {
			SpreadSidecarFactory factory = new SpreadSidecarFactory(panel);
			factory.attachToTab(source.getTabFrame(), source);
		}
	}

	@Override
	public void dispose() {
		// The listener is removed before the content is destroyed and the window is disposed.
		this.builder.getTab().removeListener(this.resizeListener);
		if (this.content != null)
			this.content.destroy();
		super.dispose();
	}

	/** The content changed or was laid out again: the sidecar takes its new size and place. */
	void onContentChanged() {
		// pack would make a window displayable again, so a window that is not displayable is left
		// as it is.
		if ( isDisplayable()) {
			pack();
			updatePosition();
		}
	}
}
