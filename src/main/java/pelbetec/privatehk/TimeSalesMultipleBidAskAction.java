/*
 * perform parses count;field;value from the parameters line and remembers the selected contract in
 * m_contract. It then schedules an OrderSubmitTask built from this action, the count, the
 * contract's symbol and id, the field, the value and the session. buildMessage formats one line
 * from the bid and ask of m_contract at the moment it is called, so that field must be set before
 * any call.
 */
package pelbetec.privatehk;

import java.awt.Component;
import jclient.ClientApp;
import jclient.Contract2;
import jutils.ArrayUtils;
import obtator.jutils.TaskScheduler;
import pelbetec.selection.SelectionLookup;

/**
 * Sends a run of bid/ask messages for the selected contract into the session (count;field;value in the parameters line).
 */
class TimeSalesMultipleBidAskAction extends PrivateHotkeyAction {
    final SimulationMgr owner;

    private Contract2 m_contract;

    /**
     * One bid/ask line of the contract: the source and index name it, the field (a tag) and its
     * value are added when given; the size is the one passed.
     */
    static String buildMessage(TimeSalesMultipleBidAskAction owner, String sourceName, int index, String fieldName, String fieldValue, int size) {
        jclient.MarketData data = owner.m_contract.getMarketData();
        // With source IBM, index 3, size 100, bid 10.5, ask 10.6 and no field, the result is
        // 35=U|6040=6090|55=IBM|6008=3|132=10.5|133=10.6|134=100|135=100; the one size fills both
        // 134 and 135.
        StringBuilder b = new StringBuilder("35=U|6040=").append(TOP_DATA).append("|55=").append(sourceName)
                .append("|6008=").append(index).append("|132=").append(data.getBid()).append("|133=").append(data.getAsk())
                .append("|134=").append(size).append("|135=").append(size);
        // A field with an empty value still adds a "tag=" pair; the field is left out only when
        // its name is empty.
        if (ArrayUtils.isNotEmpty(fieldName)) {
            b.append('|').append(fieldName).append('=').append(fieldValue);
        }
        return b.toString();
    }

    /** The user message code of top data (guess: no file gives it). */
    static final int TOP_DATA = 6090;

    TimeSalesMultipleBidAskAction(SimulationMgr owner, String label) {
        super(label);
        this.owner = owner;
    }

    @Override
    public void perform(ClientApp app, Component source) {
        Contract2 contract = SelectionLookup.forComponent(source);
        if (contract == null) {
            output().println("Please select valid ticker row on a page");
            return;
        }
        String[] parts = ArrayUtils.nullToEmpty(getParams()).split(";");
        // This default is kept when the count part is empty; "25;207;X" gives count 25, field 207
        // and value X, while "abc" prints the format and stops.
        int count = 10;
        try {
            if (ArrayUtils.isNotEmpty(parts[0])) {
                count = Integer.parseInt(parts[0].trim());
            }
        } catch (NumberFormatException e) {
            output().println("Format: count;field;value");
            return;
        }
        String field = parts.length > 1 ? parts[1].trim() : "";
        String value = parts.length > 2 ? parts[2].trim() : "";
        // Set before the task is built so that buildMessage sees this contract; a later run
        // replaces it.
        m_contract = contract;
        final OrderSubmitTask task = new OrderSubmitTask(this, count, contract.getSymbol(), contract.getConid(), field, value, app);
        TaskScheduler.schedule("OrderSubmitTask", 0, () -> task.execute(null));
        output().println(count + " bid/ask messages scheduled for " + contract.getSymbol());
    }
}
