/*
 * Sets, reads and tests the image shown by Android views. The overloads that take a plain View
 * check its runtime type, then cast it and hand it to ViewUtil's overload for ImageView or Button.
 * The typed overloads log and return false or null on bad input. An ImageView keeps its picture as
 * its image drawable, while a Button keeps it as its background drawable. URL loading queues a
 * DownloadRunnable on ThreadQueue; its DownloadRunnableListener later decodes the bytes, sets the
 * image and posts an optional follow-up Runnable through HandlerManager.
 */
package net.melbeza.android;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import java.io.File;

import net.melbeza.android.view.ImageViewEX;

/**
 * ViewUtilImageSupport
 *
 * viewのイメージ処理
 */
public class ViewUtilImageSupport extends ViewUtilTagSupport {
	/**
	 * Tries ImageView first, then Button, then any view that has a setImage method taking this
	 * bitmap; only when all three fail does it log and return false.
	 */
	public static boolean setImage( View view, Bitmap bitmap ) {
		if ( ViewUtil.isImageView( view ) ) {
			return ViewUtil.setImage( (ImageView)view, bitmap );
		} else if ( ViewUtil.isButton( view ) ) {
			return ViewUtil.setImage( (Button)view, bitmap );
		} else if ( ClassUtil.hasMethod( view, "setImage", new Object[]{ bitmap } ) ) {
			Logger.trace( ViewUtil.class, "setImage", "view is '%s'.", view.toString() );
			ClassUtil.call( view, "setImage", bitmap );
			return true;
		} else {
			Logger.error( ViewUtil.class, "setImage", "failed to set bitmap." );
			return false;
		}
	}
	/**
	 * Only an ImageView is accepted here, even though a Button overload for Drawable exists below;
	 * a Button passed as a View is rejected.
	 */
	public static boolean setImage( View view, Drawable drawable ) {
		if ( !ViewUtil.isImageView( view ) ) {
			Logger.error( String.format( "[%s::%s] View is not instanceof ImageView.", ViewUtil.class, "setImage" ) );
			return false;
		}
		ImageView imageView = (ImageView)view;
		return ViewUtil.setImage( imageView, drawable );
	}
	public static boolean setImage( View view, File file ) {
		if ( ViewUtil.isImageView( view ) ) {
			return ViewUtil.setImage( (ImageView)view, file );
		}
		Logger.error( ViewUtil.class, "setImage", "View is not instanceof ImageView." );
		return false;
	}
	public static boolean setImage( View view, int[] pixels ) {
		if ( ViewUtil.isImageView( view ) ) {
			return ViewUtil.setImage( (ImageView)view, pixels );
		}
		Logger.error( ViewUtil.class, "setImage", "View is not ImageView." );
		return false;
	}
	public static boolean setImage( View view, String drawableName ) {
		if ( !ViewUtil.isImageView( view ) ) {
			Logger.error( String.format( "[%s::%s] View is not instanceof ImageView.", ViewUtil.class, "setImage" ) );
			return false;
		}
		ImageView imageView = (ImageView)view;
		return ViewUtil.setImage( imageView, drawableName );
	}
	public static boolean setImage(View view, Uri.Builder uri) {
		if ( !ViewUtil.isImageView( view ) ) {
			Logger.error( ViewUtil.class, "setImage", "view is not instanceof ImageView." );
			return false;
		}
		return ViewUtil.setImage( (ImageView)view, uri );
	}
 	/**
 	 * Clears the image: an ImageView gets a null bitmap and a Button loses its background.
 	 */
 	public static boolean setImage( View view ) {
		if ( ViewUtil.isImageView( view ) ) {
			return ViewUtil.setImage( (ImageView)view );
		} else if ( ViewUtil.isButton( view ) ) {
			return ViewUtil.setImage( (Button)view );
		} else {
			Logger.error( ViewUtil.class, "setImage", "failed to set bitmap." );
			return false;
		}
	}
	/**
	 * A Button shows its image as its background, so the bitmap is first wrapped in a Drawable by
	 * ImageUtil.getDrawable.
	 */
	public static boolean setImage( Button button, Bitmap bitmap ) {
		if ( button == null ) {
			Logger.error( ViewUtil.class, "setImage", "view is null." );
			return false;
		}
		Drawable drawable = ImageUtil.getDrawable( bitmap );
		button.setBackgroundDrawable( drawable );
		return true;
	}
	public static boolean setImage( Button button, Drawable drawable ) {
		if ( button == null ) {
			Logger.error( ImageView.class, "setImage", "view is null." );
			return false;
		}
		button.setBackgroundDrawable( drawable );
		return true;
	}
	public static boolean setImage( Button button ) {
		if ( button == null ) {
			Logger.error( ViewUtil.class, "setImage", "button is null." );
			return false;
		}
		button.setBackgroundDrawable( null );
		return true;
	}
	public static boolean setImage( ImageView view, Bitmap bitmap ) {
		if ( view == null ) {
			Logger.error( ViewUtil.class, "setImage", "view is null." );
			return false;
		}
		view.setImageBitmap( bitmap );
		return true;
	}
	public static boolean setImage( ImageView view, Drawable drawable ) {
		if ( view == null ) {
			Logger.error( ViewUtil.class, "setImage", "view is null." );
			return false;
		}
		view.setImageDrawable( drawable );
		return true;
	}
	/**
	 * Checks in order that the view and file are non-null, the file exists, ImageUtil sees it as a
	 * bitmap, and decoding succeeds; any failure logs and returns false with the view unchanged.
	 */
	public static boolean setImage( ImageView view, File file ) {
		if ( view == null || file == null ) {
			Logger.error( ViewUtil.class, "setImage", "view or file is null." );
			return false;
		}
		if ( !FileUtil.isFile( file ) ) {
			Logger.error( ViewUtil.class, "setImage", String.format( "'%s' is not exist.", file ) );
			return false;
		}
		if ( !ImageUtil.isBitmap( file ) ) {
			Logger.error( ViewUtil.class, "setImage", String.format( "'%s' is not bitmap.", file ) );
			return false;
		}
		Bitmap bitmap = ImageUtil.getBitmap( file );
		if ( bitmap == null ) {
			Logger.error( ViewUtil.class, "setImage", "failed to get bitmap." );
			return false;
		}
		view.setImageBitmap( bitmap );
		return true;
	}
	/**
	 * Replaces the pixels of the image the view already shows; the view must already hold a bitmap
	 * to work on.
	 */
	public static boolean setImage( ImageView view, int[] pixels ) {
		if ( view == null ) {
			Logger.error( ViewUtil.class, "setImage", "view is null." );
			return false;
		}
		Bitmap srcBitmap = ImageUtil.getBitmap( view.getDrawable() );
		if ( srcBitmap == null ) {
			Logger.error( ViewUtil.class, "setImage", "view has no bitmap." );
			return false;
		}
		// The buffer must hold exactly one int per pixel, so a 100×50 bitmap needs 5000 entries;
		// 4999 or 5001 is rejected.
		if ( srcBitmap.getWidth() * srcBitmap.getHeight() != pixels.length ) {
			Logger.error( ViewUtil.class, "setImage", "size is not valid, bitmap size is ( %d, %d ), buffer length is '%d'.", srcBitmap.getWidth(), srcBitmap.getHeight(), pixels.length );
			return false;
		}
		// An immutable bitmap cannot take new pixels, so the copy from ImageUtil.copy gets the
		// pixels and is then set on the view.
		if ( !srcBitmap.isMutable() ) {
			srcBitmap = ImageUtil.copy( srcBitmap );
		}
		if ( !ImageUtil.setPixels( srcBitmap, pixels ) ) {
			Logger.error( ViewUtil.class, "setImage", "failed to set pixels." );
			return false;
		}
		view.setImageBitmap( srcBitmap );
		return true;
	}
	/**
	 * The name is looked up through Resource; checking hasDrawable first turns an unknown name
	 * into a logged false instead of a lookup.
	 */
	public static boolean setImage( ImageView view, String drawableName ) {
		if ( view == null ) {
			Logger.error( ViewUtil.class, "setImage", "view is null." );
			return false;
		}
		if ( !Resource.hasDrawable( drawableName ) ) {
			Logger.error( ViewUtil.class, "setImage", "drawable '%s' is not exist.", drawableName );
			return false;
		}
		return ViewUtil.setImage( view, Resource.getDrawable( drawableName ) );
	}
	public static boolean setImage(ImageView view, Uri.Builder uri) {
		if ( view == null ) {
			Logger.error( ViewUtil.class, "setImage", "view is null." );
			return false;
		}
		if ( uri == null ) {
			Logger.error( ViewUtil.class, "setImage", "uri is null." );
			return false;
		}
		// The builder is built only here, so any changes made to it before this call are included
		// in the URI.
		view.setImageURI( uri.build() );
		return true;
	}
	public static boolean setImage( ImageView view ) {
		if ( view == null ) {
			Logger.error( ViewUtil.class, "setImage", "view is null." );
			return false;
		}
		view.setImageBitmap( null );
		return true;
	}
	/**
	 * ImageViewEX takes the bitmap through its own setImage method.
	 */
	public static boolean setImage(ImageViewEX view, Bitmap bitmap) {
		if ( view == null ) {
			Logger.error( ViewUtil.class, "setImage", "view is null." );
			return false;
		}
		view.setImage( bitmap );
		return true;
	}
	/**
	 * Returns only whether the download was queued; the image itself arrives later, when the
	 * listener handles the download.
	 */
	public static boolean setImageURL( View view, String url, Runnable next ) {
		if ( ViewUtil.isImageView( view ) ) {
			return ViewUtil.setImageURL( (ImageView)view, url, next );
		} else if ( ViewUtil.isImageViewEX( view ) ) {
			return ViewUtil.setImageURL( (ImageViewEX)view, url, next );
		} else {
			Logger.error( ViewUtil.class, "setImageURL", "view is not ImageView(EX)." );
			return false;
		}
	}
	public static boolean setImageURL( View view, String url ) {
		return ViewUtil.setImageURL( view, url, null );
	}
	public static boolean setImageURL( ImageView view, String url, Runnable next ) {
		if ( view == null || url == null ) {
			Logger.error( ViewUtil.class, "setImageURL", "imageView or url is null." );
			return false;
		}
		// The listener keeps the view and the next Runnable so that onDownload can set the image
		// and run the follow-up once the data is in.
		return ThreadQueue.start( new DownloadRunnable( url, new DownloadRunnableListener( view, next ) ) );
	}
	public static boolean setImageURL( ImageView view, String url ) {
		return ViewUtil.setImageURL( view, url, null );
	}
	public static boolean setImageURL( ImageViewEX view, String url, Runnable next ) {
		if ( view == null || url == null ) {
			Logger.error( ViewUtil.class, "setImageURL", "imageView or url is null." );
			return false;
		}
		return ThreadQueue.start( new DownloadRunnable( url, new DownloadRunnableListener( view, next ) ) );
	}
	public static boolean setImageURL( ImageViewEX view, String url ) {
		return ViewUtil.setImageURL( view, url, null );
	}
	/**
	 * Tests only that getDrawable finds a drawable, so any drawable counts, bitmap or not; views
	 * that are neither ImageView nor Button give false.
	 */
	public static boolean hasBitmap( View view ) {
		if ( view == null ) {
			Logger.error( ViewUtil.class, "hasBitmap", "view is null." );
			return false;
		}
		return ViewUtil.getDrawable( view ) != null;
	}
	/**
	 * Routes by type: an ImageView is checked for an image drawable, a Button for a background;
	 * other view types log and return false.
	 */
	public static boolean hasDrawable( View view ) {
		if ( view == null ) {
			Logger.error( ViewUtil.class, "hasDrawable", "view is null." );
			return false;
		}
		if ( ViewUtil.isImageView( view ) ) {
			return ViewUtil.hasDrawable( (ImageView)view );
		} else if ( ViewUtil.isButton( view ) ) {
			return ViewUtil.hasDrawable( (Button)view );
		} else {
			Logger.error( ViewUtil.class, "hasDrawable", "view '%s' is no drawable.", view.toString() );
			return false;
		}
	}
	public static boolean hasDrawable( Button button ) {
		if ( button == null ) {
			Logger.error( ViewUtil.class, "hasDrawable", "view is null." );
			return false;
		}
		return button.getBackground() != null;
	}
	public static boolean hasDrawable( ImageView view ) {
		if ( view == null ) {
			Logger.error( ViewUtil.class, "hasDrawable", "view is null." );
			return false;
		}
		return view.getDrawable() != null;
	}
	/**
	 * Fetches the drawable twice, once inside hasBitmap and again here, then converts it with
	 * ImageUtil.getBitmap.
	 */
	public static Bitmap getBitmap( View view ) {
		if ( view == null ) {
			Logger.error( ViewUtil.class, "getBitmap", "view is null." );
			return null;
		}
		if ( !ViewUtil.hasBitmap( view ) ) {
			Logger.error( ViewUtil.class, "getBitmap", "view has no bitmap." );
			return null;
		}
		return ImageUtil.getBitmap( ViewUtil.getDrawable( view ) );
	}
	public static Drawable getDrawable( View view ) {
		if ( view == null ) {
			Logger.error( ViewUtil.class, "getDrawable", "view is null." );
			return null;
		}
		if ( ViewUtil.isImageView( view ) ) {
			return ViewUtil.getDrawable( (ImageView)view );
		} else if ( ViewUtil.isButton( view ) ) {
			return ViewUtil.getDrawable( (Button)view );
		} else {
			Logger.error( ViewUtil.class, "getDrawable", "failed to get drawable." );
			return null;
		}
	}
	public static Drawable getDrawable( ImageView view ) {
		if ( view == null ) {
			Logger.error( ViewUtil.class, "getDrawable", "view is null." );
			return null;
		}
		return view.getDrawable();
	}
	public static Drawable getDrawable( Button button ) {
		if ( button == null ) {
			Logger.error( ViewUtil.class, "getDrawable", "view is null." );
			return null;
		}
		return button.getBackground();
	}
	/**
	 * Unlike getBitmap, this accepts only an ImageView; a Button gives null even when it has a
	 * background.
	 */
	public static Bitmap getImage( View view ) {
		if ( ViewUtil.isImageView( view ) ) {
			return ViewUtil.getImage( (ImageView)view );
		} else {
			Logger.error( ViewUtil.class, "getImage", "view is not ImageView." );
			return null;
		}
	}
	/**
	 * Has no null check of its own; when reached through getImage(View), the instanceof test has
	 * already ruled out null.
	 */
	public static Bitmap getImage( ImageView view ) {
		return ImageUtil.getBitmap( view.getDrawable() );
	}
	public static int[] getPixels( View view ) {
		if ( ViewUtil.isImageView( view ) ) {
			return ViewUtil.getPixels( (ImageView)view );
		} else {
			Logger.error( ViewUtil.class, "getPixels", "view is not ImageView." );
			return null;
		}
	}
	public static int[] getPixels( ImageView view ) {
		if ( view == null ) {
			Logger.error( ViewUtil.class, "getPixels", "view is null." );
			return null;
		}
		// The pixels come from the current image drawable through ImageUtil, so a view with no
		// image hands ImageUtil a null drawable.
		return ImageUtil.getPixels( view.getDrawable() );
	}
	
	
	/* *
	 * DownloadRunnableListener
	 * */
	protected static class DownloadRunnableListener implements DownloadRunnable.Listener {
		
