/*
 * Owns one VarianceRelationStore for its whole life. release empties that store in place rather
 * than replacing it, so references already handed out by getVarianceRelations stay valid.
 */
package ia.var;

/**
 * The VaR data an analytics session (app.risk.IaManager) builds up: the price-variance relations
 * of its contracts. release() drops them when the session ends, so the same instance serves the
 * next session.
 */
public class VarManager {

    private final VarianceRelationStore m_relations = new VarianceRelationStore();

    public VarianceRelationStore getVarianceRelations() {
        return m_relations;
    }

    public void release() {
        m_relations.clear();
    }
}
