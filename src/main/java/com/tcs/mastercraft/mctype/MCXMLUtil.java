/*
 * Converts between XML text and program values. It escapes scalars, dates and byte strings into
 * XML text, flattens simple element lists into tag-to-value maps or sub-XML strings, and
 * serializes lists and maps into nested Element and MapEntry markup that it can read back. Writing
 * goes through extractToXML and extractMapToXML, which record each value's class name and an
 * objType of list, map or object. Reading goes through processVectorXML and processMapXML, which
 * cut out each entry's inner XML and pass it to populateFromXML, which instantiates the recorded
 * class and recurses for nested lists and maps. Indentation of written XML is kept per thread in a
 * shared synchronized map and applies only when debug logging is on.
 */
package com.tcs.mastercraft.mctype;

import com.tcs.mastercraft.mcutil.MasterCraftException;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.XppDriver;

import java.util.AbstractList;
import java.util.AbstractMap;
import java.util.HashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class MCXMLUtil {
	private static final Log log = LogFactory.getLog(MCXMLUtil.class);
	static {
		// Setting this system property when the class loads makes later
		// DocumentBuilderFactory.newInstance() calls anywhere in the JVM pick the JDK's bundled
		// Xerces implementation.
		System.setProperty("javax.xml.parsers.DocumentBuilderFactory", "com.sun.org.apache.xerces.internal.jaxp.DocumentBuilderFactoryImpl");	
	}
	

	/**
	 * Indent depth per thread, keyed by the thread id cast to int. A thread's entry starts at -1
	 * on first read, so its first incIndent brings it to zero tabs; the map is synchronized
	 * because several threads may serialize at once.
	 */
	private static java.util.Map<Integer,Integer> threadSpecificIndent = java.util.Collections.synchronizedMap(new HashMap<Integer,Integer>());
	
	/**
	 * This function parses the passed StringBuffer object corresponding to a
	 * XML string of the following format: <br>
	 * <tag1>value1</tag1><br>
	 * <tag2>value2</tag2>
	 * <br>
	 * 
	 * It returns a HashMap structure with tag names as keys and tag values as
	 * values <br>
	 * 
	 * @param iStringTagName - Name of the outermost tag in the XML string
	 * @param iStringBufferXML - Buffer that contains the XML 
	 * @return Hash map containing the tag names as keys and tag values as values 
	 */
	public static HashMap parseXML(String iStringTagName, StringBuffer iStringBufferXML) 
	{
		PerformanceLogger.getInstance().startTimer();
		// The map is flat: each text event is stored under the most recent start tag, so a
		// repeated tag keeps only its last value, and an empty element such as <a></a> adds no key
		// because no text event occurs.
		HashMap leafNodeValue = new HashMap();
		org.xmlpull.mxp1.MXParser mParser = new org.xmlpull.mxp1.MXParser();
		String nodeName;
		String nodeValue;
		try 
		{
			mParser.setInput(new java.io.StringReader(iStringBufferXML.toString().trim()));
			nodeName = "";
			nodeValue = "";
		} 
		catch (org.xmlpull.v1.XmlPullParserException e1) 
		{
			throw new MasterCraftException("XML Parsing exception", e1);
		}
		boolean done = false;
		int event = 0;
		do 
		{
			try 
			{
				// A parse or read error ends the loop instead of throwing, so malformed input
				// returns whatever pairs were gathered before the error.
				event = mParser.next();
			} 
			catch (org.xmlpull.v1.XmlPullParserException e) 
			{
				break;
			} catch (java.io.IOException e) 
			{
				break;
			}
			
			if (event == org.xmlpull.v1.XmlPullParser.START_TAG) 
			{
				nodeName = mParser.getName();
			} 
			else if ((event == org.xmlpull.v1.XmlPullParser.TEXT || event == org.xmlpull.v1.XmlPullParser.CDSECT) && nodeName != null) 
			{
				nodeValue = mParser.getText();
				leafNodeValue.put(nodeName, nodeValue);
			} 
			else if (event == org.xmlpull.v1.XmlPullParser.END_TAG) 
			{
				// Clearing the name after an end tag keeps text between sibling elements from
				// being stored under the tag just closed.
				nodeName = null;
			} 
			else if (event == org.xmlpull.v1.XmlPullParser.END_DOCUMENT) 
			{
				done = true;
			}
		} while (!done);
		PerformanceLogger.getInstance().stopTimer();
		return leafNodeValue;
	}
	
	/**
	 * This function parses the passed NodeList object corresponding to a
	 * XML string of the following format: <br>
	 * <tag1>value1</tag1><br>
	 * <tag2>value2</tag2><br>
	 */
	public static String parseXML(String a_strAttr, NodeList a_nodeListTemp, String a_strCompareTo) {
		PerformanceLogger.getInstance().startTimer();
		// The wrapper tag is the part of a_strAttr before the first occurrence of a_strCompareTo,
		// so "CustomerList" with "List" gives "Customer". a_strCompareTo must occur, because
		// indexOf returns -1 otherwise and substring throws.
		String strTemp = a_strAttr.substring(0, a_strAttr.indexOf(a_strCompareTo));
		String strTempAttr = null;
		StringBuilder sbXML = new StringBuilder();
		sbXML.append("<").append(strTemp).append(">");
		Element element;	  
		// Only Element children are written, each as one tag holding its whole escaped text
		// content, so nested descendants are flattened to their text and text or whitespace nodes
		// between elements are dropped.
		for (int i = 0, length = a_nodeListTemp.getLength(); i < length; i++) {
			if (a_nodeListTemp.item(i) instanceof Element) {
				element = (Element) a_nodeListTemp.item(i);
				strTempAttr = getElementTagName(element);
				sbXML.append("<").append(strTempAttr).append(">").append(toXMLString(a_nodeListTemp.item(i).getTextContent())).append( "</").append(strTempAttr).append(">");
			}
		}
		sbXML.append("</").append(strTemp).append(">");
		String returnString = sbXML.toString();
		PerformanceLogger.getInstance().stopTimer();
		return returnString;

	}
	
	public static NodeList getNodeList(Document iDocument,String iTagName){
		PerformanceLogger.getInstance().startTimer();
		// The document must contain an element with this tag. Only the first match is used, and
		// all its child nodes are returned, text nodes included.
		Node nodeTemp=iDocument.getElementsByTagName(iTagName).item(0);
		NodeList returnNodeList=nodeTemp.getChildNodes();
		PerformanceLogger.getInstance().stopTimer();
		return returnNodeList;
	}

	public static String getElementTagName(Element iElement){
		PerformanceLogger.getInstance().startTimer();
		String returnString=iElement.getTagName();
		PerformanceLogger.getInstance().stopTimer();
		return returnString;
	}

	public static String getElementTextContent(Element iElement){
		PerformanceLogger.getInstance().startTimer();
		String returnString=iElement.getTextContent();
		PerformanceLogger.getInstance().stopTimer();
		return returnString;
	}
	
	public static String toXMLString(boolean iBooleanValue){
		PerformanceLogger.getInstance().startTimer();
		if(iBooleanValue){
			String returnString="true";
			PerformanceLogger.getInstance().stopTimer();
			return returnString;
		}
		else{
			String returnString="false";
			PerformanceLogger.getInstance().stopTimer();
			return returnString;
		}
	}

	public static String toXMLString(int a_intValue){
		PerformanceLogger.getInstance().startTimer();		
		String returnString=(new Integer(a_intValue)).toString();
		PerformanceLogger.getInstance().stopTimer();		
		return  returnString;
	}

	public static String toXMLString(float iFloatValue){
		return String.valueOf(iFloatValue);
	}

	public static String toXMLString(double iDoubleValue){
		return String.valueOf(iDoubleValue);
	}

	public static String toXMLString(long iLongValue){
		return String.valueOf(iLongValue);
	}

	public static String toXMLString(java.math.BigDecimal iBigDecimal){
		return iBigDecimal.toString();
	}

	public static String toXMLString(java.math.BigInteger iBigInt){
		return iBigInt.toString();
	}

	public static String toXMLString(MasterCraftDate iMCDateValue){
		return iMCDateValue.toString();
	}

	public static String toXMLString(com.tcs.mastercraft.mctype.MasterCraftDateTime iMCDateTimeValue){
		PerformanceLogger.getInstance().startTimer();
		String returnString = iMCDateTimeValue.toString();
		PerformanceLogger.getInstance().stopTimer();
		return returnString;
	}

	public static String toXMLString(com.tcs.mastercraft.mctype.MasterCraftTime iMCTimeValue){
		return iMCTimeValue.toString();
	}

	public static String toXMLString(com.tcs.mastercraft.mctype.MasterCraftVector iVectorValue){		
		PerformanceLogger.getInstance().startTimer();		
		StringBuilder sbTemp = new StringBuilder();
		for(int iIter=0;iIter<iVectorValue.size();iIter++){
			// Elements are concatenated with no separator and without escaping, and a null element
			// adds "null".
			sbTemp.append(iVectorValue.get(iIter));		
		}
		String returnString= sbTemp.toString();		
		PerformanceLogger.getInstance().stopTimer();		
		return returnString;
	}

	public static String toXMLString(MasterCraftBString iMCBigStringValue){
		// Only the first length() bytes of the backing array are encoded, so spare capacity past
		// the logical length is left out; the Base64 text is then wrapped in CDATA.
		String returnString=String.valueOf(Base64Coder.encode(java.util.Arrays.copyOf(iMCBigStringValue.getByteArray(), iMCBigStringValue.length())));
		return "<![CDATA["+returnString+"]]>";
	}

	public static String toXMLString(String iStringValue){	
		// Each character goes through toXMLString(char), so "a<b&c" becomes "a&lt;b&amp;c". Double
		// and single quotes pass through unchanged, which is why attribute values go through
		// toXMLAttribute.
		char[] arrChar=iStringValue.toCharArray();
		StringBuilder sbResult = new StringBuilder();
		for(int iIter=0;iIter<arrChar.length;iIter++){
			sbResult.append(toXMLString(arrChar[iIter]));
		}
		return sbResult.toString();
	}

	/** Escapes a value for a double-quoted attribute. */
	private static String toXMLAttribute(String iStringValue){
		// Ampersands are already escaped by toXMLString, so the &quot; entities added afterwards
		// are not escaped a second time.
		return toXMLString(iStringValue).replace("\"", "&quot;");
	}

	public static String toXMLString(java.lang.StringBuffer iStringBufferValue){
		return toXMLString(iStringBufferValue.toString());
	}

	public static String toXMLString(char iCharValue){
		String returnString = "";
		switch (iCharValue) {
		case '<':
			returnString = "&lt;";
			break;
		case '>':
			returnString = "&gt;";
			break;
		case '&':
			returnString = "&amp;";
			break;
		default:
			// A NUL character maps to the empty string and is dropped, since XML text cannot hold
			// it.
			if (iCharValue != '\0') {
				returnString = Character.valueOf(iCharValue).toString();
			}
			break;
		}
		return returnString;
	}

	public static MasterCraftBString toMBString(String iStringValue){
		byte[] arrByte = null;
		arrByte = Base64Coder.decode(iStringValue);
		MasterCraftBString mbStr = new MasterCraftBString();
		mbStr.setByteArray(arrByte);
		return mbStr;
	}

	public static void processVectorXML(StringBuffer iStringBufferXML, AbstractList list) {
		org.xmlpull.mxp1.MXParser mParser = new org.xmlpull.mxp1.MXParser();

		// Blank input adds nothing to the list and returns before the parser is used.
		if (iStringBufferXML.toString().trim().length() == 0)
			return;
		try {
			mParser.setInput(new java.io.StringReader(iStringBufferXML.toString().trim()));
		} catch (org.xmlpull.v1.XmlPullParserException e1) {
			throw new MasterCraftException("XML Parsing exception", e1);
		}

		// elementDepth counts open Element tags only. className is keyed by depth, but only the
		// depth-0 key is ever written or read, so it holds just the current top-level entry's
		// Type.
		int elementDepth = 0;
		int event = 0;
		boolean done = false;
		boolean collectInnerXML = false;
		StringBuffer innerXML = new StringBuffer();
		HashMap<Integer, String> className = new HashMap<Integer, String>();
		String type = "";

		do {
			try {
				event = mParser.next();
			} catch (org.xmlpull.v1.XmlPullParserException e) {
				throw new MasterCraftException("XML Parsing exception", e);
			} catch (java.io.IOException e) {
				throw new MasterCraftException("XML Parsing exception", e);
			}
			if (event == org.xmlpull.v1.XmlPullParser.START_TAG) {
				String name = mParser.getName();
				// The post-increment lets only an outermost Element start collection. A nested
				// Element fails the test and is copied into innerXML like any other tag, so nested
				// lists reach populateFromXML intact; tags outside any Element, such as the list's
				// own root tag, are skipped.
				if (name.equals("Element") && elementDepth++ == 0) {
					collectInnerXML = true;
					className.put(elementDepth - 1, mParser.getAttributeValue(null, "Type"));
					type = mParser.getAttributeValue(null, "objType");
				} else {
					if (collectInnerXML == true) {
						int attrCount = mParser.getAttributeCount();
						innerXML.append("<").append(name);
						for (int i = 0; i < attrCount; i++) {
							String attrName = mParser.getAttributeName(i);
							String attrValue = mParser.getAttributeValue(i);
							// The parser returns attribute values with entities resolved, so they
							// are escaped again before being written into the rebuilt inner XML.
							innerXML.append(" ").append(attrName).append("=\"").append(toXMLAttribute(attrValue)).append("\"");
						}
						innerXML.append(">");
					}
				}
			} else if (event == org.xmlpull.v1.XmlPullParser.TEXT) {
				String text = mParser.getText();
				if (collectInnerXML == true) {
					// Parsed text also arrives with entities resolved, so it is escaped again;
					// text a<b is written back as "a&lt;b".
					innerXML.append(toXMLString(text));
				}
			} else if (event == org.xmlpull.v1.XmlPullParser.END_TAG) {
				String name = mParser.getName();
				// The pre-decrement mirrors the start tag: only the Element that closes depth 0
				// ends the entry. Its collected XML becomes an object of the recorded Type and
				// objType and is appended, then the buffer is replaced for the next entry.
				if (name.equals("Element") && --elementDepth == 0) {
					collectInnerXML = false;
					Object obj = populateFromXML(innerXML, className.get(elementDepth), type);
					list.add(obj);
					innerXML = new StringBuffer();
				} else {
					if (collectInnerXML == true) {
						innerXML.append("</").append(name).append(">");
					}
				}
			} else if (event == org.xmlpull.v1.XmlPullParser.END_DOCUMENT) {
				done = true;
			}
		} while (!done);
	}
	
	public static void processMapXML(StringBuffer iStringBufferXML, AbstractMap iMap) {
		PerformanceLogger.getInstance().startTimer();  
		org.xmlpull.mxp1.MXParser mParser = new org.xmlpull.mxp1.MXParser();
		boolean collectInnerXML = false;

		try {
			mParser.setInput(new java.io.StringReader(iStringBufferXML.toString().trim()));
		} catch (org.xmlpull.v1.XmlPullParserException e1) {
			throw new MasterCraftException("XML Parsing exception", e1);
		} 
		boolean done = false;
		int event = 0;
		StringBuffer innerXML = new StringBuffer();
		String className = "";
		String type = "";
		String key = "";
		// Same scheme as processVectorXML, but for MapEntry tags. The Key attribute of the
		// outermost entry becomes the map key as its string text, so a repeated key replaces the
		// earlier value. Blank input is not checked for here.
		int entryDepth = 0;
		do {
			try {
				event = mParser.next();
			} catch (org.xmlpull.v1.XmlPullParserException e) {
				// Parse errors here throw MasterCraftException rather than ending quietly as in
				// parseXML(String, StringBuffer).
				throw new MasterCraftException("XML Parsing exception", e);
			} catch (java.io.IOException e) {
				throw new MasterCraftException("XML Parsing exception", e);
			}

			if (event == org.xmlpull.v1.XmlPullParser.START_TAG) {
				String name = mParser.getName();
				if (name.equals("MapEntry") && entryDepth++ == 0) {
					collectInnerXML = true;
					className = mParser.getAttributeValue(null, "Type");
					type = mParser.getAttributeValue(null, "objType");
					key = mParser.getAttributeValue(null, "Key");
				} else {
					if (collectInnerXML == true) {
						innerXML.append("<").append(name);
						for (int i = 0; i < mParser.getAttributeCount(); i++) {
							innerXML.append(" ").append(mParser.getAttributeName(i)).append("=\"").append(toXMLAttribute(mParser.getAttributeValue(i))).append("\"");
						}
						innerXML.append(">");
					}
				}
			} else if (event == org.xmlpull.v1.XmlPullParser.COMMENT) {
				mParser.getText();
			} else if (event == org.xmlpull.v1.XmlPullParser.TEXT) {
				String text = mParser.getText();
				if (collectInnerXML == true) {
					innerXML.append(toXMLString(text));
				}
			} else if (event == org.xmlpull.v1.XmlPullParser.END_TAG) {
				String name = mParser.getName();
				if (name.equals("MapEntry") && --entryDepth == 0) {
					collectInnerXML = false;
					Object obj = populateFromXML(innerXML, className, type);
					iMap.put(key, obj);
					innerXML = new StringBuffer();
				} else {
					if (collectInnerXML == true) {
						innerXML.append("</").append(name).append(">");
					}
				}
			} else if (event == org.xmlpull.v1.XmlPullParser.END_DOCUMENT) {
				done = true;
			}
		} while (!done);
		PerformanceLogger.getInstance().stopTimer();
	}
	
	public static Object processObjectXML(Element elem, NodeList a_nodelist) throws ClassNotFoundException, InstantiationException, IllegalAccessException{
		String strSubXML = null;
		String tagName = elem.getTagName();
		// These are the Type and IsMCObject attributes that extractToXML writes. DOM getAttribute
		// returns an empty string for an absent attribute, so an element without IsMCObject takes
		// the XStream branch.
		String typeAttr = elem.getAttribute("Type");
		String isMCObject = elem.getAttribute("IsMCObject");
		
		if (isMCObject.equals("YES")) {
			
			// The first node of a_nodelist must be an Element. Its direct children are wrapped in
			// its own tag and fed to a fresh instance of the Type class, which needs an accessible
			// no-argument constructor.
			Element element= (Element)a_nodelist.item(0);
			NodeList childNodeList = element.getChildNodes();
			String innerTagName = element.getTagName();
			strSubXML = getSubXML(innerTagName, childNodeList,true);
			
			
			Class<?> clazz = Class.forName(typeAttr);
			MasterCraftSerializableObject mcobj = (MasterCraftSerializableObject) clazz.newInstance(); 
			mcobj.populateFromXML(new StringBuffer(strSubXML));
			
			return mcobj;
						
		} else {
			
			// Other values are rebuilt by XStream from the children's markup, concatenated with no
			// wrapper tag.
			strSubXML = getSubXML(tagName, a_nodelist, false);
			XStream xstream = new XStream(new XppDriver());
			return xstream.fromXML(strSubXML);
		}
		
	}
	
	/**
	 * This function takes the attribute tagname and NodeList object corresponding to a
	 * XML string of the following format: <br>
	 * <tag1>value1</tag1><br>
	 * <tag2>value2</tag2>
	 * <br>
	 * 
	 * It returns the sub XML
	 */
	public static String getSubXML(String a_strAttr, NodeList a_nodeListTemp, boolean isMCObject){
		PerformanceLogger.getInstance().startTimer();
		String strTempAttr = null;
		Element element;
		StringBuilder sbTemp = new StringBuilder();
		// Children <a>1</a> and <b>x&amp;y</b> under tag "R" give "<R><a>1</a><b>x&amp;y</b></R>"
		// when isMCObject is true. With false the R wrapper is omitted; getTextContent yields x&y,
		// which is escaped back.
		if(isMCObject){
			sbTemp.append("<").append(a_strAttr).append(">");
		}
		for(int iIter=0;iIter<a_nodeListTemp.getLength();iIter++){
			if(a_nodeListTemp.item(iIter) instanceof Element){
				element = (Element) a_nodeListTemp.item(iIter);
				strTempAttr = element.getTagName();
				sbTemp.append("<").append(strTempAttr).append(">").append(MCXMLUtil.toXMLString(a_nodeListTemp.item(iIter).getTextContent())).append("</").append(strTempAttr).append(">");
			}			
		}
		if(isMCObject){
			sbTemp.append("</").append(a_strAttr).append(">");
		}
		String returnString = sbTemp.toString();
		PerformanceLogger.getInstance().stopTimer();
		return returnString;
	}
	
	public static StringBuffer extractToXML(AbstractList anyList) {
		StringBuffer mcvToXML = new StringBuffer();
		String name = anyList.getClass().getName();
		
		// The indent is raised once here and lowered once on each return path, and each element
		// raises and lowers it twice, so the thread's counter ends where it started.
		incIndent();
		// The root tag is the list's runtime class name, such as <java.util.ArrayList list='Y'>.
		// processVectorXML skips it because it is not an Element tag.
		mcvToXML.append(getIndent()).append("<" + name + " list='Y'>\n");
		if (anyList.isEmpty()) {
			mcvToXML.append(getIndent()).append("</" + name + ">");
			decIndent();
			return mcvToXML;
		}
		String objType = "object";
		String isMCObject = "NO";
		// This indent is taken once after the first incIndent, so Element lines and most values
		// share the list's indentation. Only MasterCraftObject values use the deeper getIndent()
		// reached after two more increments.
		String indent = getIndent();
		String ELEMENT_INDEX = "<Element Index=\"";
		String ELEMENT = "</Element>\n";
		String IS_MC_OBJECT = "\" IsMCObject=\"";
		String TYPE = "\" Type=\"";
		String OBJECT_TYPE = "\" objType=\"";
		String NEW_LINE = "\">\n";

		for (int i = 0; i < anyList.size(); i++) {
			// Each element's runtime class is written as Type so populateFromXML can instantiate
			// it by name; elements must therefore be non-null.
			String type = anyList.get(i).getClass().getName();
			objType = "object";
			isMCObject = "NO";
			
			// objType picks the read path: list and map recurse, anything else is object.
			// IsMCObject is YES only for MasterCraftObject values, which is the flag
			// processObjectXML checks.
			if (anyList.get(i) instanceof AbstractList) {
				objType = "list";
			} else if (anyList.get(i) instanceof AbstractMap) {
				objType = "map";
			}

			if (anyList.get(i) instanceof MasterCraftObject) {
				isMCObject = "YES";
			}
			incIndent();
			mcvToXML.append(indent).append(ELEMENT_INDEX);
			mcvToXML.append(i).append(TYPE).append(type).append(OBJECT_TYPE);
			mcvToXML.append(objType).append(IS_MC_OBJECT).append(isMCObject).append(NEW_LINE);

			incIndent();
			if (anyList.get(i) instanceof AbstractList) {
				AbstractList list = (AbstractList) anyList.get(i);
				mcvToXML.append(extractToXML(list)).append("\n");
			} else if (anyList.get(i) instanceof AbstractMap) {
				mcvToXML.append(indent).append(extractMapToXML((AbstractMap) anyList.get(i))).append("\n");
			} else if (anyList.get(i) instanceof MasterCraftObject) {
				MasterCraftSerializableObject mco = (MasterCraftSerializableObject) anyList.get(i);
				mcvToXML.append(getIndent()).append( mco.extractToXML()).append("\n");
			} else {
				// anyList.get returns Object, so this call resolves to the Object overload, and
				// plain values are written by ObjectSerializer.marshal.
				mcvToXML.append(indent).append(extractToXML(anyList.get(i))).append("\n");
			}
			
			decIndent();
			mcvToXML.append(indent).append(ELEMENT);
			decIndent();
		}
		
		mcvToXML.append("</" + name + ">");
		decIndent();
		return mcvToXML;
	}

	/**
	 * Writes a map as the MapEntry elements that processMapXML reads; keys are written as text.
	 */
	private static StringBuffer extractMapToXML(AbstractMap anyMap) {
		StringBuffer mapToXML = new StringBuffer("<map>\n");
		for (Object item : anyMap.entrySet()) {
			java.util.Map.Entry entry = (java.util.Map.Entry) item;
			Object value = entry.getValue();
			// One MapEntry is written per entry, with the key's string form escaped for the
			// attribute. Values must be non-null because their class name is written as Type; no
			// IsMCObject attribute is written, and processMapXML reads none.
			String objType = value instanceof AbstractList ? "list" : value instanceof AbstractMap ? "map" : "object";
			mapToXML.append("<MapEntry Key=\"").append(toXMLAttribute(String.valueOf(entry.getKey())));
			mapToXML.append("\" Type=\"").append(value.getClass().getName()).append("\" objType=\"").append(objType).append("\">\n");
			if (value instanceof AbstractList) {
				mapToXML.append(extractToXML((AbstractList) value));
			} else if (value instanceof AbstractMap) {
				mapToXML.append(extractMapToXML((AbstractMap) value));
			} else if (value instanceof MasterCraftObject) {
				mapToXML.append(((MasterCraftSerializableObject) value).extractToXML());
			} else {
				mapToXML.append(extractToXML(value));
			}
			mapToXML.append("\n</MapEntry>\n");
		}
		return mapToXML.append("</map>");
	}

	public static StringBuffer extractToXML(Object obj) {
		// Values that are neither lists, maps nor MasterCraftObjects are delegated wholly to
		// ObjectSerializer.
		return new StringBuffer(ObjectSerializer.marshal(obj));
	}

	@SuppressWarnings("unchecked")
	public static Object populateFromXML(StringBuffer sbXML, String className, String type) {
		Object obj = null;

		try {
		// The class is instantiated before type is checked, so every Type named in the XML needs
		// an accessible no-argument constructor, plain objects included. Load failures become a
		// MasterCraftException naming the class.
		Class<?> clazz = Class.forName(className);
		obj = clazz.newInstance();
		} 
		catch(ClassNotFoundException e) {
		throw new MasterCraftException("Class not found: " + className);	
		}
		catch(InstantiationException e) {
			throw new MasterCraftException("Could not instantiate: " + className);	
		}
		catch(IllegalAccessException e) {
			throw new MasterCraftException("Access violation: " + className);	
		}
        
		if (type.equals("object")) {
			if (obj instanceof MasterCraftObject) {
				MasterCraftSerializableObject mco = (MasterCraftSerializableObject) obj;
				mco.populateFromXML(sbXML);
				return mco;
			} else {
				// For a value that is not a MasterCraftObject, the fresh instance is discarded and
				// the result comes from unmarshalling the inner XML.
				return ObjectSerializer.unmarshal(sbXML.toString());
			}

		} else if (type.equals("list")) {
			if (obj instanceof AbstractList) {
				// Lists and maps are filled in place, recursing through processVectorXML or
				// processMapXML for their own entries; any objType besides object, list or map
				// throws.
				processVectorXML(sbXML, (AbstractList)obj);
				return obj;
			} else {
				throw new MasterCraftException("list type class '" + className + "' not supported in populateFromXML");
			}

		} else if (type.equals("map")) {
			if (obj instanceof AbstractMap) {
				processMapXML(sbXML, (AbstractMap)obj);
				return obj;
			} else {
				throw new MasterCraftException("map type class '" + className + "' not supported in populateFromXML");
			}

		} else {
			throw new MasterCraftException("Type '" + type + "' not supported in populateFromXML");	
		}
		   

	}
	
	public static String getIndent() {
		// Indentation happens only with debug logging enabled. Otherwise every caller writes
		// unindented XML and the counter stays untouched, since incIndent and decIndent test the
		// same flag.
		if (log.isDebugEnabled()) {
			int indent = getThreadSpecificIndent();
			String indentString = "\t";
			StringBuilder sbIndent = new StringBuilder();
			// A counter of -1 or 0 yields no tabs, because the loop does not run.
			for (int i = 0; i < indent; i++) {
				sbIndent.append(indentString);
			}
			return sbIndent.toString();
		} else {
			return "";
		}
	}
	
	private static int getThreadSpecificIndent() {
		// The first read for a thread stores -1, so a thread that has never called incIndent
		// starts one below zero.
		Integer indent = threadSpecificIndent.get(getThreadId());
		if (indent == null) {
			indent = -1;
			threadSpecificIndent.put(getThreadId(), indent);
		}
		return indent;
	}

	private static int getThreadId() {
		// Thread ids are longs; the int cast is what keys the shared map.
		return (int) Thread.currentThread().getId();
	}
	
	public static void incIndent() {
		if (log.isDebugEnabled()) {
			// Each thread reads and rewrites only its own key; the map's synchronization covers
			// the individual get and put calls.
			threadSpecificIndent.put(getThreadId(),getThreadSpecificIndent() + 1);
		}
	}

	public static void decIndent() {
		if (log.isDebugEnabled()) {
			threadSpecificIndent.put(getThreadId(),getThreadSpecificIndent() - 1);
		}
	}

	public static String toXMLString(Object obj) {
		// This overload is chosen only when the argument's static type matches no more specific
		// one, so a String held in an Object variable is returned without escaping.
		return obj.toString();
	}

}
