/*
 * Wraps an int conid with equality, hashing and ordering by that int; conid 0 is the invalid id.
 */
package com.ib.jolt.ref.contract;

/**
 * The id of a contract (its conid). Two ids are equal when their conids are.
 */
public final class ContractID implements Comparable<ContractID> {
    /** The id of no contract. */
    public static final ContractID INVALID_CONID = new ContractID(0);

    private final int conid;

    public ContractID(int conid) { this.conid = conid; }

    public int getConid() { return this.conid; }

    /**
     * Compares numbers rather than references, so any new ContractID(0) is also invalid.
     */
    public boolean isValid() { return this.conid != INVALID_CONID.conid; }

    @Override
    public boolean equals(Object o) { return o instanceof ContractID && ((ContractID) o).conid == this.conid; }

    @Override
    public int hashCode() { return this.conid; }

    /**
     * Integer.compare avoids the overflow that subtracting two conids could give.
     */
    @Override
    public int compareTo(ContractID o) { return Integer.compare(this.conid, o.conid); }

    @Override
    public String toString() { return String.valueOf(this.conid); }
}
