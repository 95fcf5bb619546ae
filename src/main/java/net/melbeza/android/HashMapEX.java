/*
 * Builds a property map from rectangles, arrays, attributes, intents, bundles, JSON, XML,
 * locations and Wi-Fi P2P objects. Each constructor passes values to the typed set overloads, and
 * a null source leaves the map empty. XML is read recursively from a pull parser: attributes
 * become keys, text is stored under ".", and child elements become nested maps. Repeated tag names
 * are renumbered by xmlKey. The export methods turn every value into a string for a Hashtable,
 * ContentValues or Bundle.
 */
package net.melbeza.android;

import android.content.ContentValues;
import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.graphics.Rect;
import android.location.Location;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pInfo;
import android.os.Bundle;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;

import net.melbeza.android.graphics.RectD;
import net.melbeza.android.map.LocationUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

public class HashMapEX extends HashMapEXColorSupport {


	public HashMapEX() {
		// do nothing.
	}

	/**
	 * Stores the four edges under "left", "top", "right" and "bottom".
	 */
	public HashMapEX(RectD rectD) {
		if (rectD == null) {
			return;
		}
		set("left", rectD.left);
		set("top", rectD.top);
		set("right", rectD.right);
		set("bottom", rectD.bottom);
	}

	public HashMapEX(Rect rect) {
		if (rect == null) {
			return;
		}
		set("left", rect.left);
		set("top", rect.top);
		set("right", rect.right);
		set("bottom", rect.bottom);
	}

	/**
	 * Each element is keyed by size() at the moment it is added, so the keys run 0, 1, 2 in list
	 * order; an element of any other type is logged and gets no key.
	 */
	public HashMapEX(ArrayList<?> array) {
		if (array == null) {
			return;
		}
		for (Object obj : array) {
			if (obj instanceof String) {
				this.set(this.size(), (String)obj);
			}
			else if (obj instanceof HashMapEX) {
				this.set(this.size(), (HashMapEX)obj);
			}
			else {
				Logger.error(this, "HashMapEX", "unimplemeted class '%s'.", obj.getClass());
			}
		}
	}

	/**
	 * Element i is stored under key i.
	 */
	public HashMapEX(float[] array) {
		if (array == null) {
			return;
		}
		for (int i = 0; i < array.length; i++) {
			this.set(i, array[i]);
		}
	}

	public HashMapEX(String[] array) {
		this.set(array);
	}

	/**
	 * Each attribute name becomes a key with its raw string value.
	 */
	public HashMapEX(AttributeSet attrs) {
		if (attrs == null) {
			return;
		}
		for (int i = 0; i < attrs.getAttributeCount(); i++) {
			this.set(attrs.getAttributeName(i), attrs.getAttributeValue(i));
		}
	}

	public HashMapEX(HashMapEX map) {
		if (empty(map)) {
			return;
		}
		// Copies raw values with put and their type tags, so stored types are kept as they are.
		for (String key : map.getKeys()) {
			this.put(key, map.get(key));
		}
		classes.putAll(map.classes);
	}

	public HashMapEX(Map<String, String> map) {
		if (map == null) {
			return;
		}
		for (String key : map.keySet()) {
			this.set(key, map.get(key));
		}
	}

	public HashMapEX(Intent intent) {
		this.set(intent);
	}

	public HashMapEX(Bundle bundle) {
		this.set(bundle);
	}

	public HashMapEX(JSONArray json) {
		this.set(new JSONArrayEX(json));
	}

	public HashMapEX(JSONArrayEX json) {
		this.set(json);
	}

	public HashMapEX(JSONObject json) {
		this.set(new JSONObjectEX(json));
	}

	public HashMapEX(JSONObjectEX json) {
		this.set(json);
	}

	/**
	 * Decodes the bytes with the platform default charset and hands the text to the String
	 * constructor below.
	 */
	public HashMapEX(byte[] buf) {
		this(new String(buf, 0, buf.length));
	}

	public HashMapEX(String key, int val) {
		this.set(key, val);
	}

	public HashMapEX(String key, String val) {
		this.set(key, val);
	}

	public HashMapEX(String key, boolean val) {
		this.set(key, val);
	}

	public HashMapEX(String query) {
		this.set(query);
	}

	/**
	 * hashmap2 is written after the copy of hashmap1, so its entries are set last; when hashmap1
	 * is empty the result is just a copy of hashmap2.
	 */
	public static HashMapEX merge(HashMapEX hashmap1, HashMapEX hashmap2) {
		if (empty(hashmap1)) {
			return new HashMapEX(hashmap2);
		}
		HashMapEX merged = new HashMapEX(hashmap1);
		merged.set(hashmap2);
		return merged;
	}

	/**
	 * Every value is flattened to its getString form, whatever type was stored.
	 */
	public Hashtable<String, String> getHashtable() {
		Hashtable<String, String> table =  new Hashtable<String, String>();
		for (String key : getKeys()) {
			table.put(key, this.getString(key));
		}
		return table;
	}

	public ContentValues getContentValue() {
		ContentValues contentValues = new ContentValues();
		for (String key : this.getKeys()) {
			contentValues.put(key, this.getString(key));
		}
		return contentValues;
	}

	public Bundle getBundle() {
		Bundle bundle = new Bundle();
		for (String key : getKeys()) {
			bundle.putString(key, this.getString(key));
		}
		return bundle;
	}

