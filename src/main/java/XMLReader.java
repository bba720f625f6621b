/*
 * Loads, edits and saves a grid-simulation model kept as one XML DOM tree rooted at <gridsystem>.
 * Loading parses the file, or builds an empty tree when none could be read, and getMainTags caches
 * the fixed section elements so later calls can use them directly. The get... methods copy
 * sections into static tables (objects, variations, constants, regions, rules, events, scenarios,
 * links, display settings). The add/update/delete methods edit the DOM and set changeStatus, and
 * some reload their table at once. Readers depend on each other: variations, constants and regions
 * must be loaded before rules and scenarios. Saving sorts objects and rules, re-indents the tree
 * and writes it out.
 */
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

class XMLReader {
	/**
	 * Dirty flag: every edit sets it to true, and only a successful load or doSave clears it.
	 * saveFile writes nothing while it is false.
	 */
	boolean changeStatus = false;
	/**
	 * Directory part of the model path. When it is empty, getFullFileName uses fileName alone.
	 */
	String dirName = "";
	String fileName = "";
	static String defaultDirName = "";
	/**
	 * DOM of the current model. loadData leaves it null when the file can't be read, and
	 * getMainTags then builds a fresh empty tree in its place.
	 */
	Document docHandle = null;
	/**
	 * Cached section elements. getMainTags fills them, so after construction each one points into
	 * docHandle (progPart is null when a loaded model has no <showprogress>, or after
	 * setProgressShown(false)).
	 */
	Element rootPart = null, configPart = null, ruleTable = null, aliasPart = null;
	Element animaPart = null, regionPart = null, simulPart = null;
	Element authorPart = null, descPart = null, limitPart = null, dispPart = null, progPart = null;
	Element objectPart = null, dimenPart = null, eventPart = null;
	String ALIASTAG = "aliases";
	String ANIMATAG = "animation";
	String ASSOCTAG = "associations";
	String AUTHOTAG = "author";
	String CONFITAG = "configuration";
	String CONSTTAG = "constant";
	String CONSLTAG = "constantlist";
	String DESCRTAG = "description";
	String DIMENTAG = "dimension";
	String DISPOTAG = "displayobjects";
	String EVENTTAG = "eventlist";
	String ERULETAG = "eventrule";
	String GROOTTAG = "gridsystem";
	String INHIBTAG = "inhibitors";
	String INSTIFLD = "institution";
	String LIMITTAG = "limits";
	String NAMEAFLD = "name";
	String OBJECTAG = "objectdef";
	String OBJECLOC = "object";
	/**
	 * OBJECLOC, XOBJETAG, DOBJETAG and VOBJETAG all name the same element "object". Lookups use
	 * getElementsByTagName, which searches all descendants, so which parent a search starts from
	 * decides what an "object" means there.
	 */
	String OBJELTAG = "objectlist";
	String XOBJETAG = "object";
	String DOBJETAG = "object";
	String VOBJETAG = "object";
	String PRODUTAG = "products";
	String PROMOTAG = "promoters";
	String REACTTAG = "reactants";
	String REGIDTAG = "region";
	String REGICTAG = "reg";
	String RECTATAG = "rect";
	String LOCALTAG = "local";
	String ARULETAG = "rule";
	String PROGSTAG = "showprogress";
	String SIMULTAG = "simulation";
	String TITLEFLD = "title";
	String RULESTAG = "transitionrules";
	String VARIATAG = "variation";

	/**
	 * Error codes carried by TagReadingException. errorMessages maps each code to its user text.
	 * NULL_ELEMENT lies outside the numbered run and has no message there.
	 */
	static final int MAX10VARIATIONS = 1;
	static final int VARPARANTHESIS = 2;
	static final int EMPTYIDSTRING = 3;
	static final int EMPTYOBJECTTBL = 4;
	static final int XMLFORMATERROR = 5;
	static final int DIMENSIONERROR = 6;
	static final int RULEPARTERROR = 7;
	static final int CONFIGPARTERROR = 8;
	static final int SIMULPARTERROR = 9;
	static final int EMPTYREGIONID = 10;
	static final int EMPTYREGIONRECT = 11;
	static final int RECTDEFERR1 = 12;
	static final int RECTDEFERR2 = 13;
	static final int RECTDEFERR3 = 14;
	static final int RECTDEFERR4 = 15;
	static final int EMPTYVARIATIONID = 16;
	static final int EMPTYVARIANT = 17;
	static final int EMPTYVARIANTVAL = 18;
	static final int UNDEFINEDVARS = 19;
	static final int INEXISTEDVARS = 20;
	static final int OBJECTNOTFOUND = 21;
	static final int ERRORLOCALMEMROW = 22;
	static final int ERRORLOCALMEMCOL = 23;
	static final int TAGNOTFOUND = 24;
	static final int EMPTYCONSTANTID = 25;
	static final int EMPTYCONSTANTVAL = 26;
	static final int NODIMENSIONERROR = 27;
	static final int MEMBRANENOTFOUND = 28;
	static final int NOASSOCIATION = 29;
	static final int NEGTIMEVALUE = 30;
	static final int UNKNOWNRULEID = 31;
	static final int NOTANEVENTRULE = 32;
	static final int NOTASSOCTOGLOBAL = 33;
	static final int REGIONNOTFOUND = 34;
	static final int NULL_ELEMENT = 900;

	/**
	 * Starts a new, empty model. docHandle is still null here, so getMainTags builds a
	 * <gridsystem> root with every section, and the model gets the default file name.
	 */
	XMLReader() throws TagReadingException {
		getMainTags();
		changeStatus = false;
		fileName = "newmodel.xml";
	}

	/**
	 * Loads a model from a path relative to the working directory, since dirName stays empty. A
	 * parse error surfaces as SAXException; a wrong root or bad structure surfaces as
	 * TagReadingException.
	 */
	XMLReader(String filedata) throws TagReadingException, SAXException {
		fileName = filedata;
		loadData(getFullFileName());
	}

	XMLReader(String filedir, String filedata) throws TagReadingException,
			SAXException {
		dirName = filedir;
		fileName = filedata;
		String fullName = getFullFileName();
		loadData(fullName);
	}
		
	/**
	 * Has a side effect: an empty fileName is replaced by the default name before the path is
	 * built. Example: dirName "models" and fileName "" give "models" + Utils.sepDir +
	 * "newmodel.xml".
	 */
	String getFullFileName() {
		if( fileName.equals("") ) {
			fileName = "newmodel.xml";
		}
		if( dirName.equals("")) {
			return fileName;
		}
		else {
			return dirName+Utils.sepDir+fileName;
		}
	}
	
	/**
	 * Clearing docHandle first means that when the read fails with IOException, getMainTags gets a
	 * null and builds a new empty model instead of keeping the previous tree. SAX parse errors are
	 * not caught here and go to the caller.
	 */
	void loadData(String fullName) throws TagReadingException, SAXException {
		docHandle = null;
		try {
			File readFile = new File(fullName);
			DocumentBuilderFactory docFactory = DocumentBuilderFactory
			.newInstance();
			// external entities and DTDs are never fetched while reading a model file
			docFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			docFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			docFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			docFactory.setXIncludeAware(false);
			DocumentBuilder docBuilder = docFactory.newDocumentBuilder();
			docHandle = docBuilder.parse(readFile);
			// normalize merges adjacent text nodes, so arrangeNodes later sees at most one text
			// run between elements.
			docHandle.getDocumentElement().normalize();
			changeStatus = false;
		}
		catch (IOException e) {
			System.out.println("oops errorin reading");
			changeStatus = false;
		}
		catch (ParserConfigurationException e) {
			System.out.println("error in parser");
		}
		// Always runs, even after a caught error, so the cached section fields never point into a
		// tree that has been discarded.
		getMainTags();
	}

	private void getMainTags() throws TagReadingException {
		// No document was loaded: an empty one is built with a titled <gridsystem> root. Otherwise
		// the loaded root must be <gridsystem>, or XMLFORMATERROR is thrown.
		boolean newModel = docHandle == null;
		if( newModel ) {
			DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
			try {
				DocumentBuilder docBuilder = docFactory.newDocumentBuilder();
				docHandle = docBuilder.newDocument();
				docHandle.createTextNode("\n");
				rootPart = docHandle.createElement(GROOTTAG);
			} catch(ParserConfigurationException e) {
				System.out.println("Parser error in getMainTags");
			}	
			rootPart.setAttribute(TITLEFLD,"pls write its title here...");
			docHandle.appendChild(rootPart);
		}
		else {
			rootPart = docHandle.getDocumentElement();
			if( rootPart == null || !docHandle.getDocumentElement().getNodeName().equals(GROOTTAG)) {
				throw new TagReadingException(XMLFORMATERROR, "<"+GROOTTAG+">");
			}
		}	
		// Each required section is looked up, and appended empty when missing, so the rest of the
		// class can assume every section exists. Creating a missing section does not set
		// changeStatus.
		dimenPart = createNewChildElement( rootPart, DIMENTAG, false);
		authorPart = createNewChildElement( rootPart, AUTHOTAG, false);
		descPart = createNewChildElement( rootPart, DESCRTAG, false);
		aliasPart = createNewChildElement( rootPart, ALIASTAG, false);
		objectPart = createNewChildElement( rootPart, OBJELTAG, false);
		ruleTable = createNewChildElement( rootPart, RULESTAG, false);
		configPart = createNewChildElement( rootPart, CONFITAG, false);
		simulPart = createNewChildElement( rootPart, SIMULTAG, false);
		eventPart = createNewChildElement( rootPart, EVENTTAG, false);

		// Needs simulPart from the line above, because these four sections live under
		// <simulation>. <showprogress> is created only in a new model (progress shown); a loaded
		// model keeps the choice it was saved with.
		limitPart = createNewChildElement( simulPart, LIMITTAG, false);
		progPart = newModel ? createNewChildElement( simulPart, PROGSTAG, false)
				: (Element) simulPart.getElementsByTagName(PROGSTAG).item(0);
		dispPart = createNewChildElement( simulPart, DISPOTAG, false);
		animaPart = createNewChildElement( simulPart, ANIMATAG, false);
	}

	/**
	 * Returns the first descendant (not only a direct child) named v, in document order. A new
	 * element is appended when none exists or when added is true, so added=true always makes a
	 * fresh sibling.
	 */
	private Element createNewChildElement( Element parent, String v, boolean added ) {
		Element child = (Element) parent.getElementsByTagName(v).item(0);
		if( child == null || added ) {
			child = docHandle.createElement(v);
			parent.appendChild(child);
		}
		return child;
	}

	/**
	 * Always appends a new element named v as the last child of parent.
	 */
	private Element createNewChildElement( Element parent, String v ) {
		Element child = docHandle.createElement(v);
		parent.appendChild(child);
		return child;
	}

	/**
	 * Removes from the last child back to the first, because getChildNodes is live and shrinks as
	 * nodes go. Going forwards would skip every other node.
	 */
	private void removeAllChildren( Element parent ) {
		NodeList nodes = parent.getChildNodes();
		int nch = nodes.getLength();
		for( int i=nch-1; i>=0; i-- ) {
			parent.removeChild(nodes.item(i));
		}
	}

	// finding a child element that has attribute toFind for its attrib id
	private Element findChildElement( Element parent, String tag, String id, String toFind ) {
		Element elm;
		// Searches every descendant named tag, not only direct children, and returns the first
		// whose attribute id equals toFind exactly. A missing attribute compares as "".
		NodeList nodes = parent.getElementsByTagName(tag);
		int n = nodes.getLength();
		for( int i=0; i<n; i++ ) {
			elm = (Element) nodes.item(i);
			if( elm.getAttribute(id).equals(toFind) ) {
				return elm;
			}
		}
		return null;
	}

	// finding a direct child element having one of the tags and toFind for its attrib id
	// called from: updateRawConstant(), deleteConstant()
	private Element findChildElement( Element parent, String[] tags, String id, String toFind ) {
		NodeList nodes = parent.getChildNodes();
		int n = nodes.getLength();
		for( int i=0; i<n; i++ ) {
			Node node = nodes.item(i);
			if( node instanceof Element ) {
				Element element = (Element) node;
				String tag = element.getTagName();
				for( int j=0; j<tags.length; j++ ) {
					if( tag.equals(tags[j]) && element.getAttribute(id).equals(toFind) ) {
						return element;
					}
				}
			}
		}
		return null;		
	}

