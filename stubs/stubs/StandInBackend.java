/*
 * A stand-in for the app's backend, which can't be had. It is a small working HTTP server for the
 * API the app calls from its start: client config, sign-in (identities and the older phone
 * sessions), the current user and its preferences, the day and its components, hidden memories,
 * feature flags, streak pause/resume, content sources (their connect pages) and accounts, entitlements, analytics
 * events and stats. It answers from what it holds (users, the sessions it handed out on sign-in,
 * the accounts they connected, a memory list, flags, streaks, the plans granted to store
 * customers) and from the requests it receives. It is no copy of the real service: its texts are
 * its own.
 *
 * Run alone (after mvn -o compile):
 *   mvn -o -q exec:java -Dexec.mainClass=stubs.StandInBackend -Dexec.args=8080
 * From tests: StandInBackend.start(port) (0 takes a free port), url(), stop().
 */
package stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public final class StandInBackend {
  /** One memory of the held list: what a content source had on that date. */
  public record Memory(String id, LocalDate date, String type, String text, String source) {}

  /** A user's streak: days opened in a row, the last day opened, and the day it was paused on (null while it runs). */
  static final class Streak { int count; LocalDate last; LocalDate paused; }

  /**
   * The sources the backend offers every user, in their order: those the app's screens ask to
   * connect. The older screens' foursquare is the one the main version reads as Swarm.
   */
  private static final List<String> OFFERED = List.of("facebook", "google", "instagram", "twitter", "dropbox", "foursquare", "camera_roll");
  private static final String[] PALETTES = {"sky", "melon", "teal", "eggplant", "rubber_duck", "yoda"};
  private static final Gson GSON = new Gson();
  private final Random random = new Random();
  private final HttpServer server;
  private final Map<String, Integer> sessions = new HashMap<>();        // auth token -> user id
  private final Map<Integer, JsonObject> users = new HashMap<>();
  private final Map<String, Integer> identities = new HashMap<>();      // "provider:key" -> user id
  private final Map<String, String> phoneCodes = new HashMap<>();       // phone -> code sent
  private final Map<String, String> passwords = new HashMap<>();        // "phone_number:login" -> password
  private final Map<Integer, Streak> streaks = new HashMap<>();
  private final Map<String, Set<String>> hidden = new HashMap<>();      // "user/day" -> memory ids
  private final Map<Integer, Map<String, List<JsonObject>>> sources = new HashMap<>(); // user -> source -> accounts (none: not connected)
  private int nextAccountId = 1;
  public final List<Memory> memories = new ArrayList<>();
  public final Map<Integer, List<String>> deviceTokens = new HashMap<>(); // user -> push tokens
  public final List<Map<String, String>> userEvents = new ArrayList<>(); // analytics events (events/user), as received
  public final List<Map<String, String>> stats = new ArrayList<>();      // stat counts and values (ez), as received
  public final Map<String, Boolean> featureFlags = new LinkedHashMap<>();
  public final JsonObject clientConfig = obj("auth", obj("test_tag", ""),
      "legal", obj("is_subject_to_gdpr", false, "is_subject_to_ccpa", false, "show_uspo", false));
  private int nextUserId = 1;

  private StandInBackend(int port) throws IOException {
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    server.setExecutor(Executors.newCachedThreadPool(r -> {
      Thread t = new Thread(r, "stand-in-backend");
      t.setDaemon(true);
      return t;
    }));
    server.createContext("/", this::handle);
    addSampleAds();
    for (String flag : new String[] {"hide_a_memory_enabled_android", "content_prefetching_android",
        "widget_enabled_android", "native_share_enabled_android"}) {
      featureFlags.put(flag, true);
    }
    // Sample memories on this date in earlier years, so a day opened today has something to show.
    LocalDate today = today();
    addMemory(today.minusYears(1), "text_post", "First day at the new place. Boxes everywhere.", "facebook");
    addMemory(today.minusYears(3), "photo", "Lake at sunrise", "camera_roll");
    addMemory(today.minusYears(3), "text_post", "Who else is up this early?", "twitter");
    addMemory(today.minusYears(7), "photo", "Birthday cake, attempt two", "camera_roll");
    addMemory(today.minusYears(2), "video", "Waves at the pier", "camera_roll");
  }

  public static StandInBackend start(int port) throws IOException {
    StandInBackend backend = new StandInBackend(port);
    backend.server.start();
    return backend;
  }

  public static void main(String[] args) throws IOException {
    StandInBackend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
    System.out.println("Stand-in backend on " + backend.url());
  }

  public String url() { return "http://127.0.0.1:" + server.getAddress().getPort() + "/"; }

  public void stop() { server.stop(0); }

  public synchronized Memory addMemory(LocalDate date, String type, String text, String source) {
    Memory memory = new Memory(Integer.toString(memories.size() + 1), date, type, text, source);
    memories.add(memory);
    return memory;
  }

  /** A reply: status, JSON body (or null), and th-error-code when it is an error. */
  private record Reply(int status, Object body, String errorCode) {}

  private static Reply ok(Object body) { return new Reply(200, body, null); }

  private static Reply error(int status, String code) { return new Reply(status, obj("error", code), code); }

  private void handle(HttpExchange exchange) throws IOException {
    String path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
    String[] parts = path.split("/");
    Reply reply;
    byte[] bytes;
    String type = "application/json";
    try {
      Map<String, String> params = params(exchange);
      if (parts[0].equals("media") && parts.length == 2 && parts[1].endsWith(".mp4")) {
        bytes = video();
        type = "video/mp4";
        reply = new Reply(200, null, null);
      } else if (parts[0].equals("conversations") && parts.length == 3 && parts[2].equals("preview")) { // the oldest share screen's image
        bytes = picture("conversation-" + parts[1]);
        type = "image/png";
        reply = new Reply(200, null, null);
      } else if (parts[0].equals("media") && parts.length == 2) {
        bytes = picture(parts[1]);
        type = "image/png";
        reply = new Reply(200, null, null);
      } else {
        synchronized (this) {
          reply = route(exchange.getRequestMethod(), parts, params, exchange);
        }
        bytes = reply.body == null ? new byte[0] : GSON.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
      }
    } catch (RuntimeException e) {
      reply = error(400, "malformed_request");
      bytes = GSON.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
    }
    exchange.getResponseHeaders().set("Content-Type", type);
    if (reply.errorCode != null) exchange.getResponseHeaders().set("th-error-code", reply.errorCode);
    exchange.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }

  private Reply route(String method, String[] p, Map<String, String> params, HttpExchange exchange) {
    String route = method + " " + String.join("/", p);
    switch (route) {
      case "GET client_config": return ok(clientConfig);
      case "GET feature_flags": return ok(featureFlags);
      case "POST phone_verifier": {
        if (params.getOrDefault("phone_number", "").replaceAll("\\D", "").length() < 7) {
          return error(400, "PHONE_NUMBER_INVALID");
        }
        String code = String.format(Locale.US, "%06d", random.nextInt(1000000));
        phoneCodes.put(params.get("phone_number"), code);
        System.out.println("Stand-in backend: code for " + params.get("phone_number") + " is " + code);
        return ok(null);
      }
      case "PUT events/user": userEvents.add(params); return ok(null);
      case "POST ez": stats.add(params); return ok(null);
      case "POST ad_requests": return adRequest(params);
      case "PUT events/report": adReports.add(params); return ok(null);
      case "POST sessions/signin": { // the older form: a login and password in the phone fields, or a Facebook token
        boolean signUp = "signup".equals(params.get("intent"));
        if (!params.containsKey("phone_number")) return signIn("facebook", params, signUp);
        String key = identityKey("phone_number", params);
        if (signUp && !identities.containsKey(key)) passwords.put(key, params.get("code"));
        return signIn("phone_number", params, signUp);
      }
    }
    if (p[0].equals("phone_numbers") && p.length == 3) return validatePhoneNumber(p[1], params);
    if (p[0].equals("identities") && p.length == 3 && method.equals("POST") && !p[2].equals("link")) {
      return signIn(p[1], params, p[2].equals("signup"));
    }
    if (p[0].equals("v1")) return storeAccount(method, p, params); // the store SDK's servers (paywall part)
    String session = token(exchange, params);
    Integer userId = sessions.get(session);
    if (userId == null || !users.containsKey(userId)) return error(401, "invalid_auth_token");
    params.remove("auth_token");
    JsonObject user = users.get(userId);
    switch (route) {
      case "GET users/me": // the settings' do-not-sell switch is shown as the client config says
        user.getAsJsonObject("preferences").add("show_uspo", clientConfig.getAsJsonObject("legal").get("show_uspo"));
        return ok(user);
      case "PATCH users/me":
        for (String k : List.of("first_name", "last_name", "birthday")) {
          if (params.containsKey(k)) user.addProperty(k, params.get(k));
        }
        user.addProperty("full_name", (str(user, "first_name") + " " + str(user, "last_name")).trim());
        return ok(null);
      case "PATCH users/me/preferences":
        params.forEach((k, v) -> user.getAsJsonObject("preferences").addProperty(k, Boolean.parseBoolean(v)));
        return ok(null);
      case "DELETE users/me":
        users.remove(userId);
        identities.forEach((key, id) -> { if (id.equals(userId)) passwords.remove(key); });
        sessions.values().removeIf(userId::equals);
        identities.values().removeIf(userId::equals);
        return ok(null);
      case "POST device_tokens": return registerDeviceToken(userId, params);
      case "GET entitlements": case "POST entitlements": case "POST entitlements/beta":
      case "DELETE entitlements/beta": {
        // Every perk comes with a plan the user's store customer holds (the user's id is the
        // store customer's); without one, every entitlement answers unpaid.
        boolean paid = entitled(userId);
        return ok(obj("entitlements", obj("ad_free", paid, "advanced_preferences", paid,
            "streak_pause", paid, "time_skip", paid, "time_jump", paid)));
      }
      case "POST users/me/streak/pause": {
        if (!entitled(userId)) return error(403, "entitlement_required");
        Streak streak = streak(userId);
        if (streak.paused == null) streak.paused = today();
        return ok(obj("text", streakText(streak), "count", streak.count, "is_paused", true,
            "days_since_paused", daysSincePaused(streak)));
      }
      case "POST users/me/streak/resume": { // the days missed while paused don't break the streak
        Streak streak = streak(userId);
        if (streak.paused != null && streak.last != null && streak.last.isBefore(today().minusDays(1))) {
          streak.last = today().minusDays(1);
        }
        streak.paused = null;
        return ok(obj("text", streakText(streak), "count", streak.count));
      }
      case "GET content_sources": return ok(contentSources(userId, null, session));
      case "GET identities/providers": {
        JsonArray list = new JsonArray();
        identities.forEach((key, id) -> {
          if (id.equals(userId)) {
            String[] k = key.split(":", 2);
            list.add(obj("name", k[0], "display_name", k[0].replace('_', ' '), "identity", obj("id", k[1])));
          }
        });
        return ok(list);
      }
      case "POST slc/generate": return ok(shortLivedCode()); // settings: the archive upload code
      case "POST app/open": case "POST entitlements/sync":
      case "POST users/me/ftue/facebook":
        return ok(null);
      case "POST users/update_profile": // the oldest intro's email choice
        user.addProperty("email", params.get("user[email_address]"));
        return ok(null);
    }
    if (p.length == 3 && p[0].equals("conversations") && p[2].equals("share") && method.equals("POST")) return ok(null); // a share, kept nowhere
    if ((p[0].equals("accounts") || p[0].equals("content_sources") || p[0].equals("connect")) && p.length > 1 && !OFFERED.contains(p[1])) return error(404, "not_found"); // no such source
    if (p[0].equals("connect") && p.length == 2 && method.equals("GET")) {
      // A source's connect page, for the user its auth_token names: the service's sign-in (which
      // can't be had here) done, the account is connected and the browser sent to the app's
      // callback, with a sign-in code (Google's is exchanged with it). Facebook's stands for its
      // sign-in, which connects nothing: it hands a token and its expiry (ms), which the app links.
      boolean facebook = p[1].equals("facebook");
      if (!facebook) connect(userId, p[1]);
      exchange.getResponseHeaders().set("Location", "timehop://timehop/api/accounts/" + p[1] + (facebook
          ? "?token=" + UUID.randomUUID() + "&expiration=" + (System.currentTimeMillis() + 60 * 86400000L) : "?code=" + UUID.randomUUID()));
      return new Reply(302, null, null);
    }
    if (p[0].equals("accounts") && p.length == 2 && method.equals("POST")) {
      // A source's sign-in code (Google) or token (the 3.x Facebook) connects its account.
      if (params.getOrDefault("code", params.getOrDefault("access_token", "")).isEmpty()) return error(400, "malformed_credentials");
      connect(userId, p[1]);
      return ok(contentSources(userId, p[1], session).get(0));
    }
    if (p[0].equals("accounts") && (p.length == 2 && method.equals("GET") || p.length == 3 && method.equals("DELETE"))) {
      // the oldest screens' service accounts. A web sign-in's callback asks for the account its
      // connect page connected (none: not found); a disconnect drops it (the main settings'
      // disconnect action links here too).
      JsonObject account = method.equals("GET") ? accounts(userId, p[1]).stream().findFirst().orElse(null) : null;
      if (method.equals("GET") && account == null) return error(404, "not_found");
      if (account == null) accounts(userId, p[1]).removeIf(a -> str(a, "id").equals(p[2]));
      return ok(obj("data", obj("service", p[1], "display_name", p[1].replace('_', ' '),
          "id", account == null ? p[2] : str(account, "id"), "handle", account == null ? null : str(account, "username"))));
    }
    if (p.length == 2 && p[0].equals("ads")) return ok(obj("ads", adUnits));
    if (p.length == 2 && p[0].equals("content_sources")) {
      if (method.equals("PATCH")) {
        if ("false".equals(params.get("connected"))) accounts(userId, p[1]).clear();
        else connect(userId, p[1]);
        return ok(null);
      }
      return ok(contentSources(userId, p[1], session).get(0));
    }
    if (p.length == 3 && p[0].equals("identities") && p[2].equals("link")) {
      String key = identityKey(p[1], params);
      if (identities.containsKey(key) && !identities.get(key).equals(userId)) return error(409, "identity_conflict");
      if (p[1].equals("phone_number")) { // settings: a number links with the code sent to it, and becomes the user's
        if (!params.getOrDefault("code", "").equals(phoneCodes.get(params.get("phone_number")))) return error(401, "invalid_credentials");
        user.addProperty("phone_number", params.get("phone_number"));
      }
      identities.put(key, userId);
      if ("connect".equals(params.get("content_source_strategy"))) connect(userId, p[1]); // Facebook connected as a source
      return ok(obj("user_session", obj("auth_token", token(exchange, params), "user_id", userId)));
    }
    if (p.length == 2 && p[0].equals("issues") && method.equals("GET")) return ok(issue(userId, LocalDate.parse(p[1], DateTimeFormatter.BASIC_ISO_DATE)));
    if (p.length == 2 && p[0].equals("day") && method.equals("GET")) return ok(day(userId, LocalDate.parse(p[1].replace("-", ""), DateTimeFormatter.BASIC_ISO_DATE)));
    if (p.length == 2 && p[0].equals("hidden")) {
      Set<String> ids = hidden.computeIfAbsent(userId + "/" + p[1].replace("-", ""), k -> new HashSet<>());
      if (method.equals("POST")) ids.add(params.getOrDefault("source_id", params.getOrDefault("id", "")));
      if (method.equals("DELETE")) ids.clear();
      return ok(obj("count", ids.size()));
    }
    return error(404, "not_found");
  }

  // Onboarding: the code last sent to a number, Google's connection, the older code check.

  /** The code last sent to the number, as the stand-in's log prints it (it sends no SMS). */
  public synchronized String phoneCode(String phoneNumber) { return phoneCodes.get(phoneNumber); }

  /** GET phone_numbers/{number}/validation?code=: whether the code is the one sent to the number. */
  private Reply validatePhoneNumber(String number, Map<String, String> params) {
    return params.getOrDefault("code", "").equals(phoneCodes.get(number)) ? ok(null) : error(401, "invalid_credentials");
  }

  // Push tokens.
  /** Keeps a push token for the user, once; a request without one is malformed. */
  private Reply registerDeviceToken(int userId, Map<String, String> params) {
    String token = params.get("token");
    if (token == null || token.isEmpty()) return error(400, "malformed_request");
    List<String> tokens = deviceTokens.computeIfAbsent(userId, k -> new ArrayList<>());
    if (!tokens.contains(token)) tokens.add(token);
    return ok(null);
  }

  // Paywall part: the store SDK's servers. They hold the offering of the app store's plans and
  // each store customer's plans; a plan is bought only where a test's own call grants it, as no
  // payment can be taken here.
  private final Map<String, Set<String>> storePlans = new HashMap<>(); // store customer -> plans bought

  /** A test's own grant: the store customer has bought the plan (see StandInStore.CATALOGUE). */
  public synchronized void grantPlan(String storeCustomerId, String productId) {
    storePlans.computeIfAbsent(storeCustomerId, k -> new HashSet<>()).add(productId);
  }

  private Reply storeAccount(String method, String[] p, Map<String, String> params) {
    if (p.length == 4 && p[1].equals("subscribers") && p[3].equals("offerings")) {
      JsonArray packages = new JsonArray();
      packages.add(obj("identifier", "$rc_monthly", "platform_product_identifier", "monthly", "platform_product_plan_identifier", StandInStore.BASE_PLAN));
      packages.add(obj("identifier", "$rc_annual", "platform_product_identifier", "yearly", "platform_product_plan_identifier", StandInStore.BASE_PLAN));
      return ok(obj("current_offering_id", "membership", "offerings", List.of(obj("identifier", "membership",
          "description", "Membership", "metadata", obj("paywall_version", "space_cents"), "packages", packages))));
    }
    if (p.length == 3 && p[1].equals("subscribers") && method.equals("GET")) return ok(storeCustomer(p[2]));
    if (p.length == 2 && p[1].equals("product_entitlement_mapping")) return ok(obj("product_entitlement_mapping", obj()));
    if (p.length == 2 && p[1].equals("receipts") && method.equals("POST")) {
      // A store purchase posted: its token (StandInStore) names the customer and a plan granted to it.
      String customer = params.getOrDefault("app_user_id", "");
      String[] token = params.getOrDefault("fetch_token", "").split(":", 2);
      boolean granted = token.length == 2 && token[0].equals(customer) && storePlans.getOrDefault(customer, Set.of()).contains(token[1]);
      return granted ? ok(storeCustomer(customer)) : error(400, "invalid_receipt");
    }
    return method.equals("POST") ? ok(obj()) : error(404, "not_found");
  }

  /** The store customer and the plans bought, each active for its period (a year or a month) from now. */
  private JsonObject storeCustomer(String id) {
    String now = java.time.Instant.now().truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString();
    JsonObject entitlements = new JsonObject();
    JsonObject subscriptions = new JsonObject();
    for (String plan : storePlans.getOrDefault(id, Set.of())) {
      String expires = java.time.Instant.parse(now).plus(java.time.Duration.ofDays(plan.equals("yearly") ? 365 : 30)).toString();
      entitlements.add("membership", obj("product_identifier", plan, "purchase_date", now, "expires_date", expires));
      subscriptions.add(plan, obj("purchase_date", now, "original_purchase_date", now, "expires_date", expires,
          "period_type", "normal", "store", "play_store", "is_sandbox", true, "ownership_type", "PURCHASED"));
    }
    return obj("request_date", now, "request_date_ms", System.currentTimeMillis(), "subscriber", obj(
        "original_app_user_id", id, "first_seen", now, "entitlements", entitlements, "subscriptions", subscriptions,
        "non_subscriptions", obj(), "other_purchases", obj()));
  }

  // Settings part: a short-lived code (six digits, five minutes) for the archive upload page.
  private JsonObject shortLivedCode() {
    return obj("code", String.format(Locale.US, "%06d", random.nextInt(1_000_000)),
        "expires", System.currentTimeMillis() / 1000 + 300);
  }

  /** Signs in (or up) with the credentials given; the session it creates is the one later accepted. */
  private Reply signIn(String provider, Map<String, String> params, boolean signUp) {
    String key = identityKey(provider, params);
    if (key.endsWith(":")) return error(400, "malformed_credentials");
    if (provider.equals("phone_number")) {
      String code = params.get("code");
      if (code == null || !(code.equals(phoneCodes.get(params.get("phone_number"))) || code.equals(passwords.get(key)))) {
        return error(401, "invalid_credentials");
      }
    }
    Integer userId = identities.get(key);
    if (signUp && userId != null) return error(409, "identity_conflict");
    if (!signUp && userId == null) return error(403, "no_user");
    if (userId == null) {
      userId = nextUserId++;
      identities.put(key, userId);
      String first = params.getOrDefault("given_name", "");
      users.put(userId, obj("user_id", userId, "first_name", first, "last_name", params.getOrDefault("family_name", ""),
          "full_name", (first + " " + params.getOrDefault("family_name", "")).trim(), "email", params.get("email"),
          "phone_number", params.get("phone_number"), "created_at", System.currentTimeMillis() / 1000,
          "signup_type", provider, "preferences", obj("data_sharing", true)));
      connect(userId, provider.equals("facebook") ? "facebook" : "camera_roll");
    }
    String token = UUID.randomUUID().toString();
    sessions.put(token, userId);
    return ok(obj("user_session", obj("auth_token", token, "user_id", userId), "user", users.get(userId),
        "content_sources", contentSources(userId, null, token)));
  }

  private static String identityKey(String provider, Map<String, String> params) {
    String value = switch (provider) {
      case "phone_number" -> params.get("phone_number");
      case "facebook" -> params.get("access_token");
      case "google" -> params.getOrDefault("email", params.get("server_auth_code"));
      case "apple" -> params.get("identity_token");
      default -> null;
    };
    return provider + ":" + (value == null ? "" : value);
  }

  /**
   * The sources offered, each with the user's accounts there (the older models read the first as
   * its one account) and its connect page: connect_url, to which the older screens add the user's
   * token, and the main version's connect_account_url, which carries it (the session's).
   */
  private JsonArray contentSources(int userId, String only, String session) {
    JsonArray list = new JsonArray();
    int position = 0;
    for (String name : OFFERED) {
      if (only == null || only.equals(name)) {
        List<JsonObject> held = sources.getOrDefault(userId, Map.of()).getOrDefault(name, List.of());
        // connect_url is not the last field: the settings' data export drops it up to the next comma.
        JsonObject source = obj("name", name, "display_name", name.replace('_', ' '),
            "connect_url", url() + "connect/" + name, "connect_account_url", url() + "connect/" + name + "?auth_token=" + session,
            "connected", !held.isEmpty(), "position", position, "accounts", held);
        if (!held.isEmpty()) source.add("account", held.get(0));
        list.add(source);
      }
      position++;
    }
    return list;
  }

  private List<JsonObject> accounts(int userId, String source) {
    return sources.computeIfAbsent(userId, k -> new LinkedHashMap<>()).computeIfAbsent(source, k -> new ArrayList<>());
  }

  /**
   * Connects the user's account on the source, named as the user (one held stays): fine, and for
   * Twitter without its archive uploaded. Its disconnect action deletes it.
   */
  private JsonObject connect(int userId, String source) {
    List<JsonObject> held = accounts(userId, source);
    if (held.isEmpty()) {
      int id = nextAccountId++;
      String path = "accounts/" + source + "/" + id;
      held.add(obj("name", source, "id", Integer.toString(id), "account_id", id, "external_account_id", source + "-" + userId,
          "user_id", source + "-" + userId, "username", str(users.get(userId), "email"), "unauthorized", false,
          "has_full_archive", false, "archive_state", source.equals("twitter") ? "archive_not_uploaded" : "archive_not_available",
          "source", source.equals("camera_roll") ? "local" : "remote",
          "state", obj("status", "ok", "actions", List.of(obj("type", "auth_disconnect", "display_text", "Disconnect",
              "link", obj("url", path))))));
    }
    return held.get(0);
  }

  /**
   * A test's own call, as a source reports it: the state of the user's account on the source
   * ("ok", "info", "warning", "error": an error is an account whose sign-in expired), with its
   * message. False when the user holds no account there.
   */
  public synchronized boolean setAccountState(int userId, String source, String status, String message) {
    List<JsonObject> held = sources.getOrDefault(userId, Map.of()).getOrDefault(source, List.of());
    held.forEach(account -> {
      JsonObject state = account.getAsJsonObject("state");
      state.addProperty("status", status);
      state.addProperty("message", message);
      account.addProperty("unauthorized", status.equals("error"));
    });
    return !held.isEmpty();
  }

  /** The day asked for: an intro, one year per earlier year with memories on this date, an outro. */
  private JsonArray day(int userId, LocalDate date) {
    Streak streak = streak(userId);
    if (streak.paused == null && (streak.last == null || date.isAfter(streak.last))) { // a paused streak holds its count
      streak.count = streak.last != null && date.equals(streak.last.plusDays(1)) ? streak.count + 1 : 1;
      streak.last = date;
    }
    Set<String> hiddenIds = hidden.getOrDefault(userId + "/" + date.format(DateTimeFormatter.BASIC_ISO_DATE), Set.of());
    Map<Integer, JsonArray> years = new java.util.TreeMap<>();
    for (Memory m : memories) {
      if (m.date.getMonth() == date.getMonth() && m.date.getDayOfMonth() == date.getDayOfMonth()
          && m.date.getYear() < date.getYear() && !hiddenIds.contains(m.id)) {
        JsonObject data = obj("metadata", obj("created_at", m.date.atTime(12, 0).toEpochSecond(ZoneOffset.UTC),
            "source", m.source, "source_id", m.id), "actor", obj("name", "You"), "analytics", obj("type", m.type));
        if (m.type.equals("photo") || m.type.equals("video")) {
          data.addProperty("url", url() + "media/" + m.id + (m.type.equals("video") ? ".mp4" : ".png"));
          data.addProperty("caption", m.text);
        } else if (m.type.equals("location_markers")) { // s11: a check-in's places, "title@lat,lng" each, "; " between
          JsonArray markers = new JsonArray();
          String[] places = m.text.split("; ");
          for (int i = 0; i < places.length; i++) {
            String[] place = places[i].split("@");
            String[] at = place[1].split(",");
            markers.add(obj("latitude", Double.parseDouble(at[0]), "longitude", Double.parseDouble(at[1]),
                "title", place[0], "created_at", m.date.atTime(12 + i, 0).toEpochSecond(ZoneOffset.UTC),
                "category", "place", "category_icon_url", url() + "media/" + m.id + "-" + i + ".png"));
          }
          data.add("markers", markers);
        } else {
          data.addProperty("text", m.text);
        }
        years.computeIfAbsent(date.getYear() - m.date.getYear(), k -> new JsonArray()).add(obj("type", m.type, "data", data));
      }
    }
    JsonArray components = new JsonArray();
    int count = years.values().stream().mapToInt(JsonArray::size).sum();
    components.add(obj("type", "intro", "data", obj("title",
        date.format(DateTimeFormatter.ofPattern("EEEE, MMMM d", Locale.US)),
        "subtitle", count == 0 ? "Nothing from this day yet" : count + (count == 1 ? " memory" : " memories"))));
    years.forEach((ago, cards) -> {
      LocalDate then = date.minusYears(ago);
      long start = then.atStartOfDay().toEpochSecond(ZoneOffset.UTC);
      components.add(obj("type", "year", "data", obj(
          "banner", obj("title", ago + (ago == 1 ? " year ago" : " years ago"), "subtitle", Integer.toString(then.getYear())),
          "color_palette", obj("name", PALETTES[ago % PALETTES.length]),
          "time_boundaries", obj("start", start, "end", start + 86399), "cards", cards)));
    });
    components.add(obj("type", "outro", "data", obj("text", "That's everything for today. See you tomorrow!",
        "image_url", url() + "media/outro.png",
        "streak", obj("text", streakText(streak), "count", streak.count, "is_paused", streak.paused != null,
            "days_since_paused", daysSincePaused(streak)))));
    return components;
  }

  /**
   * the day as the 3.x app asks for it (issues/<yyyyMMdd>): a header, one album per
   * earlier year with memories on this date (photos carry their picture and share, videos their
   * file), a footer.
   */
  private JsonObject issue(int userId, LocalDate date) {
    String key = date.format(DateTimeFormatter.BASIC_ISO_DATE);
    Set<String> hiddenIds = hidden.getOrDefault(userId + "/" + key, Set.of());
    Map<Integer, JsonArray> years = new java.util.TreeMap<>();
    for (Memory m : memories) {
      if (m.date.getMonth() == date.getMonth() && m.date.getDayOfMonth() == date.getDayOfMonth()
          && m.date.getYear() < date.getYear() && !hiddenIds.contains(m.id)) {
        JsonObject content = obj("id", m.id, "type", m.type, "source", m.source, "text", m.text,
            "content_at", m.date.atTime(12, 0).toEpochSecond(ZoneOffset.UTC));
        JsonObject picture = obj("url", url() + "media/" + m.id + ".png", "width", 640, "height", 480);
        if (m.type.equals("photo")) {
          JsonArray images = new JsonArray();
          images.add(picture);
          content.add("images", images);
        } else if (m.type.equals("video")) { // the file the main day's video plays, a picture its still
          content.add("videos", GSON.toJsonTree(List.of(obj("url", url() + "media/" + m.id + ".mp4", "image", picture))));
        }
        JsonObject userContent = obj("content", content);
        if (m.type.equals("photo")) { // shared as an image of the photo, its text prefilled
          userContent.add("share", obj("type", "image", "url", str(picture, "url"), "share_types", List.of("image"),
              "prefill", obj("default", obj("text", m.text))));
        }
        years.computeIfAbsent(date.getYear() - m.date.getYear(), k -> new JsonArray()).add(userContent);
      }
    }
    JsonArray albums = new JsonArray();
    years.forEach((ago, contents) -> {
      LocalDate then = date.minusYears(ago);
      long start = then.atStartOfDay().toEpochSecond(ZoneOffset.UTC);
      albums.add(obj("title", ago + (ago == 1 ? " year ago" : " years ago"), "subtitle", Integer.toString(then.getYear()),
          "start_at", start, "end_at", start + 86399,
          "day_of_week", then.getDayOfWeek().getDisplayName(java.time.format.TextStyle.FULL, Locale.US),
          "user_contents", contents));
    });
    int count = years.values().stream().mapToInt(JsonArray::size).sum();
    return obj("header", obj("year_month_day_key", key,
            "title", date.format(DateTimeFormatter.ofPattern("EEEE, MMMM d", Locale.US)),
            "subtitle", count == 0 ? "Nothing from this day yet" : count + (count == 1 ? " memory" : " memories")),
        "albums", albums, "footer", obj("text", "That's everything for today. See you tomorrow!"));
  }

  // Feed ads: the day's ad units, and the ad server that the ad SDK stand-ins ask
  // (stubs/StandInAdServer), which answers a house ad or no fill.

  /** The ad units of every day: where each goes, its network, and the units it falls back to. */
  public final JsonArray adUnits = new JsonArray();
  /** House ads by network ("nimbus", "google", "applovin"); a network without one answers no fill. */
  public final Map<String, JsonObject> houseAds = new LinkedHashMap<>();
  /** The networks asked for an ad, in order. */
  public final List<String> adRequests = new ArrayList<>();
  /** The ads users reported: network, auction, user, placement, platform and unit of each. */
  public final List<Map<String, String>> adReports = new ArrayList<>();

  /** The sample ad units and house ads (as the server starts: each unit's house asset is one of its pictures). */
  private void addSampleAds() {
    // A Nimbus unit after the first memory, falling back to Google Ad Manager, then AppLovin.
    JsonObject appLovin = adUnit("3", "mrec", "app_lovin", "day-feed-mrec", null);
    JsonObject google = adUnit("2", "inline", "gam", "/day/feed", appLovin);
    JsonObject nimbus = adUnit("1", "nimbus_ad", "nimbus", "day_feed", google);
    nimbus.add("request_body", obj("format", obj("w", 300, "h", 250), "device", new JsonObject(),
        "imp", List.of(obj("ext", obj("position", "day_feed"))), "ext", obj("session_id", "stand-in")));
    adUnits.add(nimbus);
    featureFlags.put("google_ads_enabled_android", true);
    for (String network : new String[] {"nimbus", "google", "applovin"}) {
      houseAds.put(network, obj("network", "house", "type", "static", "title", "Stand-in house ad",
          "body", "Shown where an ad network fills this place.", "call_to_action", "Open",
          "markup", "<b>Stand-in house ad</b><br/>Shown where an ad network fills this place.",
          "width", 300, "height", 250, "bid_in_cents", 0));
    }
  }

  private JsonObject adUnit(String id, String type, String platform, String identifier, JsonObject fallback) {
    JsonObject unit = obj("id", id, "type", type, "platform", platform, "identifier", identifier, "content_offset", 1,
        "banner_text", "Sponsored", "banner_color", "#5B6770", "asset_url", url() + "media/house-" + id + ".png",
        "mixpanel_label", type);
    if (fallback != null) unit.add("fallback_ad", fallback);
    return unit;
  }

  private Reply adRequest(Map<String, String> params) {
    String network = params.get("network");
    adRequests.add(network);
    JsonObject ad = houseAds.get(network);
    if (ad == null) return new Reply(204, null, null);
    JsonObject answer = ad.deepCopy();
    answer.addProperty("auction_id", UUID.randomUUID().toString());
    return ok(answer);
  }

  private Streak streak(int userId) { return streaks.computeIfAbsent(userId, k -> new Streak()); }

  /** The app's day: it starts at 5 am (DayManager), so before then it is still the day before. */
  private static LocalDate today() { return LocalDateTime.now().minusHours(5).toLocalDate(); }

  private static long daysSincePaused(Streak streak) {
    return streak.paused == null ? 0 : java.time.temporal.ChronoUnit.DAYS.between(streak.paused, today());
  }

  /** Whether the user's store customer holds a plan (StandInBackend.grantPlan). */
  private boolean entitled(int userId) { return !storePlans.getOrDefault(Integer.toString(userId), Set.of()).isEmpty(); }

  private static String streakText(Streak streak) {
    return streak.count + (streak.count == 1 ? " day in a row" : " days in a row");
  }

  /** A plain picture for a photo memory: a solid colour picked from its id. */
  private static byte[] picture(String name) throws IOException {
    BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
    Color color = Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.5f, 0.9f);
    for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) image.setRGB(x, y, color.getRGB());
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    ImageIO.write(image, "png", out);
    return out.toByteArray();
  }

  /** The auth token: the TH-Auth-Token header, or an auth_token query parameter (web pages). */
  private static String token(HttpExchange exchange, Map<String, String> params) {
    String header = exchange.getRequestHeaders().getFirst("TH-Auth-Token");
    return header != null ? header : params.get("auth_token");
  }

  /** Query, form and top-level JSON fields of the request, in one map. */
  private static Map<String, String> params(HttpExchange exchange) throws IOException {
    Map<String, String> params = new HashMap<>();
    String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
    if (body.startsWith("{")) {
      for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
        if (e.getValue().isJsonPrimitive()) params.put(e.getKey(), e.getValue().getAsString());
      }
      body = "";
    }
    String query = exchange.getRequestURI().getRawQuery();
    for (String pair : ((query == null ? "" : query) + "&" + body).split("&")) {
      int eq = pair.indexOf('=');
      if (eq > 0) {
        params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
      }
    }
    return params;
  }

  private static String str(JsonObject o, String key) {
    return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
  }

  /** A JSON object from key, value pairs. */
  private static JsonObject obj(Object... kv) {
    JsonObject o = new JsonObject();
    for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
    return o;
  }

  // The video memories' file.

  /**
   * A video memory's file: an MP4 container one second long, with its header and no picture track
   * (the stand-in films nothing).
   */
  private static byte[] video() {
    java.nio.ByteBuffer mp4 = java.nio.ByteBuffer.allocate(140);
    mp4.putInt(24).put("ftypisom".getBytes(StandardCharsets.US_ASCII)).putInt(0x200).put("isommp41".getBytes(StandardCharsets.US_ASCII));
    mp4.putInt(116).put("moov".getBytes(StandardCharsets.US_ASCII));
    mp4.putInt(108).put("mvhd".getBytes(StandardCharsets.US_ASCII)).putInt(0).putInt(0).putInt(0);
    mp4.putInt(1000).putInt(1000).putInt(0x00010000).putShort((short) 0x0100).put(new byte[10]);
    for (int m : new int[] {0x00010000, 0, 0, 0, 0x00010000, 0, 0, 0, 0x40000000}) mp4.putInt(m);
    mp4.put(new byte[24]).putInt(1);
    return mp4.array();
  }
}
