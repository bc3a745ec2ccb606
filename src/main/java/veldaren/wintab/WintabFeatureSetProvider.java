/*
 * Lets a component hand out its feature set to callers.
 */
package veldaren.wintab;

public interface WintabFeatureSetProvider {

    WintabFeatureSet getFeatures();
}
