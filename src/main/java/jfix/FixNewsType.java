/*
 * Maps the bulletin kinds to their one-character codes.
 */
package jfix;

/**
 * The kinds of news bulletin (FIX News, MsgType B), with the code the bulletin carries in tag 61.
 */
public enum FixNewsType {
	// The codes are picked here; the bulletins of the stand-in and the simulations use them.
	BBS('0'),
	HTML('1'),
	POPUP_TEXT('2'),
	POPUP_HTML('3'),
	EOD('4');

	private final char m_code;

	FixNewsType(char code) {
		m_code = code;
	}

	public char msgType() {
		return m_code;
	}

	/**
	 * An unknown code gives BBS, so fromCode never returns null.
	 */
	public static FixNewsType fromCode(char code) {
		for (FixNewsType type : values()) {
			if (type.m_code == code) {
				return type;
			}
		}
		return BBS;
	}
}
