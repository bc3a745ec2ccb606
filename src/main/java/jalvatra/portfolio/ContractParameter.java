/*
 * Adds getLabel, which ContractInfo builds from the symbol and the security type.
 */
package jalvatra.portfolio;

import jalvatra.api.ContractParameterITF;

/** The engine's side of a contract's parameters: a label for its log lines. */
public interface ContractParameter extends ContractParameterITF {
	String getLabel();
}
