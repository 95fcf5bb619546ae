/*
 * Builds a small ExpandableListActivityEX subclass with one group of two children and checks the
 * adapter and views the base activity assembles from them. It also records an attempt to add a
 * child under a group that was never added, which is expected to fail.
 */
package net.melbeza.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** ExpandableListActivityEX shows the groups and children a subclass adds. */
@RunWith(RobolectricTestRunner.class)
public class ExpandableListActivityEXTest {

	public static class Groups extends ExpandableListActivityEX {
		/**
		 * Result of adding under group index 1, which does not exist; the test expects false.
		 */
		boolean farChild;

		@Override
		public void onCreate(Bundle bundle) {
			super.onCreate(bundle);
			addParent("Rain", "mm");
			addChild(0, "Light", "1 mm");
			addChild(0, "Heavy", "50 mm");
			farChild = addChild(1, "None", "0 mm");
		}
	}

	@Test
	public void groupsAndChildrenAreShownAndClickable() {
		Groups activity = Robolectric.buildActivity(Groups.class).setup().get();
		assertFalse(activity.farChild);
		ExpandableListView list = activity.getExpandableListView();
		ExpandableListAdapter adapter = list.getExpandableListAdapter();
		assertEquals(1, adapter.getGroupCount());
		assertEquals(2, adapter.getChildrenCount(0));
		// A child view shows its title in android.R.id.text1; index 1 is the second child added.
		TextView child = (TextView) adapter.getChildView(0, 1, true, null, list).findViewById(android.R.id.text1);
		assertEquals("Heavy", child.getText().toString());
		// The description is kept in the child's map under LIST_DESC.
		assertEquals("50 mm", ((Map<?, ?>) adapter.getChild(0, 1)).get(ExpandableListActivityEX.LIST_DESC));

		list.expandGroup(0);
		// With group 0 expanded, flat position 2 is its second child (group row at 0, children at
		// 1 and 2), so the click reaches a handled item.
		assertTrue(list.performItemClick(null, 2, 0));
	}
}
