/*
 * Holds a stack of image layers and draws them in list order, so later entries appear on top. Each
 * layer is the same position across four parallel lists: bitmap, rotation, center point and scale.
 * The instance registers itself in Container, and the static methods reach it from there, so they
 * work only after the view has been constructed. In edit mode, touches change the selected layer
 * (index): a long press picks a layer, a drag inside it moves it, and a drag from the toggle icon
 * at its corner resizes and turns it. Layers can be written to and read back from cache files one
 * slot at a time.
 */
package net.melbeza.android.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.melbeza.android.CacheUtil;
import net.melbeza.android.Call;
import net.melbeza.android.Container;
import net.melbeza.android.FileUtil;
import net.melbeza.android.HandlerManager;
import net.melbeza.android.HashMapEX;
import net.melbeza.android.ImageUtil;
import net.melbeza.android.Logger;
import net.melbeza.android.Resource;
import net.melbeza.android.StringUtil;
import net.melbeza.android.graphics.PointUtil;
import net.melbeza.android.graphics.RectUtil;
import net.melbeza.android.math.MathUtil;

public class LayerImageView extends ImageView {
	/**
	 * Values for setMode: false only draws layers and lets touches pass through, while true shows
	 * the selection frame and handles editing gestures.
	 */
	public static final boolean MODE_DRAW = false;
	public static final boolean MODE_EDIT = true;
	
	/**
	 * The slot number is zero-padded to three digits, so slot 7 uses layer/007.png for pixels and
	 * layer/007.dat for its JSON parameters.
	 */
	protected static final String PATH_IMAGE = "layer/%03d.png";
	protected static final String PATH_PARAM = "layer/%03d.dat";
	
	/**
	 * The four lists are parallel: position i in each describes the same layer, so every add,
	 * insert and remove must touch all four together.
	 */
	protected List< Bitmap > bitmaps = null;
	protected List< Float > rotates = null;
	/**
	 * Screen point where getMatrix places the layer's center.
	 */
	protected List< PointF > translates = null;
	protected List< Float > scales = null;
	
	/**
	 * Drag state that onScroll sets on the first scroll of a gesture and ACTION_UP clears; since
	 * each branch that sets one returns first, at most one of them is true.
	 */
	protected boolean onMoving = false;
	protected boolean onToggleMoving = false;
	/**
	 * Only checked for null before drawing and read for its size in the toggle matrices; the icon
	 * that is drawn is loaded by name in onDraw.
	 */
	protected Bitmap toggle = null;
	
	/**
	 * Position of the selected layer in the lists, or -1 when none is selected.
	 */
	protected int index = -1;
	
	/**
	 * Copies taken from the touch stream; onMoveEvent keeps the previous move so onScroll can get
	 * the step between two moves.
	 */
	protected MotionEvent onDownEvent = null;
	protected MotionEvent onMoveEvent = null;
	protected Call onLongPress = null;
	
	protected boolean mode = false;
	
	public LayerImageView( Context context, AttributeSet attrs ) {
		super( context, attrs );
		
		Logger.trace( this , "LayerImageView" , "begin." );
		
		// Registration must come before clear(), which looks the instance up through Container
		// instead of using this.
		Container.set( LayerImageView.class , this );
		
		clear();
		
		setClickable( true );
		
		Logger.trace( this , "LayerImageView" , "end." );
	}

	/**
	 * Switches between MODE_DRAW and MODE_EDIT without redrawing, so the frame appears or
	 * disappears on the next invalidate.
	 */
	public static boolean setMode( boolean mode ) {
		LayerImageView that = ( LayerImageView ) Container.get( LayerImageView.class );
		that.mode = mode;
		
		return true;
	}
	
	public static boolean setToggle( Bitmap icon ) {
		LayerImageView that = ( LayerImageView ) Container.get( LayerImageView.class );
		that.toggle = icon;
		
		return true;
	}
	
