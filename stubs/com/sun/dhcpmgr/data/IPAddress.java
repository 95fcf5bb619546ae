/*
 * Stand-in for outside code (com.sun.dhcpmgr.data, beside ValidationException), which no registry
 * serves: an IPv4 address parsed from dotted-quad text, with only what net/NetworkUtil calls.
 */
package com.sun.dhcpmgr.data;

public class IPAddress {

	private final int address;

	public IPAddress(String addr) throws ValidationException {
		address = parse(addr);
	}

	/** The address as a 32-bit number. */
	int intValue() {
		return address;
	}

	/** Parses "a.b.c.d", each part 0..255, into a 32-bit number. */
	static int parse(String text) throws ValidationException {
		if (text == null) {
			throw new ValidationException("address is null");
		}
		String[] parts = text.trim().split("\\.", -1);
		if (parts.length != 4) {
			throw new ValidationException("not an IPv4 address: " + text);
		}
		int value = 0;
		for (String part : parts) {
			if (!part.matches("\\d{1,3}")) {
				throw new ValidationException("not an IPv4 address: " + text);
			}
			int octet = Integer.parseInt(part);
			if (octet > 255) {
				throw new ValidationException("octet out of range: " + text);
			}
			value = (value << 8) | octet;
		}
		return value;
	}

	@Override
	public String toString() {
		return String.format("%d.%d.%d.%d", address >>> 24, (address >> 16) & 0xff, (address >> 8) & 0xff, address & 0xff);
	}
}
