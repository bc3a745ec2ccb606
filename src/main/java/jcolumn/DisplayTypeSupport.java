/*
 * Lets a column report and change the display type its value is shown in.
 */
package jcolumn;

import scanner.DisplayType;

/** A column that can show its value in several display types. */
public interface DisplayTypeSupport {
    DisplayType getDisplayType();

    void setDisplayType(DisplayType displayType);
}
