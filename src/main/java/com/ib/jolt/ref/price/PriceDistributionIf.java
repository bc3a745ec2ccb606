package com.ib.jolt.ref.price;

/**
 * A price distribution (probability density of the underlying's price) that an expiry curve of the
 * option model is given (PdfControlIf.definePricePdf). No file of the tree calls a member on it
 * yet.
 */
public interface PriceDistributionIf {
}
