/*
 * An interface that names a contract only by its integer conid.
 */
package jclient;

/**
 * A contract named by its conid alone; every Contract2 is one.
 */
public interface ContractRef {

    int getConid();
}
