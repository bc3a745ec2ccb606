/*
 * The two directions a popup's connector can point, by which side of its anchor the popup sits on.
 */
package qmor.additionalparams;

/**
 * Which way the connector of an attached popup points: DOWN when the popup sits below its anchor,
 * UP when above it.
 */
public enum AdditionalParametersDialog$ConnectorDirection {
    UP,
    DOWN
}
