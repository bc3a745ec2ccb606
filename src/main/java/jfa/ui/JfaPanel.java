package jfa.ui;

/**
 * The advisor's account panel (allocation groups, profiles and the accounts' balances) as the
 * application components offer it.
 */
public interface JfaPanel extends trader.common.factory.FeatureTab {
}
