/*
 * Exercises ServiceEX and ServiceManager with Robolectric: Radar goes into the foreground when it
 * starts, and Client is an activity that counts the connect, disconnect and update callbacks. The
 * main test maps the bind for Radar to the real service's binder and registers the activity with
 * parameters. It then drains the main looper so the connection arrives and checks the started
 * intent, one update and unregistering. A second test covers ServiceUtil starting a service and a
 * service stopping itself.
 */
package net.melbeza.android.service;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import net.melbeza.android.ContextUtil;
import net.melbeza.android.HashMapEX;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A ServiceEX bound, started in the foreground and updated through ServiceManager. */
@RunWith(RobolectricTestRunner.class)
public class ServiceManagerTest {
	public static class Radar extends ServiceEX {
		/**
		 * The first test expects a foreground notification titled radar right after create, so
		 * this runs as part of creating the service.
		 */
		public void onStart() {
			startForeground(Activity.class, android.R.drawable.ic_dialog_info, "radar", "running");
		}
		public void onStop() {
		}
	}

	public static class Client extends Activity implements ServiceManager.ServiceListener {
		ServiceEX connected;
		boolean disconnected;
		int updates;
		public void onServiceConnected(ServiceEX service) { connected = service; }
		public void onServiceDisconnected() { disconnected = true; }
		public void onServiceUpdate() { updates++; }
	}

	Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		ContextUtil.initialize(app);
	}

	@Test
	public void registeredActivityIsConnectedStartedAndUpdated() {
		Radar service = Robolectric.buildService(Radar.class).create().get();
		Notification notification = shadowOf(service).getLastForegroundNotification();
		assertEquals("radar", notification.extras.getString(Notification.EXTRA_TITLE));
		// Maps Radar's component to the binder that onBind returns, so a bindService for Radar
		// connects to this very instance.
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, Radar.class), service.onBind(new Intent()));

		Client client = Robolectric.buildActivity(Client.class).setup().get();
		HashMapEX params = new HashMapEX();
		params.set("area", "tokyo");
		assertTrue(ServiceManager.register(client, Radar.class, params, client));
		// The connection callback is posted to the main looper, so the client only sees the
		// service after the looper is idled.
		shadowOf(Looper.getMainLooper()).idle();
		assertSame(service, client.connected);
		assertSame(service, ServiceManager.get(Radar.class));
		// Registering also starts the service, and each param arrives as an extra: area reads back
		// as tokyo.
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(Radar.class.getName(), started.getComponent().getClassName());
		assertEquals("tokyo", started.getStringExtra("area"));

		// update returns true and reaches the registered listener exactly once.
		assertTrue(service.update());
		assertEquals(1, client.updates);

		assertTrue(ServiceManager.unregister(client, Radar.class));
		// After unregister and a direct onUnbind, the client has been told of the disconnect and
		// ServiceManager no longer holds Radar.
		service.onUnbind(new Intent());
		assertTrue(client.disconnected);
		assertNull(ServiceManager.get(Radar.class));
		assertFalse(ServiceManager.has(Radar.class));
	}

	@Test
	public void serviceUtilStartsAndStops() {
		assertTrue(ServiceUtil.startService(Radar.class));
		assertEquals(Radar.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		Radar service = Robolectric.buildService(Radar.class).create().get();
		// stopSelf on a created service returns true, and the shadow records that the service
		// stopped itself.
		assertTrue(ServiceUtil.stopSelf(service));
		assertTrue(shadowOf(service).isStoppedBySelf());
	}
}
