/*
 * Reloads the frame's configuration through TabModel.reloadConfiguration on every configuration
 * change.
 */
package trader.tab;

class FrameConfigListener
    implements trader.configuration.ConfigChangeListener
{
    final TabModel frame;

    FrameConfigListener(TabModel model)
    {
        frame = model;
    }

    @Override
    public void configurationChanged()
    {
        TabModel.reloadConfiguration(frame);
    }
}
