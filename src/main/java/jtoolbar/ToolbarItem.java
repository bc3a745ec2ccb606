/*
 * Describes one toolbar entry: its key, text, tooltip, icon file, page, sub-items and popup
 * entries. It also builds the Swing buttons that show the entry in the toolbar, in sized views and
 * in the toolbox. Icon data is loaded on demand through resolveData from the filename and an
 * IconSize. Only m_filename and m_textKey are non-transient. readResolve swaps a restored item for
 * the matching static ToolbarItem declared in JtsToolbar, or for the shared separator when nothing
 * matches.
 */
package jtoolbar;

import feature.configure.data_holders.ConfigurableItem;
import feature.selector.ItemSelector;
import feature.toolbox.ToolboxButton;

import java.awt.Component;
import java.awt.Font;
import java.lang.reflect.Modifier;

import javax.swing.SwingConstants;

import jclient.ClientApp;
import jclient.page.Page;
import jclient.popup.PopupMenuProvider;
import jclient.popup.WindowPopupMenu;

import ji18n.Language;

import jutils.ArrayUtils;

import jxmlable.DontObfuscate;

import trader.common.IconResources;
import trader.common.ButtonConfig;
import trader.common.IconSize;
import trader.tab.TickerType;

public class ToolbarItem implements ConfigurableItem, DontObfuscate, jxmlable.IReadResolvable {
	private transient String text;
	private transient String tooltip;
	private String m_filename;
	private String m_textKey;
	private transient boolean checked;
	
	private transient boolean toggled; 
	private transient ToolbarSubItem[] subItems;
	private transient Page page;
	private transient PopupMenuProvider popupMenu;

	public String getText() {
		return text;
	}

	public String getTooltip() {
		return tooltip;
	}

	public String getFilename() {
		return m_filename;
	}

	public String getTextKey() {
		return m_textKey;
	}

	@Override
	public ButtonConfig getData() {
		return resolveData(IconSize.TOOLBAR);
	}

	public boolean getChecked() {
		return checked;
	}
	
	@Override
	public boolean isToggled() {
		return toggled;
	}

	protected PopupMenuProvider getPopupMenu() {
		return popupMenu;
	}

	@Override
	public boolean isSelectable(ItemSelector v) {
		return v.isSelectable(this);
	}

	@Override
	public boolean isRemovable(ItemSelector v) {
		return v.isRemovable(this);
	}

	@Override
	public void toggle() {
		this.toggled = !this.toggled;
	}

	@Override
	public boolean isStandalone() {
		return false;
	}
	
	public Page getPage() {
		return page;
	}
	
	@Override
	public boolean isRestricted() {
		return false;
	}
	
	public ToolbarSubItem[] getSubItems() {
		return subItems;
	}

	public void setSubItems(ToolbarSubItem[] subItems) {
		this.subItems = subItems;
	}
	
	protected static ClientApp getSettings(){
		return ClientApp.getInstance();
	}
	
	ToolbarItem() {

	}

	public ToolbarItem(String textKey, String filename, Page page) {
		this(textKey, filename, page, (PopupMenuProvider) null);
	}

	public ToolbarItem(String textKey, String filename, Page page, boolean enabled) {
		this(textKey, Language.get(textKey), null, filename, page, null, enabled);
	}

	ToolbarItem(String textKey, String filename, Page page, PopupMenuProvider popupMenu) {
		this(textKey, Language.get(textKey), null, filename, page, popupMenu);
	}

	public ToolbarItem(String textKey, String text, String tipKEY, String filename, Page page, PopupMenuProvider popupMenu) {
		this(textKey, text, tipKEY, filename, page, popupMenu, false);
	}
	public ToolbarItem(String textKey, String text, String tipKEY, String filename, Page page, PopupMenuProvider popupMenu, boolean checked) {
		this.m_textKey = textKey;
		this.checked = checked;
		this.m_filename = filename;
		this.page = page;
		this.popupMenu = popupMenu;
		this.text = text;
		// Tooltip precedence works in three steps. A non-null tipKEY is used as the tooltip text
		// itself and is not looked up. Otherwise the textKey plus "_Tip" entry is used if the
		// language table has it. Otherwise the item text is used. For example, textKey "orders"
		// with no tipKEY tries "orders_Tip" first.
		if (tipKEY != null) {
			this.tooltip = tipKEY;
		} else if (Language.contains(textKey + "_Tip")) {
			this.tooltip = Language.get(textKey + "_Tip");
		} else {
			this.tooltip = this.text;
		}
	}

	public ButtonConfig resolveData(IconSize size) {
		// Loads from the filename at the requested size on each call; getData always asks for the
		// toolbar size.
		return IconResources.load(m_filename, size);
	}
	
	public boolean isGroup() {
		return false;
	}

