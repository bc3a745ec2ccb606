/*
 * Checks the algo ticket fields of a ParentModel and adds warnings, both to the general list and
 * to the offending fields. bindComponents must run first: it registers the fields and subscribes
 * to the update source, and to the price source through a LegendBox. onPreValidate fills the
 * quantity from the current price when the ticket is locked. onValidate then checks contract,
 * group limits, quantities, size rules, interval length, user name, last-price timing, session and
 * size mismatch. A field value of Integer.MAX_VALUE marks that field and is left out of the
 * increment-versus-total and size-rule checks.
 */
package feature.algotrader;

import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JPanel;

import feature.algotrader.validation.Validator;

import jclient.Contract2;
import jclient.order.SizeRules;

import jfa.FAController;

import jfix.FixOrderState;

import ji18n.Language;

import syvivio.OrderType;

import belvalio.SizeDisplayType;

import jutils.ArrayUtils;

import trader.common.tag.LabelKeys;
import trader.order.SizeMessageFormatter;

class AlgoValidator extends Validator
{
	private final ActionListener refreshListener = new LegendBox(this);
	final ParentModel parent;
	
	AlgoValidator(ParentModel parent) {
		this.parent = parent;
	}
	
	void bindComponents()
	{
	    registerFields(parent.getStartField(), parent.getQuantityField(), parent.getIncrementField(), parent.getIntervalField(), parent.getUnitCombo(), parent.getUserCombo());
        parent.getUpdateSource().addListener(this);
        parent.getPriceSource().addListener(refreshListener);
	}
	
	@Override
	public void onPreValidate()
	{
        // Only a locked ticket is touched. With a known price and an order in state N, the full
        // quantity is computed and written to the field. A known price also disables the field,
        // and an unknown one re-enables it.
        if (parent.isLocked())
        {
            parent.refreshTicket();
            // The step is read before the ticket's state is replaced, and it is written back as
            // the ticket code at the end.
            int step = parent.getTicket().getStep();
            parent.getTicket().setState(parent.getState());
            double price = parent.getPriceSource().getPriceValue();
            if (price != Double.MAX_VALUE)
            {
                if (parent.getTicket().getOrderState() == FixOrderState.N)
                {
                	double fullAmount = FAController.calcQuantity(parent.getTicket().getOrder(), parent.getState(), parent.getPriceSource().getBinding(), price, 0, null, null);
                    // The int cast truncates toward zero, so 152.9 becomes 152.
                    parent.getQuantityField().setValue((int) fullAmount);
                }
                parent.getQuantityField().setEnabled(false);
            } else {
                parent.getQuantityField().setEnabled(true);
			}
            parent.getTicket().setCode((char)step);
        }
	}

