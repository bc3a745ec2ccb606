/*
 * Base class for commands run from hotkeys and menus, holding a name, a module and a required
 * mode. Running goes through a chain: perform calls execute, which calls takeAction, which calls
 * launch, and launch throws unless overridden; performWithEvent rejoins the chain at perform. The
 * dispatch helpers first resolve a hotkey target for the source component, throwing
 * HotkeyException when there is none. They then gather the selected states and hand them, with a
 * window group, to a handler or operation. All lookups walk from the component up its parents,
 * crossing from a popup menu to its invoker.
 */
package pelbetec;

import java.awt.Component;
import java.awt.Window;
import java.io.Serializable;
import java.util.EventObject;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import feature.group.GroupWindow;

import jclient.ActiveOrderFilter;
import jclient.ApplicationMode;
import jclient.ClientApp;

import ji18n.Language;

import belvalio.WindowGroup;

import pelbetec.selection.SelectionAware;
import pelbetec.selection.SelectionCallback;
import pelbetec.selection.SelectionGroup;
import pelbetec.selection.SelectionList;
import pelbetec.selection.SelectionOperation;
import pelbetec.selection.SelectionSource;
import pelbetec.selection.SelectionState;

import trader.action.AlertMenuItem;
import trader.common.hotkey.HotkeyHandler;
import trader.common.hotkey.HotkeyTarget;
import trader.common.hotkey.OrderHandler;

/**
 * Base of every hotkey and menu command. An action has a name (a label key), the module it belongs
 * to and the application mode it needs. It runs against the window or component it was invoked
 * from: perform finds the hotkey handler, the selection and the window group of that component.
 */
public class HotkeyAction implements Serializable {
    private static final long serialVersionUID = 1L;

    /** Switches read by the actions and their handlers; all off unless set. */
    public static boolean altFlow;
    /**
     * Like altFlow, these are static, so a value set by one action is seen by every action in the
     * process.
     */
    public static boolean flag;
    public static boolean gate;

    /**
     * May be null; getName then falls back to the class's simple name, which also becomes the
     * lookup key and the translated title.
     */
    private final Object m_name;
    /**
     * Null when built through the (name, modes) constructor or with nameIsModule false.
     */
    private final Object m_module;
    private final ApplicationMode m_modes;

    /**
     * @param name label key or tag that names the action
     * @param module label key or tag of the module the action belongs to
     * @param modes application mode the action needs
     */
    public HotkeyAction(Object name, Object module, ApplicationMode modes) {
        m_name = name;
        m_module = module;
        m_modes = modes;
    }

    /**
     * @param nameIsModule true when the name also names the module, as (name, name, modes) does
     */
    public HotkeyAction(Object name, boolean nameIsModule, ApplicationMode modes) {
        // For example, (EXPORT_FILE, true, mode) is the same as (EXPORT_FILE, EXPORT_FILE, mode),
        // while false leaves the module null.
        this(name, nameIsModule ? name : null, modes);
    }

    public HotkeyAction(Object name, ApplicationMode modes) {
        this(name, null, modes);
    }

    /** @return the key the action is stored and looked up under */
    public String getName() {
        // String.valueOf turns a label key or tag into a string, so the name is whatever that
        // object's toString gives.
        return m_name == null ? getClass().getSimpleName() : String.valueOf(m_name);
    }

    public Object getModule() {
        return m_module;
    }

    public ApplicationMode getModes() {
        return m_modes;
    }

    /** @return the text shown for the action: the translation of its name */
    public String getTitle() {
        // The title is looked up on every call, so it follows the name; getDisplayName and
        // getDescription both return it unless overridden.
        return Language.getText(getName());
    }

    /** @return the text shown in hotkey lists; the title unless a subclass says otherwise */
    public String getDisplayName() {
        return getTitle();
    }

    public String getDescription() {
        return getTitle();
    }

    /** @return what describes the action (name, title, description): the action itself */
    public HotkeyAction getInfo() {
        return this;
    }

    /**
     * @return the selector icon of the action; null when the action has none. Subclasses return
     * their feature.selector icon type.
     */
    public Object getSelector() {
        return null;
    }

