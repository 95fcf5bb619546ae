/*
 * Exercises the static CameraController and CameraEX against Robolectric's shadow camera. setUp
 * registers a back camera as id 0 and a front camera as id 1, records start and stop through the
 * controller callback, and lays a CameraSurfaceView out at 600x1000 inside a frame. The camera
 * opens only once the fake surface holder's callbacks hear surfaceCreated, so tests call
 * createSurface to play the system's part. tearDown stops the controller and sends
 * surfaceDestroyed, so no camera or surface outlives a test. Setting a picture or preview callback
 * on the controller acts on the open camera.
 */
package net.melbeza.android.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import net.melbeza.android.Config;
import net.melbeza.android.ContextUtil;
import net.melbeza.android.camera.cb.CameraCallback;
import net.melbeza.android.camera.cb.CameraPreviewCallback;
import net.melbeza.android.camera.cb.CameraTakePictureCallback;
import net.melbeza.android.camera.view.CameraSurfaceView;
import net.melbeza.android.graphics.Size;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;

/** The camera controller opens the shadow camera on a surface view, sets it up and takes a picture. */
@RunWith(RobolectricTestRunner.class)
public class CameraControllerTest {
	/**
	 * Start and stop notifications in arrival order, so tests can compare the whole sequence.
	 */
	private final List<String> events = new ArrayList<>();
	private SurfaceHolder holder;
	private CameraSurfaceView view;

	@Before
	public void setUp() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ContextUtil.initialize(activity);
		// Config is cleared before initialize so values from an earlier test do not carry over.
		Config.clear();
		Config.initialize(activity);
		Camera.CameraInfo back = new Camera.CameraInfo();
		back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
		// This orientation of 90 reappears as the preview's display orientation in the first test.
		back.orientation = 90;
		ShadowCamera.addCameraInfo(0, back);
		Camera.CameraInfo front = new Camera.CameraInfo();
		front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
		front.orientation = 180;
		ShadowCamera.addCameraInfo(1, front);
		CameraController.setCameraCallback(new CameraCallback() {
			public void onCameraStart() { events.add("start"); }
			public void onCameraStop() { events.add("stop"); }
		});
		FrameLayout parent = new FrameLayout(activity);
		view = new CameraSurfaceView(activity, Robolectric.buildAttributeSet().build());
		parent.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		// An exact 600x1000 measure and layout give the view the size that the preview is fitted
		// into.
		parent.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
		parent.layout(0, 0, 600, 1000);
		holder = view.getHolder();
	}

	@After
	public void tearDown() {
		CameraController.stop();
		CameraController.setCameraCallback(null);
		// Sends surfaceDestroyed to every registered holder callback, matching the surfaceCreated
		// that createSurface sends.
		for (SurfaceHolder.Callback cb : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
			cb.surfaceDestroyed(holder);
		}
	}

	@Test
	public void startsOnSurfaceAndTakesPicture() {
		// start() succeeds without a surface; the camera opens only when createSurface delivers
		// surfaceCreated.
		assertTrue(CameraController.start());
		assertFalse(CameraEX.isRunning()); // no surface yet: the wish is kept
		createSurface();
		assertTrue(CameraEX.isRunning(0));
		assertEquals(List.of("start"), events);
		Camera camera = CameraEX.getCamera();
		ShadowCamera shadow = shadowOf(camera);
		assertTrue(shadow.isPreviewing());
		assertSame(holder, shadow.getPreviewDisplay());
		assertEquals(90, shadow.getDisplayOrientation());
		assertEquals(640, camera.getParameters().getPictureSize().width); // the shadow's 1280x960 replaced
		assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());
		// 480x640 (portrait) fitted into 600x1000: 600x800, 100 above and below
		assertEquals(100, ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).topMargin);
		assertEquals(100, ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).bottomMargin);

		// Flash on shows up as torch mode, and the requested 800x500 is set on the camera as
		// 800x600.
		CameraController.setFlash(true);
		CameraController.setPictureSize(new Size(800, 500));
		final byte[][] jpeg = new byte[1][];
		// With the constructor flag false the picture is taken as soon as the callback is set, so
		// jpeg is filled by the next line; the one-slot array lets the anonymous class hand the
		// result out.
		CameraController.setCameraTakePictureCallback(new CameraTakePictureCallback(false) {
			public void onPictureTaken(byte[] data, Camera c) { jpeg[0] = data; }
		});
		assertNotNull(jpeg[0]);
		assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
		assertEquals(800, camera.getParameters().getPictureSize().width);
		assertEquals(600, camera.getParameters().getPictureSize().height);

		// stop releases the shadow camera and fires the stop notification.
		assertTrue(CameraController.stop());
		assertFalse(CameraEX.isRunning());
		assertTrue(shadow.isReleased());
		assertEquals(List.of("start", "stop"), events);
	}

	/**
	 * Tells each callback on the view's fake holder that the surface exists, as the system would.
	 */
	private void createSurface() {
		for (SurfaceHolder.Callback cb : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
			cb.surfaceCreated(holder);
		}
	}

	@Test
	public void switchesCameraFocusesBeforeShotAndDeliversFrames() {
		// Here the surface exists first, so start opens the back camera straight away.
		createSurface();
		CameraController.start();
		assertFalse(CameraController.setCameraId(2)); // two cameras: ids 0 and 1
		// Switching to the front camera stops the running one and starts again, giving start,
		// stop, start.
		assertTrue(CameraController.setCameraIdFront());
		assertEquals(List.of("start", "stop", "start"), events);
		assertTrue(CameraEX.isRunning(Camera.CameraInfo.CAMERA_FACING_FRONT));
		Camera camera = CameraEX.getCamera();
		ShadowCamera shadow = shadowOf(camera);
		assertEquals(180, shadow.getDisplayOrientation()); // front: 360 - (180 + 0)

		// the default picture callback focuses first and shoots when focus is done
		final List<String> got = new ArrayList<>();
		CameraController.setCameraTakePictureCallback(new CameraTakePictureCallback() {
			public void onPictureTaken(byte[] data, Camera c) { got.add("picture"); }
		});
		assertTrue(shadow.hasRequestedAutoFocus());
		assertTrue(got.isEmpty());
		shadow.invokeAutoFocusCallback(true, camera);
		assertEquals(List.of("picture"), got);

		// Each preview frame invoked on the shadow reaches the callback, so two 4-byte frames add
		// two entries.
		CameraController.setCameraPreviewCallback(new CameraPreviewCallback(false) {
			public void onPreviewFrame(byte[] data, Camera c) { got.add("frame " + data.length); }
		});
		shadow.invokePreviewCallback(new byte[4]);
		shadow.invokePreviewCallback(new byte[4]);
		assertEquals(List.of("picture", "frame 4", "frame 4"), got);
	}
}
