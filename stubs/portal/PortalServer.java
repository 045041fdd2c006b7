// Stands in for the games-portal server (Constants.URL_FUNDROID_APPS), which is not available:
// answers the more-games request on 127.0.0.1 from the invented games in games.txt and serves
// their icons, all read from stubs/portal under the working directory (the project dir).
package portal;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class PortalServer {
	/** Folder holding games.txt and the icons */
	private final static File DIR = new File(System.getProperty("user.dir"), "stubs/portal");
	private static HttpServer server;

	/** java portal.PortalServer [port]: serves until killed (port 0 or none: a free one) */
	public static void main(String[] args) throws IOException {
		System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
	}

	/**
	 * Starts the server on 127.0.0.1 (port 0: a free one), points Core at it through the system
	 * property games.portal.url and returns that URL.
	 */
	public static synchronized String start(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
		final String base = "http://127.0.0.1:" + server.getAddress().getPort();
		server.createContext("/", exchange -> {
			try {
				String path = exchange.getRequestURI().getPath();
				if(path.startsWith("/icons/")) {
					File icon = new File(DIR, path.substring(7));
					if(path.substring(7).matches("[a-z0-9_]+\\.png") && icon.isFile())
						send(exchange, 200, "image/png", Files.readAllBytes(icon.toPath()));
					else
						send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
				} else {
					send(exchange, 200, "application/json", games(option(exchange.getRequestURI().getRawQuery()), base).getBytes(StandardCharsets.UTF_8));
				}
			} finally {
				exchange.close();
			}
		});
		server.start();
		String url = base + "/games/index.php";
		System.setProperty("games.portal.url", url);
		return url;
	}

	public static synchronized void stop() {
		if(server != null)
			server.stop(0);
		server = null;
	}

	/** The "option" query value: 0 all, 1 free, 2 premium, 3 new; anything else counts as 0 */
	private static int option(String query) {
		int option = 0;
		if(query != null)
			for(String pair : query.split("&"))
				if(pair.startsWith("option="))
					try {
						option = Integer.parseInt(URLDecoder.decode(pair.substring(7), StandardCharsets.UTF_8));
					} catch (NumberFormatException ex) {
						option = 0;
					}
		return option >= 0 && option <= 3 ? option : 0;
	}

	/** The JSON MoreGamesActivity.analyzeJsonData reads; "response" is a message when no game fits */
	private static String games(int option, String base) throws IOException {
		StringBuilder list = new StringBuilder();
		for(String line : Files.readAllLines(new File(DIR, "games.txt").toPath(), StandardCharsets.UTF_8)) {
			String[] f = line.split("\\|");
			if(line.startsWith("#") || f.length < 6)
				continue;
			boolean fits = option == 1 ? f[3].equals("FREE") : option == 2 ? f[3].equals("PREMIUM")
					: option == 3 ? f[5].equals("yes") : true;
			if(!fits)
				continue;
			list.append(list.length() == 0 ? "" : ",")
				.append("{\"name\":").append(quote(f[0]))
				.append(",\"description\":").append(quote(f[1]))
				.append(",\"image_path\":").append(quote(base + "/icons/" + f[2]))
				.append(",\"type\":").append(quote(f[3]))
				.append(",\"url\":").append(quote(f[4])).append("}");
		}
		String response = list.length() == 0 ? quote("No games found") : "[" + list + "]";
		return "{\"status\":\"true\",\"option\":\"" + option + "\",\"response\":" + response + "}";
	}

	private static String quote(String text) {
		return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}

	private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(code, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
