// Stand-in for the servers the app talks to, on this machine: the book server (BookList from a
// data folder, Like counts, UserInfo posts, page images and a plain sign-in for one employee id
// and password) and the Parse push service's installation records. Plain Java, no framework.
package bookserver;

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
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BookServer {
	private final File dataFolder;
	private final String employeeId;
	private final String password;
	private HttpServer server;

	/** Like posts counted per book id. */
	public final Map<String, Integer> likes = new ConcurrentHashMap<String, Integer>();
	/** The UserInfo posts, in order. */
	public final List<JSONObject> userInfos = new CopyOnWriteArrayList<JSONObject>();
	/** The Parse installations by objectId, with their fields. */
	public final Map<String, JSONObject> installations = new ConcurrentHashMap<String, JSONObject>();

	/**
	 * dataFolder holds books.json ({"books": [...], "language": [...]}) and images/.
	 */
	public BookServer(File dataFolder, String employeeId, String password) {
		this.dataFolder = dataFolder;
		this.employeeId = employeeId;
		this.password = password;
	}

	public void start(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String body = new String(read(exchange.getRequestBody()), "UTF-8");
		try {
			if (path.equals("/BookList")) {
				answer(exchange, 200, bookList().toString());
			} else if (path.equals("/Like")) {
				likes.merge(new JSONObject(body).getString("bookId"), 1, Integer::sum);
				answer(exchange, 200, "Success");
			} else if (path.equals("/UserInfo")) {
				userInfos.add(new JSONObject(body));
				answer(exchange, 200, "success");
			} else if (path.equals("/login")) {
				Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
				boolean good = employeeId.equals(query.get("empID")) && password.equals(query.get("password"));
				answer(exchange, 200, good ? "success" : "failure");
			} else if (path.startsWith("/parse/classes/_Installation")) {
				// The HTTP method is ignored, so the path alone chooses create or update. Parse's
				// REST API answers a GET on an object path with the stored object, whereas here a
				// GET's empty body fails JSON parsing and gets the 400.
				installation(exchange, path, new JSONObject(body));
			} else if (path.startsWith("/images/") && new File(dataFolder, path).isFile()) {
				byte[] image = Files.readAllBytes(new File(dataFolder, path).toPath());
				exchange.getResponseHeaders().set("Content-Type", "image/jpeg");
				exchange.sendResponseHeaders(200, image.length);
				exchange.getResponseBody().write(image);
				exchange.close();
			} else {
				answer(exchange, 404, "{\"code\":404,\"error\":\"not found\"}");
			}
		} catch (JSONException e) {
			answer(exchange, 400, "{\"code\":107,\"error\":\"bad JSON\"}");
		}
	}

	// The books of books.json, each with its like count
	private JSONObject bookList() throws IOException, JSONException {
		JSONObject list = new JSONObject(new String(Files.readAllBytes(new File(dataFolder, "books.json").toPath()),
				"UTF-8"));
		JSONArray books = list.getJSONArray("books");
		for (int i = 0; i < books.length(); i++) {
			JSONObject book = books.getJSONObject(i);
			Integer counted = likes.get(book.getString("bookId"));
			book.put("noLikes", String.valueOf(book.optInt("noLikes") + (counted == null ? 0 : counted)));
		}
		return list;
	}

	// A new installation (POST) gets an objectId; an update (PUT .../objectId) adds its fields
	private void installation(HttpExchange exchange, String path, JSONObject fields) throws IOException,
			JSONException {
		String now = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").format(new Date());
		JSONObject answer = new JSONObject();
		String objectId = path.substring("/parse/classes/_Installation".length()).replace("/", "");
		if (objectId.isEmpty()) {
			// Ids here are sequential by count, unlike Parse's random ten-character objectIds.
			objectId = "installation" + (installations.size() + 1);
			installations.put(objectId, fields);
			answer.put("objectId", objectId).put("createdAt", now);
			answer(exchange, 201, answer.toString());
		} else {
			JSONObject stored = installations.containsKey(objectId) ? installations.get(objectId) : new JSONObject();
			for (Iterator<String> keys = fields.keys(); keys.hasNext();) {
				String key = keys.next();
				stored.put(key, fields.get(key));
			}
			installations.put(objectId, stored);
			answer(exchange, 200, answer.put("updatedAt", now).toString());
		}
	}

	private static Map<String, String> query(String rawQuery) throws IOException {
		Map<String, String> values = new HashMap<String, String>();
		for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
			String[] parts = pair.split("=", 2);
			values.put(URLDecoder.decode(parts[0], "UTF-8"), parts.length > 1 ? URLDecoder.decode(parts[1], "UTF-8") : "");
		}
		return values;
	}

	private static void answer(HttpExchange exchange, int code, String text) throws IOException {
		byte[] bytes = text.getBytes("UTF-8");
		exchange.sendResponseHeaders(code, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	private static byte[] read(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) != -1;) {
			bytes.write(buffer, 0, n);
		}
		return bytes.toByteArray();
	}
}
