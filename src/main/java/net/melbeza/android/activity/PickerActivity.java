/*
 * Opens the gallery or the camera once, turns the returned image into a bitmap sized by a static
 * setting, hands it to a static listener and finishes. Mode, size and listener are static, so they
 * must be set before the activity starts and are shared by every instance. The returned bitmap is
 * written as a JPEG to the cache, reloaded at the chosen size and rotated by ImageUtil.rotate
 * using the file path. A cancelled pick just finishes without calling the listener.
 */
package net.melbeza.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import java.io.File;

import net.melbeza.android.CacheUtil;
import net.melbeza.android.FileUtil;
import net.melbeza.android.ImageUtil;
import net.melbeza.android.IntentUtil;
import net.melbeza.android.Logger;
import net.melbeza.android.StringUtil;

public class PickerActivity extends ActivityEX {
	
	
	public static final String SIZE_QVGA  = "qvga";
	public static final String SIZE_VGA   = "vga";
	public static final String SIZE_XGA   = "xga";
	public static final String MODE_IMAGE  = "image";
	public static final String MODE_CAMERA = "camera";
	
	
	public static interface PickerListener {
		public void onImagePicked( final Bitmap bitmap );
	}
	
	
	protected static final int REQUEST_PICKER = 257;
	
	/**
	 * The defaults are the image picker at VGA size.
	 */
	protected static String mode = PickerActivity.MODE_IMAGE;
	protected static String size = PickerActivity.SIZE_VGA;
	
	
	protected static PickerListener listener = null;
	public static void setSize( final String _size ){ size = _size; }
	public static void setMode( final String _mode ){ mode = _mode; }
	public static void setListener( final PickerListener _listener ){ listener = _listener; }
	
	
	public void onCreate( final Bundle savedInstanceState ){
		super.onCreate( savedInstanceState );
		Logger.trace( this, "onCreate", "begin." );
		// The picker is only launched when there is no saved state, so a recreated activity does
		// not open a second picker while the first is still pending.
		if( savedInstanceState == null ){
			final Intent intent = getPicker();
			startActivityForResult( intent, REQUEST_PICKER );
		}
		Logger.trace( this, "onCreate", "end." );
	}
	
	@Override
	public void onActivityResultOK( final int requestCode, final Intent intent ){
		Logger.trace( this, "onActivityResultOK", "begin." );
		// A null result is logged but still passed to the listener, and the activity still reports
		// RESULT_OK.
		final Bitmap result = getImage( intent );
		if( result == null ){
			Logger.error( this, "onActivityResultOK", "failed to get image." );
		}
		if( listener == null ){
			Logger.notice( PickerActivity.class, "onActivityResultOK", "listener is null." );
		}
		else {
			listener.onImagePicked( result );
		}
		setResult( Activity.RESULT_OK );
		finish();
		Logger.trace( this, "onActivityResultOK", "end." );
	}
	
	@Override
	public void onActivityResultCancelled( final int requestCode, final Intent intent ){
		Logger.trace( this, "onActivityResultCancelled", "begin." );
		finish();
		Logger.trace( this, "onActivityResultCancelled", "end." );
	}
	
	protected Bitmap getImage( final Intent intent ){
		final String path = getPath( intent );
		if( path == null ){
			Logger.error( this, "getImage", "failed to get image path." );
			return null;
		}
		Bitmap resized = null;
		// size is matched case-insensitively. SIZE_QVGA hits the first pattern and SIZE_XGA the
		// second, while SIZE_VGA and any unmatched string fall through to VGA.
		if( StringUtil.preg_match( "(?i)QVGA", size ) ){
			Logger.trace( this, "getImage", "image size is QVGA." );
			resized = ImageUtil.getBitmapQVGA( new File( path ) );
		}
		else if( StringUtil.preg_match( "(?i)XGA", size ) ){
			Logger.trace( this, "getImage", "image size is XGA." );
			resized = ImageUtil.getBitmapXGA( new File( path ) );
		}
		else {
			Logger.trace( this, "getImage", "image size is VGA." );
			resized = ImageUtil.getBitmapVGA( new File( path ) );
		}
		return ImageUtil.rotate( resized, path );
	}
	protected String getPath( final Intent intent ){
		// Only an intent for which IntentUtil.hasBitmap is true gives a path. Its bitmap is saved
		// as a JPEG under the cache name "image.jpg", the same name every time.
		if( IntentUtil.hasBitmap( intent ) ){
			final String path = CacheUtil.get( "image.jpg" );
			FileUtil.jpg( IntentUtil.getBitmap( intent ), path );
			return path;
		}
		else {
			Logger.error( this, "getPath", "failed to get image path." );
		}
		return null;
	}
	protected Intent getPicker(){
		Logger.trace( this, "getPicker", "begin." );
		Logger.trace( this, "getPicker", "mode is '%s'.", mode );
		// mode is the regex and MODE_IMAGE the subject. "image" selects the image picker;
		// "camera", or any pattern that does not match "image", selects the camera.
		final Intent intent = StringUtil.preg_match( mode, PickerActivity.MODE_IMAGE ) ? IntentUtil.getImagePicker() : IntentUtil.getCameraPicker();
		Logger.trace( this, "getPicker", "end." );
		return intent;
	}
}
