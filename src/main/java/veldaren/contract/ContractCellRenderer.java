/*
 * List renderer that keeps DefaultListCellRenderer's colours and borders and replaces only the
 * text of Contract2 values with the formatter's output.
 */
package veldaren.contract;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import jclient.Contract2;

import jcolumn.style.ContractFormatter;

/**
 * List renderer showing a contract as its formatter writes it.
 */
public class ContractCellRenderer extends DefaultListCellRenderer {

	private final ContractFormatter formatter;

	public ContractCellRenderer(ContractFormatter formatter) {
		this.formatter = formatter;
	}

	@Override
	public Component getListCellRendererComponent(JList<?> list, Object value, int index,
			boolean isSelected, boolean cellHasFocus) {
		// super sets the selection colours, the focus border and the toString text; values that
		// are not contracts keep that text.
		super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
		if (value instanceof Contract2) {
			setText(formatter.format((Contract2) value));
		}
		// The same component is reused for every cell, so every call must set its text again.
		return this;
	}
}
