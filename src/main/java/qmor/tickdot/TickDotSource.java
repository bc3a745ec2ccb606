package qmor.tickdot;

/**
 * A row whose price ticks a cell marks with a tick dot.
 */
public interface TickDotSource {
}
