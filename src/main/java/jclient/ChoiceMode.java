/*
 * A single-value enum; CONTRACT is the only mode declared.
 */
package jclient;

/**
 * What a choice view lists for the user to pick from: CONTRACT, the contracts a lookup returned.
 */
public enum ChoiceMode {
    CONTRACT
}