    /** @return the class of the window the action opens; null for an action that opens none */
    public Class<? extends Window> getWindowClass() {
        return null;
    }

    /** @return true when the feature the action opens is available to the user */
    public boolean isFeatureAvailable() {
        return true;
    }

    /** @return true when the action does not depend on the selection */
    public boolean isAlwaysEnabled() {
        return false;
    }

    /** @return true when holding the hotkey down repeats the action */
    public boolean isRepeatable() {
        return false;
    }

    // Running the action. Subclasses override one of perform, execute, takeAction or launch; each
    // passes on to the next, so whichever one is overridden runs.

    public void perform(ClientApp app, Component source) throws HotkeyException {
        // A subclass that overrides only launch is still reached from perform, through execute and
        // takeAction.
        execute(app, source);
    }

    public void execute(ClientApp app, Component source) throws HotkeyException {
        takeAction(app, source);
    }

    public void takeAction(ClientApp app, Component source) throws HotkeyException {
        launch(app, source);
    }

    public void launch(ClientApp app, Component source) throws HotkeyException {
        // Reached only when none of the four chained methods is overridden, so a bare HotkeyAction
        // always fails when run.
        throw new HotkeyException("action [" + getName() + "] has nothing to run");
    }

    /** Runs the task for the component on the event thread: at once when already on it, else later. */
    public void execute(Component c, Runnable task) {
        // On the event thread the task runs before this returns; from another thread it is queued
        // and this returns at once. The component argument is not used.
        if (SwingUtilities.isEventDispatchThread()) {
            task.run();
        } else {
            SwingUtilities.invokeLater(task);
        }
    }

    /** Runs the action for an input event; the event source is the component acted on. */
    public void performWithEvent(ClientApp app, Component source, EventObject event) throws HotkeyException {
        // The event is dropped by default: takeActionWithEvent calls perform, so an action that
        // ignores events behaves the same from key, mouse or menu.
        takeActionWithEvent(app, source, event);
    }

    public void takeActionWithEvent(ClientApp app, Component source, EventObject event) throws HotkeyException {
        perform(app, source);
    }

    // Running handlers against the selection of a component.

    /**
     * Hands the selection of the component, with its window group, to the handler together with
     * the hotkey target of the component.
     */
    protected void dispatch(Component c, SelectionHotkeyHandler handler) throws HotkeyException {
        // The target is resolved first, so a component without one throws before any selection is
        // read.
        HotkeyTarget target = requireHotkeyTarget(c);
        // The states are paired with a window group built for this call; an empty selection still
        // reaches the handler.
        handler.applyToSelection(target, new SelectionList(lookupSelectionState(c), getSelectionGroup(c)));
    }

    protected void applyHandler(Component c, SelectionHotkeyHandler handler) throws HotkeyException {
        dispatch(c, handler);
    }

    protected void applySelectionHandler(Component c, SelectionHotkeyHandler handler) throws HotkeyException {
        dispatch(c, handler);
    }

    /** Hands all the states selected in the component to the handler at once. */
    protected void dispatchAll(Component c, KeyArrayHotkeyHandler handler) throws HotkeyException {
        // Unlike dispatch, no window group is built; the handler gets the raw state array, which
        // is empty rather than null when no selection source is found.
        handler.applyToAll(requireHotkeyTarget(c), lookupSelectionState(c));
    }

    /** Hands every selected order that passes the filter to the handler, one by one. */
    protected void applyToOrders(Component c, OrderHotkeyHandler handler, ActiveOrderFilter filter) throws HotkeyException {
        // Target and group are resolved once and shared by every order handed on.
        HotkeyTarget target = requireHotkeyTarget(c);
        SelectionGroup group = getSelectionGroup(c);
        for (SelectionState state : lookupSelectionState(c)) {
            // States without an order are skipped; a null filter passes every order, which is how
            // runWithHotkeyHandler reaches all of them.
            if (state.hasOrder() && (filter == null || filter.accept(state.getOrder()))) {
                handler.applyToItem(target, state.getOrder(), group);
            }
        }
    }

    /** Hands every selected order to the handler. */
    protected void runWithHotkeyHandler(Component c, OrderHotkeyHandler handler) throws HotkeyException {
        applyToOrders(c, handler, null);
    }

