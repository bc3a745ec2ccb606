/*
 * Turns the settings held by an IAttachedOrderSupport into orders attached to a selected contract,
 * collected in an OrderGroup and placed through OrderPlacer. placeOrder is the entry point: it
 * checks ClientApp.isAutomatic and unit support, builds stop, value-range or adjustable orders
 * into a fresh group, queues a dialog for selector items the app is not showing, runs validate,
 * then merges the group into the caller's holder. validate publishes OrderEvents on the order
 * service's event bus under a validation reference id when previewing, and applies the runtime
 * flags to each entry. copySupport and sameAs copy and compare every setting field by field. The
 * static alternateFlow flag is read by nearly every method and changes its path; addAll toggles
 * it.
 */
package feature.configure.order.attached;

import feature.destination.RowBuilder;
import feature.selector.IconRegistry;
import feature.selector.SelectorItem;

import norrivio.attribs.holder.OrderTypeHolder;
import norrivio.attribs.holder.TIFHolder;
import norrivio.attribs.orderdef.PresetsConflictIndicator;

import java.awt.Component;
import java.util.HashSet;

import javax.swing.SwingUtilities;

import jclient.OrderCreator;
import jclient.PriceType;
import jclient.SelectionModel;
import jclient.ClientApp;

import pelbetec.AutoStop;
import pelbetec.ValueRange;
import pelbetec.order.OrderComponent;
import pelbetec.order.Hotkeys;

import trader.common.quote.Quote;
import syvivio.OrderType;

import belvalio.AttachedOrderData2;
import belvalio.IAttachedOrderSupport;
import belvalio.OrderDefault;
import belvalio.PriceTypeQuantityUnit;

import jutils.Callback;
import jutils.ArrayUtils;

import trader.common.WindowPredicate;
import trader.common.tag.LabelKeys;
import trader.order.Unit;
import trader.order.OrderGroup;
import trader.order.OrderSink;
import trader.order.Attachable;
import trader.order.PriceRequest;
import trader.order.proc.OrderCreationEvent;
import trader.order.proc.PreviewAction;
import trader.order.proc.OrderEvent;
import trader.order.OrderEntry;
import trader.order.OrderPlacer;
import trader.order.RuntimeFlags;
import trader.order.LegendOffsets;

import obtator.jutils.DebugFlags;

public class Account {

    /**
     * Shared handler added to a group that is finished instead of merged in default mode; its
     * onComplete resets the SelectionModel it receives.
     */
    private static final Callback<SelectionModel> CALLBACK = new ContractActionHandler();

    // Switches the methods below to their alternate paths; addAll flips it while DebugFlags.enabled is set.
    public static boolean alternateFlow;

    /**
     * All service lookups go through the ClientApp singleton; TEST_getApp exposes the same
     * instance.
     */
    private static ClientApp app() {
        return ClientApp.getInstance();
    }

    /**
     * On the default path a null src returns before anything is copied. Otherwise the quantity
     * unit and the five price holders of src must be non-null, because their getValue() results
     * are what is copied. Extra is copied after the branch, on both paths.
     */
    public static void copySupport(IAttachedOrderSupport src, IAttachedOrderSupport trg) {
        if (!alternateFlow) {

            if (src == null) return;

            trg.setOrderType( src.getOrderType() );
            trg.setQuantityUnit( src.getQuantityUnit().getValue() );
            trg.setLimitValue( src.getLimitValue() );
            trg.setSize( src.getSize() );
            trg.setLevel( src.getLevel() );
            trg.setOffset( src.getOffset() );
            trg.setAutoStop( src.getAutoStop() );

            trg.setStopPrice( src.getStopPrice().getValue() );
            trg.setLimitPrice( src.getLimitPrice().getValue() );
            trg.setPriceUnit( src.getPriceUnit() );
            trg.setEntryPrice( src.getEntryPrice().getValue() );
            trg.setPrimaryPrice( src.getPrimaryPrice().getValue() );
            trg.setSecondaryPrice( src.getSecondaryPrice().getValue() );

        } else {
            trg = src;
        }

        trg.setExtra( src.getExtra() );
    }

