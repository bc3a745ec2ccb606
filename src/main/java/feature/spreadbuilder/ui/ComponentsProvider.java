package feature.spreadbuilder.ui;

import java.util.List;

import javax.swing.JComponent;

/**
 * This interface is implemented by classes that supply a list of components.
 */
public interface ComponentsProvider {


  // PUBLIC METHODS


  /**
   * Returns the components supplied by this provider.
   */
  public List<JComponent> getComponents();
}
