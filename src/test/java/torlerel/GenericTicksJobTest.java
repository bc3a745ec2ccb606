package torlerel;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import jccp.MarketDataType;
import jclient.ClientApp;
import jclient.Contract2;
import jclient.record.StatsRecord;
import obtator.jclient.RunningProgram;
import stubserver.StubServer;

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

    /** Job 27: the misc stats and close price ticks, as the farm sends them, land in the stats of a contract the server gave. */
    @Test
    public void decodersFillTheContractsStats() throws Exception {
        CompletableFuture<Contract2> known = new CompletableFuture<>();
        ClientApp.getInstance().getContractCache().requestContract(1001, known::complete);
        Contract2 contract = known.get(10, TimeUnit.SECONDS);

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(1);                      // int stats: average volume 120000
        out.writeInt(MiscStatsIds.avgVolumeId);
        out.writeInt(120000);
        out.writeInt(1);                      // float stats: eps 2.5
        out.writeInt(MiscStatsIds.epsId);
        out.writeFloat(2.5f);
        MiscStatsTag stats = new MiscStatsTag();
        stats.parseTick(stats.getId(), 0, bytes.toByteArray(), contract.getDetails(), contract.getConid(), MarketDataType.TOP);

        bytes.reset();
        out.writeDouble(49.75);               // close price, flag bit 0: a price
        out.writeInt(1);
        MonetaryClosePriceTag close = new MonetaryClosePriceTag();
        close.parseTick(close.getId(), 0, bytes.toByteArray(), contract.getDetails(), contract.getConid(), MarketDataType.TOP);

        StatsRecord record = contract.getDetails().getStatsRecord(MarketDataType.TOP);
        assertEquals(120000, record.getAvgVolume());
        assertEquals(2.5, record.getEps(), 1e-6);
        assertEquals(49.75, record.getValue(), 1e-9);
    }
}