	/**
	 * Wraps invalidate() and always returns true, so mutators can return its result directly; the
	 * argument is not used.
	 */
	protected boolean invalidate_2( boolean android_bug_take_a_measure ) {
		invalidate();
		
		return true;
	}
	
	@Override
	public boolean onTouchEvent( MotionEvent ev ) {
		Logger.trace( this , "onTouchEvent" , "onTocuhEvent received." );
		
		if ( ! mode ) {
			return super.onTouchEvent( ev );
		}
		
		// Lifting the finger ends any move or toggle drag and cancels a long press that has not
		// fired yet.
		if ( ev.getAction() == MotionEvent.ACTION_UP ) {
			onMoving = false;
			onToggleMoving = false;
			if ( ( onLongPress != null ) && HandlerManager.has( onLongPress ) ) {
				HandlerManager.removeCallbacks( onLongPress );
			}
		}
		// A copy is kept because the framework may reuse the event object; the long press fires
		// after 500 ms unless lifting or moving more than 50 px cancels it.
		if ( ev.getAction() == MotionEvent.ACTION_DOWN ) {
			onDownEvent = MotionEvent.obtain( ev );
			
			onLongPress = new Call( this , "onLongPress" , onDownEvent );
			HandlerManager.postDelayed( onLongPress , 500 );
		}
		if ( ev.getAction() == MotionEvent.ACTION_MOVE ) {
			// cancel long press event when moved.
			if ( MathUtil.length( ev , onDownEvent ) > 50 ) {
				if ( HandlerManager.has( onLongPress ) ) {
					HandlerManager.removeCallbacks( onLongPress );
				}
			}
			
			// Distances are the previous position minus the current one, e.g. a finger going from
			// x=100 to x=110 gives distanceX = -10, which onScroll negates back.
			if ( onMoveEvent != null ) {
				onScroll( onDownEvent , ev
					, onMoveEvent.getX() - ev.getX() 
					, onMoveEvent.getY() - ev.getY() );
			}
			
			onMoveEvent = MotionEvent.obtain( ev );
		}
		
		// For a clickable view ImageView returns true here, which keeps the later MOVE and UP
		// events of the gesture coming to this method.
		return super.onTouchEvent( ev );
	}
	
	/**
	 * Renders every layer into a new bitmap the size of the view, without the selection frame or
	 * the toggle icon.
	 */
	public static Bitmap getBitmap() {
		LayerImageView that = ( LayerImageView ) Container.get( LayerImageView.class );
		Bitmap bitmap = ImageUtil.getBitmap( that.getWidth() , that.getHeight() , 0 );
		Canvas canvas = new Canvas( bitmap );
		
		that.onDraw( canvas , false );
		
		Logger.trace( LayerImageView.class , "get" 
			, "bitmap size is ( %d, %d )." , bitmap.getWidth() , bitmap.getHeight() );
		
		return bitmap;
	}
	
	/**
	 * Writes layer i's pixels as PNG and its scale, rotation and center as JSON into the cache;
	 * returns false on a bad index or when either write fails, in which case the PNG may already
	 * be on disk.
	 */
	protected boolean save( int i ) {
		if ( i < 0 || i > bitmaps.size() - 1 ) {
			Logger.error( this , "save" , "invalid index." );
			return false;
		}
		
		File image = new File( CacheUtil.get( String.format( PATH_IMAGE , i ) ) );
		if ( ! FileUtil.png( bitmaps.get( i ) , image ) ) {
			Logger.error( this , "save" , "failed to save index '%d' to '%s'." , i , image);
			return false;
		}
		HashMapEX params = new HashMapEX();
		params.set( "scale" ,this.scales.get( i ) );
		params.set( "rotate" ,this.rotates.get( i ) );
		params.set( "translate.x" ,this.translates.get( i ).x );
		params.set( "translate.y" ,this.translates.get( i ).y );
		File param = new File( CacheUtil.get( String.format( PATH_PARAM , i ) ) );
		if ( ! FileUtil.write( params.getJSON() , param ) ) {
			Logger.error( this , "save" , "failed to save index '%d' to '%s'." , i , param);
			return false;
		}
		Logger.trace( this , "save" , "index '%d' saved." , i );
		
		return true;
	}
	
