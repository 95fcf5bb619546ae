/*
 * Formats Android, graphics, file, JSON and collection values as readable text and hands each line
 * to Logger.vardump; the Line overload uses Logger.trace instead. Java picks the overload from the
 * static type at the call site, so a value held in an Object variable goes to the Object overload
 * and prints only its toString(). Most overloads log a fixed message for a null argument and
 * return. The array and list overloads log one line per element, and some do so by calling back
 * into the single-value overloads here.
 */
package net.melbeza.android;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;
import android.location.Location;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.InputStream;
import java.util.Calendar;
import java.util.List;

import net.melbeza.android.graphics.Line;
import net.melbeza.android.graphics.RectD;
import net.melbeza.android.graphics.Size;

import org.json.JSONArray;
import org.json.JSONObject;

public class LoggerDumpSupport extends LoggerDumpBasicSupport {

	public static void vardump(Point point) {
		if(point == null) {
			Logger.vardump("Point is null.");
			return;
		}
		Logger.vardump("(%d, %d)", point.x, point.y);
	}
	public static void vardump(PointF point) {
		if(point == null) {
			Logger.vardump("Point is null.");
			return;
		}
		Logger.vardump("(%.2f, %.2f)", point.x, point.y);
	}
	public static void vardump(File file) {
		if(file == null) {
			Logger.vardump("File is null.");
			return;
		}
		Logger.vardump(file.getAbsolutePath());
	}
	/**
	 * There is no null check here; the Intent is wrapped in a HashMapEX and that map is what gets
	 * logged.
	 */
	public static void vardump(Intent intent) {
		Logger.vardump(new HashMapEX(intent));
	}
	public static void vardump(Size size) {
		if(size == null) {
			Logger.vardump("Size is null.");
			return;
		}
		Logger.vardump("( %d, %d )", size.width, size.height);
	}
	public static void vardump(Location location) {
		if(location == null) {
			Logger.vardump("Location is null.");
			return;
		}
		// Latitude, longitude and fix time are turned into strings first, so the format needs only
		// %s.
		Logger.vardump("latitude is '%s', longitude is '%s', time is '%s'.", String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()), String.valueOf(location.getTime()));
	}
	public static void vardump(Calendar calendar) {
		if(calendar == null) {
			Logger.vardump("Calendar is null.");
			return;
		}
		Logger.vardump(CalendarUtil.getDate(calendar));
	}
	public static void vardump(Calendar[] calendar) {
		if(calendar == null) {
			Logger.vardump("Calendar[] is null.");
			return;
		}
		// Each element is passed to Logger.vardump, not to this class's Calendar overload above.
		for(Calendar c: calendar) {
			Logger.vardump(c);
		}
	}
	public static void vardump(InputStream stream) {
		// Reads once, at most 65535 bytes, and decodes them with the platform default charset;
		// anything beyond that single read is not shown. A null stream throws and is logged as a
		// read failure, and so does a read that returns -1 at end of stream, because that gives
		// new String a negative length. The stream is not closed and is left advanced past what
		// was read.
		byte[] buffer = new byte[65535];
		try {
			int size = stream.read(buffer);
			Logger.vardump(new String(buffer, 0, size));
		} catch(Exception e) {
			Logger.vardump("failed to read from InputStream.");
		}
	}
	public static void vardump(File[] file) {
		if(file == null) {
			Logger.vardump("File[] is null.");
			return;
		}
		for(int i = 0; i < file.length; i++) {
			// A null element gets its own message, so the loop goes on to the rest of the array.
			if(file[i] != null) { 
				Logger.vardump(file[i].getAbsolutePath());
			} else {
				Logger.vardump("file is null.");
			}
		}
	}
	public static void vardump(MotionEvent event) {
		// Only DOWN, UP and MOVE get a name; any other action code prints an empty name. There is
		// no null check, so a null event throws here.
		Logger.vardump("getAction = '%s'", (event.getAction() == MotionEvent.ACTION_DOWN ? "ACTION_DOWN" : (event.getAction() == MotionEvent.ACTION_UP ? "ACTION_UP" : (event.getAction() == MotionEvent.ACTION_MOVE ? "ACTION_MOVE" : ""))));
		Logger.vardump("( getX(), getY() ) = ( %.2f, %.2f )", event.getX(), event.getY());
	}
	public static void vardump(List<?> list) {
		if(list == null) {
			Logger.vardump("List is null.");
			return;
		}
		// Each element's type is checked at run time, so mixed lists work. Strings print as they
		// are, Point and Camera.Size get coordinate formatting, and anything else, null included,
		// is passed to Logger.vardump as an Object.
		for(int i = 0; i < list.size(); i++) {
			if(list.get(i) instanceof String) {
				Logger.vardump((String)list.get(i));
			} else if(list.get(i) instanceof Point) {
				Logger.vardump("( %d, %d )", ((Point)list.get(i)).x, ((Point)list.get(i)).y);
			} else if(list.get(i) instanceof Camera.Size) {
				Logger.vardump("width is '%d', height is '%d'.", ((Camera.Size)list.get(i)).width, ((Camera.Size)list.get(i)).height);
			} else {
				Logger.vardump(list.get(i));
			}
		}
	}

	public static void vardump(float[] fa, int division) {
		if(fa == null || division <= 0) {
			Logger.vardump("float[] or int is not valid.");
			return;
		}
		// Prints rows of division values, each labelled with the index of its first value. With
		// five values and division 2 the rows are '0' = ( a, b ), '2' = ( c, d ) and '4' = ( e );
		// the j < fa.length check cuts the last row short.
		for(int i = 0; i < fa.length; i = i + division) {
			String values = String.format("%.2f", fa[i]);
			for(int j = i + 1; j < i + division; j++) {
				if(j < fa.length) { values = String.format("%s, %.2f", values, fa[j]); }
			}
			Logger.vardump("'%d' = ( %s )", i, values);
		}
	}

	public static void vardump(Rect rect) {
		if(rect == null) {
			Logger.vardump("Rect is null.");
			return;
		}
		Logger.vardump("( %d, %d, %d, %d )", rect.left, rect.top, rect.right, rect.bottom);
	}
	public static void vardump(RectF rectF) {
		if(rectF == null) {
			Logger.vardump("Rect is null.");
			return;
		}
		// %f prints six decimals, unlike the two used for PointF.
		Logger.vardump("( %f, %f, %f, %f )", rectF.left, rectF.top, rectF.right, rectF.bottom);
	}
	public static void vardump(RectD rectD) {
		if(rectD == null) {
			Logger.vardump("Rect is null.");
			return;
		}
		Logger.vardump("( %f, %f, %f, %f )", rectD.left, rectD.top, rectD.right, rectD.bottom);
	}
	public static void vardump(Uri uri) {
		if(uri == null) {
			Logger.vardump("Uri is null.");
			return;
		}
		Logger.vardump("getPath() is '%s'.", uri.getPath());
		Logger.vardump("toString() is '%s'.", uri.toString());
	}
	public static void vardump(Bitmap bitmap) {
		if(bitmap == null) {
			Logger.vardump("Bitmap is null.");
			return;
		}
		Logger.vardump("bitmap size is ( %d, %d )'.", bitmap.getWidth(), bitmap.getHeight());
	}
	public static void vardump(JSONObject json) {
		try {
			// toString(2) indents nested members by two spaces. A null json and a JSONException
			// both land in the catch and log the failure message.
			Logger.vardump(json.toString(2));
		} catch(Exception e) {
			Logger.vardump("json toString failed.");
		}
	}
	public static void vardump(JSONArray json) {
		try {
			Logger.vardump(json.toString(2));
		} catch(Exception e) {
			Logger.vardump("json toString failed.");
		}
	}
	public static void vardump(View view) {
		if(view == null) {
			Logger.vardump("View is null.");
			return;
		}
		// A view without a tag prints the tag as 'null'.
		Logger.vardump("view is '%s', tag is '%s'.", view.toString(), view.getTag());
	}
	public static void vardump(StackTraceElement[] stackTrace) {
		if(stackTrace == null) {
			Logger.vardump("StackTraceElement[] is null.");
			return;
		}
		int length = stackTrace.length;
		for(int i = 0; i < length; i++) {
			// Only the class name of each frame is logged, so method names and line numbers are
			// dropped and several frames in one class show as repeated lines.
			Logger.vardump("%s", stackTrace[i].getClassName());
		}
	}
	public static void vardump(String[] obj) {
		if(obj == null) {
			Logger.vardump("String[] is null.");
			return;
		}
		for(int i = 0; i < obj.length; i++) {
			Logger.vardump(String.format("'%d' => '%s'", i, obj[i]));
		}
	}

	public static void vardump(Rect[] obj) {
		if(obj == null) {
			Logger.vardump("Rect[] is null.");
			return;
		}
		for(int i = 0; i < obj.length; i++) {
			// %s uses Rect.toString, and a null element prints as 'null'.
			Logger.vardump(String.format("'%d' => '%s'", i, obj[i]));
		}
	}

	public static void vardump(Line line) {
		if(line == null) {
			Logger.vardump("Object is null.");
			return;
		}
		// Logs through Logger.trace, tagged with Logger's class and the name vardump, and shows
		// the a, b, c coefficients to two decimals.
		Logger.trace(Logger.class, "vardump", "(a, b, c) = (%.2f, %.2f, %.2f).", line.a, line.b, line.c);
	}

	public static void vardump(Object obj) {
		if(obj == null) {
			Logger.vardump("Object is null.");
			return;
		}
		// This is the catch-all for any type without a more specific overload here.
		Logger.vardump(obj.toString());
	}

	public static void vardump(BluetoothDevice bluetoothDevice) {
		if(bluetoothDevice == null) {
			Logger.vardump("BluetoothDevice is null.");
			return;
		}
		// getName() can return null, which %s prints as 'null'.
		Logger.vardump("name is '%s', address is '%s'.", bluetoothDevice.getName(), bluetoothDevice.getAddress());
	}

	public static void vardump(BluetoothServerSocket bluetoothServerSocket) {
		if(bluetoothServerSocket == null) {
			Logger.vardump("BluetoothServerSocket is null.");
			return;
		}
		Logger.vardump("bluetooth socket is '%s'.", bluetoothServerSocket.toString());
	}

	public static void vardump(BluetoothSocket bluetoothSocket) {
		if(bluetoothSocket == null) {
			Logger.vardump("BluetoothSocket is null.");
			return;
		}
		Logger.vardump("bluetooth socket is '%s'.", bluetoothSocket.toString());
	}

	public static void vardump(AttributeSet attrs) {
		if(attrs == null) {
			Logger.vardump("AttributeSet is null.");
			return;
		}
		// Logs one name => value line per attribute, in the set's own index order.
		for(int i = 0; i < attrs.getAttributeCount(); i++) {
			Logger.vardump("'%s'=>'%s'", attrs.getAttributeName(i), attrs.getAttributeValue(i));
		}
	}

	public static void vardump(Matrix matrix) {
		if(matrix == null) {
			Logger.vardump("Matrix is null.");
			return;
		}
		Logger.vardump(matrix.toShortString());
	}

	public static void vardump(BluetoothDevice[] obj) {
		if(obj == null) {
			Logger.vardump("BluetoothDevice[] is null.");
			return;
		}
		for(int i = 0; i < obj.length; i++) {
			// Each element resolves to this class's BluetoothDevice overload, so a null element
			// logs the null message instead of throwing.
			Logger.vardump(obj[i]);
		}
	}

	public static void vardump(PointF[] vertices) {
		if(vertices == null) {
			Logger.vardump("Point is null.");
			return;
		}
		// Each vertex goes through the PointF overload above, so a null vertex logs 'Point is
		// null.' and the loop continues.
		for(PointF point: vertices) {
			Logger.vardump(point);
		}
	}

}