	// finding nrec-th direct child element having any of the tags
	// called from:  updateObjectLoc(), removeObjectLoc()
	private Element findChildElement( Element parent, String[] tags, int nrec ) {
		NodeList nodes = parent.getChildNodes();
		Element element;
		int n = nodes.getLength();
		int k=0;
		for( int i=0; i<n; i++ ) {
			Node node = nodes.item(i);
			if( node instanceof Element ) {
				element = (Element) node;
				String tag = element.getTagName();
				for( int j=0; j<tags.length; j++ ) {
					if( tag.equals(tags[j]) ) {
						if( k == nrec ) {
							return element; 
						}
						else {
							k++;
							break;
						}
					}
				}
			}
		}
		return null;		
	}
 
	// arrange childnodes of thisElement and call recursively
	private boolean arrangeNodes( Node thisElement, int tabs ) {
		// Setting a text node would wipe real text content, so <description> is skipped together
		// with its whole subtree. Its text survives saving unchanged.
		if( thisElement.getNodeName().equals("description")) {
			return true;
		}
		NodeList nodes = thisElement.getChildNodes();
		int n = nodes.getLength();
		String content = "\n";
		for( int i=0; i<tabs; i++ ) content += "\t";
		int t = 0, mem=0; 
		boolean withoutChild = true;
		for( int i=n-1; i>=0; i-- ) {
			Node node = nodes.item(i);	
			// The first text node met after an element (going backwards) becomes newline plus
			// tabs. Any further text node before the next element falls through to the final else
			// and is removed, so there is exactly one indent between siblings.
			if( node.getNodeType() == Node.TEXT_NODE && t == 0 ) {
				node.setTextContent(content);
				t = 1;
			}
			else if( node.getNodeType() == Node.ELEMENT_NODE ) {
				// The element has no whitespace after it, so one is inserted. getNextSibling is
				// null for the last child, and insertBefore with null appends.
				if( t == 0 ) {
					Node newnode = docHandle.createTextNode(content);
					thisElement.insertBefore(newnode,node.getNextSibling());
				}
				mem++;
				// Children are indented one tab deeper. withoutChild ends up holding the result of
				// the last child visited, which is the first element child in document order.
				withoutChild = arrangeNodes(node, tabs+1);
				t = 0;
			}
			else if( node.getNodeType() == Node.COMMENT_NODE ) {
				if( t == 0 ) {
					Node newnode = docHandle.createTextNode(content);
					thisElement.insertBefore(newnode,node.getNextSibling());
				}
				t = 0;
			}
			else {
				// Any other node type (CDATA, processing instructions) is dropped from the tree.
				thisElement.removeChild(node);
			}
		}
		// Adds the indent before the first child when the walk ended on an element or comment. n >
		// 0 keeps empty elements such as <foo/> empty.
		if( t == 0 && n>0 ) {
			Node newnode = docHandle.createTextNode(content);
			thisElement.insertBefore(newnode,nodes.item(0));
		}
		nodes = thisElement.getChildNodes();
		n = nodes.getLength();
		// Exactly text-element-text, with that element childless, is collapsed so a lone empty
		// child stays on its parent's line. Example: <associations><global/></associations>. n
		// still holds the count from before the removal.
		if( n == 3 && nodes.item(0).getNodeType() == Node.TEXT_NODE && 
				nodes.item(2).getNodeType() == Node.TEXT_NODE && withoutChild ) {
			thisElement.removeChild(nodes.item(2));
			thisElement.removeChild(nodes.item(0));
		}
		if( n == 0 ) { 
			return true;
		}
		else {
			return false;
		}
	}

	private void arrangeNodeAll() {
		arrangeNodes(rootPart,1);
	}

	/**
	 * Rebuilds ObjectTable from the <objectdef> elements in document order. Callers run it after
	 * each object edit so the table mirrors the DOM.
	 */
	void getObjectList() { 
		// called in: deleteObject(), updateObject(), addNewObject()
		if( objectPart == null ) {
			return;
		}
		ObjectTable.resetObjectList();
		NodeList nodes = objectPart.getElementsByTagName(OBJECTAG);
		int nobj = nodes.getLength();
		for( int i = 0 ; i < nobj ; i++ ) {
			String newObjId = ((Element) nodes.item(i)).getAttribute("id");
			String newObjDes = ((Element) nodes.item(i)).getAttribute("desc");
			ObjectTable.addObject(newObjId,newObjDes); 
		}
	}

	/**
	 * Rebuilds the event-object list with one entry per <event> element. The entry for index i
	 * comes from ObjectTable.getEventObjectId(i), so the number of events decides how many are
	 * added.
	 */
	void getEventObjectList() {
		// called in ( deleteOneScheduledEvent(), addScheduledEvents(), addNewObject(), updateObject(), deleteObject() )
		ObjectTable.resetEventObjectList();
		NodeList eventList = eventPart.getElementsByTagName("event");
		int nevents = eventList.getLength();
		for( int i = 0; i < nevents; i++ ) {
			ObjectTable.addEventObject(ObjectTable.getEventObjectId(i));
		}
	}

	void addNewObject( String newName, String desc ) {
		// added=true always appends a new <objectdef>. insertInSorted then moves it in front of
		// the first sibling with a greater id.
		Element newChild = createNewChildElement( objectPart, OBJECTAG, true );
		newChild.setAttribute("id",newName);
		newChild.setAttribute("desc",desc);
		insertInSorted( newChild, objectPart, "id" );
		changeStatus = true;
		getObjectList();
		getEventObjectList();
	}

	/**
	 * Moves newChild in front of the first element child whose attrib compares greater, using
	 * String.compareTo. newChild is expected to be in part already: when no greater id exists it
	 * stays where it is. Example: ids "a","c" and new "b" gives a,b,c.
	 */
	private void insertInSorted( Element newChild, Element part, String attrib ) {
		NodeList nodes = part.getChildNodes();
		Element el;
		int nl = nodes.getLength();
		String newId = newChild.getAttribute(attrib);
		for( int i=0 ; i<nl ; i++ ) {
			if( nodes.item(i) instanceof Element ) {
				el = (Element) nodes.item(i);
				String id = el.getAttribute(attrib);
				if( id.compareTo(newId)>0 ) {
					part.insertBefore(newChild,el);
					return;
				}
			}
		}
	}

	/**
	 * Insertion sort over the element children of thisPart by attrib. For each element, el3 walks
	 * back to the leftmost run of preceding elements whose key is not smaller, and el1 is moved in
	 * front of it. Example: keys "c","a","b" become "a","b","c". Equal keys do not stop the scan,
	 * so a later duplicate moves in front of earlier equal ones.
	 */
	private void sortObjectList( Element thisPart, String attrib ) {
		NodeList nodes = thisPart.getChildNodes();
		Element el1, el2, el3;
		int nl = nodes.getLength();
		for( int i=1 ; i<nl ; i++ ) {
			if( nodes.item(i) instanceof Element ) {
				el3 = el1 = (Element) nodes.item(i);
				String at1 = el1.getAttribute(attrib);
				for( int j=i-1 ; j>=0 ; j-- ) {
					if( nodes.item(j) instanceof Element ) {
						el2 = (Element) nodes.item(j);
						String at2 = el2.getAttribute(attrib);
						if( at2.compareTo(at1)<0 ) {
							break;
						}
						else {
							el3=el2;
						}
					}
				}
				if( el3!=el1 ) {
					thisPart.insertBefore(el1,el3);
				}
			}
		}
	}
	
	void updateObject( String oldName, String newName, String desc ) {
		// Finds the definition by its old id. After the rename, insertInSorted moves it in front
		// of the first greater id; otherwise it keeps its old position. An unknown oldName changes
		// nothing.
		Element el = findChildElement( objectPart, OBJECTAG, "id", oldName );
		if( el != null ) {
			el.setAttribute("id", newName);
			el.setAttribute("desc", desc);
			insertInSorted( el, objectPart, "id" );
			changeStatus = true;
			getObjectList();
			getEventObjectList();
		}
	}
	
	/**
	 * Removing a definition here does not touch rules or scenarios that still name the object.
	 */
	void deleteObject( String objname ) {
		Element el = findChildElement( objectPart, OBJECTAG, "id", objname );
		if( el != null )  {
			objectPart.removeChild(el);
			changeStatus = true;
			getObjectList();
			getEventObjectList();
		}
	}

	/**
	 * Order matters: constants need the dimension from <dimension>, and regions are read last from
	 * the same <aliases> section.
	 */
	void getAliases() throws TagReadingException
	{
		getVarRanges();
		getRawConstants();
		getRegions();
	}

	/**
	 * Rebuilds VarRangeTable from every <variation> under <aliases>. Values come from <string val>
	 * children, or, when there are none, from val1, val2, ... attributes, which are rewritten in
	 * place as <string> children.
	 */
	void getVarRanges() throws TagReadingException
	{
		if( aliasPart == null ) {
			return;
		}
		VarRangeTable.reset();
		NodeList variantList = aliasPart.getElementsByTagName(VARIATAG);
		int nvars = variantList.getLength();
		for( int i=0; i<nvars; i++ ) {
			Element oneVariation = (Element) (variantList.item(i));
			String id = oneVariation.getAttribute("id");
			if( id.equals("") ) {
				throw(new TagReadingException(EMPTYVARIATIONID,"<variations id=\"??\">"));
			}
			VarRange vals = new VarRange(id);
			// j starts at 1 to match the first old-format attribute name, val1. Example: val1="a"
			// and val2="b" give two <string> children, and j ends at 3.
			int j=1;
			NodeList strAll = oneVariation.getElementsByTagName("string");
			int numStr = strAll.getLength();
			if( numStr > 0 ) {
				for( j=0 ; j<numStr ; j++ ) {
					Element oneStr = (Element) (strAll.item(j));
					String newval = oneStr.getAttribute("val");
					vals.addValue( newval );
				}
			}
			else {
				// old format: values kept in attributes val1, val2, ... are moved into <string> children
				String newval = oneVariation.getAttribute("val" +j);
				while( newval != "" ) {
					vals.addValue( newval );
					Element newel = createNewChildElement( oneVariation, "string" );
					newel.setAttribute("val",newval);
					oneVariation.removeAttribute("val"+j);
					j++;
					newval = oneVariation.getAttribute("val"+j);
				}
			}
			// j still 1 means neither <string> children nor a val1 attribute were found, so the
			// variation has no values. The migration above changes the DOM without setting
			// changeStatus.
			if( numStr == 0 && j==1 ) {
				throw(new TagReadingException(EMPTYVARIANT,"<variations id=\""+id+"\">"));
			}
			VarRangeTable.add(id,vals);
		}
	}

	/**
	 * Writes a new <variation> with one <string val> per value and registers the same values in
	 * VarRangeTable, keeping DOM and table in step without reloading.
	 */
	void addNewVarRange( String id, String[] values ) {
		Element newVar = createNewChildElement( aliasPart, VARIATAG, true );
		newVar.setAttribute("id", id);
		for( int i=0; i<values.length; i++ ) {
			Element newel = createNewChildElement( newVar, "string" );
			newel.setAttribute("val", values[i]);
		}
		VarRange vals = new VarRange(id);
		vals.addValues( values );
		VarRangeTable.add(id,vals);
		changeStatus = true;
	}

	void updateVarRange( String oldid, String id, String[] values ) {
		Element elm = findChildElement( aliasPart, VARIATAG, "id", oldid );
		if( elm == null ) {
			return;
		}
		// The <string> children are replaced by one per new value; VarRangeTable receives the
		// same values together with the new id.
		if( !id.equals(oldid) ) {
			elm.setAttribute("id",id);
		}
		removeAllChildren(elm);
		for( int i=0; i<values.length; i++ ) {
			createNewChildElement( elm, "string" ).setAttribute("val", values[i]);
		}
		VarRange vals = new VarRange(id);
		vals.addValues( values );
		VarRangeTable.update(oldid,id,vals);
		changeStatus = true;
	}

	/**
	 * Removes the first <variation> with this id from both DOM and table. An unknown id is
	 * ignored.
	 */
	void deleteVarRange( String oldid ) {
		Element elm = findChildElement( aliasPart, VARIATAG, "id", oldid );
		if( elm == null ) {
			return;
		}
		aliasPart.removeChild(elm);
		VarRangeTable.delete(oldid);
		changeStatus = true;
	}
	
