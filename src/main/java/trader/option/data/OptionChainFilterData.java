/*
 * Holds one option chain model's filter state as five arrays: object, string, default, filter and
 * selected values. Each array counts as unset when it is the very OptionChainModel.EMPTY instance.
 * Values arrive through the setters, which store EMPTY for null, or through loadFromConfig from
 * the owner's choice model. They leave either as an OptionChainFilterSettings from buildSettings
 * or through applyTo into a ChoiceListModel, with unset arrays skipped or passed as null.
 * resetToDefaults returns every array to unset and, in an active session, resets the owner's
 * table.
 */
package trader.option.data;

import java.util.Arrays;

import jalrorio.ChoiceListModel;

import jutils.ArrayUtils;

public class OptionChainFilterData {
	private Object objectValues[];
	private String stringValues[];
	private String defaultValues[];
	private String filterValues[];
	private String selectedValues[];
	private boolean flag;
	final OptionChainModel owner;
	
	public OptionChainFilterData(OptionChainModel owner) {
		this.owner = owner;
		objectValues = OptionChainModel.EMPTY;
    	stringValues = OptionChainModel.EMPTY;
    	defaultValues = OptionChainModel.getDefaultValues();
    	filterValues = OptionChainModel.EMPTY;
    	selectedValues = OptionChainModel.EMPTY;
	}
	
	public Object[] getObjectValues() {
		return objectValues;
	}

	public Object[] getFilterValues() {
		return filterValues;
	}

	public Object[] getStringValues() {
		return stringValues;
	}
	
	public Object[] getDefaultValues() {
		return defaultValues;
	}
	
	public Object[] getSelectedValues() {
		return selectedValues;
	}
	
	public void setFlag(boolean flag) {
		this.flag = flag;
	}
	
	public void clearValues() {
		resetToDefaults();
		// New zero-length arrays are not the EMPTY instance, so afterwards buildSettings passes
		// them on and isDefault returns false.
		objectValues = new Object[0];
		stringValues = new String[0];
	}

	public OptionChainFilterSettings buildSettings(int filterType) {
		OptionChainFilterSettings settings = new OptionChainFilterSettings();
		settings.setFilterType(filterType);
	
		if(objectValues != OptionChainModel.EMPTY && objectValues != null)
			settings.setObjectValues(ArrayUtils.convert(objectValues, Double.class)); // convert to doubles
		
		if(stringValues != OptionChainModel.EMPTY && stringValues != null)
			settings.setStringValues(stringValues);
		
		if(defaultValues != OptionChainModel.EMPTY && defaultValues != null)
			settings.setDefaultValues(defaultValues);
		
		// Filter values that equal the choice model's default filter values element by element are
		// left out, so a filter at its defaults reads as unset.
		if(filterValues != null && filterValues != OptionChainModel.EMPTY && !Arrays.equals(filterValues, OptionChainModel.getChoiceModel(owner).getDefaultFilterValues()))
			settings.setFilterValues(filterValues);
	
		// Selections are stored only when the choice model offers more than one.
		if(selectedValues != null && selectedValues != OptionChainModel.EMPTY)
			if(OptionChainModel.getChoiceModel(owner).getAvailableSelections().length > 1)
				settings.setSelectedValues(selectedValues);
		
		settings.setFlag(flag);
	
		return settings;
	}
	
	/**
	 * An empty or null filter array becomes the EMPTY marker; the other arrays are stored exactly
	 * as the choice model returns them, null included.
	 */
	public void loadFromConfig() {
		stringValues = OptionChainModel.getChoiceModel(owner).getStringValues();
		objectValues = OptionChainModel.getChoiceModel(owner).getObjectValues();
		defaultValues = OptionChainModel.getChoiceModel(owner).getDefaultValues();
		filterValues = OptionChainModel.getChoiceModel(owner).getFilterValues(true);
		if(filterValues != null && filterValues.length == 0)
			filterValues = OptionChainModel.EMPTY;
		else if(filterValues == null)
			filterValues = OptionChainModel.EMPTY;
		selectedValues = OptionChainModel.getChoiceModel(owner).getSelectedValues();
	}
	
