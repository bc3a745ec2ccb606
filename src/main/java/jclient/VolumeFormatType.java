/*
 * A two-value choice of volume style; callers pick PLAIN or MK_TYPE.
 */
package jclient;

/**
 * How a volume is written: plainly, or shortened with K and M.
 */
public enum VolumeFormatType {
    PLAIN,
    MK_TYPE;
}
