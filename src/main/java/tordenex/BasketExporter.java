package tordenex;

import norrivio.Attribute;
import norrivio.Attributes;
import norrivio.algo.AlgoAttribute;
import norrivio.attribs.BasisPoints;
import norrivio.attribs.ClearingAccount;
import norrivio.attribs.OptionAcctAttrib;
import norrivio.attribs.ScaleAutoReset;
import norrivio.attribs.scale.ExistingPosition;
import norrivio.attribs.scale.FilledInitialComponentSize;
import norrivio.attribs.scale.ScaleIncrement;
import norrivio.attribs.scale.ScaleInitialComponentSize;
import norrivio.attribs.scale.ScaleMaxQty;
import norrivio.attribs.scale.ScaleProfitOffset;
import norrivio.attribs.scale.ScaleSubsequentComponentSize;

import java.awt.Component;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import jclient.PageTableModel;
import jclient.SelectionModel;
import jclient.ClientApp;
import jclient.Contract2;

import jalrorio.CalendarEntry;

import jfix.OCAType;
import jfix.PutCallCodes;
import jfix.SecType;
import jfix.TimeInForceCodes;

import syvivio.OrderType;

import elrelin.ContractDefinition;

import jtable.layout.LayoutTableModel;

import jutils.ArrayUtils;

import ji18n.Language;

import belvalio.DisplayType;
import belvalio.NamedDefaultKey;
import belvalio.Settings;

/**
 * Utility for writing a basket (list of orders) to disk.
 */
public class BasketExporter {

	/**
	 * Export orders in basket to a .csv file.
	 * @param parent The parent on which any dialogs will be centered.
	 * @param model The page table model to export.
	 * @param excRotInfo Whether to exclude rotation info.
	 * @param bkt0Nm Basket filename; when empty the user is prompted for one.
	 */
	public static void exportBasket( Component parent, PageTableModel model,
			 boolean excRotInfo, String bkt0Nm) {

		// Get the filename
		String bktNm = bkt0Nm; // basket name
		final boolean nmGiven = ArrayUtils.isNotEmpty(bktNm);
		if (!nmGiven) {
			bktNm = ArrayUtils.promptFileName( parent, Language.get("Enter_basket_filename"),
				 Settings.resolvePath(model.getTitle()+".csv"));
			if (bktNm==null)  return;
		}
		// The extension is added only when the name has no dot anywhere. "orders" becomes
		// "orders.csv", while "orders.txt" and "my.basket" stay as they are.
		if (bktNm.indexOf('.')==-1) bktNm += ".csv" ;
		// Overwrite confirmation is asked here only for a name passed in, not for one chosen at
		// the prompt.
		if (nmGiven && ArrayUtils.isOverwriteCancelled(parent, bktNm)) return;
		// Pending edits are committed before any rows are read.
		model.commitEdits();

		// Write the selected basket
		writeBasket( parent, model, excRotInfo, bktNm, new BasketOrderFilter()).show(parent);
	}

