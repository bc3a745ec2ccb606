package syvivio;

/**
 * Settlement type details of a contract (elrelin.ContractInfo.getSettlement).
 */
public class TypeInfo
{
}
