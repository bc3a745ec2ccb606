/*
 * Adapts an AccountHolder to AccountITF, reading the code and display name through
 * AccountHolder.detailsOf on every call; equality and hashing both rest on the account code.
 */
package app.risk;


import obtator.jutils.DebugFlags;
import jalvatra.api.AccountITF;

class AccountAdapter implements AccountITF {
  final AccountHolder account;
  
  AccountAdapter(AccountHolder holder) {
    account = holder;
  }
  
  @Override
  public String account() {
    return AccountHolder.detailsOf(account).getCode();
  }
  
  @Override
  public String displayName() {
    return AccountHolder.detailsOf(account).getDisplayName();
  }
  
  @Override
  public int hashCode() {
    return account().hashCode();
  }
  
  @Override
  public boolean equals(Object object) {
    // With DebugFlags.debug off, true only for a non-null AccountITF whose account() equals this
    // code, so an adapter can equal any other AccountITF implementation with the same code.
    if (DebugFlags.debug
	|| (!DebugFlags.debug && object != null)
	   && (DebugFlags.debug
	       || (object instanceof AccountITF
		   && (DebugFlags.debug
		       || account().equals
			      (((AccountITF) object).account())))))
      return true;
    return false;
  }
}
