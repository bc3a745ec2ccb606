/*
 * Holds the hotkey list of one scope and fills it. init stores the settings and clears the list.
 * It then calls ten hooks in a fixed order, ending with repairHotkeys on the running ClientApp, so
 * rerunning init rebuilds the list rather than appending to it. Subclasses add hotkeys from the
 * hooks through addHotkey or the bind helpers. These build each action reflectively and pass the
 * hotkey through canRegisterHotkey for the manager's scope.
 */
package pelbetec;

import java.util.ArrayList;
import java.util.List;

import jclient.ClientApp;

import pelbetec.selection.Context;

/**
 * Holds the hotkeys of one window kind (its scope). init fills the list: it clears it and runs the
 * hooks below in order; a subclass overrides the hooks it needs and adds its hotkeys there.
 */
public class HotkeyMgr {
    private Object m_scope;
    private Object m_settings;
    /**
     * This is the live list: getHotkeys hands out this same list, so the key dispatcher, the popup
     * menus and other holders see each change at once.
     */
    private final List<Hotkey> m_hotkeys = new ArrayList<>();

    /**
     * @param scope the window kind or settings key the hotkeys belong to
     */
    public HotkeyMgr(Object scope) {
        m_scope = scope;
    }

    public Object getScope() {
        return m_scope;
    }

    public void setScope(Object scope) {
        m_scope = scope;
    }

    /** @return the hotkey settings given to init */
    public Object getSettings() {
        return m_settings;
    }

    /** Fills the hotkey list anew for the settings. */
    public void init(Object settings) {
        // The settings are stored before any hook runs, so the hooks can read them through
        // getSettings.
        m_settings = settings;
        // Clearing first keeps a second init from doubling every hotkey.
        m_hotkeys.clear();
        initActions();
        registerActions();
        initKeys();
        registerHotkeys();
        createHotkeys();
        addDefaultHotkeys();
        registerShortcuts();
        addPopupHotkeys();
        updateHotkeys();
        repairHotkeys(ClientApp.getInstance());
    }

    // Hooks run by init, in this order. The base manager adds nothing in them.

    public void initActions() {
    }

    public void registerActions() {
    }

    public void initKeys() {
    }

    public void registerHotkeys() {
    }

    public void createHotkeys() {
    }

    public void addDefaultHotkeys() {
    }

    public void registerShortcuts() {
    }

    public void addPopupHotkeys() {
    }

    public void updateHotkeys() {
    }

    /** Mends hotkeys whose settings no longer fit the application. */
    public void repairHotkeys(ClientApp app) {
    }

    /** @return true when hotkeys may be added in the context; a subclass can refuse */
    protected boolean canRegisterHotkey(Context context) {
        return true;
    }

    public List<Hotkey> getHotkeys() {
        return m_hotkeys;
    }

    public int size() {
        return m_hotkeys.size();
    }

    public void addHotkey(Hotkey hotkey) {
        // A scope that is not a Context, such as a settings key, is checked as Context.UNKNOWN.
        Context context = m_scope instanceof Context ? (Context) m_scope : Context.UNKNOWN;
        // A hotkey the subclass refuses is dropped silently, with no exception or log.
        if (canRegisterHotkey(context)) {
            m_hotkeys.add(hotkey);
        }
    }

    /** Binds the key to a new action of the class, made with its no-argument constructor. */
    public void registerHotkey(int keyCode, int modifiers, Class<? extends HotkeyAction> actionClass) {
        HotkeyAction action;
        try {
            // Each hotkey gets its own action instance. The class needs an accessible no-argument
            // constructor. Otherwise the reflective failure is rethrown unchecked, naming the
            // class, and that aborts the init that called it.
            action = actionClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("can't create hotkey action " + actionClass.getName(), e);
        }
        addHotkey(new Hotkey(keyCode, modifiers, action));
    }

    /**
     * bind, bindKey and addShortcut all do exactly what registerHotkey does.
     */
    public void bind(int keyCode, int modifiers, Class<? extends HotkeyAction> actionClass) {
        registerHotkey(keyCode, modifiers, actionClass);
    }

    public void bindKey(int keyCode, int modifiers, Class<? extends HotkeyAction> actionClass) {
        registerHotkey(keyCode, modifiers, actionClass);
    }

    public void addShortcut(int keyCode, int modifiers, Class<? extends HotkeyAction> actionClass) {
        registerHotkey(keyCode, modifiers, actionClass);
    }
}
