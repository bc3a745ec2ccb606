package pelbetec.privatehk;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import jutils.ArrayUtils;

/**
 * Basic TableModel implementation for displaying a list of available actions in the hotkey dialog.
 */
class ActionTableModel extends AbstractTableModel{

	/** The list of matching actions. */
	private final List<PrivateHotkeyAction> actions=
		new ArrayList<PrivateHotkeyAction>();
	/** Current list filter text. */
	private String filter;
	/** The dialog providing the actions. */
	final HotkeyDialog dialog;

	/**
	 * Create the model, using a copy of the current action list.
	 * 
	 * @param dialog The dialog providing the actions.
	 */
	@SuppressWarnings("synthetic-access")
	public ActionTableModel(final HotkeyDialog dialog){
		this.dialog=dialog;
		// The model fills its own list, so clearing or filtering it never alters the dialog's
		// actions.
		this.actions.addAll(
			HotkeyDialog.getActions(dialog));
	}

	@Override
	public int getColumnCount(){
		return 1;
	}

	@Override
	public Object getValueAt(final int row,final int col){
		// Row indices refer to the filtered list, not to the dialog's full action list.
		return this.actions.get(row).getDescription();
	}
	
	@Override
	public int getRowCount(){
		return this.actions.size();
	}

	@Override
	public String getColumnName(final int column){
		switch(column){
		case 0: return "Action";
		default: return "Unknown";
		}
	}

	/**
	 * Update the filter from a new textual description and re-populate the table. If the description is empty all
	 * rows are shown again.
	 * 
	 * @param filter The new filter description.
	 */
	@SuppressWarnings("synthetic-access")
	public void setFilter(final String filter){
		this.filter=filter;
		
		this.actions.clear();
		
		// An empty filter, as judged by ArrayUtils.isEmpty, restores every action and skips the
		// text matching.
		if(ArrayUtils.isEmpty(filter)){
			this.actions.addAll(
				HotkeyDialog.getActions(this.dialog));
			fireTableDataChanged();
			
			return;
		}
		
		Iterable<PrivateHotkeyAction> source=HotkeyDialog.getActions(this.dialog);
		
		for(final PrivateHotkeyAction action:source){
			// Case-insensitive substring match on the description, e.g. filter "Ord" matches
			// "Submit order".
			final String name=action.getDescription().toLowerCase();
			
			if(name.contains(this.filter.toLowerCase()))
				this.actions.add(action);
		}
		
		// Fired after the list is rebuilt so the table rereads the row count and all values.
		fireTableDataChanged();
	}

	/**
	 * Access the current list of matching actions.
	 * 
	 * @param model The required model.
	 * @return The matching actions.
	 */
	static List getActionList(final ActionTableModel model){
		// Returns the live list, not a copy; its contents change on the next setFilter.
		return model.actions;
	}
}