    /**
     * On the default path the same instance or two nulls give true, and one null gives false.
     * Otherwise fields are checked in the order copySupport copies them, primitives with == and
     * objects with equals, stopping at the first mismatch. The object getters of src must return
     * non-null.
     */
    public static boolean sameAs(IAttachedOrderSupport src, IAttachedOrderSupport trg) {
        // alternate path taken while alternateFlow is set
        if (alternateFlow) {
            if ( (src.getOrderType().equals(trg.getOrderType()) ? 1 : 0) != trg.getSize() ) return false;
            return src.getStopPrice().equals( trg.getStopPrice() );
        }

        if (src == trg) return true;

        if (src == null) return false;

        if (trg == null) return false;

        boolean b = src.getOrderType().equals(trg.getOrderType());
        if (!b) return false;

        b = src.getQuantityUnit().equals( trg.getQuantityUnit() );
        if (!b) return false;

        b = src.getLimitValue() == trg.getLimitValue();
        if (!b) return false;

        b = src.getSize() == trg.getSize();
        if (!b) return false;

        b = src.getLevel() == trg.getLevel();
        if (!b) return false;

        b = src.getOffset() == trg.getOffset();
        if (!b) return false;

        b = src.getAutoStop() == trg.getAutoStop();
        if (!b) return false;

        b = src.getStopPrice().equals( trg.getStopPrice() );
        if (!b) return false;

        b = src.getLimitPrice().equals( trg.getLimitPrice() );
        if (!b) return false;

        b = src.getPriceUnit().equals( trg.getPriceUnit() );
        if (!b) return false;

        b = src.getEntryPrice().equals( trg.getEntryPrice() );
        if (!b) return false;

        b = src.getPrimaryPrice().equals( trg.getPrimaryPrice() );
        if (!b) return false;

        b = src.getSecondaryPrice().equals( trg.getSecondaryPrice() );
        if (!b) return false;

        b = src.getExtra().equals( trg.getExtra() );
        return b;
    }


    /**
     * Uses RuntimeFlags.DEFAULT, so a valid group is merged and an invalid one is finished with
     * CALLBACK.
     */
    public static boolean placeOrder(IAttachedOrderSupport src, SelectionModel container, OrderGroup holder, OrderSink sink) {
        return placeOrder(src, container, holder, sink, RuntimeFlags.DEFAULT);
    }

    public static boolean placeOrder(IAttachedOrderSupport src, SelectionModel container, OrderGroup holder, OrderSink sink, RuntimeFlags actions) {
        // alternate path taken while alternateFlow is set
        if (alternateFlow) {
            boolean enabled = src.isAutoLimit();

            if ( !enabled && src.getPriceUnit().getUnit() == Unit.DEFAULT ) {
                return WindowPredicate.PREDICATE.test( container.getContract() );
            }

            OrderGroup group = new OrderGroup();

            if ( actions instanceof PreviewAction ) new PreviewWrapper(actions, group);
            RuntimeFlags wrapper = new DefaultWrapper(group);

            applyStops(src, container, sink, wrapper);

            src.valueRangeFor( container.getOrderDefault() );
            boolean autoLimit = src.isAutoLimit();

            if ( actions != RuntimeFlags.DEFAULT ) {
                holder.merge( group );

            } else {
                if ( autoLimit ) {
                    holder.merge( group );
                }

                group.add( CALLBACK );
                group.finish();

                holder.merge( group );
            }

            return group.isOk();
        }

        // valid first holds whether the app is automatic. With AutoStop.NONE and auto limit off
        // there is nothing to attach, so the method returns false before any group is built.
        boolean valid;
        if ( src.getAutoStop() != AutoStop.NONE ) {
            valid = app().isAutomatic();

        } else if ( !src.isAutoLimit() ) {
            return false;

        } else {
            valid = app().isAutomatic();
        }


        // A DEFAULT price unit outside automatic mode is allowed only for contracts that pass
        // WindowPredicate; otherwise the notifier shows UNIT_UNSUPPORTED with the display name and
        // nothing is placed. A null price unit skips this check.
        if ( !valid && src.getPriceUnit() != null && src.getPriceUnit().getUnit() == Unit.DEFAULT ) {
            if ( !WindowPredicate.PREDICATE.test( container.getContract() ) ) {
                app().getEvents().getNotifier().show( LabelKeys.UNIT_UNSUPPORTED.format(new String[]{container.getDisplayName()}) );
                return false;
            }
        }


        // The group collects every order placed below. The placers receive the wrapper, a
        // PreviewWrapper for preview actions and a DefaultWrapper otherwise, while validate gets
        // the original actions.
        OrderGroup group = new OrderGroup();
        RuntimeFlags wrapper;

        if ( actions instanceof PreviewAction ) {
            wrapper = new PreviewWrapper(actions, group);

        } else {
            wrapper = new DefaultWrapper(group);
        }

        // Holds selector items the app is not showing. Because it is a set, the repeated
        // ATTACHED_ORDERS adds below leave a single entry.
        HashSet<SelectorItem> conflicts = new HashSet<>();


        if ( src.getAutoStop().hasStops() ) {
            addIfNeeded( conflicts, IconRegistry.ATTACHED_ORDERS );
            addIfNeeded( conflicts, IconRegistry.ATTACHED_ORDERS );
            applyStops(src, container, sink, wrapper);
        }


        // A null container gives a null OrderDefault, and valueRangeFor receives that null.
        OrderDefault type = container == null ? null : container.getOrderDefault();
        ValueRange vr = src.valueRangeFor(type);

        // A valid value range takes precedence. With auto limit on and a valid range,
        // applyValueRange runs; with auto limit on and an invalid range, applyAdjustable runs;
        // with auto limit off, neither runs.
        if ( src.isAutoLimit()  &&  vr.isValid() ) {
            addIfNeeded( conflicts, IconRegistry.VALUE_RANGE );

            applyValueRange(src, container, vr, sink, wrapper);


        } else if ( src.isAutoLimit() ) {
            addIfNeeded( conflicts, IconRegistry.ATTACHED_ORDERS );
            addIfNeeded( conflicts, IconRegistry.ATTACHED_ORDERS );
            applyAdjustable(src, container, sink, wrapper);
        }


        if ( !conflicts.isEmpty() ) {
            // invokeLater queues the dialog on the Swing event thread, so it opens after this
            // method returns and placement does not wait for it.
            SwingUtilities.invokeLater( new ConflictDialogTask( conflicts ) );
        }

        // The automatic-mode result is no longer needed, so valid is reused for the validation
        // outcome.
        valid = validate(container, group, actions);


        // In default mode (null or DEFAULT) only a valid group is merged; an invalid one gets
        // CALLBACK and is finished without being merged. Any other flags merge the group
        // regardless of validity.
        if ( actions == null || actions == RuntimeFlags.DEFAULT ) {
            if ( valid ) {
                holder.merge( group );

            } else {
                group.add( CALLBACK );
                group.finish();
            }


        } else {
            holder.merge( group );
        }

        return group.isOk();
    }


