// Stand-in for the app's CMS and comment servers: one HTTP server on port 80 of the address stubs/hosts gives its names (127.0.0.1) that answers the paths the app calls from server/data.json, and keeps posted comments and view counts.
package server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.function.Function;

/**
 * Robolectric loads this class once per sandbox, so the started marker, the posted comments and the
 * view counts live in System properties, which all sandboxes share; the LOCK literal is one object
 * for all of them too. Dates are yyyy-MM-dd, today first ("day" in the data is days before today).
 */
public class StubServer {
	private static final String LOCK = "stubserver.started";
	private static final String POSTS = "stubserver.posts";
	private static final String COUNT = "stubserver.count.";
	private static final String INFO_URL = "http://m.news.example/info.aspx?id=";
	private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX");
	private static final ObjectMapper MAPPER = new ObjectMapper();
	private static JsonNode data;

	public static void start() {
		synchronized (LOCK) {
			if (System.getProperty(LOCK) != null) {
				return;
			}
			try {
				data = MAPPER.readTree(StubServer.class.getResource("/server/data.json"));
				// Listens where the hosts file puts the app's server names (127.0.0.1 in stubs/hosts).
				HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("cms.example"), 80), 0);
				server.createContext("/", StubServer::handle);
				server.setExecutor(Executors.newCachedThreadPool(task -> {
					Thread thread = new Thread(task);
					thread.setDaemon(true);
					return thread;
				}));
				// The dispatcher thread takes its daemon flag from the thread that starts it.
				Thread starter = new Thread(server::start);
				starter.setDaemon(true);
				starter.start();
				starter.join();
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
			System.setProperty(LOCK, "true");
		}
	}

	/** Forgets the posted comments and the view counts. */
	public static void reset() {
		synchronized (LOCK) {
			System.clearProperty(POSTS);
			for (String name : System.getProperties().stringPropertyNames()) {
				if (name.startsWith(COUNT)) {
					System.clearProperty(name);
				}
			}
		}
	}

	/** The views MobileDSCount has counted for an article. */
	public static int viewCount(String artid) {
		return Integer.parseInt(System.getProperty(COUNT + artid, "0"));
	}

	private static void handle(HttpExchange exchange) {
		try (exchange) {
			String path = exchange.getRequestURI().getPath();
			Map<String, String> query = params(exchange.getRequestURI().getRawQuery());
			query.putAll(params(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
			String type = "application/json; charset=utf-8";
			byte[] body;
			if (path.startsWith("/img/")) {
				type = "image/png";
				InputStream in = StubServer.class.getResourceAsStream("/server" + path);
				body = in == null ? null : in.readAllBytes();
			} else if (path.equals("/info.aspx")) {
				type = "text/html; charset=utf-8";
				JsonNode item = find("articles", query.get("id"));
				item = item != null ? item : find("shop", query.get("id"));
				body = item == null ? null : ("<html><body><h1>" + item.get("title").asText() + "</h1></body></html>").getBytes(StandardCharsets.UTF_8);
			} else {
				String text = path.startsWith("/Mobile/") ? cms(query) : comments(path, query);
				body = text == null ? null : text.getBytes(StandardCharsets.UTF_8);
			}
			exchange.getResponseHeaders().set("Content-Type", type);
			exchange.sendResponseHeaders(body == null ? 404 : 200, body == null || body.length == 0 ? -1 : body.length);
			if (body != null && body.length > 0) {
				exchange.getResponseBody().write(body);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static Map<String, String> params(String raw) {
		Map<String, String> map = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
		for (String pair : raw == null || raw.isEmpty() ? new String[0] : raw.split("&")) {
			String[] kv = pair.split("=", 2);
			map.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
		}
		return map;
	}

	private static String cms(Map<String, String> query) {
		switch (query.getOrDefault("method", "")) {
		case "Index":
			return index(Integer.parseInt(query.get("page")));
		case "hand":
			switch (query.getOrDefault("HandType", "").toLowerCase()) {
			case "index_pic":
				return banners();
			case "site_jx":
				return topics();
			case "site_cc":
				return info(byDate(list(data.get("shop")), "Articles", item -> MAPPER.createObjectNode()
						.put("Ptitle", item.get("title").asText()).put("Pprice", item.get("price").asText())
						.put("Pdesc", item.get("desc").asText()).put("Pimgurl", item.get("img").asText())
						.put("Purl", INFO_URL + item.get("id").asText()))).toString();
			default:
				return null;
			}
		case "key":
			return topicItems(query.get("key"));
		case "GetArtContent":
			return article(query.get("Artid"), "1".equals(query.get("ArtType")) ? 1 : 0);
		case "MobileDSCount":
			synchronized (LOCK) {
				int count = viewCount(query.get("artid")) + 1;
				System.setProperty(COUNT + query.get("artid"), String.valueOf(count));
				return MAPPER.createObjectNode().put("count", count).toString();
			}
		default:
			return null;
		}
	}

	/** A page of the article list in sections by date; a date may continue on the next page. */
	private static String index(int page) {
		List<JsonNode> articles = list(data.get("articles"));
		int size = data.get("pageSize").asInt();
		String channel = data.get("channel").asText();
		ObjectNode root = info(byDate(articles.subList(Math.min((page - 1) * size, articles.size()), Math.min(page * size, articles.size())),
				"Article", item -> MAPPER.createObjectNode().put("id", item.get("id").asText())
						.put("ArtTitle", item.get("title").asText()).put("SArtTitle", item.get("subtitle").asText())
						.put("Comment", thread(channel + ":" + item.get("id").asText()).size())
						.put("Imgurl", item.get("img").asText()).put("type", item.get("type").asInt())));
		((ObjectNode) root.get("info")).put("pagetotal", (articles.size() + size - 1) / size);
		return root.toString();
	}

	private static String banners() {
		ArrayNode rows = MAPPER.createArrayNode();
		for (JsonNode banner : data.get("banners")) {
			rows.addObject().put("IndexArtid", banner.get("id").asText()).put("IndexImgurl", banner.get("img").asText())
					.put("ClickUrl", INFO_URL + banner.get("id").asText()).put("ArtType", banner.get("type").asInt());
		}
		return info(rows).toString();
	}

	private static String topics() {
		ArrayNode rows = MAPPER.createArrayNode();
		for (JsonNode topic : data.get("topics")) {
			rows.addObject().put("Pops_Title", topic.get("title").asText()).put("Pops_Des", topic.get("des").asText())
					.put("Pops_simg", topic.get("simg").asText()).put("Pops_Key", topic.get("key").asText())
					.put("Pops_limg", topic.get("limg").asText());
		}
		ArrayNode list = MAPPER.createArrayNode();
		list.addObject().set("Articles", rows);
		return info(list).toString();
	}

	/** The items of the hand-picked topic with this key; none for an unknown key. */
	private static String topicItems(String key) {
		ArrayNode rows = MAPPER.createArrayNode();
		JsonNode topic = find("topics", "key", key);
		for (JsonNode item : topic == null ? MAPPER.createArrayNode() : topic.get("items")) {
			rows.addObject().put("ArtTitle", item.get("title").asText()).put("Imgurl", item.get("img").asText())
					.put("Brief", item.get("des").asText());
		}
		return info(rows).toString();
	}

	/** A picture (type 1) or text (type 0) article; an empty body when there is no such article. */
	private static String article(String id, int type) {
		JsonNode item = find("articles", id);
		if (item == null || item.get("type").asInt() != type) {
			return "";
		}
		ObjectNode article = MAPPER.createObjectNode().put("Ltitle", item.get("title").asText()).put("Date", date(item))
				.put("ChannelKey", data.get("channel").asText()).put("Pic", item.get("img").asText());
		if (type == 0) {
			return article.put("Content", item.get("content").asText()).toString();
		}
		article.put("ArticleTypeId", item.get("title").asText()).put("IxtezaUrl", INFO_URL + id);
		ArrayNode pictures = article.putArray("PicInfoList");
		for (JsonNode picture : item.get("pictures")) {
			pictures.addObject().put("Brief", picture.get("brief").asText()).put("Url", picture.get("url").asText());
		}
		return article.toString();
	}

	private static String comments(String path, Map<String, String> query) throws Exception {
		ObjectNode root = MAPPER.createObjectNode();
		switch (path) {
		case "/api/threads/listPosts.json":
			List<ObjectNode> posts = thread(query.get("channel_key") + ":" + query.get("thread_key"));
			int limit = Integer.parseInt(query.get("limit"));
			int from = Math.min((Integer.parseInt(query.get("page")) - 1) * limit, posts.size());
			root.putObject("cursor").put("pages", Math.max(1, (posts.size() + limit - 1) / limit));
			ObjectNode page = root.putObject("parent_posts");
			for (ObjectNode post : posts.subList(from, Math.min(from + limit, posts.size()))) {
				page.set(post.get("post_id").asText(), post);
			}
			return root.toString();
		case "/api/posts/create.json":
			synchronized (LOCK) {
				ArrayNode stored = (ArrayNode) MAPPER.readTree(System.getProperty(POSTS, "[]"));
				ObjectNode post = MAPPER.createObjectNode().put("post_id", String.valueOf(data.get("posts").size() + stored.size() + 1))
						.put("thread", query.getOrDefault("channel_key", query.get("short_name")) + ":" + query.get("thread_key"))
						.put("parent_id", query.get("parent_id")).put("message", query.get("message"))
						.put("created", System.currentTimeMillis()).put("author_name", query.get("author_name"))
						.put("author_email", query.get("author_email")).put("avatar_url", query.get("author_url"));
				stored.add(post);
				System.setProperty(POSTS, stored.toString());
				root.put("code", 0).set("response", shown(post));
				return root.toString();
			}
		case "/threads/counts.json":
			root.putObject("response").putObject(query.get("threads")).put("comments", thread(query.get("threads")).size());
			return root.toString();
		default:
			return null;
		}
	}

	/** The posts of "channel_key:thread_key", the data's and the posted ones, newest first, as the list shows them. */
	private static List<ObjectNode> thread(String key) {
		List<JsonNode> posts = new ArrayList<>();
		int id = 0;
		for (JsonNode seed : data.get("posts")) {
			posts.add(MAPPER.createObjectNode().put("post_id", String.valueOf(++id))
					.put("thread", data.get("channel").asText() + ":" + seed.get("thread").asText())
					.put("parent_id", seed.path("parent").textValue()).put("message", seed.get("message").asText())
					.put("created", System.currentTimeMillis() - seed.get("hours").asLong() * 3600000)
					.put("author_name", seed.get("author").asText()).put("avatar_url", data.get("avatar").asText()));
		}
		try {
			posts.addAll(list(MAPPER.readTree(System.getProperty(POSTS, "[]"))));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		List<ObjectNode> shown = new ArrayList<>();
		posts.stream().filter(post -> post.get("thread").asText().equals(key))
				.sorted(Comparator.comparingLong((JsonNode post) -> post.get("created").asLong())
						.thenComparingInt(post -> post.get("post_id").asInt()).reversed())
				.forEach(post -> shown.add(shown(post)));
		return shown;
	}

	private static ObjectNode shown(JsonNode post) {
		ObjectNode shown = MAPPER.createObjectNode().put("post_id", post.get("post_id").asText())
				.put("parent_id", post.get("parent_id").textValue()).put("message", post.get("message").asText())
				.put("created_at", TIME.format(Instant.ofEpochMilli(post.get("created").asLong()).atZone(ZoneId.systemDefault())));
		shown.putObject("author").put("name", post.get("author_name").textValue()).put("avatar_url", post.get("avatar_url").textValue());
		return shown;
	}

	private static ArrayNode byDate(List<JsonNode> items, String rowsName, Function<JsonNode, ObjectNode> row) {
		ArrayNode sections = MAPPER.createArrayNode();
		ArrayNode rows = null;
		String last = null;
		for (JsonNode item : items) {
			if (!date(item).equals(last)) {
				last = date(item);
				rows = sections.addObject().put("Date", last).putArray(rowsName);
			}
			rows.add(row.apply(item));
		}
		return sections;
	}

	private static ObjectNode info(ArrayNode infolist) {
		ObjectNode root = MAPPER.createObjectNode();
		root.putObject("info").set("infolist", infolist);
		return root;
	}

	private static String date(JsonNode item) {
		return LocalDate.now().minusDays(item.get("day").asInt()).toString();
	}

	private static JsonNode find(String section, String id) {
		return find(section, "id", id);
	}

	private static JsonNode find(String section, String field, String value) {
		for (JsonNode item : data.get(section)) {
			if (item.get(field).asText().equals(value)) {
				return item;
			}
		}
		return null;
	}

	private static List<JsonNode> list(JsonNode array) {
		List<JsonNode> list = new ArrayList<>();
		array.forEach(list::add);
		return list;
	}
}
