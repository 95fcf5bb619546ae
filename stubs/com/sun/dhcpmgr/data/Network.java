/*
 * Stand-in for outside code (com.sun.dhcpmgr.data, beside ValidationException), which no registry
 * serves: an IPv4 network (address and mask), with only what net/NetworkUtil calls.
 */
package com.sun.dhcpmgr.data;

public class Network {

	private final int address;
	private final int mask;

	/** A network given by its address alone takes the mask of its address class (A, B or C). */
	public Network(String addr) throws ValidationException {
		this(addr, classMask(IPAddress.parse(addr)));
	}

	public Network(String addr, String mask) throws ValidationException {
		this(addr, IPAddress.parse(mask));
	}

	private Network(String addr, int mask) throws ValidationException {
		// A mask is a run of ones followed by zeros.
		if ((~mask & (~mask + 1)) != 0) {
			throw new ValidationException("not a network mask");
		}
		this.mask = mask;
		this.address = IPAddress.parse(addr) & mask;
	}

	private static int classMask(int address) throws ValidationException {
		int first = address >>> 24;
		if (first < 128) {
			return 0xff000000;
		}
		if (first < 192) {
			return 0xffff0000;
		}
		if (first < 224) {
			return 0xffffff00;
		}
		throw new ValidationException("no network class for the address");
	}

	public boolean containsAddress(IPAddress addr) {
		return (addr.intValue() & mask) == address;
	}
}
