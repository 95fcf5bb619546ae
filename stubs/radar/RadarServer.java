/*
 * Stand-in for the radar image service, which can't be had here. A small HTTP server on this
 * machine that answers GET <any host>/.../yyyyMMddHHmm.<ext> with a 770x480 GIF made for that
 * time: rain cells that move with the time over colour 0xFF000000 (no rain). A time in the future
 * or a name that is not a time gets 404. The app reaches it as its HTTP proxy
 * (http.proxyHost/http.proxyPort), so no address is written into the app.
 */
package radar;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class RadarServer {

	public static final int WIDTH = 770;
	public static final int HEIGHT = 480;
	private static final Pattern NAME = Pattern.compile("/(\\d{12})\\.[a-z]+$");
	private static final int[] RAIN = { 0x3c78ff, 0x28c850, 0xf0dc28, 0xe63228 };

	private final HttpServer server;
	/** Every request, as host and path, in the order they came. */
	public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

	/** Starts on a free port of this machine's loopback address. */
	public RadarServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	/** Points this JVM's HTTP client at the server, as its proxy. */
	public RadarServer useAsProxy() {
		System.setProperty("http.proxyHost", server.getAddress().getHostString());
		System.setProperty("http.proxyPort", String.valueOf(getPort()));
		return this;
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		requests.add(exchange.getRequestHeaders().getFirst("Host") + exchange.getRequestURI().getPath());
		byte[] body = frame(exchange.getRequestURI().getPath());
		if (body == null) {
			exchange.sendResponseHeaders(404, -1);
		} else {
			exchange.getResponseHeaders().set("Content-Type", "image/gif");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		}
		exchange.close();
	}

	/** The GIF for the time that the path names, or null for a future time or no time. */
	static byte[] frame(String path) throws IOException {
		Matcher m = NAME.matcher(path == null ? "" : path);
		if (!m.find()) {
			return null;
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmm");
		format.setLenient(false);
		Date time;
		try {
			time = format.parse(m.group(1));
		} catch (ParseException e) {
			return null;
		}
		if (time.after(new Date())) {
			return null;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image(time.getTime() / 60000L), "gif", out);
		return out.toByteArray();
	}

	/** Three cells drift east and south by a few pixels a minute; each has a core of heavier rain. */
	static BufferedImage image(long minute) {
		BufferedImage image = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_RGB);
		for (int c = 0; c < 3; c++) {
			int cx = (int) Math.floorMod(120 + 260 * c + 3 * minute, WIDTH);
			int cy = (int) Math.floorMod(90 + 150 * c + minute, HEIGHT);
			int r = 45 + 15 * c;
			for (int y = Math.max(0, cy - r); y < Math.min(HEIGHT, cy + r); y++) {
				for (int x = Math.max(0, cx - r); x < Math.min(WIDTH, cx + r); x++) {
					double d = Math.hypot(x - cx, y - cy) / r;
					if (d < 1) {
						image.setRGB(x, y, RAIN[Math.min(RAIN.length - 1, (int) ((1 - d) * RAIN.length))]);
					}
				}
			}
		}
		return image;
	}
}
