/*
 * Two-value enum naming whether an editable combo box is being edited or only viewed.
 */
package veldaren;

/**
 * The two states of an editable combo box: the user is typing into it, or it shows its choice.
 */
public enum BladeEditableComboMode {
    EDIT,
    VIEW
}
