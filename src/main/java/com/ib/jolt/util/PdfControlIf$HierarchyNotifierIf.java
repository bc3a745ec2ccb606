package com.ib.jolt.util;

/**
 * What PdfControlIf.requestModelHierarchy tells of the model hierarchy; the subscription made for
 * it is kept by the notifier until removeModelHierarchySubscription. No file of the tree calls a
 * member on it yet.
 */
public interface PdfControlIf$HierarchyNotifierIf {
}
