/*
 * Inflates layouts given either as resource ids or as layout names. Names are resolved through
 * Resource.getLayout and root ids through Resource.getId, then passed to ViewUtil.inflate with
 * this activity as context. getLayout instead inflates through the activity's own LayoutInflater
 * with no parent.
 */
package net.melbeza.android.activity;

import android.view.View;
import android.view.ViewGroup;

import net.melbeza.android.Resource;
import net.melbeza.android.ViewUtil;

public abstract class ActivityEXLayoutSupport extends ActivityEXListenerSupport {
	public View inflate(int resource) {
		return ViewUtil.inflate(this, resource);
	}

	public View inflate(int resource, String root) {
		// The root is found by id name in the current layout and cast to ViewGroup.
		return ViewUtil.inflate(this, resource, (ViewGroup)findViewById(Resource.getId(root)));
	}

	public View inflate(int resource, ViewGroup root) {
		return ViewUtil.inflate(this, resource, root);
	}

	public View inflate(String resource) {
		return ViewUtil.inflate(this, Resource.getLayout(resource));
	}

	public View inflate(String resource, String root) {
		return ViewUtil.inflate(this, Resource.getLayout(resource), (ViewGroup)findViewById(Resource.getId(root)));
	}

	public View inflate(String resource, ViewGroup root) {
		return ViewUtil.inflate(this, Resource.getLayout(resource), root);
	}
	
	public View getLayout(int resId) {
		// With a null root, the layout's top-level layout parameters have no parent to apply them.
		return getLayoutInflater().inflate(resId, null);
	}

	public View getLayout(String resId) {
		return getLayout(Resource.getLayout(resId));
	}
}