	/**
	 * Saves every layer under its list position; failures are only logged, and the result is
	 * always true.
	 */
	public static boolean save() {
		LayerImageView that = ( LayerImageView ) Container.get( LayerImageView.class );
		for ( int i = 0 ; i < that.bitmaps.size() ; i ++ ) {
			if ( ! that.save( i ) ) {
				Logger.error( LayerImageView.class , "save" , "index '%d' savev failed." , i );
			}
		}
		
		return true;
	}
	
	/**
	 * Tries each slot from 0 up to the layer_maximum resource and restores those that have both
	 * files; restored layers are inserted into the current lists rather than replacing them, and
	 * the result is always true.
	 */
	public static boolean restore() {
		LayerImageView that = ( LayerImageView ) Container.get( LayerImageView.class );
		for ( int i = 0 ; i < Resource.getInteger( "layer_maximum" ) ; i ++ ) {
			if ( ( CacheUtil.has( StringUtil.format( PATH_IMAGE , i ) ) )
					&& ( CacheUtil.has( String.format( PATH_PARAM , i ) ) ) ) {
				if ( ! that.restore( i ) ) {
					Logger.error( LayerImageView.class , "restore" , "index '%d' restore failed." , i );
				}
			}
		}
		
		return true;
	}
	
	/**
	 * Reads slot i and deletes both of its cache files before inserting, so a slot can be restored
	 * only once; a missing, undecodable or empty file leaves the lists unchanged and returns
	 * false. It selects the restored layer but does not redraw.
	 */
	public boolean restore( int i ) {
		String image = StringUtil.format( PATH_IMAGE , i );
		if ( ! CacheUtil.has( image ) ) {
			Logger.error( this , "restore" , "file '%s' is not found." , image );
			return false;
		}
		Bitmap bitmap = ImageUtil.getBitmap( CacheUtil.getFile( image ) );
		if ( bitmap == null ) {
			Logger.error( this , "restore" , "file '%s' is not bitmap." , image );
			return false;
		}
		String param = StringUtil.format( PATH_PARAM , i );
		if ( ! CacheUtil.has( param ) ) {
			Logger.error( this , "restore" , "file '%s' is not found." , param );
			return false;
		}
		HashMapEX params = new HashMapEX( FileUtil.read( CacheUtil.get( param ) ) );
		if ( params.size() == 0 ) {
			Logger.error( this , "restore" , "file '%s' is not valid." , param );
			return false;
		}
		if ( ! FileUtil.delete( CacheUtil.get( image ) ) ) {
			Logger.error( this , "restore" , "failed to delete '%s'." , image );
			return false;
		}
		if ( ! FileUtil.delete( CacheUtil.get( param ) ) ) {
			Logger.error( this , "restore" , "failed to delete '%s'." , param );
			return false;
		}
		
		// Inserts at position i, or at the end when i is past the current size. When earlier
		// slots were skipped, the layer lands at a lower position than its slot number.
		int position = MathUtil.min( i , this.bitmaps.size() );
		this.bitmaps.add( position , bitmap );
		this.scales.add( position , params.getFloat( "scale" ) );
		this.rotates.add( position , params.getFloat( "rotate" ) );
		this.translates.add( position , new PointF( params.getFloat( "translate.x" ) , params.getFloat( "translate.y" ) ) );
		
		this.index = position;
		
		Logger.trace( this , "restore" , "index '%d' restored." , i );
		
		return true;
	}
	
	@Override
	protected void onDraw( Canvas canvas ) {
		// The frame and icon are drawn only while in edit mode.
		onDraw( canvas , this.mode );
	}
	@SuppressWarnings( "unused" )
	protected void onMove( MotionEvent e2 ) {
	}
	
