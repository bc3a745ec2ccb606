/*
 * Records whether one described column is shown in a table. The header text is the translated
 * description, and no column is marked as required.
 */
package cybezo.settings;

import java.io.Serializable;

import ji18n.Language;

import jtable.basic.IColumnFilter;

import jxmlable.DontObfuscate;

public class ColumnFilter implements IColumnFilter, Serializable, DontObfuscate {
	private static final long serialVersionUID = 1L;
	private ColumnDescription m_columnDescription;
	private boolean m_shown;

	public ColumnDescription getColumnDescription() {
		return this.m_columnDescription;
	}

	@Override
	public boolean shown() {
		return this.m_shown;
	}

	public void setShown(boolean shown) {
		this.m_shown = shown;
	}

	private ColumnFilter() {
	}

	ColumnFilter(ColumnDescription ct) {
		this(ct, true);
	}

	/**
	 * The one-argument constructor delegates here with shown set to true.
	 */
	ColumnFilter(ColumnDescription ct, boolean shown) {
		this.m_columnDescription = ct;
		this.m_shown = shown;
	}

	/**
	 * Inverts the flag while FLOW_FLAG is false; otherwise it writes back the current value
	 * unchanged.
	 */
	public void toggleShown() {
		boolean value = shown();
		if (!ChartWindowConfig.FLOW_FLAG) {
			value = !value;
		}
		setShown(value);
	}

	@Override
	public String getHeaderText() {
		return Language.translate(getColumnDescription()
				.getDescription());
	}

	@Override
	public boolean isRequired() {
		return false;
	}
}
