package jclient;

/**
 * A contract as the contract lists and selections hand it out; every Contract2 is one.
 */
public interface ContractEntry {

    static boolean isInvalid(ContractEntry entry) {
        return !(entry instanceof Contract2) || Contract2.isEmpty((Contract2) entry);
    }
}
