package net.melbeza.android.amesh;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The resources that aapt compiles reach the app under Robolectric, by id and by name. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

	@Test
	public void appResourcesResolveByIdAndName() {
		Context context = RuntimeEnvironment.getApplication();
		assertEquals("net.melbeza.android.amesh", context.getPackageName());
		int id = context.getResources().getIdentifier("app_name", "string", context.getPackageName());
		assertEquals(R.string.app_name, id);
		assertEquals("amesh", context.getString(id));
	}
}
