package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Stand-in for the game's REST server (not part of this source): serves, on loopback and kept in
 * memory, the tables the client's restful services call, in the same query dialect.
 * <ul>
 * <li>GET /records/{table}?filter=col,op,v[,v..]&order=col,asc|desc&page=n,size (ops eq, neq, in,
 * bt; filters are ANDed) answers {"records":[...]}</li>
 * <li>GET /records/{table}/{id} answers the bare row; POST /records/{table} with an object
 * answers the new id as bare digits, with an array the ids as [..]; PUT /records/{table}/{id}
 * merges the given fields; POST /records/{table}/{id1,id2,..} with an array merges each element
 * into its row; DELETE /records/{table}/{id} removes the row</li>
 * <li>GET /rank/{col DESC,col DESC,..}/{id} answers the user's 1-based position in that order as
 * bare digits; users with crack=1 are not counted unless the user has crack=1 too</li>
 * <li>/codes/.. is /records/redeem_code/.., except that GET /codes/{id} answers the code as
 * {"records":[..]}, empty when there is none</li>
 * </ul>
 * Every request must carry the API key in X-API-Key.
 */
public class StandInServer {
	static final String[] TABLES = {"users", "jigsaw_info", "jigsaw_system", "pet_info", "pet_system", "pk_info", "redeem_code",
			"redeem_history"};

	private final HttpServer http;
	private final String apiKey;
	private final Map<String, List<JsonObject>> tables = new HashMap<String, List<JsonObject>>();
	private final Map<String, Integer> lastIds = new HashMap<String, Integer>();

	/**
	 * Binds to the loopback address; port 0 picks a free port.
	 */
	public StandInServer(int port, String apiKey) throws IOException {
		this.apiKey = apiKey;
		for (String table : TABLES) {
			tables.put(table, new ArrayList<JsonObject>());
			lastIds.put(table, 0);
		}
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.createContext("/", this::handle);
	}

	public void start() {
		http.start();
	}

	public void stop() {
		http.stop(0);
	}

	public int getPort() {
		return http.getAddress().getPort();
	}

	/**
	 * Starts the server with the key and port of settings.properties (on the class path); a port
	 * given as the first argument wins.
	 */
	public static void main(String[] args) throws IOException {
		Properties settings = new Properties();
		try (InputStream in = StandInServer.class.getResourceAsStream("/settings.properties")) {
			if (in == null) {
				throw new IOException("settings.properties not on the class path");
			}
			settings.load(new InputStreamReader(in, StandardCharsets.UTF_8));
		}
		int port = args.length > 0 ? Integer.parseInt(args[0]) : URI.create(settings.getProperty("server.url")).getPort();
		StandInServer server = new StandInServer(port, settings.getProperty("server.apiKey"));
		server.start();
		System.out.println("stand-in server on http://127.0.0.1:" + server.getPort());
	}

