/*
 * Builds a plug-in jar at test time from two nested classes, writes a PluginDescriptor naming the
 * provider class and that jar as XML in the same directory, and installs it through PluginManager.
 * It then checks that the plug-in is enabled and that its indicator is registered. The running
 * program is started once for the class through RunningProgram.start, and its server is closed
 * afterwards.
 */
package jplugin;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.ib.support.indicator.CustomIndicator;
import com.ib.support.plugin.PluginHost;
import com.ib.support.plugin.PluginProvider;

import jplugin.descriptor.ClassPathEntry;
import jplugin.descriptor.PluginDescriptor;
import jxmlable.XmlGenerator;
import obtator.jclient.RunningProgram;
import stubserver.StubServer;

/** A plug-in installed from its XML descriptor and jar is loaded and adds its indicator to the chart's indicators. */
public class PluginInstallJobTest {

    /**
     * The indicator the plug-in adds; it is looked up by its class name.
     */
    public static class Band implements CustomIndicator {
        @Override public String getShortName() { return "BAND"; }
    }

    public static class BandPlugin implements PluginProvider {
        /**
         * Install registers this provider together with a new Band through the host; uninstall and
         * setHost do nothing.
         */
        @Override public void install(PluginHost host) { host.addCustomIndicator(this, new Band()); }
        @Override public void uninstall(PluginHost host) { }
        @Override public void setHost(PluginHost host) { }
    }

    private static StubServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = RunningProgram.start();
    }

    @AfterClass
    public static void stop() throws Exception {
        server.close();
    }

    @Test
    public void installFromDescriptor() throws Exception {
        // The jar and the XML go into one directory, and the descriptor names the jar only as
        // band.jar.
        Path dir = Files.createTempDirectory("plugin");
        try (JarOutputStream jar = new JarOutputStream(new FileOutputStream(dir.resolve("band.jar").toFile()))) {
            for (Class<?> c : new Class<?>[] {Band.class, BandPlugin.class}) {
                // The resource name comes from the binary class name, such as
                // jplugin/PluginInstallJobTest$Band.class, with the $ of the nested class kept.
                String name = c.getName().replace('.', '/') + ".class";
                jar.putNextEntry(new JarEntry(name));
                // The class bytes are copied from the class loader that loaded this test, so the
                // jar holds the same classes the test compiled.
                try (InputStream in = c.getClassLoader().getResourceAsStream(name)) {
                    in.transferTo(jar);
                }
            }
        }
        PluginDescriptor descriptor = new PluginDescriptor();
        descriptor.setClassName(BandPlugin.class.getName());
        descriptor.getClassPath().add(new ClassPathEntry("band.jar"));
        Path xml = dir.resolve("band.xml");
        Files.writeString(xml, XmlGenerator.getXml(descriptor));

        PluginManager manager = PluginManager.getInstance();
        assertTrue(manager.install(xml.toString()));
        // The provider is asked about by its class name, the same name written to the descriptor.
        assertTrue(manager.isEnabled(BandPlugin.class.getName()));
        assertNotNull(manager.getCustomIndicator(Band.class.getName()));
    }
}
