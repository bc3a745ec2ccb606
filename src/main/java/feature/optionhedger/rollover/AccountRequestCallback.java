/*
 * Handles the result of an account lookup for one group. The returned account ids become a new
 * pending group request on the controller, and the current request is cleared. The ids are also
 * merged into the controller's account-name set, which is then stored back as an unmodifiable
 * view.
 */
package feature.optionhedger.rollover;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import jfa.ChameleonFAController;

class AccountRequestCallback implements jalrotor.models.Callback<ChameleonFAController.AccountRequestResult>
{
    final RolloverController owner;
    final String groupName;
    final String accountType;
    final String subgroupName;

	AccountRequestCallback( RolloverController owner , String groupName, String accountType, String subgroupName	)
	{
		this.owner = owner;
		this.groupName = groupName;
		this.accountType = accountType;
		this.subgroupName = subgroupName;
	}

	@Override
	public void execute( ChameleonFAController.AccountRequestResult result ) {

    	String[] accounts = result.getAccounts();

    	RolloverController.setPendingRequest( owner, 
    			new talrenex.AccountGroupRequest(
    					groupName, accountType, subgroupName, new ArrayList<String>( Arrays.asList( accounts ) ) )
    			) ;			
    	
    	RolloverController.setCurrentRequest( owner,  (talrenex.GroupRequest) null );
    	
    	// Merging into the existing set keeps names from earlier results, and repeated ids
    	// collapse into one entry.
    	RolloverController.getAccountNames( owner).addAll( Arrays.asList( accounts ) ) ;
    	RolloverController.setAccountNames( owner, Collections.unmodifiableSet( RolloverController.getAccountNames( owner) ));
	}    
}