	private synchronized void handle(HttpExchange exchange) throws IOException {
		int status = 200;
		String reply;
		try {
			if (apiKey != null && !apiKey.equals(exchange.getRequestHeaders().getFirst("X-API-Key"))) {
				throw new HttpError(403, "wrong api key");
			}
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			String[] path = exchange.getRequestURI().getPath().split("/");
			String method = exchange.getRequestMethod();
			if (path.length >= 3 && "records".equals(path[1])) {
				reply = records(method, path[2], path.length > 3 ? path[3] : null, exchange.getRequestURI().getRawQuery(), body);
			} else if (path.length >= 2 && "codes".equals(path[1])) {
				String id = path.length > 2 ? path[2] : null;
				reply = id != null && "GET".equals(method) ? list(table("redeem_code"), "filter=id,eq," + id)
						: records(method, "redeem_code", id, exchange.getRequestURI().getRawQuery(), body);
			} else if (path.length == 4 && "rank".equals(path[1]) && "GET".equals(method)) {
				reply = rank(path[2], Integer.parseInt(path[3]));
			} else {
				throw new HttpError(404, "not found");
			}
		} catch (HttpError e) {
			status = e.status;
			reply = e.getMessage();
		} catch (RuntimeException e) {
			status = 400;
			reply = String.valueOf(e.getMessage());
		}
		byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private List<JsonObject> table(String name) {
		List<JsonObject> rows = tables.get(name);
		if (rows == null) {
			throw new HttpError(404, "no table " + name);
		}
		return rows;
	}

	private String records(String method, String table, String ids, String query, String body) {
		List<JsonObject> rows = table(table);
		if ("GET".equals(method)) {
			if (ids != null) {
				return row(rows, Integer.parseInt(ids)).toString();
			}
			return list(rows, query);
		}
		if ("POST".equals(method)) {
			JsonElement content = JsonParser.parseString(body);
			if (ids != null) {
				// batch update: the i-th element goes to the i-th id
				String[] idList = ids.split(",");
				JsonArray changes = content.getAsJsonArray();
				JsonArray counts = new JsonArray();
				for (int i = 0; i < idList.length; i++) {
					merge(row(rows, Integer.parseInt(idList[i])), changes.get(i).getAsJsonObject());
					counts.add(1);
				}
				return counts.toString();
			}
			if (content.isJsonArray()) {
				JsonArray newIds = new JsonArray();
				for (JsonElement element : content.getAsJsonArray()) {
					newIds.add(insert(table, element.getAsJsonObject()));
				}
				return newIds.toString();
			}
			return String.valueOf(insert(table, content.getAsJsonObject()));
		}
		if ("PUT".equals(method) && ids != null) {
			merge(row(rows, Integer.parseInt(ids)), JsonParser.parseString(body).getAsJsonObject());
			return "1";
		}
		if ("DELETE".equals(method) && ids != null) {
			rows.remove(row(rows, Integer.parseInt(ids)));
			return "1";
		}
		throw new HttpError(405, "method not allowed");
	}

	private int insert(String table, JsonObject row) {
		int id = lastIds.get(table) + 1;
		lastIds.put(table, id);
		row.addProperty("id", id);
		tables.get(table).add(row);
		return id;
	}

	private static void merge(JsonObject row, JsonObject changes) {
		for (Map.Entry<String, JsonElement> entry : changes.entrySet()) {
			if (!"id".equals(entry.getKey())) {
				row.add(entry.getKey(), entry.getValue());
			}
		}
	}

	private static JsonObject row(List<JsonObject> rows, int id) {
		for (JsonObject row : rows) {
			if (row.get("id").getAsInt() == id) {
				return row;
			}
		}
		throw new HttpError(404, "no record " + id);
	}

	/**
	 * Filters, orders and pages the rows as the query says; rows stay in id order otherwise.
	 */
	private static String list(List<JsonObject> rows, String query) {
		List<String[]> filters = new ArrayList<String[]>();
		Comparator<JsonObject> order = null;
		int page = 0;
		int size = 0;
		for (Map.Entry<String, String> param : params(query)) {
			String[] parts = param.getValue().split(",");
			if ("filter".equals(param.getKey())) {
				filters.add(parts);
			} else if ("order".equals(param.getKey())) {
				Comparator<JsonObject> next = byColumn(parts[0], parts.length > 1 && "desc".equalsIgnoreCase(parts[1]));
				order = order == null ? next : order.thenComparing(next);
			} else if ("page".equals(param.getKey())) {
				page = Integer.parseInt(parts[0]);
				size = parts.length > 1 ? Integer.parseInt(parts[1]) : 20;
			}
		}
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonObject row : rows) {
			if (matches(row, filters)) {
				found.add(row);
			}
		}
		if (order != null) {
			found.sort(order);
		}
		if (page > 0) {
			int from = Math.min((page - 1) * size, found.size());
			found = found.subList(from, Math.min(from + size, found.size()));
		}
		JsonArray records = new JsonArray();
		for (JsonObject row : found) {
			records.add(row);
		}
		JsonObject reply = new JsonObject();
		reply.add("records", records);
		return new Gson().toJson(reply);
	}

