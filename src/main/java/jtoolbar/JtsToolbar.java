/*
 * Swing toolbar panel that mirrors a ToolbarSetting: rebuild throws away every component and makes
 * one per setting item, keeping items and components as parallel lists with the same indexes.
 * getItemAt maps a mouse event to an item and records its index, which removeItem then uses to
 * delete the right copy of an item that appears more than once. Pages open through the enclosing
 * window when it is a ToolbarContext, otherwise through the main frame. The static items and
 * DEFAULT_ITEMS give the starting contents; the new-window item's sub-items are filled from
 * DEFAULT_ITEMS when the class loads.
 */
package jtoolbar;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import belvalio.ToolbarSetting;

import jclient.ClientApp;
import jclient.page.Page;

import obtator.trader.common.traverse.PopupTrigger;

import trader.common.IconSize;
import trader.common.tag.Tags;
import trader.tab.TickerType;

import veldaren.plaf.UiTheme;

/**
 * The main toolbar: one component for each item of the toolbar settings, in their order. The
 * static items are the ones a saved item is read back as (ToolbarItem.readResolve). The text of
 * an item is the language entry of its page's label key (trader.common.tag.Tags, as the page
 * search uses); its icon is the image of its file name.
 */
public class JtsToolbar extends JPanel implements ToolbarContext {

    /**
     * Its text key is a literal, unlike the Tags keys of the other items, and the static block
     * below sets its sub-items.
     */
    public static final ToolbarItem NEW_WINDOW_ITEM = new ToolbarItem("new_window_Txt", "new_window", Page.EMPTY);
    /**
     * Each item pairs a Tags label key, an icon file name and the page it opens.
     */
    public static final ToolbarItem ORDER = new ToolbarItem(Tags.ORDER.key(), "order", Page.ORDER);
    public static final ToolbarItem ACCOUNT = new ToolbarItem(Tags.ACCOUNT.key(), "account", Page.ACCOUNT);
    public static final ToolbarItem TRADES = new ToolbarItem(Tags.TRADES.key(), "trades", Page.TRADES);
    public static final ToolbarItem SPREAD = new ToolbarItem(Tags.SPREAD.key(), "spread", Page.SPREAD);
    public static final ToolbarItem BOOK = new ToolbarItem(Tags.BOOK.key(), "book", Page.BOOK);
    public static final ToolbarItem DEPTH = new ToolbarItem(Tags.DEPTH.key(), "depth", Page.DEPTH);
    public static final ToolbarItem OPTION = new ToolbarItem(Tags.OPTION.key(), "option", Page.OPTION);
    public static final ToolbarItem ROLLOVER = new ToolbarItem(Tags.ROLLOVER.key(), "rollover", Page.ROLLOVER);
    public static final ToolbarItem OPTION_WRITER = new ToolbarItem(Tags.OPTION_WRITER.key(), "option_writer", Page.OPTION_WRITER);
    public static final ToolbarItem BASKET = new ToolbarItem(Tags.BASKET.key(), "basket", Page.BASKET);
    public static final ToolbarItem INDEX = new ToolbarItem(Tags.INDEX.key(), "index", Page.INDEX);
    public static final ToolbarItem BLOTTER = new ToolbarItem(Tags.BLOTTER.key(), "blotter", Page.BLOTTER);
    public static final ToolbarItem SCANNER = new ToolbarItem(Tags.SCANNER.key(), "scanner", Page.SCANNER);
    public static final ToolbarItem EFP = new ToolbarItem(Tags.EFP.key(), "efp", Page.EFP);
    public static final ToolbarItem ALERTS = new ToolbarItem(Tags.ALERTS.key(), "alerts", Page.ALERTS);
    public static final ToolbarItem REBALANCE = new ToolbarItem(Tags.REBALANCE.key(), "rebalance", Page.REBALANCE);
    public static final ToolbarItem FX = new ToolbarItem(Tags.FX.key(), "fx", Page.FX);
    public static final ToolbarItem INTEGRATED_TICKET = new ToolbarItem(Tags.INTEGRATED_TICKET.key(), "integrated_ticket", Page.INTEGRATED_TICKET);
    public static final ToolbarItem COMBO = new ToolbarItem(Tags.COMBO.key(), "combo", Page.COMBO);
    public static final ToolbarItem OATS_REPORTS = new ToolbarItem(Tags.OATS_REPORTS.key(), "oats_reports", Page.OATS_REPORTS);
    public static final ToolbarItem BULLETINS = new ToolbarItem(Tags.BULLETINS.key(), "bulletins", Page.BULLETINS);
    public static final ToolbarItem CHART = new ToolbarItem(Tags.CHART.key(), "chart", Page.CHART);
    public static final ToolbarItem FUNDAMENTALS = new ToolbarItem(Tags.FUNDAMENTALS.key(), "fundamentals", Page.FUNDAMENTALS);
    public static final ToolbarItem NEWS = new ToolbarItem(Tags.NEWS.key(), "news", Page.NEWS);
    public static final ToolbarItem TIME_AND_SALES = new ToolbarItem(Tags.TIME_AND_SALES.key(), "time_and_sales", Page.TIME_AND_SALES);
    public static final ToolbarItem PRICE_HISTORY = new ToolbarItem(Tags.PRICE_HISTORY.key(), "price_history", Page.PRICE_HISTORY);

