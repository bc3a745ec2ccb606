/*
 * Implements both rule listener interfaces and adds no members of its own.
 */
package feature.evrule;

import jclient.RuleListener;
import jclient.record.RuleDataListener;

public final class EmptyRuleListener implements RuleDataListener, RuleListener {
}