    /** Runs the operation once for each selected state. */
    protected void runOperation(Component c, SelectionOperation operation) throws HotkeyException {
        // The target is required even when nothing is selected, so an empty selection in a
        // component without a target still throws.
        HotkeyTarget target = requireHotkeyTarget(c);
        for (SelectionState state : lookupSelectionState(c)) {
            operation.execute(target, state);
        }
    }

    /** Offers the component to the rules in turn; the first rule that takes it ends the search. */
    protected void applyToComponent(Component c, TicketRule[] rules) {
        // The array order decides which rule wins; when no rule takes the component, nothing
        // happens and nothing is reported.
        for (TicketRule rule : rules) {
            if (rule.apply(c)) {
                return;
            }
        }
    }

    /** @return the states selected in the component, or none when it has no selection source */
    protected static SelectionState[] lookupSelectionState(Component c) {
        SelectionCallback callback = findSelectionCallback(c);
        // A missing callback gives an empty array, not null, so callers can loop over the result
        // directly.
        return callback == null ? new SelectionState[0] : callback.getSelections();
    }

    protected static SelectionState[] getSelectionStates(Component c) {
        return lookupSelectionState(c);
    }

    /** @return true when the selection holds at least one non-empty state */
    protected boolean supportsSelection(SelectionState[] states) {
        // Null entries are skipped. For example, {null, an empty state} gives false, while any one
        // non-empty state gives true.
        if (states == null) {
            return false;
        }
        for (SelectionState state : states) {
            if (state != null && !state.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /**
     * @return the hotkey target of the component: the one its target source hands out, else its
     * hotkey handler
     */
    protected static HotkeyTarget findHotkeyTarget(Component c) {
        // A target source that exists but hands out null falls through to the hotkey handler,
        // which is itself a hotkey target.
        HotkeyTargetSource source = findTargetSource(c);
        if (source != null && source.getHotkeyTarget() != null) {
            return source.getHotkeyTarget();
        }
        return findHotkeyHandler(c);
    }

    private static HotkeyTarget requireHotkeyTarget(Component c) throws HotkeyException {
        // Every dispatch helper goes through here, so the message names the component the lookup
        // started from.
        HotkeyTarget target = findHotkeyTarget(c);
        if (target == null) {
            throw new HotkeyException("can't find hotkey handler for [" + c + "]");
        }
        return target;
    }

    /**
     * @return the hotkey handler of the nearest component holding c that has one, or the target
     * of its target source when that is a hotkey handler; null when there is neither
     */
    public static HotkeyHandler findHotkeyHandler(Component c) {
        // This is the HotkeyTarget of this package, not the imported trader.common.hotkey type. A
        // match here is final, so a null handler from it is returned without trying the target
        // source.
        pelbetec.HotkeyTarget owner = findAncestor(pelbetec.HotkeyTarget.class, c);
        if (owner != null) {
            return owner.getHotkeyHandler();
        }
        HotkeyTargetSource source = findTargetSource(c);
        // Only a target source whose target is itself a HotkeyHandler counts; any other target
        // gives null.
        return source != null && source.getHotkeyTarget() instanceof HotkeyHandler
                ? (HotkeyHandler) source.getHotkeyTarget() : null;
    }

    protected HotkeyHandler getHotkeyHandler(Component c) {
        return findHotkeyHandler(c);
    }

    /**
     * @return the selection callback of the nearest selection-aware component holding c; a plain
     * selection source gets a callback of its own; null when there is neither
     */
    public static SelectionCallback findSelectionCallback(Component c) {
        // A selection-aware holder wins over a selection source higher up; the source case builds
        // a new callback on each call.
        SelectionAware aware = findAncestor(SelectionAware.class, c);
        if (aware != null) {
            return aware.getSelectionProvider();
        }
        SelectionSource source = findAncestor(SelectionSource.class, c);
        return source == null ? null : new SelectionCallback(source);
    }

    protected SelectionCallback getSelectionCallback(Component c) {
        return findSelectionCallback(c);
    }

    /** @return the window holding the component, or the component itself when it is a window */
    protected static Window getParentWindow(Component c) {
        // SwingUtilities gives null for a component that is not inside a window, so the result may
        // be null.
        return c instanceof Window ? (Window) c : SwingUtilities.getWindowAncestor(c);
    }

    /** @return the nearest holder of the component that is of the given class, or null */
    protected Object findLocator(Class<?> type, Component c) {
        return findAncestor(type, c);
    }

    // Lookups used by windows and menus.

    /**
     * @return the component itself or its nearest parent that is of the given class; a popup menu
     * leads on to the component that invoked it
     */
    public static <T> T findAncestor(Class<T> type, Component c) {
        // The start component is tested first, so a component of the given type finds itself; a
        // null component gives null without looping.
        for (Component p = c; p != null; p = parentOf(p)) {
            if (type.isInstance(p)) {
                return type.cast(p);
            }
        }
        return null;
    }

    /** Like findAncestor, for any object: a non-component matches only itself. */
    public static <T> T findAction(Class<T> type, Object o) {
        // An object that is not a component is not walked; it matches only when it is itself of
        // the type.
        if (o instanceof Component) {
            return findAncestor(type, (Component) o);
        }
        return type.isInstance(o) ? type.cast(o) : null;
    }

    private static Component parentOf(Component c) {
        // Following the invoker lets a command chosen from a context menu reach the table or
        // window that opened the menu, which is not the menu's Swing parent. A popup with no
        // invoker falls back to its parent.
        if (c instanceof JPopupMenu && ((JPopupMenu) c).getInvoker() != null) {
            return ((JPopupMenu) c).getInvoker();
        }
        return c.getParent();
    }

    public static HotkeyTargetSource findTargetSource(Component c) {
        return findAncestor(HotkeyTargetSource.class, c);
    }

    /** @return the hotkey handler of the component; see findHotkeyHandler */
    public static HotkeyHandler forComponent(Component c) {
        return findHotkeyHandler(c);
    }

    /** @return the nearest order handler holding the component, or null */
    public static OrderHandler orderHandler(Component c) {
        return findAncestor(OrderHandler.class, c);
    }

    /**
     * @return the window group of the window holding the object, with that window as the origin;
     * an object that is not a component gets the selected window group
     */
    public static SelectionGroup getSelectionGroup(Object o) {
        // Each call builds a new SelectionGroup, so changes to one group are not seen through
        // another.
        if (!(o instanceof Component)) {
            return new SelectionGroup(WindowGroup.getSelected());
        }
        Component c = (Component) o;
        SelectionGroup group = new SelectionGroup(WindowGroup.fromComponent(c));
        // The original window is the nearest GroupWindow holding the component, and null when
        // there is none.
        group.setOriginalWindow(findAncestor(GroupWindow.class, c));
        return group;
    }

    public static SelectionGroup getSelection(Object o) {
        return getSelectionGroup(o);
    }

    /**
     * @return a menu item that runs this action, showing the key the hotkey manager binds to
     * actions of its class
     */
    public JMenuItem createMenuItem(HotkeyMgr mgr) {
        // Both overloads wrap this action in an AlertMenuItem and return the item it builds.
        return new AlertMenuItem(mgr, this).createMenuItem();
    }

    /** @return a menu item that runs this action labelled with the label's text; the key shown only when showHotkey */
    public JMenuItem createMenuItem(HotkeyMgr mgr, trader.common.tag.ActionGroup label, boolean showHotkey) {
        return new AlertMenuItem(mgr, this, label, showHotkey).createMenuItem();
    }

    public static ClientApp getClientApp() {
        // getClientApp, getApp, getClient and app all return the same ClientApp.getInstance()
        // value.
        return ClientApp.getInstance();
    }

    public static ClientApp getApp() {
        return ClientApp.getInstance();
    }

    protected static ClientApp getClient() {
        return ClientApp.getInstance();
    }

    /** @return the settings of the session */
    protected static belvalio.Settings getSettings() {
        return ClientApp.getSettings();
    }

    static ClientApp app() {
        return ClientApp.getInstance();
    }

    @Override
    public String toString() {
        // Same as getName, so an action with a null name prints as its class's simple name.
        return getName();
    }
}
