/*
 * A single query through which a look reads the direction a button points.
 */
package veldaren.plaf;

/**
 * A button that points in a direction; 0 for none, other values as its look defines them.
 */
public interface OrientedButton {

    int getOrientation();
}
