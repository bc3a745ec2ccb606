/*
 * Supplies tooltip text on demand, or null for no tooltip.
 */
package veldaren.contract;

/**
 * Supplies the current tooltip text, or null for none.
 */
public interface TipProvider {

    String getTip();
}
