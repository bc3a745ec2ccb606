/*
 * Lets a column hold, and swap, the descriptor object it was built from.
 */
package jcolumn;

/** A column built from a descriptor (such as a scanner field), which it keeps. */
public interface DescriptorColumn {
    Object getDescriptor();

    void setDescriptor(Object descriptor);
}
