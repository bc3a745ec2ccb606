/*
 * Column that shows an item's unit only when at least one of the given unit-using columns has
 * non-empty value text for that item.
 */
package feature.calendars.columns;

import feature.calendars.ui.CalendarItem;
import feature.calendars.ui.CalendarTable;

import java.awt.Component;

import jtable.basic.BasicTableModel;
import jtable.basic.ColumnList;
import jtable.basic.IColumn;

import jutils.CommonUtils;

import trader.common.tag.LabelKeys;

public class UnitColumn extends AbstractCalendarColumn {
	
	private final ColumnList m_unitUsingColumns;

	public @Override String getHeaderText() {
		return LabelKeys.UNIT.getTranslated();
	}
	
	public UnitColumn(final ColumnList unitUsingColumns) {
		super(40, true, 4);
		m_unitUsingColumns = unitUsingColumns;
	}
	
	/**
	 * Casts the raw model and value to calendar types before delegating, so any other model or
	 * value throws ClassCastException.
	 */
	public @Override void render(final BasicTableModel table, final Object cellValueObj, final Component rendererComponent, final boolean isSelected, final boolean hasFocus) {
		super.render((CalendarTable)table, (CalendarItem)cellValueObj, rendererComponent, isSelected, hasFocus);
	}
	
	public @Override String getValueText(final CalendarItem cellValue) {
		// A null item, or one with no unit-using text, yields null.
		return (((cellValue != null) && hasAnyUnit(cellValue)) ? cellValue.getUnit() : null);
	}
	
	private boolean hasAnyUnit(final CalendarItem marker) {
		boolean hasText = false;
		{
			// Returns true at the first column whose value text is non-empty; an empty column list
			// yields false.
			for (IColumn column : m_unitUsingColumns) {
				hasText = true;
				{
					if (!CommonUtils.isNotEmpty(((AbstractCalendarColumn)column).getValueText(marker))) {
						hasText = false;
						continue;
					}
					hasText = true;
				}
				if (hasText) {
					return true;
				}
			}
		}
		return false;
	}
}
