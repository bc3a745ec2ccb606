/*
 * Declares a single method, updateView, through which implementers redraw their views on request.
 */
package app.risk;

/** A portfolio whose views are redrawn on request (after positions were dropped into it). */
public interface UpdatablePortfolio {
    void updateView();
}
