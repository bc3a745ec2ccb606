/*
 * Summary item whose label is fixed at construction from the counts. Its three texts come from
 * shared Tags constants, and its entries list is stored exactly as given.
 */
package veldaren;

import java.util.List;

import trader.common.tag.Tags;

class SelectionSummaryItem extends AbstractSummaryItem {
    private final String label;
    private final boolean flagged;
    private final List<SummaryEntry> items;

    final SelectionSummary owner;

    @Override
    String getLabel() {
        return label;
    }

    @Override
    String getFirstText() {
        return Tags.FIRST_TEXT.getText();
    }

    @Override
    String getSecondText() {
        return Tags.SECOND_TEXT.getText();
    }

    @Override
    boolean isEnabled() {
        return true;
    }

    @Override
    boolean isFlagged() {
        return flagged;
    }

    @Override
    List<SummaryEntry> getItems() {       
        return items;
    }

    @Override
    String getThirdText() {
        return Tags.THIRD_TEXT.getText();
    }

    private SelectionSummaryItem(SelectionSummary owner, String value, int total, int handled, String thirdText, boolean needIndent, List items) {
       super(owner, null);

       this.owner = owner;
       this.items = items;
       // flagged is taken directly from the needIndent argument.
       this.flagged = needIndent;

       // A total of 1 formats value and thirdText. Otherwise, handled 1 formats the total with
       // thirdText. Otherwise the label shows total and handled; for example, total 5 and handled
       // 3 give COUNT_OF_TOTAL_LABEL with 5 and 3.
       this.label = total == 1 ? Tags.SINGLE_LABEL.format(new String[] {value, thirdText}) :
                 handled == 1 ? Tags.COUNT_LABEL.format(new String[] {total + "", thirdText}) : Tags.COUNT_OF_TOTAL_LABEL.format(new String[] {total + "", handled + ""});
    }
}
