/*
 * Holds client windows without duplicates in insertion order and hands out copies, so callers
 * cannot change the list.
 */
package feature.desktop;

import java.util.ArrayList;
import java.util.List;

import jclient.ClientWindow;

/**
 * The forms placed on a desktop, in the order they were added.
 */
public class DesktopModel {

  private final List<ClientWindow> forms = new ArrayList<>();

  public void add(ClientWindow form) {
    if (!forms.contains(form)) {
      forms.add(form);
    }
  }

  public void remove(ClientWindow form) {
    forms.remove(form);
  }

  public List<ClientWindow> getForms() {
    return new ArrayList<>(forms);
  }
}
