/*
 * Finishes an asynchronous symbol lookup started by SymbolTableAcceptor. A resolved contract, or
 * any result for a combo row, goes on to the acceptor as a contract, while an unresolved one falls
 * back to sending the raw symbol to the model's target. Both paths clear the acceptor's busy flag
 * so the next lookup can start.
 */
package trader.common.quote;

import jclient.ComboRowItem;
import jclient.Contract2;
import jclient.RowItem;

import trader.common.data.ContractUpdateCallback;
import trader.common.data.table.IUserInputAcceptor;

class SymbolInfoCallback implements ContractUpdateCallback
{    
    final SymbolTableAcceptor owner;
    final RowItem request;
    final String symbol;
    final IUserInputAcceptor.SymbolInfo symbolInfo;
    
    SymbolInfoCallback(SymbolTableAcceptor owner, RowItem request, String symbol, IUserInputAcceptor.SymbolInfo symbolInfo)
    {
        this.owner = owner;
        this.request = request;
        this.symbol = symbol;
        this.symbolInfo = symbolInfo;
    }

    @Override
    public void onContract(Contract2 contract)
    {
        // Combo rows accept the contract even when it is unresolved.
        if (Contract2.isResolved(contract) || request instanceof ComboRowItem)
        {
            this.owner.acceptContract(contract, this.request);
            // Cleared on both paths; if it stayed set, every later symbol would be dropped.
            SymbolTableAcceptor.setBusy(this.owner, false);
            return;
        }
        // When the model is limited to its home exchange, HOME_EXCHANGE replaces the caller's
        // symbol info.
        QuoteModel.getTarget(this.owner.host).acceptSymbol(symbol, request, QuoteModel.isHomeExchangeOnly(this.owner.host) ? IUserInputAcceptor.SymbolInfo.HOME_EXCHANGE : symbolInfo);
        SymbolTableAcceptor.setBusy(this.owner, false);
    }

}
