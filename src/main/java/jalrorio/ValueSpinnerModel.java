/*
 * Number spinner model that pushes each new value into a target panel before storing it; values
 * must be Integer, or the cast throws.
 */
package jalrorio;

import javax.swing.SpinnerNumberModel;

import veldaren.ValuePanel;

class ValueSpinnerModel extends SpinnerNumberModel {
    final ValuePanel target; // target panel 
    final ValueEditor owner;
    
	ValueSpinnerModel(ValueEditor owner, int value, int min, int max, int step, ValuePanel target) {
		super( value, min, max, step);
		this.target = target;
		this.owner = owner;
	}

    @Override
    public void setValue( Object value) {
        target.updateValue( ( (Integer) value).intValue() );
        super.setValue( value);
    }
}
