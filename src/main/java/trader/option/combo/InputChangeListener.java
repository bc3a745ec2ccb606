package trader.option.combo;

import veldaren.DocumentChangeAdapter;

/**
 * Document listener on the delta field that sends each edit to the combo view as an integer, but
 * only while the input panel's updating flag is set.
 */
class InputChangeListener extends DocumentChangeAdapter {
	final ComboPanel owner;
	final ComboInputPanel inputPanel;
	
	InputChangeListener(ComboInputPanel inputPanel, ComboPanel owner) {
		this.inputPanel=inputPanel;
		this.owner=owner;
	 }
	
	public void onChange() 
              {
		if ( inputPanel.updating ) {
			ComboPanel.getComboView(inputPanel.parent).setDelta( inputPanel.deltaField.getIntValue() );
		}
	}
}
