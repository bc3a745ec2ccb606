/*
 * Receives a list of fund ids and rebuilds the controller's account specs, pairing each fund with
 * the one account name. It then subscribes to account data for those specs and schedules a
 * rollover reload. The RefreshCallback reloads again when the subscription completes, so
 * loadRollovers runs once through invokeLater and once on completion, both times with showResult.
 */
package feature.optionhedger.rollover;

import jalrotor.def.AccountSpec;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

import jutils.ArrayUtils;

class AddAccountsCallback implements jalrotor.models.Callback<ArrayList<String>>
{
    final String accountName ;
    final boolean showResult ;
    final RolloverController owner;
    
	AddAccountsCallback( RolloverController owner, String accountName, boolean showResult )
	{
		this.owner = owner;
		this.accountName = accountName ;
		this.showResult = showResult ;
	}

	@Override
	public void execute( ArrayList<String> funds ) {
		int guard = RolloverController.guard;

		// Locking on the spec list keeps the clear, the refill and the snapshot for the
		// subscription together against other code that locks the same list.
		synchronized( RolloverController.getAccountSpecs( owner) )
		{
			RolloverController.clearAccountSpecs( owner);
			
			for( String fund : funds )
			{
				RolloverController.getAccountSpecs( owner).add( new AccountSpec( fund, accountName ) );

				if( guard != 0 )
					break;
			}
			
			feature.optionhedger.write.AccountSubscription subscribeRequest = new feature.optionhedger.write.AccountSubscription(
					new HashSet<AccountSpec>( RolloverController.getAccountSpecs( owner) ), new RefreshCallback( this ) );
			
			RolloverController.getClientApp().getAccountData().subscribe( 
					Collections.unmodifiableList( RolloverController.getAccountSpecs( owner) ), subscribeRequest );
		}
		
		ArrayUtils.invokeLater( new RefreshRunnable( this ) ) ;
	}
}