	@Override
	protected void onValidate()
	{
		int total = parent.getQuantityField().getIntValue();
		int increment = parent.getIncrementField().getIntValue();
		int interval = parent.getIntervalField().getIntegerValue();
		TimeUnit unit = (TimeUnit) parent.getUnitCombo().getSelectedItem();
		
		if (Contract2.isMissing(parent.algoModelOf().hasContract())) addMessage(Language.a("Warn_must_select_contract"));
		
		if (parent.isLocked() && !parent.algoModelOf().isSingleOrder())
		{
			// Group checks apply only to locked, multi-order tickets that have a price binding or
			// ticker text; groupAlgo is reused for the position-options test.
			if (parent.getPriceSource().getBinding() != null || ArrayUtils.isNotBlank(parent.getPriceSource().getTickerText()))
			{
				boolean groupAlgo = parent.getAlgoModel().isGroupAlgo();
				if (groupAlgo)
				{
					markComponent(new JPanel());
					addMessage(Language.a("Warn_relative_to_position_not_allowed_for_groups"));
				}
				groupAlgo = parent.getPositionOptions().isEnabled();
				if (groupAlgo)
				{
					markComponent(new JPanel());
					addMessage(Language.a("Warn_position_constraint_not_allowed_for_groups"));
				}
			}
		}
		
		if (parent.getSizeRule().getLimit() != null)
		{
			if (total > parent.getSizeRule().getLimit().getMaxSize()) addMessage(Language.a("Ticket_size_violation"));
		}
		
		if (total == Integer.MAX_VALUE) markComponent(parent.getQuantityField());
		if (increment == Integer.MAX_VALUE) markComponent(parent.getIncrementField());
		// A non-positive total gets the percent-change message when a price is known, otherwise
		// the cannot-be-zero message.
		if (total <= 0)
		{
			if (parent.getPriceSource().getPriceValue() != Double.MAX_VALUE)
			{
				addMessage(parent.getQuantityField(), Language.a("PctChange_incorrect"));
				addMessage(Language.a("PctChange_incorrect"));
			}
			else addMessage(parent.getQuantityField(), Language.a("Warn_cannot_be_zero"));
		}
		if (increment <= 0) addMessage(parent.getIncrementField(), Language.a("Warn_cannot_be_zero"));
		// Compared only when neither value is the MAX_VALUE marker; total 100 with increment 150
		// flags both fields and adds a general message.
		if (total != Integer.MAX_VALUE && increment != Integer.MAX_VALUE && increment > total)
		{ 
			addMessage(Language.a("Warn_increment_greater_than_total"));
			addMessage(parent.getIncrementField(), Language.a("Warn_increment_greater_than_total"));
			addMessage(parent.getQuantityField(), Language.a("Warn_increment_greater_than_total"));
		}
		
		// The total may not fall below the quantity already filled.
		if (total < parent.algoModelOf().getFilledQuantity())
		{
			addMessage(Language.a("Warn_total_less_than_filled"));
			addMessage(parent.getQuantityField(), Language.a("Warn_total_less_than_filled"));
		}
		
		// For futures, or any display type other than FACE_VALUE_LONG, sizes go to the formatter
		// as typed; only FACE_VALUE_LONG is converted with toFaceValue first.
		final double incrementSize = (Contract2.isFutures(parent.getTicket().getOrder()) || 
				      (parent.getTicket().getOrder().getSizeSettings().getDisplay().getType() != SizeDisplayType.FACE_VALUE_LONG)) ? 
				    		  parent.getIncrementField().getDoubleValue() :
				    		  parent.getTicket().getOrder().getSizeSettings().getDisplay().toFaceValue(parent.getIncrementField().getDoubleValue());
		final double totalSize = (Contract2.isFutures(parent.getTicket().getOrder()) || 
					      (parent.getTicket().getOrder().getSizeSettings().getDisplay().getType() != SizeDisplayType.FACE_VALUE_LONG)) ? 
				parent.getQuantityField().getDoubleValue() :
					parent.getTicket().getOrder().getSizeSettings().getDisplay().toFaceValue(parent.getQuantityField().getDoubleValue());
		final String incrementTitle = LabelKeys.SIZE_LABEL.text();
		// A size that is not a valid number is passed as 0, while the trimmed raw text still goes
		// along for the message.
		addSizeWarning(incrementTitle, ArrayUtils.isValidNumber(incrementSize) ? incrementSize : 0d, parent.getIncrementField().getText().trim(), parent.getIncrementField());
		final String totalTitle = LabelKeys.TOTAL_LABEL.text();
		addSizeWarning(totalTitle, ArrayUtils.isValidNumber(totalSize) ? totalSize : 0d, parent.getQuantityField().getText().trim(), parent.getQuantityField());
		
		final SizeRules totalSizeRules = parent.getTicket().getOrder().getSizeRules();
		final int multiOfThis = parent.getTicket().getOrder().getSizeIncrement();

		// isValidSize failures quote the order's size increment, and the isValidIncrement failures
		// below quote the rules' minimum size. Each failure adds a general message and one on the
		// field.
		if (total != Integer.MAX_VALUE && !(totalSizeRules.isValidSize(total)))
		{
			final String message = LabelKeys.MULTIPLE_WARNING.format(new String[]{"" + multiOfThis});
			addMessage(message);
			addMessage(parent.getQuantityField(), message);
		}

		if ((increment != Integer.MAX_VALUE) && !(totalSizeRules.isValidSize(increment)))
		{
			final String message = LabelKeys.MULTIPLE_WARNING.format(new String[]{"" + multiOfThis});
			addMessage(message);
			addMessage(parent.getIncrementField(), message);
		}

		final double multiOfOrder = totalSizeRules.getMinSize();
				
		if ((total != Integer.MAX_VALUE) && !(totalSizeRules.isValidIncrement(total)))
		{
			final String message = LabelKeys.MULTIPLE_WARNING.format(new String[]{"" + multiOfOrder});
			addMessage(message);
			addMessage(parent.getQuantityField(), message);
		}
		if ((increment != Integer.MAX_VALUE) && !totalSizeRules.isValidIncrement(increment))
		{
			final String message = LabelKeys.MULTIPLE_WARNING.format(new String[]{"" + multiOfOrder});
			addMessage(message);
			addMessage(parent.getIncrementField(), message);
		}
		if (interval == Integer.MAX_VALUE)
		{
			markComponent(parent.getIntervalField());
		} 
		else
		{
			// The interval in seconds must lie between 5 and 86400 inclusive. For example, 3 with
			// a one-second unit is too low, and 25 with a 3600-second unit gives 90000, which is
			// too large.
			long seconds = interval * unit.durationInSeconds();

			if (seconds < 5)
			{
				addMessage(Language.a("Warn_intervals_too_low"));
				addMessage(parent.getIntervalField(), Language.a("Warn_intervals_too_low"));
			}
			else if (seconds > (24 * 3600))
			{
				addMessage(Language.a("Warn_interval_to_large"));
				addMessage(parent.getIntervalField(), Language.a("Warn_interval_to_large"));
				addMessage(parent.getUnitCombo(), Language.a("Warn_interval_to_large"));
			}
		}
		// A user name is required only while the warning label is visible; both the combo and its
		// editor component are marked.
		if (parent.getWarningLabel().isVisible())
		{
			if (ArrayUtils.isBlankValue(parent.getUserCombo().getSelectedItem()))
			{
				markComponent(parent.getUserCombo());
				markComponent((JComponent) parent.getUserCombo().getEditor().getEditorComponent());
				addMessage(Language.a("Warn_username"));
			}
		}
		// Algos that use the last price require the wait-for-last timing option.
		if (parent.getAlgoModel().usesLastPrice())
		{
			if (!parent.getTimingOptions().isWaitForLast()) 
			{
				addMessage(Language.a("Must_select_Wait_for_Last_Trade_Price"));
			}
		}
		// Trading outside regular hours is refused together with a market-to-limit order type.
		if (parent.getTimingOptions().isOutsideRth()) 
		{
			if (parent.getAlgoModel().getOrderType() == OrderType.MARKET_TO_LIMIT)
				addMessage(Language.a("Warn_outside_rth_and_market"));
		}
		if (parent.getEvaluator().isValid()) 
		{
			if (parent.getTimingOptions().isSizeMismatchCheck()) {
				addMessage(Language.a("Position_and_offer_size_dont_match"));
			}
		}
	}


	@Override
	protected void setActive(boolean active)
	{
		super.setActive(active);
		// After the base class handles the change, the size rule is reapplied with the validator's
		// current state and the new active flag.
		parent.getSizeRule().apply(currentState(), active);
	}
	
	private void addSizeWarning(String incrementTitle, double incrementSize,
			String text, JComponent component) 
	{
		final String message = SizeMessageFormatter.format(incrementTitle, incrementSize, text, parent.getTicket());
		// A blank formatted message adds nothing.
		if (!ArrayUtils.isNotBlank(message)) return;
		addMessage(message);
		addMessage(component, message);
	}

}
