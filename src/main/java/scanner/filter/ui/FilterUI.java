/*
 * The contract every filter field editor follows: the component to display, the field it edits,
 * and apply, which writes the entered value into a given filter.
 */
package scanner.filter.ui;

import java.awt.Component;

import scanner.AdvancedFilter;
import scanner.filter.AbstractField;

import trader.common.ValidationException;

/**
 * The editor of one filter field: its component, the field it edits, and the writing of the
 * value entered into a set of filter values.
 */
public interface FilterUI {
    /**
     * The component placed in the filter panel.
     */
    Component getComponent();

    /**
     * The field this editor is for; apply uses that field's key.
     */
    AbstractField getField();

    /** Writes the value entered under the field's key; throws when the entry is not valid. */
    void apply(AdvancedFilter filter) throws ValidationException;
}
