/*
 * A currency value keyed by its code string. The code drives equality, hashing, printing and
 * ordering, which is plain string order, so "EUR" sorts before "USD". A null code makes equals,
 * hashCode and compareTo throw.
 */
package com.ib.jolt.ref.interest;

/**
 * A currency, by its code (for example "USD"). Two currencies are equal when their codes are.
 */
public final class Currency implements Comparable<Currency> {
    /** The currency used when an account names none. */
    public static final Currency DEFAULT = new Currency("USD");

    private final String code;

    public Currency(String code) { this.code = code; }

    public String getCode() { return this.code; }

    @Override
    public boolean equals(Object o) { return o instanceof Currency && ((Currency) o).code.equals(this.code); }

    @Override
    public int hashCode() { return this.code.hashCode(); }

    @Override
    public int compareTo(Currency o) { return this.code.compareTo(o.code); }

    @Override
    public String toString() { return this.code; }
}
