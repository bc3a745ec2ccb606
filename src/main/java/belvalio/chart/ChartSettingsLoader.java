/*
 * Reads a chart window settings file from disk. Content that opens as a Java serialized stream is
 * refused and only logged. Anything else is parsed as XML: first as a whole window, then, if that
 * holds no charts or fails, as a single chart wrapped into a window. A successful read is
 * registered with the app when a session exists, and read failures are shown to the user through
 * the main frame.
 */
package belvalio.chart;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.util.logging.Level;

import jclient.ClientApp;
import jclient.ClientSession;

import ji18n.Language;

import jutils.ArrayUtils;
import jutils.ChartLogWriter;
import jutils.DataLogger;

import jxmlable.XmlParser;

public class ChartSettingsLoader {

  /**
   * Returns null when the file is missing, holds serialized data, or parses in neither XML form; a
   * null app means nothing is registered.
   */
  public static ChartWindowSetting loadSettings(ClientApp app, String path) {
    boolean flag = TwsGraphSettings.FLAG;
    ChartWindowSetting setting = null;
    File settingsFile = new File(path);
    if (settingsFile.exists()) {
      read:
      {
        try (FileInputStream raw = new FileInputStream(settingsFile)) {
          // Serialized settings files are no longer supported; only XML is read
          ObjectInputStream in = new ObjectInputStream(raw) {
            @Override
            protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
              // If the class can't be found, ClassNotFoundException escapes here and the outer
              // catch sends the file on to XML parsing; otherwise the throw below keeps any object
              // from being built.
              super.resolveClass(desc);
              throw new InvalidClassException(desc.getName(), "No longer supported class");
            }
          };
          Object storedType;
          try {
            Object stored = in.readObject();
            storedType = stored == null ? null : stored.getClass();
          } catch (InvalidClassException unsupported) {
            storedType = unsupported.classname;
          }
          in.close();
          if (!flag && storedType != null) {
            DataLogger.log(ChartLogWriter.DebugArea.SETTINGS, Level.INFO, "No longer " +
                    "supported class:", storedType, path);
          } else {
            DataLogger.log(ChartLogWriter.DebugArea.SETTINGS, Level.INFO, "Empty incoming " +
                    "data", path);
          }
        } catch (Exception e) {
          setting = new ChartWindowSetting();
          TwsChartSettings tSettings = new TwsChartSettings();

          try {
            FileInputStream fileInputStream = new FileInputStream(path);
            XmlParser.parse(setting, fileInputStream);
            if (flag) {
              break read;
            }
            // Older files hold a single chart instead of a window with charts
            if (setting.getCharts().size() == 0) {
              fileInputStream.close();
              fileInputStream = new FileInputStream(path);
              XmlParser.parse(tSettings, fileInputStream);
              setting.addChart(tSettings);
            }

            fileInputStream.close();
          } catch (Exception windowError) {
            try {
              FileInputStream file = new FileInputStream(path);
              XmlParser.parse(tSettings, file);
              setting.addChart(tSettings);
              file.close();
            } catch (Exception chartError) {
              ArrayUtils.showError(ClientApp.getMainFrame(), Language.translate("Failed_To_Read_Def_File") + " " +
                      settingsFile.getName());
              setting = null;
            }
          }
        }
      }

      if (setting == null) {
        return setting;
      }

      if (!flag) {
        if (app == null) {
          return setting;
        }

        ClientSession session = app.getSession();
        if (session == null) {
          return setting;
        }
      }
      app.registerSettingsFile(path);
    } else {
      ArrayUtils.showError(ClientApp.getMainFrame(), settingsFile.getName() + " " + Language.translate("Def_File_Not_Exists"));
    }

    return setting;
  }
}
