/*
 * Checks that Resource finds app resources by type and name through the context ContextUtil holds.
 * Starting an ActivityEX subclass with Robolectric registers it as that context, as the first test
 * asserts, so each test builds NamedActivity before any lookup. Missing names give 0, null or a
 * supplied fallback instead of throwing.
 */
package net.melbeza.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.NumberPicker;

import java.util.Arrays;

import net.melbeza.android.activity.ActivityEX;
import net.melbeza.android.amesh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Resources by name, through the context an activity registers when it starts. */
@RunWith(RobolectricTestRunner.class)
public class ResourceTest {

	/**
	 * Sets its layout by name through ActivityEX's string overload, so building it also exercises
	 * layout lookup.
	 */
	public static class NamedActivity extends ActivityEX {
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView("date_time");
		}
	}

	@Test
	public void anActivityFindsItsLayoutViewsAndTextsByName() {
		NamedActivity activity = Robolectric.buildActivity(NamedActivity.class).setup().get();
		assertSame(activity, ContextUtil.getContext());
		// findViewById with a string resolves the id name and returns null for an unknown one.
		assertTrue(activity.findViewById("y") instanceof NumberPicker);
		assertNull(activity.findViewById("no_such_view"));
		assertEquals(activity.getString(R.string.message_progress), Resource.getString("message_progress"));
		// Index 1 of the string array; an index past the end gives null, as the next test shows.
		assertEquals("archive.example", Resource.getStringArray("hosts", 1));
	}

	@Test
	public void lookUpsByTypeAndName() {
		Robolectric.buildActivity(NamedActivity.class).setup();
		assertEquals(R.layout.main, Resource.getLayout("main"));
		assertEquals(R.id.picker, Resource.getId("picker"));
		assertEquals(R.drawable.icon_pin, Resource.get("drawable", "icon_pin"));
		assertNotNull(Resource.getDrawable("icon_pin"));
		assertTrue(Resource.hasDrawable("icon_pin") && Resource.hasLayout("main") && Resource.hasString("path"));
		// Each has-check is bound to one resource type, so "main", a layout, is neither a drawable
		// nor an id.
		assertFalse(Resource.hasDrawable("main") || Resource.hasId("main") || Resource.hasRaw("icon_pin"));
		assertEquals(0, Resource.getLayout("missing"));
		assertNull(Resource.getDrawable("missing"));
		assertEquals("fallback", Resource.getString("missing", "fallback"));
		assertEquals(Arrays.asList("frames.example", "archive.example"), Arrays.asList(Resource.getStringArray("hosts")));
		assertEquals("frames.example", Resource.getStringArray("hosts", 0));
		assertNull(Resource.getStringArray("hosts", 2));
		assertNull(Resource.getStringArray("missing", 0));
		// fetchId lists the app's id names, including picker.
		assertTrue(Arrays.asList(Resource.fetchId()).contains("picker"));
		assertEquals("2.13", Resource.getPackageInfo().versionName);
	}
}
