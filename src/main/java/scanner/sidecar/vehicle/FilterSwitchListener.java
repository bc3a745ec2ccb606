/*
 * Reacts to a selection change in a switch by rebuilding the owner's primary and secondary switch
 * models for the first newly selected item, copying their values into the owner's state and then
 * asking the owner to update. The order matters: the secondary model is derived from the primary
 * model just set, and the state reads both values only after both models have been replaced.
 */
package scanner.sidecar.vehicle;

import veldaren.switchcomponent.NoOpSwitchListener;
import veldaren.switchcomponent.SwitchPanel;
import jutils.ArString;

class FilterSwitchListener extends NoOpSwitchListener {
	final FilterPanelModel owner;

	FilterSwitchListener(FilterPanelModel filterPanelModel) {
		this.owner = filterPanelModel;
	}

	@Override
	public void selectionChanged(ArString strArr, ArString strArr2) {
		// An empty new selection changes nothing, so the previous models and state stay as they
		// were.
		if (strArr2.size() <= 0) {
			return;
		}
		((SwitchPanel) FilterPanelModel.primarySwitch(this.owner).getView()).setModel(FilterPanelModel.modelFor(this.owner, strArr2.itemAt(0)));
		((SwitchPanel) FilterPanelModel.secondarySwitch(this.owner).getView()).setModel(FilterPanelModel.secondaryModelFor(this.owner,
				((SwitchPanel) FilterPanelModel.primarySwitch(this.owner).getView()).getModel(), null));
		this.owner.getState().setPrimary(((SwitchPanel) FilterPanelModel.primarySwitch(this.owner).getView()).getModel().getValue());
		this.owner.getState().setSecondary(((SwitchPanel) FilterPanelModel.secondarySwitch(this.owner).getView()).getModel().getValue());
		this.owner.getState().setValue(strArr2.get(0));
		FilterPanelModel.update(this.owner);
	}
}
