/*
 * A single-constant enum; GENERIC marks changes to the generic ticks.
 */
package jclient.record;

/**
 * A kind of change of a market record; GENERIC is a change of its generic ticks.
 */
public enum RecordChangeEnum {
    GENERIC
}
