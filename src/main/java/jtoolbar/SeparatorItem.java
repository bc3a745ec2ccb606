/*
 * A single shared toolbar item that reports itself standalone and answers every one of its three
 * factory methods with a new JToolBar.Separator.
 */
package jtoolbar;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JToolBar;

import trader.common.IconSize;
import trader.tab.TickerType;

/**
 * The separator between toolbar items; one instance serves every place it is used.
 */
public class SeparatorItem extends ToolbarItem {
	/**
	 * Created when the class loads; the private constructor allows no other instance to be built
	 * outside this class.
	 */
	private static final SeparatorItem INSTANCE = new SeparatorItem();

	public static SeparatorItem getInstance() {
		return INSTANCE;
	}

	private SeparatorItem() {
	}

	@Override
	public boolean isStandalone() {
		return true;
	}

	/** A separator read back from the settings is the shared instance. */
	@Override
	public Object readResolve() {
		return INSTANCE;
	}

	@Override
	protected Component createComponent(ToolbarContext wmo, TickerType currentType, Font font, IconSize size) {
		// A new separator on each call, since a Swing component can belong to only one parent at a
		// time.
		return new JToolBar.Separator();
	}

	@Override
	protected Component createToolbarComponent(ToolbarContext wmo, TickerType currentType, Font font) {
		return new JToolBar.Separator();
	}

	@Override
	protected Component createSizedComponent(ToolbarContext wmo, TickerType currentType, Font font, IconSize size) {
		return new JToolBar.Separator();
	}
}
