/*
 * Handles order presets: decides whether a preset check applies and subscribes a
 * PresetEventListener for it, applies writable conflict-aware defaults, detects conflicts by
 * replacing attributes, and copies presets between orders. The ClientApp session is fetched lazily
 * and cached in a field all methods share; destroy clears it so the next use fetches it again.
 * Conflict attributes reach orders later, as the subscribed listener receives events.
 */
package trader.order.proc;

import feature.destination.SlotInfo;

import norrivio.Attribute;
import norrivio.Attributes;
import norrivio.attribs.holder.ExchangeHolder;
import norrivio.attribs.holder.OrderTypeHolder;
import norrivio.attribs.holder.TIFHolder;
import norrivio.attribs.orderdef.ConflictAwareAttribute;
import norrivio.attribs.orderdef.IPresetsConflictAwareAttribute;
import norrivio.attribs.orderdef.PresetsConflictIndicator;

import java.util.Iterator;

import jclient.ClientApp;
import jclient.Contract2;
import jclient.OrderCreator;
import jclient.SelectionModel;

import jfix.TifCodes;

import syvivio.OrderType;

import belvalio.OrderDefault;

import jutils.ArrayUtils;

import obtator.trader.common.DialogCallback;

/**
 * Order presets processor contains logic for
 * preset and default actions on the given order
 * Also it takes care about conflict checks
 */
public class OrderPresetsProcessor implements DialogCallback {
	private final OrderEventRouter eventRouter;
	private ClientApp session;

	public OrderPresetsProcessor(OrderEventRouter eventRouter) {
		this.eventRouter = eventRouter;
	}
	private ClientApp getSession() {
		if(session==null)
			session= ClientApp.getInstance();
		return session;
	}

	@Override
	public void destroy() {
		session=null;
	}

	/**
	 * Checks session, contract and order state; when preset checks apply,
	 * subscribes a listener for the request id, taking a new id if it is UNSET_ID.
	 * Returns the request id in use.
	 */
	public int requestPresetCheck(Contract2 xContract, OrderCreator xMainOrder, int requestId) {
		// Every condition must hold; a null main order passes all order checks. If any fails, the
		// id comes back unchanged, so passing UNSET_ID then returns -1.
		if( !getSession().isSuspended()
				&& !getSession().isReadOnly()
				&& getSession().getSettings().isPresetsEnabled()
				&& getSession().getSettings().isPresetCheckEnabled()
				&& xContract.getSecurity().isPresetCapable()
				&&( xMainOrder==null
					|| ( !xMainOrder.isLocked()
						&&( !OrderCreator.isChild(xMainOrder) )
						&&( !xMainOrder.isBracket() )
						&&( !xMainOrder.isConditional() )
						&&( !xMainOrder.getOrder().isAlgo() )
						&&( !xMainOrder.getOrder().isScale() )
						&&( !xMainOrder.getOrder().isPegged() )
						&&( !ArrayUtils.hasElements( xMainOrder.getOrder().getLegs() ) )
						&&( !xMainOrder.isHedge() )
						&&( xMainOrder.getOrderType()!=OrderType.BOX_TOP ) ) ) )
		{
			// Silent contracts get no listener, and no new id is drawn for them.
			if( !xContract.isSilent() )
			{
				// An id the caller already holds is reused, so the listener joins that request.
				if( requestId == OrderEventRouter.UNSET_ID )
				{
					requestId = eventRouter.nextId();
				}
				eventRouter.subscribe( requestId,
						new PresetEventListener(this) );
			}
		}
		return requestId;
	}

