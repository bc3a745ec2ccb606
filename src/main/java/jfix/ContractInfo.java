/*
 * Exposes a contract's security type for SecType formatting.
 */
package jfix;

/**
 * A contract as a security type formats it (SecType.format): its type.
 */
public interface ContractInfo {
	SecType getSecType();
}
