/*
 * Only holds two enums; the private constructor keeps the class from being instantiated.
 * DraggingState pairs each ScalePriceType with the phases start, dragging and released, plus NONE,
 * so one value names both the handle and how far its drag has got.
 */
package jclient;

/**
 * The handles of a scale order's price ladder and the state of a drag on one of them.
 */
public final class FixOrder {

    private FixOrder() {
    }

    /** The prices of a scale order that can be dragged: the top, the bottom and the starting price. */
    public enum ScalePriceType {
        TOP,
        BOTTOM,
        STARTING
    }

    /** Where a drag of a scale price handle is: none, or started, dragging or released on one handle. */
    public enum DraggingState {
        NONE,
        START_TOP,
        DRAGGING_TOP,
        RELEASED_TOP,
        START_BOTTOM,
        DRAGGING_BOTTOM,
        RELEASED_BOTTOM,
        START_STARTING,
        DRAGGING_STARTING,
        RELEASED_STARTING
    }
}