	/**
	 * Draws each layer with its own matrix, so the last list entry is on top; with edit false it
	 * stops there.
	 */
	protected void onDraw( Canvas canvas , boolean edit ) {
		Paint paint = new Paint();
		paint.setColor( Color.WHITE );
		paint.setStrokeWidth( 2 );
		paint.setStyle( Style.STROKE );
		paint.setAntiAlias( true );
		Paint paintLine = new Paint();
		paintLine.setColor( Color.WHITE );
		paintLine.setStrokeWidth( 2 );
		
		for ( int i = 0 ; i < bitmaps.size() ; i ++ ) {
			canvas.drawBitmap( bitmaps.get( i ) , getMatrix( i ) , paint );
		}
		
		if ( ! edit ) {
			return;
		}
		
		// The frame follows the rotated corners of the selected layer, not its bounding box;
		// nothing more is drawn when no layer is selected.
		PointF[] point = getPoint();
		if ( point == null ) {
			return;
		}
		
		// frame around the selected stamp
		canvas.drawLine( point[ 0 ].x , point[ 0 ].y , point[ 1 ].x , point[ 1 ].y , paintLine );
		canvas.drawLine( point[ 1 ].x , point[ 1 ].y , point[ 2 ].x , point[ 2 ].y , paintLine );
		canvas.drawLine( point[ 2 ].x , point[ 2 ].y , point[ 3 ].x , point[ 3 ].y , paintLine );
		canvas.drawLine( point[ 3 ].x , point[ 3 ].y , point[ 0 ].x , point[ 0 ].y , paintLine );
		
		// The icon is centered on the layer's second corner (point[1]), where getToggleMatrix
		// places it.
		if ( toggle != null ) {
			canvas.drawBitmap( ImageUtil.getBitmap( "icon_toggle" ) , getToggleMatrix() , paint );
		}
	}
	
	public static int count() {
		LayerImageView that = ( LayerImageView ) Container.get( LayerImageView.class );
		return that.bitmaps.size();
	}
	
	/**
	 * Passes half the view's width and height (360 and 640 for a 720x1280 view) as the decode
	 * size, so the view needs its laid-out size first.
	 */
	public static boolean add( File file ) {
		if ( ( file == null ) || ( ! file.isFile() ) ) {
			Logger.error( LayerImageView.class , "add" , "file is not valid. " );
			return false;
		}
		
		LayerImageView that = ( LayerImageView ) Container.get( LayerImageView.class );
		return add( ImageUtil.getBitmap( file , that.getWidth() >> 1 , that.getHeight() >> 1 ) );
	}
	
