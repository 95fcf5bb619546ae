package net.melbeza.android;

/**
 <pre>
 renderer
 </pre>
 <ul>
 <li>
 replaces placeholders like "$key$" with the values of params
 </li>
 <li>
 the placeholder notation can be changed by setPlaceHolder
 </li>
 </ul><br />
 <b>## Example</b>
 <pre>
 renderer<wbr> = {
   app_name: "melbeZa",
   message: "hello."
 }<br />
<br />
 GIVEN<wbr> =<wbr> "
 <b>app_name = $app_name$</b>
 <b>message = $message$</b>"<br />
<br />
 AFTER <wbr>=<wbr> Renderer.execute(GIVEN, renderer);<br />
 Logger.trace(AFTER);
 </pre>
*/
public class Renderer extends RendererParamSupport{
	/**
	 * Regex format; the key fills %s, so key "app_name" matches "$app_name$".
	 */
	protected static String placeHolder = "\\$%s\\$";
	
	/**
	 * Each delimiter is escaped with one backslash, e.g. "{" and "}" make key "name" match
	 * "{name}".
	 */
	public static boolean setPlaceHolder(String prefix, String postfix){
		placeHolder = StringUtil.format("\\%s%%s\\%s", prefix, postfix);
		return true;
	}
	
	public static String execute(String note){
		return execute(note, params);
	}
	public static String execute(byte[] note, HashMapEX params){
		if(note == null){
			Logger.trace(Renderer.class, "execute", "text is empty.");
			return null;
		}
		// Bytes are decoded with the platform default charset.
		return execute(new String(note), params);
	}
	public static String execute(String note, HashMapEX params){
		// Empty text gives null; empty params return the text unchanged.
		if(StringUtil.empty(note)){
			Logger.trace(Renderer.class, "execute", "text is empty.");
			return null;
		}
		if(HashMapEX.empty(params)){
			Logger.trace(Renderer.class, "execute", "params is empty.");
			return note;
		}
		String[] keys = params.getKeys();
		// Keys are applied in getKeys order, so a value holding another placeholder may be
		// replaced by a later key.
		for(String key : keys){
			note = replace(note, key, params.getString(key, ""));
		}
		return note;
	}
	
	private static String replace(String note, String key, String value){
		return StringUtil.preg_replace(StringUtil.format(placeHolder, key), value, note);
	}
}
