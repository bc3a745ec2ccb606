/*
 * Order filter that keeps only orders whose client id, read through ClientIdField and turned into
 * text, equals the account string given at construction.
 */
package jclient;

import jfix.ClientIdField;
import jutils.ArrayUtils;

public class ClientIdFilter implements OrderFilter {
    private final String accountId;

    public ClientIdFilter(String clientId) {
        this.accountId = clientId;
    }

    @Override
    public boolean matches(SelectionModel order) {
        // An order with no client id never matches.
        if (!ArrayUtils.isNotEmpty(order.getOrderInfo().getClientId())) {
            return false;
        }

        return ArrayUtils.isEqual(this.accountId, "" + new ClientIdField(order.getOrderInfo().getClientId()).getValue());
    }
}
