package trader.option.data;

import static org.junit.Assert.assertEquals;

import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import jclient.ClientApp;
import obtator.jclient.RunningProgram;
import stubserver.StubServer;

/** The option trader's settings rows (order preset and algo setting) of the running program. */
public class OptionPresetPanelJobTest {
    private static StubServer server;

    @BeforeClass
    public static void startProgram() throws Exception {
        server = RunningProgram.start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.close();
    }

    /** The algo setting picked in the panel is the one its config is saved with. */
    @Test
    public void pickedAlgoSettingIsSaved() throws Exception {
        java.util.List<String> algoSettings = ClientApp.getInstance().getSession().getSettings().getAlgoSettings();
        algoSettings.add("Patient");
        OptionTraderConfig shown = new OptionTraderConfig(), saved = new OptionTraderConfig();
        shown.setAlgoSetting("Patient");
        try {
            SwingUtilities.invokeAndWait(() -> {
                OptionPresetPanel panel = new OptionPresetPanel();
                panel.showConfig(shown);
                panel.readConfig(saved);
            });
        } finally {
            algoSettings.remove("Patient");
        }
        assertEquals("Patient", saved.getAlgoSetting());
    }
}