	public void setObjectValues(Object[] objectValues) {
		this.objectValues = objectValues != null ? objectValues : OptionChainModel.EMPTY;
	}

	public void setStringValues(String[] stringValues) {
		this.stringValues = stringValues != null ? stringValues : OptionChainModel.EMPTY;
	}

	public void setDefaultValues(String[] defaultValues) {
	this.defaultValues = defaultValues != null ? defaultValues
			: (owner.usesDefaultValues() ? OptionChainModel.getDefaultValues() : OptionChainModel.EMPTY);
	}
	
	public void setFilterValues(String[] filterValues) {
		this.filterValues = filterValues != null ? filterValues : OptionChainModel.EMPTY;
	}
	
	public void setSelectedValues(String[] selectedValues) {
		this.selectedValues = selectedValues != null ? selectedValues : OptionChainModel.EMPTY;
	}

	/**
	 * Unset arrays become null. Defaults that are the model's shared default array are passed only
	 * when the owner uses default values; any other defaults pass unless they are EMPTY.
	 */
	private void applyToRequest(ChoiceListModel rid) {
		String defaults[] = defaultValues == OptionChainModel.getDefaultValues() 
					? (owner.usesDefaultValues() && defaultValues != OptionChainModel.EMPTY ? defaultValues : null)
					: defaultValues != OptionChainModel.EMPTY ? defaultValues : null;
		
		String strings[] = stringValues != OptionChainModel.EMPTY ? stringValues : null;
		Object doubles[] = objectValues != OptionChainModel.EMPTY ? objectValues : null;
		String filter[] = filterValues != OptionChainModel.EMPTY ? filterValues : null;
		String dates[] = selectedValues != OptionChainModel.EMPTY ? selectedValues : null;
		rid.apply(defaults, strings, doubles, filter, dates, false, false);
	}
	
	public void resetToDefaults() {
		resetValues(owner.usesDefaultValues());
	}
	
	/**
	 * Defaults come back only when b1 is true. Selections start from the choice model's initial
	 * selections, or EMPTY when there is no choice model or it returns null.
	 */
	private void resetValues(boolean b1) {
		objectValues = OptionChainModel.EMPTY;
		stringValues = OptionChainModel.EMPTY;
		defaultValues = b1 ? OptionChainModel.getDefaultValues() : OptionChainModel.EMPTY;
		filterValues = OptionChainModel.EMPTY;
		selectedValues = OptionChainModel.getChoiceModel(owner) == null ? OptionChainModel.EMPTY : OptionChainModel.getChoiceModel(owner).getInitialSelectedValues();
	    if(selectedValues == null)
			selectedValues = OptionChainModel.EMPTY;
		
		if(OptionChainModel.getSession(owner).isActive())
		{
			owner.getTable().reset();
			trader.option.logic.OrderHandler orderActionListener = OptionChainModel.getSession(owner).getOrderHandler();
			if(orderActionListener != null)
				orderActionListener.refresh();
		}
	}
	
	/**
	 * True when any of the object, string, default or filter arrays has length zero; selected
	 * values are not consulted.
	 */
	public boolean isEmpty() {
		return objectValues.length == 0 || stringValues.length == 0 || defaultValues.length == 0 || filterValues.length == 0;
	}
	
	/**
	 * Both branches compare references. Numeric and string values must be unset, and defaults must
	 * be either the model's shared default array or EMPTY; filter and selected values are ignored.
	 */
	public boolean isDefault() {
		if(objectValues == OptionChainModel.EMPTY && stringValues == OptionChainModel.EMPTY 
				&& defaultValues == OptionChainModel.getDefaultValues()) 
			return true;
		return objectValues == OptionChainModel.EMPTY && stringValues == OptionChainModel.EMPTY
				&& defaultValues == OptionChainModel.EMPTY;
	}

	// lets the owning model push these filter values into its choice model
	static void applyTo(OptionChainFilterData data, ChoiceListModel model) {
		data.applyToRequest(model);
	}
}
