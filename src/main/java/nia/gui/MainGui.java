package nia.gui;

import trader.common.factory.FeatureTab;

/**
 * A feature that ApplicationFactory holds with its feature tabs (nothing in the tree says more
 * of it than ApplicationComponents.getMainGui()).
 */
public class MainGui implements FeatureTab
{
}
