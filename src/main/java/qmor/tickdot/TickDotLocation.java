/*
 * Placement of a tick dot within its cell, with NONE drawing none.
 */
package qmor.tickdot;

/**
 * Where in its cell a tick dot is drawn; NONE for no dot.
 */
public enum TickDotLocation {
	LEFT,
	NONE
}
