/*
 * Hosts the activity monitor's orders, trades, positions and executions views as cards in a
 * CardLayout and shows the card matching the navigation's current content type. The constructor
 * registers a content listener on the navigation, builds one card or the full set depending on
 * whether the model's content is combined, and then selects the current card. Content change
 * events come back through accessContentChanged: display changes swap cards, saving state and
 * disabling the old card before showing and enabling the new one. Account changes go to the
 * current card only. The public getters delegate to the current card and return a fallback when
 * state is zero and no card exists.
 */
package feature.activitymonitor.ui;

import feature.activitymonitor.ActivityMonitorContent;
import feature.activitymonitor.ActivityMonitorContentType;
import feature.activitymonitor.ActivityMonitorContext;
import feature.activitymonitor.ContentChangeEvent;
import feature.activitymonitor.ContentListener;
import feature.activitymonitor.NavigationContext;

import java.awt.CardLayout;
import java.awt.Font;
import java.awt.event.FocusEvent;
import java.awt.event.WindowEvent;

import javax.swing.JPanel;

import jclient.ClientApp;
import jclient.Contract2;
import jclient.CustomTable;
import jclient.RowItem;

import jcolumn.Columns;

import pelbetec.HotkeyMgr;
import pelbetec.selection.SelectionAware;
import pelbetec.selection.SelectionCallback;

import jutils.UiColors;

import trader.action.ActionList;
import trader.action.ActionProvider;
import trader.common.ButtonConfig;

@SuppressWarnings({"serial","rawtypes"})
public class ActivityMonitorPanel2 extends JPanel implements SelectionAware, ActionProvider {

    // Supplies the model every card is built from and the navigation whose current context picks
    // the visible card.
    private final ActivityMonitorContext context;
    // Context of the card now shown; it is null until onNavigationContextChanged first runs, which
    // the constructor calls on every path, so the getters below depend on construction having
    // completed.
    private NavigationContext currentContent;
    private final CardLayout cardLayout = new CardLayout();
    // Card fields stay null for types that were never built, and getPanelFor returns them as they
    // are, so null means no card.
    private ActivityMonitorPanel firstPanel;
    private ActivityMonitorPanel thirdPanel;
    private ActivityMonitorPanel fourthPanel;
    private ActivityMonitorPanel secondPanel;
    private final ContentListener contentListener = new ContentChangeListener(this);

    public ActivityMonitorBase getMonitorPanel() {
        return getCurrentPanel().getMonitor();
    }

    private static ClientApp getClientContext() {
        return ClientApp.getInstance();
    }

    public ActivityMonitorPanel2(ActivityMonitorContext context) {
        this.context = context;
        this.context.getNavigation().addListener(contentListener);
        setLayout(cardLayout);

        setBackground(UiColors.background);
        ActivityMonitorContent content = this.context.getModel().getContent();
        // With state zero, single-type content builds just its card and selects it at once, while
        // combined content builds all four cards and selects through the final call.
        if (ActivityMonitorPanel.state==0) {
            if (!content.isCombined()) {
                addPanelForType(content.getType());
                onNavigationContextChanged();
                return;
            }
            addAllPanels();
        }
        if (ActivityMonitorPanel.state!=0) {
            addPanelForType(content.getType());
        }
        onNavigationContextChanged();
    }

    // Creates and adds the card for one type, using its title as the CardLayout key that showPanel
    // later passes to show. With state zero, TRADES adds only the trades card, while EXECUTIONS
    // breaks out of the switch into the shared code below that adds the executions card; any other
    // type adds nothing.
    private void addPanelForType(ActivityMonitorContentType type) {
        if (ActivityMonitorPanel.state==0) {
            switch (type) {
            case ORDERS:
                firstPanel = new OrdersPanel(this.context.getModel());
                add(firstPanel, firstPanel.getTitle());
                return;

            case TRADES:
                secondPanel = new TradesPanel(this.context.getModel());
                add(secondPanel, secondPanel.getTitle());
                return;
            case POSITIONS:
                thirdPanel = new PositionsPanel(this.context.getModel());
                add(thirdPanel, thirdPanel.getTitle());
                return;
            case EXECUTIONS:
                break;
            default:
                return;
            }
        } else {
            secondPanel = new TradesPanel(this.context.getModel());
            add(secondPanel, secondPanel.getTitle());
            thirdPanel = new PositionsPanel(this.context.getModel());
            add(thirdPanel, thirdPanel.getTitle());
        }
        fourthPanel = new ExecutionsPanel(this.context.getModel());
        add(fourthPanel, fourthPanel.getTitle());
    }

