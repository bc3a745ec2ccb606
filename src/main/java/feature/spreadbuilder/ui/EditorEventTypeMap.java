/*
 * Lookup table from an event type's ordinal to a small case number, filled once in the static
 * initializer.
 */
package feature.spreadbuilder.ui;

import trader.permticket.flowline.FlowLineOrderEditorEvent;

/**
 * Case numbers of the order line's event types for the spread builder's listeners: 1 the
 * observed order's status changed, 2 its attributes changed, 3 the line's columns changed; 0 any
 * other type.
 */
// guess: which event types the cases 2 and 3 of LayoutSyncListener stand for
final class EditorEventTypeMap {
    /**
     * Sized to the enum, so every type has a slot; types not set below keep the array default of
     * 0.
     */
    static final int[] ordinalMap = new int[FlowLineOrderEditorEvent.Type.values().length];

    static {
        // Look up by ordinal(): for example, ordinalMap[LAYOUT.ordinal()] is 3.
        ordinalMap[FlowLineOrderEditorEvent.Type.OBSERVING_STATUS.ordinal()] = 1;
        ordinalMap[FlowLineOrderEditorEvent.Type.ORDER_ATTRIBUTES.ordinal()] = 2;
        ordinalMap[FlowLineOrderEditorEvent.Type.LAYOUT.ordinal()] = 3;
    }

    private EditorEventTypeMap() {
    }
}
