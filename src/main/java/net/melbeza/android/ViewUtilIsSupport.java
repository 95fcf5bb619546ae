/*
 * Answers runtime type questions with instanceof, for views, for a view's ViewParent and for
 * LayoutParams. Since instanceof is false for null, every method returns false for a null
 * argument. Each test also matches subclasses, so one view can pass several checks.
 */
package net.melbeza.android;

import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.ToggleButton;

import net.melbeza.android.view.ImageViewEX;

/**
 * ViewUtilIsSupport
 *
 * viewの型の判定
 */
public class ViewUtilIsSupport {
	/**
	 * Also true for CheckBox, RadioButton and ToggleButton, which extend Button, so code that
	 * checks isButton first handles them as buttons.
	 */
	public static boolean isButton( View view ) {
		return view instanceof Button;
	}
	public static boolean isCheckBox( View view ) {
		return view instanceof CheckBox;
	}
	public static boolean isDatePicker( View view ) {
		return view instanceof DatePicker;
	}
	public static boolean isEditText( View view ) {
		return view instanceof EditText;
	}
	public static boolean isFrameLayout( View view ) {
		return view instanceof FrameLayout;
	}
	/**
	 * The ViewParent overloads test what a view's parent is, for example before the view's
	 * LayoutParams are cast to that layout's type.
	 */
	public static boolean isFrameLayout( ViewParent parent ) {
		return parent instanceof FrameLayout;
	}
	/**
	 * The LayoutParams checks back casts to the layout-specific params class, whose extra fields
	 * only that layout reads.
	 */
	public static boolean isFrameLayoutParams( ViewGroup.LayoutParams params ) {
		return params instanceof FrameLayout.LayoutParams;
	}
	public static boolean isImageView( View view ) {
		return view instanceof ImageView;
	}
	/**
	 * Kept separate from isImageView so callers can tell an ImageViewEX apart and use its own
	 * setImage method.
	 */
	public static boolean isImageViewEX( View view ) {
		return view instanceof ImageViewEX;
	}
	public static boolean isLinearLayout( View view ) {
		return view instanceof LinearLayout;
	}
	public static boolean isLinearLayout( ViewParent parent ) {
		return parent instanceof LinearLayout;
	}
	public static boolean isLinearLayoutParams( ViewGroup.LayoutParams params ) {
		return params instanceof LinearLayout.LayoutParams;
	}
	public static boolean isListView( View view ) {
		return view instanceof ListView;
	}
	public static boolean isProgressBar( View view ) {
		return view instanceof ProgressBar;
	}
	public static boolean isRadioButton( View view ) {
		return view instanceof RadioButton;
	}
	public static boolean isRadioGroup( View view ) {
		return view instanceof RadioGroup;
	}
	public static boolean isRelativeLayout( View view ) {
		return view instanceof RelativeLayout;
	}
	public static boolean isRelativeLayout( ViewParent parent ) {
		return parent instanceof RelativeLayout;
	}
	public static boolean isRelativeLayoutParams( ViewGroup.LayoutParams params ) {
		return params instanceof RelativeLayout.LayoutParams;
	}
	public static boolean isSeekBar( View view ) {
		return view instanceof SeekBar;
	}
	public static boolean isSpinner( View view ) {
		return view instanceof Spinner;
	}
	public static boolean isSurfaceView( View view ) {
		return view instanceof SurfaceView;
	}
	/**
	 * True for any TextView subclass, including Button, EditText and CheckBox, so it matches far
	 * more than plain labels.
	 */
	public static boolean isTextView( View view ) {
		return view instanceof TextView;
	}
	public static boolean isTimePicker( View view ) {
		return view instanceof TimePicker;
	}
	public static boolean isToggleButton( View view ) {
		return view instanceof ToggleButton;
	}
	public static boolean isWebView( View view ) {
		return view instanceof WebView;
	}
	/**
	 * True for every layout and for container widgets such as ListView and RadioGroup, since all
	 * of them are ViewGroups.
	 */
	public static boolean isViewGroup( View view ) {
		return view instanceof ViewGroup;
	}
}
