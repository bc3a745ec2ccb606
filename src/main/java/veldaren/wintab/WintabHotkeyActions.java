/*
 * Builds and holds the close and config menu actions for one wintab context. Both are created in
 * the constructor with the context's hotkey manager. Each is stored in a field for its getter and
 * in a map keyed by its action class for getAction.
 */
package veldaren.wintab;

import java.util.HashMap;
import java.util.Map;

import pelbetec.HotkeyMgr;

import trader.action.Action2;

public class WintabHotkeyActions {

    private final WintabContext context;
    private final Map<Class<?>, Action2> actions = new HashMap<Class<?>, Action2>();
    private final Action2 closeAction;
    private final Action2 configAction;

    public Action2 getConfigAction() {
		return configAction;
	}

	public Action2 getCloseAction() {
		return closeAction;
	}

	private WintabContext getContext() {
        return context;
    }

    private HotkeyMgr getHotkeyMgr() {
        return context.getHotkeyManager();
    }

    public WintabHotkeyActions(final WintabContext context) {
        this.context = context;

        closeAction = WintabCloseAction.create(getHotkeyMgr(), getContext());
        configAction = WintabConfigAction.create(getHotkeyMgr(), getContext());

        actions.put(WintabCloseAction.class, closeAction);
        actions.put(WintabConfigAction.class, configAction);
    }

    /**
     * The keys are WintabCloseAction.class and WintabConfigAction.class; any other class gives
     * null.
     */
    public Object getAction(Class<?> cls) {
        return actions.get(cls);
    }
}
