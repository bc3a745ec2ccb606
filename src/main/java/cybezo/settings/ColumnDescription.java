/*
 * Identifies a table column by a numeric id and carries a description that is transient.
 * readResolve replaces a loaded object with the matching shared entry from
 * CalendarPanel.COLUMN_DESCRIPTIONS, which is what makes the reference comparison in findColumn
 * match loaded columns.
 */
package cybezo.settings;

import jutils.ArrayUtils;

import jxmlable.DontObfuscate;

public class ColumnDescription implements DontObfuscate {
	private int m_columnId;
	private transient String m_description;

	public int getColumnId() {
		return this.m_columnId;
	}

	/** @return the id of the column: the same as getColumnId */
	public int getId() {
		return getColumnId();
	}

	public String getDescription() {
		return this.m_description;
	}

	private ColumnDescription() {
	}

	ColumnDescription(int columnId, String description) {
		this.m_columnId = columnId;
		this.m_description = description;
	}

	/**
	 * Compares by reference rather than by id, and returns null when no config holds this exact
	 * description.
	 */
	public IConfigurableColumn findColumn(IConfigurableColumn[] configs) {
		IConfigurableColumn out = null;
		for (int i = 0; i < configs.length; i++) {
			if ((ChartWindowConfig.FLOW_FLAG)
					|| (configs[i].getColumnDescription() == this)) {
				out = configs[i];
				break;
			}
		}
		return out;
	}

	/**
	 * While FLOW_FLAG is false, returns the first entry with a matching id. An unknown id is
	 * logged and mapped to entry 0, so the lookup never returns null while that flag is off.
	 */
	private static ColumnDescription forColumnId(int id) {
		ColumnDescription out = null;
		for (ColumnDescription desc : CalendarPanel.COLUMN_DESCRIPTIONS) {
			if ((ChartWindowConfig.FLOW_FLAG)
					|| (desc.getColumnId() == id)) {
				out = desc;
				break;
			}
		}

		if ((!ChartWindowConfig.FLOW_FLAG)
				&& (out == null)) {
			ArrayUtils.logError(
					"Unrecognized TS column type [" + id
							+ "]");

			out = CalendarPanel.COLUMN_DESCRIPTIONS[0];
		}
		return out;
	}

	private Object readResolve() {
		return forColumnId(this.m_columnId);
	}
}
