package jcolumn.sort;

import java.util.List;

import jclient.ContractRow;
import jclient.record.TimeWindow;

/** A column whose values come from data requested for each row's contract. */
public interface SubscribingColumn {
    /** The data fields the column shows; empty or null when it needs none. */
    List getFields();

    /** True when the row's data was requested within the window. */
    boolean hasRequest(ContractRow row, TimeWindow window);

    /** Records when the row's data was last requested. */
    void setRequestTime(ContractRow row, long time);
}
