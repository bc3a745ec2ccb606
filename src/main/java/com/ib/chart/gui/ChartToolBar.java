/*
 * Builds the chart window's configurable toolbar. initToolbar creates one button per supported
 * chart action once, and reload fills the bar from the chart's configured toolbar items in their
 * configured order, adding only items that are shown and available. The bar sits in a center panel
 * with the hide button on the west and a separate Swing tool bar on the east. refreshButtons fills
 * that tool bar with colored actions, buy and sell buttons, depending on feature, selection and
 * tradability checks. Chart font changes re-derive fonts and reload the items, and dispose removes
 * the font listener and destroys the buttons and selector groups.
 */
package com.ib.chart.gui;

import com.ib.chart.ChartButtonsMgr;
import com.ib.chart.ChartWindowHost;
import com.ib.chart.action.ChartActionContext;
import com.ib.chart.action.ChartActions;
import com.ib.chart.charting.ChartContext;

import feature.font.FontType;
import feature.selector.Features;
import feature.selector.SelectorGroup;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Action;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;

import jclient.ClientApp;
import jclient.SettingsListener;
import jclient.popup.WindowPopupMenu;

import cybezo.settings.ArChartToolbarItem;
import cybezo.settings.ChartAction;
import cybezo.settings.ChartActionHolder;
import cybezo.settings.ChartToolbarItem;
import cybezo.settings.EmptyMarker;

import pelbetec.HotkeyAction;
import pelbetec.HotkeyTargetSource;
import pelbetec.selection.SelectionContext;
import pelbetec.selection.SelectionFilter;

import ji18n.Language;

import jtoolbar.ToolbarButton;
import jtoolbar.ToolbarModel;

import veldaren.plaf.ThemeAware;
import veldaren.ToolBarButtonView;

import trader.action.AlertMenuItem;
import trader.action.ReflectiveAction;
import trader.common.ConfigurableToolBar;
import trader.common.FontUtils;
import trader.common.IconResources;
import trader.common.hotkey.HotkeyContext;
import trader.common.tag.LabelKeys;
import trader.configuration.data.button.ConfigurableButton;
import trader.configuration.data.button.ConfigurablePresentation;

import obtator.trader.common.traverse.Direction;

/**
 * The tool bar for the chart window plus buttons
 */
public class ChartToolBar extends ConfigurableToolBar implements EmptyMarker, HotkeyTargetSource {

    /**
     * Width in pixels of the horizontal strut placed east of the hide button, which keeps a gap
     * between it and the toolbar items.
     */
    private static final int STRUT_WIDTH = 10;
    private final ChartWindowHost chart;
    /**
     * Registered with the chart toolbar manager once, in initToolbar, and destroyed only in
     * dispose.
     */
    private final SelectorGroup selector = new SelectorGroup();
    /**
     * Holds the theme registration of the overflow more button made in addObject; reload destroys
     * it before rebuilding, so the registration can be made again.
     */
    private final SelectorGroup filterSelector = new SelectorGroup(true);
    private final ReflectiveAction configureAction;
    /**
     * Filled once by addActions in ChartActions.ALL order; the LinkedHashMap keeps that order for
     * getChildren.
     */
    private final Map<ChartAction, ToolbarButton> actionButtons = new LinkedHashMap<>();
    /**
     * Records which configured item currently owns each button; addItems rebinds a button only
     * when its item object changes, and updateItem uses it to look up the item when the button is
     * added.
     */
    private final Map<ToolbarButton, ChartToolbarItem> buttonItems = new LinkedHashMap<>();

    private JButton hideButton;
    /**
     * Guards initToolbar so buttons are created and the bar registered only on the first call.
     */
    private boolean initialized;
    private JPanel centerPanel;
    private JPanel northPanel;
    private JToolBar toolBar;

    private ChartWindowHost getChart() {
        return chart;
    }

    @Override
    public ReflectiveAction getConfigureAction() {
        return configureAction;
    }

    public JComponent getView() {
        return centerPanel;
    }

    private ChartContext getCharting() {
        return getChart().getChartContext();
    }

    private static ClientApp getClient() {
        return ClientApp.getInstance();
    }

    /**
     * Kept in a field so dispose can remove the same listener instance the constructor registered;
     * each chart font change re-applies fonts and then reloads the items.
     */
    private SettingsListener fontListener = (new SettingsListener() {
        @Override
        public void applyFont(Font font) {
            updateFont();
            reload();
        }
    });