	/**
	 * Rebuilds ConstantTable from <constant> and <constantlist> under <aliases>. It sets the grid
	 * dimension first so table values can be read against it. A non-numeric idx throws
	 * NumberFormatException.
	 */
	void getRawConstants() throws TagReadingException,NumberFormatException 
	// called in: getAliases(), addRawConstant(), updateRawConstant(), deleteConstant()
	{
		if( aliasPart == null ) {
			return;
		}
		ConstantTable.resetAll();
		ConstantTable.setDimension(getNumRows(),getNumCols());
		NodeList constantList = aliasPart.getElementsByTagName(CONSTTAG);
		int nconst = constantList.getLength();
		for( int i=0; i<nconst;i++ ) {
			Element oneConstant = (Element)(constantList.item(i));
			String id = oneConstant.getAttribute("id");
			if( id == "" ) {
				throw(new TagReadingException(EMPTYCONSTANTID,"<constant id=\"??\">"));
			}
			RawConstants rc = new RawConstants(id);
			String val = oneConstant.getAttribute("val");
			// A val attribute holds a formula. Without it, txt must be present and the constant is
			// stored as text via setForm(false). Having neither throws EMPTYCONSTANTVAL.
			if( val != null && !val.equals("") ) {
				rc.addValue(0,val);
			}
			else {
				val = oneConstant.getAttribute("txt");
				if( val== null || val.equals("")) {
					throw(new TagReadingException(EMPTYCONSTANTVAL,"<constant id=\""+id+"\">"));
				}
				rc.setForm(false);
				rc.addValue(0,val);
			}
			ConstantTable.addConstant(rc);
		}
		constantList = aliasPart.getElementsByTagName(CONSLTAG);
		nconst = constantList.getLength();
		for( int i=0; i<nconst;i++ ) {
			Element oneConstant = (Element)(constantList.item(i));
			String typeconst = oneConstant.getAttribute("type");

			NodeList cl = oneConstant.getElementsByTagName("mconst");
			int ncl = cl.getLength();

			// New form: each <mconst idx val> is put at its parsed index. type="txt" switches the
			// whole list to text form.
			if( ncl > 0 ) {
				String id = oneConstant.getAttribute("id");
				RawConstants rc = new RawConstants(id);
				if( typeconst != null && typeconst.equals("txt"))
					rc.setForm(false);
				for( int k=0; k<ncl; k++ ) {
					Element oneCl = (Element) (cl.item(k));
					int l = Integer.parseInt(oneCl.getAttribute("idx"));
					String val = oneCl.getAttribute("val");
					rc.addValue(l, val);
				}
				ConstantTable.addConstant(rc);
			}
			else {
				// old format: values kept in attributes <id>0, <id>1, ... are moved into <mconst> children
				String id = oneConstant.getAttribute("id");
				RawConstants rc = new RawConstants(id);
				if( id != null && id.equals("") ) {
					throw(new TagReadingException(EMPTYCONSTANTID,"<constantlist id=\"??\">"));
				}
				if( typeconst != null && typeconst.equals("txt"))
					rc.setForm(false);
				// Index 0 is tried once on its own, and the loop then runs from 1 until the first
				// missing attribute. Example: id "k" with k1="3" and k2="5" but no k0 gives
				// <mconst idx="1"> and <mconst idx="2">.
				int j = 0;
				String val = oneConstant.getAttribute(id+j);
				if( val != null && !val.equals("") ) {
					rc.addValue(j, val);
					Element newecon = createNewChildElement( oneConstant, "mconst" );
					newecon.setAttribute("idx",""+j);
					newecon.setAttribute("val",val);
					oneConstant.removeAttribute(id+j);
				}
				j++;
				val = oneConstant.getAttribute(id+j);
				while( val !=null && !val.equals("") ) {
					rc.addValue(j, val);
					Element newecon = createNewChildElement( oneConstant, "mconst" );
					newecon.setAttribute("idx",""+j);
					newecon.setAttribute("val",val);
					oneConstant.removeAttribute(id+j);
					j++;
					val = oneConstant.getAttribute(id+j);
				}
				ConstantTable.addConstant(rc);
			}
		}
	}

	/**
	 * One expression gives a <constant> (val for a formula, txt for text). Several give a
	 * <constantlist> whose idx starts at 0 or 1. Example: {"2","4"} with fromZero false gives idx
	 * 1 and 2. An empty array writes nothing.
	 */
	void addRawConstant( String id, String[] expr, boolean formula, boolean fromZero ) {
		if( expr.length == 0 )
			return;
		if( expr.length == 1 ) {
			Element newcon = createNewChildElement( aliasPart, CONSTTAG );
			newcon.setAttribute("id",id);
			if( formula ) {
				newcon.setAttribute("val",expr[0]);
			}
			else {
				newcon.setAttribute("txt",expr[0]);
			}
		}
		else {
			Element newcon = createNewChildElement( aliasPart, CONSLTAG );
			newcon.setAttribute("id",id);
			if( formula ) {
				newcon.setAttribute("type","num");
			}
			else {
				newcon.setAttribute("type","txt");
			}
			int s = 1;
			if( fromZero ) {
				s = 0;
			}
			for( int i=0; i<expr.length; i++ ) {
				Element newecon = createNewChildElement( newcon, "mconst" );
				newecon.setAttribute("idx",""+(i+s));
				newecon.setAttribute("val",expr[i]);
			}
		}
		// Reloads the whole constant table from the DOM so it matches the new element. A reading
		// error is only printed, and the element stays in the DOM.
		try {
			getRawConstants();
		} catch(Exception e) {
			System.out.println("error in adding a new constant!!!");
		}
		changeStatus = true;
	}

	void updateRawConstant( String id, String[] exp, boolean formula, boolean fromZero ) {
		if( exp.length == 0 ) {
			return;
		}
		String[] tags = { "constant", "constantlist" };
		// Looks only at direct children of <aliases>. ct tells whether the existing entry is a
		// single <constant> or a <constantlist>.
		Element node = findChildElement( aliasPart, tags, "id", id );
		boolean ct = node.getTagName().equals("constant");
		if( exp.length==1 ) {
			if( ct ) {
				if( formula ) {
					node.setAttribute("val",exp[0]);
				}
				else {
					node.removeAttribute("val");
					node.setAttribute("txt",exp[0]);
				}
			}
			else {
				// A list cut down to one value becomes a <constant> holding it in val or txt. The new
				// element is appended first, and replaceChild then moves it into the old node's
				// place, so document order is kept.
				Element element = createNewChildElement(aliasPart,CONSTTAG );
				element.setAttribute("id",id);
				element.setAttribute(formula ? "val" : "txt",exp[0]);
				aliasPart.replaceChild(element,node);
			}
		}
		else {
			// With several values a new <constantlist> is always built and swapped in, whether the
			// old entry was a constant or a list.
			Element element = createNewChildElement(aliasPart,CONSLTAG );
			element.setAttribute("id",id);
			if( formula ) {
				element.setAttribute("type","num");
			}
			else {
				element.setAttribute("type","txt");
			}
			int s = 1;
			if( fromZero ) {
				s = 0;
			}
			for( int j=0; j<exp.length; j++ ) {
				Element newecon = createNewChildElement( element, "mconst" );
				newecon.setAttribute("idx",""+(j+s));
				newecon.setAttribute("val",exp[j]);
			}
			aliasPart.replaceChild(element,node);
		}
		changeStatus = true;
		try {
			getRawConstants();
		} catch(Exception e) {
			System.out.println("error in updating a constant!!!");
		}
	}

	/**
	 * Deletes the first direct <constant> or <constantlist> with this id and reloads the table.
	 */
	void deleteConstant( String id ) {
		String[] tags = { "constant", "constantlist" };
		Element node = findChildElement( aliasPart, tags, "id", id );
		aliasPart.removeChild(node);
		changeStatus = true;
		try {
			getRawConstants();
		} catch(Exception e) {
			System.out.println("error in updating a constant!!!");
		}
	}
	
	// end of part of aliases

	void getGenericRules() throws Exception
	{
		// Needs VarRangeTable loaded first, since getVariables looks up each variable's range.
		// Each <rule> becomes a GenericRule appended to the freshly reset rule table.
		NodeList ruleList = ruleTable.getElementsByTagName(ARULETAG);
		int nrules = ruleList.getLength();
		GenericRuleTable.resetGenRuleTable();
		for( int i=0; i<nrules;i++ ) {
			Element oneRule = (Element)(ruleList.item(i));
			String id = oneRule.getAttribute("id");
			if( id == "" ) {
				throw(new TagReadingException(EMPTYIDSTRING,"rule no."+i));
			}
			ArrayList<Variable> variables = getVariables( oneRule );
			id = oneRule.getAttribute("id");
			
			// Default timing: rate "1"; duration "1/(rate)", except that a rate of exactly "1"
			// gives "1". An explicit duration attribute overrides both. Example: rate "k*2" with
			// no duration gives "1/(k*2)".
			String rate = getString( oneRule, "rate", "1" );
			String durationrate = "1/(" + rate + ")";
			if( rate.equals("1")) durationrate = "1";
			durationrate = getString( oneRule, "duration", durationrate );
			// Only mode="exp" turns on exponential durations; any other value, or none, leaves
			// them off.
			String durationmode = getString( oneRule, "mode", "" );
			boolean durationexpon = false;
			if( durationmode.equals("exp")) durationexpon = true;
			
			Element assoc = getNodeByTagName(oneRule,ASSOCTAG);
			if( assoc==null ) {
				throw(new TagReadingException(NOASSOCIATION,"<rule id=\""+id+"\">"));
			}
			NodeList noddescs = oneRule.getElementsByTagName(DESCRTAG);
			String ruledesc = "";
			if( noddescs.getLength() > 0 ) {
				ruledesc = noddescs.item(0).getTextContent();
			}
			// A missing enabled attribute means true, and any value other than the literal "true"
			// disables the rule.
			boolean enabled = getString( oneRule, "enabled", "true" ).equals("true");	
			
			
			GenericRuleTable.addGenRule(new GenericRule(id, variables, 
					rate, durationrate, durationexpon,
					getGenericRuleObjects(getNodeByTagName(oneRule,REACTTAG)),
					getGenericRuleObjects(getNodeByTagName(oneRule,PRODUTAG)),
					getGenericRuleObjects(getNodeByTagName(oneRule,PROMOTAG)),
					getGenericRuleObjects(getNodeByTagName(oneRule,INHIBTAG)),
					getGenericRuleAssoc(assoc),ruledesc,enabled));
		}
	}
	
	void getEventRules() throws Exception 
	{
		// Event rules use the same timing attributes as rules but carry no variables and are
		// always associated with "global". Unlike getGenericRules, the duration default is always
		// "1/(rate)": rate "1" gives "1/(1)".
		NodeList ruleList = ruleTable.getElementsByTagName(ERULETAG);
		int nrules = ruleList.getLength();
		GenericRuleTable.resetEventRuleTable();
		for( int i=0; i<nrules;i++ ) {
			Element oneRule = (Element)(ruleList.item(i));
			String id = oneRule.getAttribute("id");
			if( id == "" ) {
				throw(new TagReadingException(EMPTYIDSTRING,"rule no."+i));
			}
			
			String rate = getString( oneRule, "rate", "1" );
			String durationrate = "1/(" + rate + ")";
			durationrate = getString( oneRule, "duration", "1/(" + rate + ")" );
			String durationmode = getString( oneRule, "mode", "" );
			boolean durationexpon = false;
			if( durationmode.equals("exp")) durationexpon = true;
			
			NodeList noddescs = oneRule.getElementsByTagName(DESCRTAG);
			String ruledesc = "";
			if( noddescs.getLength() > 0 ) {
				ruledesc = noddescs.item(0).getTextContent();
			}
			boolean enabled = getString( oneRule, "enabled", "true" ).equals("true");
			
			GenericRuleTable.addEventRule(new GenericRule(id, new ArrayList<Variable>(), 
					rate, durationrate, durationexpon,
					getGenericRuleObjects(getNodeByTagName(oneRule,REACTTAG)),
					getGenericRuleObjects(getNodeByTagName(oneRule,PRODUTAG)),
					getGenericRuleObjects(getNodeByTagName(oneRule,PROMOTAG)),
					getGenericRuleObjects(getNodeByTagName(oneRule,INHIBTAG)),
					"global", ruledesc, enabled ));
		}
	}
	
	/**
	 * Removes only the first <event> whose ruleid and when match as strings, so "1" and "1.0" are
	 * different times. The event lists are then rebuilt from the DOM.
	 */
	void deleteOneScheduledEvent( String eventId, String time ) throws Exception {
		Element elm;
		NodeList nodes = eventPart.getElementsByTagName("event");
		int n = nodes.getLength();
		for( int i=0; i<n; i++ ) {
			elm = (Element) nodes.item(i);
			if( elm.getAttribute("ruleid").equals(eventId) 
					&& elm.getAttribute("when").equals(time) ) {
				eventPart.removeChild(elm);
				break;
			}
		}
		getEventObjectList();
		getScheduledEvents();
		changeStatus = true;
	}
	
