/*
 * Loads a raw resource into a DOM Document with the standard DocumentBuilder and logs its elements
 * as trace output. initialize() stores the parsed result in the static document, and the
 * constructor calls it too, so every instance and every static call share the most recently loaded
 * document. dump() then walks it from the root element.
 */
package net.melbeza.android;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XMLPullParserEX {

	protected static Document document;


	public XMLPullParserEX(final int resource_id){
		Logger.trace(String.format("[%s::%s] begin.", "XMLPullParserEX", "XMLPullParserEX"));
		initialize(resource_id);
		Logger.trace(String.format("[%s::%s] end.", "XMLPullParserEX", "XMLPullParserEX"));
	}

	public static boolean initialize(final int resource_id){
		Logger.trace(String.format("[%s::%s] begin.", "XMLPullParserEX", "initialize"));
		
		DocumentBuilderFactory factory=DocumentBuilderFactory.newInstance();
		try{
			DocumentBuilder builder=factory.newDocumentBuilder();
			document=builder.parse(Resource.openRawResource(resource_id));
		}catch(Exception e){
			Logger.error(String.format("[%s::%s] failed to initialize parser.", "XMLPullParserEX", "initialize"));
			e.printStackTrace();
		}

		Logger.trace(String.format("[%s::%s] begin.", "XMLPullParserEX", "initialize"));
		// Returns true even when parsing failed; document then keeps its previous value, which is
		// null before any successful load, and dump() reports the missing document.
		return true;
	}

	protected static void dump(final NodeList nodes){
		Logger.trace(String.format("[%s::%s] begin.", "XMLPullParserEX", "dump"));
		
		for(int i=0; i<nodes.getLength(); i++){
			Node node=nodes.item(i);
			// Only nodes with two or more children are descended into; a node with one child is
			// logged with that child's value. E.g. <a>x</a> logs 'a'[1] => 'x', but
			// <a><b>y</b></a> logs 'a' with the value of element b, which DOM gives as null.
			if(node.getChildNodes().getLength()>1){
				dump(node.getChildNodes());
			}else if(node.getNodeType()==Node.TEXT_NODE){
				// text nodes are skipped
			}else{
				Node next=node.getFirstChild();
				String text="";
				if(next!=null){
					text=next.getNodeValue();
				}
				Logger.trace(String.format("[%s::%s] '%s'[%d] => '%s'", "XMLPullParserEX", "dump", node.getNodeName(), node.getNodeType(), text));
			}
		}
		
		
		Logger.trace(String.format("[%s::%s] end.", "XMLPullParserEX", "dump"));
	}
	
	public static boolean dump(){
		Logger.trace(String.format("[%s::%s] begin.", "XMLPullParserEX", "parse"));

		if(document==null){
			Logger.error(String.format("[%s::%s] parser is not initialized.", "XMLPullParserEX", "parse"));
			Logger.trace(String.format("[%s::%s] end.", "XMLPullParserEX", "parse"));
			return false;
		}
		
		try{
			Element root=document.getDocumentElement();
			Logger.trace(String.format("[%s::%s] root element is '%s'.", "XMLPullParserEX", "parse", root.getTagName()));
			dump(root.getChildNodes());
		}catch(Exception e){
			e.printStackTrace();
		}
		
		Logger.trace(String.format("[%s::%s] end.", "XMLPullParserEX", "parse"));
		return true;
	}
	
}