	/**
	 * Appends the layer unrotated at half scale with its center at the view's center, e.g.
	 * (360,640) in a 720x1280 view, and selects it.
	 */
	public static boolean add( Bitmap bitmap ) {
		if ( bitmap == null ) {
			Logger.error( LayerImageView.class , "add" , "bitmap is null." );
			return false;
		}
		
		LayerImageView that = ( LayerImageView ) Container.get( LayerImageView.class );
		that.bitmaps.add( bitmap );
		that.rotates.add( 0.0f );
		that.scales.add( 0.5f );
		that.translates.add( new PointF( that.getWidth()>>1 , that.getHeight()>>1 ) );
		that.index = that.bitmaps.size() - 1;
		return that.invalidate_2( true );
	}
	/**
	 * Replaces all four lists with new empty ones and clears the selection; the constructor relies
	 * on it to create the lists.
	 */
	public static boolean clear() {
		LayerImageView that = ( LayerImageView ) Container.get( LayerImageView.class );
		that.bitmaps = new ArrayList< Bitmap >();
		that.rotates = new ArrayList< Float >();
		that.translates = new ArrayList< PointF >();
		that.scales = new ArrayList< Float >();
		that.index = -1;
		return that.invalidate_2( true );
	}
	public static boolean remove() {
		LayerImageView that = ( LayerImageView ) Container.get( LayerImageView.class );
		return that.remove( that.index );
	}
	/**
	 * The selection stays at i, which now holds the next layer, or moves to i-1 when the last
	 * layer was removed: with three layers, removing 2 selects 1, and removing the only layer
	 * leaves -1.
	 */
	protected boolean remove( int i ) {
		if ( i < 0 || i > bitmaps.size() - 1 ) {
			return false;
		}
		bitmaps.remove( i );
		rotates.remove( i );
		translates.remove( i );
		scales.remove( i );
		
		index = ( ( i > bitmaps.size() - 1 ) ? ( ( i - 1 ) ) : ( i ) );
		return invalidate_2( true );
	}
	/**
	 * Moves layer i to the end of the lists, so it is drawn on top, and selects it. Its values are
	 * read before remove(i) because removal shifts the later entries.
	 */
	protected boolean set( int i ) {
		if ( i < 0 || i > bitmaps.size() - 1 ) {
			Logger.error( this , "set" , "invalid index '%d'." , i );
			return false;
		}
		
		Bitmap bitmap = ImageUtil.copy( this.bitmaps.get( i ) ); 
		float rotate = this.rotates.get( i );
		float scale = this.scales.get( i );
		PointF translate = new PointF( this.translates.get( i ).x , this.translates.get( i ).y );
		
		remove( i );
		this.bitmaps.add( bitmap );
		this.rotates.add( rotate );
		this.scales.add( scale );
		this.translates.add( translate );
		
		index = bitmaps.size() - 1;
		return invalidate_2( true );
	}
	protected boolean has() {
		if ( index < 0 ) {
			Logger.trace( "LayerImageView" , "has" , "stamp is not exist." );
			return false;
		}
		Logger.trace( "LayerImageView" , "has" , "stamp is exist." );
		return true;
	}
	/**
	 * back steps the selection toward the bottom of the stack and stops at index 0.
	 */
	protected boolean hasBack() {
		if ( index < 1 ) {
			Logger.trace( "LayerImageView" , "hasBack" , "back is not exist." );
			return false;
		}
		
		Logger.trace( "LayerImageView" , "hasBack" , "back is exist." );
		return true;
	}
	protected boolean back() {
		if ( hasBack() == false ) {
			return false;
		}
		
		index --;
		return invalidate_2( true );
	}
	/**
	 * True when a layer lies above the selected one; with index -1 and at least one layer it is
	 * true, so next selects layer 0.
	 */
	protected boolean hasNext() {
		if ( bitmaps.size() == 0 ) {
			Logger.trace( "LayerImageView" , "hasNext" , "next is not exist." );
			return false;
		}
		
		if ( index == bitmaps.size() - 1 ) {
			Logger.trace( "LayerImageView" , "hasNext" , "next is not exist." );
			return false;
		}
		
		Logger.trace( "LayerImageView" , "hasNext" , "next is exist." );
		return true;
	}
	protected boolean next() {
		if ( hasNext() == false ) {
			return false;
		}
		
		index ++;
		return invalidate_2( true );
	}
	/**
	 * These getters return null when no layer is selected, and the setters then change nothing and
	 * return false.
	 */
	protected Float getRotate() {
		if ( index < 0 ) {
			return null;
		}
		return rotates.get( index );
	}
	protected boolean setRotate( float rotate ) {
		if ( index < 0 ) {
			return false;
		}
		rotates.set( index , new Float( rotate )  );
		return invalidate_2( true );
	}
	protected PointF getTranslate() {
		if ( index < 0 ) {
			return null;
		}
		return translates.get( index );
	}
	/**
	 * Moves the selected layer's center by whole pixels, changing the stored PointF in place.
	 */
	protected boolean addTranslate( int x , int y ) {
		if ( index < 0 ) {
			return false;
		}
		PointF p = translates.get( index );
		p.x += ( float )x;
		p.y += ( float )y;
		translates.set( index , p );
		return invalidate_2( true );
	}
	protected boolean setTranslate( int x , int y ) {
		return setTranslate( new PointF( x , y ) );
	}
	/**
	 * Stores p itself, so later addTranslate calls change the caller's object too.
	 */
	protected boolean setTranslate( PointF p ) {
		if ( index < 0 ) {
			return false;
		}
		translates.set( index , p );
		return invalidate_2( true );
	}
	protected Float getScale() {
		if ( index < 0 ) {
			return null;
		}
		return scales.get( index );
	}
	/**
	 * Multiplies the current scale by the finger's distance from the layer center over the toggle
	 * base point's distance from it. Since that base distance itself grows with the scale, the
	 * result is effectively absolute: for a 200x100 bitmap (half-diagonal about 111.8), a finger
	 * 223.6 px from the center gives 2.0 whatever the previous scale. A base point on the center,
	 * or a zero scale, is replaced by 0.0001 to avoid dividing by zero and to let the layer grow
	 * again.
	 */
	protected boolean setScale( MotionEvent e2 ) {
		PointF gravity = getCenter();
		PointF start = getToggleBaseCenter();
		PointF now = new PointF( e2.getX() , e2.getY() );
		
		// length( gravity , start ) : length( gravity , now ) = preScale : scale;
		if ( MathUtil.length( gravity , start ) == 0.0f ) {
			return setScale( 0.0001f );
		}
		if ( getScale() == 0.0f ) {
			setScale( 0.0001f );
		}
		float scale =  
			getScale() * MathUtil.length( gravity , now ) / MathUtil.length( gravity , start ) ;
		
		Logger.trace( this , "setScale" , "scale is '%.5f'." , scale );
		return setScale( scale );
	}
	protected boolean setScale( float scale ) {
		if ( index < 0 ) {
			return false;
		}
		scales.set( index , new Float( scale )  );
		return invalidate_2( true );
	}
	/**
	 * Screen-space bounding box of the toggle icon as drawn; onScroll uses it to detect a drag
	 * that starts on the icon.
	 */
	protected RectF getToggleRect() {
		return getToggleRect( index );
	}
	protected RectF getToggleRect( int i ) {
		Matrix matrix = getToggleMatrix( i );
		if ( matrix == null ) {
			return null;
		}
		
		RectF mappedRect = new RectF();
		RectF rect = new RectF();
		rect.left = 0;
		rect.top = 0;
		rect.right = ImageUtil.getWidth( toggle );
		rect.bottom = ImageUtil.getHeight( toggle );
		matrix.mapRect( mappedRect , rect );
		
		return mappedRect;
	}
	protected PointF getToggleCenter() {
		return getToggleCenter( index );
	}