	/**
	 * Write orders to a .csv file in basket format.
	 * @param parent The parent on which any dialogs will be centered.
	 * @param bag The bag of orders to write out.
	 * @param excRotInfo Whether to exclude rotation info.
	 * @param bktNm     Filename.
	 * @param filt Order type filter; an order whose type it rejects ends the export.
	 * @return The result of the export.
	 */
	public static BasketWriteResult writeBasket( Component parent,
	 PageTableModel bag, boolean excRotInfo,
	 String bktNm, OrderTypeFilter filt) {

		if (ArrayUtils.isEmpty(bktNm))
			return emptyResult; //(nothing to export)
		else ArrayUtils.log( "Writing orders to "+bktNm);

		ArrayList<String> keys = new ArrayList<String>();
		ArrayList<HashMap<String,String>> rows = new ArrayList<HashMap<String,String>>();
		HashSet<String> cmnKeys = new HashSet<String>();

		PrintWriter wr = null;
		BasketWriteResult ret = defaultResult;
		try {
			// This is the bare file name without directories, used to recognise a basket tag that
			// names this file.
			final String logHdr=new File(bktNm).getName();

			for (int i=0; i<bag.getRowCount(); i++) {
				final SelectionModel c = bag.getRow(i).getModel();
				if (SelectionModel.isEmpty(c)) continue; // a ticker row holds the empty order

				// an order whose type the filter rejects ends the export
				if (filt!=null && !filt.accepts(c.getOrderType()))
					return new RejectedOrderResult(c);

				if (c.isInactive()) continue;
				if (c.isScaleOrder() && c.isComplete()) continue;
				if (c.isSubmitted() && !c.isEditable()) {
					// The skipped order is reported through the result, but the export goes on
					// with the remaining rows.
					ret = failedResult;
					continue; //exclude
				}
				// When rotation info is excluded, only orders with fills are written.
				// addOrderFields then uses the filled quantity, a LIMIT order type and the
				// rotation price.
				if (excRotInfo && c.getFilledQuantity()<=0) continue;

				// Add the individual order to the csv lines
				HashMap<String,String> fields = new HashMap<String,String>();
				addOrderFields(c, keys, fields, excRotInfo, cmnKeys, logHdr);
				final NamedDefaultKey key = feature.namedef.NamedDefaults.findKey(bag.getRow(i));
				if (key!=null) addField( keys, "Preset", fields, key.getPreset().getName(), cmnKeys);
				rows.add(fields);
			}
			// Moves the fieldIndex keys to the end in index order, after the other keys in order
			// of first appearance. For example, [Action, OrderId, Quantity, CumQuantity] becomes
			// [Action, Quantity, CumQuantity, OrderId].
			sortFieldsByIndex(keys); // so ProfitCumQuantity and the like is at the end of the file

			// FileWriter truncates an existing file of this name, so it is opened only once every row
			// has been read.
			wr = new PrintWriter(new FileWriter(bktNm));
			//write header line
			for (String key : keys)
				wr.print( key+",");
			// Every header and row cell is followed by a comma, so each line ends with one.
			wr.println();
			final int n_cmnKeys = cmnKeys.size(); //cache to avoid re-call
			
			// Write rows - write common fields
			for (HashMap<String,String> r  : rows) {
				// n_cmnKeys always equals keys.size(), because addField adds each new key to both
				// collections. Every row therefore gets one cell per header column, and a key the
				// row lacks leaves an empty cell.
				for (int i=0; i<n_cmnKeys; i++) {
					final String val = r.get(keys.get(i));
					if (val!=null) wr.print(val);
					wr.print( ",");
				}
				wr.println();
			}
			ArrayUtils.showMessage( parent, mainWinInfo);
		}
		catch (Exception ex) {
			ArrayUtils.logException(ex);
			ArrayUtils.showMessage( parent, errorWritingBasket+" - "+ex);
		}
		finally {
			if (wr!=null) wr.close();
		}
		return ret;
	}

