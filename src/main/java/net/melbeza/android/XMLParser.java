/*
 * Walks an XML document one pull-parser event at a time, turning each event into a HashMapEX keyed
 * by TEXT, DEPTH, NAME, TYPE and XPATH, plus the attributes of start tags. One public initialize
 * overload must run first: it creates the parser and hands off to the private initialize, which
 * resets the event-name table, the path stack and the last type. parse() then advances one event
 * and keeps the stack in step. hasNext() and get() rely on the type that parse() leaves behind.
 * All state is static, so only one document can be walked at a time.
 */
package net.melbeza.android;

import android.util.Xml;

import java.io.InputStream;
import java.io.StringReader;
import java.util.Hashtable;
import java.util.Stack;

import org.xmlpull.v1.XmlPullParser;

/**
 * XML解析ライブラリ
 * 
 */
public class XMLParser {
	protected static XmlPullParser parser;
	
	/**
	 * Last event type seen by parse(); -1 until the first call, and compared with END_DOCUMENT by
	 * hasNext().
	 */
	static protected int type=-1;
	/**
	 * Maps event codes to the strings stored under TYPE; next() yields only START_TAG, END_TAG,
	 * TEXT and END_DOCUMENT, so the COMMENT entry is never looked up.
	 */
	static protected Hashtable<Integer, String> tag;
	/**
	 * Element names from the root down to the current element, joined to form XPATH.
	 */
	static protected Stack<String> stack;
	
	public static final String START_DOCUMENT	="START_DOCUMENT";
	public static final String END_DOCUMENT		="END_DOCUMENT";
	public static final String START_TAG		="START_TAG";
	public static final String END_TAG			="END_TAG";
	public static final String TEXT				="TEXT";
	public static final String COMMENT			="COMMENT";
	
	public static final String TYPE="TYPE";
	public static final String DEPTH="DEPTH";
	public static final String NAME="NAME";
	public static final String XPATH="XPATH";
	
	
	public static boolean initialize(final InputStream is){
		parser=Xml.newPullParser();
		tag=new Hashtable<Integer, String>();
		stack=new Stack<String>();
		type=-1;
		
		try{
			// A null encoding lets the parser detect the encoding from the stream itself.
			parser.setInput(is, null);
		}catch(Exception e){
			Logger.error(String.format("[%s::%s] failed to set input xml.", "XMLParser", "initialize"));
			e.printStackTrace();
			Logger.trace(String.format("[%s::%s] end.", "XMLParser", "initialize"));
			return false;
		}
		return initialize();
	}
	
	public static boolean initialize(final String xml){
		parser=Xml.newPullParser();
		
		try{
			parser.setInput(new StringReader(xml));
		}catch(Exception e){
			Logger.error(String.format("[%s::%s] failed to set input xml.", "XMLParser", "initialize"));
			e.printStackTrace();
			Logger.trace(String.format("[%s::%s] end.", "XMLParser", "initialize"));
			return false;
		}
		return initialize();
	}
	
	private static boolean initialize(){
		Logger.trace(String.format("[%s::%s] begin.", "XMLParser", "initialize"));
		
		tag=new Hashtable<Integer, String>();
		stack=new Stack<String>();
		type=-1;
		
		tag.put(XmlPullParser.START_DOCUMENT,	START_DOCUMENT);
		tag.put(XmlPullParser.END_DOCUMENT,		END_DOCUMENT);
		tag.put(XmlPullParser.START_TAG,		START_TAG);
		tag.put(XmlPullParser.END_TAG,			END_TAG);
		tag.put(XmlPullParser.TEXT,				TEXT);
		tag.put(XmlPullParser.COMMENT,			COMMENT);
		
		stack.clear();
		Logger.trace(String.format("[%s::%s] end.", "XMLParser", "initialize"));
		return true;
	}
	
	public static HashMapEX parse(){
		HashMapEX m=new HashMapEX();
		
		// If next() throws, type stays START_DOCUMENT, so hasNext() keeps returning true.
		type=XmlPullParser.START_DOCUMENT;
		try{
			type=parser.next();
		}catch(Exception e){
			Logger.error(String.format("[%s::%s] failed to parse next.", "XMLParser", "parse"));
			Logger.trace(String.format("[%s::%s] end.", "XMLParser", "parse"));
			return null;
		}
		m.set(TEXT, parser.getText());
		m.set(DEPTH, parser.getDepth());
		m.set(NAME, parser.getName());
		m.set(TYPE, tag.get(type));
		
		// Depth changes by at most one per event, so one push or pop keeps the stack equal to the
		// element path. For <a><b>x</b><c/></a>: START a gives /a, START b and TEXT x give /a/b,
		// END b keeps /a/b, START c replaces b and gives /a/c, END a pops to /a.
		if(type==XmlPullParser.START_TAG && stack.size()==parser.getDepth()){
			stack.pop();
		}
		if(stack.size()<parser.getDepth()){
			// Depth grows only on START_TAG, where getName() gives the element name, so every
			// pushed name is an element name.
			stack.add(parser.getName());
		}else if(stack.size()>parser.getDepth()){
			stack.pop();
		}
		m.put(XPATH, String.format("/%s", ArrayUtil.join("/", stack.toArray(new String[0]))));
		
		if(type==XmlPullParser.START_TAG){
			for(int i=0; i<parser.getAttributeCount(); i++){
				m.put(parser.getAttributeName(i), parser.getAttributeValue(i));
			}
		}else if(type==XmlPullParser.END_DOCUMENT){
			// END_DOCUMENT yields null, which ends the while loop in get().
			m=null;
		}
		
		return m;
	}
	
	public static boolean hasNext(){
		return type!=XmlPullParser.END_DOCUMENT;
	}
	
	
	public static HashMapEX get(String xpath){
		return get(xpath, TEXT);
	}
	
	/**
	 * Consumes events until one matches both XPATH and TYPE, so a later call resumes after the
	 * match; e.g. get("/a/b") on <a><b>x</b></a> returns the TEXT event holding x. Returns null at
	 * the end of the document or when parse() fails.
	 */
	public static HashMapEX get(String xpath, String type){
		Logger.trace(String.format("[%s::%s] begin.", "XMLParser", "get"));
		HashMapEX xml;
		while(null!=(xml=parse())){
			if(xml.get(XPATH).equals(xpath) && xml.get(TYPE).equals(type)){
				return xml;
			}
		}
		Logger.trace(String.format("[%s::%s] end.", "XMLParser", "get"));
		return null;
	}
	
}
