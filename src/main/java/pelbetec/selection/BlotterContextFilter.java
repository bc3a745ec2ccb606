/*
 * Accepts selections with an active order whose callback reports the BLOTTER context; hasOrder
 * guards the getOrder call.
 */
package pelbetec.selection;

final class BlotterContextFilter implements SelectionFilter2 {

    @Override
    public boolean accept(SelectionState state) {
    	
        return state.hasOrder() && state.getOrder().isActive()
        		&& state.getCallback().getContext() == Context.BLOTTER;
    }
}
