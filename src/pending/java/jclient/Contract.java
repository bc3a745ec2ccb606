package jclient;

/**
 * A contract as some windows name it; every Contract2 is one. NULL is the empty contract.
 */
public interface Contract {

    Contract NULL = Contract2.EMPTY;

    static boolean isNull(Contract contract) {
        return !(contract instanceof Contract2) || Contract2.isEmpty((Contract2) contract);
    }

    static boolean isInvalid(Contract contract) {
        return isNull(contract);
    }

    static boolean isCash(Contract contract) {
        return !isNull(contract) && ((Contract2) contract).getSecType() == jfix.SecType.CASH;
    }
}
