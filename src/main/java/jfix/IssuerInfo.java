/*
 * Pairs a security type with an issuer code as a menu item and builds localized labels for both.
 * For bond types, equals, hashCode and the labels also use the issuer code; other types are equal
 * and labelled by type alone. Ordering follows TypeOrderComparator's index for the type, then the
 * issuer code.
 */
package jfix;

import ji18n.Language;

import jclient.selectmenu.SelectMenuItem;

import jutils.ArrayUtils;

import trader.common.tag.LabelKeys;

public class IssuerInfo implements SelectMenuItem, Comparable<IssuerInfo> {

	/**
	 * isBill matches this case-insensitively as a substring of the issuer description.
	 */
	private static final String BILL_ISSUER = "BILL";
	private static final String GOVT_ISSUER = "GOVT";
	private static final String MUNI_ISSUER = "MUNI";
	private static final String CORP_ISSUER = "CORP";
	/**
	 * Every issuer code, this mixed-case one included, is compared with equalsIgnoreCase, so
	 * "AGENCY" matches too.
	 */
	private static final String AGENCY_ISSUER = "Agency";
	private final SecType secType;
	private final String issuerCode;

	public IssuerInfo(final SecType secType, final String issuerCode) {
		this.secType = secType;
		this.issuerCode = issuerCode;
	}

	public SecType getSecType() {
		return secType;
	}

	@Override
	public String getIssuerCode() {
		return issuerCode;
	}

	public static boolean isGovt(final String typeCode) {
		return GOVT_ISSUER.equalsIgnoreCase(typeCode);
	}

	public static boolean isMuni(final String typeCode) {
		return MUNI_ISSUER.equalsIgnoreCase(typeCode);
	}

	public static boolean isCorp(final String code) {
		return CORP_ISSUER.equalsIgnoreCase(code);
	}

	public static boolean isAgency(final String code) {
		return AGENCY_ISSUER.equalsIgnoreCase(code);
	}

	public static String getSecTypeLabel(final SecType secType) {
		// Each listed type maps to a Language or LabelKeys text; any other type keeps the raw code
		// from code().
		String str = secType.code();
		if (secType == SecType.STK) {
			str = Language.get("Stock");
		} else if (secType == SecType.IDX) {
			str = Language.get("Index");
		} else if (secType == SecType.IND) {
			str = Language.get("Cash");
		} else if (secType == SecType.FOP) {
			str = Language.get("Futures_Options");
		} else if (secType == SecType.FUT) {
			str = Language.get("Futures");
		} else if (secType == SecType.OPT) {
			str = Language.get("Options");
		} else if (secType == SecType.WAR) {
			str = Language.get("Warrants");
		} else if (secType == SecType.FUND) {
			str = Language.get("Forwards");
		} else if (secType == SecType.CFD) {
			str = Language.get("CFD");
		} else if (secType == SecType.SLB) {
			str = LabelKeys.SLB_LABEL.getText();
		} else if (secType == SecType.CRYPTO) {
			str = Language.get("Fund");
		}  else if(secType == SecType.CMDTY){
			str = LabelKeys.CMDTY_LABEL.getText();
		} else if(secType == SecType.CD){
			str = LabelKeys.CD_LABEL.getText();
		} else if(secType == SecType.FX){
			str = LabelKeys.FX_LABEL.getText();
		} else if(secType == SecType.IOPT){
			str = LabelKeys.IOPT_LABEL.getText();
		} else if(secType == SecType.FUT_OPT){
			str = LabelKeys.FUT_OPT_LABEL.getText();
		}
		return str;
	}

	public static String getIssuerLabel(final SecType secType, final SelectMenuItem issuer) {
		String label = null;
		// For bonds the CD label is the default. A GOVT issuer gets the bill label when its
		// description contains BILL in any case, and the government label otherwise. A MUNI issuer
		// gets the muni label.
		if (secType.isBond()) {
			label = LabelKeys.CD_LABEL.getText();
			String issuerType = issuer.getIssuerCode();
			if (isGovt(issuerType)) {
				String desc = issuer.getDescription();
				if (isBill(desc)) {
					label = LabelKeys.GOVT_BILL_LABEL.getText();
				}
				else {
					label = LabelKeys.GOVT_LABEL.getText();
				}
			}
			else if (isMuni(issuerType)) {
				label = LabelKeys.MUNI_LABEL.getText();
			}
		}
		else {
			label = getSecTypeLabel(secType);
		}
		return label;
	}

	public static String getIssuerTypeLabel(final String issuerType) {
		// An unknown or null issuer type logs a warning and yields the empty string, since
		// equalsIgnoreCase returns false for null.
		String result = "";
		if (isGovt(issuerType)) {
			result = LabelKeys.GOVT_TYPE_LABEL.getText();
		}
		else if (isMuni(issuerType)) {
			result = LabelKeys.MUNI_TYPE_LABEL.getText();
		}
		else if (isCorp(issuerType)) {
			result = LabelKeys.CORP_TYPE_LABEL.getText();
		}
		else if (isAgency(issuerType)) {
			result = LabelKeys.AGENCY_TYPE_LABEL.getText();
		}
		else {
			ArrayUtils.warning("unknown issuer type [" + issuerType + "]");
		}
		return result;
	}

	private static boolean isBill(String desc) {
		// A null or empty description is never a bill. Otherwise the check ignores case: "US
		// T-Bill" becomes "US T-BILL" and matches.
		if (!ArrayUtils.isNotEmpty(desc)) {
			return false;
		}
		desc = desc.toUpperCase();
		return (desc.contains(BILL_ISSUER));
	}

	@Override
	public String toString() {
		String str = null;
		if (secType.isBond()) {
			// getDescription here returns null, so a GOVT issuer printed through toString always
			// gets the government label, never the bill label.
			str = getIssuerLabel(secType, this);
		} else {
			str = getSecTypeLabel(secType);
		}
		return str;
	}

	/**
	 * Sum of both hashes for bond types, so issuerCode must be non-null there; other types hash
	 * the type alone, as equals compares only the type for them.
	 */
	@Override
	public int hashCode() {
		int result = 0;
		result += secType.hashCode();
		if (secType.isBond()) {
			result += issuerCode.hashCode();
		}
		return result;
	}

	@Override
	public boolean equals(final Object other) {
		if (other == this) {
			return true;
		}
		if (!(other instanceof IssuerInfo)) {
			return false;
		}
		final IssuerInfo issuer = (IssuerInfo) other;
		// Bonds must match on type and on issuer code, compared with ArrayUtils.isEqual; other
		// types match on type alone.
		if (secType.isBond()) {
			if (this.secType != issuer.getSecType()) {
				return false;
			}
			if (ArrayUtils.isEqual(this.issuerCode, issuer.getIssuerCode())) {
				return true;
			}
			return false;
		}
		return secType == issuer.getSecType();
	}

	@Override
	public int compareTo(final IssuerInfo o) {
		int res = TypeOrderComparator.indexOfType(secType) - TypeOrderComparator.indexOfType(o.getSecType());
		if (res != 0) {
			return res;
		}
		// When the type order index is equal, the issuer code decides for every type, so
		// issuerCode must be non-null here.
		res = issuerCode.compareTo(o.getIssuerCode());
		return res;
	}

	@Override
	public String getDescription(){
		return null;
	}
}
