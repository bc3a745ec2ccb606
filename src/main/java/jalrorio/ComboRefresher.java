/*
 * Rebuilds a combo panel's controls on refresh. It refills the type combo from the type
 * definitions, installs the template for the selected type, refills the first and second choice
 * combos from the context's choice provider, then shows the template and sets the owner
 * refresher's active state. The type combo's action listener is detached while its items change
 * and re-attached afterwards. The owner's updating flag is set around each choice combo's refill.
 * createTemplate reads the selected type for the panel's combo key and swaps its panel into the
 * owner's template panel, returning early when that panel is already installed.
 */
package jalrorio;

import java.util.ArrayList;

import javax.swing.JComboBox;
import javax.swing.JPanel;

import jutils.ChMsg;

final class ComboRefresher extends PanelRefresher {
  private TemplatePanelFactory panelFactory = new TemplatePanelFactory();
  /**
   * Decides which type definitions appear in the type combo; it is built from the context on the
   * first refresh and then kept while CalendarEntry.flag is zero.
   */
  private ComboOptions filter;
  final ComboPanel owner;

  private ComboRefresher(ComboPanel parent) {
    this.owner = parent;
  }

  @Override
  protected void refresh() {
    int intValueX = CalendarEntry.flag;

    super.refresh();

    ComboPanel.getTypeCombo(this.owner).removeActionListener(ComboPanel.getTypeListener(this.owner));
    ComboPanel.getTypeCombo(this.owner).removeAllItems();

    /* Update comboType */
    ArrayList types = ComboDefinitions.getTypesFor(this.owner.getComboKey());
    ComboRefresher refresher = this;
    filterReady: {
      // With the flag at zero the filter is built once; with any other value it is rebuilt on
      // every refresh.
      if (intValueX == 0) {
        if (refresher.filter != null) {
          break filterReady;
        }
        refresher = this;
      }
      refresher.filter = new ComboOptions(getContext());
    }

    int index = 0;
    ComboRefresher current;
    while (true) {
      // Adds the name of each type the filter allows, in the order getTypesFor returns them.
      // Afterwards the selected type for the combo key is selected, so getSelectedTypes must hold
      // an entry for that key, since toString is called on it.
      if (index < types.size()) {
        ComboDefinition type = (ComboDefinition) types.get(index);
        if (intValueX == 0) {
          current = this;
          if (intValueX != 0) {
            break;
          }
          if (current.filter.isAllowed(type)) {
            ComboPanel.getTypeCombo(this.owner).addItem(type.getName());
          }
          index++;
        }
        if (intValueX == 0) {
          continue;
        }
      }
      /*
        The actionListener was removed above, so the setSelectedItem() call
        does not trigger it; it is re-added afterwards
      */
      ComboPanel.getTypeCombo(this.owner).setSelectedItem(
        ComboPanel.getSelectedTypes(this.owner).get(this.owner.getComboKey()).toString());
      ComboPanel.getTypeCombo(this.owner).addActionListener(ComboPanel.getTypeListener(this.owner));
      current = this;
      break;
    }

    /* Build Combo Template */
    ComboTemplate gui2 = current.createTemplate();

    // The first createTemplate call installs the selected type's panel, which stays hidden while
    // the choice combos refill. A null result means no template, and then the showing and the
    // template and control updates at the end are skipped too.
    if(intValueX == 0) {
      if (gui2 != null) {
        gui2.getPanel().setVisible(false);
      }
    } else {
      gui2.getPanel().setVisible(false);
    }

    // Acts only when the panel has a first combo; box is then reused to hold the second combo.
    JComboBox box = ComboPanel.getFirstCombo(this.owner);
    if (intValueX == 0) {
      firstCombo: {
        if (box != null) {
          ComboPanel.setUpdating(this.owner, true);

          ComboPanel.getFirstCombo(this.owner).removeAllItems();

          // Null or empty choices leave a single empty item. Otherwise every choice is added in
          // order, followed by the all-choices item when there are two or more; choices {"A","B"}
          // give A, B and that item, with A selected.
          String[] firstChoices = getContext().getChoiceProvider().getFirstChoices(this.owner.getComboKey());
          selectDone: {
            listFilled: {
              int start;
              startKnown: {
                hasChoices: {
                  if (intValueX == 0) {
                    if (firstChoices != null) {
                      start = firstChoices.length;
                      if (intValueX != 0) {
                        break startKnown;
                      }
                      // Breaking hasChoices still runs start = 0 below, so the loop begins at the
                      // first choice; only breaking startKnown would skip that reset.
                      if (start != 0) {
                        break hasChoices;
                      }
                    }
                    ComboPanel.getFirstCombo(this.owner).addItem("");
                  }
                  if (intValueX == 0) {
                    break listFilled;
                  }
                }
                start = 0;
              }
              int choiceIndex = start;
              while (choiceIndex < firstChoices.length) {
                ComboPanel.getFirstCombo(this.owner).addItem(firstChoices[choiceIndex]);
                ++choiceIndex;

                if (intValueX != 0) {
                  break selectDone;
                }

                if (intValueX != 0) {
                  break;
                }
              }
              int count = firstChoices.length;
              if (intValueX != 0) {
                break firstCombo;
              }
              if (count > 1) {
                ComboPanel.getFirstCombo(this.owner).addItem(ComboPanel.getAllChoicesItem());
              }
            }
            // Index 0 is selected while the updating flag is still set; the flag is cleared right
            // after.
            ComboPanel.getFirstCombo(this.owner).setSelectedIndex(0);
          }
          ComboPanel.setUpdating(this.owner, false);
        }
      }
      box = ComboPanel.getSecondCombo(this.owner);
    }

    // Skipped when the panel has no second combo; null second choices leave the combo empty.
    secondCombo: {
      if (intValueX == 0) {
        if (box == null) {
          break secondCombo;
        }
        ComboPanel.setUpdating(this.owner, true);
        box = ComboPanel.getSecondCombo(this.owner);
      }
      box.removeAllItems();

      String[] secondChoices = getContext().getChoiceProvider().getSecondChoices(this.owner.getComboKey());
      int choiceIndex = 0;
      while (true) {
        if (secondChoices != null) {
          if (intValueX != 0) {
            break;
          }
          if (choiceIndex < secondChoices.length) {
            ComboPanel.getSecondCombo(this.owner).addItem(secondChoices[choiceIndex]);
            ++choiceIndex;
            if (intValueX == 0) {
              continue;
            }
          }
        }
        // Here the updating flag is cleared before index 0 is selected below, unlike the first
        // combo, where the selection happens while the flag is still set.
        ComboPanel.setUpdating(this.owner, false);
        break;
      }
      ComboPanel.getSecondCombo(this.owner).setSelectedIndex(0);
    }

    ComboTemplate gui3 = gui2;

    // createTemplate runs again after the choice combos changed. It leaves the template panel
    // alone when that panel already holds the returned template's panel. The result is shown
    // before the owner updates its template and controls.
    if (intValueX == 0) {
      if (gui3 != null) {
        gui3 = this.createTemplate();
        gui3.getPanel().setVisible(true);

        ComboPanel.updateTemplate(this.owner);
        ComboPanel.updateControls(this.owner);
      }
    } else {
      gui3.getPanel().setVisible(true);
      ComboPanel.updateTemplate(this.owner);
      ComboPanel.updateControls(this.owner);
    }

    ComboRefresher stateTarget = this;
    // For a ComboSource context, the owner's refresher is active only when the source is not
    // locked; for any other source it is set active.
    if (intValueX == 0) {
      if (stateTarget.getContext().getSource() instanceof ComboSource) {
        ComboRefresher ownerRefresher = ComboPanel.getRefresher(this.owner);
        boolean locked = ((ComboSource) getContext().getSource()).isLocked();
        if (intValueX == 0) {
          locked = !locked;
        }
        ownerRefresher.setActive(locked);
        if (intValueX == 0) {
          return;
        }
      }
      stateTarget = ComboPanel.getRefresher(this.owner);
    }
    stateTarget.setActive(true);
  }

