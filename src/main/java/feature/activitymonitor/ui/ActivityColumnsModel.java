/*
 * Parent row for a combo contract, holding one ActivityColumn per leg. The constructor registers a
 * single ColumnDataListener on every leg contract. Once all legs have answered, that listener has
 * stored either the first leg contract or Contract2.MIXED through setContract, and it asks this
 * model's RefreshScheduler for a reset; the reset clears the styles cached here and in each leg
 * row and repaints them. Styles, the header label and the ticker column are created on first use
 * and kept in fields. The static accessors at the end let leg rows, the listener and the scheduler
 * tasks read and reset that state.
 */
package feature.activitymonitor.ui;

import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

import jclient.Contract2;
import jclient.ContractFieldTag;
import jclient.SelectionModel;
import jclient.TableRowGroup;

import jcolumn.DecoratedRow;
import jcolumn.DummyColumn;
import jcolumn.OrderContractSingleDescColumn;
import jcolumn.style.DecorationStyle;
import jcolumn.style.StyledText;

import jalrorio.ComboLeg;

import jtable.basic.IColumn;

import veldaren.table.GroupedTableUI;

import obtator.jutils.DebugFlags;

class ActivityColumnsModel extends TableRowGroup implements DecoratedRow, ActivityWidgetGroup {
   /**
    * Leg rows, in the order the contract lists its legs, handed out through both getWidgets and
    * getRows.
    */
   private final List<ActivityColumn> rows = new ArrayList<>();
   private JLabel label;
   private StyledText[] styles;
   /**
    * Null until the first leg reports. It then holds the first leg contract, or Contract2.MIXED
    * once a different contract object arrives.
    */
   private Contract2 contract;
   private final RefreshScheduler refreshScheduler = new RefreshScheduler(this);
   private IColumn tickerColumn;

   @Override
   public List<ActivityColumn> getWidgets() {
      return this.rows;
   }

   private int findTickerIndex() {
      // resolveColumn treats a negative result as meaning the table has no column with this id.
      return this.table().columns().indexOfId(3004);
   }

   public ActivityColumnsModel(ActivityMonitorOrdersTable ordersTable, SelectionModel selection) {
      super(ordersTable, selection, selection.getContract());
      int flag = ActivityMonitorPanel.state;
      // The listener counts down from the leg count, so the refresh it triggers follows the last
      // leg's answer or error.
      ColumnDataListener listener = new ColumnDataListener(this, selection.getContract().getLegs().legCount());
      for (ComboLeg leg : selection.getContract().getLegs()) {
         this.rows.add(new ActivityColumn(this, this, ordersTable, leg));
         leg.contract().addListener(listener);
         if (flag != 0) {
            return;
         }
         if (flag != 0) {
            break;
         }
      }
      ((GroupedTableUI) ordersTable.getTable().getUI()).setExpanded(true);
   }

   @Override
   public StyledText[] getStyles() {
      int flag = ActivityMonitorPanel.state;
      StyledText[] result = this.styles;
      // With state at 0 and nothing cached: when the combined contract is set and not MIXED, the
      // styles are its decorated ticker followed by the description. When it is null or MIXED,
      // only the description is used. A call made before any leg reports therefore caches
      // description-only styles, and they last until ClearColumnsTask resets them.
      if (flag == 0) {
         if (result == null) {
            String description = this.selectionModel().getContract().description();
            StyledText normal = DecorationStyle.NORMAL.styleNotation(description);
            ActivityColumnsModel model = this;
            if (flag == 0) {
               if (!Contract2.isMixedOrNull(model.contract)) {
                  this.styles = new StyledText[]{ContractFieldTag.TICKER.styleDecoratedValue(this.contract), normal};
                  if (flag != 0) {
                     model = this;
                     model.styles = new StyledText[]{normal};
                  }
               } else {
                  model = this;
                  model.styles = new StyledText[]{normal};
               }
            } else {
               model.styles = new StyledText[]{normal};
            }
         }
         result = this.styles;
      }
      return result;
   }

   private JLabel getLabel() {
      JLabel current = this.label;
      if (ActivityMonitorPanel.state == 0) {
         if (current == null) {
            // Built once and shared by the header of every leg row, right aligned with a small
            // empty border.
            this.label = new PreferredWidthLabel(this, null);
            this.label.setBorder(BorderFactory.createEmptyBorder(2, 3, 0, 0));
            this.label.setHorizontalAlignment(SwingConstants.RIGHT);
            this.label.setHorizontalTextPosition(4);
         }
         current = this.label;
      }
      return current;
   }

