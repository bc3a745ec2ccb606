/*
 * A combo box of Unit values with typed access to the selection; getSelectedUnit returns null when
 * no item is selected.
 */
package pelbetec.order;

import javax.swing.JComboBox;

import trader.order.Unit;

/**
 * Combo box choosing the unit of an offset amount.
 */
public class UnitComboBox extends JComboBox<Unit> {
    private static final long serialVersionUID = 1L;

    public UnitComboBox(Unit[] choices) {
        super(choices);
    }

    public Unit getSelectedUnit() {
        return (Unit) getSelectedItem();
    }

    public void setSelectedUnit(Unit unit) {
        setSelectedItem(unit);
    }
}
