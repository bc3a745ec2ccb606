/*
 * Callback that resets the SelectionModel it is given on completion.
 */
package feature.configure.order.attached;

import jclient.SelectionModel;

import jutils.Callback;

final class ContractActionHandler implements Callback<SelectionModel> {
    @Override
    public void onComplete(SelectionModel cont) { cont.reset(); }
}
