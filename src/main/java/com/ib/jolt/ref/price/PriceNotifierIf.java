package com.ib.jolt.ref.price;

/**
 * Told the underlying's price once subscribed with PdfControlIf.requestUndPrice. No file of the
 * tree calls a member on it yet.
 */
public interface PriceNotifierIf {
}
