/*
 * Parses four semicolon-separated numbers from the parameters line into an AnalystRatingData. It
 * stores that data on the selected contract's details. Bad or missing input prints an example or
 * the parse error, and nothing is changed.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.AnalystRatingData;
import jclient.ClientApp;
import jclient.Contract2;

import jutils.ArrayUtils;

import pelbetec.selection.SelectionLookup;

/**
 * Gives the selected contract the analyst ratings the analyst ratings generic tick carries:
 * average rating, number of ratings, average price target and number of price targets, from the
 * parameters line.
 * Format guessed from the label: rating;ratings;price target;price targets.
 */
class AnalystRatingsTickAction extends PrivateHotkeyAction {
    final SimulationMgr owner;

    AnalystRatingsTickAction(SimulationMgr owner, String label) {
        super(label);
        this.owner = owner;
    }

    @Override
    public void perform(ClientApp app, Component source) {
        Contract2 contract = SelectionLookup.forComponent(source);
        // The details are required because the ratings are stored on them, not on the contract
        // itself.
        if (contract == null || contract.getDetails() == null) {
            output().println("Please select valid ticker row on a page");
            return;
        }
        // An empty line becomes an empty array, so the length check below prints the example
        // instead of failing on a split of nothing.
        String[] values = ArrayUtils.isEmpty(getParams()) ? new String[0] : getParams().split(";");
        // Fields past the fourth are ignored, so "2.1;12;135.5;10;x" still sets the ratings.
        if (values.length < 4) {
            output().println("Example (rating;ratings;price target;price targets): 2.1;12;135.5;10");
            return;
        }
        try {
            // Each field is trimmed, so "2.1; 12; 135.5; 10" parses. A count written as "12.5"
            // fails Integer.parseInt, and the catch below reports it before anything is set.
            AnalystRatingData data = new AnalystRatingData(Double.parseDouble(values[0].trim()),
                    Integer.parseInt(values[1].trim()), Double.parseDouble(values[2].trim()),
                    Integer.parseInt(values[3].trim()));
            contract.getDetails().setAnalystRatingData(data);
            output().println("Analyst ratings set for " + contract.getSymbol());
        } catch (NumberFormatException e) {
            output().println("Error: " + e.getMessage());
        }
    }
}