	/**
	 * Picks a unique key for a repeated tag and updates props along the way. For a first <item> it
	 * returns "item". For a second, it copies the first value to "item#0", finds "item#1" free,
	 * sets "item.count" to 2 and returns "item#1". A third finds #0 and #1 taken and returns
	 * "item#2" with a count of 3. The plain "item" key is kept.
	 */
	private String xmlKey(HashMapEX props, XmlResourceParser parser) {
		if (!props.containsKey(parser.getName()))
			return parser.getName();

		if (!props.containsKey(String.format("%s#0", parser.getName())))
			props.set(String.format("%s#0", parser.getName()), props.getHashMapEX(parser.getName()));

		int i = 1;
		while (props.containsKey(String.format("%s#%d", parser.getName(), i))) {
			i++;
		}
		props.set(String.format("%s.count", parser.getName()), i + 1);
		return StringUtil.format("%s#%d", parser.getName(), i);
	}

	/**
	 * The parser must sit on a START_TAG. The method reads up to the END_TAG of the same name and
	 * recurses for each child, and each recursive call consumes its child's end tag so the loop
	 * resumes after it. Any exception makes it return null.
	 */
	private HashMapEX xml(XmlResourceParser parser) {
		HashMapEX props = new HashMapEX();
		try {
			int eventType = parser.getEventType();
			if (eventType != XmlPullParser.START_TAG) {
				Logger.error(this, "xml", "eventType is not START_TAG.");
				return props;
			}
			for (int i = 0; i < parser.getAttributeCount(); i++) {
				Logger.trace(this, "xml", "key '%s', val '%s' is set.", parser.getAttributeName(i), parser.getAttributeValue(i));
				props.set(parser.getAttributeName(i), parser.getAttributeValue(i));
			}
			String startTag = parser.getName();
			eventType = parser.next();
			while (true) {
				if (eventType == XmlPullParser.END_TAG && startTag.equals(parser.getName())) {
					return props;
				}
				if (eventType == XmlPullParser.TEXT) {
					// Each TEXT event overwrites ".", so when text is split around child tags only
					// the last piece is kept.
					props.set(".", parser.getText());
				}
				else if (eventType == XmlPullParser.START_TAG) {
					props.set(xmlKey(props, parser), xml(parser));
				}
				eventType = parser.next();
			}
		}
		catch (Exception e) {
			Logger.error(this, "xml", "eventType is not START_TAG.");
			return null;
		}
	}

	/**
	 * Walks the whole document and hands each top-level START_TAG to xml(). On an exception the
	 * stack trace is printed and the entries already set are kept.
	 */
	public HashMapEX(XmlResourceParser parser) {
		if (parser == null) {
			return;
		}
		try {
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				if (eventType == XmlPullParser.START_DOCUMENT) {
					// do nothing.
				}
				else if (eventType == XmlPullParser.END_DOCUMENT) {
					break;
				}
				else if (eventType == XmlPullParser.START_TAG) {
					this.set(xmlKey(this, parser), xml(parser));
				}
				eventType = parser.next();
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	public HashMapEX(Location location) {
		this.set(LocationUtil.serialize(location));
	}

	/**
	 * Routes a boxed value to its typed setter by its runtime type; a String[] becomes a nested
	 * map keyed by index. null and any other type are traced and return false, and nothing is
	 * stored for them.
	 */
	public boolean set(String key, Object val) {
		if (val instanceof String) {
			this.set(key, (String)val);
			return true;
		}
		else if (val instanceof Boolean) {
			this.set(key, ((Boolean)val).booleanValue());
			return true;
		}
		else if (val instanceof Integer) {
			this.set(key, ((Integer)val).intValue());
			return true;
		}
		else if (val instanceof Long) {
			this.set(key, ((Long)val).longValue());
			return true;
		}
		else if (val instanceof Float) {
			this.set(key, ((Float)val).floatValue());
			return true;
		}
		else if (val instanceof Double) {
			this.set(key, ((Double)val).doubleValue());
			return true;
		}
		else if (val instanceof String[]) {
			this.set(key, new HashMapEX((String[])val));
			return true;
		}
		Logger.trace(this, "set", "failed to set key '%s' val '%s'.", key, val);
		return false;
	}

	public HashMapEX(WifiP2pDevice device) {
		if (device == null) {
			return;
		}
		this.set("deviceName", device.deviceName);
		this.set("deviceAddress", device.deviceAddress);
		this.set("status", device.status);
		// isGroupOwner is read through its method; the other values come straight from the
		// device's fields.
		this.set("isGroupOwner", device.isGroupOwner());
		this.set("primaryDeviceType", device.primaryDeviceType);
		this.set("secondaryDeviceType", device.secondaryDeviceType);
	}

	public HashMapEX(WifiP2pInfo info) {
		if (info == null) {
			return;
		}
		this.set("groupFormed", info.groupFormed);
		this.set("isGroupOwner", info.isGroupOwner);
		// With no group owner address, only the two flags are stored.
		if (info.groupOwnerAddress == null) {
			return;
		}
		this.set("groupOwnerAddress-getAddress", info.groupOwnerAddress.getAddress());
		this.set("groupOwnerAddress-getHostAddress", info.groupOwnerAddress.getHostAddress());
	}

}
