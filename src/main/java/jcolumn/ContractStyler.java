/*
 * Turns a contract into styled text pieces by asking each of the contract's field tags to style
 * its value, in tag order. Tags that return null are dropped. apply only passes through to
 * ContractCellDecorator.
 */
package jcolumn;

import java.util.ArrayList;
import java.util.List;

import jclient.Contract2;
import jclient.ContractFieldTag;

import jcolumn.style.StyledText;

/**
 * Splits a contract's text into styled pieces: one for each of its field tags that has a value,
 * in the order of the tags.
 */
public class ContractStyler {
    private final Contract2 m_contract;

    public ContractStyler(Contract2 contract) {
        m_contract = contract;
    }

    /** Finishes a cell showing a value of the contract (see ContractCellDecorator). */
    public static void apply(java.awt.Component comp, Contract2 contract) {
        ContractCellDecorator.decorate(comp, contract);
    }

    public StyledText[] toStyledTexts() {
        List<StyledText> texts = new ArrayList<StyledText>();
        for (ContractFieldTag tag : m_contract.getFieldTags()) {
            StyledText text = tag.styleDecoratedValue(m_contract);
            if (text != null) {
                texts.add(text);
            }
        }
        // Gives an empty array, not null, when no tag yields a piece.
        return texts.toArray(new StyledText[0]);
    }
}