	protected PointF getToggleCenter( int i ) {
		return PointUtil.getCenter( getToggleRect( i ) );
	}
	protected Matrix getToggleMatrix() {
		return getToggleMatrix( index );
	}
	/**
	 * Centers the icon on the origin, turns it by the layer's rotation and moves it to the layer's
	 * second corner; the icon is not scaled with the layer. Unary minus binds before the shift, so
	 * a 25 px icon is offset by -25 >> 1 = -13.
	 */
	protected Matrix getToggleMatrix( int i ) {
		if ( i < 0 || i > bitmaps.size() - 1 ) {
			return null;
		}
		
		PointF[] point = getPoint( i );
		PointF p = new PointF( point[ 1 ].x , point[ 1 ].y );
		Matrix matrix;
		matrix = new Matrix();
		matrix.reset();
		matrix.setTranslate( - ImageUtil.getWidth( toggle ) >> 1 , - ImageUtil.getHeight( toggle ) >> 1 );
		matrix.postRotate( rotates.get( i ) );
		matrix.postTranslate( p.x , p.y );
		
		return matrix;
	}
	/**
	 * Moves the bitmap's center to the origin, then rotates, scales and moves it to translates[i].
	 * A 200x100 bitmap at scale 0.5, rotation 0 and translate (360,640) covers x 310 to 410 and y
	 * 615 to 665.
	 */
	protected Matrix getMatrix( int i ) {
		if ( i < 0 || i > bitmaps.size() - 1 ) {
			return null;
		}
		
		Matrix matrix;
		matrix = new Matrix();
		matrix.reset();
		matrix.setTranslate( - ImageUtil.getWidth( bitmaps.get( i ) ) >> 1 , - ImageUtil.getHeight( bitmaps.get( i ) ) >> 1 );
		matrix.postRotate( rotates.get( i ) );
		matrix.postScale( scales.get( i ) , scales.get( i ) );
		matrix.postTranslate( translates.get( i ).x , translates.get( i ).y );
		
		return matrix;
	}
	protected PointF getCenter() {
		return getCenter( index );
	}
	protected PointF getCenter( int i ) {
		return PointUtil.getCenter( getRect( i ) );
	}
	protected RectF getRect() {
		return getRect( index );
	}
	/**
	 * mapRect yields the axis-aligned box around the transformed bitmap, so for a rotated layer
	 * the box is larger than the layer; the hit tests in onLongPress and onScroll use this box.
	 */
	protected RectF getRect( int i ) {
		Matrix matrix = getMatrix( i );
		if ( matrix == null ) {
			return null;
		}
		
		RectF mappedRect = new RectF();
		RectF rect = new RectF();
		rect.left = 0;
		rect.top = 0;
		rect.right = ImageUtil.getWidth( bitmaps.get( i ) );
		rect.bottom = ImageUtil.getHeight( bitmaps.get( i ) );
		matrix.mapRect( mappedRect , rect );
		
		return mappedRect;
	}