    // All four cards are created before any is added; CardLayout displays the first card added,
    // the orders one, until showPanel picks another.
    private void addAllPanels() {
        firstPanel = new OrdersPanel(this.context.getModel());
        fourthPanel = new ExecutionsPanel(this.context.getModel());
        secondPanel = new TradesPanel(this.context.getModel());
        thirdPanel = new PositionsPanel(this.context.getModel());

        add(firstPanel, firstPanel.getTitle());
        add(thirdPanel, thirdPanel.getTitle());
        add(fourthPanel, fourthPanel.getTitle());
        add(secondPanel, secondPanel.getTitle());
    }

    // With state zero, a DISPLAY event reselects the card and returns, an ACCOUNT event tells the
    // current card about the account change, and every other kind is ignored.
    private void onContentChanged(ContentChangeEvent event) {
        if (ActivityMonitorPanel.state==0) {
            switch (event.getKind()) {
            case DISPLAY:
                onNavigationContextChanged();
                if (ActivityMonitorPanel.state==0) {
                    return;
                }
            case ACCOUNT:
                break;
            default:
                return;
            }
        }
        onAccountChanged();
    }

    // The navigation's current context is read before currentContent is touched, because the
    // outgoing card has to be looked up by the old type.
    private void onNavigationContextChanged() {
        NavigationContext nav_context = this.context.getNavigation().getCurrent();
        ActivityMonitorPanel ctx = null;
        if (ActivityMonitorPanel.state!=0) {
            getPanelFor(currentContent.getType());
            return;
        }
        // Skipped on the first call, when nothing is shown yet; otherwise the outgoing card saves
        // its state and is disabled before the switch.
        if (this.currentContent != null) {
            ctx = getPanelFor(currentContent.getType());
            if (ctx != null) {
                ctx.saveState();
                ctx.setPanelEnabled(false);
            }
        }
        // If the new type has no card, currentContent still changes but nothing is shown, and the
        // delegating calls afterwards take their no-card fallbacks.
        currentContent = nav_context;
        ctx = getPanelFor(currentContent.getType());
        if (ctx != null) {
            showPanel(ctx);
            ctx.setPanelEnabled(true);
        }
        // The context is refreshed after every switch, even when no card was found.
        this.context.refresh();
    }

    // Forwards the account change only to the card for the current type, not to hidden cards.
    private void onAccountChanged() {
        ActivityMonitorPanel ctx = getPanelFor(currentContent.getType());
        if (ActivityMonitorPanel.state!=0 || ctx != null) {
            ctx.onAccountChanged();
        }
    }

    // Maps a content type to its card field; returns null for a type whose card was not built and
    // for any type outside the four cases.
    public ActivityMonitorPanel getPanelFor(ActivityMonitorContentType type) {
        switch (type) {
        case ORDERS:
            return firstPanel;
        case TRADES:
            return secondPanel;
        case POSITIONS:
            return thirdPanel;
        case EXECUTIONS:
            return fourthPanel;
        default:
            return null;
        }
    }

    private void showPanel(ActivityMonitorPanel panel) {
        // CardLayout keeps only the shown card visible, so a visible panel is already current and
        // show is skipped.
        if (!panel.isVisible()) {
            cardLayout.show(this, panel.getTitle());
        }
    }

    private ActivityMonitorPanel getCurrentPanel() {
        return getPanelFor(currentContent.getType());
    }

    // Destroys every card that was built, visible or not, in the order orders, positions,
    // executions, trades; the null checks skip cards that were never created.
    public void releaseAll() {
        if (ActivityMonitorPanel.state!=0 || this.firstPanel != null) {
            firstPanel.destroy();
        }
        if (ActivityMonitorPanel.state==0 && this.thirdPanel != null) {
            thirdPanel.destroy();
        }
        if (ActivityMonitorPanel.state==0 && this.fourthPanel != null) {
            fourthPanel.destroy();
        }
        if (ActivityMonitorPanel.state==0 && this.secondPanel != null) {
            secondPanel.destroy();
        }
    }

    @Override
    public SelectionCallback getSelectionProvider() {
        // Without a current card, the NONE callback is returned instead of wrapping null.
        if (ActivityMonitorPanel.state==0 && getCurrentPanel() == null)
            return SelectionCallback.NONE;
        return new SelectionCallback(getCurrentPanel());
    }

    public void setActive(boolean active) {
        // Like the delegates below, this forwards only to the current card; with state zero and no
        // card the call does nothing.
        if (ActivityMonitorPanel.state!=0 || getCurrentPanel() != null) {
            getCurrentPanel().setActive(active);
        }
    }

