/*
 * What an update needs from its host: contract, busy and enabled state, item count, item adding,
 * TimeStep settings and reset.
 */
package solleza.update;

import solleza.data.HighLowDataItem;
import solleza.settings.TimeStep;

import jclient.Contract2;

public interface UpdateContext {

    Contract2 getContract();

    boolean isBusy();

    int getCount();

    void addItem(HighLowDataItem item);

    TimeStep getSettings();

    boolean isEnabled();

    void reset();
}
