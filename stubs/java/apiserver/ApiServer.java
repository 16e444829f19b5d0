/*
 * Stand-in for the shop's API server (not to be had here): a plain HTTP server on loopback. The app
 * asks for some paths over HTTPS on the same host and port ("https@" paths), so the port takes both:
 * a connection that opens with a TLS handshake is handed to an HTTPS twin of the server, whose
 * self-signed certificate for 127.0.0.1 / localhost (made once with the JDK's keytool) the JVM is told to
 * trust. It answers each POST path with the reply stored for that path in its data folder
 * (<folder>/<path>.json, e.g. data/v2_0/user/new/login.json) and with an error status (404) where
 * it has none; the replies use the envelope that the app's JsonParser reads:
 * {"status": 0, "message": "...", "data": ...}. It keeps the form fields of each request (url-encoded
 * or multipart; a file part keeps its file name) so that a test can read what the app sent.
 */
package apiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ApiServer {
	private final File dataDir;
	private final Map<String, List<Map<String, String>>> requests = new LinkedHashMap<String, List<Map<String, String>>>();
	private static final String PASSWORD = "apiserver";
	private HttpServer server;
	private HttpsServer secureServer;
	private ServerSocket front;

	public ApiServer(File dataDir) {
		this.dataDir = dataDir;
	}

	/** Starts on a free loopback port; returns the server's root URL. */
	public String start() throws IOException {
		InetSocketAddress any = new InetSocketAddress(InetAddress.getLoopbackAddress(), 0);
		server = HttpServer.create(any, 0);
		server.createContext("/", this::handle);
		server.start();
		secureServer = HttpsServer.create(any, 0);
		secureServer.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
		secureServer.createContext("/", this::handle);
		secureServer.start();
		front = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		Thread acceptor = new Thread(this::accept, "ApiServer");
		acceptor.setDaemon(true);
		acceptor.start();
		return "http://127.0.0.1:" + front.getLocalPort();
	}

	public void stop() {
		try {
			front.close();
		} catch (IOException ignored) {
		}
		server.stop(0);
		secureServer.stop(0);
	}

	/** Hands each connection to the HTTPS twin when it opens with a TLS handshake (0x16). */
	private void accept() {
		while (!front.isClosed()) {
			try {
				Socket client = front.accept();
				new Thread(() -> relay(client), "ApiServer-relay").start();
			} catch (IOException closed) {
				return;
			}
		}
	}

	private void relay(Socket client) {
		try (Socket c = client) {
			InputStream in = c.getInputStream();
			int first = in.read();
			if (first < 0) {
				return;
			}
			InetSocketAddress target = first == 0x16 ? secureServer.getAddress() : server.getAddress();
			try (Socket backend = new Socket(target.getAddress(), target.getPort())) {
				backend.getOutputStream().write(first);
				Thread up = new Thread(() -> pump(in, backend), "ApiServer-up");
				up.start();
				pump(backend.getInputStream(), c);
				up.join();
			}
		} catch (Exception ignored) {
		}
	}

	private static void pump(InputStream from, Socket to) {
		try {
			byte[] buffer = new byte[8192];
			int n;
			while ((n = from.read(buffer)) != -1) {
				to.getOutputStream().write(buffer, 0, n);
			}
			to.shutdownOutput();
		} catch (IOException ignored) {
		}
	}

	/**
	 * The TLS key of the HTTPS twin: a self-signed certificate for 127.0.0.1 (named localhost too,
	 * the name the client looks the address up as), made once per machine in the temp folder, which
	 * the JVM's default trust store is pointed at.
	 */
	private static synchronized SSLContext sslContext() throws IOException {
		File store = new File(System.getProperty("java.io.tmpdir"), "yzd-apiserver-localhost.p12");
		try {
			if (!store.isFile()) {
				File made = new File(store.getPath() + "." + ProcessHandle.current().pid());
				String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
				Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "apiserver", "-keyalg", "RSA",
						"-keysize", "2048", "-validity", "36500", "-dname", "CN=localhost", "-ext", "san=dns:localhost,ip:127.0.0.1",
						"-storetype", "PKCS12", "-keystore", made.getPath(), "-storepass", PASSWORD, "-keypass", PASSWORD)
						.inheritIO().start();
				if (p.waitFor() != 0) {
					throw new IOException("keytool failed");
				}
				Files.move(made.toPath(), store.toPath(), java.nio.file.StandardCopyOption.ATOMIC_MOVE);
			}
			System.setProperty("javax.net.ssl.trustStore", store.getPath());
			System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
			System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
			java.security.KeyStore keys = java.security.KeyStore.getInstance("PKCS12");
			try (InputStream in = new java.io.FileInputStream(store)) {
				keys.load(in, PASSWORD.toCharArray());
			}
			KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			kmf.init(keys, PASSWORD.toCharArray());
			SSLContext context = SSLContext.getInstance("TLS");
			context.init(kmf.getKeyManagers(), null, null);
			return context;
		} catch (IOException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new IOException(ex);
		}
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
