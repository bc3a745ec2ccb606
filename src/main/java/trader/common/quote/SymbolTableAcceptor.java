/*
 * Input target that sits between symbol entry and the quote model's real target, resolving typed
 * symbols into contracts before they are accepted. acceptSymbol starts one resolver lookup at a
 * time under a busy flag, and SymbolInfoCallback delivers the result and clears the flag through
 * setBusy; contracts and spreads go straight to the target.
 */
package trader.common.quote;

import feature.customspread.CustomSpread;

import jclient.Contract2;
import jclient.RowItem;

import trader.common.data.table.IUserInputAcceptor;
import trader.common.data.table.SymbolInputTarget;

public class SymbolTableAcceptor implements SymbolInputTarget
{
    /**
     * True while a lookup is outstanding; symbols entered during that time are dropped.
     */
    private boolean busy;
    
    final QuoteModel host;
    
    public SymbolTableAcceptor(QuoteModel host)
    {
        this.host = host;
        this.busy = false;
    }

    @Override
    public boolean canAccept(RowItem request)
    {
        // False when the model has no target.
        return QuoteModel.getTarget(host) != null && QuoteModel.getTarget(host).canAccept(request);
    }

    @Override
    public void acceptSymbol(final String symbol, final RowItem request,
            final IUserInputAcceptor.SymbolInfo symbolInfo)
    {
        // A second symbol arriving during a lookup is ignored, not queued.
        if (!busy)
        {
            busy = true;
            final SymbolInfoCallback updateClient = new SymbolInfoCallback(this, request, symbol, symbolInfo);
            QuoteModel.getContractResolver(host).resolve(symbol, updateClient);
        }
        // Clears the pending commit that EnterKeyAction sets, even when the symbol was dropped.
        QuoteModel.setCommitPending(host, false);
    }
    
    @Override
    public void acceptContract(Contract2 contract, RowItem request)
    {
        QuoteModel.getTarget(host).acceptContract(contract, request);
    }

    @Override
    public void acceptSpread(CustomSpread spread, RowItem request)
    {
        QuoteModel.getTarget(host).acceptSpread(spread, request);
    }

    /**
     * Returns the value just stored, so callers can use it inline.
     */
    static boolean setBusy(SymbolTableAcceptor acceptor, boolean busy)
    {
        acceptor.busy = busy;
        return busy;
    }
}