    public void setPanelFont(Font font) {
        if (ActivityMonitorPanel.state!=0 || getCurrentPanel() != null) {
            getCurrentPanel().setPanelFont(font);
        }
    }

    public void setPanelEnabled(boolean isEnabled) {
        if (ActivityMonitorPanel.state!=0 || getCurrentPanel() != null) {
            getCurrentPanel().setPanelEnabled(isEnabled);
        }
    }

    public boolean dispatchAction(Contract2 contract) {
        if (ActivityMonitorPanel.state!=0 || getCurrentPanel() != null)
            return getCurrentPanel().dispatchAction(contract);
        return false;
    }

    // Returns the current card's inner component panel, or null when state is zero and there is no
    // card.
    public JPanel getComponentPanel() {
        ActivityMonitorPanel panel = getCurrentPanel();
        if (ActivityMonitorPanel.state!=0)
            return panel;
        if (panel != null)
            return getCurrentPanel().getComponentPanel();
        return null;
    }

    public String getPanelName() {
        if (ActivityMonitorPanel.state!=0 || getCurrentPanel() != null)
            return getCurrentPanel().getPanelName();
        return null;
    }

    public ButtonConfig getSettings() {
        if (ActivityMonitorPanel.state!=0 || getCurrentPanel() != null)
            return getCurrentPanel().getSettings();
        return null;
    }

    public String getPanelId() {
        if (ActivityMonitorPanel.state!=0 || getCurrentPanel() != null)
            return getCurrentPanel().getPanelId();
        return null;
    }

    // Asks the current card to build a fresh Columns; with no card an empty Columns is returned
    // instead of null.
    public Columns getColumns() {
        if (ActivityMonitorPanel.state!=0 || getCurrentPanel() != null)
            return getCurrentPanel().createColumns();
        return new Columns();
    }

    // Falls back to the desktop-wide hotkey manager of the running client when no card exists.
    public HotkeyMgr getHotkeys() {
        if (ActivityMonitorPanel.state!=0 || getCurrentPanel() != null)
            return getCurrentPanel().getHotkeyMgr();
        return getClientContext().getController().getFrame().getDesktop().getHotkeyMgr();
    }

    public CustomTable getTable() {
        // With state zero the card's table must also be a CustomTable, which the cast below
        // requires; otherwise null is returned.
        if (ActivityMonitorPanel.state!=0 || getCurrentPanel() != null && getCurrentPanel().getTable() instanceof CustomTable)
            return (CustomTable) getCurrentPanel().getTable();
        return null;
    }

    public RowItem[] getSelectedRecords() {
        if (ActivityMonitorPanel.state!=0 || getCurrentPanel() != null)
            return getCurrentPanel().getSelectedRecords();
        return null;
    }

    public void onWindowEvent(WindowEvent event) {
        if (ActivityMonitorPanel.state!=0 || getCurrentPanel() != null) {
            getCurrentPanel().onWindowEvent(event);
        }
    }

    public void onFocusEvent(FocusEvent event) {
        if (ActivityMonitorPanel.state!=0 || getCurrentPanel() != null) {
            getCurrentPanel().onFocusEvent(event);
        }
    }

    // Suspends every built card, not just the visible one, in the same order as releaseAll;
    // resumeAll mirrors this.
    public void suspendAll() {
        if (ActivityMonitorPanel.state!=0 || firstPanel != null)
            firstPanel.suspend();
        if (ActivityMonitorPanel.state==0 && thirdPanel != null)
            thirdPanel.suspend();
        if (ActivityMonitorPanel.state==0 && fourthPanel != null)
            fourthPanel.suspend();
        if (ActivityMonitorPanel.state==0 && secondPanel != null)
            secondPanel.suspend();
    }

    public void resumeAll() {
        if (ActivityMonitorPanel.state!=0 || firstPanel != null)
            firstPanel.resume();
        if (ActivityMonitorPanel.state==0 && thirdPanel != null)
            thirdPanel.resume();
        if (ActivityMonitorPanel.state==0 && fourthPanel != null)
            fourthPanel.resume();
        if (ActivityMonitorPanel.state==0 && secondPanel != null)
            secondPanel.resume();
    }

    // Returns null when there is no card for the current type.
    @Override
    public ActionList getActions() {
        if (ActivityMonitorPanel.state!=0 || getCurrentPanel() != null)
            return getCurrentPanel().getActions();
        return null;
    }

    // Static package-level entry to the private onContentChanged, so other classes in this package
    // can deliver content events.
    static void accessContentChanged(ActivityMonitorPanel2 panel, ContentChangeEvent event) {
        panel.onContentChanged(event);
    }
}
