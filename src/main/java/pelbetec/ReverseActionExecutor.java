/*
 * Runs a reverse-position action over selection states. With trading enabled, it builds a
 * trading-page SelectionContext from the states and dispatches through the trading path only if
 * the action accepts that context; otherwise it dispatches to all states without that check.
 */
package pelbetec;

import pelbetec.selection.Context;
import pelbetec.selection.SelectionContext;
import pelbetec.selection.SelectionState;
import trader.common.hotkey.HotkeyTarget;

class ReverseActionExecutor implements KeyArrayHotkeyHandler {
        
    final ReversePositionAction action;
    
    ReverseActionExecutor(ReversePositionAction a) {
        action = a;
    }
    
    @Override
    public void applyToAll(HotkeyTarget manager, SelectionState[] states) throws HotkeyException {
        if (HotkeyAction.getClientApp().isTradingEnabled()) {
            SelectionContext c = new SelectionContext(states,
                    Context.TRADING_PAGE, states);
            if (action.canRun(c))
                manager.dispatchTrading(action, states);
        }
        else
            manager.dispatchAll(action, states);
    }

}
