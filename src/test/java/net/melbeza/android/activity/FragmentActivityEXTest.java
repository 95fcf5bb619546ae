/*
 * Repeats the ActivityEX checks on FragmentActivityEX: named views on the "trim" layout, a start
 * by class with extras, and a result reaching a listener that was set before the request was made.
 */
package net.melbeza.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** FragmentActivityEX, handed in by a subclass. */
@RunWith(RobolectricTestRunner.class)
public class FragmentActivityEXTest {

	/**
	 * Inflates the same "trim" layout by name, so "done" exists and "legend" does not.
	 */
	public static class Fragments extends FragmentActivityEX {
		@Override
		protected void onCreate(Bundle bundle) {
			super.onCreate(bundle);
			setContentView("trim");
		}
	}

	@Test
	public void fragmentActivityNamedViewsStartsAndResults() {
		Fragments activity = Robolectric.buildActivity(Fragments.class).setup().get();
		ShadowActivity shadow = shadowOf(activity);
		assertTrue(activity.setText("done", "Finish"));
		assertEquals("Finish", activity.getText("done"));
		assertFalse(activity.setContentView("no_such_layout"));
		assertTrue(activity.hasViewById("done"));
		assertFalse(activity.hasViewById("legend"));

		// The "frame" value from the args map arrives as a string extra on the started intent.
		assertTrue(activity.startActivity(CreditActivity.class, ActivityBasesTest.args("frame", "1200")));
		assertEquals("1200", shadow.getNextStartedActivity().getStringExtra("frame"));

		ActivityBasesTest.Results results = new ActivityBasesTest.Results();
		// The listener has to be in place before the request so that the result is delivered to
		// it.
		activity.setOnActivityResultListener(results);
		Intent request = new Intent(activity, CreditActivity.class);
		// Uses the platform overload that takes an Intent and request code 5; the result still
		// goes through the EX listener.
		activity.startActivityForResult(request, 5);
		shadow.receiveResult(request, Activity.RESULT_OK, new Intent());
		// The listener records two entries for request code 5, the "any" entry before the "ok"
		// one.
		assertEquals("[any5, ok5]", results.heard.toString());
	}
}