	/**
	 * Query parameters in the order given; a name may repeat.
	 */
	private static List<Map.Entry<String, String>> params(String query) {
		List<Map.Entry<String, String>> params = new ArrayList<Map.Entry<String, String>>();
		if (query != null) {
			for (String pair : query.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					params.add(Map.entry(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1))));
				}
			}
		}
		return params;
	}

	private static String decode(String s) {
		return URLDecoder.decode(s, StandardCharsets.UTF_8);
	}

	private static boolean matches(JsonObject row, List<String[]> filters) {
		for (String[] filter : filters) {
			JsonElement value = row.get(filter[0]);
			String op = filter[1];
			boolean ok;
			if ("eq".equals(op)) {
				ok = compare(value, filter[2]) == 0;
			} else if ("neq".equals(op)) {
				ok = compare(value, filter[2]) != 0;
			} else if ("in".equals(op)) {
				ok = false;
				for (int i = 2; i < filter.length; i++) {
					ok |= compare(value, filter[i]) == 0;
				}
			} else if ("bt".equals(op)) {
				ok = isSet(value) && compare(value, filter[2]) >= 0 && compare(value, filter[3]) <= 0;
			} else {
				throw new HttpError(400, "unknown filter " + op);
			}
			if (!ok) {
				return false;
			}
		}
		return true;
	}

	private static boolean isSet(JsonElement value) {
		return value != null && !value.isJsonNull();
	}

	/**
	 * Numbers compare as numbers, everything else as text; a missing value differs from any given
	 * one.
	 */
	private static int compare(JsonElement value, String given) {
		if (!isSet(value)) {
			return Integer.MIN_VALUE;
		}
		if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isNumber()) {
			try {
				return Double.compare(value.getAsDouble(), Double.parseDouble(given));
			} catch (NumberFormatException e) {
				// not a number: compared as text below
			}
		}
		return value.getAsString().compareTo(given);
	}

	/**
	 * Orders by one column; missing values come first when ascending.
	 */
	private static Comparator<JsonObject> byColumn(final String column, final boolean desc) {
		Comparator<JsonObject> asc = new Comparator<JsonObject>() {
			@Override
			public int compare(JsonObject a, JsonObject b) {
				JsonElement va = a.get(column);
				JsonElement vb = b.get(column);
				if (!isSet(va) || !isSet(vb)) {
					return Boolean.compare(isSet(va), isSet(vb));
				}
				if (va.getAsJsonPrimitive().isNumber() && vb.getAsJsonPrimitive().isNumber()) {
					return Double.compare(va.getAsDouble(), vb.getAsDouble());
				}
				return va.getAsString().compareTo(vb.getAsString());
			}
		};
		return desc ? asc.reversed() : asc;
	}

	/**
	 * 1 + the number of users ahead of the given one in the order "col DESC,col ASC,..".
	 */
	private String rank(String spec, int userId) {
		Comparator<JsonObject> order = null;
		for (String part : spec.split(",")) {
			String[] words = part.trim().split("\\s+");
			Comparator<JsonObject> next = byColumn(words[0], words.length > 1 && "desc".equalsIgnoreCase(words[1]));
			order = order == null ? next : order.thenComparing(next);
		}
		List<JsonObject> users = table("users");
		JsonObject user = row(users, userId);
		boolean crack = compare(user.get("crack"), "1") == 0;
		int ahead = 0;
		for (JsonObject other : users) {
			if ((crack || compare(other.get("crack"), "1") != 0) && order.compare(other, user) < 0) {
				ahead++;
			}
		}
		return String.valueOf(ahead + 1);
	}

	static class HttpError extends RuntimeException {
		final int status;

		HttpError(int status, String message) {
			super(message);
			this.status = status;
		}
	}
}
