/*
 * Lets a caller get from a contract's computed risk back to that contract's parameters.
 */
package jalvatra.api;

/**
 * The risk the engine computed for one contract (its parameters and measures).
 */
public interface ContractRiskITF {
    ContractParameterITF getContractParameter();
}