    /** The items a new toolbar setting starts with, new-window item first. */
    private static final ToolbarItem[] DEFAULT_ITEMS = {
            NEW_WINDOW_ITEM, SeparatorItem.getInstance(), ORDER, ACCOUNT, TRADES, SeparatorItem.getInstance(),
            OPTION, BOOK, DEPTH, SCANNER, ALERTS, SeparatorItem.getInstance(),
            CHART, NEWS, TIME_AND_SALES, FUNDAMENTALS };

    static {
        // The arrow of the new-window item lists the pages of the default items.
        List<ToolbarSubItem> pages = new ArrayList<ToolbarSubItem>();
        // This block must stay below DEFAULT_ITEMS: Java runs static initializers in textual order
        // and rejects reading the array before its declaration.
        for (ToolbarItem item : DEFAULT_ITEMS) {
            // Items without a page are skipped; each remaining item gives a sub-item with its text
            // key and page, so ORDER yields one that opens Page.ORDER.
            if (item != NEW_WINDOW_ITEM && item.getPage() != null) {
                pages.add(new ToolbarSubItem(item.getTextKey(), item.getPage()));
            }
        }
        // Set once at class load, so every toolbar shares these sub-items.
        NEW_WINDOW_ITEM.setSubItems(pages.toArray(new ToolbarSubItem[pages.size()]));
    }

    /**
     * Source of the item list and the show flags; removeItem and CutoffFilter write to it and then
     * rebuild.
     */
    private final ToolbarSetting settings;
    /** Made for another component (a menu button) rather than shown as the main window's toolbar. */
    private final boolean secondary;
    /** The items shown, in order; components holds the component made for each at the same index. */
    private final List<ToolbarItem> items = new ArrayList<ToolbarItem>();
    private final List<Component> components = new ArrayList<Component>();
    /**
     * One menu is reused across rebuilds; it must exist before the constructor's rebuild, which
     * destroys it and attaches it again.
     */
    private final ToolbarContextMenu contextMenu;
    /** Index in items of the item last found by getItemAt, or -1. */
    private int lastItemIndex = -1;

    public JtsToolbar(ToolbarSetting settings, boolean secondary) {
        // Left-aligned flow layout with 2 px horizontal and 1 px vertical gaps.
        super(new FlowLayout(FlowLayout.LEFT, 2, 1));
        this.settings = settings;
        this.secondary = secondary;
        setBackground(UiTheme.getInstance().getToolbarBackground());
        contextMenu = new ToolbarContextMenu(this, ClientApp.getInstance());
        // Called last, once settings and contextMenu are set, since rebuild reads both.
        rebuild();
    }

    /** A fresh list of the default items, for a toolbar setting that has none saved. */
    public static ToolbarVector createDefaultItems() {
        // A new vector on each call, so edits to one setting's list do not reach another's or
        // DEFAULT_ITEMS; the item objects themselves are shared.
        ToolbarVector v = new ToolbarVector();
        for (ToolbarItem item : DEFAULT_ITEMS) {
            v.add(item);
        }
        return v;
    }

    public ToolbarSetting getSettings() {
        return settings;
    }

    public boolean isSecondary() {
        return secondary;
    }

    /** The items now shown, in order. */
    public List<ToolbarItem> getItems() {
        // A copy, so callers cannot throw items out of step with components.
        return new ArrayList<ToolbarItem>(items);
    }