    /**
     * Order matters: the hide button must exist before buildPanels wraps it, and centerPanel must
     * exist before createToolBar adds the Swing tool bar to it. No action buttons are made here;
     * initToolbar does that.
     */
    public ChartToolBar(ChartWindowHost chart) {
        super(LabelKeys.CHART_TOOLBAR.key());
        this.chart = chart;

        configureAction = new ReflectiveAction(chart, "configure_toolbar_Txt", "onConfigureToolBar");
        ToolbarPopup popup = new ToolbarPopup(configureAction);
        popup.getMenu().setThemeKey("Classic");
        addMouseListener(popup);

        setOpaque(true);
        getOverflow().setShowMoreButton(true);
        getOverflow().setShowConfigure(true);
        getOverflow().setAutoHide(true);
        getOverflow().setVertical(false);

        createHideButton();
        buildPanels();
        createToolBar();

        // Registered last, once the panels and tool bar exist, because the listener calls
        // updateFont and reload.
        getClient().getFontSettings().addListener(FontType.CHART, fontListener);
    }

    private void updateFont() {
        // The Swing tool bar is null only before createToolBar runs; its font is derived from the
        // chart font with an offset of -2.
        if (toolBar != null) {
            FontUtils.apply(FontUtils.derive(FontType.CHART.font(), -2), toolBar);
        }
        FontUtils.refresh(this);
    }

    @Override
    public void reload() {
        // A toolbar that is not showing is left as it is; nothing is removed or added.
        if (!isShowing()) {
            return;
        }
        // Drops the more-button theme registration before the items are removed and added again.
        filterSelector.destroy();
        removeItems(false);
        addItems();
        updateUI();
    }

    @Override
    public List<Object> getChildren() {
        return new ArrayList<>(actionButtons.values());
    }

    @Override
    public ToolbarModel getModel() {
        return getClient().getToolbars().getChartToolbars().getModel();
    }

    @Override
    public int indexOf(Object button) {
        // Overflowed buttons are not components of the bar, so they are numbered after the visible
        // ones: with 5 components, overflow index 2 gives 7. If neither holds the button, -1 is
        // returned.
        int index = super.indexOf(button);
        if (index == -1) {
            int overflowIndex = getOverflow().indexOf(button);
            if (overflowIndex >= 0) {
                index = getComponentCount() + overflowIndex;
            }
        }
        return index;
    }

    @Override
    public HotkeyContext getHotkeyContext() {
        return getChart().getHotkeyContext();
    }

    @Override
    public Component add(Component button) {
        // Styling happens before adding, so the button's highlight and shadow match the current
        // background.
        styleButton(button);
        return super.add(button);
    }

    @Override
    public void setBackground(Color c) {
        // The panels and tool bar are null until the constructor has built them, so each is
        // checked before its background is set.
        super.setBackground(c);
        for (Component button : getComponents()) {
            styleButton(button);
        }
        if (centerPanel != null) {
            centerPanel.setBackground(c);
        }
        if (northPanel != null) {
            northPanel.setBackground(c);
        }
        if (toolBar != null) {
            toolBar.setBackground(c);
        }
    }

    private void styleButton(Component child) {
        if (!(child instanceof ToolbarButton)) {
            return;
        }
        ToolbarButton button = (ToolbarButton) child;
        // Highlight and shadow are derived from the current background, so setBackground restyles
        // each button.
        button.setHighlight(getBackground().brighter());
        button.setShadow(getBackground().darker());
    }

    @Override
    protected JButton createActionComponent(Action a) {
        JButton button = super.createActionComponent(a);
        // Zero insets keep action components from adding padding around their icons.
        button.setMargin(new Insets(0, 0, 0, 0));
        return button;
    }

    public void initToolbar() {
        if (!initialized) {
            initialized = true;
            // Buttons are built from the chart's actions only on the first call; every call,
            // including later ones, refreshes the overflow.
            addActions(new ChartActionContext(chart.getActions()));
            getClient().getToolbars().getChartToolbars().register(this, selector);
        }
        getOverflow().refresh();
    }

    public ToolbarButton getButton(ChartAction action) {
        return actionButtons.get(action);
    }

    public void showPopup(ChartActionHolder activator, Container parent) {
        // The holder must be a ChartToolbarItem; any other type fails this cast.
        WindowPopupMenu popup = createPopup((ChartToolbarItem) activator);
        popup.getMenu().setThemeKey("Classic");
        popup.show(parent, Direction.DOWN);
    }

    public void setButtonEnabled(boolean enabled) {
        // Affects only the TOGGLED_BUTTON action's button and does nothing when it has none, for
        // example before initToolbar or when createButton returned null for it.
        ToolbarButton button = getButton(ChartActions.TOGGLED_BUTTON);
        if (button == null) {
            return;
        }
        button.setEnabled(enabled);
    }