  /**
   * Returns null when the panel has no combo key or no selected type name for it. A template
   * without a panel is logged and returned without being installed.
   */
  public ComboTemplate createTemplate() {
    int flag = CalendarEntry.flag;
    Object key = this.owner.getComboKey();

    if (flag == 0) {
      if (key == null) {
        return null;
      }
      key = ComboPanel.getSelectedTypes(this.owner).get(this.owner.getComboKey());
    }

    String typeName = (String) key;
    if (typeName == null) {
      return null;
    }

    ComboDefinition type = ComboDefinitions.findByName(this.owner.getComboKey(), typeName);
    ComboTemplate template = this.panelFactory.create(type, this.owner);
    JPanel panel = template == null ? null : template.getPanel();
    if (flag == 0) {
      if (panel == null) {
        ChMsg.logError("Err creating new combo template");
        return template;
      }
      panel = ComboPanel.getTemplatePanel(this.owner);
    }

    // An already installed panel is left in place. Otherwise the template panel is emptied and the
    // new panel is added with the shared constraints and recorded as the owner's template, so the
    // owner's template matches the panel shown.
    if (flag == 0) {
      if (panel.getComponentCount() != 0) {
        if (flag != 0) {
          return template;
        }
        if (template.getPanel() == ComboPanel.getTemplatePanel(this.owner).getComponent(0)) {
          return template;
        }
      }

      ComboPanel.getTemplatePanel(this.owner).removeAll();
      ComboPanel.getTemplatePanel(this.owner).add(template.getPanel(), ComboPanel.getTemplateConstraints());
      this.owner.template = template;
      ComboPanel.getTemplatePanel(this.owner).updateUI();
      panel = ComboPanel.getTemplatePanel(this.owner);
    }

    panel.invalidate();

    if (flag != 0) {
      ChMsg.logError("Err creating new combo template");
    }
    return template;
  }

  ComboRefresher(ComboPanel parent, ComboPanelAccess access) {
    this(parent);
  }
}
