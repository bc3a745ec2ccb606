package qmor.additionalparams;

/**
 * When an order column shows in the additional parameters table of a row.
 */
public enum AdditionalParameterType {
    /** never */
    EXCLUDE,
    /** while it has a value to show */
    PRICE_ZONE,
    /** while it can be edited */
    EDITABLE,
    /** while it has a value or can be edited */
    ANY,
    /** while the contract carries the column's attribute */
    INLINE,
    /** while its value is not null */
    INCLUDE_IF_NOT_NULL,
    /** always */
    INCLUDE
}
