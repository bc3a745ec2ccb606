/*
 * Placeholder entry built with OptionEntry's no-argument constructor, so it carries no contract
 * definition; each new instance is a separate marker.
 */
package optionmodel.order;

/**
 * An entry that marks a state (e.g. "no contract" or "not resolved yet") rather than a contract;
 * each instance is distinct and compared by identity.
 */
public class PlaceholderOptionEntry extends OptionEntry
{
  public PlaceholderOptionEntry()
  {
    super();
  }
}
