/*
 * Drives the static iBeacon scanner through Robolectric's shadow Bluetooth adapter: advertisement
 * bytes handed to its LE scan callback are parsed into stored beacons, which reach a listener as
 * enter, scan and exit events. The first test starts scanning and waits on the main looper for
 * each event. The second calls the callback directly without starting, and checks which packets
 * are dropped and how repeats change the store. Both share the scanner's static state, so tearDown
 * stops it, drops the listener and empties the store after each test.
 */
package net.melbeza.android.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Advertisement bytes from the LE scan callback become iBeacons that reach the listener. */
@RunWith(RobolectricTestRunner.class)
public class iBeaconTest {

	/** Flags, then Apple's manufacturer data: 4c 00 02 15, uuid, major 0001, minor 000a, power c5. */
	private static final byte[] ADVERTISEMENT = {
		0x02, 0x01, 0x06, 0x1a, (byte)0xff, 0x4c, 0x00, 0x02, 0x15,
		(byte)0xe2, (byte)0xc5, 0x6d, (byte)0xb5, (byte)0xdf, (byte)0xfb, 0x48, (byte)0xd2,
		(byte)0xb0, 0x60, (byte)0xd0, (byte)0xf5, (byte)0xa7, 0x10, (byte)0x96, (byte)0xe0,
		0x00, 0x01, 0x00, 0x0a, (byte)0xc5 };

	/**
	 * Each entry reads "name key rssi", one per beacon in a callback's array, so contains() can
	 * match an exact event.
	 */
	private final List<String> events = new ArrayList<String>();

	@After
	public void tearDown() {
		iBeacon.stop();
		iBeacon.setListener(null);
		iBeacon.clean();
	}

	/**
	 * Polls up to 1000 rounds of 10 ms real sleep, about ten seconds, idling the main looper each
	 * round so posted listener calls run; if the event never comes, the assert message lists the
	 * events that did.
	 */
	private void waitFor(String event) throws InterruptedException {
		for (int i = 0; i < 1000 && !events.contains(event); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(events + " lacks " + event, events.contains(event));
	}

	@Test
	public void scannedBeaconEntersIsListedAndExits() throws Exception {
		iBeacon.setPingInterval(20);
		iBeacon.setListener(new iBeacon.iBeaconListener() {
			public void onEnter(iBeacon[] beacons) { add("enter", beacons); }
			public void onLeScan(iBeacon[] beacons) { add("scan", beacons); }
			public void onExit(iBeacon[] beacons) { add("exit", beacons); }
			private void add(String name, iBeacon[] beacons) {
				for (iBeacon beacon : beacons) {
					events.add(name + " " + beacon.getKey() + " " + beacon.getRssi());
				}
			}
		});
		assertTrue(iBeacon.start());
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		// start() registers a scan callback with the shadow adapter; the first one found is fed
		// the packet as the radio would.
		BluetoothAdapter.LeScanCallback callback = shadowOf(adapter).getLeScanCallbacks().iterator().next();
		callback.onLeScan(adapter.getRemoteDevice("00:11:22:33:44:55"), -60, ADVERTISEMENT);

		iBeacon[] stored = iBeacon.get();
		assertEquals(1, stored.length);
		assertEquals("e2c56db5-dffb-48d2-b060-d0f5a71096e0", stored[0].getUUID());
		assertEquals("0001", stored[0].getMajor());
		assertEquals("000a", stored[0].getMinor());
		assertEquals(-59, stored[0].getInteger("power"));
		String key = "e2c56db5-dffb-48d2-b060-d0f5a71096e0-0001-000a";
		waitFor("enter " + key + " -60.0");
		waitFor("scan " + key + " -60.0");

		// Unseen for more than a second (in whole seconds of the real clock), it leaves the store.
		waitFor("exit " + key + " -60.0");
		assertEquals(0, iBeacon.get().length);
		// Entering is told once, however many rounds saw the beacon.
		assertEquals(1, events.stream().filter(e -> e.startsWith("enter")).count());
	}

	@Test
	public void otherPacketsAreDroppedAndARepeatRefreshesTheEntry() {
		// A copy with one header byte changed and a copy one byte short of the full 30 are both
		// dropped, leaving the store empty.
		byte[] other = ADVERTISEMENT.clone();
		other[5] = 0x06;
		iBeacon.leScanCallback.onLeScan(null, -50, other);
		iBeacon.leScanCallback.onLeScan(null, -50, java.util.Arrays.copyOf(ADVERTISEMENT, 29));
		assertEquals(0, iBeacon.get().length);

		// Two packets from the same beacon make one entry that holds the later RSSI, -40. A copy
		// with one byte changed, read back as minor 00f0, becomes a second entry listed after the
		// first.
		iBeacon.leScanCallback.onLeScan(null, -70, ADVERTISEMENT);
		iBeacon.leScanCallback.onLeScan(null, -40, ADVERTISEMENT);
		byte[] second = ADVERTISEMENT.clone();
		second[28] = (byte)0xf0;
		iBeacon.leScanCallback.onLeScan(null, -80, second);
		iBeacon[] stored = iBeacon.get();
		assertEquals(2, stored.length);
		assertEquals(-40f, stored[0].getRssi(), 0f);
		assertEquals("00f0", stored[1].getMinor());
	}
}