		/* protected */
		protected View view = null;
		
		/* 次に実行される処理 */
		protected Runnable next = null;
		
		
		/* constructor */
		public DownloadRunnableListener( View view, Runnable next ) {
			// Holds the target view and the optional follow-up that onDownload uses once the
			// download finishes.
			super();
			
			// immediate parameter
			this.view = view;
			this.next = next;
		}
		
		/* Listener */
		@Override
		public void onDownload( byte[] data, boolean success ) {
			// Every path ends in post(), so the follow-up runs whether the image was set or the
			// download failed.
			if ( !success ) {
				Logger.error( this, "onDownload", "failed to download." );
				post();
				return;
			}
			if ( !ImageUtil.isBitmap( data ) ) {
				Logger.error( this, "onDownload", "data is not bitmap." );
				post();
				return;
			}
			Bitmap bitmap = ImageUtil.getBitmap( data );
			// Goes through the View overload, which picks ImageView, Button or a reflective
			// setImage by the view's runtime type.
			ViewUtil.setImage( view, bitmap );
			post();
		}
		
		/* protected */
		protected void post() {
			// The follow-up is optional; when no next Runnable was given, nothing is posted.
			if ( next == null ) {
				// 実行する処理がないのでなにもしない
				return;
			}
			// The follow-up is handed to HandlerManager to post instead of being run directly
			// inside this callback.
			HandlerManager.post( next );
		}
		
	}
	
}