	/**
	 *  Applies order defaults to the order
	 */
	public void applyOrderDefaults(final int id,
			final SelectionModel contract,
			final SelectionModel order,
			final boolean isSmartNew )
	{
		final OrderDefault od= order.getOrderDefault();
		if( od!=null )
		{
			@SuppressWarnings("rawtypes")
			Attributes attrs= new Attributes();
			// Only writable conflict-aware attributes of the defaults are collected; read-only and
			// other attributes are not applied here.
			for( Iterator it= od.getAttributes().values().iterator(); it.hasNext(); ) {
				Attribute a= (Attribute) it.next();
				if( (a instanceof ConflictAwareAttribute)
						&&( !a.isReadOnly() ))
				{
					attrs.add(a);
				}
			}
			if( !attrs.isEmpty() )
			{
				// Applies them through a temporary OrderDefault keyed by the order's defaults key,
				// so only the collected attributes are applied, not the whole defaults object.
				OrderDefault tmpod= new OrderDefault( order.getDefaultsKey() );
				tmpod.getAttributes().putAll(attrs);
				Attributes.apply( id,
						getSession().getConfig().getProfile(),
						order,
						null,
						tmpod,
						order.getDefaultsMode() );
			}
			if( isSmartNew )
			{
				// The type changes only while still DEFAULT_TYPE and the default's type appears in
				// the type text for the security type; the holder is replaced before the type is
				// set.
				if( order.getOrderType() == OrderType.DEFAULT_TYPE
						&& OrderType.asText(order.getSecType()).contains( od.getOrderType() ) ) // Value itselt is in range
				{
					order.getAttributes().replace( OrderTypeHolder.DEFAULT );
					order.setOrderType(od.getOrderType());
				}
				// The TIF is replaced only when its code is 63 and the TIF rules allow the default
				// TIF for this order and contract; it is converted to a code before setting.
				if( order.getTif() == 63
						&& getSession().getTifRules().getAllowed(order,order.getContract())
						.contains( od.getTif() ) )    // Value itselt is in range, TIF
				{
					order.getAttributes().replace( TIFHolder.DEFAULT );
					order.setTif( TifCodes.toCode(od.getTif()) );
				}
			}
		}
		else
		{
			// A missing default is only logged; the order is left unchanged.
			ArrayUtils.warn( "Unable to identify "
					+"order default for:"+order );
		}
	}



	/**
	 * Checks the order's attributes and the given target attributes for preset conflicts.
	 */
	public boolean hasConflicts( SelectionModel xOrder,
			Attribute<?>... xTargetStateClass )
	{
		// True if any replace call in either loop reports a change.
		boolean ret=false;
		Attributes attrs= xOrder.getAttributes();
		// Walks an array copy of the values, so replace calls inside the loop do not change the
		// sequence being walked.
		for( Attribute a : ArrayUtils.toList(
				attrs.values().toArray(new Attribute[0])) )
		{
			// The indicator is skipped by exact class match; subclasses are not skipped.
			if( a.getClass()!=PresetsConflictIndicator.class )
			{
				// An applicable conflict-aware attribute is replaced unless its severity is
				// BLOCKING_REPAIR_REQUIRED.
				if( a.isApplicable(xOrder)
						&& (a instanceof ConflictAwareAttribute)
						&&((ConflictAwareAttribute)a).getSeverity()!=IPresetsConflictAwareAttribute.ConflictSeverity.BLOCKING_REPAIR_REQUIRED )
				{
					if( attrs.replace(a) ) {
					ret |= true;
				}
				}
			}
		}
		// Targets match by exact class, each holder kind only under its own condition, e.g. an
		// ExchangeHolder only when the order's slot is not NONE; other classes are ignored.
		for( Attribute c : xTargetStateClass )
		{
			if( c.getClass()==OrderTypeHolder.class
					&& OrderType.isRoutedType( xOrder.getOrderType() ) )
			{
				if( attrs.replace(c) )
				{
					ret |= true;
				}
			}
			if( c.getClass()==TIFHolder.class
					&& TifCodes.isPresetTif( xOrder.getTif() ) )
			{
				if( attrs.replace(c) )
				{
					ret |= true;
				}
			}
			if( c.getClass()==ExchangeHolder.class
					&& SlotInfo.NONE!=getSession().getRouting().getDestinations().getSlot(xOrder) )
			{
				if( attrs.replace(c) )
				{
					ret |= true;
				}
			}
		}
		return ret;
	}

	/**
	 * Copies order presets to the second order when the first one has conflicts
	 */
	public void copyPresets(
			SelectionModel xOrder,
			SelectionModel xOrder2 )
	{
		// Nothing is copied if either order is done or the first has no conflict of any severity.
		if( !SelectionModel.isDone(xOrder)
				&& !SelectionModel.isDone(xOrder2) )
		{
			if( xOrder.hasConflicts(IPresetsConflictAwareAttribute.ConflictSeverity.ANY) )
			{
				final Attributes attrs2= xOrder2.getAttributes();
				// Copying everything first lets the next replace overwrite any copied indicator
				// with the default one.
				attrs2.putAll(xOrder.getAttributes());
				attrs2.replace(PresetsConflictIndicator.DEFAULT);
			}
		}
	}
}
