/*
 * Loads an account's portfolio on demand: each load call creates a PortfolioModelRequest for the
 * account and hands it the callback that receives the result.
 */
package jclient;

import jalrotor.def.AccountSpec;

// loads the model for an account on demand
class AccountModelListener implements jutils.AsyncLoader<AccountSpec, jalrotor.AccountPortfolio> {

    AccountModelListener(PortfolioModelHost host) {
        owner = host;
    }

    @Override
    public void load(AccountSpec acct, jalrotor.models.Callback<jalrotor.AccountPortfolio> callback) {
        new portfolio.model.PortfolioModelRequest(acct, callback);
    }

    final PortfolioModelHost owner;
}
