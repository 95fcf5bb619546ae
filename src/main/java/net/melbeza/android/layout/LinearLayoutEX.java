/*
 * Abstract LinearLayout base that lets subclasses reach child views by a string id instead of an
 * int resource id. Through it they can read and set text, and change visibility, focus, enabled
 * and clickable state. Each helper looks the view up with ViewUtil.findViewById, passes the result
 * to the matching ViewUtil method and returns that method's result.
 */
package net.melbeza.android.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import net.melbeza.android.ViewUtil;

public abstract class LinearLayoutEX extends LinearLayout{
    //------------------------------------------------------------------------------------------
    //constructor
    //------------------------------------------------------------------------------------------
    public LinearLayoutEX(Context context, AttributeSet attrs) {
		// Only this two-argument constructor exists, so subclasses must pass both a Context and an
		// AttributeSet to it.
		super(context, attrs);
	}

    //------------------------------------------------------------------------------------------
    //protected
    //------------------------------------------------------------------------------------------
    protected boolean hasViewById(String id){
        return ViewUtil.hasViewById(this, id);
    }
    /**
     * This overloads View.findViewById(int) rather than overriding it; the int version is still
     * inherited unchanged, and every string helper below goes through this one.
     */
    protected View findViewById(String id){
        return ViewUtil.findViewById(this, id);
    }
    protected String getText(String id){
        return ViewUtil.getText(findViewById(id));
    }
    protected boolean setText(String id, String text){
        return ViewUtil.setText(findViewById(id), text);
    }
    protected boolean setVisibility(String id, int visibility){
        return ViewUtil.setVisibility(this.findViewById(id), visibility);
    }
    protected int getVisibility(String id){
        return ViewUtil.getVisibility(this.findViewById(id));
    }
    protected boolean setFocusable(String id, boolean focusable){
        return ViewUtil.setFocusable(this.findViewById(id), focusable);
    }
    protected boolean setFocusableInTouchMode(String id, boolean focusable){
        return ViewUtil.setFocusableInTouchMode(this.findViewById(id), focusable);
    }
    protected boolean setEnabled(String id, boolean enabled){
        return ViewUtil.setEnabled(this.findViewById(id), enabled);
    }
    protected boolean setClickable(String id, boolean clickable){
        return ViewUtil.setClickable(this.findViewById(id), clickable);
    }
}