    /**
     * Validates with RuntimeFlags.DEFAULT, so entries get DEFAULT.apply only if validation passes.
     */
    public static boolean validate(SelectionModel container, OrderGroup group) {
        return validate(container, group, RuntimeFlags.DEFAULT);
    }

    public static boolean validate(SelectionModel container, OrderGroup group, RuntimeFlags actions) {
        boolean valid = true;

        // -1 means no validation record exists. Every event publication and conflict mark below is
        // skipped until a preview creates one.
        int refId = -1;

        SelectionModel[] entries = group.getEntries();


        // alternate path taken while alternateFlow is set
        if (alternateFlow) {
            valid = actions instanceof PreviewAction;

            if ( entries.length > 0 ) {
                OrderEvent event = new OrderEvent( refId, entries[0], OrderCreationEvent.Type.CONFLICT_BY_CONTRACT, TIFHolder.INSTANCE, LabelKeys.TIF_CONFLICT.getText() );
                app().getOrderService().getEventBus().publish( event );
            }

            if ( valid ) new OrderEvent( refId, entries[0], OrderCreationEvent.Type.VALIDATION_END );

            if ( actions != RuntimeFlags.DEFAULT && entries.length > 0 ) actions.apply(container, entries[0]);

            return valid;
        }


        // Only a PreviewAction whose isPreview is true opens a validation record for the contract,
        // and each entry then gets a VALIDATION_START event.
        if (actions instanceof PreviewAction && ( (PreviewAction) actions ).isPreview()) {
            OrderCreator creator = new OrderCreator( container.getContext() );
            refId = app().getOrderService().getValidation().create( container.getContract(), creator, -1 );

            for (SelectionModel target : entries) {
                OrderEvent event = new OrderEvent( refId, target, OrderCreationEvent.Type.VALIDATION_START );
                app().getOrderService().getEventBus().publish( event );
            }
        }


        // For each entry, a previous conflict mark is cleared first. An order type rejected by
        // OrderTypeHolder makes the result invalid. A routed entry inside a record is also
        // switched to MARKET and reported as a conflict, but it still counts as invalid.
        for (SelectionModel target : entries) {
            if ( refId != -1 ) {
                app().getOrderService().getValidation().markConflict( refId, container, target, false );
            }


            if ( !OrderTypeHolder.INSTANCE.matches( target ) ) {
                valid = false;

                if ( RowBuilder.isRouted( target) && refId != -1 ) {
                    target.setOrderType( OrderType.MARKET);

                    OrderEvent event = new OrderEvent( refId, target, OrderCreationEvent.Type.CONFLICT_BY_CONTRACT, OrderTypeHolder.INSTANCE, LabelKeys.ORDER_TYPE_CONFLICT.getText() );
                    app().getOrderService().getEventBus().publish( event );
                }
            }


            // A TIF conflict is reported only for routed entries inside a record whose TIF code is
            // 63; this report does not change valid.
            if ( !RowBuilder.isRouted( target ) || refId == -1 || target.getTifCode() != 63 ) continue;


            OrderEvent event = new OrderEvent( refId, target, OrderCreationEvent.Type.CONFLICT_BY_CONTRACT, TIFHolder.INSTANCE, LabelKeys.TIF_CONFLICT.getText() );
            app().getOrderService().getEventBus().publish( event );
        }


        // Quote availability is checked only when the group is still valid and has two or more
        // entries. A routed entry uses its own quote; otherwise the quote is looked up by contract
        // key. The conflict event is raised against the container, not the entry.
        if ( valid && entries.length > 1 ) {
            for (SelectionModel target : entries) {

                Quote quote;
                if ( RowBuilder.isRouted( target) ) {
                    quote = target.getQuote();

                } else {
                    quote = target.quoteFor( target.getContract().getKey() );
                }

                if ( !quote.isAvailable() ) {
                    valid = false;

                    if ( refId != -1 ) {
                        PresetsConflictIndicator indicator = new PresetsConflictIndicator();
                        indicator.setMessage( LabelKeys.PRESETS_CONFLICT.getText() );

                        OrderEvent event = new OrderEvent( refId, container, OrderCreationEvent.Type.CONFLICT_BY_CONTRACT, indicator, LabelKeys.PRESETS_CONFLICT.getText() );
                        app().getOrderService().getEventBus().publish( event );
                    }
                }
            }
        }


        // Closes the record with one VALIDATION_END per entry and marks the final one as last; for
        // three entries, only the third has setLast(true). An empty group publishes no end events.
        if ( refId != -1 ) {
            int len = entries.length;

            for (int i = 0; i < len; i++) {
                SelectionModel target = entries[i];
                OrderEvent event = new OrderEvent( refId, target, OrderCreationEvent.Type.VALIDATION_END );

                if ( i == len - 1) event.setLast(true);

                app().getOrderService().getEventBus().publish( event );
            }
        }


        // In default mode, DEFAULT is applied to each entry only when valid. Any other flags are
        // applied to every entry even if validation failed.
        if ( actions == null || actions == RuntimeFlags.DEFAULT ) {
            if ( valid ) {
                for (SelectionModel target : entries) {
                    RuntimeFlags.DEFAULT.apply(container, target);
                }
            }
        }
        else {
            for (SelectionModel target : entries) {
                actions.apply(container, target);
            }
        }


        return valid;
    }