	/**
	 * Save individual order attributes to csv line.
	 * @param stripRot Whether to strip algo rotation field.
	 * @param cmnFlds Common keys in other order csv lines.
	 * @param logHdr Name of the file being written; a basket tag equal to it is omitted.
	 */
	private static void addOrderFields( SelectionModel c, ArrayList<String> keys,
			HashMap<String,String> fields, boolean stripRot, HashSet<String> cmnFlds, String logHdr) {

		final ClientApp cwEnv=ClientApp.getInstance();

		//Fill in fields that every row will need
		addField(keys, "Action", fields, jfix.SideCodes.toAction(c.getSide(), stripRot), cmnFlds);

		final int qty = stripRot  ?  c.getFilledQuantity()  :  c.getTotalQuantity();
		addField( keys, "Quantity", fields, ""+qty, cmnFlds);
		
		String exch;
		addField(keys, "Symbol", fields, c.getSymbol(), cmnFlds);
		final SecType scty = getSecurityType(c);
		addField(keys, "SecType", fields, scty.toString(), cmnFlds);

		if (scty.hasExpiry()) {
			addField(keys, "Expiry", fields, getExpiry(c, scty), cmnFlds);
			if (scty==SecType.FUT)
				addField( keys, "DivPrt", fields, new Boolean(c.getContract().isDividendProtected()).toString(), cmnFlds);
		}

		if (scty.hasStrike()) {
			addField(keys, "Strike", fields, trader.common.StrikeFormat.format(c.getStrike(),
				c.getStrikeScale()), cmnFlds);
			addField(keys, "Right", fields,
				"" + PutCallCodes.toCode(c.getRight()), cmnFlds);
		}
		if (scty.hasSecurityIds()) {
			final Contract2 baseCntrct = c.getContract();
			final String baseCusip = baseCntrct.getSecurityIds().getCusip();
			if (baseCusip!=null && !baseCusip.trim().isEmpty())
				addField( keys, "CUSIP", fields, baseCusip, cmnFlds);
			addField(keys, "ISIN", fields, baseCntrct.getIsin(), cmnFlds);
		}
		boolean usingSmart = false;
		exch = c.getExchange();
		// Direct-route exchanges get a suffix, preferring the order's route over the primary
		// exchange. For example, exchange "X" with route "Y" becomes "X/Y". Only when this branch
		// is not taken is a smart exchange replaced.
		if (cwEnv.getRouting().getDirectRoutes().contains(exch)
			&& (ArrayUtils.isNotEmpty(c.getRoute())
				|| ArrayUtils.isNotEmpty(c.getContract().getPrimaryExchange())))
					exch += "/"+(ArrayUtils.isNotEmpty(c.getRoute()) ? 
						c.getRoute() : c.getContract().getPrimaryExchange());
		else usingSmart = jfix.ExchangeCodes.isSmart(exch);
		if (usingSmart) {
			// mark the exchange as invalid, followed by the route if one is known
			exch = "INVALID";

			if (ArrayUtils.isNotEmpty(c.getRoute()))
				exch += "/"+c.getRoute();
			else if (ArrayUtils.isNotEmpty(c.getContract().getPrimaryExchange()))
				exch += "/"+c.getContract().getPrimaryExchange();
		}
		addField(keys, "Exchange", fields, exch, cmnFlds);
		addField(keys, "Currency", fields, c.getCurrency(), cmnFlds);

		// Stripping rotation info forces a LIMIT order type, so LmtPrice is written and AuxPrice
		// is not.
		final OrderType order_type = stripRot ? OrderType.LIMIT : c.getOrderType();
		addField(keys, "TimeInForce", fields, TimeInForceCodes.toCode(c.getTimeInForce()), cmnFlds);
		addField( keys, "OrderType", fields, order_type.getCode(), cmnFlds);

		if (order_type.hasLimitPrice()) {
			addField(keys, "LmtPrice", fields, getLimitPrice(c, stripRot), cmnFlds);
		}
		if (order_type.hasAuxPrice()) {
			// Double.MAX_VALUE marks an unset price throughout this class.
			if (c.getAuxPrice() != Double.MAX_VALUE)
				addField(keys, "AuxPrice", fields, c.getAuxPriceText(), cmnFlds);
		}

		// Add OCA fields if order is part of an OCA group
		final OCAType ocaType = c.getOcaType();
		if (ocaType!=OCAType.NONE)
			addField(keys, "OCAType", fields, ocaType.getCode(), cmnFlds);
		final String bktTag = c.getAttributes().getBasketTag();
		// A tag equal to the output file name is left out. For "grp/sub" only "sub" is written,
		// and a tag ending in "/" is written whole. GoodTilDate is added on every branch.
		if (ArrayUtils.isNotEmpty(bktTag) && !bktTag.equals(logHdr)) {
			final int slashIdx = bktTag.indexOf('/');
			if (slashIdx==-1) {
				addField(keys, "BasketTag", fields, bktTag, cmnFlds);
				addField(keys, "GoodTilDate", fields, c.getGoodTillDate().toDateString(), cmnFlds);
			}
			else {
				if (slashIdx<bktTag.length()-1)
					addField( keys, "BasketTag",
						fields, bktTag.substring(slashIdx+1), cmnFlds);
				else addField(keys, "BasketTag", fields, bktTag,
					cmnFlds);
				addField( keys, "GoodTilDate", fields, c.getGoodTillDate().toDateString(), cmnFlds);
			}
		}
		else {
			addField( keys, "GoodTilDate", fields, c.getGoodTillDate().toDateString(), cmnFlds);
		}

		// Add allocation codes
		if (cwEnv.isAllocationEnabled()) {
			addField( keys, "Account", fields, c.getAllocation().getAccount().getCode(),
				cmnFlds);
			addField( keys, "Group", fields, c.getAllocation().getGroup(), cmnFlds);
			addField( keys, "Method", fields, c.getAllocation().getMethod(), cmnFlds);
			addField( keys, "Percent", fields, c.getAllocation().getPercent(), cmnFlds);
			addField( keys, "Profile", fields, c.getAllocation().getProfile(),
				cmnFlds);
		}
		else if (cwEnv.isMultiAccount()) {
			addField(keys, "Account", fields, c.getAccount(), cmnFlds);
		}
		
		////////////////////////////////////////////////////////////////////////////////////////////////////////
		//add ShortSale field if necessary
		if (c.supportsShortSale() && c.getShortSaleInfo()!=null
		 && (jfix.SideCodes.isShort(c.getSide()) || isShortSaleEligible(c.getOrderType(), c.getAttributes()))) {
		 	addField(keys, "ShortSale", fields, ""+c.getShortSaleInfo().getType(), cmnFlds);
			 	if ((c.getShortSaleInfo().getType()==2))
			 		addField(keys, "ShortLocation", fields, c.getShortSaleInfo().getLocation(), cmnFlds);
			 	if (c.getShortSaleInfo().getExemption().reasonNeeded())
			  		addField(keys, "ShortExempt", fields, ""+c.getShortSaleInfo().getExemption().code(), cmnFlds);
		}

		// Add custom attribs to keys list and row data
		for (Attribute rowAttr : c.getAttributes().values()) {
			if (!rowAttr.isExportable())
				continue;
			if (rowAttr instanceof OptionAcctAttrib) {

				final OptionAcctAttrib acctAttr =
				 (OptionAcctAttrib) rowAttr;
				final int cstmrCd =
				 acctAttr.getOriginCode();
				if (cwEnv.hideFirmCode() && cstmrCd=='f')
					continue;
				if (cwEnv.hideCustomerCode() && cstmrCd=='c')
					continue;
			}
			if (rowAttr.isHidden() || !rowAttr.appliesTo(c) || !rowAttr.hasValue(c))
				continue;

			String key_nm = rowAttr.getKey(), field_val = rowAttr.getValue(c);
			if (field_val!=null)
				addField( keys, key_nm, fields, field_val, cmnFlds);
		}

 		////////////////////////////////////////////////////////////////////////////////////////////////////////
		//handle algos, if present
		AlgoAttribute algoAttr;
		for (AlgoAttribute attribute : c.getAlgoAttributes().values())
			if (attribute.getSetting()!=null  ||  attribute.isMandatory()) {
				algoAttr = attribute;
				addField(keys, "Algo "+algoAttr.getName(), fields, algoAttr.getValue(c), cmnFlds);
			}

 		////////////////////////////////////////////////////////////////////////////////////////////////////////
 		//Add algo order fields
		if (c.getParent()!=null)
			addField(keys, "ParentOrderId", fields, c.getParent().getOrderId()+"", cmnFlds);
		// The presence test uses the server id, but the value written is the order id.
		if (c.getServerId()>0)
			addField( keys, "OrderId", fields, ""+c.getOrderId(), cmnFlds);
		if (c.hasScaleComponents()) {
			addField( keys, "CumQuantity", fields, c.getFilledQuantity()+"", cmnFlds);
			SelectionModel scaleParent = c.getScaleParent();
			if (scaleParent!=null) {
     	    	// Profit offset, ProfitCumQuantity and auto-reset come from the scale parent, not
     	    	// from this order.
     	    	final double profitLimitPrice = scaleParent.getAttributes().getProfitOffset();
				if (profitLimitPrice!=Double.MAX_VALUE)
					addField( keys, ScaleProfitOffset.INSTANCE.getKey(), fields, ""+profitLimitPrice, cmnFlds);
     	    	addField(keys, "ProfitCumQuantity", fields, ""+scaleParent.getFilledQuantity(), cmnFlds);
     	    	if (scaleParent.getAttributes().isAutoReset())
					addField( keys, ScaleAutoReset.INSTANCE.getKey(), fields, "true", cmnFlds);
			}
		}
		if (c.isScaleOrder()) {
     	    if (!c.getAttributes().isClearingAccountDefault()) {
     	    	addField( keys, ClearingAccount.INSTANCE.getKey(), fields, c.getAttributes().getClearingAccount(), cmnFlds);
     	    }
		}

 		////////////////////////////////////////////////////////////////////////////////////////////////////////
		//Add multiplier to keys list and row data if the SecType has a strike
		if (scty.hasStrike()) {
			final String multi =
			 getMultiplier(c);
			// getMultiplier returns null when the multiplier matches the underlying, and that case
			// adds no column.
			if (ArrayUtils.isNotEmpty(multi))
				addField( keys, "Multiplier", fields, multi, cmnFlds);
		}
	}

