/*
 * Builds dividend text for ticker rows. For a given contract this is either a yes/no dividend flag
 * or a payment schedule held in the client's dividend cache, with a loading label shown while data
 * is missing. getSchedule filters rows through canShowDividend, then loadSchedule reads the cache
 * or queues a ScheduleLoadTask on a miss. The text methods build on that schedule, except
 * getDividendLabel, which reads cached payments directly and starts DividendLoader itself. The
 * rules below hold while Column.disabled is false.
 */
package jcolumn;

import feature.dividends.DerivedSchedule;
import feature.dividends.DividendLoader;
import feature.dividends.DividendPayment;
import feature.dividends.DividendSchedule;

import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.SwingUtilities;

import torlerel.TickFilter;
import jclient.Contract;
import jclient.RowItem;
import jtable.basic.TableView;
import trader.common.tag.LabelKeys;

/** Base for ticker columns that show dividend information. */
public abstract class AbstractDividendColumn extends TickerColumn implements DividendSource {

    protected AbstractDividendColumn(int colidx, int width, TickerType tickerType) {
        super(colidx, width, tickerType);
    }

    protected AbstractDividendColumn(int colidx, int width, TickerType[] tickerTypes) {
        super(colidx, width, tickerTypes);
    }

    @Override
    public String getDividendText(TableView tableView, Object item, MouseEvent event) {
        boolean disabled =   Column.disabled;
        RowItem tickerItem = (RowItem) item;

        RowItem rowItem = tickerItem;
            if(!disabled) {
                if(!TickFilter.accepts(rowItem.getContract())) {
                return null;
            }
                rowItem = tickerItem;
        }

        DividendSchedule schedule = getSchedule(rowItem, event);

        DividendSchedule schedule2 = schedule;
        if (!disabled) {
            if (schedule2 == null) {
                    return LabelKeys.LOADING.getShortText();
            }
                 schedule2 = schedule;
        }
        if(disabled) {
                return schedule2.format(tickerItem.getContract(), false);
        }
        if (!schedule2.isLoading()) {
            schedule2 = schedule;
            return schedule2.format(tickerItem.getContract(), false);
        }
        return LabelKeys.LOADING.getShortText();
    }

    /**
     * Null when the row has no schedule yet, or when canShowDividend rejects it.
     */
    public static DividendPayment getPayment(RowItem item) {
    
        DividendSchedule schedule = getSchedule(item, (MouseEvent) null);
    
        DividendSchedule schedule2 = schedule;
        if (!Column.disabled) {
            if(schedule2 == null) {
                return null;
            }
                 schedule2 = schedule;
        }
        return schedule2.getNextPayment();
    }

    /**
     * Returns null both for rows that cannot show dividends and for a cache miss, which also
     * queues a load; callers cannot tell the two apart from the result.
     */
    public static DerivedSchedule getSchedule(RowItem item, MouseEvent event) {
  
          RowItem rowItem = item;

           if(!Column.disabled) {

          if(!canShowDividend(rowItem)) {
                return null;
          }
            rowItem = item;
        }
         return loadSchedule(rowItem, event);
    }

    /**
     * Trace: a contract passing TickFilter that does not use the dividend flag, with no cached
     * payment list, starts a DividendLoader load and returns the loading label. An empty cached
     * list returns null, and a non-empty one is formatted. A flag-based contract gets the yes/no
     * text instead.
     */
    public static String getDividendLabel(RowItem item, MouseEvent event) {
    
        boolean disabled = Column.disabled;
        String str = null;

        Contract contract = item.getContract();

        boolean flag=   TickFilter.accepts(contract);
        if (!disabled) {
            if (!flag) {
                return str;
            }
            flag = contract.usesDividendFlag();
        }
        if (!disabled) {
            if (!flag) {
                List list = getClient().getDividendCache().getPayments(contract.getId());
                List list2 = list;
                if (!disabled) {
                    if (list2 == null) {
                        DividendLoader.load(contract, 1, new DividendLoadCallback(item, event));
                        return LabelKeys.LOADING.getShortText();
                    }
                    list2 = list;
                }
                if (!disabled ? list2.isEmpty() : disabled) {
                    return str;
                }
                return DividendSchedule.formatPayments(list2, contract, false, false, false);
            }
            flag = contract.getDividendFlag();
        }
        return flag ? LabelKeys.DIVIDEND_YES.getText() : LabelKeys.DIVIDEND_NO.getText();
    }