    private WindowPopupMenu createPopup(ChartToolbarItem activator) {
        // Configure-only actions get a popup with just the configure entry; other items also get
        // their own item actions.
        if (activator.getAction().isConfigureOnly()) {
            return new ToolbarPopup(configureAction);
        }
        return new ToolbarPopup(new ToolbarItemActions(this, activator), configureAction);
    }

    public void dispose() {
        // Removes the listener added in the constructor, then destroys actions, selectors and
        // buttons and empties both maps.
        getClient().getFontSettings().removeListener(FontType.CHART, fontListener);
        configureAction.destroy();
        filterSelector.destroy();
        selector.destroy();
        for (ToolbarButton button : actionButtons.values()) {
            button.destroy();
        }
        actionButtons.clear();
        buttonItems.clear();
    }

    @Override
    public void onChanged() {
    }

    @Override
    public boolean addAt(int index, Object object) {
        // Always reports success, whatever the superclass did, and then marks the item of a
        // tracked button enabled.
        super.addAt(index, object);
        updateItem(object);
        return true;
    }

    @Override
    public boolean addObject(Object object) {
        super.addObject(object);
        updateItem(object);
        if (object instanceof ToolbarButton) {
            // Only the overflow more button gets the Classic theme and the filterSelector
            // registration, and only when its view exists.
            if (object == getOverflow().getMoreButton()) {
                ThemeAware view = (ThemeAware) ((ToolbarButton) object).getView();
                if (view != null) {
                    view.setThemeKey("Classic");
                    getClient().getToolbars().getButtonThemes().register(view, filterSelector);
                }
            }
        }
        return true;
    }

    private void addActions(ChartActionContext context) {
        for (ChartAction actionId : ChartActions.ALL) {
            // Unsupported actions and separators get no button; separators are added directly by
            // addItems from the configuration.
            if (!ChartActions.isSupported(actionId)) {
                continue;
            }
            if (actionId.isSeparator()) {
                continue;
            }
            // createButton may return null; such an action then has no entry, and addItems skips
            // its items.
            ToolbarButton button = actionId.createButton(context);
            if (button != null) {
                actionButtons.put(actionId, button);
            }
        }
    }

    private void addItems() {
        // A null item list leaves the bar empty after reload has removed the old items.
        ArChartToolbarItem items = chart.getConfig().getToolbarItems();
        if (items == null) {
            return;
        }
        // Items are handled in configured order, so the bar follows the configuration.
        for (ChartActionHolder activator : items) {
            ChartToolbarItem item = (ChartToolbarItem) activator;
            if (item.getAction().isSeparator()) {
                // Hidden separators are skipped entirely.
                if (item.isShown()) {
                    addSeparator();
                }
                continue;
            }
            ToolbarButton button = actionButtons.get(item.getAction());
            if (button == null) {
                continue;
            }
            // True when this item object already owns the button from an earlier reload.
            boolean owner = buttonItems.get(button) == item;
            // Hidden or unavailable items are not mapped anew; they are marked hidden with the
            // action name and not added.
            if (!item.isShown() || !getModel().isAvailable(item.getAction())) {
                button.setHiddenId(item.getAction().toString());
                continue;
            }
            // Binding happens only when another item object, or none, held the button, so repeated
            // reloads with the same items do not rebind.
            if (!owner) {
                buttonItems.put(button, item);
                bindItem(item, button);
            }
            // Clears a hidden id left from an earlier reload in which the item was hidden or
            // unavailable.
            button.setHiddenId(null);
            add(button);
        }
    }

    private void updateItem(Object object) {
        if (!(object instanceof ToolbarButton)) {
            return;
        }
        // Buttons not mapped to an item, such as the more button, are ignored.
        ChartToolbarItem item = buttonItems.get(object);
        if (item == null) {
            return;
        }
        item.setChartActionEnabled(true);
    }

    private void buildPanels() {
        // The toolbar goes in the center and a panel with the hide button on the west; the strut
        // to its east separates the button from the items.
        centerPanel = FontUtils.wrap(this, BorderLayout.CENTER);
        northPanel = FontUtils.wrap(hideButton, BorderLayout.NORTH);
        northPanel.add(Box.createHorizontalStrut(STRUT_WIDTH), BorderLayout.EAST);
        centerPanel.add(northPanel, BorderLayout.WEST);

        // Both panels start with the toolbar's background; later changes reach them through
        // setBackground.
        centerPanel.setBackground(getBackground());
        northPanel.setBackground(getBackground());
    }