	private static String getMultiplier(SelectionModel modl) {
		final String multi = modl.getContract().multiplier();
		if (Contract2.isMissing(modl.getContract().getUnderlying())) {
			ArrayUtils.logError(
			 "Error: Null underlying EC in BasketOrderFormatter for conid="+modl.getConid());
			return multi;
		}

		final int underlyingMultiplier = modl.getContract().getUnderlying().getContractMultiplier();

		// The multiplier is omitted only when the underlying's multiplier is not 1 and the rounded
		// value matches it. For example, "100" against an underlying of 100 gives null, and "100"
		// against 1 keeps "100". The ==1 test short-circuits the parse. Otherwise a non-numeric
		// multiplier throws, and writeBasket's catch ends the export.
		return underlyingMultiplier==1 || Math.round(Double.parseDouble(multi))!=underlyingMultiplier  ?  
			multi
			:  null;  //omit multiplier because it is same as underlying EC

	}

	public static boolean isShortSaleEligible(OrderType ipomOrdty,  Attributes attribs) {
		final OrderType baseOrdty = attribs.getBaseOrderType();
		// Only midpoint pegs whose base order type is set and is not MARKET qualify.
		return ipomOrdty == OrderType.PEG_MIDPOINT
		  &&  baseOrdty != null
		  &&  baseOrdty != OrderType.MARKET;
	}