	protected PointF[] getPoint() {
		return getPoint( index );
	}
	
	/**
	 * Returns the bitmap's top-left, top-right, bottom-right and bottom-left corners mapped to the
	 * screen, or null for an invalid index; onDraw joins them into the frame, and getToggleMatrix
	 * uses the second one.
	 */
	protected PointF[] getPoint( int i ) {
		Matrix matrix = getMatrix( i );
		if ( matrix == null ) {
			return null;
		}
		
		if ( i > bitmaps.size() - 1 ) {
			return null;
		}
		
		int width = ( int )( bitmaps.get( i ).getWidth() );
		int height = ( int )( bitmaps.get( i ).getHeight() );
		
		PointF a = new PointF( 0 , 0 ) ;
		PointF b = new PointF( width , 0 );
		PointF c = new PointF( width , height );
		PointF d = new PointF( 0 , height );
		
		return new PointF[] { 
			PointUtil.mul( a , matrix )
			, PointUtil.mul( b , matrix )
			, PointUtil.mul( c , matrix )
			, PointUtil.mul( d , matrix )
		};
	}
	
	/**
	 * The smaller side of the view, which is 0 before layout.
	 */
	public static int getDesiredSize() {
		LayerImageView that = ( LayerImageView ) Container.get( LayerImageView.class );
		
		return MathUtil.min( that.getWidth() , that.getHeight() );
	}
	
	/**
	 * The Call posted in onTouchEvent names this method in a string, so renaming it means changing
	 * that string too. Among layers whose bounding box contains the press, it picks the one with
	 * the nearest center (ties keep the earlier layer) and brings it to the front with set.
	 */
	@SuppressWarnings( "unused" )
	public void onLongPress( MotionEvent e ) {
		PointF point = PointUtil.get( e );
		
		int target = -1;
		float distance = Float.MAX_VALUE;
		for ( int i = 0 ; i < bitmaps.size() ; i ++ ) {
			float length = MathUtil.length( point , getCenter( i ) );
			
			Logger.trace( this , "onLongPress" , "i is '%d', distance is '%.2f'." , i , length );
			Logger.trace( this , "onLongPress" , "i is '%d' inRect is '%s'." , i , RectUtil.inRect( getRect( i ) , point ) );
			if ( ( RectUtil.inRect( getRect( i ) , point ) ) 
					&& ( distance > length ) ) {
				target = i;
				distance = length;
			}
		}
		
		if ( ( target >= 0 ) && ( index != target ) ) {
			set( target );
		}
	}
	