    /**
     * Makes the components again from the settings' items: icons, text, or both, as the settings
     * say. Called after the items or the way they show change.
     */
    public void rebuild() {
        // Old buttons are destroyed before the lists are cleared, while they can still be found.
        for (Component c : components) {
            if (c instanceof ToolbarButton) {
                ((ToolbarButton) c).destroy();
            }
        }
        items.clear();
        components.clear();
        removeAll();
        // The context menu pops up over the toolbar and over each item's buttons.
        contextMenu.destroy();
        // Attaching to the panel itself lets a click between items still open the menu.
        contextMenu.attach(this, PopupTrigger.DEFAULT);

        // When ClientApp is absent, the items get a null TickerType.
        ClientApp app = ClientApp.getInstance();
        // A live view of the page the user works in, read when an item opens its page.
        TickerType type = app != null ? new TickerType(app) : null;
        Font font = getFont();
        // The flags are read once, so every item in one pass takes the same form.
        boolean icons = settings.isShowIcons();
        boolean text = settings.isShowText();
        for (ToolbarItem item : settings.getItems()) {
            Component c;
            // Both flags pick createSizedComponent and text alone picks createToolbarComponent;
            // every other case, including both flags false, falls to createComponent.
            if (icons && text) {
                c = item.createSizedComponent(this, type, font, IconSize.TOOLBAR);
            } else if (text) {
                c = item.createToolbarComponent(this, type, font);
            } else {
                c = item.createComponent(this, type, font, IconSize.TOOLBAR);
            }
            // Added before the next item is made: an item asks findComponent for the ones before it.
            items.add(item);
            components.add(c);
            add(c);
            attachContextMenu(c);
        }
        // revalidate lays out the new children, and repaint clears the area of removed ones.
        revalidate();
        repaint();
    }

    private void attachContextMenu(Component c) {
        // Also attached to the inner buttons, because they receive their own mouse events and
        // would otherwise not open the menu.
        contextMenu.attach(c, PopupTrigger.DEFAULT);
        if (c instanceof ToolbarButton) {
            ToolbarButton b = (ToolbarButton) c;
            if (b.getButton() != null) {
                contextMenu.attach(b.getButton(), PopupTrigger.DEFAULT);
            }
            if (b.getMenuButton() != null) {
                contextMenu.attach(b.getMenuButton(), PopupTrigger.DEFAULT);
            }
        }
    }

    /** The item whose component the mouse of the event is over, or null. */
    public ToolbarItem getItemAt(MouseEvent e) {
        Component source = e.getComponent();
        // Events on the panel itself are resolved to the child under the point; with no child
        // there, getComponentAt returns the panel, which matches no item.
        if (source == this) {
            source = getComponentAt(e.getPoint());
        }
        for (int i = 0; i < components.size(); i++) {
            // isDescendingFrom accepts the component or anything inside it, so a click on a
            // ToolbarButton's inner button maps to its item.
            if (source != null && SwingUtilities.isDescendingFrom(source, components.get(i))) {
                lastItemIndex = i;
                return items.get(i);
            }
        }
        // Cleared on a miss, so removeItem does not act on a stale place.
        lastItemIndex = -1;
        return null;
    }

    /** Takes the item out of the settings and the toolbar. */
    public void removeItem(ToolbarItem item) {
        // A shared item (a separator) is taken out at the place last found by getItemAt.
        int index = lastItemIndex;
        // This path needs the remembered index to still hold this very object; since rebuild
        // builds items in settings order, the same index addresses the settings list. Example:
        // separators sit at 1 and 5 and the user right-clicks the one at 5, so only index 5 is
        // removed.
        if (index >= 0 && index < items.size() && items.get(index) == item) {
            int i = 0;
            for (Iterator<? extends ToolbarItem> it = settings.getItems().iterator(); it.hasNext(); i++) {
                if (it.next() == item && i == index) {
                    it.remove();
                    rebuild();
                    return;
                }
            }
        }
        // Used when no matching remembered place exists: removal by the item itself, which for a
        // repeated item need not be the clicked copy.
        settings.getItems().remove(item);
        rebuild();
    }

    @Override
    public Component findComponent(ToolbarItem item) {
        // indexOf finds the first equal item, so for a repeated item this returns the first copy's
        // component.
        int i = items.indexOf(item);
        return i >= 0 ? components.get(i) : null;
    }

    /**
     * Opens the page through the window that holds this toolbar; a toolbar outside such a window
     * uses the main window.
     */
    @Override
    public void openPage(Page page, TickerType type) {
        Window window = SwingUtilities.getWindowAncestor(this);
        // A window that is not a ToolbarContext, or no window at all, falls back to the main
        // frame; if that is not a ToolbarContext either, the page is not opened.
        if (!(window instanceof ToolbarContext)) {
            window = ClientApp.getMainFrame();
        }
        if (window instanceof ToolbarContext) {
            ((ToolbarContext) window).openPage(page, type);
        }
    }
}