	/**
	 * Helper: adds a non-empty value, registering its key on first use.
	 */
	private static void addField( ArrayList<String> keys,
	 String key, HashMap<String,String> fields, String val, HashSet<String> currKeys) {

		// Null or empty values are dropped, and a key is registered only with its first non-empty
		// value. A mandatory algo attribute with no value therefore gets no column.
		if (!ArrayUtils.isNotEmpty(val))
			return;
		if (!currKeys.contains(key)) {
			currKeys.add(key);
			keys.add(key);
		}
		fields.put( key,
			val);
	}

	private static SecType getSecurityType(SelectionModel c) {
		final SecType cntrctType;
		if (c.getSecType()!=SecType.COMBO)
			cntrctType = c.getSecType();
		else if (c.getContract().isFuturesCombo())
			cntrctType = ComboSecTypes.FUTURES_COMBO;
		else cntrctType = c.getSecType();
		return cntrctType;
	}

	private static String getExpiry(SelectionModel modl, SecType sectyp) {
		String expiry=modl.getContract().getExpiry();
		// For a futures combo the expiry is taken from the first FUT leg. If there are no legs, or
		// no leg is FUT, the contract's own expiry is kept.
		if (sectyp==ComboSecTypes.FUTURES_COMBO) { //then locate expiry of first future leg
			final CalendarEntry legs = modl.getContract().getLegs();
			if (legs!=null) for (int i=0; i<legs.legCount(); i++) {
				final ContractDefinition ec =
				 legs.getLeg(i).getContractDefinition();
				if (ec.getSecType()==SecType.FUT) {
					expiry = ec.getExpiry();
					break;
				}
			}
		}
		return expiry;
	}

