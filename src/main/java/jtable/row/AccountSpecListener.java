/*
 * Applies the spec carried by each account event, or AccountSpec.NONE for a null event, through
 * Settings2.applySpec. Events are dropped while the settings report a current account that exists
 * but is disabled.
 */
package jtable.row;

import jalrotor.AccountAdapter;
import jalrotor.AccountEvent;
import jalrotor.def.AccountSpec;

class AccountSpecListener extends AccountAdapter
{
    final Settings2 settings;

    AccountSpecListener(Settings2 settings) 
    {
	super();
	this.settings = settings;
    }

    @Override
    public void onAccountEvent(AccountEvent event)
    {
        // ignore changes while the current account exists but is disabled
        if ((Settings2.accountOf(settings).currentAccount() != null) && 
            (!Settings2.accountOf(settings).currentAccount().isEnabled()))
        {
            return;
        }
        AccountSpec spec = (event == null) ? AccountSpec.NONE : event.getSpec();
        Settings2.applySpec(spec);
    }

}
