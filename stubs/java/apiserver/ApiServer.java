/*
 * Stand-in for the shop's API server (not to be had here): a plain HTTP server on loopback. It
 * answers each POST path with the reply stored for that path in its data folder
 * (<folder>/<path>.json, e.g. data/v2_0/user/new/login.json) and with an error status (404) where
 * it has none; the replies use the envelope that the app's JsonParser reads:
 * {"status": 0, "message": "...", "data": ...}. It keeps the form fields of each request (url-encoded
 * or multipart; a file part keeps its file name) so that a test can read what the app sent.
 */
package apiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ApiServer {
	private final File dataDir;
	private final Map<String, List<Map<String, String>>> requests = new LinkedHashMap<String, List<Map<String, String>>>();
	private HttpServer server;

	public ApiServer(File dataDir) {
		this.dataDir = dataDir;
	}

	/** Starts on a free loopback port; returns the server's root URL. */
	public String start() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", this::handle);
		server.start();
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/** The form fields of each request made to the path, oldest first. */
	public synchronized List<Map<String, String>> requests(String path) {
		List<Map<String, String>> list = requests.get(path);
		return list != null ? new ArrayList<Map<String, String>>(list) : new ArrayList<Map<String, String>>();
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		byte[] body = readAll(exchange.getRequestBody());
		String type = exchange.getRequestHeaders().getFirst("Content-Type");
		Map<String, String> form = type != null && type.startsWith("multipart/") ? multipart(body, type) : urlEncoded(body);
		synchronized (this) {
			requests.computeIfAbsent(path, k -> new ArrayList<Map<String, String>>()).add(form);
		}
		File reply = new File(dataDir, path + ".json");
		if (reply.isFile()) {
			send(exchange, 200, Files.readAllBytes(reply.toPath()));
		} else {
			send(exchange, 404, ("no reply for " + path).getBytes(StandardCharsets.UTF_8));
		}
	}

	private static void send(HttpExchange exchange, int status, byte[] bytes) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	private static Map<String, String> urlEncoded(byte[] body) {
		Map<String, String> form = new LinkedHashMap<String, String>();
		String text = new String(body, StandardCharsets.UTF_8);
		for (String pair : text.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int eq = pair.indexOf('=');
			String name = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			form.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
		return form;
	}

	/** Each part's name and text; a file part's value is its file name. */
	private static Map<String, String> multipart(byte[] body, String type) {
		Map<String, String> form = new LinkedHashMap<String, String>();
		String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "").split(";")[0];
		// ISO-8859-1 keeps one char per byte, so the parts can be cut by index and decoded as UTF-8.
		String text = new String(body, StandardCharsets.ISO_8859_1);
		for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
			int split = part.indexOf("\r\n\r\n");
			if (split < 0) {
				continue;
			}
			String headers = part.substring(0, split);
			String value = part.substring(split + 4);
			if (value.endsWith("\r\n")) {
				value = value.substring(0, value.length() - 2);
			}
			String name = attribute(headers, "name");
			String fileName = attribute(headers, "filename");
			if (name != null) {
				form.put(name, fileName != null ? fileName
						: new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
			}
		}
		return form;
	}

	private static String attribute(String headers, String key) {
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
		return m.find() ? m.group(1) : null;
	}
}
