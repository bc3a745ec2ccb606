/*
 * Three getters that TickDotTextUI reads on every paint to place and colour the dot.
 */
package veldaren;

import java.awt.Color;

import qmor.tickdot.TickDotLocation;
import qmor.tickdot.TickDotSource;

/**
 * Supplies where, in which colour and from which source a cell draws its tick dot.
 */
public interface TickDotProvider {

   TickDotLocation getTickDotLocation();

   Color getTickDotColor();

   TickDotSource getTickDotSource();
}