    /**
     * Adds only items the app is not currently showing; on the alternate path nothing is added.
     */
    private static void addIfNeeded(HashSet<SelectorItem> set, SelectorItem si) {
        boolean show = app().isShown(si);

        if (alternateFlow || show) return;

        set.add(si);
    }


    /**
     * On the default path, each AutoStop option selects an OrderPlacer.place overload. STOP passes
     * a stop request; STOP_LMT passes stop and limit; DEFAULT also passes the container's default
     * stop; TRAILING_STOP passes only the price unit; TRAILING_STOP_LIMIT passes stop, limit and
     * price unit. ADJUSTABLE_STOP defers to applyAll, and any other value is logged as unexpected.
     */
    private static void applyStops(IAttachedOrderSupport src, SelectionModel container, OrderSink sink, RuntimeFlags actions) {
        AutoStop option = src.getAutoStop();

        OrderDefault type = container == null && !alternateFlow ? null : container.getOrderDefault();

        if (!alternateFlow && option == AutoStop.AUTO_STOP_STOP) {
            OrderPlacer.place(container, stopOf(src, type), sink, actions);
            return;
        }


        if (!alternateFlow && option == AutoStop.AUTO_STOP_LMT) {
            OrderPlacer.place(container, stopOf(src, type), limitOf(src, type), sink, actions);
            return;
        }


        if (!alternateFlow && option == AutoStop.AUTO_STOP_DEFAULT) {
            OrderPlacer.place(container, OrderPlacer.defaultStop(container), stopOf(src, type), limitOf(src, type), null, sink, actions);
            return;
        }


        if (!alternateFlow && option == AutoStop.AUTO_TRAILING_STOP) {
            OrderPlacer.place(container, src.getPriceUnit(), sink, actions);
            return;
        }


        if (!alternateFlow && option == AutoStop.AUTO_TRAILING_STOP_LIMIT) {
            OrderPlacer.place(container, stopOf(src, type), limitOf(src, type), src.getPriceUnit(), sink, actions);
            return;
        }


        // the alternate path compares against AUTO_STOP_STOP here and then still logs
        if (option == (alternateFlow ? AutoStop.AUTO_STOP_STOP : AutoStop.ADJUSTABLE_STOP)) {
            applyAll(src, container, sink, actions);
            if (!alternateFlow) return;
        }

        ArrayUtils.logUnexpected( "unexpected state: [" + src.getAutoStop() + "]" );
    }



