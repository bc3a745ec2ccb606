package feature.company;

import static org.junit.Assert.assertTrue;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.JEditorPane;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import feature.company.fundamentals.logic.FundamentalsPanel;
import jclient.ClientApp;
import jclient.Contract2;
import obtator.jclient.RunningProgram;
import stubserver.StubServer;

public class FundamentalsJobTest {

    private static StubServer server;

    @BeforeClass
    public static void startProgram() throws Exception {
        server = RunningProgram.start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.close();
    }

    /** Job 31: the session's fundamentals opener shows a contract's summary report, which the server computed for it. */
    @Test
    public void fundamentalsShowTheServersReport() throws Exception {
        CompletableFuture<Contract2> contract = new CompletableFuture<>();
        ClientApp.getInstance().getContractCache().requestContract(1001, contract::complete);
        Contract2 abc = contract.get(10, TimeUnit.SECONDS);
        FundamentalsPanel[] panel = new FundamentalsPanel[1];
        SwingUtilities.invokeAndWait(() -> panel[0] = ClientApp.getInstance().getFeatures().getFundamentals().open(abc));
        JEditorPane view = (JEditorPane) ((javax.swing.JScrollPane) panel[0].getComponent(0)).getViewport().getView();
        RunningProgram.waitFor(() -> view.getText().contains("Last price"));
        assertTrue(panel[0].isShowing());
        assertTrue(view.getText(), view.getText().contains("ABC") && view.getText().contains("Last price"));
    }
}