	protected static Object findStaticItem(jutils.opt.FieldRef[] items, ItemMatcher matcher) throws IllegalAccessException {
		// Checks the field references in order and returns the first static field whose value is a
		// ToolbarItem the matcher accepts, or null if there is none. Each field is made accessible
		// before its modifiers are checked, so private constants can be read. An access failure
		// propagates to the caller.
		for (jutils.opt.FieldRef member : items) {
			member.makeAccessible();
			if (Modifier.isStatic(member.getModifiers())) {
				Object obj = member.get((Object) null);
				if (obj instanceof ToolbarItem) {
					ToolbarItem item = (ToolbarItem) obj;
					if (matcher.matches(item)) {
						return item;
					}
				}
			}
		}
		return null;
	}
	
	public Object readResolve() {
		if (isStandalone())
			return this;
		
		ToolbarItem item = null;
		try {
			jutils.opt.FieldRef[] items = jutils.opt.FieldScanner.getInstance().getFields(JtsToolbar.class);
			// The primary matcher runs first, and Settings2 runs only when it finds nothing, so an
			// item that matches both resolves to the primary match.
			item = (ToolbarItem) findStaticItem(items, new PrimaryItemMatcher(this));
			if (item == null) {
				item = (ToolbarItem) findStaticItem(items, new Settings2(this));
			}
			if (item == null) {
				if (this.m_filename != null) {
					ArrayUtils.warning("Warning: can't find static toolbar item with filename " + this.m_filename);
				}
			}
		}
		catch (Exception ex) {
			ArrayUtils.error("Error searching for toolbar item with filename " + this.m_filename, ex);
		}
		
		// Any failed lookup, whether no match or an exception, leaves the shared separator in
		// place of the restored item rather than null.
		if (item == null) {
			item = SeparatorItem.getInstance();
		}
		
		return item;
	}
	
    @Override
    public String toString() {
        return this.getText();
    }

    /**
     * Adds the item's own entries to the context menu; items built without a provider add nothing.
     */
    public void populatePopup(WindowPopupMenu wpm) {
        if (popupMenu != null) {
            popupMenu.populate(wpm);
        }
    }
    

    /**
     * The three factories differ in what the button shows. createComponent shows the icon only.
     * createToolbarComponent shows the text only, with the font applied. createSizedComponent
     * shows both, with the text below and centered.
     */
    protected Component createComponent(ToolbarContext wmo, TickerType currentType, Font font, IconSize size) {
        return createWidget(wmo, currentType, resolveData(size), null);
    }
    
    protected Component createToolbarComponent(ToolbarContext wmo, TickerType currentType, Font font) {
        ToolbarButton button = createWidget(wmo, currentType, null, this.getText());
        ArrayUtils.applyFont(font, button);
        return button;
    }
    
    protected Component createSizedComponent(ToolbarContext wmo, TickerType currentType, Font font, IconSize size) {
        ToolbarButton button = createWidget(wmo, currentType, resolveData(size), this.getText());
        button.setTextVerticalPosition(SwingConstants.BOTTOM);
        button.setTextHorizontalPosition(SwingConstants.CENTER);
        ArrayUtils.applyFont(font, button);
        return button;
    }

    private ToolbarButton createWidget(ToolbarContext wmo, TickerType currentType, ButtonConfig data, String text) {
    	ToolbarButton b = null; 
        // This is an identity comparison: only the JtsToolbar.NEW_WINDOW_ITEM constant itself gets
        // a NewWindowItemButton.
        if (this == JtsToolbar.NEW_WINDOW_ITEM) {
            b = new NewWindowItemButton(wmo, currentType, data, text, this.tooltip, this.subItems, this.page);
        }
        else {
            // Sub-items produce a group button only when wmo.findComponent finds something for
            // NEW_WINDOW_ITEM. Otherwise they go to a plain ItemButton.
            if (hasHostWindow(wmo) && this.subItems != null) {
                b = new GroupItemButton(this, wmo, currentType, data, text, this.tooltip, this.subItems);
            }
            else {
                b = new ItemButton(this, wmo, currentType, data, text, this.tooltip, this.subItems, this.page);
            }
        }
        b.setItemName(this.getText());
        return b;
    }

    private static boolean hasHostWindow(ToolbarContext wmo) {
        return wmo.findComponent(JtsToolbar.NEW_WINDOW_ITEM) != null;
    }

    protected Component createToolboxComponent(ToolbarContext wmo, TickerType currentType, Font font) {
    	Page page = getPage();
    	ToolbarButton b;
    	// Toolbox buttons always use the toolbox icon size and put the text to the right of a
    	// left-aligned icon. The page is passed only when one is set.
    	if (page != null)
    		b = new ToolboxButton(wmo, currentType, resolveData(IconSize.TOOLBOX), getText(), getTooltip(), getSubItems(), page);
    	else
    		b = new ToolboxButton(wmo, currentType, resolveData(IconSize.TOOLBOX), getText(), getTooltip(), getSubItems());
        b.setItemName(getText());
        b.setTextVerticalPosition(SwingConstants.CENTER);
        b.setTextHorizontalPosition(SwingConstants.RIGHT);
        b.getButton().setHorizontalAlignment(SwingConstants.LEFT);
        ArrayUtils.applyFont(font, b);
        return b;
    }

}
