/*
 * Runnable that sets up the symbol column: it registers a SymbolQuoteListener that feeds incoming
 * contracts into the symbol list, installs a SymbolInputField drawn with a ContractFormatter-based
 * renderer, and wraps that field in an editor.
 */
package jcolumn.attached;

import jtable.basic.MiscCellEditor;

import veldaren.SymbolInputField;
import veldaren.contract.ContractCellRenderer;
import jcolumn.style.ContractFormatter;

import obtator.jutils.DebugFlags;

class SymbolColumnInit implements Runnable
{
	final AttachedOrderSymbolColumn column;
	
	SymbolColumnInit(AttachedOrderSymbolColumn columnx)
	{
		this.column = columnx;
	}
	
	public @Override void run()
	{
		AttachedOrderSymbolColumn.setQuoteListener(this.column, new SymbolQuoteListener(this));
		
		AttachedOrderSymbolColumn.setSymbolField(this.column, new SymbolInputField());
		AttachedOrderSymbolColumn.getSymbolField(
				this.column).setRenderer(
						new ContractCellRenderer(
								new ContractFormatter()));
		
		// The editor reads the field back from the column, so it has to follow setSymbolField;
		// unlike the side and type editors it passes true.
		AttachedOrderSymbolColumn.setSymbolEditor(this.column, new MiscCellEditor(
				AttachedOrderSymbolColumn.getSymbolField(this.column), true));
		
		if (DebugFlags.enabled)
		{
			AttachedOrderSideColumn.stateToggle = !AttachedOrderSideColumn.stateToggle;
		}
	}
}