	/**
	 * Appends one <event ruleid when> per time, in the given order, then rebuilds the event lists,
	 * which also checks each id against the event rules.
	 */
	void addScheduledEvents( String eventId, String[] times ) throws Exception {
		for( int i=0; i<times.length; i++ ) {
			Element newecon = createNewChildElement( eventPart, "event" );
			newecon.setAttribute("ruleid",eventId);
			newecon.setAttribute("when",times[i]);
		}
		getEventObjectList();
		getScheduledEvents();
		changeStatus = true;
	}
	
	/**
	 * Needs event rules loaded first: each event's ruleid must name a known event rule, or
	 * UNKNOWNRULEID is thrown. An empty ruleid or when also throws, naming the event's position.
	 */
	void getScheduledEvents() throws Exception 
	{
		GenericRuleTable.resetSchEventRule();

		NodeList eventList = eventPart.getElementsByTagName("event");
		int nevents = eventList.getLength();
		for( int i=0; i<nevents;i++ ) {
			Element oneEvent = (Element)(eventList.item(i));
			String id = getString( oneEvent, "ruleid", "" );
			String time = getString( oneEvent, "when", "" );
			if( id.equals("") ) {
				throw(new TagReadingException(EMPTYIDSTRING,"event#"+i));
			}
			if( time.equals("") ) {
				throw(new TagReadingException(NEGTIMEVALUE,"event#"+i));
			}
			int eventRule = GenericRuleTable.findEventRule(id);
			if( eventRule<0 ) {
				throw(new TagReadingException(UNKNOWNRULEID,"event#"+i));
			}
			GenericRuleTable.addSchEvent(id, time);
		} 
	}
	
	/**
	 * Adds one unit of each scheduled event's object to Grid.global.avail, indexing ObjectTable's
	 * event objects by the position of each <event>.
	 */
	void getObjectsOfScheduledEvents() {
		NodeList eventList = eventPart.getElementsByTagName("event");
		int nevents = eventList.getLength();
		for( int i=0; i<nevents;i++ ) {
			Grid.global.avail.addObjects(ObjectTable.getEventObjectId(i), 1);
		}
	}

	void addNewGenericRule( GenericRule genrule ) {
		// The new <rule> is appended, filled, then moved into id order. All rule and event tables
		// are reloaded, and a reading error is only printed.
		Element newRule = createNewChildElement( ruleTable, ARULETAG );
		doSetRuleData( newRule, genrule );
		insertInSorted(newRule, ruleTable, "id");
		try {
			getGenericRules();
			getEventRules();
			getScheduledEvents();
		}
		catch( Exception e ) {	
			System.out.println("error in adding a new rule!!!");
		}
	}
	
	/**
	 * n counts <rule> elements in document order, which matches the rule table only while both
	 * were built from the same DOM.
	 */
	void deleteGenericRule( int n ) {
		NodeList rules = ruleTable.getElementsByTagName(ARULETAG);
		ruleTable.removeChild(rules.item(n));
		changeStatus = true;
	}
	
	void updateGenericRule( int ruleno, GenericRule genrule ) {
		NodeList nodes = ruleTable.getElementsByTagName(ARULETAG);
		Node node = nodes.item(ruleno);
		// The empty element is appended, then replaceChild moves it into the old rule's slot
		// before it is filled and moved into id order.
		Element el = createNewChildElement( ruleTable, ARULETAG );
		ruleTable.replaceChild(el, node);
		doSetRuleData( el, genrule );
		insertInSorted( el, ruleTable, "id" );
		changeStatus = true;
	}
	
	// called in addNewGenericRule(), updateGenericRule()
	private void doSetRuleData( Element newRule, GenericRule genrule ) {
		// Writes one rule into newRule. Each variable becomes an attribute named after the
		// variable whose value is its range id; getVariables turns these into <var> children on
		// the next read. enabled is written only when false, because loading defaults it to true.
		int n = genrule.getVarsCount();
		newRule.setAttribute("id",genrule.getId());
		if( !genrule.isEnabled() ) {
			newRule.setAttribute("enabled","false");
		}
		if( n>0 ) {
			for( int i=0; i<n; i++ ) {
				newRule.setAttribute(genrule.getOneVar(i),genrule.getVarRangeId(i));
			}
		}
		// Simple rules omit rate and duration, which the loader then reads back as "1" and "1".
		if( !genrule.isSimpleRule() ) {
			String r = genrule.getRate();
			String r2 = genrule.getDurationRate();
			boolean v2 = genrule.getDurationExpon();
			newRule.setAttribute("rate",r);
			newRule.setAttribute("duration",r2);
			if( v2 ) {
				newRule.setAttribute("mode","exp");
			}
		}
		Element descel = createNewChildElement( newRule, DESCRTAG );
		descel.setTextContent(genrule.getDesc());
		addRuleComponent( newRule, REACTTAG, genrule.getReactants() );
		addRuleComponent( newRule, PRODUTAG, genrule.getProducts() );
		addRuleComponent( newRule, PROMOTAG, genrule.getPromoters() );
		addRuleComponent( newRule, INHIBTAG, genrule.getInhibitors() );
		setAssociationString( newRule, genrule.getAssociations() );
		changeStatus = true;
	}
	
	// called in doSetRuleData()
	private void addRuleComponent( Element newRule, String tag, ArrayList<String[]> comp ) {
		Element child = createNewChildElement( newRule, tag ); 
		for( String[] obj : comp ) {
			Element objel = createNewChildElement( child, XOBJETAG );
			objel.setAttribute("id",obj[0]);
			if( !obj[1].equals("1")) objel.setAttribute("quant",obj[1]);
			if( !obj[2].equals("")) setObjectLocation(objel, obj[2]);
		}
	}
	
	// called from:  getGenericRules(), getEventRules()
	private ArrayList<String[]> getGenericRuleObjects( Element c ) throws Exception {
		ArrayList<String[]> objs = new ArrayList<String[]>();
		if( c == null ) return objs;
		NodeList objectList = c.getElementsByTagName( XOBJETAG );
		int nObjects = objectList.getLength();
		for( int j=0; j<nObjects; j++ ) {
			Element el = (Element) objectList.item(j);
			String[] newobj = new String[3];
			newobj[0] = getString( el, "id", "" );
			if( newobj[0].equals("")) {
				throw( new TagReadingException(EMPTYIDSTRING, "object in a prod/inh/prom.") );
			}
			newobj[1] = getString( el, "quant", "1" );
			newobj[2] = getObjectLocation( el );
			String linkInfo = getString( el, "ptr", "" );
			// A ptr attribute is joined to the id with a colon. Example: id "A" with ptr "p" gives
			// "A:p".
			if( !linkInfo.equals("") ) {
				newobj[0] = newobj[0] + ":" + linkInfo;
			}
			objs.add(newobj);
		}
		return objs;
	}
	
	/**
	 * Encodes an object's place as one string, tried in this order: loc="E" gives "0"; both r and
	 * c give "1 r c"; dr or dc not "0" gives "2 dr dc"; link gives "3 link"; otherwise "".
	 * Example: r="2", c="5" gives "1 2 5", and dr="0", dc="-1" gives "2 0 -1".
	 */
	private String getObjectLocation( Element el ) {
		String loc = getString(el, "loc", "");
		if( loc.equals("E")) {
			return "0";
		}
		String r = getString( el, "r", "" );
		String c = getString( el, "c", "" );
		if( !r.equals("") && !c.equals("")) {
			return "1 "+r+" "+c;
		}
		String dr = getString( el, "dr", "0" );
		String dc = getString( el, "dc", "0" );
		if( !dr.equals("0") || !dc.equals("0")) {
			return "2 "+dr+" "+dc;
		}
		String link = getString( el, "link", "" );
		if( !link.equals("") ) {
			return "3 "+link;
		}
		return "";
	}
	
	/**
	 * Inverse of getObjectLocation. The first character picks the form, the space-separated parts
	 * become attributes, and for links the "3 " prefix is cut off. str must be non-empty;
	 * addRuleComponent checks that before calling.
	 */
	private void setObjectLocation( Element el, String str ) {
		if( str.equals("0")) {
			el.setAttribute("loc","E");
		}
		else if( str.charAt(0)=='1') {
			String[] v = str.split(" ");
			el.setAttribute("r",v[1]);
			el.setAttribute("c",v[2]);	
		}
		else if( str.charAt(0)=='2') {
			String[] v = str.split(" ");
			el.setAttribute("dr",v[1]);
			el.setAttribute("dc",v[2]);				
		}
		else if( str.charAt(0)=='3') {
			String v = str.substring(2);
			el.setAttribute("link",v);
		}
		else {
			System.out.println("error of inconsistency data");
		}
	}
	
	// called from getGenericRules()
	private String getGenericRuleAssoc( Element assoc ) throws Exception {
		Element mem = getNodeByTagName(assoc,"global");
		if( mem != null ) {
			return "global";
		}
		
		mem = getNodeByTagName(assoc,"all");
		if( mem != null ) {
			return "all";
		}
		
		mem = getNodeByTagName(assoc,REGICTAG);
		if( mem != null ) {
			String regid = mem.getAttribute("id");
			return regid;
		}
		mem = getNodeByTagName(assoc,"local");
		if( mem != null ) {
			String r = mem.getAttribute("r");
			String c = mem.getAttribute("c");
			return "["+r+","+c+"]";
		}
		return null;
	}
	
	// called from doSetRuleData()
	private void setAssociationString( Element newRule, String asstr ) {
		Element assel = createNewChildElement( newRule, ASSOCTAG );
		if( asstr.equals("global")) {
			createNewChildElement( assel, "global" );
		}
		else if( asstr.equals("all")) {
			createNewChildElement( assel, "all" );
		}
		else if( !asstr.startsWith("[") )  {
			if( !asstr.equals("none")) {
				Element reg = createNewChildElement( assel, REGICTAG );
				reg.setAttribute("id",asstr);
			}
		}
		else {
			String[] v = asstr.substring(1, asstr.length()-1).split(",");
			Element loc = createNewChildElement( assel, "local" );
			loc.setAttribute("r",v[0]);
			loc.setAttribute("c",v[1]);
		}
	}
	
	/**
	 * Appends the <eventrule> at the end.
	 */
	void addNewEventRule( GenericRule er ) {
		Element newel = createNewChildElement( ruleTable, ERULETAG, true );
		doUpdateEventRule( er, newel );
		changeStatus = true;
	}
	
	/**
	 * Removes the <eventrule> with the id of the event table entry norec: saving sorts the
	 * elements by id, so their order may differ from the table's.
	 */
	void deleteEventRule( int norec ) {
		Element ellg = findChildElement( ruleTable, ERULETAG, "id", GenericRuleTable.getEventRule(norec).getId() );
		ruleTable.removeChild(ellg);
		changeStatus = true;
	}
	
	/**
	 * Rebuilds the norec-th <eventrule> in its old position from the table entry at the same
	 * index, so the table must already hold the edited rule.
	 */
	void updateEventRule( int norec ) {
		NodeList lis = ruleTable.getElementsByTagName(ERULETAG);
		Element e = (Element) lis.item(norec);
		Element newel = createNewChildElement( ruleTable, ERULETAG, true );
		ruleTable.replaceChild(newel,e);
		GenericRule er = GenericRuleTable.getEventRule(norec);
		doUpdateEventRule( er, newel );
		changeStatus = true;
	}
	
	/**
	 * Only reactants and products are written, each section only when non-empty. Quantity is
	 * omitted when it is "1" or "". For products, only an absolute-cell location code "1 r c" is
	 * kept, as r and c attributes.
	 */
	void doUpdateEventRule( GenericRule er, Element newel ) {
		newel.setAttribute("id",er.getId());
		newel.setAttribute("rate",er.getRate());
		newel.setAttribute("duration",er.getDurationRate());
		Element descel = createNewChildElement( newel, DESCRTAG );
		descel.setTextContent(er.getDesc());		
		if( er.getDurationExpon() ) {
			newel.setAttribute("mode","exp");
		}

		ArrayList<String[]> react = er.getReactants();
		int n1 = react.size();
		if( n1 > 0 ) {
			Element reactant = createNewChildElement(newel,"reactants",true);
			for( int i=0; i<n1; i++ ) {
				String[] v = react.get(i);
				Element obj = createNewChildElement(reactant,"object",true);
				obj.setAttribute("id",v[0]);
				if( v.length>1 && !v[1].equals("1") && !v[1].equals("") )
					obj.setAttribute("quant",v[1]);
			}
		}
		ArrayList<String[]> prod = er.getProducts();
		int n2 = prod.size();
		if( n2 > 0 ) {
			Element reactant = createNewChildElement(newel,"products",true);
			for( int i=0; i<n2; i++ ) {
				String[] v = prod.get(i);
				Element obj = createNewChildElement(reactant,"object",true);
				obj.setAttribute("id",v[0]);
				if( v.length>1 && !v[1].equals("1") && !v[1].equals("") )
					obj.setAttribute("quant",v[1]);
				if( v.length==3 && !v[2].equals("") ) {
					String[] w = v[2].split(" ");
					if( w[0].equals("1")) {
						obj.setAttribute("r",w[1]);
						obj.setAttribute("c",w[2]);
					}
				}					
			}
		}
	}

