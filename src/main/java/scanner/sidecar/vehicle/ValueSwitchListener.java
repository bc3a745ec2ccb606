/*
 * On a selection change, rebuilds the owner's secondary switch model from the held SwitchList and
 * from the secondary switch's current model, then stores the new selection and the rebuilt
 * secondary value in the owner's state before asking the owner to update.
 */
package scanner.sidecar.vehicle;

import veldaren.switchcomponent.NoOpSwitchListener;
import veldaren.switchcomponent.SwitchList;
import veldaren.switchcomponent.SwitchPanel;
import jutils.ArString;

class ValueSwitchListener extends NoOpSwitchListener {
	final SwitchList switchList;
	final FilterPanelModel owner;

	ValueSwitchListener(FilterPanelModel filterPanelModel, SwitchList switchList) {
		this.owner = filterPanelModel;
		this.switchList = switchList;
	}

	@Override
	public void selectionChanged(ArString strArr, ArString strArr2) {
		((SwitchPanel) FilterPanelModel.secondarySwitch(this.owner).getView()).setModel(FilterPanelModel.modelFromList(this.owner, this.switchList,
				((SwitchPanel) FilterPanelModel.secondarySwitch(this.owner).getView()).getModel()));
		this.owner.getState().setValues(strArr2);
		// The value is read only after the model has been replaced, so the state matches the
		// rebuilt secondary switch.
		this.owner.getState().setValue(((SwitchPanel) FilterPanelModel.secondarySwitch(this.owner).getView()).getModel().getValue());
		FilterPanelModel.update(this.owner);
	}
}