    private void createHideButton() {
        hideButton = new JButton(IconResources.HIDE_TOOLBAR.getIcon());
        hideButton.setContentAreaFilled(false);
        hideButton.setToolTipText(Language.get("Hide_Toolbar"));
        hideButton.setRolloverIcon(IconResources.HIDE_TOOLBAR.getRolloverIcon());
        FontUtils.fitIcon(hideButton, hideButton.getIcon(), SwingConstants.CENTER);
        // Clicking the button runs the chart's hide-toolbar listener.
        hideButton.addActionListener(chart.getActions().getHideToolbarListener());
    }

    private boolean isAllowed(ConfigurableButton button) {
        // A missing button configuration does not block the action.
        if (button == null) {
            return true;
        }
        HotkeyAction action = button.getAction();
        SelectionContext context = getCharting().getSelection().getContext();
        // The selection filter is checked only when there is a selection context and the action is
        // a SelectionFilter; in any other case the action is allowed.
        if ((context != null) && (action instanceof SelectionFilter)) {
            return ((SelectionFilter) action).accepts(context);
        }
        return true;
    }

    private boolean canShowActions() {
        // All three must hold: the chart actions feature enabled, actions present and the chart
        // tradable.
        return getClient().isFeatureEnabled(Features.CHART_ACTIONS)
                && getCharting().hasActions()
                && getCharting().isTradable();
    }

    private boolean isBuyable(ConfigurableButton button) {
        return getCharting().canBuy()
                && isAllowed(button)
                && getCharting().isTradable();
    }

    private boolean isSellable(ConfigurableButton button) {
        return getCharting().canSell()
                && isAllowed(button)
                && getCharting().isTradable();
    }

    private void createToolBar() {
        // Zero preferred and minimum sizes keep the tool bar from requesting space on its own.
        toolBar = new JToolBar(SwingConstants.HORIZONTAL);
        toolBar.setPreferredSize(new Dimension(0, 0));
        toolBar.setMinimumSize(new Dimension(0, 0));
        toolBar.setBackground(getBackground());

        centerPanel.add(toolBar, BorderLayout.EAST);
        LayoutManager2 toolBarLayout = (LayoutManager2) toolBar.getLayout();
        // The center panel's own layout and the tool bar's layout are both handed to
        // ToolBarLayout, which replaces the center panel's layout.
        centerPanel.setLayout(new ToolBarLayout(this, (LayoutManager2) centerPanel.getLayout(), toolBarLayout));
    }

    public void refreshButtons() {
        if (toolBar == null) {
            createToolBar();
        }
        // Rebuilt from scratch on each call: the actions button first, then buy, then sell, each
        // only when its checks pass.
        toolBar.removeAll();
        int width = 2;
        // Starts null, so the first button created derives its own font and later buttons reuse
        // that font.
        Font font = null;

        if (canShowActions()) {
            JComponent csButton = createButton(ChartButtonsMgr.getActionsButton(), ChartActionContext.getActionsAction(), font, width);
            font = csButton.getFont();
            toolBar.add(csButton);
        }

        ConfigurableButton button = ChartButtonsMgr.getBuyButton();
        if (isBuyable(button)) {
            JComponent orderButton = createButton(button, ChartActionContext.getBuyAction(), font, width);
            font = orderButton.getFont();
            toolBar.add(orderButton);
        }

        button = ChartButtonsMgr.getSellButton();
        if (isSellable(button)) {
            JComponent sellButton = createButton(button, ChartActionContext.getSellAction(), font, width);
            toolBar.add(sellButton);
        }
        int maxWidth = 0;
        for (Component item : toolBar.getComponents()) {
            maxWidth = Math.max(maxWidth, item.getPreferredSize().width);
        }
        // Fonts are reapplied after the buttons are added, and the center panel is laid out again
        // for the new contents.
        updateFont();
        centerPanel.doLayout();
    }

    private JComponent createButton(ConfigurableButton csButton, HotkeyAction action, Font font, int width) {
        ConfigurablePresentation presentation = csButton.getPresentation();
        Color color = presentation.getBackground();
        // Wraps the action in an AlertMenuItem aimed at the chart's hotkey target; the button is
        // colored from the configured presentation.
        ToolBarButtonView button = new ColoredActionButton(this, new AlertMenuItem(getChart().getHotkeyTarget(), action), color);
        if (font == null) {
            // With no font passed in, the button's own font is used at size 10.
            font = button.getFont().deriveFont(10f);
        }
        button.setFont(font);
        button.setToolTipText(action.getInfo().getDescription());
        button.setBackground(color);
        button.setForeground(presentation.getForeground());
        return button;

    }

    @Override
    public JComponent getToolbarComponent() {
        return centerPanel;
    }

}
