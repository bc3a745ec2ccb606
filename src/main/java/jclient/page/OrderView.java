/*
 * Read-only accessors only; getExtra returns an untyped Object that callers must cast.
 */
package jclient.page;

import jfix.SecType;

/** The fields of an order that its one-line description shows. */
public interface OrderView {
    String getAccount();

    SecType getSecType();

    String getExpiry();

    double getStrike();

    /** The FIX put/call code. */
    char getRight();

    String getNote();

    Object getExtra();
}
