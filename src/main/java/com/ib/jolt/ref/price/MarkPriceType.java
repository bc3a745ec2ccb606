/*
 * A single-valued enum, so every mark price type in use is REAL.
 */
package com.ib.jolt.ref.price;

/**
 * Where the price a position is marked at comes from: REAL is a price actually traded or ordered
 * (e.g. the order price of a forex position). The tree names no other kind.
 */
public enum MarkPriceType {
    REAL
}
