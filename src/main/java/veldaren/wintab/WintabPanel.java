/*
 * A BorderLayout panel that shows a wintab tab's view. It answers the tab framework's questions
 * about selection, hotkeys, actions, drag-and-drop and the current contract by delegating to a
 * WintabContext. WintabTab builds one in setView and calls destroy on it when the tab is
 * destroyed.
 */
package veldaren.wintab;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.List;

import javax.swing.JPanel;

import jclient.Contract2;

import pelbetec.HotkeyTargetSource;
import pelbetec.selection.SelectionAware;
import pelbetec.selection.SelectionCallback;

import jutils.ArrayUtils;

import trader.action.ActionState;
import trader.action.ActionStateProvider;
import trader.action.ActionTarget;
import trader.common.hotkey.HotkeyTarget;
import trader.permticket.embed.ContractConsumer;
import trader.tab.TabPanel;
import trader.tab.TabView;

import obtator.trader.common.DialogCallback;

public class WintabPanel extends JPanel implements TabView, SelectionAware, HotkeyTargetSource, DialogCallback, ContractConsumer {
	private final WintabContext context;

	public WintabContext getContext() {
		return context;
	}

	public WintabPanel(WintabTabable tab, WintabColorSchemaStyle painter) {
		this(tab.getWintabContext(), painter);
	}

	public WintabPanel(WintabContext context, WintabColorSchemaStyle painter) {
		super(new BorderLayout());
		this.context = context;

		// Outside test mode, the context's transfer handler is installed. A painter with no
		// background colour then leaves the panel's default colour unchanged.
		boolean debug = WintabTab.testMode;
		if (!debug) {
			setTransferHandler(this.context.getTransferHandler());
			if (painter.background() == null) {
				return;
			}
		}
		setBackground(painter.background());
	}

	/** Deregister DnD support. */
	@Override
	public void destroy() {
		// Clearing the handler detaches the drag-and-drop support that the constructor installed
		// from the context.
		setTransferHandler(null);
	}

	@Override
	public SelectionCallback getSelectionProvider() {
		SelectionCallback sc = SelectionCallback.EMPTY;
		// checkState throws IllegalStateException while the context lacks a tab or settings. That
		// failure, like any other, is logged and the empty callback is returned instead.
		try {
			this.context.checkState();
			sc = this.context.getSelectionProvider();
		} catch (Exception ex) {
			ArrayUtils.logException(ex);
		}
		return sc;
	}

	@Override
	public HotkeyTarget getHotkeyTarget() {
		return this.context.getHotkeyTarget();
	}

	@Override
    public ActionTarget getActionTarget() {
        return this.context;
    }

    @Override
    public ActionState getActionState() {
        // Outside test mode, a context that is not an ActionStateProvider yields ActionState.NONE.
        // Otherwise the context's own state is returned.
        boolean isInvalid = !(this.context instanceof ActionStateProvider);
        boolean success = false;
        if (!WintabTab.testMode) {
            success = isInvalid;
        }
        if (success) {
            return ActionState.NONE;
        }
        return ((ActionStateProvider) context).getActionState();
    }

    @Override
    public TabPanel getTab() {
        // Assumes the context's tabable is a TabPanel, as WintabTab is.
        return (TabPanel) this.context.getTabable();
    }

    @Override
    public List<Component> getExtraComponents() {
        return null;
    }

    @Override
    public void setContract(Contract2 cd) {
        // Outside test mode, the contract is dropped unless the context's tab is a
        // WintabModelView, which then takes it as its model.
        boolean ok = this.context.getTab() instanceof WintabModelView;
        if (!WintabTab.testMode) {
            if (!ok) {
                return;
            }
        }
        ((WintabModelView) this.context.getTab()).setModel(cd);
    }

}
