/*
 * Posts a status update signed with OAuth 1.0 HMAC-SHA1, using credentials held in static fields
 * that are set before the first call. updateStatus builds the signed, form-encoded body. post
 * sends that body through a new NetUtil and parses the JSON reply. The static error field is
 * shared by all callers and holds the error text from the last failed reply.
 */
package net.melbeza.android.net;

import java.util.Arrays;

import net.melbeza.android.Base64;
import net.melbeza.android.DateUtil;
import net.melbeza.android.Hash;
import net.melbeza.android.HashMapEX;
import net.melbeza.android.JSONObjectEX;
import net.melbeza.android.Logger;
import net.melbeza.android.TextUtil;

public class TwitterAPI{
	protected static String consumerKey    = "";
	protected static String consumerSecret = "";
	protected static String authToken      = "";
	protected static String authTokenSecret= "";
	protected static String error          = "";

	public static boolean setConsumerKey(String v){
		consumerKey = v;
		return true;
	}
	public static boolean setConsumerSecret(String v){
		consumerSecret = v;
		return true;
	}
	public static boolean setAuthToken(String v){
		authToken = v;
		return true;
	}
	public static boolean setAuthTokenSecret(String v){
		authTokenSecret = v;
		return true;
	}
	public static String getError(){
		return error;
	}

	private static boolean post(String url, String postData){
		NetUtil conn = new NetUtil();
		// error is cleared at the start of every post, so getError reflects only the most recent
		// call.
		error = "";

		final byte[] postByte = postData.getBytes();
		conn.setPost(postByte);
		byte[] temp = conn.post(url);
		if(temp == null || temp.length == 0){
			Logger.error(String.format("[TwitterAPI::updateStatus] failed to post, response is empty."));
			return false;
		}
		JSONObjectEX response;
		try{
			response = new JSONObjectEX(new String(temp));
		}catch(Exception e){
			e.printStackTrace();
			Logger.error(String.format("[TwitterAPI::updateStatus] failed to decode response."));
			return false;
		}

		// Success needs both a 200 status and no "error" key in the JSON; anything else stores the
		// server's error text in error.
		if(conn.getResponseCode() == 200 && ! response.has("error")){
			Logger.trace(String.format("[TwitterAPI::updateStatus] successfully tweeeted."));
			return true;
		}
		error = response.getString("error");
		Logger.error(String.format("[TwitterAPI::updateStatus] failed to post, error is '%s'.", error));
		return false;
	}
	public static boolean updateStatus(String status){
		// The same URL appears twice because it is both the target of the request and part of the
		// signed base string, so the two must stay identical.
		return post("https://api.twitter.com/1/statuses/update.json", updateStatus("POST", "https://api.twitter.com/1/statuses/update.json", status));
	}
	private static String updateStatus(String method, String url, String status){
		HashMapEX oauthParams = new HashMapEX();
		oauthParams.put("oauth_consumer_key"      , consumerKey);
		oauthParams.put("oauth_nonce"             , getNonce());
		oauthParams.put("oauth_signature_method"  , "HMAC-SHA1");
		oauthParams.put("oauth_timestamp"         , getTimeStamp());
		oauthParams.put("oauth_token"             , authToken);
		oauthParams.put("oauth_version"           , "1.0");
		oauthParams.put("status"                  , status);
		// The base covers every request parameter, status included, sorted and encoded, before
		// oauth_signature is added.
		final String signatureBase = join(oauthParams);
		// The method, the URL and the parameter string are each percent-encoded again and then
		// joined with & to form the OAuth base string.
		final String data          = TextUtil.join("&", TextUtil.urlencodeRFC3986(new String[]{new String(method), new String(url), new String(signatureBase)}));
		// The signing key is the consumer secret and the token secret joined with &, without
		// percent-encoding either one.
		final String key           = TextUtil.join("&", new String[]{new String(consumerSecret), new String(authTokenSecret)});
		final byte[] temp          = Hash.HmacSHA1(data, key);
		final String signature     = Base64.encodeBytes(temp);
		Logger.trace(String.format("[TwitterAPI::makeUpdateStatus] data is '%s'.", data));
		Logger.trace(String.format("[TwitterAPI::makeUpdateStatus] signature is '%s'.", signature));
		// The signature is added only after signing, so it is not part of what it signs; the
		// returned body carries all the oauth fields plus status.
		oauthParams.put("oauth_signature"     , signature);
		return join(oauthParams);
	}
	/**
	 * Keys are sorted and only the values are percent-encoded, so {status: "a b", oauth_version:
	 * "1.0"} becomes "oauth_version=1.0&status=a%20b".
	 */
	private static String join(HashMapEX map){
		String[] keys = map.getKeys();
		Arrays.sort(keys);
		String[] temp = new String[keys.length];
		int idx = 0;
		for(String key : keys){
			temp[idx++] = String.format("%s=%s", key, TextUtil.urlencodeRFC3986(map.get(key)));
		}
		return TextUtil.join("&", temp);
	}
	private static String getTimeStamp(){
		// Seconds since the epoch, as a decimal string.
		return String.format("%d", DateUtil.unixtime());
	}
	private static String getNonce(){
		// The nonce comes only from the current second. If Hash.toString gives null, the decimal
		// time itself is used instead.
		byte[] nonce = Hash.md5(String.format("%d", DateUtil.unixtime()));
		String str = Hash.toString(nonce);
		if(str == null){ return String.format("%d", DateUtil.unixtime()); }
		return str;
	}
}
