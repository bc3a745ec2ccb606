package jfa;

/**
 * Which text of an alias stands for the account: its account code, its code or its description.
 */
public enum FAController$AliasType {
	ACCOUNT, CODE, DESCRIPTION
}
