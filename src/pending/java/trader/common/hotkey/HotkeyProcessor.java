package trader.common.hotkey;

import jclient.ClientApp;
import jclient.SelectionModel;

/**
 * The order operations that hotkeys apply to each selected order.
 */
public interface HotkeyProcessor extends HotkeyManager {

    ClientApp getClient();

    void cancelOrder(SelectionModel order);

    void deactivateOrder(SelectionModel order);

    void duplicateOrder(SelectionModel order);

    void addAutoStop(SelectionModel order);

    void clearOrder(SelectionModel order);

    void deleteOrder(SelectionModel order);

    void replaceOrder(SelectionModel order);

    void lockItem(SelectionModel order);
}
