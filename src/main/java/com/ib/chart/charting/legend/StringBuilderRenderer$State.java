/*
 * Three states; INIT holds before anything has been written.
 */
package com.ib.chart.charting.legend;

/**
 * What a text legend renderer last wrote: nothing yet, a group (or the title), or an item.
 */
enum StringBuilderRenderer$State {
    INIT,
    GROUP,
    ITEM
}
