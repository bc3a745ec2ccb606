/*
 * A predicate over settings nodes; true means the node is included.
 */
package feature.configure;

/**
 * Decides which nodes of the settings tree take part in apply, refresh and change checks.
 */
public interface ConfigFilterRule {
    boolean accepts(ConfigContainer node);
}
