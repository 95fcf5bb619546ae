package net.melbeza.android.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import net.melbeza.android.ContextUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The advertising id through the served play-services-ads-identifier. Robolectric has no
 * Google Play services, so the library's lookup fails and the helper gives up after its retries.
 */
@RunWith(RobolectricTestRunner.class)
public class AdvertisingIdClientUtilTest {

	@Test
	public void lookupWithoutPlayServicesGivesNoIdAndCachesNothing() throws Exception {
		new ContextUtil() {{ contexts.clear(); }};
		assertEquals("00000000-0000-0000-0000-000000000000", AdvertisingIdClientUtil.getAdvertisingId());
		assertFalse(AdvertisingIdClientUtil.isLimitAdTrackingEnabled());

		ContextUtil.initialize(RuntimeEnvironment.getApplication());
		final Object[] result = new Object[2];
		// The library refuses the main thread, so the lookup runs where an app would run it.
		Thread worker = new Thread(new Runnable() {
			@Override
			public void run() {
				result[0] = AdvertisingIdClientUtil.getAdvertisingId();
				result[1] = AdvertisingIdClientUtil.isLimitAdTrackingEnabled();
			}
		});
		worker.start();
		worker.join(10000);
		assertNull(result[0]);
		assertEquals(Boolean.FALSE, result[1]);
		assertFalse(AdvertisingIdClientUtil.id_fetched);
		assertFalse(AdvertisingIdClientUtil.limit_fetched);
	}
}
