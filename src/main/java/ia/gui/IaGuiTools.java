/*
 * Implements GuiToolsIf on top of the client application: settings are read through the ClientApp
 * singleton, build data comes from Result, and the factory methods build styled Swing widgets.
 * Each of the three toolbar-button factories wraps its input in a ToolbarMenuButton, sets the
 * tooltip and shrinks the font through applySmallFont. Helper objects such as MenuItemEntry,
 * ProblemReportDialog and ZoomRefreshListener receive this instance as their owner.
 */
package ia.gui;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.plaf.TabbedPaneUI;

import feature.error.ErrorReportDialog;

import jclient.ApplicationMode;
import jclient.ClientApp;
import jclient.page.PageToolbarAction;

import jfix.Result;

import belvalio.ToolbarSetting;

import jtoolbar.JtsToolbar;
import jtoolbar.MenuEntry;
import jtoolbar.ToolbarMenuButton;

import veldaren.GraphicTabPaneUI;
import veldaren.plaf.JtsRoundedButtonUI;

import calvarel.ia.GuiToolsIf;

import trader.tab.TickerType;

public class IaGuiTools implements GuiToolsIf {

    /**
     * Set by reportProblem and set back to null when that ProblemReportDialog is disposed.
     */
    ErrorReportDialog problemDialog = null;

    @Override
    public boolean isDarkPallet() { return ClientApp.getInstance().getSettings().isDarkPallet(); }

    @Override
    public String colorPalletName() { return ClientApp.getInstance().getSettings().getColorPalletName(); }

    @Override
    public String getBuildNo() { return Result.buildNo(); }

    @Override
    public boolean isNightlyBuild() { return Result.isNightlyBuild(); }

    @Override
    public void reportProblem() {
        // Each call creates a new dialog, parented to the main frame, and replaces any earlier
        // reference.
        problemDialog = new ProblemReportDialog(this, ClientApp.getInstance().getMainFrame());
        problemDialog.setVisible(true);
    }

    @Override
    public TabbedPaneUI createCustomBackgroundTabbedPaneUI() {
        // Any non-null USE_SPECIFIED_TAB_COLOR client property on the tab pane makes each tab use
        // its own getForegroundAt colour instead of the style's colour.
        return new GraphicTabPaneUI(GraphicTabPaneUI.DEFAULT_STYLE) {
            @Override
            protected Color getTabForeground(int tabIndex) {
                if (tabPane.getClientProperty("USE_SPECIFIED_TAB_COLOR") != null) {
                    return tabPane.getForegroundAt(tabIndex);
                } else {
                    return super.getTabForeground(tabIndex);
                }
            }
        };
    }

    @Override
    public JPanel createButtonLikePopupMenu(String name, String tooltip, JMenuItem ... items) {
        // Each menu item is wrapped in a MenuItemEntry at the same index; zero items give an empty
        // array.
        MenuEntry[] toolbarItems = new MenuEntry[items.length];
        for (int i = 0; i < items.length; i++) {
            JMenuItem item = items[i];
            MenuEntry entry = new MenuItemEntry(this, item);
            toolbarItems[i] = entry;
        }

        // Unlike the two factories below, this button gets the entries array,
        // PageToolbarAction.NONE and no toolbar.
        ToolbarMenuButton button =
                new ToolbarMenuButton(null, name, null, toolbarItems, PageToolbarAction.NONE, 2, null);
        button.setToolTipText(tooltip);
        applySmallFont(button);
        return button;
    }

    @Override
    public JPanel createActionMenuButton(String name, String tooltip, ActionListener callback) {
        // The callback is wrapped with ApplicationMode.UNKNOWN and passed as the button's action,
        // with no menu entries.
        ActionMenuListener listener = new ActionMenuListener(this, ApplicationMode.UNKNOWN, callback);
        ClientApp clientApp = ClientApp.getInstance();
        ToolbarSetting toolbarSetting = clientApp.getSettings().getToolbarSetting();
        JtsToolbar toolbar = new JtsToolbar(toolbarSetting, true);

        ToolbarMenuButton button =
                new ToolbarMenuButton(new TickerType(clientApp), name, null, null, listener, 2, toolbar);
        button.setToolTipText(tooltip);
        applySmallFont(button);
        return button;
    }

    @Override
    public JPanel createZoomActionMenuButton(String name, String tooltip, ActionListener callback) {
        // The refresh listener is attached only after the button exists, because
        // ZoomRefreshListener takes the button as an argument; the caption is also taken from the
        // action.
        ZoomToolbarAction action = new ZoomToolbarAction(callback);
        ClientApp clientApp = ClientApp.getInstance();
        ToolbarSetting toolbarSetting = clientApp.getSettings().getToolbarSetting();
        JtsToolbar toolbar = new JtsToolbar(toolbarSetting, true);

        ToolbarMenuButton button =
                new ToolbarMenuButton(new TickerType(clientApp), name, null, null, action, 2, toolbar);
        button.setToolTipText(tooltip);
        button.setCaption(action.getCaption());
        applySmallFont(button);
        action.setRefreshListener(new ZoomRefreshListener(this, button));
        return button;
    }

    @Override
    public void applyLabelLikeUI(JButton button) {
        button.setUI(new LabelLikeButtonUI());
        button.putClientProperty("CUSTOM_COLOR_KEY", Boolean.TRUE);
    }

    /**
     * deriveFont keeps the current family and style and changes only the size, to 10 points.
     */
    private void applySmallFont(JComponent component) {
        Font font = component.getFont();
        component.setFont(font.deriveFont(10f));
    }

    /**
     * A rounded-button UI that paints nothing behind the button until the mouse is over it, is
     * non-focusable and keeps only side padding in its border.
     */
    private static class LabelLikeButtonUI extends JtsRoundedButtonUI {
        // background is only painted while the mouse is over the button
        @Override
        protected void paintButtonBackground(AbstractButton b, Graphics2D g2, Color color) {
            ButtonModel model = b.getModel();
            if (model != null && model.isRollover()) {
                super.paintButtonBackground(b, g2, color);
            }
        }

        @Override
        public void installUI(JComponent c) {
            super.installUI(c);
            AbstractButton b = (AbstractButton) c;
            // Content filling is on while opacity is off, so when no rollover background is
            // painted the parent shows through.
            b.setContentAreaFilled(true);
            c.setOpaque(false);
            c.setFocusable(false);
        }

        @Override
        protected Border createBorder() {
            Border cornerBorder = super.createBorder();
            // Only the left and right insets of the rounded border survive; for example, insets
            // 3,6,3,6 become 0,6,0,6.
            Insets insets = cornerBorder.getBorderInsets(null);
            return BorderFactory.createEmptyBorder(0, insets.left, 0, insets.right);
        }
    }
}