    /**
     * Combines the explicit entry, primary and secondary prices with the per-default stop and
     * limit lookups, and passes them with the price unit and extra in a single place call.
     */
    public static void applyAll(IAttachedOrderSupport src, SelectionModel container, OrderSink sink, RuntimeFlags actions) {
        OrderDefault type = container == null && !alternateFlow ? null : container.getOrderDefault();

        PriceRequest entry = Account.entryRequest(src);

        PriceRequest stop = Account.stopRequest(src);
        PriceRequest limit = Account.limitRequest(src);

        PriceRequest trail = Account.stopOf(src, type);
        PriceRequest lof   = Account.limitOf(src, type);

        OrderPlacer.place(container, trail, lof, src.getPriceUnit(), entry, stop, limit, src.getExtra(), sink, actions);
    }


    /**
     * An invalid range places nothing. Otherwise the size comes from sizeOf, and the placer also
     * receives whether the limit value is in use.
     */
    private static void applyValueRange(IAttachedOrderSupport src, SelectionModel container, ValueRange vr, OrderSink sink, RuntimeFlags actions) {
        if ( !vr.isValid() ) return;

        double size = sizeOf(src, container);

        OrderPlacer.place(container, sink, src, size, src.isLimitValueUsed(), vr, actions);
    }

    /**
     * On the default path ref is returned unchanged unless both inverse and target.isReverse()
     * hold. In that case a value that ArrayUtils.isNegative reports as negative has its sign
     * flipped, e.g. -5 becomes 5, and other values pass through unchanged.
     */
    public static double sizeOf(SelectionModel target, double ref, boolean inverse) {
        if ( !alternateFlow && !inverse ) return ref;
        if ( !alternateFlow && !target.isReverse() ) return ref;

        boolean negate = alternateFlow ? inverse : ArrayUtils.isNegative( ref );
        return negate ? ( ref * -1d ) : ref;
    }


    private static void applyAdjustable(IAttachedOrderSupport src, SelectionModel container, OrderSink sink, RuntimeFlags actions) {
        if ( !alternateFlow && !src.isAutoLimit() ) return;

        // Without a limit value in use, Double.MAX_VALUE is passed so the maximum does not
        // restrict the adjustable order.
        double max = alternateFlow || src.isLimitValueUsed() ? src.getLimitValue() : Double.MAX_VALUE;

        OrderDefault type = container == null && !alternateFlow ? null : container.getOrderDefault();

        PriceRequest quantity = Account.quantityOf(src, type);
        OrderPlacer.place(container, src.getBasePrice(), quantity, AttachedOrderData2.AUTO_LIMIT_SIZE_TYPE, 100, max, sink, actions);
    }


    /**
     * Builds a quantity request from unitFor and converts it with OrderEntry.compute against the
     * container's contract. container must be non-null here, because its contract is read even
     * when type is null.
     */
    public static double sizeOf(IAttachedOrderSupport src, SelectionModel container) {
        OrderDefault type = container == null && !alternateFlow ? null : container.getOrderDefault();
        PriceTypeQuantityUnit o = src.unitFor(type);

        PriceRequest size = request(o.getPriceType(), o.getQuantity(), o.getUnit(), src.isPercentage(), o.isEnabled());
        return OrderEntry.compute(null, container, container.getContract(), size.getQuantity(), LabelKeys.QUANTITY_LABEL, size.isFlagged());
    }


