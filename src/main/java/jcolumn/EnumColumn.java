/*
 * An abstract attribute column that takes an enum attribute and a column group, both passed
 * straight to AttributeColumn.
 */
package jcolumn;

import norrivio.EnumAttribute;

/** An attribute column whose attribute takes one of a set of enum values. */
public abstract class EnumColumn extends AttributeColumn {

    protected EnumColumn(EnumAttribute attribute, int[] group) {
        super(attribute, group);
    }
}