   // Columns before the ticker column render nothing; the rest show the ticker column.
   private IColumn resolveColumn(IColumn column) {
      int flag = ActivityMonitorPanel.state;
      // A description column is remembered as the ticker column and returned unchanged.
      int value = column instanceof OrderContractSingleDescColumn ? 1 : 0;
      if (flag == 0) {
         if (value != 0) {
            this.tickerColumn = column;
            return column;
         }
         // Otherwise positions are compared. For example, with the ticker column at index 2,
         // columns 0 and 1 get DummyColumn and columns from 2 onward get the ticker column. A
         // negative index gives DummyColumn for every column.
         value = this.findTickerIndex();
      }
      int tickerIndex = value;
      int index = tickerIndex;
      ActivityColumnsModel model;
      check: {
         if (flag == 0) {
            if (index < 0) {
               return DummyColumn.INSTANCE;
            }
            model = this;
            if (flag != 0) {
               break check;
            }
            index = model.table().columns().indexOf(column);
         }
         if (index < tickerIndex) {
            return DummyColumn.INSTANCE;
         }
         model = this;
      }
      IColumn resolved = model.tickerColumn;
      ActivityColumnsModel current;
      if (flag == 0) {
         if (resolved == null) {
            // The column is looked up by id only while nothing is cached, so a description column
            // remembered earlier takes precedence.
            this.tickerColumn = this.table().columns().byId(3004);
         }
         current = this;
         if (flag != 0) {
            return current.tickerColumn;
         }
         resolved = current.tickerColumn;
      }
      // Still null means the table has no column with the id, so the dummy column is used instead.
      if (resolved == null) {
         return DummyColumn.INSTANCE;
      }
      current = this;
      return current.tickerColumn;
   }

   @Override
   public void updateState(int state) {
      int flag = ActivityMonitorPanel.state;
      // Lets the group take the new state first, then calls syncState on each leg row.
      super.updateState(state);
      for (ActivityColumn column : this.rows) {
         column.syncState();
         if (flag != 0) {
            break;
         }
      }
   }

   private static StyledText[] buildStyles(Contract2 contract) {
      int flag = ActivityMonitorPanel.state;
      // Display tags mapped to cases 1 to 4 by ActivitySwitchMaps are nulled and skipped. Each
      // remaining tag's decorated value is kept only when it is non-null and its text is not empty
      // according to DebugFlags.isEmpty.
      ContractFieldTag[] tags = contract.displayTags();
      int i = 0;
      while (i < tags.length) {
         switch (ActivitySwitchMaps.contractFieldTag[tags[i].ordinal()]) {
            case 1:
            case 2:
            case 3:
            case 4:
               tags[i] = null;
               break;
            default:
               break;
         }
         i++;
         if (flag != 0) {
            break;
         }
      }

      List list = new ArrayList<>();
      ContractFieldTag[] remaining = tags;
      int length = remaining.length;
      int index = 0;
      List result;
      while (true) {
         collect: {
            if (index < length) {
               ContractFieldTag tag = remaining[index];
               if (flag != 0) {
                  break collect;
               }
               if (flag == 0) {
                  if (tag != null) {
                     StyledText value = tag.styleDecoratedValue(contract);
                     if (flag == 0) {
                        if (value != null) {
                           boolean empty = DebugFlags.isEmpty(value.text());
                           if (flag == 0 && !empty) {
                              list.add(value);
                           }
                        }
                        index++;
                     }
                  } else {
                     index++;
                  }
               }
               if (flag == 0) {
                  continue;
               }
            }
            result = list;
            if (flag != 0) {
               break;
            }
            // If no tag produced text, the contract description in NORMAL style becomes the only
            // entry, so the result is never empty.
            if (result.isEmpty()) {
               list.add(new StyledText(contract.description(), DecorationStyle.NORMAL));
            }
         }
         result = list;
         break;
      }

      return (StyledText[]) result.toArray(new StyledText[0]);
   }

   /**
    * The static accessors below give leg rows, the listener and the scheduler tasks access to this
    * model's private fields.
    */
   static int tickerIndexOf(ActivityColumnsModel model) {
      return model.findTickerIndex();
   }

   static IColumn resolveColumnOf(ActivityColumnsModel model, IColumn column) {
      return model.resolveColumn(column);
   }

   static Contract2 getContract(ActivityColumnsModel model) {
      return model.contract;
   }

   static StyledText[] stylesOf(Contract2 contract) {
      return buildStyles(contract);
   }

   static JLabel labelOf(ActivityColumnsModel model) {
      return model.getLabel();
   }

   static Contract2 setContract(ActivityColumnsModel model, Contract2 contract) {
      model.contract = contract;
      return contract;
   }

   static RefreshScheduler getRefreshScheduler(ActivityColumnsModel model) {
      return model.refreshScheduler;
   }

   static StyledText[] setStyles(ActivityColumnsModel model, StyledText[] styles) {
      model.styles = styles;
      return styles;
   }

   static List getRows(ActivityColumnsModel model) {
      return model.rows;
   }
}
