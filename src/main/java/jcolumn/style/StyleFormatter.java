/*
 * Builds the text or styled parts of a contract or spread for a contract box. Contracts go through
 * ContractFormatter for text and through ContractStyler's styled texts for parts; spreads give
 * their styles or their rendered text. Both style methods return an empty DisplayStyle for null
 * and cut the parts to maxParts through limit.
 */
package jcolumn.style;

import java.awt.Component;
import java.util.Arrays;

import javax.swing.JComponent;

import feature.customspread.CustomSpread;

import jclient.Contract2;

import jcolumn.ContractStyler;

import veldaren.contract.ContractComboBox;

/**
 * Text and styled text of a contract or spread as a contract box shows it.
 */
public final class StyleFormatter {

    private StyleFormatter() {
    }

    /** The contract's description (with its exchange when asked) for the target component. */
    public static String contractText(ContractComboBox box, Contract2 contract, Component target, boolean withExchange) {
        return ContractFormatter.format(contract, target, withExchange);
    }

    /**
     * The spread's text for the target component: its set name when it has one, else its tokens
     * (rendered for the target when it is a Swing component); at most maxParts styled parts when
     * styled.
     */
    public static String spreadText(CustomSpread spread, Component target, boolean styled, int maxParts) {
        if (spread == null) {
            return "";
        }
        if (styled) {
            // The styled text is the plain text of the spread's styles, limited to maxParts and
            // joined with blanks.
            return new DisplayStyle(limit(spread.getStyles(), maxParts)).getText();
        }
        // A Swing target lets the spread render for that component; any other target uses the
        // plain render.
        return target instanceof JComponent ? spread.renderWith((JComponent) target) : spread.render();
    }

    /**
     * The contract as styled parts for the label: the values of its field tags (ContractStyler);
     * at most maxParts of them.
     */
    public static DisplayStyle contractStyle(ContractComboBox box, Contract2 contract, Component label,
            boolean withExchange, int maxParts) {
        if (contract == null) {
            return new DisplayStyle(new StyledText[0]);
        }
        return new DisplayStyle(limit(new ContractStyler(contract).toStyledTexts(), maxParts));
    }

    /** The spread as styled parts for the label (its set name, or its styled tokens); at most maxParts. */
    public static DisplayStyle spreadStyle(CustomSpread spread, Component label, boolean styled, int maxParts) {
        if (spread == null) {
            return new DisplayStyle(new StyledText[0]);
        }
        StyledText[] parts = styled ? spread.getStyles()
                : new StyledText[] {DecorationStyle.NORMAL.styleNotation(spread.render())};
        return new DisplayStyle(limit(parts, maxParts));
    }

    private static StyledText[] limit(StyledText[] parts, int maxParts) {
        // A shorter array is returned itself, not copied, and maxParts must not be negative, or
        // Arrays.copyOf throws. With 5 parts and maxParts 3, the first 3 are kept.
        return parts.length > maxParts ? Arrays.copyOf(parts, maxParts) : parts;
    }
}
