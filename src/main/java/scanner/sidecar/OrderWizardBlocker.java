/*
 * Order wizard base for the scanner page whose block, block-on-start and close hooks do nothing
 * but log a warning that the order wizard is not allowed there.
 */
package scanner.sidecar;

import java.awt.Component;

import tordenex.OrderWizardBase;

import jclient.ClientApp;

import pelbetec.selection.SelectionState;

import jutils.ArrayUtils;

import trader.order.OrderOrigin;
import trader.tab.TabContext;

class OrderWizardBlocker extends OrderWizardBase {
	
	final SidecarScannerPanel owner;

	/**
	 * The app, order origin and tab context go to the base class, and the panel is kept as the
	 * owner.
	 */
	OrderWizardBlocker(SidecarScannerPanel instance, ClientApp app, OrderOrigin session, TabContext tabCtx) {
		super(app, session, tabCtx);
		owner = instance;
	}

	@Override
	public void blockOrderWizard(SelectionState[] unitContexts, Component comp) {
		ArrayUtils.logWarning("The Order Wizard is not allowed on the scanner page");
	}
	
	@Override
	public void blockOrderWizardStart( SelectionState[] unitContexts, Component comp) {
		ArrayUtils.logWarning("The Order Wizard is not allowed on the scanner page");
	}
	
	@Override
	public void onCloseOrderWizard( Component comp)	{
		ArrayUtils.logWarning("The Order Wizard is not allowed on the scanner page");
	}

}
