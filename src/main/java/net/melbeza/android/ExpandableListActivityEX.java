package net.melbeza.android;

import android.app.ExpandableListActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.SimpleExpandableListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ExpandableListActivityEX class
 * 
 * expandable list activity class with some extension
 * 
 */
public class ExpandableListActivityEX extends ExpandableListActivity implements
		OnChildClickListener {

	// list item keys
	public final static String LIST_TITLE = "title";
	/**
	 * Every parent and child map uses these two keys, and the no-argument setListAdapter binds
	 * them, in this order, to text1 and text2.
	 */
	public final static String LIST_DESC = "desc";

	// parent instance
	protected List<Map<String, Object>> parentList = new ArrayList<Map<String, Object>>();

	// child instance
	protected List<List<Map<String, Object>>> childList = new ArrayList<List<Map<String, Object>>>();

	/**
	 * (on) create trigger event
	 * 
	 * @param Bundle
	 *            savedInstanceState
	 * @return void
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Adapter and click listener are set in onStart, not here, so a subclass can fill
		// parentList and childList after calling super.onCreate and still have them shown.
		super.onCreate(savedInstanceState);

		Logger.trace(String.format("[%s::%s] begin.", this.getClass()
				.getSimpleName(), "onCreate"));

		Logger.trace(String.format("[%s::%s] end.", this.getClass()
				.getSimpleName(), "onCreate"));
	}

	/**
	 * (on) start trigger event
	 * 
	 * @return void
	 */
	@Override
	protected void onStart() {
		super.onStart();

		Logger.trace(String.format("[%s::%s] begin.", this.getClass()
				.getSimpleName(), "onStart"));

		// The adapter is rebuilt on every onStart over the current parentList and childList, and
		// only then is the child click listener attached.
		setListAdapter();
		setOnChildClickListener();

		Logger.trace(String.format("[%s::%s] end.", this.getClass()
				.getSimpleName(), "onStart"));
	}

	/**
	 * (on) child click trigger event
	 * 
	 * @param ExpandableListView
	 *            parent
	 * @param View
	 *            view
	 * @param int groupPosition
	 * @param int childPosition
	 * @param long id
	 * @return boolean
	 */
	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		Logger.trace(String.format("[%s::%s] begin.", this.getClass()
				.getSimpleName(), "onChildClick"));

		// The child is one of the maps built by addChild, so it holds LIST_TITLE and LIST_DESC;
		// the cast depends on the adapter having been built from childList.
		ExpandableListAdapter adapter = parent.getExpandableListAdapter();
		Map<String, Object> child = (Map<String, Object>) adapter.getChild(
				groupPosition, childPosition);

		Logger.trace(String.format("[%s::%s] groupPosition is '%d', childPosition is '%d'.", this.getClass()
				.getSimpleName(), "onCreate", groupPosition, childPosition));
		Logger.trace(String.format("[%s::%s] child title is '%s'.", this.getClass()
				.getSimpleName(), "onCreate", child.get(LIST_TITLE)));

		Logger.trace(String.format("[%s::%s] end.", this.getClass()
				.getSimpleName(), "onChildClick"));

		// Returning true reports the click as handled to the list view.
		return true;
	}

	/**
	 * set list adapter
	 * 
	 * @return boolean
	 */
	protected boolean setListAdapter() {
		Logger.trace(String.format("[%s::%s] begin.", this.getClass()
				.getSimpleName(), "setListAdapter"));

		Logger.trace(String.format("[%s::%s] end.", this.getClass()
				.getSimpleName(), "setListAdapter"));

		// Two keys on both levels select the two-id entry of jsContainers, so title fills text1
		// and desc fills text2.
		return setListAdapter(new String[] { LIST_TITLE, LIST_DESC },
				new String[] { LIST_TITLE, LIST_DESC });
	}

	/**
	 * set onChildClickListener
	 * 
	 * @return void
	 */
	protected void setOnChildClickListener() {
		Logger.trace(String.format("[%s::%s] begin.", this.getClass()
				.getSimpleName(), "setOnChildClickListener"));

		getExpandableListView().setOnChildClickListener(this);

		Logger.trace(String.format("[%s::%s] end.", this.getClass()
				.getSimpleName(), "setOnChildClickListener"));
	}

	/**
	 * set list adapter
	 * 
	 * @param Strings[]
	 *            parentFrom
	 * @param Strings[]
	 *            childFrom
	 * @return boolean
	 */
	protected boolean setListAdapter(String[] parentFrom, String[] childFrom) {
		Logger.trace(String.format("[%s::%s] begin.", this.getClass()
				.getSimpleName(), "setListAdapter"));

		// Only one or two keys are supported, because jsContainers holds id arrays for exactly
		// those counts. More than two logs an error and leaves the current adapter in place.
		// Callers must pass at least one key, since an empty array makes get(-1) throw.
		if (parentFrom.length > 2 || childFrom.length > 2) {
			Logger.error(String.format(
					"[%s::%s] parent or child text line is not valid.", this
							.getClass().getSimpleName(), "setListAdapter"));

			Logger.trace(String.format("[%s::%s] end.", this.getClass()
					.getSimpleName(), "setListAdapter"));

			return false;
		}

		// Entry i holds the view ids for i+1 keys. For example, 2 keys give get(1), which is
		// {text1, text2}.
		List<int[]> jsContainers = new ArrayList<int[]>();
		jsContainers.add(new int[] { android.R.id.text1 });
		jsContainers.add(new int[] { android.R.id.text1, android.R.id.text2 });

		// Group i of parentList is shown with the children in childList.get(i), so both lists must
		// stay the same length and in the same order.
		setListAdapter(new SimpleExpandableListAdapter(this, // context
				parentList, // parent list
				android.R.layout.simple_expandable_list_item_1, // parent layout
				parentFrom, // parent text
				jsContainers.get(parentFrom.length - 1), // parent text id
				childList, // child list
				android.R.layout.simple_expandable_list_item_2, // child layout
				childFrom, // child text
				jsContainers.get(childFrom.length - 1) // child text id
				));

		Logger.trace(String.format("[%s::%s] end.", this.getClass()
				.getSimpleName(), "setListAdapter"));

		return true;
	}

	/**
	 * add a parent entry with an empty child list
	 * 
	 * @param String
	 *            title
	 * @param String
	 *            desc
	 * @return boolean
	 */
	protected boolean addParent(String title, String desc) {
		Logger.trace(String.format("[%s::%s] begin.", this.getClass()
				.getSimpleName(), "addParent"));

		// A parent map and an empty child list are always appended together, which keeps group
		// positions aligned. The new group's position equals the parentList size before the call.
		Map<String, Object> L = new HashMap<String, Object>();
		L.put(LIST_TITLE, title);
		L.put(LIST_DESC, desc);
		parentList.add(L);

		List<Map<String, Object>> C = new ArrayList<Map<String, Object>>();
		childList.add(C);

		Logger.trace(String.format("[%s::%s] end.", this.getClass()
				.getSimpleName(), "addParent"));

		return true;
	}

	/**
	 * add a child entry to the given parent
	 * 
	 * @param int groupPosition
	 * @param String
	 *            title
	 * @param String
	 *            desc
	 * @return boolean
	 */
	protected boolean addChild(int groupPosition, String title, String desc) {
		Logger.trace(String.format("[%s::%s] begin.", this.getClass()
				.getSimpleName(), "addChild"));

		// Valid positions run from 0 to childList.size() - 1. After two addParent calls, position
		// 2 is rejected with false.
		if (childList.size() <= groupPosition) {
			Logger.error(String.format(
					"[%s::%s] parent '%d' is not exist.", this.getClass()
							.getSimpleName(), "addChild", groupPosition));

			Logger.trace(String.format("[%s::%s] end.", this.getClass()
					.getSimpleName(), "addChild"));

			return false;
		}

		List<Map<String, Object>> C = childList.get(groupPosition);

		Map<String, Object> L = new HashMap<String, Object>();
		L.put(LIST_TITLE, title);
		L.put(LIST_DESC, desc);

		// Children are appended, so the new child's position is the child count before this call.
		C.add(L);

		Logger.trace(String.format("[%s::%s] end.", this.getClass()
				.getSimpleName(), "addChild"));

		return true;
	}
}
