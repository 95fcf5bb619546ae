/*
 * Parses and checks network ranges written as text, builds address objects and tests whether an
 * address lies in a range, using the Network and IPAddress classes. getNetwork and isValid share
 * the same three-step parsing. They first try a prefix-length suffix, then a dotted-mask suffix,
 * and finally hand the whole string to the Network constructor. Every constructor failure is
 * caught and becomes null or false instead of being thrown.
 */
package net.melbeza.android.net;

import com.sun.dhcpmgr.data.IPAddress;
import com.sun.dhcpmgr.data.Network;

import java.util.ArrayList;

import net.melbeza.android.ArrayUtil;
import net.melbeza.android.Logger;
import net.melbeza.android.StringUtil;
import net.melbeza.android.math.MathUtil;

public class NetworkUtil extends NetworkBase {
	/**
	 * A null argument on either side is logged and answered with false instead of reaching
	 * Network.containsAddress.
	 */
	public static boolean containsAddress(IPAddress addr, Network range){
		if(addr == null){
			Logger.error(NetworkUtil.class, "containsAddress", "addr is null.");
			return false;
		}
		if(range == null){
			Logger.error(NetworkUtil.class, "containsAddress", "range is null.");
			return false;
		}
		return range.containsAddress(addr);
	}
	public static IPAddress getIPAddress(String addr){
		try{
			// Any exception from the constructor yields null.
			return new IPAddress(addr);
		}catch(Exception e){
			return null;
		}
	}
	public static Network getNetwork(String network){
		ArrayList<String> matches = new ArrayList<String>();
		//IPアドレスとマスクビット数の組み合わせか？
		if(StringUtil.preg_match("^(\\d{1,3}?\\.\\d{1,3}?\\.\\d{1,3}?\\.\\d{1,3}?)/(\\d{1,2})$", network, matches)){
			return NetworkUtil.getNetwork(matches.get(1), MathUtil.parseInt(matches.get(2)));
		}
		//IPアドレスとサブネットマスクの組み合わせか？
		if(StringUtil.preg_match("^(\\d{1,3}?\\.\\d{1,3}?\\.\\d{1,3}?\\.\\d{1,3}?)/(\\d{1,3}?\\.\\d{1,3}?\\.\\d{1,3}?\\.\\d{1,3}?)$", network, matches)){
			return NetworkUtil.getNetwork(matches.get(1), matches.get(2));
		}
		try{
			Logger.trace(NetworkUtil.class, "getNetwork", "addr is '%s'.", network);
			// A string that matches neither form is handed to the constructor unchanged.
			return new Network(network);
		}catch(Exception e){
			return null;
		}
	}
	public static Network getNetwork(String addr, String mask){
		try{
			Logger.trace(NetworkUtil.class, "getNetwork", "addr is '%s', mask is '%s'.", addr, mask);
			return new Network(addr, mask);
		}catch(Exception e){
			return null;
		}
	}
	public static Network getNetwork(String addr, int mask){
		try{
			Logger.trace(NetworkUtil.class, "getNetwork", "addr is '%s', mask is '%d'.", addr, mask);
			// The prefix length is first turned into a dotted mask string, because the constructor
			// used here takes the mask as text.
			return new Network(addr, getMask(mask));
		}catch(Exception e){
			return null;
		}
	}
	public static boolean isValid(String network){
		ArrayList<String> matches = new ArrayList<String>();
		//IPアドレスとマスクビット数の組み合わせか？
		if(StringUtil.preg_match("^(\\d{1,3}?\\.\\d{1,3}?\\.\\d{1,3}?\\.\\d{1,3}?)/(\\d{1,2})$", network, matches)){
			return NetworkUtil.isValid(matches.get(1), MathUtil.parseInt(matches.get(2)));
		}
		//IPアドレスとサブネットマスクの組み合わせか？
		if(StringUtil.preg_match("^(\\d{1,3}?\\.\\d{1,3}?\\.\\d{1,3}?\\.\\d{1,3}?)/(\\d{1,3}?\\.\\d{1,3}?\\.\\d{1,3}?\\.\\d{1,3}?)$", network, matches)){
			return NetworkUtil.isValid(matches.get(1), matches.get(2));
		}
		try{
			Logger.trace(NetworkUtil.class, "isValid", "addr is '%s'.", network);
			new Network(network);
			return true;
		}catch(Exception e){
			return false;
		}
	}
	public static boolean isValid(String addr, String mask){
		try{
			Logger.trace(NetworkUtil.class, "isValid", "addr is '%s'. mask is '%s'.", addr, mask);
			new Network(addr, mask);
			return true;
		}catch(Exception e){
			return false;
		}
	}
	public static boolean isValid(String addr, int mask){
		try{
			Logger.trace(NetworkUtil.class, "isValid", "addr is '%s'. mask is '%d'.", addr, mask);
			new Network(addr, getMask(mask));
			return true;
		}catch(Exception e){
			return false;
		}
	}

	protected static String getMask(int mask){
		final String[] magicMasks = new String[]{
				"0.0.0.0",
				"128.000.000.000",
				"192.000.000.000",
				"224.000.000.000",
				"240.000.000.000",
				"248.000.000.000",
				"252.000.000.000",
				"254.000.000.000",
				"255.000.000.000",
				"255.128.000.000",
				"255.192.000.000",
				"255.224.000.000",
				"255.240.000.000",
				"255.248.000.000",
				"255.252.000.000",
				"255.254.000.000",
				"255.255.000.000",
				"255.255.128.000",
				"255.255.192.000",
				"255.255.224.000",
				"255.255.240.000",
				"255.255.248.000",
				"255.255.252.000",
				"255.255.254.000",
				"255.255.255.000",
				"255.255.255.128",
				"255.255.255.192",
				"255.255.255.224",
				"255.255.255.240",
				"255.255.255.248",
				"255.255.255.252",
				"255.255.255.254",
				"255.255.255.255"
			};
		return (String)ArrayUtil.objectAt(magicMasks, mask);
	}
	
	public static boolean equals(String addr, String compare){
		// An empty first address is never reported as equal. Otherwise plain String.equals
		// applies, so a null compare gives false.
		if(StringUtil.empty(addr)){
			return false;
		}
		return addr.equals(compare);
	}
}
