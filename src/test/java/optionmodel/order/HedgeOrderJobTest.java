/*
 * Runs the whole client against a StubServer that is started once for the class and closed after
 * it. The tests drive orders on an ABC call through ClientApp's order manager and order entry.
 * atTheMoneyCall fetches stock 1001 and its option chain, and create makes an unsent order from an
 * OrderCreator and waits for its callback. The tests then poll with RunningProgram.waitFor until
 * the server's market data and fills arrive. Hedges are recognised as conid 1001 orders with DELTA
 * hedging, which leaves out the option order itself.
 */
package optionmodel.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import jclient.ClientApp;
import jclient.Contract2;
import jclient.OrderCreator;
import jclient.SelectionModel;
import jfix.FixOrderState;
import norrivio.attribs.hedging.HedgingTypeEnum;
import obtator.jclient.RunningProgram;
import stubserver.StubServer;
import trader.option.data.OptionChainModel;

/** Delta-hedged and volatility option orders, through the session's order entry and option order model. */
public class HedgeOrderJobTest {
    private static StubServer server;

    @BeforeClass
    public static void startProgram() throws Exception {
        server = RunningProgram.start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.close();
    }

    /** A bought call of ABC, delta hedged: once the stand-in fills it, its hedge (a sell of delta x 100 shares) goes out and fills. */
    @Test
    public void filledHedgedCallSellsItsDeltaInShares() throws Exception {
        ClientApp app = ClientApp.getInstance();
        Contract2 call = atTheMoneyCall();
        OrderCreator creator = new OrderCreator();
        creator.setSide('1');
        creator.setSize(2);
        creator.setOrderType(syvivio.OrderType.MARKET);
        creator.attributes().setHedgingType(HedgingTypeEnum.DELTA);
        creator.getOrder().setAttribute(norrivio.attribs.DeltaNeutralOrderType.INSTANCE, syvivio.OrderType.MARKET); // the hedge goes at market
        SelectionModel order = create(call, creator);
        // the option's model follows the stand-in's prices of the option and its underlying
        RunningProgram.waitFor(() -> order.instrument().optionModel().delta() != Double.MAX_VALUE);
        // Delta is read before the submit so that it can be compared with the hedge size
        // afterwards.
        double delta = order.instrument().optionModel().delta();
        app.getOrderEntry().submit(order, jclient.order.OcoScope.NONE);

        // The hedge goes out only after the parent fills, so once one hedge is in S the parent's
        // state can be checked too.
        RunningProgram.waitFor(() -> hedges(app, FixOrderState.S) == 1);
        assertEquals(FixOrderState.S, order.getState());
        assertEquals(1, hedges(app, null)); // one hedge, and it went out
        SelectionModel hedge = null;
        // If several hedges existed the last would be kept; the count above makes it exactly one.
        for (SelectionModel o : app.getOrderManager().getOrders()) if (isHedge(o)) hedge = o;
        assertNotNull(hedge);
        assertEquals('2', hedge.getSide()); // a bought call is hedged by selling shares
        assertTrue("delta " + delta + " at " + order.instrument().optionModel().underlyingPrice(), delta > 0.2 && delta < 0.8);
        // Two contracts of 100 shares each: a delta of 0.55 gives 0.55 × 100 × 2 = 110 shares, and
        // 107 to 113 pass, which allows for delta moving between the read and the hedge.
        assertEquals(Math.round(delta * 100 * 2), hedge.getQuantity(), 3);
    }

