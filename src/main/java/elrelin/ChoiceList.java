/*
 * A list of contract definitions that can also be read as an array.
 */
package elrelin;

import java.util.ArrayList;

/**
 * The contract definitions a lookup or security definition request returned.
 */
public class ChoiceList extends ArrayList<ContractDefinition>
{
	private static final long serialVersionUID = 1L;

	public ContractDefinition[] getDefinitions() {
		// The array passed is exactly the right size, so toArray fills it and returns it. An empty
		// list gives an empty array.
		return toArray( new ContractDefinition[size()]);
	}
}
