/*
 * A single getter: implementers decide the CancelSource.CancelTag their cancels carry.
 */
package pelbetec.selection;

import jclient.CancelSource;

/**
 * Tells which source cancels sent by an action are marked with.
 */
public interface CancelSourceProvider {
    CancelSource.CancelTag getCancelSource();
}
