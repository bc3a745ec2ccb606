/*
 * An immutable request value. toString joins the three parts with slashes, so group G, type T and
 * subgroup S print as "G/T/S", and a null part prints as "null".
 */
package talrenex;

/** A request for the accounts of an advisor group: the group, the account type and the subgroup. */
public class GroupRequest {
	private final String groupName;
	private final String accountType;
	private final String subgroupName;

	public GroupRequest( String groupName, String accountType, String subgroupName) {
		this.groupName = groupName;
		this.accountType = accountType;
		this.subgroupName = subgroupName;
	}

	public String getGroupName() { return groupName; }
	public String getAccountType() { return accountType; }
	public String getSubgroupName() { return subgroupName; }

	@Override
	public String toString() {
		return groupName + "/" + accountType + "/" + subgroupName;
	}
}