	// registers the objects defined inside every <v> element below b
	private void registerObjects( Element b, String v, CombinationGenerator combi ) throws Exception {
		NodeList nodelist = b.getElementsByTagName(v);
		int nn = nodelist.getLength();
		for( int i=0; i<nn; i++ ) {
			Element c = (Element) (nodelist.item(i));
			if( c != null ) {
				NodeList d = c.getElementsByTagName( OBJECTAG );
				int nobjects = d.getLength();
				for( int j=0; j<nobjects; j++ ) {
					Element el = (Element) d.item(j);
					if( combi != null ) {
						ObjectTable.addObject( getString(el,"id","",combi),"" );
					}
					else {
						ObjectTable.addObject(getString(el,"id",""),"");
					}
				}		
			}
		}
	}

	/**
	 * Needs regions loaded first, because region entries naming unknown regions are dropped.
	 * Entries directly under <configuration> fill the default scenario, and each <scenario> fills
	 * its own. setCurrentScenario runs on every pass, so the last scenario in the file ends up
	 * current.
	 */
	void getInitialConfiguration(  ) {
		ScenarioTable.reset();
		getInitialObjectList( configPart, ScenarioTable.getDefaultScenario() );
		NodeList allScenario = configPart.getElementsByTagName("scenario");
		int nscens = allScenario.getLength();
		for( int j=0; j<nscens; j++ ) {
			Element onescen = (Element) (allScenario.item(j));
			String scenId = onescen.getAttribute("id");
			String desc = onescen.getAttribute("desc");
			ScenarioTable.addScenario(new ScenarioConfig(scenId,desc));
			getInitialObjectList( onescen, ScenarioTable.findScenario(scenId) );
			ScenarioTable.setCurrentScenario(scenId);
		}
	}
	
	/**
	 * Finds the scenario by its old id, or appends a new <scenario> when none exists, then writes
	 * the current id and description.
	 */
	void updateScenarioName( ScenarioConfig scen, String oldid ) {
		Element onescen = findChildElement( configPart, "scenario", "id", oldid );
		if( onescen==null ) {
			onescen = createNewChildElement(configPart,"scenario");
		}
		onescen.setAttribute("id",scen.getId());
		onescen.setAttribute("desc",scen.getDesc());
		changeStatus = true;
	}
	
	/**
	 * An existing <scenario> is emptied and rewritten in full from scen, so the DOM holds exactly
	 * what the scenario object holds. Quantities are always written, even 1.
	 */
	void saveAScenario( ScenarioConfig scen ) {
		String theId = scen.getId();
		String theDesc = scen.getDesc();
		Element onescen = findChildElement(configPart,"scenario","id",theId);
		if( onescen != null ) {
			removeAllChildren(onescen);
		}
		else {
			onescen = createNewChildElement(configPart,"scenario");
		}
		onescen.setAttribute("id",theId);
		onescen.setAttribute("desc",theDesc);
		int nparts = scen.getCount();
		for( int i=0; i<nparts; i++) {
			ObjectLoc objel = scen.get(i);
			String type = objel.getTagType();
			Element onepart = createNewChildElement(onescen, type );
			// The element name comes from getTagType, and only local and reg entries carry
			// location attributes. global and all need none.
			switch( type) {
				case "local" : 
					int[] v = objel.getLocal();
					onepart.setAttribute("r",""+v[0]);
					onepart.setAttribute("c",""+v[1]);
					break;
				case "reg"   :
					onepart.setAttribute("id", objel.getRegionId());
				case "global":
				case "all"   :
				default  	 : break;
			}
			ArrayList<RawRuleObjects> ms = objel.getObjects().toObjectVector();
			int nobj = ms.size();
			for( int j=0; j<nobj; j++ ) {
				RawRuleObjects ro = ms.get(j);
				Element objelem = createNewChildElement(onepart,"object");
				objelem.setAttribute("id",ro.id);
				objelem.setAttribute("quant",""+ro.num);
			}
		}
		changeStatus = true;
	}
	
	/**
	 * norec counts <scenario> elements in document order.
	 */
	void deleteScenario( int norec ) {
		Element ellg = (Element) configPart.getElementsByTagName("scenario").item(norec);
		configPart.removeChild(ellg);
		changeStatus = true;
	}

	// from getInitialConfiguration()
	private void getInitialObjectList( Element onescen, ScenarioConfig defScen ) {
		NodeList allMembranes = onescen.getChildNodes();
		int nMembrane = allMembranes.getLength();
		for( int i=0; i<nMembrane; i++ ) {
			Node node; 
			Element oneMembrane;
			RawMultisetObjects nobj;
			node = allMembranes.item(i);
			if( node instanceof Element ) {
				oneMembrane = (Element) node;
				nobj = getRawMultObjects( oneMembrane );
				String tag = oneMembrane.getTagName();
				switch( tag ) {
					case "global" : 
						defScen.add(new ObjectLoc(ObjectLoc.ISENV,nobj));
						break;
					case "all" : 
						defScen.add(new ObjectLoc(ObjectLoc.ISALL,nobj));
						break;
					case "reg" :
						String id = getString(oneMembrane,"id","");
						// A region entry is kept only when RegionTable already knows the id;
						// unknown regions are skipped silently.
						Region r = RegionTable.getRegion(id);
						if( r != null )
							defScen.add(new ObjectLoc(id,nobj));
						break;
					case "local":
						int row = getInteger( oneMembrane, "r", 0 );
						int col = getInteger( oneMembrane, "c", 0 );
						defScen.add(new ObjectLoc(row, col, nobj));
						break;
					default : break;
				}
			}
		}
	}
	
	/**
	 * Rebuilds RawLinkTable from every <linkset>. Coordinates are passed on as raw strings, and
	 * weight defaults to "1".
	 */
	void getInitialLinks( ) {
		RawLinkTable.reset();
		NodeList nodes = configPart.getElementsByTagName("linkset");
		int n = nodes.getLength();
		for( int i = 0; i < n; i++ ) {
			Element linkSet = (Element) nodes.item(i);
			String id = linkSet.getAttribute("id");
			RawLinkSet lg = new RawLinkSet(id);
			NodeList links = linkSet.getElementsByTagName("link");
			int ns = links.getLength();
			for( int j = 0; j < ns; j++ ) {
				Element link = (Element) (links.item(j));
				String weight = getString( link, "weight", "1");
				String r1 = link.getAttribute("fromrow");
				String c1 = link.getAttribute("fromcol");
				String r2 = link.getAttribute("torow");
				String c2 = link.getAttribute("tocol");
				lg.addLink(r1, c1, r2, c2, weight);
			}
			RawLinkTable.addLinkGroup(lg);
		}
	}

	/**
	 * Each link entry is {fromrow, fromcol, torow, tocol, weight}, written as attributes in that
	 * order.
	 */
	void addNewInitialLinks( RawLinkSet lg ) {
		Element newlg = createNewChildElement( configPart, "linkset", true );
		newlg.setAttribute("id",lg.id);
		int n = lg.rlinks.size();
		for( int i=0; i<n; i++ ) {
			String[] v = lg.rlinks.get(i);
			Element newlink = createNewChildElement(newlg, "link", true );
			newlink.setAttribute("fromrow",v[0]);
			newlink.setAttribute("fromcol",v[1]);
			newlink.setAttribute("torow",v[2]);
			newlink.setAttribute("tocol",v[3]);
			newlink.setAttribute("weight",v[4]);
		}
		changeStatus = true;
	}

	/**
	 * Clears the norec-th <linkset> back to front (the child list is live) and rewrites its links.
	 * Its id attribute is kept.
	 */
	void updateInitialLinks( RawLinkSet lg, int norec ) {
		Element ellg = (Element) configPart.getElementsByTagName("linkset").item(norec);
		NodeList nodes = ellg.getChildNodes();
		int nch = nodes.getLength();
		for( int i=nch-1; i>=0; i-- ) {
			ellg.removeChild(nodes.item(i));
		}
		int n = lg.rlinks.size();
		for( int i=0; i<n; i++ ) {
			String[] v = lg.rlinks.get(i);
			Element newlink = createNewChildElement(ellg, "link", true );
			newlink.setAttribute("fromrow",v[0]);
			newlink.setAttribute("fromcol",v[1]);
			newlink.setAttribute("torow",v[2]);
			newlink.setAttribute("tocol",v[3]);
			newlink.setAttribute("weight",v[4]);
		}
		changeStatus = true;
	}
	
	void deleteInitialLinks( int norec ) {
		Element ellg = (Element) configPart.getElementsByTagName("linkset").item(norec);
		configPart.removeChild(ellg);
		changeStatus = true;
	}

	// called from getInitialObjectList()
	private RawMultisetObjects getRawMultObjects( Element el ) {
		String id;
		int num;
		Element oneObj;
		RawMultisetObjects objs = new RawMultisetObjects();
		NodeList objectList = el.getElementsByTagName( XOBJETAG );
		int nobj = objectList.getLength();
		for( int j=0; j<nobj; j++ ) {
			oneObj = ((Element) objectList.item(j));
			id = oneObj.getAttribute("id");
			num = getInteger( oneObj, "quant", 1 );
			objs.addObjects(new RawRuleObjects(id,num));
		}		
		return objs;
	}

		void addNewObjectLoc(ScenarioConfig scen, ObjectLoc inobj) {
			String scenid = scen.getId();
			Element snode;
			// Entries of the default scenario live directly under <configuration>; named scenarios
			// have their own <scenario> element, which is created when missing.
			if( scen.isDefault() ) {
				snode = configPart;
			}
			else {
				snode = findChildElement(configPart,"scenario","id",scenid);
			}
			if( snode == null ) {
				snode = createNewChildElement(configPart,"scenario",true );
				snode.setAttribute("id",scenid);
			}
			Element child = createNewChildElement( snode, inobj.getTagType(), true );
			// Mode 2 is a region (id attribute) and mode 3 a local cell (r and c). Other modes
			// need no location.
			int mode = inobj.getType();
			if( mode == ObjectLoc.ISREG ) {
				child.setAttribute("id",inobj.getRegionId());
			}
			if( mode == ObjectLoc.ISLOC ) {
				int[] pars = inobj.getLocal();
				child.setAttribute("r",""+pars[0]);
				child.setAttribute("c",""+pars[1]);
			}
			doUpdateObjectLoc( child, inobj.getObjects() );
			changeStatus = true;
		}

	/**
	 * nrec is matched against the nrec-th global/all/reg/local child, so it lines up with
	 * scen.get(nrec) as long as both keep the same order. The rebuilt element is put back in front
	 * of the old one's next sibling, which keeps its place.
	 */
	void updateObjectLoc(ScenarioConfig scen, int nrec ) {
		String[] tags = { "global", "all", REGICTAG, "local" };
		ObjectLoc inobj = scen.get(nrec);
		String scenid = scen.getId();
		Element snode;
		if( scen.isDefault() ) {
			snode = configPart;
		}
		else {
			snode = findChildElement(configPart,"scenario","id",scenid);
		}
		if( snode == null ) {
			snode = createNewChildElement(configPart,"scenario",true );
		}
		Element node = findChildElement( snode, tags, nrec );
		if( node != null ) {
			Node nnode = node.getNextSibling();
			snode.removeChild(node);
			Element el = createNewChildElement(snode,inobj.getTagType());
			snode.insertBefore(el,nnode); 
			RawMultisetObjects mult = inobj.getObjects();
			int type = inobj.getType();
			switch(type) {
				case 0 : doUpdateObjectLoc(el, mult); break;
				case 1 : doUpdateObjectLoc(el, mult); break;
				case 2 : { 
					String regid = inobj.getRegionId();
					el.setAttribute("id",regid);
					doUpdateObjectLoc(el, mult); 
					break;
				}
				case 3 : {
					int[] pars = inobj.getLocal();
					el.setAttribute("r",""+pars[0]);
					el.setAttribute("c",""+pars[1]);
					doUpdateObjectLoc(el, mult); 
					break;
				}
				default: break;
			}
			changeStatus = true;
		}
	}

	// called from addNewObjectLoc(), updateObjectLoc()
    private void doUpdateObjectLoc(Element el, RawMultisetObjects mult) {
    	int count = mult.getObjectCount();
    	for( int i = 0; i < count; i++ ) {
    		int quant = mult.occur(i);
    		if( quant > 0 ) {
	    		Element newobj = createNewChildElement(el,OBJECLOC,true);
	    		newobj.setAttribute("id",mult.getObjectId(i));
				if(quant>1) {
					newobj.setAttribute("quant",""+quant);
				}
    		}
		}
	}	

