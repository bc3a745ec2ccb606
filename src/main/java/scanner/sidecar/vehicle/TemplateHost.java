package scanner.sidecar.vehicle;

import scanner.Column;
import scanner.filter.AbstractFilter;

/** Used by indicator types to figure out values */
public interface TemplateHost {

	/**
	 * @param fd column to pull the filter for
	 * @return filter for the column
	 */
	AbstractFilter filterFor(Column fd);

	/**
	 * @param fd column to get the sort list for
	 * @return sort list of the column
	 */
	ScannerSortList sortListFor(Column fd);
	
	/**
	 * @param fd column to pull the label for
	 * @return display value for the column
	 */
	String labelFor(Column fd);

	/**
	 * @param fd column to check if can be sorted on
	 * @return <code>true</code> if the column can be sorted on
	 */
	boolean isSortable(Column fd);
	
	/**
	 * @return current template being used
	 */
	SidecarScannerTemplate getTemplate();

	/**
	 * @return the filter panels' activation: which of the host's filter panels is active
	 */
	ActiveFilterPanel getAdvancedFilter();

	/**
	 * @return the column set of the host
	 */
	ChangeNotifier getColumnSet();

	/**
	 * Reloads the host
	 */
	void reload();

	/**
	 * @param field to check
	 * @return <code>true</code> if the field is visible
	 */
	boolean isVisible(Column field);

	/**
	 * @param field to check
	 * @return <code>true</code> if the field is editable
	 */
	boolean isEditable(Column field);

	/**
	 * @param field to check
	 * @return <code>true</code> if the field is hidden
	 */
	boolean isHidden(Column field);

	/**
	 * @param field to check
	 * @return <code>true</code> if the field is locked
	 */
	boolean isLocked(Column field);

	/**
	 * @param field to check
	 * @return <code>true</code> if the field is default
	 */
	boolean isDefault(Column field);

	/**
	 * Format the value for display.
	 *
	 * @param field to check formatting against
	 * @param value to format
	 * @return formatted value
	 */
	String formatValue(Column field, double value);
}
