/*
 * A fixed issuer record of name and id for a ContractInfo. Its type is always UNKNOWN, and it
 * prints as id[name], for example "ID7[Name]".
 */
package jalvatra.portfolio;

import jalvatra.api.IssuerITF;

import jalvatra.api.IssuerITF;

class SimpleIssuer implements IssuerITF
{
	final ContractInfo owner;
	final String issuerName;
	final String issuerId;
	
	SimpleIssuer( ContractInfo owner, String issuerName, String issuerId)
	{
		this.owner = owner;
		this.issuerName = issuerName;
		this.issuerId = issuerId;		
	}

	@Override
	public IssuerType getIssuerType()
	{
		return IssuerType.UNKNOWN;
	}

	@Override
	public String getIssuerName()
	{
		return issuerName;
	}

	@Override
	public String getIssuerId()
	{
		return issuerId;
	}

	@Override
	public String toString()
	{		
		return issuerId + "[" + issuerName + "]"; 
	}
}
