package feature.toolbox;

import trader.common.factory.FeatureTab;

/**
 * The toolbox among the application's feature windows.
 */
public class ToolboxFactory extends ToolboxWindowFactory implements Toolbox, FeatureTab {
}
