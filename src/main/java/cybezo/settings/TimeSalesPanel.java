/*
 * Builds the time and sales page of the settings form as a vertical stack, with gaps between the
 * parts. It holds an options panel, a font size panel and, when the user has time and sales
 * permission, a settings panel followed by a separator. reload and applyChanges forward to the
 * base form first, then to the settings panel if it exists; applyChanges finishes with the font
 * panel's onOK.
 */
package cybezo.settings;

import feature.configure.ConfigException;
import feature.configure.FontSizePanel;
import feature.configure.panels.generic.BaseFormPanel;
import feature.font.FontType;

import java.awt.Component;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

import jclient.ClientApp;

import trader.common.FontUtils;

public class TimeSalesPanel extends BaseFormPanel
{
    public TimeSalesPanel()
    {
        TimeSalesOptionsPanel optionsPanel = new TimeSalesOptionsPanel(this);
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        add(FontUtils.createGap());
        add(optionsPanel);
        add(FontUtils.createGap());
        add(fontConfigPanel = new FontSizePanel(FontType.TIME_SALES));
        add(FontUtils.createGap());
        boolean checksDisabled=ChartWindowConfig.checksDisabled;
        boolean flag = ClientApp.instance().getPermissions().isTimeSalesEnabled();
        JPanel jpanel = FontUtils.createPanel(3);
        
        // Permission is read once here. When it is off and ChartWindowConfig.checksDisabled is
        // false, settingsPanel stays null, and reload and applyChanges test for null instead of
        // reading the permission again.
        if(!checksDisabled)
        {
            if(flag)
            {
                settingsPanel = new TimeSalesSettingsPanel(this);
                add(settingsPanel);
                add(FontUtils.createSeparator());
            }
        }
        else
        {
            add(FontUtils.createSeparator());
        }

        add(FontUtils.wrap((Component) jpanel, "North"));
    }

    @Override
    protected void reload()
    {
        super.reload();
        TimeSalesSettingsPanel panel
          = settingsPanel;
        
        if(!ChartWindowConfig.checksDisabled)
        {
            if(panel == null)
            {
              return;
            }
            panel
            = settingsPanel;
        }
          
        panel.load();
    }

    @Override
    public void applyChanges(boolean flag)
        throws ConfigException
    {
      // A ConfigException from the base form stops the method before the settings and font panels
      // apply anything.
      super.applyChanges(flag);
      boolean checksDisabled=ChartWindowConfig.checksDisabled;
      if(!checksDisabled)
      {
        TimeSalesSettingsPanel panel = settingsPanel;
        if(panel != null)
        {
            settingsPanel.apply();
        }
      }
        
        fontConfigPanel.onOK();
    }

    /**
     * Both helpers read the ClientApp singleton on every call rather than caching the result.
     */
    protected static TimeSalesConfig getTimeSalesConfig()
    {
        return ClientApp.instance().getSettings().getChartSettings().getTimeSalesConfig();
    }

    protected static boolean isTimeSalesEnabled()
    {
        return ClientApp.instance().getPermissions().isTimeSalesEnabled();
    }

    private TimeSalesSettingsPanel settingsPanel;
    private final FontSizePanel fontConfigPanel;
}
