/*
 * Holds the chain's shown contract, security definition, market data permission and observing
 * flag, and tells WintabStatusListeners about changes. Contract, observing and fired-event changes
 * are not applied in the calling method. Each is wrapped in a task passed to
 * ArrayUtils.invokeLater, and the task calls back through a package-level static entry point;
 * ContractUpdateTask, for one, uses setContractFrom. A notification round ends with
 * FontUtils.update.
 */
package feature.optionchain;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import jclient.Contract2;

import elrelin.ChoiceList;

import veldaren.wintab.WintabModelView;
import veldaren.wintab.WintabStatusListener;
import veldaren.wintab.WintabToggle;

import jutils.ArrayUtils;

import trader.common.FontUtils;

import obtator.trader.common.DialogCallback;

public class OptionChainEventDispatcher implements WintabModelView, WintabToggle, DialogCallback {

    /**
     * Starts as Contract2.EMPTY rather than null, so canSelect can call sameAs before any contract
     * is set.
     */
    private Contract2 contract = Contract2.EMPTY;
    private ChoiceList securityDefinition;
    boolean marketDataPermitted;
    private boolean observing;
    /**
     * Copy-on-write set: notifyListeners iterates over a snapshot, so a listener may add or remove
     * listeners during a callback, and adding the same listener twice has no effect.
     */
    private final Set<WintabStatusListener> listeners = new CopyOnWriteArraySet<>();
    private final OptionChainController controller;
    
    @Override
    public Contract2 getModel() {
        return contract;
    }
    
    @Override
    public boolean isEnabled() {
        return observing;
    }
    
    @Override
    public boolean canSelect(Contract2 c) {
        return contract.sameAs(c);
    }
    
    public ChoiceList getSecurityDefinition() {
        return securityDefinition;
    }
    
    public boolean isPermitted() {
        return marketDataPermitted;
    }
    
    public OptionChainEventDispatcher(OptionChainController controller) {
        this.controller = controller;
    }
    
    @Override
    public void setEnabled(boolean b) {
        ArrayUtils.invokeLater(new ObservingStatusTask(this, b));
    }

    /**
     * Outside legacy mode, b is always stored but OBSERVING_STATUS is sent only on a change: false
     * then true notifies, while true then true again does not. Legacy mode notifies without
     * storing.
     */
    private void updateObserving(boolean b) {
        boolean legacyMode = OptionChainController.legacyMode;
        boolean changed = observing;
        if (!legacyMode) {
            changed = changed != b;
        }
        OptionChainEventDispatcher optionChainEventDispatcher = this;
        if (!legacyMode) {
            optionChainEventDispatcher.observing = b;
            if (!changed) {
                return;
            }
            optionChainEventDispatcher = this;
        }
        optionChainEventDispatcher.notifyListeners(OptionChainEvent.Type.OBSERVING_STATUS);
    }

    @Override
    public void destroy() {
        this.listeners.clear();
    }

    @Override
    public void addListener(WintabStatusListener wsl) {
        listeners.add(wsl);
    }

    @Override
    public void removeListener(WintabStatusListener wsl) {
        listeners.remove(wsl);
    }

    public void fire(OptionChainEvent.Type type) {
        ArrayUtils.invokeLater(new EventNotifyTask(this, type));
    }

    private void notifyListeners(OptionChainEvent.Type type) {
        boolean legacyMode = OptionChainController.legacyMode;
        // One event object is shared by all listeners in this round.
        OptionChainEvent event = new OptionChainEvent(this, type);
        for (WintabStatusListener listener : listeners) {
            listener.onStatusChange(event);
            if (legacyMode) {
                return;
            }
            if (legacyMode) {
                break;
            }
        }
        FontUtils.update();
    }

    /** The contract shown, set as the model. */
    public void setContract(Contract2 c) {
        setModel(c);
    }

    public void setModel(Contract2 c) {
        ArrayUtils.invokeLater(new ContractUpdateTask(this, c));
    }

    /**
     * Outside legacy mode, a contract sameAs the current one is ignored. A new one is stored, and
     * the spread builder, if already linked, is given it; getSpreadBuilder then returns the
     * existing builder and creates nothing. CONTRACT listeners are notified at once, since this
     * already runs inside the deferred task.
     */
    private void applyContract(Contract2 c) {
        boolean legacyMode = OptionChainController.legacyMode;
        boolean haventChanged = canSelect(c);
        OptionChainEventDispatcher optionChainEventDispatcher;
        if (!legacyMode) {
            if (haventChanged) {
                return;
            }
            this.contract = c;
            optionChainEventDispatcher = this;
            if (legacyMode) {
                optionChainEventDispatcher.notifyListeners(OptionChainEvent.Type.CONTRACT);
                return;
            }
            // From here on, haventChanged means that a spread builder is linked.
            haventChanged = optionChainEventDispatcher.controller.hasSpreadBuilder();
        }
        if (haventChanged) {
            controller.getSpreadBuilder().selectContract(contract);
        }
        optionChainEventDispatcher = this;
        optionChainEventDispatcher.notifyListeners(OptionChainEvent.Type.CONTRACT);
    }

    public void setSecurityDefinition(ChoiceList secDef, boolean permitted) {
        // Plain store with no event; OptionChainController.updateContract forwards the change to a
        // linked builder.
        this.securityDefinition = secDef;
        this.marketDataPermitted = permitted;
    }

    static void setObservingFrom(OptionChainEventDispatcher o, boolean b) {
        o.updateObserving(b);
    }

    static void fireFrom(OptionChainEventDispatcher o, OptionChainEvent.Type t) {
        o.notifyListeners(t);
    }

    static void setContractFrom(OptionChainEventDispatcher o, Contract2 c) {
        o.applyContract(c);
    }

}
