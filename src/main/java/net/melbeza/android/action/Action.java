/*
 * Dispatches calls from a WebView to action classes and sends their results back as JavaScript. A
 * URL such as app:toast(url-encoded JSON) is split into an action name and a JSON map, and the
 * name is resolved to a class in the app's package or in this library. The new instance receives
 * the view, name and data; callback() then notifies the page, and the subclass's execute() runs.
 * Subclasses that finish later report through trigger(), which calls window.app.trigger with the
 * same name and data.
 */
package net.melbeza.android.action;

import java.util.ArrayList;

import net.melbeza.android.ClassUtil;
import net.melbeza.android.Container;
import net.melbeza.android.HashMapEX;
import net.melbeza.android.JSON;
import net.melbeza.android.Logger;
import net.melbeza.android.PackageManagerUtil;
import net.melbeza.android.StringUtil;
import net.melbeza.android.view.WebViewBase;

public abstract class Action {
	protected WebViewBase webview=null;
	protected String name=null;
	protected HashMapEX data=null;
	
	
	protected static final String scheme="window.app";
	
	
	protected static ArrayList<String> parse(String url){
		ArrayList<String> ma=new ArrayList<String>();
		// Group 1 is the text between the first colon and the opening parenthesis; group 2 is
		// everything inside the outer parentheses. E.g. app:toast(%7B%22text%22%3A%22hi%22%7D)
		// gives toast and, after urldecode, {"text":"hi"}. Arguments that are not JSON become {},
		// so app:copy(abc) reaches Copy without a text field.
		StringUtil.preg_match("^.*?:(.*?)\\((.*)\\)$", url, ma);
		if(ma.size()==0){
			Logger.error(Action.class, "parse", "failed to parse '%s'.", url);
			return null;
		}
		ma.set(2, StringUtil.urldecode(ma.get(2)));
		if(!JSON.isJSON(ma.get(2))){
			ma.set(2, "{}");
		}
		
		return ma;
	}
	
	public static boolean execute(WebViewBase view, String url){
		Logger.trace(Action.class, "execute", "url is '%s'.", url);
		ArrayList<String> ma=parse(url);
		if(ma==null){
			Logger.error(Action.class, "execute", "failed to parse.");
			return false;
		}
		
		return execute(view, ma.get(1), new HashMapEX(ma.get(2)));
	}
	
	public static boolean execute(WebViewBase view, String name, HashMapEX data){
		Logger.trace(Action.class, "execute", "begin.");
		if(data==null){
			data=new HashMapEX();
		}
		Logger.trace(Action.class, "execute", "action '%s', json '%s' is received from '%s'.", name, data.getJSON(), view);
		
		Class<?> cls=Action.getActionClass(name);
		if(cls==null){
			Logger.error(Action.class, "execute", "action '%s' is not found.", name);
			return false;
		}

		Object ao=Container.create(cls);
		if(!(ao instanceof Action)){
			Logger.error(Action.class, "execute", "'%s' is not action.", cls);
			return false;
		}
		Action action=(Action)ao;
		action.webview=view;
		action.name=name;
		action.data=data;
		// The page callback fires with the incoming data before execute() runs. A false result
		// from execute() is only logged, so this method returns true once an action has been
		// created.
		action.callback();
		if(!action.execute()){
			Logger.warn(Action.class, "execute", "failed to execute '%s'.", name);
		}
		Logger.trace(Action.class, "execute", "end.");
		return true;
	}

	abstract public boolean execute();
	
	
	protected static Class<?> getActionClass(String name){
		// The app's own action package is tried before this library's, so an app class with the
		// same capitalized name wins; e.g. toast tries <package>.action.Toast, then
		// net.melbeza.android.action.Toast.
		String app_cls=String.format("%s.action.%s", PackageManagerUtil.getPackageName(), StringUtil.ucfirst(name));
		if(ClassUtil.hasClass(app_cls)){
			return ClassUtil.getClass(app_cls);
		}
		
		String lib_cls=String.format("net.melbeza.android.action.%s", StringUtil.ucfirst(name));
		if(ClassUtil.hasClass(lib_cls)){
			return ClassUtil.getClass(lib_cls);
		}

		Logger.error(Action.class, "execute", "failed to get class '%s'.", name);
		return null;
	}
	
	protected static void javascript(WebViewBase view, String obj, String name, HashMapEX data){
		if(data==null)data=new HashMapEX();
		// Produces e.g. window.app.callback('copy', {"text":"hi"}); the name is escaped so it
		// stays inside the single quotes, while the JSON is inserted as an expression.
		javascript(view, String.format("%s('%s', %s)", obj, escapeJavascript(name), data.getJSON()));
	}
	
	private static String escapeJavascript(String value){
		// A null name becomes the text null through String.valueOf.
		String s=String.valueOf(value);
		StringBuilder sb=new StringBuilder(s.length());
		for(int i=0; i<s.length(); i++){
			char c=s.charAt(i);
			if(Character.isLetterOrDigit(c) || c=='_' || c=='.' || c=='-' || c==' '){
				sb.append(c);
			}else{
				sb.append(String.format("\\u%04x", (int)c));
			}
		}
		return sb.toString();
	}
	
	protected static void javascript(WebViewBase view, String js){
		view.loadUrl(String.format("javascript:%s", js));
	}
	
	protected static void callback(WebViewBase view, String name, HashMapEX data){
		javascript(view, String.format("%s.callback", scheme), name, data);
	}
	
	protected static void trigger(WebViewBase view, String name, HashMapEX data){
		javascript(view, String.format("%s.trigger", scheme), name, data);
	}
	
	protected void callback(){
		Action.callback(webview, name, data);
	}
	
	protected void trigger(){
		Action.trigger(webview, name, data);
	}
	
	protected void trigger(HashMapEX data){
		// The given values go into this.data through set before the trigger, so the page receives
		// them under the action's original name.
		this.data.set(data);
		this.trigger();
	}
	
	
	public static boolean isAction(String url){
		return StringUtil.preg_match("^app", url);
	}
	
	public static boolean isJavascript(String url){
		return StringUtil.preg_match("^javascript", url);
	}
}
