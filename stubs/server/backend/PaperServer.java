// Stand-in for the paper's back end (AlsharqServices, AdServices, AlmasryalyoumServices, the
// uploaded files and the category feeds): an HTTP server on 127.0.0.1 that serves the data files
// under stubs/data/backend and does the server's work on the click reports and poll votes.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The paper's server. GET paths answer from the resources /backend/..., with {{base}} replaced by
 * this server's address in the JSON and XML files; posted click counts and votes are added up.
 */
public class PaperServer {

	private static final String CLICKED = "/AlsharqServices/rest/advertisment/advertismentClicked";
	private static final String VOTE = "/AlmasryalyoumServices/rest/poll/votePoll";
	private static final String KEYS = "/AlsharqServices/rest/augmented_reality/listKeys/";
	private static final Map<String, String> FILES = new HashMap<String, String>();
	static {
		FILES.put("/AlsharqServices/rest/category/listCategories", "categories.json");
		FILES.put("/AlsharqServices/rest/advertisment/listAdvertisments", "ads.json");
		FILES.put("/AdServices/rest/advertisment/listAdvertisments", "ads.json");
		FILES.put("/AlsharqServices/rest/augmented_reality/listVersions", "ar_versions.json");
		FILES.put("/AlmasryalyoumServices/rest/poll/listPolls", "polls.json");
	}

	private final HttpServer server;
	private final Map<Integer, Integer> clicks = new HashMap<Integer, Integer>();
	private final Map<String, Integer> votes = new HashMap<String, Integer>();

	private PaperServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange ex) throws IOException {
				String path = ex.getRequestURI().getPath();
				if (ex.getRequestMethod().equals("POST")) {
					String body = new String(read(ex.getRequestBody()), StandardCharsets.UTF_8);
					if (path.equals(CLICKED)) {
						clicked(ex, body);
					} else if (path.equals(VOTE)) {
						vote(ex, body);
					} else {
						send(ex, 404, "Not Found");
					}
				} else if (ex.getRequestMethod().equals("GET")) {
					get(ex, path);
				} else {
					send(ex, 404, "Not Found");
				}
			}
		});
		server.start();
	}

	/** Starts on a free port and points the app (LinksNewsParsing.getServer()) at it. */
	public static PaperServer start() {
		return start(0);
	}

	/** Starts on the given port, e.g. again on the port of a stopped server. */
	public static PaperServer start(int port) {
		try {
			PaperServer paper = new PaperServer(port);
			System.setProperty("alsharq.server", paper.base());
			return paper;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public String base() {
		return "http://127.0.0.1:" + port();
	}

	public void stop() {
		server.stop(0);
	}

	/** Ad id to the clicks reported for it. */
	public synchronized Map<Integer, Integer> clickTotals() {
		return new HashMap<Integer, Integer>(clicks);
	}

	/** Answer id to the votes it got. */
	public synchronized Map<String, Integer> votes() {
		return new HashMap<String, Integer>(votes);
	}

	private void get(HttpExchange ex, String path) throws IOException {
		String name = FILES.get(path);
		if (name == null && path.startsWith(KEYS) && path.substring(KEYS.length()).matches("\\w+")) {
			name = "ar_keys_" + path.substring(KEYS.length()) + ".json";
		} else if (name == null && path.matches("/(rss|Alsharq/uploadedFiles)/[\\w-]+\\.\\w+")) {
			name = path.substring(1);
		}
		InputStream in = name == null ? null : PaperServer.class.getResourceAsStream("/backend/" + name);
		if (in == null) {
			send(ex, 404, "Not Found");
			return;
		}
		byte[] data = read(in);
		String type = "application/octet-stream";
		if (name.endsWith(".png")) {
			type = "image/png";
		} else if (name.endsWith(".json") || name.endsWith(".xml")) {
			type = name.endsWith(".json") ? "application/json; charset=UTF-8" : "text/xml; charset=UTF-8";
			data = new String(data, StandardCharsets.UTF_8).replace("{{base}}", base())
					.getBytes(StandardCharsets.UTF_8);
		}
		send(ex, 200, type, data);
	}

	/** {platform, model, advClicksMaping:[{advertismentId:{id}, clicksCount}]}: adds the counts. */
	private void clicked(HttpExchange ex, String body) throws IOException {
		List<int[]> counts = new ArrayList<int[]>();
		try {
			for (JsonElement e : JsonParser.parseString(body).getAsJsonObject()
					.getAsJsonArray("advClicksMaping")) {
				JsonObject click = e.getAsJsonObject();
				counts.add(new int[] { click.getAsJsonObject("advertismentId").get("id").getAsInt(),
						click.get("clicksCount").getAsInt() });
			}
		} catch (RuntimeException e) {
			send(ex, 400, "Failure");
			return;
		}
		synchronized (this) {
			for (int[] count : counts) {
				Integer old = clicks.get(count[0]);
				clicks.put(count[0], (old == null ? 0 : old) + count[1]);
			}
		}
		send(ex, 200, "Success");
	}

	/** {poll_id, answer_id, device_token}: counts the vote when the answer belongs to the poll. */
	private void vote(HttpExchange ex, String body) throws IOException {
		String poll;
		String answer;
		try {
			JsonObject vote = JsonParser.parseString(body).getAsJsonObject();
			poll = vote.get("poll_id").getAsString();
			answer = vote.get("answer_id").getAsString();
		} catch (RuntimeException e) {
			send(ex, 400, "Failure");
			return;
		}
		String polls = new String(read(PaperServer.class.getResourceAsStream("/backend/polls.json")),
				StandardCharsets.UTF_8);
		for (JsonElement p : JsonParser.parseString(polls).getAsJsonArray()) {
			if (!p.getAsJsonObject().get("poll_id").getAsString().equals(poll)) {
				continue;
			}
			for (JsonElement a : p.getAsJsonObject().getAsJsonArray("answers")) {
				if (a.getAsJsonObject().get("answer_id").getAsString().equals(answer)) {
					synchronized (this) {
						Integer old = votes.get(answer);
						votes.put(answer, (old == null ? 0 : old) + 1);
					}
					send(ex, 200, "Success");
					return;
				}
			}
		}
		send(ex, 404, "Unknown poll or answer");
	}

	private static void send(HttpExchange ex, int code, String text) throws IOException {
		send(ex, code, "text/plain; charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, data.length);
		ex.getResponseBody().write(data);
		ex.close();
	}

	private static byte[] read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
		in.close();
		return out.toByteArray();
	}
}