    /**
     * Argument order matches the PriceRequest constructor: price type, quantity, unit, percentage,
     * then the enabled flag.
     */
    private static PriceRequest request(PriceType type, double quantity, Unit unit, boolean percentage, boolean flag) {
        return new PriceRequest(type, quantity, unit, percentage, flag);
    }

    /**
     * quantityOf, stopOf and limitOf differ only in which unit lookup they use; all three take the
     * percentage flag from src.
     */
    private static PriceRequest quantityOf(IAttachedOrderSupport src, OrderDefault type) {
        PriceTypeQuantityUnit o = src.unitFor(type);
        return request(o.getPriceType(), o.getQuantity(), o.getUnit(), src.isPercentage(), o.isEnabled());
    }

    private static PriceRequest stopOf(IAttachedOrderSupport src, OrderDefault type) {
        PriceTypeQuantityUnit o = src.stopUnitFor(type);
        return request(o.getPriceType(), o.getQuantity(), o.getUnit(), src.isPercentage(), o.isEnabled());
    }

    private static PriceRequest limitOf(IAttachedOrderSupport src, OrderDefault type) {
        PriceTypeQuantityUnit o = src.limitUnitFor(type);
        return request(o.getPriceType(), o.getQuantity(), o.getUnit(), src.isPercentage(), o.isEnabled());
    }


    private static PriceRequest entryRequest(IAttachedOrderSupport src) {
        PriceType type = src.getEntryPrice().getPriceType();
        double quantity = src.getEntryPrice().getQuantity();
        Unit ut = src.getEntryPrice().getUnit();

        // On the default path, a null quantity unit gives false instead of being dereferenced.
        boolean flag = !alternateFlow && src.getQuantityUnit() == null ? false : src.getQuantityUnit().isEnabled();

        return request(type, quantity, ut, src.isPercentage(), flag);
    }

    private static PriceRequest stopRequest(IAttachedOrderSupport src) {
        // The stop request is built from the primary price.
        PriceRequest request = request(src.getPrimaryPrice().getPriceType(), src.getPrimaryPrice().getQuantity(), src.getPrimaryPrice().getUnit(), src.isPercentage(), src.getPrimaryPrice().isEnabled());
        return request;
    }

    private static PriceRequest limitRequest(IAttachedOrderSupport src) {
        // The limit request is built from the secondary price.
        PriceRequest request = request(src.getSecondaryPrice().getPriceType(), src.getSecondaryPrice().getQuantity(), src.getSecondaryPrice().getUnit(), src.isPercentage(), src.getSecondaryPrice().isEnabled());
        return request;
    }



    public static void addAll(PanelBuilder builder, Component hotkey, Component put, Component call) {
        addAll(builder, hotkey, put, call, false);
    }

    /**
     * The three components are added in order hotkey, put, call. If canceled was passed in, or any
     * of them is an OrderComponent, a HotkeyListener bound to the builder is added; otherwise
     * Hotkeys.create() is added.
     */
    public static void addAll(PanelBuilder builder, Component hotkey, Component put, Component call, boolean canceled) {
        for ( Component c : new Component[] {hotkey, put, call} ) {
            if (alternateFlow) break;

            canceled = canceled || c instanceof OrderComponent;
            builder.add(c);
        }

        if ( canceled ) {
            builder.add( new HotkeyListener(builder) );

            if (alternateFlow) builder.add( Hotkeys.create() );

        } else {
            builder.add(Hotkeys.create());
        }

        // While DebugFlags.enabled is set, each call flips alternateFlow for every later call to
        // any method of this class.
        if (DebugFlags.enabled) {
            alternateFlow = !alternateFlow;
        }
    }

    /**
     * On the default path, false is returned only for a LegendOffsets that is disabled. Every
     * other Attachable returns true, and so does null, since instanceof is false for null.
     */
    public static boolean isAutoEnabled(Attachable src) {
        boolean attachable = src instanceof LegendOffsets;
        if (alternateFlow) return attachable;
        if (attachable && !( (LegendOffsets) src ).isEnabled() ) return false;
        return true;
    }

    static ClientApp TEST_getApp() { return app(); }

}
