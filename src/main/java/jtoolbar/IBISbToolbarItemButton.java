/*
 * Page toolbar item that also keeps a column count, a row count and a fill flag, which default to
 * 2, 0 and false when a constructor leaves them out. Both icon-size factories ignore the size and
 * return the text-only button from createToolbarComponent.
 */
package jtoolbar;

import java.awt.Component;
import java.awt.Font;

import jclient.page.Page;

import ji18n.Language;

import trader.common.IconSize;
import trader.tab.TickerType;

/**
 * Toolbar item for a page, with a column count, a row count and a fill flag.
 */
public class IBISbToolbarItemButton extends ToolbarItem {
	/**
	 * These three fields are transient, so a restored item gets them from the static item returned
	 * by the inherited readResolve.
	 */
	private transient int columns;
	private transient int rows;
	private transient boolean fill;
	
	public int getColumns() {
		return columns;
	}

	public int getRows() {
		return rows;
	}

	public boolean isFill() {
		return fill;
	}

	IBISbToolbarItemButton() {
	}

	public IBISbToolbarItemButton(String textKey, String text, Page page) {
		this(textKey, text, null, page, 2, 0, false);
	}

	public IBISbToolbarItemButton(String textKey, String text, String tipKey, Page page, boolean fill) {
		// The tip key is resolved here, and the base constructor uses the result as the tooltip
		// text without looking it up again.
		this(textKey, text, Language.get(tipKey), page, 2, 0, fill);
	}
	
	public IBISbToolbarItemButton(String textKey, String text, String tipKey, Page page) {
		this(textKey, text, Language.get(tipKey), page, 2, 0, false);
	}
	
	public IBISbToolbarItemButton(String textKey, String text, Page page, int width, int height, boolean fill) {
		this(textKey, text, null, page, width, height, fill);
	}
	
	public IBISbToolbarItemButton(String textKey, String text, String tipKey, Page page, int width, int height, boolean fill) {
		super(textKey, text, tipKey, "", page, null);
		this.columns = width;
		this.rows = height;
		this.fill = fill;
	}
	
	@Override
	public boolean isRestricted() {
		// Needs a non-null page, since restriction is taken from the page.
		return getPage().isRestricted();
	}

	@Override
	protected Component createComponent(ToolbarContext wmo, TickerType currentType,	Font font, IconSize size) {
		return createToolbarComponent(wmo, currentType, font);
	}

	@Override
	protected Component createSizedComponent(ToolbarContext wmo, TickerType currentType, Font font, IconSize size) {
		return createToolbarComponent(wmo, currentType, font);
	}
}
