/*
 * Fills the controller's group combo box with the public group names from a group-lookup result,
 * replacing the box's whole model each time.
 */
package feature.optionhedger.rollover;

import javax.swing.DefaultComboBoxModel;

import jfa.ChameleonFAController;

class GroupsLoadedCallback implements jalrotor.models.Callback<ChameleonFAController.GroupRequestResult>
{
    final RolloverController owner;
    
	GroupsLoadedCallback( RolloverController owner )
	{
		this.owner = owner;
	}

	@Override
	public void execute( ChameleonFAController.GroupRequestResult result )
	{
		RolloverController.getGroupCombo( owner).setModel(
				new DefaultComboBoxModel<>( result.getPublicGroupNames().toArray() ) );
	}
}
