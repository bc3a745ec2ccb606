/*
 * Toolbar item for a group made of a launch item plus tool items, all drawn together in one
 * ScannerTab. The three component factories differ only in the two flags they pass to ScannerTab.
 * readResolve maps a restored group back to the static item in JtsToolbar that has the same text
 * key.
 */
package jtoolbar;

import java.awt.Component;
import java.awt.Font;

import jclient.page.PageFactory;

import ji18n.Language;

import jutils.ArrayUtils;

import trader.common.ButtonConfig;
import trader.common.IconSize;
import trader.tab.TickerType;

/**
 * A group toolbar item made of a launch item and its tool items.
 */
public class IBISbToolbarItem extends ToolbarItem {
	private ToolbarItem m_launch;
	private ToolbarItem[] m_tools;

	IBISbToolbarItem() {
	}

	public IBISbToolbarItem(String textKey, ToolbarItem launch, ToolbarItem[] tools) {
		// The text comes from the language table by key. The filename is empty and no tooltip is
		// given, so the tooltip falls back to the key's _Tip entry or to the text.
		super(textKey, Language.get(textKey), null, "", null, null);
		m_launch = launch;
		m_tools = tools;
	}
	
	@Override
	public boolean isGroup() {
		return true;
	}
	
	@Override
	public ButtonConfig getData() {
		return PageFactory.createButtonConfig(getSettings());
	}

	@Override
	protected Component createSizedComponent(ToolbarContext wmo, TickerType currentType, Font font, IconSize size) {
		return new ScannerTab(wmo, currentType, font, m_launch, m_tools, true, true);
	}
	
	@Override
	protected Component createComponent(ToolbarContext wmo, TickerType currentType,	Font font, IconSize size) {
		return new ScannerTab(wmo, currentType, font, m_launch, m_tools, true, false);
	}
	
	@Override
	protected Component createToolbarComponent(ToolbarContext wmo, TickerType currentType,	Font font) {
		return new ScannerTab(wmo, currentType, font, m_launch, m_tools, false, true);
	}

	@Override
	public Object readResolve() {
		if (isStandalone())
			return this;
		
		ToolbarItem item = null;
		try {
			jutils.opt.FieldRef[] items = jutils.opt.FieldScanner.getInstance().getFields(JtsToolbar.class);
			// Matching is by text key alone, because the public constructor always gives an empty
			// filename and so the filename cannot tell groups apart.
			item = (ToolbarItem) findStaticItem(items, new TextKeyMatcher(this));
			if (item == null) {
				ArrayUtils.warning("Warning: can't find static toolbar item with textKey " + getTextKey());
			}
		}
		catch (Exception ex) {
			ArrayUtils.error("Error searching for toolbar item with textKey " + getTextKey(), ex);
		}
		
		if (item == null)
			item = SeparatorItem.getInstance();
		
		return item;
	}
}
