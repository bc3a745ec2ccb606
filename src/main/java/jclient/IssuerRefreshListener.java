/*
 * Issuer listener that reacts only to company-profile events: both profile callbacks submit an
 * IssuerRefreshTask built on this listener to the shared client executor, while text events are
 * ignored.
 */
package jclient;

class IssuerRefreshListener implements feature.company.issuer.IssuerListener {

    IssuerRefreshListener(IssuerView view) {
        owner = view;
    }

    @Override
    public void onTextUpdated(Contract2 contract, String text) {
    }

    @Override
    public void onTextReceived(Contract2 contract, String text) {
    }

    @Override
    public void onProfileUpdated(Contract2 contract, feature.company.issuer.CompanyProfile companyProfile) {
        refresh();
    }

    @Override
    public void onProfileReceived(Contract2 contract, feature.company.issuer.CompanyProfile companyProfile) {
        refresh();
    }

    /**
     * Submits to the executor instead of refreshing on the calling thread.
     */
    private void refresh() {
        ClientServices.getExecutor().execute(new IssuerRefreshTask(this));
    }

    final IssuerView owner;
}
