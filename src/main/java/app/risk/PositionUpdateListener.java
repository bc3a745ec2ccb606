/*
 * DataListener that routes position updates to the AccountHolder that PeriodPresets picks for the
 * update's account. A nonzero size is reported to the portfolio controller as a risk event and
 * stored; a zero size is applied only when the holder already has that position; an invalid size
 * is logged and skipped.
 */
package app.risk;

import feature.configure.AccountChoice;

import jutils.ArrayUtils;

class PositionUpdateListener implements DataListener {
    final PeriodPresets presets;

    PositionUpdateListener( PeriodPresets presets ) {
        this.presets = presets;
    }

    public void onData( DebugFlags pos ) {
        boolean plain = obtator.jutils.DebugFlags.DISABLED;
        String acc = pos.getAccountCode();
        // Updates carrying an account code return here; the rest use the account name to pick the
        // AccountChoice.
        if( !plain ) {
            if( acc != null ) {
                return;
            }
            acc = pos.getAccountName();
        }

        AccountChoice ac = AccountChoice.of( acc );
        if( plain ) {
            return;
        }

        if( pos.hasValidSize() ) {
            AccountHolder holder = this.presets.holderFor( ac );
            if( pos.getSize() != 0 ) {
                IaManager.getInstance().getPortfolioController().onRiskEvent( pos );
                holder.updatePosition( pos );
                return;
            }

            // For a zero-size update, a held position that is still nonzero is first updated and
            // looked up again, so applyPosition receives the record as stored after the update;
            // one already at zero is applied as found.
            DebugFlags prev = holder.findPosition( pos.getContractId(), pos.getAccountCode() );
            if( prev != null ) {
                if( prev.getSize() != 0 ) {
                    holder.updatePosition( pos );
                    prev = holder.findPosition( pos.getContractId(), pos.getAccountCode() );
                }

                holder.applyPosition( prev );
            }
        } else {
            ArrayUtils.log( "IA: Warn! Skipping position update as " + pos.getContractId() + " has invalid position size in account pf " + ac.getKey() );
        }
    }
}
