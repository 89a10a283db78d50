// Stand-in for the notify server's api.php (push registration server; no pushes are sent here).
// It keeps in memory the device uids registered per package and key:
//   POST /api.php?package=P&platform=android&action=register     key=K&uid=U  -> "registered"
//   POST /api.php?package=P&platform=android&action=unregister   key=K&uid=U  -> "unregistered"
//   POST /api.php?package=P&platform=android&action=isRegistered key=K&uid=U  -> "true" or "false"
// Start: java -cp target/classes notifyserver.NotifyServer [port]
package notifyserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class NotifyServer {
	private final Map<String, Set<String>> devices = new HashMap<String, Set<String>>();
	private final HttpServer server;

	public NotifyServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/api.php", this::handle);
	}

	/** Starts serving; returns the URL that notify.server.url takes. */
	public String start() {
		server.start();
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
		params.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
		String action = params.get("action");
		String uid = params.get("uid");
		int status = 200;
		String reply;
		if (uid == null || uid.isEmpty() || action == null) {
			status = 400;
			reply = "missing action or uid";
		} else {
			synchronized (devices) {
				Set<String> uids = devices.computeIfAbsent(
						params.get("package") + "/" + params.get("key"), k -> new HashSet<String>());
				if (action.equals("register")) {
					uids.add(uid);
					reply = "registered";
				} else if (action.equals("unregister")) {
					uids.remove(uid);
					reply = "unregistered";
				} else if (action.equals("isRegistered")) {
					reply = String.valueOf(uids.contains(uid));
				} else {
					status = 400;
					reply = "unknown action " + action;
				}
			}
		}
		byte[] body = reply.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private static Map<String, String> parse(String form) {
		Map<String, String> params = new HashMap<String, String>();
		if (form != null && !form.isEmpty()) {
			for (String pair : form.split("&")) {
				String[] parts = pair.split("=", 2);
				params.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
						parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
			}
		}
		return params;
	}

	public static void main(String[] args) throws IOException {
		String url = new NotifyServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080).start();
		System.out.println("Notify server stand-in on " + url + " (set -Dnotify.server.url=" + url + ")");
	}
}
