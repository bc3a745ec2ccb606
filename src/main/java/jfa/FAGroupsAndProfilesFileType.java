/*
 * Writes and reads the advisor groups and allocation profiles of an FAGroupsAndProfiles as XML,
 * with the type chosen by file extension. write builds the whole document in a StringBuilder, with
 * tag adding each element and escaping its text, then sends it through a UTF-8 writer. read parses
 * the stream with the JDK DOM parser and checks the root element. It then appends one Group per
 * Group element and one AllocationProfile per AllocationProfile element, using text to read direct
 * child values.
 */
package jfa;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import jfa.groups.Group;
import jfa.profiles.Allocation;
import jfa.profiles.AllocationProfile;
import jfa.profiles.ListOfAllocations;

/**
 * The formats groups and profiles are exported in and imported from, known by the file's
 * extension. XML holds the groups and the profiles in the elements the server's advisor
 * messages use (Group, AllocationProfile, ListOfAllocations, Allocation).
 */
public enum FAGroupsAndProfilesFileType {
	/**
	 * The only type, so getType falls back to it for every unknown name.
	 */
	XML( ".xml");

	/**
	 * Root element name, written by write and required by read.
	 */
	private static final String ROOT = "FAGroupsAndProfiles";
	private final String m_extension;

	FAGroupsAndProfilesFileType( String pExtension) {
		m_extension = pExtension;
	}

	public String getExtension() { return m_extension; }

	/** The type of the file name's extension; the first type when none matches. */
	public static FAGroupsAndProfilesFileType getType( String pFileName) {
		// Trimmed and lower-cased before matching, so " Export.XML " is XML.
		String lName = pFileName == null ? "" : pFileName.trim().toLowerCase();
		for (FAGroupsAndProfilesFileType lType : values())
			if (lName.endsWith( lType.m_extension))
				return lType;
		// A name with no match, an empty name or null gets the first declared type, XML.
		return values()[0];
	}

	/** The file name with this type's extension in place of any other type's. */
	public String updateType( String pFileName) {
		String lName = pFileName == null ? "" : pFileName;
		for (FAGroupsAndProfilesFileType lType : values())
			if (lName.toLowerCase().endsWith( lType.m_extension))
				lName = lName.substring( 0, lName.length() - lType.m_extension.length());
		return lName + m_extension;
	}

	public void write( OutputStream pOut, FAGroupsAndProfiles pData) throws java.io.IOException {
		// The root holds ListOfGroups and then ListOfAllocationProfiles, the same layout read
		// expects.
		StringBuilder lB = new StringBuilder( "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<" + ROOT + ">\n<ListOfGroups>\n");
		for (Group lGroup : pData.getGroups()) {
			lB.append( "<Group>");
			// A null value writes no element, so read later sees that child as absent.
			tag( lB, "name", lGroup.getName());
			tag( lB, "defaultMethod", lGroup.getMethod());
			lB.append( "<ListOfAccts>");
			for (String lAcct : lGroup.getAccounts())
				tag( lB, "String", lAcct);
			lB.append( "</ListOfAccts></Group>\n");
		}
		lB.append( "</ListOfGroups>\n<ListOfAllocationProfiles>\n");
		for (AllocationProfile lProfile : pData.getProfiles()) {
			lB.append( "<AllocationProfile>");
			tag( lB, "name", lProfile.getName());
			// The type is written as its string value and read back with Integer.parseInt.
			tag( lB, "type", String.valueOf( lProfile.getType()));
			lB.append( "<ListOfAllocations>");
			for (Allocation lAln : lProfile.getAllocations()) {
				lB.append( "<Allocation>");
				tag( lB, "acct", lAln.getAccount());
				tag( lB, "amount", String.valueOf( lAln.getAmount()));
				lB.append( "</Allocation>");
			}
			lB.append( "</ListOfAllocations></AllocationProfile>\n");
		}
		lB.append( "</ListOfAllocationProfiles>\n</" + ROOT + ">\n");
		// Flushed but not closed, so pOut stays open for the caller.
		Writer lW = new OutputStreamWriter( pOut, StandardCharsets.UTF_8);
		lW.write( lB.toString());
		lW.flush();
	}

	/** Adds the groups and profiles of the stream to the data; throws when it is not of this type. */
	public void read( InputStream pIn, FAGroupsAndProfiles pData) throws Exception {
		Element lRoot = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse( pIn).getDocumentElement();
		// Any other root element is rejected before anything is added to pData.
		if (!ROOT.equals( lRoot.getTagName()))
			throw new IllegalArgumentException( "not a groups and profiles file: " + lRoot.getTagName());
		// getElementsByTagName searches all descendants in document order, not just direct
		// children.
		NodeList lGroups = lRoot.getElementsByTagName( "Group");
		for (int i = 0; i < lGroups.getLength(); i++) {
			Element lE = (Element) lGroups.item( i);
			Group lGroup = new Group( text( lE, "name"), text( lE, "defaultMethod"));
			// Every String element under the group counts as an account, each trimmed.
			NodeList lAccts = lE.getElementsByTagName( "String");
			for (int j = 0; j < lAccts.getLength(); j++)
				lGroup.getAccounts().add( lAccts.item( j).getTextContent().trim());
			pData.getGroups().add( lGroup);
		}
		NodeList lProfiles = lRoot.getElementsByTagName( "AllocationProfile");
		for (int i = 0; i < lProfiles.getLength(); i++) {
			Element lE = (Element) lProfiles.item( i);
			ListOfAllocations lAlns = new ListOfAllocations();
			NodeList lAlnNodes = lE.getElementsByTagName( "Allocation");
			for (int j = 0; j < lAlnNodes.getLength(); j++) {
				Element lA = (Element) lAlnNodes.item( j);
				// A missing or non-numeric amount makes parseDouble throw and stops the read;
				// groups already added stay in pData.
				lAlns.add( new Allocation( text( lA, "acct"), Double.parseDouble( text( lA, "amount"))));
			}
			String lType = text( lE, "type");
			// A missing type element means type 0.
			pData.getProfiles().add( new AllocationProfile( text( lE, "name"), lAlns, lType == null ? 0 : Integer.parseInt( lType)));
		}
	}

	private static String text( Element pE, String pTag) {
		// Only direct children are searched; the first with the tag wins and its text is trimmed,
		// and the result is null when there is none.
		for (Node n = pE.getFirstChild(); n != null; n = n.getNextSibling())
			if (n instanceof Element && pTag.equals( ((Element) n).getTagName()))
				return n.getTextContent().trim();
		return null;
	}

	private static void tag( StringBuilder pB, String pTag, String pValue) {
		if (pValue == null)
			return;
		// "&" is replaced first so the entities added next are not escaped twice: "A&B<1>" becomes
		// "A&amp;B&lt;1&gt;".
		String lV = pValue.replace( "&", "&amp;").replace( "<", "&lt;").replace( ">", "&gt;");
		pB.append( '<').append( pTag).append( '>').append( lV).append( "</").append( pTag).append( '>');
	}

	@Override
	public String toString() { return name() + " (*" + m_extension + ")"; }
}