    /** A volatility order: its volatility is worked out from its price on submit, then its price follows the underlying. */
    @Test
    public void volatilityOrderIsRepricedFromItsVolatility() throws Exception {
        ClientApp app = ClientApp.getInstance();
        Contract2 call = atTheMoneyCall();
        OrderCreator creator = new OrderCreator();
        creator.setSide('1');
        creator.setSize(1);
        creator.setOrderType(syvivio.OrderType.LIMIT);
        creator.getOrder().setAttribute(norrivio.attribs.volatility.VolatilityType.INSTANCE, jfix.VolType.ANNUAL);
        SelectionModel order = create(call, creator);
        RunningProgram.waitFor(() -> order.instrument().optionModel().delta() != Double.MAX_VALUE);
        double price = Math.round(order.instrument().optionModel().underlyingPrice() * 0.02 * 100) / 100.0; // well below the stand-in's price
        // With the underlying at 50.00 the limit is 50 × 0.02 = 1.00.
        order.setPrice(price);
        app.getOrderEntry().submit(order, jclient.order.OcoScope.NONE);

        // Both conditions are needed: the volatility appears on submit, while the price changes
        // only when a later underlying tick reprices the order.
        RunningProgram.waitFor(() -> order.attributes().getVolatility() != null && order.getPrice() != price);
        assertNotNull(order.attributes().getVolatility());
        assertTrue(order.attributes().getVolatility().annualValue() > 0);
        assertNotEquals(price, order.getPrice(), 0.0); // repriced as the underlying moved
        // A repricing may be caught mid-replace, so any of the three working states passes.
        assertTrue(order.getState() == FixOrderState.NEW || order.getState() == FixOrderState.REPLACED
                || order.getState() == FixOrderState.PENDING_REPLACE);
        // Cancelled so that it does not keep working against the shared server during later tests.
        app.getOrderManager().cancel(order);
    }

    /** A page opened and closed again (main menu Page, then Close) leaves its index empty; the page a hedge of an order goes to is still found. */
    @Test
    public void hedgePageIsFoundAfterAPageWasClosed() throws Exception {
        ClientApp app = ClientApp.getInstance();
        // The page is opened and closed on the event thread, and invokeAndWait returns only after
        // both have run.
        javax.swing.SwingUtilities.invokeAndWait(() -> {
            jclient.PageTableModel page = new jclient.PageTableModel(jcolumn.LayoutFactory.forName(null), jtable.layout.ActiveOrdersMode.DEFAULT, true);
            app.getPageManager().closePage(app.getPageManager().openPage(page, ClientApp.getMainFrame(), new belvalio.MainContent(), trader.tab.OpenMode.DEFAULT));
        });
        SelectionModel order = create(atTheMoneyCall(), new OrderCreator());
        // pageFor is evaluated on the event thread and must give the app's current page model.
        assertEquals(app.getPageModel(), RunningProgram.onEventThread(() -> app.pageManager().pageFor(order)));
    }

    private static Contract2 atTheMoneyCall() throws Exception {
        CompletableFuture<Contract2> abc = new CompletableFuture<>();
        ClientApp.getInstance().getContractCache().requestContract(1001, abc::complete);
        // Each wait fails the test after 10 seconds if the contract or the chain never arrives.
        Contract2 underlying = abc.get(10, TimeUnit.SECONDS);
        CompletableFuture<elrelin.ChoiceList> chain = new CompletableFuture<>();
        OptionChainModel.requestChain(underlying, chain::complete);
        List<trader.option.data.OptionPair> pairs = OptionChainModel.pairsOf(chain.get(10, TimeUnit.SECONDS));
        Contract2 call = pairs.get(7).getCall(); // the strike nearest the price, the later expiry (the nearer one may be days away)
        // The chain must belong to the requested stock, because hedge counting relies on conid
        // 1001 being the underlying.
        assertEquals(underlying, call.getUnderlying());
        return call;
    }

    private static SelectionModel create(Contract2 contract, OrderCreator creator) throws Exception {
        CompletableFuture<SelectionModel> created = new CompletableFuture<>();
        ClientApp.getInstance().getOrderManager().createOrder(contract, creator, null, new trader.order.OrderCallback() {
            @Override
            public void onOrder(SelectionModel order, trader.order.OrderResult result) {
                created.complete(order);
            }
        });
        // The OrderResult is not checked; only the order passed to the callback is returned.
        return created.get(10, TimeUnit.SECONDS);
    }

    private static boolean isHedge(SelectionModel o) {
        return o.getContract().getConid() == 1001 && o.attributes().getHedgingType() == HedgingTypeEnum.DELTA;
    }

    private static int hedges(ClientApp app, FixOrderState state) {
        int n = 0;
        // A null state counts hedges in any state.
        for (SelectionModel o : app.getOrderManager().getOrders()) if (isHedge(o) && (state == null || o.getState() == state)) n++;
        return n;
    }
}
