/*
 * Pairs the marked suffix of a symbol with the decoration that suffix is drawn in.
 */
package jcolumn.style;

/**
 * A styled piece of a contract's text: the part (suffix) of the symbol it marks and the
 * decoration that part is drawn with. StyledText is the usual one.
 */
public interface Style {
    String getSuffix();

    DecorationStyle getDecorationStyle();
}
