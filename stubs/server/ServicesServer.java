// Stand-in for the services server that CheckWorldRaking and SendUserDataToServer post to, on the
// JDK's HTTP server. worldRaking.php keeps each device's best score per package and answers
// "rank:N"; userData.php records each post. The app keeps its URLs: a test or a run points the JVM
// at this server with the http.proxyHost and http.proxyPort settings.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class ServicesServer {

	private final HttpServer httpServer;
	/** Best score of each device, per package. */
	private final Map<String, Map<String, Long>> bestScores = new HashMap<>();
	/** The form of each userData.php post: user_device_id, package_id, sending_time. */
	public final List<Map<String, String>> userDataPosts = new CopyOnWriteArrayList<>();

	/** Listens on 127.0.0.1 at the given port, 0 for any free one. */
	public ServicesServer(int port) throws IOException {
		httpServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		httpServer.createContext("/services/ranking/worldRaking.php", exchange -> {
			Map<String, String> form = readForm(exchange);
			String device = form.get("user_device_id");
			int rank;
			synchronized (bestScores) {
				Map<String, Long> scores = bestScores.computeIfAbsent(form.get("package_id"), key -> new HashMap<>());
				scores.merge(device, Long.parseLong(form.get("user_score")), Math::max);
				long best = scores.get(device);
				rank = 1 + (int) scores.values().stream().filter(score -> score > best).count();
			}
			answer(exchange, "rank:" + rank);
		});
		httpServer.createContext("/services/analytics/userData.php", exchange -> {
			userDataPosts.add(readForm(exchange));
			answer(exchange, "");
		});
		httpServer.start();
	}

	public int getPort() {
		return httpServer.getAddress().getPort();
	}

	public void stop() {
		httpServer.stop(0);
	}

	private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		Map<String, String> form = new HashMap<>();
		for (String pair : body.split("&")) {
			String[] nameValue = pair.split("=", 2);
			form.put(nameValue[0], nameValue.length > 1 ? URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8).trim() : "");
		}
		return form;
	}

	private static void answer(HttpExchange exchange, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	/** Runs the stand-in by hand: java -cp target/classes server.ServicesServer [port]. */
	public static void main(String[] args) throws IOException {
		ServicesServer server = new ServicesServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println("services stand-in listening on 127.0.0.1:" + server.getPort());
	}
}
