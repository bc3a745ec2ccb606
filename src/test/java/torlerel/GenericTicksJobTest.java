/*
 * Checks the generic tick decoders MiscStatsTag and MonetaryClosePriceTag in two ways. The first
 * test feeds them bytes written with DataOutputStream for a contract fetched from the program's
 * contract cache. The second imports a ticker into a page and waits for the farm's ticks to fill
 * that contract's TOP stats record. Both tests share one program and stub server started for the
 * class.
 */
package torlerel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import jccp.MarketDataType;
import jclient.ClientApp;
import jclient.Contract2;
import jclient.PageTableModel;
import jclient.RowItem;
import jclient.record.StatsRecord;
import obtator.jclient.RunningProgram;
import stubserver.StubServer;
import trader.common.tag.LabelKeys;

public class GenericTicksJobTest {

    private static StubServer server;

    @BeforeClass
    public static void startProgram() throws Exception {
        server = RunningProgram.start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.close();
    }

    /** The misc stats and close price decoders read their data layouts into the stats of a contract the server gave. */
    @Test
    public void decodersFillTheContractsStats() throws Exception {
        CompletableFuture<Contract2> known = new CompletableFuture<>();
        // The cache answers through a callback, which the future turns into a blocking get limited
        // to ten seconds.
        ClientApp.getInstance().getContractCache().requestContract(1001, known::complete);
        Contract2 contract = known.get(10, TimeUnit.SECONDS);

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        // The misc stats layout written here is a count of int entries, each an id and an int
        // value, then a count of float entries, each an id and a float. DataOutputStream writes it
        // big-endian.
        out.writeInt(1);                      // int stats: average volume 120000
        out.writeInt(MiscStatsIds.avgVolumeId);
        out.writeInt(120000);
        out.writeInt(1);                      // float stats: eps 2.5
        out.writeInt(MiscStatsIds.epsId);
        out.writeFloat(2.5f);
        MiscStatsTag stats = new MiscStatsTag();
        // Both decoders write into the details of this contract, so reading getStatsRecord(TOP)
        // afterwards sees their results.
        stats.parseTick(stats.getId(), 0, bytes.toByteArray(), contract.getDetails(), contract.getConid(), MarketDataType.TOP);

        // reset empties the buffer but keeps the stream, so the close-price bytes start at offset
        // 0.
        bytes.reset();
        // The close price layout is an 8-byte double followed by a 4-byte flags int, here 1, with
        // only bit 0 set.
        out.writeDouble(49.75);               // close price, flag bit 0: a price
        out.writeInt(1);
        MonetaryClosePriceTag close = new MonetaryClosePriceTag();
        close.parseTick(close.getId(), 0, bytes.toByteArray(), contract.getDetails(), contract.getConid(), MarketDataType.TOP);

        StatsRecord record = contract.getDetails().getStatsRecord(MarketDataType.TOP);
        assertEquals(120000, record.getAvgVolume());
        assertEquals(2.5, record.getEps(), 1e-6);
        assertEquals(49.75, record.getValue(), 1e-9);
    }

    /**
     * From the start: a ticker added to a page follows the farm's top of book, whose tick lines
     * carry the stand-in's close price and misc stats ticks; the decoders fill the row's contract's stats.
     */
    @Test
    public void tickerRowGetsTheFarmsGenericTicks() throws Exception {
        JMenu menu = ClientApp.getMainFrame().getJMenuBar().getMenu(0);
        // The menu's items are searched only after ensureBuilt has run on the event thread.
        SwingUtilities.invokeAndWait(((jclient.action.ActionMenu) menu)::ensureBuilt);
        JMenuItem pageItem = null;
        for (int i = 0; i < menu.getItemCount(); i++) {
            // Items are matched by their displayed label; the last match wins, and no match leaves
            // pageItem null, which fails at doClick.
            if (menu.getItem(i) != null && LabelKeys.PAGE.text().equals(menu.getItem(i).getText())) pageItem = menu.getItem(i);
        }
        SwingUtilities.invokeAndWait(pageItem::doClick);
        PageTableModel page = ClientApp.getInstance().getPageModel();
        int before = page.getRowCount();
        File tickers = File.createTempFile("tickers", ".csv");
        // One line holding conid 1002, a different contract from the 1001 of the first test.
        Files.write(tickers.toPath(), List.of("1002"));
        page.importFrom(tickers.getPath());
        // The import adds its row later; the new row lands at index before, the old row count.
        RunningProgram.waitFor(() -> page.getRowCount() == before + 1);
        RowItem row = page.getRow(before);
        StatsRecord record = row.getContract().getDetails().getStatsRecord(MarketDataType.TOP);
        // MAX_VALUE in either field means that tick has not arrived yet, so the test waits until
        // both decoders have run.
        RunningProgram.waitFor(() -> record.getValue() != Double.MAX_VALUE && record.getAvgVolume() != Integer.MAX_VALUE);
        // the close is the price the stand-in's stream began at; the average volume the mean of its quote sizes
        assertTrue(record.getValue() > 0);
        assertTrue(record.getAvgVolume() >= 100 && record.getAvgVolume() <= 900);
        // the page's Imbalance % column measures an auction imbalance against that average volume
        row.getMarketRecord(row.getKeepAlivePreference()).setImbalance(record.getAvgVolume() / 2);
        assertEquals(0.5, new jcolumn.auction.ImbalancePercentColumn().computeSortValue(row), 0.01);
        // Removing the row and deleting the file leave the page with only its earlier rows.
        SwingUtilities.invokeAndWait(() -> page.removeRow(row));
        tickers.delete();
    }
}