	private static String getLimitPrice(SelectionModel c, boolean rotn) {
		String prc;
		// The rotation price applies only when stripping rotation info and the price is set.
		// Otherwise the editable, pegged and plain cases are tried in that order.
		if (rotn  && c.getRotationPrice()!=Double.MAX_VALUE) {
			prc = ""+c.getRotationPrice();
		}
		else if (c.isEditable()) {
			final DisplayType pxStyle =
			 DisplayType.fromCode( c.getAttributes().getPriceDisplay());
			// Basis points are written only when the display type is basis points and a price
			// basis is specified.
			if (pxStyle!=null && pxStyle.isBasisPoints()
				&& ArrayUtils.isSpecified(c.getAttributes().getPriceBasis()))
				prc = BasisPoints.INSTANCE.format(c.getBasisPointValue(), c);
			else prc = c.getLimitPrice()!=Double.MAX_VALUE ?
				""+c.getLimitPrice() : "";
		}
		else if (c.isPegged()) {
			prc = c.getAttributes().getPegPrice()
			 ==Double.MAX_VALUE ? " ":	""+c.getAttributes().getPegPrice();
		}
		else prc = (c.getOrderType().hasPrice(c)  &&
			c.getLimitPrice()!=Double.MAX_VALUE) ? 
			""+c.getLimitPriceText() : "";
		return prc;
	}

	/**
	 * Move the keys listed in fieldIndex to the end of the list, in fieldIndex order.
	 */
	private static void sortFieldsByIndex(ArrayList<String> keysList) {
		final HashMap<Integer, String> inUse = new HashMap<Integer, String>();
		for (Iterator<String> it = keysList.listIterator(); it.hasNext(); )
		{
			final String key = it.next();
			if (fieldIndex.containsKey(key))
			{ it.remove();
				inUse.put(fieldIndex.get(key), key);
			}
		}

		// Now preserve the order
		final int highestFldNum = fieldIndex.size();
		// Only indices 0 to fieldIndex.size()-1 are re-added. A fieldIndex entry outside that
		// range is removed from the keys and never restored, so its column disappears. Indices
		// must stay contiguous from 0.
		for (int i=0; i<highestFldNum; i++)
			if (inUse.containsKey(i)) keysList.add(inUse.get(i));
	}

	static String getPageTitle() {
		return pageTitle;
	}

	//constants
	private static final String pageTitle = Language.get("Page_Inf_1"), mainWinInfo = Language.get("MainWin_Inf_11"),
		errorWritingBasket = Language.get("Error_writing_basket");
	private static final BasketWriteResult emptyResult = new NoFileResult(),
		defaultResult = new DefaultResult(), failedResult
		= new SkippedOrdersResult();
	static HashMap<String, Integer> fieldIndex = new HashMap<String, Integer>();
	static
	{ fieldIndex.put(ScaleMaxQty.INSTANCE.getKey(), 0);
		fieldIndex.put(ScaleInitialComponentSize.INSTANCE.getKey(), 1);
		fieldIndex.put(ScaleSubsequentComponentSize.INSTANCE.getKey(), 2);
		fieldIndex.put(ScaleIncrement.INSTANCE.getKey(), 3);
		fieldIndex.put("CumQuantity", 4);
		fieldIndex.put(ScaleProfitOffset.INSTANCE.getKey(), 5);
		fieldIndex.put(ScaleAutoReset.INSTANCE.getKey(), 6);
		fieldIndex.put(ExistingPosition.INSTANCE.getKey(), 7);
		fieldIndex.put(FilledInitialComponentSize.INSTANCE.getKey(), 8);

		fieldIndex.put("ProfitCumQuantity", 9);
		fieldIndex.put("OrderId", 10);
		fieldIndex.put("ParentOrderId", 11);
	}

}