	/**
	 * Uses the same nrec counting over global/all/reg/local children as updateObjectLoc.
	 */
	void removeObjectLoc(ScenarioConfig scen, int nrec ) {
		String[] tags = { "global", "all", REGICTAG, "local" };
		scen.get(nrec);
		String scenid = scen.getId();
		Element snode;
		if( scen.isDefault() ) {
			snode = configPart;
		}
		else {
			snode = findChildElement(configPart,"scenario","id",scenid);
		}
		Element node = findChildElement( snode, tags, nrec );
		if( node != null ) {
			snode.removeChild(node);
			changeStatus = true;
		}
	}
	
	void getRegions() throws TagReadingException { 

		// First pass: every region id is registered before any shape is read, so a <reg> inclusion
		// can name a region declared later in the file.
		RegionTable.resetAll();
		if( aliasPart == null)
			return;
		NodeList regionList = aliasPart.getElementsByTagName(REGIDTAG);
		int nregs = regionList.getLength();
		for( int i=0; i<nregs;i++ ) {
			Element oneRegion = (Element)(regionList.item(i));
			String id = oneRegion.getAttribute("id");
			RegionTable.add(id);
		}
		for( int i=0; i<nregs;i++ ) {
			Element oneRegion = (Element)(regionList.item(i));
			String id = oneRegion.getAttribute("id");
			if( id.equals("")) {
				throw(new TagReadingException(EMPTYREGIONID,"<"+REGIDTAG+" id=\"??\"> no "+i));
			}
			boolean containing = false;
			
			NodeList nodelist = oneRegion.getChildNodes();
			int nnode = nodelist.getLength();
			for( int j=0; j<nnode; j++ ) {
				// An exception raised while reading one child, including the TagReadingException
				// thrown below, is caught here and only that child is skipped. containing is set
				// after a successful add, so a region whose shapes all fail ends with
				// EMPTYREGIONRECT.
				try {
					Node aNode = nodelist.item(j);
					if( aNode instanceof Element ) {
						Element onenode = (Element) aNode;
						String type = onenode.getNodeName();
						if( type.equals("local")) {
							// The -99 default turns a missing r or c into a negative value, so a
							// missing coordinate is treated like a negative one.
							int r = getInteger( onenode, "r", -99 );
							if(r<0) {
								throw(new TagReadingException(RECTDEFERR1,"<"+REGIDTAG+" id=\""+id+"\">"));
							}
							int c = getInteger( onenode, "c", -99 );
							if(c<0) {
								throw(new TagReadingException(RECTDEFERR2,"<"+REGIDTAG+" id=\""+id+"\">"));
							}
							RegionTable.add(id,""+r,""+c);
							containing = true;
						}
						else if( type.equals("rect")) {
							// A rectangle needs r1 and c1 nonnegative, r2 >= r1 and c2 >= c1. A
							// missing r2 or c2 reads as -99 and fails those checks. Example: r1=2,
							// r2=1 gives RECTDEFERR3.
							int r1 = getInteger( onenode, "r1", -99 );
							if(r1 < 0) {
								throw(new TagReadingException(RECTDEFERR1,"<"+REGIDTAG+" id=\""+id+"\">"));
							}
							int c1 = getInteger( onenode, "c1", -99 );
							if(c1<0) {
								throw(new TagReadingException(RECTDEFERR2,"<"+REGIDTAG+" id=\""+id+"\">"));
							}
							int r2 = getInteger( onenode, "r2", -99 );
							if(r2 < r1) {
								throw(new TagReadingException(RECTDEFERR3,"<"+REGIDTAG+" id=\""+id+"\">"));
							}
							int c2 = getInteger( onenode, "c2", -99 );
							if(c2 < c1) {
								throw(new TagReadingException(RECTDEFERR4,"<"+REGIDTAG+" id=\""+id+"\">"));
							}
							RegionTable.add(id,""+r1,""+c1,""+r2,""+c2);
							containing = true;
						}
						else if( type.equals(REGICTAG)) {
		        			String sid = onenode.getAttribute("id");
		        			Region sreg = RegionTable.getRegion(sid);
		        			if (sreg != null && sreg.checkDependency(id)) {
		        				System.out.println("this illegal region inclusion of "+id+" to "+sid+" is rejected!");
		        			}
		        			else if( sreg != null) {
		        				RegionTable.add(id,sreg);
		        			}
		        			else {
		        				System.out.println("unknown region inclusion of "+id+" to "+sid);
		        			}
							containing = true;
						}
						else {
							System.out.println("unknown tag "+type);
						}
					}
				} catch( Exception e ) {
				}
			}
			if( !containing ) {
				throw(new TagReadingException(EMPTYREGIONRECT,"<"+REGIDTAG+" id=\""+id+"\">"));
			} 
		}
	}
 
	/**
	 * Appends a <region> with the region's id and writes its shapes.
	 */
	void addNewRegion( Region reg ) {
		Element newReg = createNewChildElement( aliasPart, REGIDTAG, true );
		newReg.setAttribute("id",reg.getId() );
		doAddRegion( newReg, reg );
		changeStatus = true;
	}
	
	/**
	 * doRemoveRegion empties the element with the old id regid, which takes the region's id, and
	 * doAddRegion refills it. Its document position is unchanged, and an unknown id changes nothing.
	 */
	void updateRegion( String regid, Region reg ) {
		Element theElem = doRemoveRegion(regid);
		if( theElem != null ) {
			theElem.setAttribute("id",reg.getId());
			doAddRegion( theElem, reg );
			changeStatus = true;
		}
	}
	
	void removeRegion( String regid ) {
		Element theElem = doRemoveRegion(regid);
		if( theElem != null ) {
			aliasPart.removeChild(theElem);
			changeStatus = true;
		}
	}
	
	// finds the region element and empties it
	private Element doRemoveRegion( String regid ) {
		Element theElem;
		NodeList nodes = aliasPart.getElementsByTagName(REGIDTAG);
		theElem = null; int n = nodes.getLength();
		for( int i=0; i<n; i++ ) {
			Element e = (Element) nodes.item(i);
			if( e.getAttribute("id").equals(regid) ) {
				theElem = e;
				break;
			}
		}
		if( theElem != null ) {
			NodeList v = theElem.getChildNodes();
			int num = v.getLength();
			for( int i=num-1; i>=0; i-- ) {
				theElem.removeChild(v.item(i));
			}
		}
		return theElem;
	}
	
	/**
	 * A shape that is a Region becomes <reg id>, a Rectangle becomes <rect r1 c1 r2 c2>, and
	 * anything else is cast to Cell and becomes <local r c>.
	 */
	private void doAddRegion( Element theElem, Region reg ) {
		int npart = reg.getNShapes();
		for( int i=0; i<npart; i++ ) {
			Object pars = reg.getShape(i);
			Element comp; 
			if( pars instanceof Region ) {
				comp = createNewChildElement( theElem, REGICTAG, true);
	    		comp.setAttribute("id",((Region)pars).getId());
			}
			else if( pars instanceof Rectangle ) {
				comp = createNewChildElement(theElem, RECTATAG, true);
	    		Rectangle r = (Rectangle) pars;
	    		comp.setAttribute("r1",""+r.r1);
	    		comp.setAttribute("c1",""+r.c1);
	    		comp.setAttribute("r2",""+r.r2);
	    		comp.setAttribute("c2",""+r.c2);
			}
			else {
				comp = createNewChildElement(theElem, LOCALTAG, true);
				Cell c = (Cell) pars;
				comp.setAttribute("r",""+c.r);
				comp.setAttribute("c",""+c.c);
			}
		}
	}
	
	void getSimulationParametersForRunning() throws TagReadingException {
		SimulationPars.setSimProgressVisible(isProgressShown());
		SimulationPars.setOmegaInProgress(getOmegaStatus());
		SimulationPars.setMaxIteration(getMaxIter());
		SimulationPars.setTimeLimit(getMaxTime());
		SimulationPars.setTimeSlice(getTimeSlice());
		SimulationPars.setFormatMode(getFormatOutput());
		// The start and step attributes on <displayobjects> are shared. They are read as time
		// values (doubles) or as iteration counts (ints), depending on bytime.
		if( isProgressByTime() ) {
			SimulationPars.setProgressByTime(true);
			SimulationPars.setProgressStart(getSimulTimeStart());
			SimulationPars.setProgressStep(getSimulTimeStep());
		}
		else {
			SimulationPars.setProgressByTime(false);
			SimulationPars.setProgressStart(getSimulIterStart());
			SimulationPars.setProgressStep(getSimulIterStep());
		}
		SimulationPars.setChartMax( getSimulChartMax() );
		SimulationPars.setChartCols( getSimulChartCols() );
	}
	
	/**
	 * Rebuilds DisplayObjectTable from the <object> children of <displayobjects>. aggregated is
	 * true unless it says "no", and col defaults to "no color". Objects without loc are skipped.
	 */
	void getDispObjectsList() {
		DisplayObjectTable.reset();
		NodeList nodes = dispPart.getElementsByTagName(DOBJETAG);
		int n = nodes.getLength();
		for(int j = 0; j < n; j++ ) {
			Element oneMem = (Element) (nodes.item(j));
			String id = oneMem.getAttribute("id");
			boolean aggre = true;
			if( oneMem.hasAttribute("aggregated") ) {
	        	if( oneMem.getAttribute("aggregated").equals("no")) {
	        		aggre = false;
	        	}
			}
			String color = "no color";
			if( oneMem.hasAttribute("col") )
				color = oneMem.getAttribute("col");
			if( oneMem.hasAttribute("loc")) {
				String loc = oneMem.getAttribute("loc");
				switch( loc ) {
				// loc picks the kind: global passes type 0 with no aggregation flag, all passes
				// type 1, region or reg passes the regid, and any other value is a cell whose r
				// and c must parse as plain integers.
				case "global" :
					DisplayObjectTable.add(new DisplayedObject(id,ObjectLoc.ISENV,color));
				    break;
				case "all" :
					DisplayObjectTable.add(new DisplayedObject(id,ObjectLoc.ISALL,aggre,color));
					break;
				case "region" :
				case "reg" :
					String regid = oneMem.getAttribute("regid");
					DisplayObjectTable.add(new DisplayedObject(id,regid, aggre,color));
					break;
				default : 
					int r = Integer.parseInt(oneMem.getAttribute("r"));
					int c = Integer.parseInt(oneMem.getAttribute("c"));
					DisplayObjectTable.add(new DisplayedObject(id, r, c, color));
					break;
				}
			}		
		}
	}
	
	/**
	 * Rebuilds the animation list. Each <object> under <animation> passes its id, max, color and
	 * format strings unchanged, with "" for any missing one.
	 */
	void getAnimObjects() {
		DisplayObjectTable.resetAnim(); 
		NodeList anns = animaPart.getElementsByTagName(VOBJETAG);
		int n = anns.getLength();
		for( int i=0; i<n; i++ ) {
			Element obj = (Element) anns.item(i);
			DisplayObjectTable.addAnim( obj.getAttribute("id"),
					obj.getAttribute("max"), obj.getAttribute("color"), obj.getAttribute("format"));
		}
	}
	
	void reorderDisplayObject( int pos ) {
		NodeList nodes = dispPart.getElementsByTagName(DOBJETAG);
		int n = nodes.getLength();
		Node node1, node2;
		// Moves item pos+1 in front of item pos. Example: with three objects and pos 0 the order
		// becomes 1,0,2. A pos outside 0..n-2 changes nothing.
		if( (pos >= 0) && (pos < n - 1) ) {
			node1 = nodes.item(pos);
			node2 = nodes.item(pos + 1);
			dispPart.removeChild(node2);
			dispPart.insertBefore(node2,node1);
			Element e;
			nodes = dispPart.getElementsByTagName(DOBJETAG);
			Node v;
			for( int i=0; i<n; i++ ) {
				e = (Element) nodes.item(i);
				NodeList t = e.getChildNodes();
				for( int j=0; j<t.getLength(); j++ ) {
					v = t.item(j);
					if( v instanceof Element ) {
						((Element) v).getAttribute("c");
					}
				}
			}
			changeStatus = true;
		}
	}
	
	/**
	 * itemno counts display <object> elements in document order.
	 */
	void deleteShownObjectsTable( int itemno )	{
		NodeList nodes = dispPart.getElementsByTagName(DOBJETAG);
		Node node = nodes.item(itemno);
		dispPart.removeChild(node);
		changeStatus = true;
	}
	