    /**
     * Same as getDividendDescription with compact set to true.
     */
    public static String getDividendSummary(RowItem item, MouseEvent event) {
    
        return getDividendDescription(item, event, true);
    }

    
    /**
     * Invalid contracts give null. In compact mode the contract must pass TickFilter; otherwise
     * its type must support dividends. Flag-based contracts then get yes/no text. The others look
     * up a schedule only when their type supports dividends, and with no schedule the loading
     * label is returned.
     */
    public static String getDividendDescription(RowItem item, MouseEvent event, boolean compact) {
    
        boolean disabled = Column.disabled;
        String str = null;
         
        Contract contract = item.getContract();
        boolean f = Contract.isInvalid(contract);
        if(!disabled) {
           if (f) {
                 return str;
         }
            f = compact;
        }
        if (!disabled) {
            if (f) {
                if (!TickFilter.accepts(contract))
                    return str;
                f = contract.usesDividendFlag();
            } else {
                f = contract.getType().supportsDividends(contract);
                 if(!f) {
                        return str;
                 }
                 f = contract.usesDividendFlag();
            }
        }
       if(!disabled) {
            if (f) {
                return contract.getDividendFlag() ? LabelKeys.DIVIDEND_YES.getText() : LabelKeys.DIVIDEND_NO.getText();
            }
            f = contract.getType().supportsDividends(contract);
        }
        DividendSchedule schedule = f ? getSchedule(item, event) : null;

        DividendSchedule schedule2 = schedule;
        if(!disabled) {
           if (schedule2 == null) {
                    return LabelKeys.LOADING.getShortText();
            }
             schedule2 = schedule;
        }
        if (!disabled) {
            // A loaded schedule with no payments gets the no-dividends text rather than an empty
            // format.
            if (schedule2.getPaymentCount() == 0) {
                return LabelKeys.NO_DIVIDENDS.getText();
             }
            schedule2 = schedule;
        }
         return schedule2.format(contract, true);
    }

    /**
     * A cache hit is returned directly. A miss queues a ScheduleLoadTask on the event thread with
     * the contract, row and event, and returns null so callers show loading. Each miss queues its
     * own task.
     */
    private static DerivedSchedule loadSchedule(RowItem item, MouseEvent event) {
        Contract contract = item.getContract();
        DerivedSchedule derivedSchedule = getClient().getDividendCache().getSchedule(contract);
        
          if(!Column.disabled) {

            if (derivedSchedule != null) {
                return derivedSchedule;
            }
            SwingUtilities.invokeLater(new ScheduleLoadTask(contract, item, event));
        }
        return null;
    }

 
    /**
     * True only for a valid contract whose type supports dividends and which does not use the
     * dividend flag. Flag-based contracts get false, so no schedule is fetched for them; the text
     * methods read their flag instead.
     */
    private static boolean canShowDividend(RowItem rowItem) {
    
        boolean disabled = Column.disabled;
        Contract contract = rowItem.getContract();
        boolean f = Contract.isInvalid(contract);
        if (!disabled ? f : disabled) {
            return false;
         }
        f = contract.getType().supportsDividends(contract);
        if(!disabled) {
             if (!f)
               return false; 

            f = contract.usesDividendFlag();
        }
        if(disabled)
             return f;

        if (!f) {
            return true;
         }
        boolean result = false;

        return result;
    }

    /**
     * Returns the contract's dividend tick only for rows that canShowDividend accepts; any other
     * row gets null.
     */
    public static TickFilter getTickDetails(RowItem item) {
       RowItem rowItem = item;

       if(!Column.disabled) {

            if(!canShowDividend(rowItem)) {
                return null;
            }
            rowItem = item;
        }
        return rowItem.getContract().getTickData().getDividendTick();
    }
}
