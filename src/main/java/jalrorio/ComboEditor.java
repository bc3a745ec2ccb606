/*
 * Edits one leg of a combo for a ComboDialog. The constructor builds a side model, a quantity
 * spinner, a list of candidate contracts and three chained leg fields. refreshLegs reloads the
 * candidates from the fields' current values, and selectLeg accepts the list only when exactly one
 * contract remains. publishPosition then adds that contract to the dialog's order legs.
 * Package-level static accessors expose these private members and steps to other classes, which
 * are expected to call refresh, select and publish in that order.
 */
package jalrorio;

import elrelin.ContractDefinition;
import veldaren.spinner.NumberSpinner;
import trader.common.TraderException;

@SuppressWarnings("ALL")
public class ComboEditor
{

	
	public double getQuantity()
	{
		return quantitySpinner.getDouble();
	}

	
	public char getPriceMode()
	{
		return priceModel.getSide();
	}

	
	public char getContractType()
	{
		// Falls back to '2' while no contract is selected; otherwise uses the selected contract's
		// right code.
		return selectedContract == null ? '2'
			: selectedContract.getRightCode();
	}

	
	private ComboEditor(ComboDialog menu,
		LegEditorPanel panel)
	{
		context = menu;
		factory = panel;
		priceModel = new EditorSideModel(this);
		legTable = new ChoiceListModel(context.getSettings().getLegFormat(),
			context.getContract().getSymbol());
		// This first load runs before the leg fields exist, so it passes empty strings for all
		// three and takes the exchange from the contract.
		legTable.load(context.getContract().getSecType(),
			context.getSymbol(), context.getContract().getExchange(),
			"", "", "",
			context.getContract().getCurrency(), 
			context.getContract()
				.getMultiplier(), true, false);
		quantitySpinner = new QuantitySpinner(
			context);
		quantitySpinner.setValue(
			menu.getDefaultQuantity());
		// The fields are built last to first because each is created with the next field in the
		// chain: third gets null, second gets third, first gets second. The link calls then tie
		// each pair the other way.
		thirdField = LegEditorPanel.createField(factory, 6,
			this, null);
		secondField = LegEditorPanel.createField(factory, 5,
			this, thirdField);
		firstField = LegEditorPanel.createField(factory, 4,
			this, secondField);
		LegField
			.link(thirdField, secondField);
		LegField.link(secondField,
			firstField);
	}

	ComboEditor(ComboDialog menu, LegEditorPanel panel, AccessTag tag)
	{
		// Delegates to the private constructor without registering the editor with the dialog;
		// only the public constructor below calls setEditor.
		this(menu, panel);
	}

	// guess: the editor of a combo template is the leg editor of a new dialog over the template
	public ComboEditor(ComboTemplate combo, jalrorio.proxy.ComboTarget target)
	{
		this(new ComboDialog(combo, target), new LegEditorPanel());
		context.setEditor(this, factory);
	}

	public void setComboId(int comboId)
	{
		context.setComboId(comboId);
	}

	public ComboDialog getView()
	{
		return context;
	}

	/** Loads the leg choices again, as the dialog's contract now is. */
	public void initialize()
	{
		refreshLegs();
	}
	
	private void publishPosition()
	{
		// The leg amount is the spinner value times the dialog's multiplier, e.g. 3 × 100 gives
		// 300. The contract is whatever selectLeg last set, which is null after a failed
		// selection.
		context.getOrderLegs().addLeg(
			quantitySpinner.getDouble()
				* context.getMultiplier(),
			priceModel.getSide(),
			selectedContract);
	}

	private void selectLeg()
		throws TraderException
	{
		// Exactly one candidate is required. Zero or several clear selectedContract before
		// throwing, so a contract from an earlier selection is not kept.
		if (legTable.size() == 1)
		{
			selectedContract = legTable
				.getContract(0);
		}
		else
		{
			selectedContract = null;
			throw new TraderException(
				LegEditorPanel.getLegErrorMessage(), null);
		}
	}

	private void refreshLegs()
	{
		// Unlike the constructor's load, this one takes the exchange from the dialog. Each leg
		// field passes its value only if it has one, and an empty string otherwise.
		legTable.load(context.getContract().getSecType(),
			context.getSymbol(), context.getExchange(),
			LegField.hasValue(firstField) ? LegField
				.getValue(firstField) : "",
			LegField.hasValue(secondField) ? LegField
				.getValue(secondField) : "",
			LegField.hasValue(thirdField) ? LegField
				.getValue(thirdField) : "",
			context.getContract().getCurrency(), 
			context.getContract()
				.getMultiplier(), true, false);
	}

	static SideModel getPriceModel(ComboEditor editor)
	{
		return editor.priceModel;
	}

	static NumberSpinner getQuantitySpinner(ComboEditor editor)
	{
		return editor.quantitySpinner;
	}

	static LegField getFirstField(ComboEditor editor)
	{
		return editor.firstField;
	}

	static LegField getSecondField(ComboEditor editor)
	{
		return editor.secondField;
	}

	static LegField getThirdField(ComboEditor editor)
	{
		return editor.thirdField;
	}

	static void runSelectLeg(ComboEditor editor)
		throws TraderException
	{
		editor.selectLeg();
	}

	static ContractDefinition getSelectedContract(ComboEditor editor)
	{
		return editor.selectedContract;
	}

	static void runPublishPosition(ComboEditor editor)
	{
		editor.publishPosition();
	}

	static ComboDialog getContext(ComboEditor editor)
	{
		return editor.context;
	}

	static ChoiceListModel getLegTable(ComboEditor editor)
	{
		return editor.legTable;
	}

	static void runRefreshLegs(ComboEditor editor)
	{
		editor.refreshLegs();
	}

	private final ComboDialog context;
	private final LegEditorPanel factory;
	private SideModel priceModel;
	private NumberSpinner quantitySpinner;
	private ChoiceListModel legTable;
	private LegField firstField,
		secondField, thirdField;
	private ContractDefinition selectedContract;

}
