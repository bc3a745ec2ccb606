package trader.configuration.data;

/**
 * What a settings dialog edits: the holder of the window configurations its pages load from and
 * save to (ConfigPanel.load/save). No file of the tree calls a member on it yet.
 */
public interface ConfigHolder {
}
