/*
 * Facade over ContentResolverUtil.select for the device contacts table. Each overload passes the
 * contacts content URI plus whichever of projection, where map and sort order it received, and
 * returns the rows as HashMapEX records.
 */
package net.melbeza.android.cp;

import android.net.Uri;
import android.provider.ContactsContract;

import net.melbeza.android.HashMapEX;

public class ContactUtil {

	/**
	 * Uri
	 */
	 protected static final Uri uri = ContactsContract.Contacts.CONTENT_URI;
	
	/**
	 * query calling contact.
	 */
	public static HashMapEX[] get() {
		// The select overloads pass unspecified parameters as null, so this returns every column
		// of every contact in the provider's default order.
		return ContentResolverUtil.select(uri);
	}
	
	/**
	 * get contact.
	 */
	public static HashMapEX[] get(String[] projection) {
		return ContentResolverUtil.select(uri, projection);
	}

	/**
	 * get contact.
	 */
	public static HashMapEX[] get(HashMapEX where) {
		return ContentResolverUtil.select(uri, where);
	}

	/**
	 * get contact.
	 */
	public static HashMapEX[] get(String sortOrder) {
		// Because get(String[]) and get(HashMapEX) also take one argument, a bare null argument is
		// ambiguous here and needs a cast.
		return ContentResolverUtil.select(uri, sortOrder);
	}
	
	/**
	 * get contact.
	 */
	public static HashMapEX[] get(String[] projection, HashMapEX where) {
		return ContentResolverUtil.select(uri, projection, where);
	}
	
	/**
	 * get contact.
	 */
	public static HashMapEX[] get(String[] projection, String sortOrder) {
		return ContentResolverUtil.select(uri, projection, sortOrder);
	}
	
	/**
	 * get contact.
	 */
	public static HashMapEX[] get(String[] projection, HashMapEX where, String sortOrder) {
		return ContentResolverUtil.select(uri, projection, where, sortOrder);
	}

	/**
	 * get contact.
	 */
	public static HashMapEX[] get(HashMapEX where, String sortOrder) {
		return ContentResolverUtil.select(uri, where, sortOrder);
	}
}
