/*
 * A column that lists the generic ticks its rows must request.
 */
package jcolumn;

import torlerel.TorleRel;

/** A column that needs generic ticks on its rows. */
public interface TickSource {
    TorleRel[] getTicks();
}