	void addNewShownObjectList( DisplayedObject v ) {
		Element newEl = createNewChildElement(dispPart,DOBJETAG,true);
		doUpdateNewDispObject(newEl,v);
    	changeStatus = true;
	}
	
	void updateDispObjectsOneMembrane( DisplayedObject v, int itemno ) {
        NodeList nodes = dispPart.getElementsByTagName(DOBJETAG);
        // The following object is kept as the insert anchor. When itemno is the last one, nnode is
        // null and insertBefore appends, so the rebuilt element keeps its place either way.
        Node nnode = nodes.item(itemno+1);
        dispPart.removeChild(nodes.item(itemno));
        Element newEl = createNewChildElement(dispPart,DOBJETAG,true);
        dispPart.insertBefore(newEl,nnode);
    	doUpdateNewDispObject(newEl,v);
    	changeStatus = true;
	}
	
	private void doUpdateNewDispObject(Element newEl,DisplayedObject v) {
	    newEl.setAttribute("id",v.getId());
   		// Types 0, 1 and 2 map to loc global, all and reg (with regid). Any other type is written
   		// as local with r and c. aggregated="no" is written only for non-local objects, since the
   		// reader defaults to aggregated.
   		int smode = v.getType();
   		switch( smode ) {
   		case 0 : newEl.setAttribute("loc","global"); break;
   		case 1 : newEl.setAttribute("loc","all"); break;
   		case 2 : 
   			newEl.setAttribute("loc",REGICTAG);
   			newEl.setAttribute("regid",v.getRegionId());
   			break;
   		default 					: {
   			newEl.setAttribute("loc","local");
   			int[] loc = v.getLocal();
   			newEl.setAttribute("r",""+loc[0]);
   			newEl.setAttribute("c",""+loc[1]);
   			break;
   			}
   		}
   		if( !v.isAggregated() && smode != ObjectLoc.ISLOC ) {
   			newEl.setAttribute("aggregated","no");
   		}
   		newEl.setAttribute("col",v.getColor()); 
	}
	
	void saveFile( JFrame frame ) {
		// Nothing is written unless there are unsaved edits. An empty file name falls back to the
		// Save As dialog.
		if( changeStatus ) {
			if( fileName.equals("")) {
				saveFileAs( frame );
				return;
			}
			doSave();
		}
	}
	
	/**
	 * Reads the current file again and drops unsaved edits. Any error is swallowed, which can
	 * leave an empty model when the file is unreadable.
	 */
	void reload()
	{
		try {
			loadData(getFullFileName());
		}
		catch (Exception e) {  
		}
	}
	
	void saveFileAs( JFrame frame ) {
		int n = 0;
		String fileN, dirN = defaultDirName;
		// Loops while the user picks "Retry another file" (option 2) for an existing file.
		// Returning from the chooser without approval cancels with nothing saved.
		do {
			n = 0;
			JFileChooser fc = new JFileChooser(dirN);
			int returnVal = fc.showDialog( frame, "Save As" );
			if (returnVal != JFileChooser.APPROVE_OPTION) {
				return;
			}
			File nf = fc.getSelectedFile();
			fileN = nf.getName();
			dirN = nf.getParent();
			File f = new File(dirN+"/"+fileN);
			if( f.exists() ) {
				Object[] options = { "Yes", "Cancel", "Retry another file" };
				n = JOptionPane.showOptionDialog( frame,
						   "This file is already existing, overwrite it?",
						   "Saving to "+fileN,
						   JOptionPane.YES_NO_CANCEL_OPTION,
						   JOptionPane.QUESTION_MESSAGE,
						   null,
						   options,
						   options[2]);
			}
		}
		while( n == 2 );
		// Only n == 0 saves: either the chosen file did not exist, or the user chose "Yes". Cancel
		// (1) or closing the dialog (-1) keeps the old file name and directory.
		if( n == 0 ) {
			fileName = fileN;
			dirName = dirN;
			doSave();
		}
	}

	private void doSave()
	{
	  	  try {
	  		  // Objects and rules are sorted by id and the whitespace is rebuilt before writing,
	  		  // so the saved layout does not depend on the order of edits. changeStatus is cleared
	  		  // only after a successful write.
	  		  sortObjectList( objectPart, "id" );
	  		  sortObjectList( ruleTable, "id" );
	  		  arrangeNodeAll();
	  		  Transformer tr = TransformerFactory.newInstance().newTransformer();
	  		  try( FileOutputStream out = new FileOutputStream(getFullFileName()) ) {
	  			  tr.transform(new DOMSource(docHandle), new StreamResult(out));
	  		  }
	  		  changeStatus = false;
	  	  }
	  	  catch( TransformerException te ) {
	  		  System.out.println("Transformer eror#2 :"+te.getMessage());
	  		  Utils.prompt("The model could not be saved to "+getFullFileName());
	  	  }
	  	  catch (IOException te) {
	  		  System.out.println("FNF:" + te.getMessage());
	  		  Utils.prompt("The model could not be saved to "+getFullFileName());
	  	  }
	}
	
	String getGridName() {
		// The root's title, or "(no title)" when the attribute is empty or missing.
		return getString( rootPart, TITLEFLD, "(no title)" );
	}
	
	void setGridName( String s ) {
		// Setters compare with the getter, so setting the value the getter already returns
		// (including its default text) writes nothing and keeps changeStatus unchanged.
		if( !getGridName().equals(s) ) {
			rootPart.setAttribute(TITLEFLD,s);
			changeStatus = true;
		}
	}

	String getAuthorName() {
		return getString( authorPart, NAMEAFLD, "(unknown)" );
	}
	
	void setAuthorName( String s ) {
		if( !getAuthorName().equals(s) ) {
			authorPart.setAttribute(NAMEAFLD,s);
			changeStatus = true;
		}
	}
	
	String getAuthorInstitution() {
		return getString( authorPart, INSTIFLD, "(unknown)" );
	}
	
	void setAuthorInstitution( String s ) {
		if( !getAuthorInstitution().equals(s) ) {
			authorPart.setAttribute(INSTIFLD,s);
			changeStatus = true;
		}
	}
	
	String getDescription() {
		// Text of the <description> section; arrangeNodes leaves it untouched on save.
		return descPart.getTextContent();
	}
	
	void setDescription( String s ) {
		if( !getDescription().equals(s) ) {
			descPart.setTextContent(s);
			changeStatus = true;
		}
	}
	
	/**
	 * Read through getInteger, so NumRows may be a constant expression; it is 0 when missing or
	 * unreadable.
	 */
	private int getNumRows() {
		return getInteger( dimenPart, "NumRows", 0 );
	}
	
	/**
	 * Stores only a plain integer that is nonnegative and differs from the current value.
	 * Unparseable input is ignored without notice.
	 */
	void setNumRows( String s ) {
		try {
			int newValue  = Integer.parseInt(s);
			if( newValue != getNumRows() && newValue >= 0 ) {
				dimenPart.setAttribute("NumRows",""+newValue);
				changeStatus = true;
			}
		}
		catch(Exception e ) {
		}
	}
	
	private int getNumCols() {
		return getInteger( dimenPart, "NumCols", 0 );
	}
	
	void setNumCols( String s ) {
		try {
			int newValue  = Integer.parseInt(s);
			if( newValue != getNumCols() && newValue >= 0) {
				dimenPart.setAttribute("NumCols",""+newValue);
				changeStatus = true;
			}
		}
		catch(Exception e ) {
		}
	}
	
	/**
	 * Time slice from <limits>, 0.0 when missing or unreadable.
	 */
	double getTimeSlice() {
		return getDouble( limitPart, "timeslice", 0.0);
	}
	
	void setTimeSlice( String s ) {
		try {
			double newValue  = Double.parseDouble(s);
			if( newValue != getTimeSlice() && newValue >= 0.0 ) {
				limitPart.setAttribute("timeslice",""+newValue);
				changeStatus = true;
			}
		}
		catch(Exception e ) {
		}
	}
	
	int getMaxIter() {
		return getInteger( limitPart, "iterationmax", 10);
	}
	
	/**
	 * Accepts only values of at least 1; anything else, including unparseable input, is ignored.
	 */
	void setMaxIter( String s ) {
		try {
			int newValue  = Integer.parseInt(s);
			if( newValue != getMaxIter() && newValue >= 1 ) {
				limitPart.setAttribute("iterationmax",""+newValue);
				changeStatus = true;
			}
		}
		catch(Exception e ) {
		}
	}
	
	double getMaxTime() {
		return getDouble( limitPart, "timemax", 10.0);
	}
	
	/**
	 * Unlike the other setters, no lower bound is checked; any parseable double that differs is
	 * stored.
	 */
	void setMaxTime( String s ) {
		try {
			double newValue  = Double.parseDouble(s);
			if( newValue != getMaxTime() ) {
				Element limitPars = getNodeByTagName( simulPart, LIMITTAG );
				limitPars.setAttribute("timemax",""+newValue);
				changeStatus = true;
			}
		}
		catch(Exception e ) {
		}
	}
	
	/**
	 * Negative starts are read as 0.
	 */
	double getSimulTimeStart() {
		double s = getDouble( dispPart, "start", 0.0);
		if( s < 0 ) {
			s = 0;
		}
		return s;
	}
	
	void setSimulTimeStart( String s ) {
		try {
			double newValue  = Double.parseDouble(s);
			if( newValue != getSimulTimeStart() && newValue >= 0.0 ) {
				dispPart.setAttribute("start",""+newValue);
				changeStatus = true;
			}
		}
		catch(Exception e ) {
		}
	}
	
	int getSimulIterStart() {
		int s = getInteger( dispPart, "start", 0);
		if( s < 0 ) {
			s = 0;
		}
		return s;
	}
	
	void setSimulIterStart( String s ) {
		try {
			int newValue  = Integer.parseInt(s);
			if( newValue != getSimulIterStart() && newValue >= 0 ) {
				dispPart.setAttribute("start",""+newValue);
				changeStatus = true;
			}
		}
		catch(Exception e ) {
		}
	}

	double getSimulTimeStep() {
		double s = getDouble( dispPart, "step", 1.0);
		if( s < 0 ) {
			s = 0;
		}
		return s;
	}
	
	void setSimulTimeStep( String s ) {
		try {
			double newValue  = Double.parseDouble(s);
			if( newValue != getSimulTimeStep() && newValue >= 0.0 ) {
				dispPart.setAttribute("step",""+newValue);
				changeStatus = true;
			}
		}
		catch(Exception e ) {
		}
	}
	
	/**
	 * Iteration steps below 1 are read as 1, so a step of 0 never reaches SimulationPars.
	 */
	int getSimulIterStep() {
		int s = getInteger( dispPart, "step", 1);
		if( s < 1 ) {
			s = 1;
		}
		return s;
	}
	
	void setSimulIterStep( String s ) {
		try {
			int newValue  = Integer.parseInt(s);
			if( newValue != getSimulIterStep() && newValue >= 1 ) {
				dispPart.setAttribute("step",""+newValue);
				changeStatus = true;
			}
		}
		catch(Exception e ) {
		}
	}	
	
	boolean isProgressByTime() {
		// Any value other than the literal "false", such as "yes", counts as by-time.
		return !(getString( dispPart, "bytime", "false" ).equals("false"));
	}
	
	void setProgressByTime(boolean v) {
		if( v != isProgressByTime() ) {
			dispPart.setAttribute("bytime",""+v);
			changeStatus = true;
		}
	}
	
	int getFormatOutput() {
		// Anything other than "plain" reads as format 1.
		if(( getString( dispPart, "format", "plain" ).equals("plain")) ){
			return 0;
		}
		else {
			return 1;
		}
	}
	
	void setFormatOutput( int v ) {
		if( v != getFormatOutput() ) {
			if( v == 0 ) {
				dispPart.setAttribute("format","plain");
			}
			else if( v == 1 ) {
				dispPart.setAttribute("format","tabular");
			}
			changeStatus = true;
		}
	}
	
	boolean isProgressShown() {
		// Presence of <showprogress> means shown. setProgressShown(false) removes the element and
		// nulls the field.
		return progPart != null;
	}

	void setProgressShown( boolean v ) {
		if( v != isProgressShown() ) {
			if( v ) {
				progPart = docHandle.createElement("showprogress");
				simulPart.appendChild(progPart);
			}
			else {
				simulPart.removeChild(progPart);
				progPart = null;
			}
			changeStatus = true;
		}
	}
	
	boolean getOmegaStatus() {
		// Only "shown" counts as visible; the setter writes "notshown" for hidden.
		if(( getString( dispPart,"omega","hide").equals("shown")) ){
			return true;
		}
		else {
			return false;
		}
	}
	
