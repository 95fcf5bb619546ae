/*
 * Small intent helpers: reading speech recognition results, testing for ACTION_SEND or a null
 * intent, and Response.DateEX, which queries the content behind an intent's data Uri for its
 * date-taken column. It also declares a callback interface that receives a File.
 */
package net.melbeza.android;

import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.speech.RecognizerIntent;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class IntentUtil extends IntentUtilActivitySupport {
	public static String[] getRecognizer(Intent intent) {
		ArrayList<String> result = intent.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
		// If the intent has no EXTRA_RESULTS list, result is null and this call throws
		// NullPointerException.
		Logger.trace(IntentUtil.class, "getString", "result count is '%d'.", result.size());
		return result.toArray(new String[0]);
	}
	public static boolean isActionSend(Intent intent) {
		if (intent == null)
			return false;
		return StringUtil.equals(Intent.ACTION_SEND, intent.getAction());
	}
	public static boolean empty(Intent intent) {
		return (intent == null);
	}
	public static class Response extends IntentUtilExtrasSupport {
		public static class DateEX {
			public static Date get(Intent intent) {
				return get(intent.getData());
			}
			protected static Date get(Uri uri) {
				String columns[] = null;
				String selection = null;
				String[] selectionArgs = null;
				String sortOrder = null;
				// The null arguments ask for all columns, with no filter and the default sort
				// order. The query runs on the activity that ContextUtil returns.
				Cursor cursor = ContextUtil.getActivity().managedQuery(uri, columns, selection, selectionArgs, sortOrder);
				if (cursor.getCount() == 0) {
					Logger.error(IntentUtil.class, "get", "getCount() is not valid.");
					return null;
				} else if (!cursor.moveToFirst()) {
					Logger.error(IntentUtil.class, "get", "failed to move to first.");
					return null;
				} else {
					// DATE_TAKEN holds milliseconds since the epoch, which is read as a long
					// straight into a Date.
					Date date = new Date(cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.DATE_TAKEN)));
					SimpleDateFormat format = new SimpleDateFormat("EEE, MMM d, yyyy hh:mm aaa");
					Configuration configuration = new Configuration();
					Settings.System.getConfiguration(ContextUtil.getActivity().getContentResolver(), configuration);
					format.setTimeZone(Calendar.getInstance(configuration.locale).getTimeZone());
					return date;
				}
			}
		}
	}
	/**
	 * Callback that is handed a File.
	 */
	public static interface IntentUtilExtrasFileListener {
		public void onExtrasFile(File file);
	}
}
