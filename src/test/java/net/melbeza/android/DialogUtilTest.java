/*
 * Drives DialogUtil and NotificationUtil from a real Robolectric activity and checks what they
 * show through the shadow dialogs, toasts and notification manager. DialogUtil keeps its progress
 * dialog, max and progress as static state shared across calls, so setUp clears them before every
 * test; otherwise a dialog or a horizontal style left by one test would carry into the next.
 * Toasts and button runners are posted to the main looper, so tests idle it before checking their
 * effects.
 */
package net.melbeza.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Dialogs, toasts and notifications shown through the library's static helpers. */
@RunWith(RobolectricTestRunner.class)
public class DialogUtilTest {

	/**
	 * Built through its full lifecycle in setUp, and also the Context used to look up the
	 * notification manager.
	 */
	private Activity activity;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// The activity, not the application, is handed over, so dialogs have an activity to attach
		// to and the notification intent targets this activity class.
		ContextUtil.initialize(activity);
		DialogUtil.progressDialog = null;
		// Resetting max and progress matters because a set max turns the spinner into a horizontal
		// bar, as the second test shows.
		DialogUtil.setMax(-1);
		DialogUtil.setProgress(-1);
	}

	private static void idle() {
		// Runs every task queued on the main looper, where toasts and button runners wait.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** As the app does: a progress spinner while loading, closed on arrival, then a toast. */
	@Test
	public void progressThenDismissThenToast() {
		DialogUtil.setCancelable(true);
		assertTrue(DialogUtil.progress("Loading"));
		// The latest dialog the shadow recorded is the one progress() has just shown.
		ProgressDialog dialog = (ProgressDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertTrue(DialogUtil.isShowingProgress());
		assertEquals("Loading", shadowOf(dialog).getMessage().toString());

		// Dismissing both hides the dialog and clears what isShowingProgress reports.
		DialogUtil.dismissProgress();
		assertFalse(dialog.isShowing());
		assertFalse(DialogUtil.isShowingProgress());

		assertTrue(DialogUtil.toast("Done"));
		// The toast reaches ShadowToast only after the looper runs.
		idle();
		assertEquals("Done", ShadowToast.getTextOfLatestToast());
	}

	/** Max or progress set turns the spinner into a horizontal bar that follows the values. */
	@Test
	public void progressBecomesHorizontalWithMaxAndFollowsProgress() {
		DialogUtil.progress("Step");
		// Before any max or progress is set, the dialog starts as a spinner.
		assertTrue(DialogUtil.progressDialog.isProgressStyleSpinner());
		DialogUtil.setMax(10);
		assertTrue(DialogUtil.progressDialog.isProgressStyleHorizontal());
		assertTrue(DialogUtil.isShowingProgress());
		DialogUtil.setProgress(4);
		assertEquals(4, DialogUtil.getProgress());
		assertEquals(10, DialogUtil.progressDialog.getMax());
	}

	/** confirm and message: each button posts its own runner; OK only for a message. */
	@Test
	public void confirmAndMessageRunTheirButtonsRunners() {
		final ArrayList<String> ran = new ArrayList<String>();
		// The first runner belongs to the positive button and the second to the negative, as the
		// NEGATIVE click running only "no" shows.
		DialogUtil.confirm("Sure?", new RunnableEX() {
			public void execute() { ran.add("yes"); }
		}, new RunnableEX() {
			public void execute() { ran.add("no"); }
		});
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Sure?", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Runners are posted, so ran stays empty until the looper idles.
		idle();
		assertEquals("[no]", ran.toString());

		// With a single runner, it is tied to the positive button.
		DialogUtil.confirm("Again?", new Runnable() {
			public void run() { ran.add("plain"); }
		});
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("[no, plain]", ran.toString());

		DialogUtil.message("Note");
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("OK", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		// A message has only OK: the negative button exists but is hidden.
		assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
	}

	/** A list hands the picked index and the caller's data to the listener. */
	@Test
	public void listHandsIndexAndDataToListener() {
		final Object[] got = new Object[2];
		HashMapEX data = new HashMapEX();
		data.set("key", "value");
		// list returns true when it shows the dialog; with a null listener it returns false, as
		// the last assertion shows.
		assertTrue(DialogUtil.list(new String[] { "a", "b" }, data, new DialogUtil.Listener() {
			public void onClick(DialogInterface dialog, int which, HashMapEX d) {
				got[0] = which;
				got[1] = d.getString("key");
			}
		}));
		ShadowAlertDialog shadow = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("b", shadow.getItems()[1].toString());
		// Clicking item 1 calls the listener with that index and the same data map passed in.
		shadow.clickOnItem(1);
		assertEquals(1, got[0]);
		assertEquals("value", got[1]);
		assertFalse(DialogUtil.list(new String[] { "a" }, data, null));
	}

	/** A notification is posted with the message, the app's title, the drawable "icon" and intent, and cancelled. */
	@Test
	public void notificationIsPostedAndCancelled() {
		NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		assertTrue(NotificationUtil.execute("New frame"));
		Notification notification = shadowOf(manager).getNotification(NotificationUtil.getId());
		assertEquals("New frame", notification.tickerText.toString());
		assertEquals("New frame", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals("amesh", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		// The content intent opens the activity class handed to ContextUtil.
		assertEquals(activity.getClass().getName(),
				shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
		assertEquals(net.melbeza.android.amesh.R.drawable.icon, notification.icon);
		assertTrue(NotificationUtil.cancel());
		// cancel removes the notification under the same id, so the lookup then gives null.
		assertNull(shadowOf(manager).getNotification(NotificationUtil.getId()));
	}
}