	void setOmegaStatus( boolean v ) {
		if(  v != getOmegaStatus() ) {
			if( v ) {
				dispPart.setAttribute("omega","shown");
			}
			else {
				dispPart.setAttribute("omega","notshown");
			}
			changeStatus = true;
		}
	}
	
	boolean getShownObjects() {
		// Missing or "only" returns true; the setter writes "except" for false.
		if(( getString( dispPart, "shown", "only" ).equals("only")) ){
			return true;
		}
		else {
			return false;
		}
	}
	
	void setShownObjects( boolean v ) {
		if( v != getShownObjects() ) {
			if( v ) {
				dispPart.setAttribute("shown","only");
			}
			else {
				dispPart.setAttribute("shown","except");
			}
			changeStatus = true;
		}
	}
	
	void setAnimSpeed( int speed ) {
		animaPart.setAttribute( "speed", ""+speed );
		changeStatus = true;
	}
	
	int getAnimSpeed() {
		// Returns 50 when speed is missing or not an integer.
		String speed = animaPart.getAttribute( "speed" );
		try {
			return Integer.parseInt(speed);
		} catch(Exception e) {
			return 50;
		}
	}
	
	void setAnimObjects( ArrayList<String[]> p ) {
		// Removes the old objects from the last one back, because the NodeList is live. Each new
		// entry is {id, max, color, format}.
		NodeList nodes = animaPart.getElementsByTagName(VOBJETAG);
		int n = nodes.getLength();
		for( int i=n-1; i>=0; i-- ) {
			try {
				animaPart.removeChild(nodes.item(i));
			} catch(Exception e) { }
		}
		for( String[] v : p ) {
			Element newel = createNewChildElement( animaPart, VOBJETAG, true );
			newel.setAttribute("id",v[0]);
			newel.setAttribute("max",v[1]);
			newel.setAttribute("color",v[2]);
			newel.setAttribute("format",v[3]);
		}
		changeStatus = true;
	}
	
	void setSimulChartMax( String chartmax, boolean autoChartMax ) {
		// Auto mode, or a value that doesn't parse as a number, removes chartmax, which
		// getSimulChartMax then reports as "auto".
		if( autoChartMax ) {
			dispPart.removeAttribute("chartmax");
		}
		else {
			try {
				// only a numeric value is stored
				Double.parseDouble(chartmax);
				dispPart.setAttribute("chartmax",chartmax);
			} catch(Exception e) {
				dispPart.removeAttribute("chartmax");
			}
		}
		changeStatus = true;		
	}
	
	String getSimulChartMax() {
		String chartmax = "auto";
		if( dispPart.hasAttribute("chartmax") ) {
			chartmax = dispPart.getAttribute("chartmax");
		}
		return chartmax;
	}
	
	String[] getSimulChartCols() {
		// Missing colors default to "light gray" for the background and "gray" for the grid.
		String bg = dispPart.getAttribute("bgcol");
		String grd = dispPart.getAttribute("gridcol");
		if( bg.equals("") ) {
			bg = "light gray";
		}
		if( grd.equals("") ) {
			grd = "gray";
		}
		return new String[] { bg, grd }; 
	}
	
	void setSimulChartCols( String bg, String grd ) {
		String[] cols = getSimulChartCols();
		if( !bg.equals(cols[0]) || !grd.equals(cols[1]) ) {
			dispPart.setAttribute("bgcol",bg);
			dispPart.setAttribute("gridcol",grd);
			changeStatus = true;
		}
	}
	
	/**
	 * Reads the attribute through ConstantTable.interpretValue, so it may be an expression over
	 * constants, and truncates the result. Example: "2.7" gives 2. A null element or failed
	 * evaluation returns def.
	 */
	private int getInteger( Element el, String tag, int def ) {
		if( el == null ) return def;
		String str = el.getAttribute(tag);
		int val = def;
		if( str != "" ) {
			try {
				val = (int) ConstantTable.interpretValue(str);
			} catch( Exception e ) {
				return def;
			}
		}
		return val;
	}
	
	/**
	 * Same as getInteger, without truncation.
	 */
	private double getDouble( Element el, String tag, double def ) {
		if( el == null ) return def;
		String str = el.getAttribute(tag);
		double val = def;
		if( str != "" ) {
			try {
				val = ConstantTable.interpretValue(str);
			} catch( Exception e ) {
				return def;
			}
		}
		return val;
	}
	
	/**
	 * A non-empty attribute is first rewritten for the current combination, then passed through
	 * constant substitution. combi must not be null.
	 */
	private String getString( Element el, String tag, String def, CombinationGenerator combi ) throws Exception {
		if( el == null ) return def;
		String str = el.getAttribute(tag);
		if( str != "" ) {
			return ConstantTable.getThisSubstitute(combi.getCombination(str));
		}
		return def;
	}
	
	/**
	 * An empty attribute is treated like a missing one and returns def.
	 */
	private String getString( Element el, String tag, String def ) {
		if( el == null ) return def;
		String str = el.getAttribute(tag);
		if( !str.equals("")) {
			return str;
		}
		return def;
	}
	
	/**
	 * Variable names come from the rule id: "R[i][j]" gives i and j, and without '[' the form
	 * "R:i;" is used. When the number of <var> children doesn't match, each variable is read from
	 * the attribute named after it and turned into a <var vid vrange> child. VarRangeTable must
	 * already be loaded.
	 */
	private ArrayList<Variable> getVariables( Element el ) throws Exception {
		String id = el.getAttribute("id");
		int t = id.indexOf("[");
		String[] varId;
		if( t > 0 )
			varId = getVariants(id);
		else {
			varId = getVariants(id,':',';');
			// old form "R:x;": the id is rewritten as "R[x]", so that each instance gets its own id
			for( String v : varId )
				id = id.replace(":"+v+";", "["+v+"]");
			el.setAttribute("id",id);
		}
		int nvar = varId.length;
		ArrayList<Variable> variables = new ArrayList<>();
		NodeList vl;
		if( nvar > 0 ) {
			vl = el.getElementsByTagName("var");
			int lenv = vl.getLength();
			if( vl == null || lenv != nvar ) {
				// old format: variables kept as rule attributes are moved into <var> children
				Node cn = el.getFirstChild();
				String newvar;
				for( int j=0; j<nvar; j++ ) {
					newvar = el.getAttribute( varId[j] );
					if( newvar.equals("") )
						throw(new TagReadingException(UNDEFINEDVARS,"<rule id=\""+id+"\" "+varId[j]+"=\"??\">"));

					VarRange vrange = VarRangeTable.getVariation(newvar);
					variables.add(new Variable(varId[j],vrange));
					Element child = docHandle.createElement("var");
					// cn is the rule's original first child, so the new <var> elements come before
					// the other content, in variable order.
					el.insertBefore(child,cn);
					child.setAttribute("vid",varId[j]);
					child.setAttribute("vrange",newvar);
					el.removeAttribute(varId[j]);
					if( vrange == null ) {
						throw(new TagReadingException(INEXISTEDVARS,"<rule id=\""+id+"\" "+varId[j]+"=\""+newvar+"\">"));
					}
				}
			}
			else {
				// New form: each variable's range is found by matching vid. A variable with no
				// <var> is only reported and then left out of the list.
				for( int j=0; j<nvar; j++ ) {
					boolean found = false;
					for( int i=0; i< lenv; i++ ){
						Element v = (Element) vl.item(i);
						String vid = v.getAttribute("vid");
						String vr = v.getAttribute("vrange");
						if( vid.equals(varId[j])) {
							VarRange vrange = VarRangeTable.getVariation(vr);
							variables.add(new Variable(varId[j],vrange));
							found = true; break;
						}
					}
					if( !found ) {
						System.out.println("unknown "+varId[j]);
					}
				}
			}
		}
		return variables;
	}
	
	private String[] getVariants(String id) throws Exception {
		return getVariants(id,'[',']');
	}
	
	/**
	 * Collects the text between each lb and the following rb. Example: "R[i][j]" finds '[' at 1
	 * and ']' at 3 giving "i", then '[' at 4 giving "j". t1 > 0 ignores a delimiter at position 0.
	 * A missing closing delimiter throws VARPARANTHESIS.
	 */
	private String[] getVariants(String id, char lb, char rb) throws Exception {
		String varstr[] = new String[10];
		
		int t1 = id.indexOf(lb);
		int t2 = 0;
		int nvar = 0;
		while( t1 > 0 ) {
			t2 = id.indexOf(rb,t1);
			if( t2 > 0 ) {
				varstr[nvar] = id.substring(t1+1,t2);
			}
			else {
				throw(new TagReadingException(VARPARANTHESIS,"<rule id=\""+id+"\">"));
			}
			t1 = id.indexOf(lb,t2);
			if( ++nvar>=10 && t1 > 0 ) {
				throw(new TagReadingException(MAX10VARIATIONS,"<rule id=\""+id+"\">"));
			}
		}
		// Copies into an array sized to the names found, so an id without delimiters gives an
		// empty array and the rule has no variables.
		String varstrtmp[] = new String[nvar];
		for( int i=0; i<nvar; i++ ) {
			varstrtmp[i] = varstr[i];
		}
		return varstrtmp;
	}

	/**
	 * Returns the first descendant with this tag, or null when there is none.
	 */
	private Element getNodeByTagName( Element el, String tag ) throws TagReadingException {
		if( el == null ) System.out.println("null tag");
		NodeList node = el.getElementsByTagName(tag);
		if( node.getLength() == 0 ) return null;		
		return (Element) node.item(0);
	}

	/**
	 * Maps a TagReadingException code to its user message; unknown codes get a generic text.
	 */
	static String errorMessages( int errNo )
	{
		switch( errNo ) {
		case MAX10VARIATIONS : return "Maximum 10 levels of variations.";
		case VARPARANTHESIS  : return "Improper pairing for variant parantheses.";
		case EMPTYIDSTRING	 : return "An empty id field string encountered."; 
		case EMPTYOBJECTTBL  : return "There is no object in this definition.";
		case XMLFORMATERROR  : return "File doesn't contain <gridsystem> tag as a root of the structure.";
		case DIMENSIONERROR  : return "File doesn't contain <dimension> tag.";
		case RULEPARTERROR   : return "File doesn't contain <transitionrules> tag.";
		case CONFIGPARTERROR : return "File doesn't contain <configuration> tag.";
		case SIMULPARTERROR  : return "File doesn't contain <simulation> tag.";
		case EMPTYREGIONID  : return  "Must specify a <region> with an id field";
		case EMPTYREGIONRECT : return "Must specify a <region> with one (or more) <rect> tag(s).";
		case RECTDEFERR1     : return "Need specifying <rect> with nonnegative r1 field.";
		case RECTDEFERR2     : return "Need specifying <rect> with nonnegative c1 field.";
		case RECTDEFERR3     : return "Need specifying <rect> with nonnegative r2 field and r1 <= r2";
		case RECTDEFERR4     : return "Need specifying <rect> with nonnegative c2 field and c1 <= c2";
		case EMPTYVARIATIONID : return "Must specify a <variation> with an id field.";
		case EMPTYVARIANT	 : return "Must specify a <variation> with one (or more) <val> tag(s).";
		case EMPTYVARIANTVAL : return "Must specify a <val> with an id field.";
		case UNDEFINEDVARS   : return "Must specify its variation field.";
		case INEXISTEDVARS   : return "This alias is unknown, it should be declared in <alisases>.";
		case OBJECTNOTFOUND	 : return "This object to be visible is not found.";
		case ERRORLOCALMEMROW: return "Improper row value in local membrane configuration.";
		case ERRORLOCALMEMCOL: return "Improper col value in local membrane configuration.";
		case TAGNOTFOUND	 : return "Expecting an inexistence tag.";
		case EMPTYCONSTANTID : return "Must specify a <constant> with an 'id' field.";
		case EMPTYCONSTANTVAL: return "Must specify a <constant> with an 'value' field.";
		case NODIMENSIONERROR: return "Must specify a num of rows (cols) using r (or c) field.";
		case MEMBRANENOTFOUND: return "Must specify its row/col.";
		case NOASSOCIATION	 : return "Should be associated to any membrane with an <associations> tag.";
		case NEGTIMEVALUE	 : return "Should be a nonnegative value of time after \"when=\" field.";
		case UNKNOWNRULEID	 : return "Unknown rule id after \"ruleid=\" field.";
		case NOTANEVENTRULE  : return "should contains exactly one reactant having similar name with its rule id.";
		case NOTASSOCTOGLOBAL:  return "the event rule should be associated to global.";
		case REGIONNOTFOUND: return "region not found";
		default			     : return "Undefined error message.";
		}
	}	
}
