/*
 * Supplies the contract-menu hooks of a time and sales tab. Both the editor and the combo box come
 * from the tab's header, the menu flavour is CHART, and editing is always allowed. The column
 * layout and colours are read and written through the tab's current TimeSalesConfig. An optional
 * fixed size is stored as its own Dimension copy.
 */
package feature.tape;

import java.awt.Dimension;

import javax.swing.JComponent;

import jclient.selectmenu.ContractMenuFlavour;

import cybezo.settings.TimeSalesColors;

import veldaren.contract.ContractComboBox;
import veldaren.wintab.WintabContractMenu;
import veldaren.wintab.WintabEcHandler;

import talrenex.ArColumnInfo;

/**
 * The settings of a time and sales tab: its contract entry (the header's box, with its contract
 * lookup), the column layout and colours of its tape (kept in the window's time and sales
 * config), and the size the layout fixes, if any.
 */
public class TapeSettings implements WintabContractMenu {

	private final TimeSalesTab tab;
	private final WintabEcHandler ecHandler;
	private Dimension layoutOverride;

	TapeSettings(TimeSalesTab tab) {
		this.tab = tab;
		// One edit-contract handler is built over the tab for the life of these settings.
		this.ecHandler = new WintabEcHandler(tab);
	}

	@Override
	public ContractMenuFlavour getMenuFlavour() {
		return ContractMenuFlavour.CHART;
	}

	@Override
	public JComponent getEditorComponent() {
		// The editor and the combo box are the same header component.
		return tab.getHeader().getContractBox();
	}

	@Override
	public ContractComboBox getContractComboBox() {
		return tab.getHeader().getContractBox();
	}

	@Override
	public WintabEcHandler getEcHandler() {
		return ecHandler;
	}

	@Override
	public boolean isEditable() {
		return true;
	}

	/** Keeps the column layout for the next time and sales pages. */
	public void setColumnInfo(ArColumnInfo info) {
		// Writes to whichever config the tab holds at the time of the call, so a config swapped by
		// setTimeSalesConfig gets later layouts.
		tab.getTimeSalesConfig().setColumnSettings(info);
	}

	public TimeSalesColors getColors() {
		return tab.getTimeSalesConfig().getDisplaySettings();
	}

	/** The size the tape's layout fixes; null when the tape sizes itself to its rows. */
	public Dimension getLayoutOverride() {
		// Copied on the way out, so callers cannot change the stored size.
		return layoutOverride == null ? null : new Dimension(layoutOverride);
	}

	public void setLayoutOverride(Dimension size) {
		// Copied on the way in as well. Null clears the override, so the tape sizes itself to its
		// rows again.
		layoutOverride = size == null ? null : new Dimension(size);
	}
}
