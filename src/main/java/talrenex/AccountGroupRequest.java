/*
 * Adds the list of accounts to a group request. The list passed in is kept, not copied, so
 * getAccounts returns that same list.
 */
package talrenex;

import java.util.ArrayList;
import java.util.List;

/** A group request answered: the group and the accounts it holds. */
public class AccountGroupRequest extends GroupRequest {
	private final List<String> accounts;

	public AccountGroupRequest( String groupName, String accountType, String subgroupName, ArrayList<String> accounts) {
		super( groupName, accountType, subgroupName);
		this.accounts = accounts;
	}

	public List<String> getAccounts() {
		return accounts;
	}
}