	/**
	 * The first call of a gesture decides its kind: a start on the toggle icon begins resize and
	 * rotate, otherwise a start inside the selected layer's box begins a move. The toggle is
	 * checked first, so it wins where both overlap. The call that sets a flag moves nothing; later
	 * calls move by the negated step truncated to whole pixels, or rescale and rotate from e2.
	 */
	public boolean onScroll( MotionEvent e1 , MotionEvent e2 , float distanceX , float distanceY ) {
		Logger.trace( this , "onScroll" , "onScroll is called." );
		if ( onMoving ) {
			return addTranslate( -( int )distanceX , -( int )distanceY );
		}
		if ( onToggleMoving ) {
			setScale( e2 );
			return setRotate( e2 );
		}
		
		if ( RectUtil.inRect( getToggleRect() , PointUtil.get( e1 ) ) ) {
			onToggleMoving = true;
			Logger.trace( this , "onScroll" , "on toggle moving." );
			return false;
		}
		
		if ( RectUtil.inRect( getRect() , PointUtil.get( e1 ) ) ) {
			onMoving = true;
			Logger.trace( this , "onScroll" , "on moving." );
			return false;
		}
		
		return false;
	}
	
	/**
	 * Sets an absolute rotation: the angle, in degrees, at the layer center between the unrotated
	 * corner point from getToggleBaseCenter and the finger.
	 */
	protected boolean setRotate( MotionEvent e2 ) {
		PointF p0 = getCenter();
		PointF p1 = getToggleBaseCenter();
		PointF p2 = new PointF( e2.getX() , e2.getY() );
		
		float degree = ( float )Math.toDegrees( MathUtil.angle( p0 , p1 , p2 ) );
		Logger.trace( this , "setRotate" , "%f" , degree );
		
		return setRotate( degree );
	}
	
	/**
	 * Places the icon where the layer's top-right corner would be at rotation 0, ignoring rotates,
	 * which gives resize and rotate a fixed reference. With translate (360,640), a 200x100 bitmap
	 * and scale 0.5, the icon center is (410,615).
	 */
	protected Matrix getToggleBaseMatrix( int i ) {
		if ( i < 0 || i > bitmaps.size() - 1 ) {
			return null;
		}
		
		Matrix matrix;
		matrix = new Matrix();
		matrix.reset();
		matrix.setTranslate( - ImageUtil.getWidth( toggle ) / 2 , - ImageUtil.getHeight( toggle ) / 2);
		matrix.postTranslate( translates.get( i ).x , translates.get( i ).y );
		matrix.postTranslate( scales.get( i ) * ImageUtil.getWidth( bitmaps.get( i ) ) * 0.5f 
				, -scales.get( i ) * ImageUtil.getHeight( bitmaps.get( i ) ) * 0.5f );
		
		return matrix;
	}
	protected RectF getToggleBaseRect() {
		return getToggleBaseRect( index );
	}
	protected RectF getToggleBaseRect( int i ) {
		Matrix matrix = getToggleBaseMatrix( i );
		if ( matrix == null ) {
			return null;
		}
		
		RectF mappedRect = new RectF();
		RectF rect = new RectF();
		rect.left = 0;
		rect.top = 0;
		rect.right = ImageUtil.getWidth( toggle );
		rect.bottom = ImageUtil.getHeight( toggle );
		matrix.mapRect( mappedRect , rect );
		
		return mappedRect;
	}
	protected PointF getToggleBaseCenter() {
		return getToggleBaseCenter( index );
	}
	protected PointF getToggleBaseCenter( int i ) {
		return PointUtil.getCenter( getToggleBaseRect( i ) );
	}
}
