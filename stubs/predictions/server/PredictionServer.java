/*
 * Stand-in for the app's backend (the REST API behind data/api/PredictionApi.kt), which can't be
 * had: a small replacement server on the JDK's HttpServer, bound to 127.0.0.1. It answers every
 * route PredictionApi declares (/api/<name>?key=YOUR_API_KEY, form-urlencoded bodies, query
 * strings) with the envelope {"status", "message", "data"} and the field names of the app's
 * response models (data/api/model), every field sent (nulls included). State lives in memory
 * (ServerState), seeded from seed.json on the class path; each answer is computed from it. The
 * stories' images (the media host's part) are served from here too, as one placeholder, story.png.
 * Payments stay unpaid until a test calls markPaid(orderCrc), or are declined once a test calls
 * declinePayments(login, reason); no route marks anything paid.
 */
package predictions.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import predictions.server.ServerState.*;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeParseException;
import java.util.*;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import static predictions.server.ServerState.f2;
import static predictions.server.ServerState.fmt;
import static predictions.server.ServerState.logo;
import static predictions.server.ServerState.now;
import static predictions.server.ServerState.r2;

public final class PredictionServer {
    public static final String API_KEY = "YOUR_API_KEY";
    private static final long MIN = Long.MIN_VALUE, MAX = Long.MAX_VALUE, DAY = 86400;
    private static final String DT = "yyyy-MM-dd HH:mm:ss", D = "yyyy-MM-dd";
    private static final List<String> SOURCES = Arrays.asList("mail", "telegram", "telegram_live", "push");
    private static final String[] CARDS = {"No card", "Bronze card", "Silver card", "Gold card"};
    private static final int[] CARD_AT = {1, 3, 6};
    /** Where the stories' images are served (the media host's part of the backend): story.png for every name. */
    private static final String STORY_IMAGES = "/images/stories/";

    private final ServerState st;
    /** story.png, served for every story image. */
    private final byte[] storyPng;
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final Map<String, Handler> routes = new HashMap<>();
    private HttpServer http;
    private ExecutorService pool;

    private interface Handler { Object handle(Req r); }

    /** A refusal: answered as {status:false, message, data:null}. */
    private static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        Fail(String message) { super(message, null, false, false); }
    }

    /** Merged query and form parameters of one call. */
    private static final class Req {
        final Map<String, String> p;
        Req(Map<String, String> p) { this.p = p; }
        boolean has(String k) { return p.containsKey(k); }
        String s(String k) { String v = p.get(k); return v == null || v.trim().isEmpty() ? null : v.trim(); }
        String req(String k) { String v = s(k); if (v == null) throw new Fail("missing parameter " + k); return v; }
        Long lOpt(String k) {
            String v = s(k);
            try { return v == null ? null : Long.valueOf(v); } catch (NumberFormatException e) { throw new Fail("bad parameter " + k); }
        }
        long l(String k) { req(k); return lOpt(k); }
        Integer iOpt(String k) { Long v = lOpt(k); return v == null ? null : v.intValue(); }
        int i(String k) { long v = l(k); if (v != (int) v) throw new Fail("bad parameter " + k); return (int) v; }
        boolean b(String k) { String v = s(k); return v != null && (v.equals("1") || v.equalsIgnoreCase("true")); }
    }

    /** The bets field of create-coupon (the app's BetShort, as JSON). */
    private static final class BetShort { Double coef; Long bet_type; Long eid; Integer pid; }

    public PredictionServer() {
        InputStream in = PredictionServer.class.getResourceAsStream("seed.json");
        if (in == null) throw new IllegalStateException("predictions/server/seed.json is not on the class path");
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8);
             InputStream png = PredictionServer.class.getResourceAsStream("story.png")) {
            st = gson.fromJson(r, ServerState.class);
            storyPng = png.readAllBytes();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        st.init();
        routes();
    }

    // ------------------------------------------------------------------ lifecycle

    /** Starts on 127.0.0.1:port (0 = any free port). */
    public synchronized PredictionServer start(int port) throws IOException {
        if (http != null) throw new IllegalStateException("already started");
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "prediction-server"); t.setDaemon(true); return t; });
        http.setExecutor(pool);
        http.createContext("/", this::exchange);
        http.createContext(STORY_IMAGES, this::storyImage);
        http.start();
        return this;
    }

    public synchronized int port() { if (http == null) throw new IllegalStateException("not started"); return http.getAddress().getPort(); }

    /** Base URL, e.g. http://127.0.0.1:8080/ */
    public String url() { return "http://127.0.0.1:" + port() + "/"; }

    public synchronized void stop() {
        if (http == null) return;
        http.stop(0);
        pool.shutdownNow();
        http = null;
    }

    /** Marks an order paid (for tests only: no route does this) and opens its subscriptions. */
    public boolean markPaid(String orderCrc) {
        synchronized (st) {
            Order o = st.orders.get(orderCrc);
            if (o == null || o.cancel != null) return false;
            if (o.paid) return true;
            o.paid = true;
            long id = 0;
            for (Sub s : st.subscriptions) id = Math.max(id, s.id);
            for (Map.Entry<Long, long[]> e : o.lines.entrySet()) {
                Sub s = new Sub();
                s.id = ++id; s.user = o.user; s.kapper = e.getKey(); s.length = (int) e.getValue()[0]; s.sum = e.getValue()[1]; s.from = now();
                st.subscriptions.add(s);
            }
            return true;
        }
    }

    /**
     * Has the payment provider decline every later payment of an account with a cancellation code
     * such as "insufficient_funds" (for tests only: no route does this).
     */
    public boolean declinePayments(String login, String reason) {
        synchronized (st) {
            for (User u : st.users) if (u.login.equalsIgnoreCase(login)) { st.declines.put(u.id, reason); return true; }
            return false;
        }
    }

    /** The push token a user's device last sent (account-token), or null (for tests only: no route reads tokens back). */
    public String tokenOf(String login) {
        synchronized (st) {
            for (User u : st.users) if (u.login.equals(login)) return st.tokens.get(u.id);
            return null;
        }
    }

    private User byLogin(String login) {
        for (User u : st.users) if (u.login.equals(login)) return u;
        throw new IllegalArgumentException("unknown login " + login);
    }

    /** Logins of a user's friends (for tests only: a read accessor). */
    public List<String> friendsOf(String login) {
        synchronized (st) {
            List<String> out = new ArrayList<>();
            for (Long id : st.friendsOf(byLogin(login).id)) out.add(st.user(id).login);
            return out;
        }
    }

    /** Texts of the complaints filed against a user (for tests only: a read accessor). */
    public List<String> complaintsAgainst(String login) {
        synchronized (st) {
            long id = byLogin(login).id;
            List<String> out = new ArrayList<>();
            for (Complaint c : st.complaints) if (c.target != null && c.target == id) out.add(c.text);
            return out;
        }
    }

    /** Sources (mail, telegram, telegram_live, push) a user gets an expert's news by (for tests only: a read accessor). */
    public Set<String> notificationsOf(String login, String expertLogin) {
        synchronized (st) { return new TreeSet<>(st.notifyOf(byLogin(login).id, byLogin(expertLogin).id)); }
    }

    /** Takes every story out of the state; run the returned Runnable to put them back (for tests only: no route changes stories). */
    public Runnable removeStories() {
        synchronized (st) {
            List<Story> saved = new ArrayList<>(st.stories);
            st.stories.clear();
            return () -> { synchronized (st) { st.stories.clear(); st.stories.addAll(saved); } };
        }
    }

    /** Bet ids (btid) of each coupon of a user, oldest first (for tests only: a read accessor). */
    public List<List<Long>> couponsOf(String login) {
        synchronized (st) {
            long id = byLogin(login).id;
            List<List<Long>> out = new ArrayList<>();
            for (Coupon c : st.coupons) if (c.author == id) { List<Long> b = new ArrayList<>(); for (Leg l : c.legs) b.add(l.btid); out.add(b); }
            return out;
        }
    }

    /** Texts of the complaints filed about a coupon (for tests only: a read accessor). */
    public List<String> complaintsAbout(long couponId) {
        synchronized (st) {
            List<String> out = new ArrayList<>();
            for (Complaint c : st.complaints) if (c.coupon != null && c.coupon == couponId) out.add(c.text);
            return out;
        }
    }

    /** Logins of the experts in a user's cart (for tests only: a read accessor). */
    public List<String> cartOf(String login) {
        synchronized (st) {
            List<String> out = new ArrayList<>();
            for (Long id : st.carts.getOrDefault(byLogin(login).id, Collections.emptyMap()).keySet()) out.add(st.user(id).login);
            return out;
        }
    }

    /** Sets the coefficient of a market (btid); run the returned Runnable to put the old one back (for tests only: no route moves the line). */
    public Runnable moveCoefficient(long btid, double cf) {
        synchronized (st) {
            Event e = event(btid / 10);
            int i = (int) (btid % 10);
            double old = e.cf[i];
            e.cf[i] = cf;
            return () -> { synchronized (st) { e.cf[i] = old; } };
        }
    }

    /** Run the returned Runnable to take out every coupon created after this call (for tests only: no route deletes coupons). */
    public Runnable couponsCheckpoint() {
        synchronized (st) {
            long last = 0;
            for (Coupon c : st.coupons) last = Math.max(last, c.id);
            long max = last;
            return () -> { synchronized (st) { st.coupons.removeIf(c -> c.id > max); } };
        }
    }

    public static void main(String[] args) throws Exception {
        PredictionServer s = new PredictionServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println("PredictionServer at " + s.url());
        new CountDownLatch(1).await();
    }

    // ------------------------------------------------------------------ HTTP

    private void exchange(HttpExchange ex) throws IOException {
        int code = 200;
        Object body;
        try {
            String method = ex.getRequestMethod().toUpperCase(Locale.ROOT), path = ex.getRequestURI().getPath();
            Map<String, String> p = new LinkedHashMap<>();
            byte[] in = ex.getRequestBody().readAllBytes();
            parse(new String(in, StandardCharsets.UTF_8), p);
            parse(ex.getRequestURI().getRawQuery(), p);
            String name = path.startsWith("/api/") ? path.substring(5).replaceAll("/+$", "") : "";
            Handler h = routes.get(method + " " + name);
            if (h == null) {
                boolean known = routes.containsKey("GET " + name) || routes.containsKey("POST " + name) || routes.containsKey("PUT " + name);
                code = known ? 405 : 404;
                body = env(false, known ? "method not allowed" : "unknown route", null);
            } else if (!API_KEY.equals(p.get("key"))) {
                code = 403;
                body = env(false, "invalid api key", null);
            } else {
                synchronized (st) { body = h.handle(new Req(p)); }
            }
        } catch (Fail f) {
            body = env(false, f.getMessage(), null);
        } catch (RuntimeException e) {
            code = 500;
            body = env(false, "internal error: " + e, null);
        }
        byte[] out = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    private void storyImage(HttpExchange ex) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, storyPng.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(storyPng); }
    }

    /** A seed path of a story image as a URL on this server. */
    private String media(String path) { return path == null ? null : url() + path.substring(1); }

    private static void parse(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static Map<String, Object> env(boolean status, Object message, Object data) {
        return m("status", status, "message", message, "data", data);
    }

    private static Map<String, Object> ok(Object data) { return env(true, "ok", data); }

    private static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, page) * size;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private void on(String method, String name, Handler h) { routes.put(method + " " + name, h); }

    private void routes() {
        on("POST", "articles", this::articles);
        on("GET", "top-events", r -> ok(topEvents()));
        on("POST", "top-users", this::topUsers);
        on("POST", "user-experts-new", this::experts);
        on("GET", "top-bets", r -> ok(topBets()));
        on("GET", "get-line", this::line);
        on("GET", "event", this::event);
        on("GET", "event-new", this::event);
        on("POST", "user-profile-new", this::profile);
        on("POST", "coupon-list", this::couponList);
        on("POST", "user-friends-retrieve", r -> ok(friendsAndSubs(auth(r), false)));
        on("POST", "user-subscribe-edit", this::subscribeEdit);
        on("POST", "user-subscribe", r -> ok(friendsAndSubs(auth(r), true)));
        on("POST", "user-subscriptions", this::subscriptions);
        on("GET", "search", this::search);
        on("GET", "stories", r -> ok(stories()));
        on("POST", "register", this::register);
        on("POST", "login", this::login);
        on("POST", "user-friends-add", r -> friends(r, true));
        on("POST", "account-info", r -> ok(account(auth(r), r.s("hash"))));
        on("POST", "account-details", r -> ok(details(auth(r))));
        on("PUT", "account-details-update", this::detailsUpdate);
        on("POST", "user-friends-remove", r -> friends(r, false));
        on("POST", "centerbet", this::centerBet);
        on("POST", "center-events", this::centerEvents);
        on("POST", "account-token", r -> { st.tokens.put(auth(r).id, r.req("token")); return ok(true); });
        on("GET", "site-info", r -> ok(m("users", st.users.size(), "bets", st.coupons.size())));
        on("POST", "site-info", r -> ok(st.eligible(auth(r))));
        on("POST", "user-sales", this::sales);
        on("POST", "user-rates", r -> ok(rates(user(r.l("userId")))));
        on("POST", "payment-check", this::paymentCheck);
        on("POST", "user-bonus", this::bonus);
        on("POST", "coupon-friend-list", r -> {
            List<Long> f = st.friendsOf(auth(r).id);
            return feed(filter(c -> f.contains(c.author)), r);
        });
        on("POST", "coupon-detail", r -> {
            viewer(r);
            Coupon c = st.coupon(r.l("cuid"));
            if (c == null) throw new Fail("unknown coupon");
            return ok(coupon(c));
        });
        on("POST", "create-coupon", this::createCoupon);
        on("POST", "payment-create", this::paymentCreate);
        on("POST", "cart-update", this::cartUpdate);
        on("POST", "cart-retrieve", r -> ok(cart(auth(r))));
        on("POST", "payment-code", this::promo);
        on("POST", "account-alive", r -> ok(st.byHash(r.req("hash")) != null));
        on("POST", "add-complaint", this::complaint);
        on("POST", "get-contests", this::contests);
        on("POST", "competition-info", this::contestInfo);
    }

    // ------------------------------------------------------------------ auth and lookups

    /** The account of the required hash. */
    private User auth(Req r) {
        String h = r.s("hash");
        if (h == null) throw new Fail("authorization required");
        User u = st.byHash(h);
        if (u == null) throw new Fail("unknown hash: log in again");
        return u;
    }

    /** The account of an optional hash (null without one; an unknown one is refused). */
    private User viewer(Req r) { return r.s("hash") == null ? null : auth(r); }

    private User user(long id) {
        User u = st.user(id);
        if (u == null) throw new Fail("unknown user " + id);
        return u;
    }

    private Event event(long id) {
        Event e = st.event(id);
        if (e == null) throw new Fail("unknown event " + id);
        return e;
    }

    private static String nz(String s) { return s == null ? "" : s; }

    // ------------------------------------------------------------------ events and line

    private Map<String, Object> score(int[] s) { return m("ht", s[0], "at", s[1]); }

    private Map<String, Object> liveResult(Event e) {
        Map<String, Object> parts = new LinkedHashMap<>();
        if (e.parts != null) for (int i = 0; i < e.parts.size(); i++) {
            String[] p = e.parts.get(i).split(":");
            parts.put(String.valueOf(i + 1), score(new int[]{Integer.parseInt(p[0]), Integer.parseInt(p[1])}));
        }
        return m("main", score(st.score(e)), "part", parts);
    }

    private List<Integer> last5(String team, String other, String side) {
        List<Integer> out = new ArrayList<>();
        for (Event g : st.lastGames(team, other)) out.add(st.resultFor(g, side));
        return out;
    }

    /** AEvent. live is true or null (the coupon mapper reads any non-null live as live). */
    private Map<String, Object> aEvent(Event e) {
        int s = st.status(e);
        Champ ch = st.champ(e.cid);
        return m("event_id", e.id, "sid", ch.sid, "championship", ch.title, "date", fmt(e.start, D),
                "date_int", String.valueOf(e.start), "time", fmt(e.start, "HH:mm:ss"), "ht_taem", e.ht, "at_taem", e.at,
                "ht_team", e.ht, "at_team", e.at, "bets", st.betsOn(e), "live", s == 1 ? Boolean.TRUE : null,
                "ht_logo", logo(e.ht), "at_logo", logo(e.at), "at_last_5_games", last5(e.at, null, e.at),
                "ht_last_5_games", last5(e.ht, null, e.ht), "result", s == 2 ? e.result : null, "ended", s == 2 ? 1 : 0,
                "live_result", s == 0 ? null : liveResult(e), "minute", s == 1 ? String.valueOf(st.minute(e)) : null);
    }

    private List<Map<String, Object>> teamInfo(List<Event> games) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Event g : games)
            out.add(m("ht_id", st.teamId(g.ht), "at_id", st.teamId(g.at), "ht_title", g.ht, "at_title", g.at,
                    "date", fmt(g.start, DT), "ht_win", st.resultFor(g, null), "result", g.result,
                    "htTeamApi", m("logo", logo(g.ht), "icon", null), "atTeamApi", m("logo", logo(g.at), "icon", null)));
        return out;
    }

    private Object event(Req r) {
        Event e = event(r.l("eid"));
        int s = st.status(e);
        Champ ch = st.champ(e.cid);
        // bet statistic: coupon legs per market, most played first
        Map<Long, Integer> count = new HashMap<>();
        int win = 0, lose = 0, draw = 0, n = 0;
        double maxCoef = 0, pct = 0;
        long sumWins = 0, sumLose = 0, sumBets = 0;
        for (Coupon c : st.coupons) {
            boolean on = false;
            for (Leg l : c.legs) if (l.eid == e.id) { count.merge(l.btid, 1, Integer::sum); maxCoef = Math.max(maxCoef, l.cf); on = true; }
            if (!on) continue;
            int res = st.result(c);
            if (res == 1) { win++; sumWins += Math.round(st.profit(c)); }
            if (res == -1) { lose++; sumLose += c.amount; }
            if (res == 0) draw++;
            n++; sumBets += c.amount; pct += c.pct;
        }
        List<Long> played = new ArrayList<>(count.keySet());
        played.sort(Comparator.comparing((Long b) -> -count.get(b)).thenComparing(b -> b));
        List<Map<String, Object>> stat = new ArrayList<>();
        for (Long b : played) {
            double cf = e.cf[(int) (b % 10)];
            stat.add(m("id", b, "coef", f2(cf), "bet_type", st.marketTitle(e, b), "bets", count.get(b), "chance", (int) Math.ceil(100 / cf)));
        }
        Map<String, Object> chances = null;
        if (st.hasMarket(e, 0) && st.hasMarket(e, 2)) {
            double sum = 0;
            for (int i = 0; i < 3; i++) if (st.hasMarket(e, i)) sum += 1 / e.cf[i];
            chances = new LinkedHashMap<>();
            chances.put(e.ht, (float) r2(100 / e.cf[0] / sum));
            if (st.hasMarket(e, 1)) chances.put("Draw", (float) r2(100 / e.cf[1] / sum));
            chances.put(e.at, (float) r2(100 / e.cf[2] / sum));
        }
        return ok(m("id", e.id, "sid", ch.sid, "championship", ch.title, "date", e.start, "ht_team", e.ht, "at_team", e.at,
                "bets", st.betsOn(e), "live", s == 1, "ht_logo", logo(e.ht), "at_logo", logo(e.at),
                "ht_last_5_games", last5(e.ht, null, e.ht), "hh_last_5_games", last5(e.ht, e.at, e.ht),
                "at_last_5_games", last5(e.at, null, e.at), "result", s == 2 ? e.result : null, "time", fmt(e.start, "HH:mm:ss"),
                "minute", s == 1 ? String.valueOf(st.minute(e)) : null, "ended", s == 2 ? 1 : 0, "statistic", stat,
                "live_result", s == 0 ? null : liveResult(e),
                "betTypeStat", m("win", win, "lose", lose, "draw", draw, "maxCoef", (float) maxCoef, "sumWins", sumWins,
                        "sumLose", sumLose, "sumBets", sumBets, "avgProc", n == 0 ? 0f : (float) r2(pct / n),
                        "sumBetsBegin", BigInteger.valueOf(sumBets), "countBets", n),
                "ht_stat_last", teamInfo(st.lastGames(e.ht, null)), "at_stat_last", teamInfo(st.lastGames(e.at, null)),
                "hh_stat_last", teamInfo(st.lastGames(e.ht, e.at)), "seoText", e.seo, "chances", chances));
    }

    private List<Event> open() {
        List<Event> out = new ArrayList<>();
        for (Event e : st.events) if (st.status(e) != 2) out.add(e);
        out.sort(Comparator.comparingLong(e -> e.start));
        return out;
    }

    private Object line(Req r) {
        Integer sid = r.iOpt("sid");
        Long cid = r.lOpt("cid"), eid = r.lOpt("eid");
        if (eid != null) {
            Event e = event(eid);
            // cid 0: the event details screen's coefficients page sends no championship (the details answer has none)
            if (sid == null || cid == null || cid != 0 && e.cid != cid || st.sid(e) != sid) throw new Fail("event " + eid + " is not in that line");
            if (st.status(e) == 2) throw new Fail("event " + eid + " is finished");
            List<Map<String, Object>> cf = new ArrayList<>();
            for (int i = 0; i < ServerState.MARKETS.length; i++)
                if (st.hasMarket(e, i))
                    cf.add(m("title", ServerState.MARKETS[i], "group", i < 3 ? 1 : 5, "extra", i < 3 ? null : String.valueOf(e.total),
                            "part", null, "yes", null, "btid", e.id * 10 + i, "cf", (float) e.cf[i], "cf_move", 0));
            return ok(m("cf", cf));
        }
        if (cid != null) {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Event e : open())
                if (e.cid == cid && (sid == null || st.sid(e) == sid))
                    out.add(m("id", e.id, "cid", e.cid, "ht_title", e.ht, "at_title", e.at, "date", fmt(e.start, D),
                            "time", fmt(e.start, "HH:mm:ss"), "icon", "/images/sports/" + sport(st.sid(e)).alias + ".png",
                            "ht_logo", logo(e.ht), "at_logo", logo(e.at), "ended", 0));
            return ok(m("events", out));
        }
        Set<Long> champs = new LinkedHashSet<>();
        Set<Integer> sports = new LinkedHashSet<>();
        for (Event e : open()) { champs.add(e.cid); sports.add(st.sid(e)); }
        if (sid != null) {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Champ c : st.champs) if (c.sid == sid && champs.contains(c.id)) out.add(champ(c));
            return ok(m("champs", out));
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Sport s : st.sports) if (sports.contains(s.id)) out.add(m("id", s.id, "name", s.name, "alias", s.alias));
        return ok(m("sports", out));
    }

    private Sport sport(int id) { for (Sport s : st.sports) if (s.id == id) return s; throw new Fail("unknown sport " + id); }

    private Map<String, Object> champ(Champ c) { return m("id", c.id, "sid", (long) c.sid, "title", c.title, "top", c.top, "id_country", c.country); }

    private List<Map<String, Object>> topEvents() {
        List<Event> ev = open();
        ev.sort(Comparator.comparingInt((Event e) -> -st.betsOn(e)).thenComparingLong(e -> e.start));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Event e : page(ev, 0, 10)) out.add(aEvent(e));
        return out;
    }

    private List<Map<String, Object>> topBets() {
        List<Map<String, Object>> out = new ArrayList<>();
        List<Event> ev = open();
        ev.removeIf(e -> st.betsOn(e) == 0);
        ev.sort(Comparator.comparingInt((Event e) -> -st.betsOn(e)).thenComparingLong(e -> e.start));
        for (Event e : page(ev, 0, 10)) {
            Map<Long, Integer> count = new TreeMap<>();
            for (Coupon c : st.coupons) for (Leg l : c.legs) if (l.eid == e.id) count.merge(l.btid, 1, Integer::sum);
            long best = Collections.max(count.entrySet(), Map.Entry.comparingByValue()).getKey();
            double cf = e.cf[(int) (best % 10)];
            Champ ch = st.champ(e.cid);
            out.add(m("event_id", e.id, "date", fmt(e.start, D), "time", fmt(e.start, "HH:mm:ss"), "sid", ch.sid,
                    "championship", ch.title, "ht_taem", e.ht, "at_taem", e.at, "ht_logo", logo(e.ht), "at_logo", logo(e.at),
                    "bets", st.betsOn(e), "live", st.status(e) == 1, "coef", f2(cf), "bet_type", st.marketTitle(e, best),
                    "chances", (int) Math.ceil(100 / cf)));
        }
        return out;
    }

    private Object centerBet(Req r) {
        int sport = r.i("sport"), day = r.i("day");
        String type = r.s("type") == null ? "ALL" : r.s("type").toUpperCase(Locale.ROOT);
        if (!Arrays.asList("ALL", "LIVE", "FUTURE").contains(type)) throw new Fail("type must be ALL, LIVE or FUTURE");
        Set<Integer> sports = new LinkedHashSet<>();
        Set<Long> champs = new LinkedHashSet<>();
        int live = 0;
        for (Event e : st.events) {
            if (st.status(e) == 1) live++;
            if (!matches(e, day, type)) continue;
            sports.add(st.sid(e));
            if (sport == 0 || st.sid(e) == sport) champs.add(e.cid);
        }
        List<Map<String, Object>> sp = new ArrayList<>(), ch = new ArrayList<>();
        for (Sport s : st.sports) if (sports.contains(s.id)) sp.add(m("id", s.id, "name", s.name, "alias", s.alias));
        for (Champ c : st.champs) if (champs.contains(c.id)) ch.add(champ(c));
        return ok(m("sports", sp, "champs", ch, "live", r.b("calcLive") ? live : null));
    }

    /** LIVE: live now (any day); FUTURE: not started, on today + day (Moscow); ALL: on that day. */
    private boolean matches(Event e, int day, String type) {
        int s = st.status(e);
        if (type.equals("LIVE")) return s == 1;
        boolean onDay = ServerState.day(e.start).equals(ServerState.day(now()).plusDays(day));
        return onDay && (type.equals("ALL") || s == 0);
    }

    private Object centerEvents(Req r) {
        long cid = r.l("cid");
        int day = r.i("day");
        if (st.champ(cid) == null) throw new Fail("unknown championship " + cid);
        boolean live = r.b("live");
        List<Map<String, Object>> out = new ArrayList<>();
        List<Event> ev = new ArrayList<>(st.events);
        ev.sort(Comparator.comparingLong(e -> e.start));
        for (Event e : ev) {
            if (e.cid != cid || !matches(e, day, live ? "LIVE" : "ALL")) continue;
            int s = st.status(e);
            int[] sc = st.score(e);
            out.add(m("event_id", e.id, "date", fmt(e.start, D), "time", fmt(e.start, "HH:mm:ss"), "ht_team", e.ht, "at_team", e.at,
                    "ht_logo", logo(e.ht), "at_logo", logo(e.at), "bets", st.betsOn(e),
                    "live", s == 1 ? m("score", "{\"ht\":" + sc[0] + ",\"at\":" + sc[1] + "}", "minute", String.valueOf(st.minute(e))) : null,
                    "finalScore", s == 2 ? e.result : null));
        }
        return ok(out);
    }

    // ------------------------------------------------------------------ coupons

    private Map<String, Object> coupon(Coupon c) {
        User a = st.user(c.author);
        int[] w = st.wld(a.id);
        int res = st.result(c);
        double k = st.coef(c);
        List<Map<String, Object>> bets = new ArrayList<>();
        for (Leg l : c.legs) {
            Event e = st.event(l.eid);
            bets.add(m("bet_id", l.btid, "bet_type", st.marketTitle(e, l.btid), "bet_amount", (float) c.amount,
                    "bet_cf", f2(l.cf), "cf", f2(l.cf), "event", aEvent(e)));
        }
        return m("id", c.id, "creation_date", fmt(c.created, DT),
                "author", m("user_id", a.id, "avatar", a.avatar, "username", a.username, "profi", a.profi, "price", a.price,
                        "win", w[0], "lose", w[1], "draw", w[2]),
                "paid", c.paid, "live", c.live, "comment", c.comment, "active", res == 2, "win_amount", res == 1 ? Math.round(c.amount * k) : 0L,
                "amount", c.amount, "pcnt_amount", c.pct, "result", res, "bets", bets, "cf", f2(k), "coef", f2(k));
    }

    private List<Coupon> filter(java.util.function.Predicate<Coupon> p) {
        List<Coupon> out = new ArrayList<>();
        for (Coupon c : st.coupons) if (p.test(c)) out.add(c);
        out.sort(Comparator.comparingLong((Coupon c) -> -c.id));
        return out;
    }

    /** 15 coupons after the one whose id is cuid; an exhausted feed answers {status:false, data:null}. */
    private Object feed(List<Coupon> list, Req r) {
        Long cuid = r.lOpt("cuid");
        int from = 0;
        if (cuid != null) {
            from = list.size();
            for (int i = 0; i < list.size(); i++) if (list.get(i).id == cuid) from = i + 1;
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Coupon c : list.subList(from, Math.min(list.size(), from + 15))) out.add(coupon(c));
        if (out.isEmpty()) throw new Fail("no more coupons");
        return ok(out);
    }

    /** Three feeds on one path: paid=1 (subscribed experts' paid coupons), eid (an event's), else a user's. */
    private Object couponList(Req r) {
        User viewer = viewer(r);
        if (r.has("paid")) {
            if (viewer == null) throw new Fail("authorization required");
            return feed(filter(c -> c.paid && (c.author == viewer.id || st.subscribed(viewer.id, c.author))), r);
        }
        if (r.s("eid") != null) {
            long eid = event(r.l("eid")).id;
            List<Coupon> list = filter(c -> c.legs.stream().anyMatch(l -> l.eid == eid));
            list.sort(Comparator.comparing((Coupon c) -> c.comment.isEmpty()).thenComparing(c -> -c.id));
            return feed(list, r);
        }
        Long uid = r.lOpt("userId");
        User author = uid != null ? user(uid) : viewer;
        if (author == null) throw new Fail("userId or hash required");
        return feed(filter(c -> c.author == author.id), r);
    }

    private Object createCoupon(Req r) {
        User u = auth(r);
        BetShort[] bets;
        try {
            bets = gson.fromJson(r.req("bets"), BetShort[].class);
        } catch (JsonParseException e) {
            throw new Fail("bets must be a JSON list of {coef, bet_type, eid, pid}");
        }
        int pct = r.i("betPercent");
        if (pct < 1 || pct > 100) throw new Fail("betPercent must be 1..100");
        boolean paid = r.b("paid");
        if (paid && u.price <= 0) throw new Fail("only experts with a price publish paid forecasts");
        if (bets == null || bets.length == 0) throw new Fail("no bets");
        Map<String, Object> changed = new LinkedHashMap<>();
        Set<Long> seen = new LinkedHashSet<>();
        List<Leg> legs = new ArrayList<>();
        boolean live = false;
        for (BetShort b : bets) {
            if (b == null || b.eid == null || b.bet_type == null) throw new Fail("each bet needs eid and bet_type");
            Event e = event(b.eid);
            int idx = (int) (b.bet_type - e.id * 10);
            if (b.bet_type / 10 != e.id || !st.hasMarket(e, idx)) throw new Fail("unknown bet " + b.bet_type + " for event " + e.id);
            if (st.status(e) == 2) throw new Fail("event " + e.id + " is finished");
            if (!seen.add(e.id)) throw new Fail("two bets on event " + e.id);
            live |= st.status(e) == 1;
            if (b.coef == null || Math.abs(b.coef - e.cf[idx]) > 0.005)
                changed.put(String.valueOf(e.id), m("before", b.coef == null ? 0 : b.coef, "after", e.cf[idx]));
            legs.add(new Leg(e.id, b.bet_type, e.cf[idx]));
        }
        if (!changed.isEmpty()) return env(false, changed, null);
        long amount = Math.round(st.bank(u) * pct / 100.0);
        if (amount < 1) throw new Fail("the bank is empty");
        Coupon c = new Coupon();
        for (Coupon o : st.coupons) c.id = Math.max(c.id, o.id);
        c.id++;
        c.author = u.id; c.created = now(); c.pct = pct; c.amount = amount; c.paid = paid; c.live = live;
        c.comment = r.p.getOrDefault("comment", "").trim();
        c.legs = legs;
        st.coupons.add(c);
        return env(true, "forecast published", coupon(c));
    }

    // ------------------------------------------------------------------ users

    private Map<String, Object> account(User u, String hash) {
        return m("id", u.id, "username", u.username, "hash", hash, "avatar", u.avatar, "bank", st.bank(u),
                "kapper_price", u.price, "profi", u.profi, "kapper", u.price > 0);
    }

    private String age(User u) {
        if (u.birthdate == null) return null;
        return String.valueOf(Period.between(LocalDate.parse(u.birthdate), ServerState.day(now())).getYears());
    }

    private Map<String, Object> details(User u) {
        int[] r1 = st.rank(u, 30), r3 = st.rank(u, 90), rt = st.rank(u, 0);
        return m("age", age(u), "views", String.valueOf(u.views), "bets_per_week", String.valueOf(st.couponsOf(u.id, now() - 7 * DAY, MAX).size()),
                "reg_date", fmt(u.reg, DT), "bio", u.bio, "bet_strategy", u.strategy, "email", u.email, "phone", u.phone,
                "gender", u.gender == 0 ? null : u.gender, "password", null, "birthdate", u.birthdate, "avatarBytes", nz(u.avatarBytes),
                "name", u.name, "username", u.username, "avatar", u.avatar, "subscr_price", u.price,
                "rank_1_month", String.valueOf(r1[0]), "rank_3_month", String.valueOf(r3[0]), "rank_total", String.valueOf(rt[0]),
                "id_country", u.country, "country", nz(st.countries.get(String.valueOf(u.country))), "kapper", u.price > 0, "profi", u.profi);
    }

    private Map<String, Object> rates(User u) {
        long[] p = st.rates(u);
        return m("price_90", p[4], "price_30", p[3], "price_15", p[2], "price_7", p[1], "price_1", p[0]);
    }

    /** AMonth entries, newest first: the current month and every month with coupons. */
    private List<Map<String, Object>> months(User u, List<Coupon> all) {
        TreeMap<LocalDate, List<Coupon>> byMonth = new TreeMap<>(Comparator.reverseOrder());
        byMonth.put(ServerState.day(now()).withDayOfMonth(1), new ArrayList<>());
        for (Coupon c : all) byMonth.computeIfAbsent(ServerState.day(c.created).withDayOfMonth(1), k -> new ArrayList<>()).add(c);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<LocalDate, List<Coupon>> e : byMonth.entrySet()) {
            List<Coupon> cs = e.getValue();
            cs.sort(Comparator.comparingLong(c -> c.created));
            int win = 0, lose = 0;
            double profit = 0, staked = 0, inGame = 0, coefs = 0, amounts = 0, bank = ServerState.START_BANK, peak = bank, low = bank, drop = 0;
            Map<String, Object> chart = new LinkedHashMap<>();
            Map<String, Map<String, Object>> bets = new LinkedHashMap<>();
            for (Coupon c : cs) {
                int res = st.result(c);
                coefs += st.coef(c); amounts += c.amount;
                for (Leg l : c.legs) {
                    Event ev = st.event(l.eid);
                    for (String key : new String[]{String.valueOf(st.sid(ev)), st.champ(ev.cid).title}) {
                        Map<String, Object> b = bets.computeIfAbsent(key, k -> m("id", k.matches("\\d+") ? st.sid(ev) : (int) ev.cid, "count", 0L, "wins", 0L, "lose", 0L, "draw", 0L));
                        b.merge("count", 1L, (x, y) -> (Long) x + 1);
                        if (res == 1) b.merge("wins", 1L, (x, y) -> (Long) x + 1);
                        if (res == -1) b.merge("lose", 1L, (x, y) -> (Long) x + 1);
                    }
                }
                if (res == 2) { inGame += c.amount; continue; }
                if (res == 1) win++; else lose++;
                profit += st.profit(c); staked += c.amount; bank += st.profit(c);
                peak = Math.max(peak, bank); low = Math.min(low, bank); drop = Math.max(drop, (peak - bank) / peak * 100);
                int d = ServerState.day(c.created).getDayOfMonth();
                chart.put(String.valueOf(d), m("bank", (float) r2(bank), "day", d));
            }
            int n = cs.size();
            out.add(m("profit_ps", (float) r2(profit / ServerState.START_BANK * 100), "month", e.getKey().getMonthValue(),
                    "year", e.getKey().getYear(), "win", win, "lose", lose, "draw", 0, "count", n,
                    "roi", (float) (staked == 0 ? 0 : r2(profit / staked * 100)), "in_game", (float) inGame,
                    "chart", m(String.valueOf(e.getKey().getMonthValue()), chart), "avg_coef", (float) (n == 0 ? 0 : r2(coefs / n)),
                    "avg_amount", n == 0 ? 0 : (int) (amounts / n), "min_drawdown", (float) r2((low - ServerState.START_BANK) / ServerState.START_BANK * 100),
                    "max_drawdown", (float) r2(drop), "bets", Collections.singletonList(bets)));
        }
        return out;
    }

    /** AUser, every field; details, email and phone only for the account itself; friend null without a viewer or for the viewer himself. */
    private Map<String, Object> aUser(User u, User viewer, int rank, int rankMove) {
        boolean own = viewer != null && viewer.id == u.id;
        long now = now();
        List<Coupon> all = st.couponsOf(u.id, MIN, MAX);
        all.sort(Comparator.comparingLong((Coupon c) -> -c.created));
        int[] w = st.wld(u.id), r1 = st.rank(u, 30), r3 = st.rank(u, 90), rt = st.rank(u, 0);
        int n = w[0] + w[1] + w[2];
        double winAmount = 0, pct = 0, amount = 0, minutes = 0;
        int timed = 0;
        Map<String, Integer> last10 = new LinkedHashMap<>();
        Map<Integer, double[]> coefByResult = new HashMap<>();
        Map<String, long[]> leagues = new LinkedHashMap<>(), markets = new LinkedHashMap<>();
        for (Coupon c : all) {
            int res = st.result(c);
            if (res == 1) winAmount += st.profit(c);
            if (res != 2 && last10.size() < 10) last10.put(String.valueOf(c.id), res);
            pct += c.pct; amount += c.amount;
            for (int key : new int[]{res, 9}) { double[] a = coefByResult.computeIfAbsent(key, k -> new double[2]); a[0] += st.coef(c); a[1]++; }
            long first = MAX;
            for (Leg l : c.legs) {
                Event e = st.event(l.eid);
                first = Math.min(first, e.start);
                for (Map.Entry<String, Map<String, long[]>> t : Arrays.asList(Map.entry(st.champ(e.cid).title, leagues), Map.entry(st.marketTitle(e, l.btid), markets))) {
                    long[] a = t.getValue().computeIfAbsent(t.getKey(), k -> new long[3]);
                    a[0]++; if (res == 1) a[1]++; if (res == -1) a[2]++;
                }
            }
            if (first > c.created) { minutes += (first - c.created) / 60.0; timed++; }
        }
        List<Map<String, Object>> awards = new ArrayList<>();
        for (Integer id : u.awards) awards.add(m("id", id, "name", nz(st.awards.get(String.valueOf(id)))));
        boolean online = u.online || st.sessions.containsValue(u.id);
        String lastSeen = all.isEmpty() ? null : "last seen " + fmt(all.get(0).created, "dd.MM HH:mm");
        Map<String, Object> coefs = m("all_bet", avg(coefByResult.get(9)), "win_bet", avg(coefByResult.get(1)),
                "lose_bet", avg(coefByResult.get(-1)), "draw_bet", avg(coefByResult.get(0)));
        return m("user_id", u.id, "name", u.name, "avatar", u.avatar, "username", u.username,
                "country", st.countries.get(String.valueOf(u.country)), "id_country", u.country, "bank", (float) st.bank(u),
                "rank", rank, "kapper_price", u.price, "rankMove", rankMove, "win", w[0], "win_amount", (float) r2(winAmount),
                "lose", w[1], "draw", w[2], "win_percent", n == 0 ? 0 : w[0] * 100 / n, "last_10_bets", Collections.singletonList(last10),
                "profi", u.profi, "capper", u.price > 0, "network_status", m("online", online, "details", online ? null : lastSeen),
                "friend", viewer == null || viewer.id == u.id ? null : st.friendsOf(viewer.id).contains(u.id), "awards", Collections.singletonList(awards),
                "month", Collections.singletonList(months(u, all)), "rates", rates(u), "details", own ? details(u) : null,
                "age", age(u), "views", String.valueOf(u.views), "bets_per_week", String.valueOf(st.couponsOf(u.id, now - 7 * DAY, MAX).size()),
                "avg_time_bet", timed == 0 ? null : String.format(Locale.ROOT, "%d:%02d", (int) (minutes / timed) / 60, (int) (minutes / timed) % 60),
                "reg_date", fmt(u.reg, DT), "about_me", u.bio, "bet_strategy", u.strategy, "email", own ? u.email : null,
                "phone", own ? u.phone : null, "gender", u.gender == 0 ? null : u.gender,
                "rank_1_month", String.valueOf(r1[0]), "rank_1_month_move", r1[1], "rank_3_month", String.valueOf(r3[0]),
                "rank_3_month_move", r3[1], "rank_total", String.valueOf(rt[0]), "rank_total_move", rt[1],
                "avg_data_bets", m("avg_bets", m("avg_proc_bank", all.isEmpty() ? null : (float) r2(pct / all.size()),
                        "avg_sum_bet", all.isEmpty() ? null : (float) r2(amount / all.size())), "avg_coef", coefs),
                "top_data_bets", m("leagues5", top5(leagues, false), "markets5", top5(markets, true)),
                "prize_sum", u.prize, "daily_income", (float) r2(st.profitOf(u.id, now - 30 * DAY, MAX) / 30));
    }

    private static Float avg(double[] a) { return a == null || a[1] == 0 ? null : (float) r2(a[0] / a[1]); }

    private static List<Map<String, Object>> top5(Map<String, long[]> counts, boolean markets) {
        List<Map.Entry<String, long[]>> es = new ArrayList<>(counts.entrySet());
        es.sort(Comparator.comparingLong((Map.Entry<String, long[]> e) -> -e.getValue()[0]));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<String, long[]> e : page(es, 0, 5)) {
            Map<String, Object> x = m("title", e.getKey(), "wins", e.getValue()[1], "lose", e.getValue()[2]);
            if (markets) x.put("extra", null);
            out.add(x);
        }
        return out;
    }

    /**
     * In this stub the request's parameters are never read: the answer is always the first six
     * users of the all-time ranking, built with no viewer, so friend, details, email and phone are
     * null for all of them.
     */
    private Object topUsers(Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        List<User> ranked = st.ranking(MIN, MAX, false, null);
        for (User u : page(ranked, 0, 6)) out.add(aUser(u, null, ranked.indexOf(u) + 1, st.rank(u, 0)[1]));
        return ok(out);
    }

    /** time: 100 profi only, 1 last month, 3 last three months, 0 all time; cmpid: a contest's ranking. */
    private Object experts(Req r) {
        User viewer = viewer(r);
        int time = r.iOpt("time") == null ? 0 : r.iOpt("time"), page = r.i("page");
        long now = now();
        List<User> ranked;
        Contest contest = null;
        if (r.s("cmpid") != null) {
            // a period id "<contest id>-<n>" (as get-contests lists them), or a contest id for its last period
            String cmpid = r.s("cmpid");
            int dash = cmpid.lastIndexOf('-'), i;
            contest = st.contest(dash < 0 ? cmpid : cmpid.substring(0, dash));
            try { i = contest == null ? -1 : dash < 0 ? contest.dates.length - 1 : Integer.parseInt(cmpid.substring(dash + 1)) - 1; }
            catch (NumberFormatException e) { i = -1; }
            if (contest == null || i < 0 || i >= contest.dates.length) throw new Fail("unknown contest " + cmpid);
            long[] range = st.contestRange(contest, i);
            ranked = st.ranking(range[0], range[1], false, contest.users);
            // only participants who made a forecast in the period are ranked
            ranked.removeIf(u -> st.couponsOf(u.id, range[0], range[1]).isEmpty());
        } else {
            if (time != 0 && time != 1 && time != 3 && time != 100) throw new Fail("time must be 0, 1, 3 or 100");
            ranked = st.ranking(time == 1 ? now - 30 * DAY : time == 3 ? now - 90 * DAY : MIN, MAX, time == 100, null);
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (User u : page(ranked, page, 15)) {
            int place = ranked.indexOf(u) + 1;
            Map<String, Object> x = aUser(u, viewer, place, st.rank(u, time == 1 ? 30 : time == 3 ? 90 : 0)[1]);
            if (contest != null) {
                long prize = 0;
                for (int[] rw : contest.reward) if (rw[0] == place) prize = rw[1];
                x.put("prize_sum", String.valueOf(prize));
            }
            out.add(x);
        }
        return ok(out);
    }

    private Object profile(Req r) {
        User viewer = viewer(r);
        Long id = r.lOpt("userId");
        User u = id != null ? user(id) : viewer;
        if (u == null) throw new Fail("userId or hash required");
        if (viewer == null || viewer.id != u.id) u.views++;
        int[] rt = st.rank(u, 0);
        return ok(aUser(u, viewer, rt[0], rt[1]));
    }

    private Object register(Req r) {
        String login = r.req("login"), password = r.req("password"), email = r.req("email");
        if (!email.contains("@")) throw new Fail("bad email");
        for (User o : st.users) {
            if (o.login.equalsIgnoreCase(login) || o.username.equalsIgnoreCase(login)) throw new Fail("login " + login + " is taken");
            if (email.equalsIgnoreCase(o.email)) throw new Fail("email " + email + " is taken");
        }
        User u = new User();
        for (User o : st.users) u.id = Math.max(u.id, o.id);
        u.id++;
        u.login = login; u.password = password; u.username = login; u.email = email; u.name = r.s("name"); u.phone = r.s("phone");
        u.reg = now();
        st.users.add(u);
        return env(true, "registered", account(u, null));
    }

    private Object login(Req r) {
        String login = r.req("login"), password = r.p.getOrDefault("password", "");
        for (User u : st.users)
            if ((u.login.equalsIgnoreCase(login) || login.equalsIgnoreCase(u.email)) && u.password.equals(password)) {
                // A session hash made here stays in sessions for as long as the server runs,
                // because no route removes one, so account-alive answers true for it from then on.
                String hash = UUID.randomUUID().toString().replace("-", "");
                st.sessions.put(hash, u.id);
                return ok(account(u, hash));
            }
        throw new Fail("wrong login or password");
    }

    private Object detailsUpdate(Req r) {
        User u = auth(r);
        String email = r.s("email"), birth = r.s("birthdate"), avatar = r.s("avatar_bytes");
        Integer gender = r.iOpt("gender"), country = r.iOpt("country");
        Long price = r.lOpt("capper_price");
        if (email != null) {
            if (!email.contains("@")) throw new Fail("bad email");
            for (User o : st.users) if (o != u && email.equalsIgnoreCase(o.email)) throw new Fail("email " + email + " is taken");
        }
        if (gender != null && gender != 1 && gender != 2) throw new Fail("gender must be 1 or 2");
        if (birth != null) try { LocalDate.parse(birth); } catch (DateTimeParseException e) { throw new Fail("birthdate must be yyyy-MM-dd"); }
        if (country != null && country != 0 && !st.countries.containsKey(String.valueOf(country))) throw new Fail("unknown country " + country);
        if (price != null && (price < 0 || price > 0 && u.price <= 0 && !st.eligible(u))) throw new Fail("not eligible to sell forecasts");
        if (r.s("new_password") != null && !u.password.equals(r.p.get("current_password"))) throw new Fail("wrong current password");
        byte[] image = null;
        if (avatar != null) try { image = Base64.getMimeDecoder().decode(avatar); } catch (IllegalArgumentException e) { throw new Fail("avatar_bytes is not base64"); }
        if (r.has("name")) u.name = r.s("name");
        if (r.has("bio")) u.bio = r.s("bio");
        if (r.has("bet_strategy")) u.strategy = r.s("bet_strategy");
        if (r.has("phone")) u.phone = r.s("phone");
        if (email != null) u.email = email;
        if (gender != null) u.gender = gender;
        if (birth != null) u.birthdate = birth;
        if (country != null) u.country = country;
        if (price != null) u.price = price;
        if (r.s("new_password") != null) u.password = r.s("new_password");
        // In this stub the decoded image is only checked, never stored. The base64 text is kept
        // and given back as avatarBytes, and the avatar path is built from the user id and the
        // bytes' hash code. No context serves /images/avatars/, so fetching that path ends in
        // exchange's JSON 404, "unknown route".
        if (image != null) { u.avatarBytes = avatar; u.avatar = "/images/avatars/" + u.id + "-" + Integer.toHexString(Arrays.hashCode(image)) + ".jpg"; }
        return env(true, "saved", details(u));
    }

    private Object friends(Req r, boolean add) {
        User u = auth(r);
        User f = user(r.l("friendId"));
        if (f.id == u.id) throw new Fail("you can't befriend yourself");
        List<Long> list = st.friendsOf(u.id);
        list.remove(f.id);
        if (add) list.add(f.id);
        return ok(true);
    }

    private Sub lastSub(long uid, long kapper) {
        Sub last = null;
        for (Sub s : st.subscriptions) if (s.user == uid && s.kapper == kapper && (last == null || s.from > last.from)) last = s;
        return last;
    }

    private int flag(long uid, long target, String source) { return st.notifyOf(uid, target).contains(source) ? 1 : 0; }

    /** AUserFriendAndSs of the friends, and (withSubs) of the experts subscribed to. */
    private List<Map<String, Object>> friendsAndSubs(User u, boolean withSubs) {
        Set<Long> ids = new LinkedHashSet<>(st.friendsOf(u.id));
        if (withSubs) for (Sub s : st.subscriptions) if (s.user == u.id) ids.add(s.kapper);
        List<Map<String, Object>> out = new ArrayList<>();
        long now = now();
        for (Long id : ids) {
            User t = st.user(id);
            Sub s = lastSub(u.id, id);
            int[] w = st.wld(id);
            out.add(m("id", id, "username", t.username, "avatar", nz(t.avatar), "income", (float) r2(st.profitOf(id, now - 30 * DAY, MAX)),
                    "receive_telegram", flag(u.id, id, "telegram"), "receive_push", flag(u.id, id, "push"),
                    "receive_telegram_live", flag(u.id, id, "telegram_live"), "receive_email", flag(u.id, id, "mail"),
                    "profi", t.profi, "active", st.subscribed(u.id, id), "win", w[0], "lose", w[1], "draw", w[2],
                    "sum", s == null ? null : (int) s.sum, "length", s == null ? null : String.valueOf(s.length),
                    "date_from", s == null ? null : fmt(s.from, D), "date_to", s == null ? null : fmt(s.to(), DT)));
        }
        return out;
    }

    private Object subscriptions(Req r) {
        User u = auth(r);
        List<Map<String, Object>> out = new ArrayList<>();
        long now = now();
        for (Sub s : st.subscriptions) {
            if (s.user != u.id) continue;
            User k = st.user(s.kapper);
            int[] w = st.wld(k.id);
            out.add(m("kapper_id", k.id, "kapper_name", k.username, "kapper_avatar", nz(k.avatar),
                    "kapper_income", (float) r2(st.profitOf(k.id, now - 30 * DAY, MAX)), "kapper_win", w[0], "kapper_lose", w[1], "kapper_draw", w[2],
                    "receive_telegram", flag(u.id, k.id, "telegram"), "receive_telegram_live", flag(u.id, k.id, "telegram_live"),
                    "receive_email", flag(u.id, k.id, "mail"), "receive_push", flag(u.id, k.id, "push"), "kapper_profi", k.profi,
                    "length", String.valueOf(s.length), "date_from", fmt(s.from, D), "date_to", fmt(s.to(), DT),
                    "is_active", s.from <= now && now < s.to(), "sum", (int) s.sum));
        }
        return ok(out);
    }

    private Object subscribeEdit(Req r) {
        User u = auth(r);
        User t = user(r.l("userId"));
        String source = r.req("source");
        if (!SOURCES.contains(source)) throw new Fail("source must be one of " + SOURCES);
        if (!r.has("on")) throw new Fail("missing parameter on");
        // In this stub the source flags are only stored. They are read back by friendsAndSubs,
        // subscriptions and notificationsOf, and nothing here sends mail, telegram or push
        // messages.
        if (r.b("on")) st.notifyOf(u.id, t.id).add(source); else st.notifyOf(u.id, t.id).remove(source);
        return ok(true);
    }

    private Object sales(Req r) {
        User u = auth(r);
        List<Map<String, Object>> items = new ArrayList<>();
        long now = now();
        for (Sub s : st.subscriptions) {
            if (s.kapper != u.id) continue;
            int coupons = 0;
            double profit = 0;
            for (Coupon c : st.couponsOf(u.id, s.from, s.to())) if (c.paid) { coupons++; profit += st.profit(c); }
            boolean active = s.from <= now && now < s.to();
            float pnt = (float) r2(profit / ServerState.START_BANK * 100);
            // payedOut comes only from the seed, because no route sets it. So will_pay and payed
            // stay the same for a sale except as active changes with the clock.
            items.add(m("sale_id", (int) s.id, "length", String.valueOf(s.length), "date_from", fmt(s.from, D), "date_to", fmt(s.to(), D),
                    "will_pay", active ? 0 : s.payedOut ? 2 : pnt >= 0 ? 1 : 0, "active", active, "sum_to_pay", String.valueOf(s.sum),
                    "payed", s.payedOut ? 1 : 0, "coupons", coupons, "bank_pnt", pnt));
        }
        return ok(Collections.singletonList(Collections.singletonList(items)));
    }

    private Object search(Req r) {
        String q = r.req("query").toLowerCase(Locale.ROOT);
        List<Map<String, Object>> events = new ArrayList<>(), articles = new ArrayList<>(), users = new ArrayList<>();
        for (Event e : st.events)
            if ((e.ht + "\n" + e.at + "\n" + st.champ(e.cid).title).toLowerCase(Locale.ROOT).contains(q)) events.add(aEvent(e));
        for (Article a : st.articles) if (a.text.toLowerCase(Locale.ROOT).contains(q)) articles.add(article(a));
        for (User u : st.users)
            if ((u.username + "\n" + nz(u.name)).toLowerCase(Locale.ROOT).contains(q)) { int[] rt = st.rank(u, 0); users.add(aUser(u, null, rt[0], rt[1])); }
        return ok(m("events", events, "articles", articles, "users", users));
    }

    // ------------------------------------------------------------------ content

    private Map<String, Object> article(Article a) {
        return m("text", a.text, "article_url", a.url, "views", a.views, "date", fmt(st.t0 - a.daysAgo * DAY, DT), "image_url", a.image);
    }

    private Object articles(Req r) {
        List<Article> all = new ArrayList<>(st.articles);
        all.sort(Comparator.comparingInt(a -> a.daysAgo));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Article a : page(all, r.i("page"), 10)) out.add(article(a));
        return ok(out);
    }

    /** No stories are answered as {status:false, data:null}, which the app reads as "hide the stories strip". */
    private List<Map<String, Object>> stories() {
        if (st.stories.isEmpty()) throw new Fail("no stories");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Story s : st.stories)
            out.add(m("title", s.title, "bgImageUrl", media(s.bg), "data", m("actionUrl", s.actionUrl, "addSpan", s.addSpan, "body", s.body,
                    "heading", s.heading, "btn_title", s.btn, "imageUrl", media(s.image))));
        return out;
    }

    private Object contests(Req r) {
        String id = r.s("cmpid");
        if (id != null && st.contest(id) == null) throw new Fail("unknown contest " + id);
        Map<String, Object> map = new LinkedHashMap<>();
        Set<Long> users = new LinkedHashSet<>();
        long month = 0;
        for (Contest c : st.contests) {
            for (int[] rw : c.reward) month += rw[1];
            if (id != null && !id.equals(c.id)) continue;
            users.addAll(c.users);
            List<Map<String, Object>> dates = new ArrayList<>();
            for (int i = 0; i < c.dates.length; i++) {
                long[] range = st.contestRange(c, i);
                dates.add(m("id", c.id + "-" + (i + 1), "from", fmt(range[0], D), "to", fmt(range[1] - 1, D)));
            }
            map.put(c.id, m("id", c.id, "title", c.title, "price", c.price, "logo", c.logo, "date", dates));
        }
        return ok(m("contests", map, "users", String.valueOf(users.size()), "fund_month", String.valueOf(month),
                "fund_total", String.valueOf(st.fundTotal + month)));
    }

    private Object contestInfo(Req r) {
        Contest c = st.contest(r.req("cpid"));
        if (c == null) throw new Fail("unknown contest " + r.s("cpid"));
        List<Map<String, Object>> reward = new ArrayList<>();
        for (int[] rw : c.reward) reward.add(m("place", rw[0], "money", rw[1], "freebet", rw[2]));
        return ok(m("intro", c.intro, "reward", reward));
    }

    private Object complaint(Req r) {
        User u = auth(r);
        Complaint c = new Complaint();
        c.user = u.id; c.text = r.req("complaint"); c.coupon = r.lOpt("cid"); c.target = r.lOpt("complaintTo");
        if (c.coupon == null && c.target == null) throw new Fail("cid or complaintTo required");
        if (c.coupon != null && st.coupon(c.coupon) == null) throw new Fail("unknown coupon " + c.coupon);
        if (c.target != null) user(c.target);
        st.complaints.add(c);
        return ok(true);
    }

    // ------------------------------------------------------------------ cart and payment

    private int promoPct(User u) { String p = st.cartPromo.get(u.id); return p == null ? 0 : st.promos.get(p); }

    /** The cart as {"<sellerId>": ACartContent}; sum is the price after discount, discont the discount. */
    private Map<String, Object> cart(User u) {
        Map<String, Object> out = new LinkedHashMap<>();
        int off = Math.min(100, st.card(u.id)[1] + promoPct(u));
        long now = now();
        for (Map.Entry<Long, Integer> e : st.carts.getOrDefault(u.id, Collections.emptyMap()).entrySet()) {
            User s = st.user(e.getKey());
            long price = st.priceFor(s, e.getValue()), disc = price * off / 100;
            int[] w = st.wld(s.id);
            out.put(String.valueOf(s.id), m("seller_id", s.id, "seller_name", s.username, "seller_avatar", nz(s.avatar),
                    "seller_win", w[0], "seller_lose", w[1], "seller_draw", w[2], "seller_income", (float) r2(st.profitOf(s.id, now - 30 * DAY, MAX)),
                    "length", e.getValue(), "sum", price - disc, "discont", disc));
        }
        return out;
    }

    private Object cartUpdate(Req r) {
        User u = auth(r);
        User s = user(r.l("sellerId"));
        int length = r.i("length");
        Map<Long, Integer> cart = st.carts.computeIfAbsent(u.id, k -> new LinkedHashMap<>());
        if (length == 0) cart.remove(s.id);
        else {
            if (s.price <= 0) throw new Fail(s.username + " does not sell forecasts");
            if (s.id == u.id) throw new Fail("you can't buy your own forecasts");
            if (st.priceFor(s, length) < 0) throw new Fail("length must be one of 1, 7, 15, 30, 90");
            cart.put(s.id, length);
        }
        return ok(cart(u));
    }

    private String promoCode(String code) {
        String c = code.toUpperCase(Locale.ROOT);
        if (!st.promos.containsKey(c)) throw new Fail("unknown promo code " + code);
        return c;
    }

    private Object promo(Req r) {
        User u = auth(r);
        st.cartPromo.put(u.id, promoCode(r.req("code")));
        return ok(cart(u));
    }

    private Object bonus(Req r) {
        User u = auth(r);
        int[] card = st.card(u.id);
        int n = st.purchases(u.id);
        long spent = 0;
        for (Sub s : st.subscriptions) if (s.user == u.id) spent += s.sum;
        return ok(m("card_status", card[0], "discount", card[1], "next_purchase_num", card[0] == 3 ? null : (long) (CARD_AT[card[0]] - n),
                "next_purchase_sum", spent, "title", CARDS[card[0]]));
    }

    private Object paymentCreate(Req r) {
        User u = auth(r);
        // In this stub only the token's presence is checked: its value is not used, nothing is
        // charged, and the order stays unpaid until markPaid is called.
        r.req("token");
        if (r.s("promocode") != null) st.cartPromo.put(u.id, promoCode(r.s("promocode")));
        Map<String, Object> cart = cart(u);
        if (cart.isEmpty()) throw new Fail("the cart is empty");
        Order o = new Order();
        o.crc = UUID.randomUUID().toString().replace("-", "").toUpperCase(Locale.ROOT);
        o.user = u.id;
        for (Object v : cart.values()) {
            @SuppressWarnings("unchecked") Map<String, Object> line = (Map<String, Object>) v;
            long sum = (Long) line.get("sum");
            o.lines.put((Long) line.get("seller_id"), new long[]{(Integer) line.get("length"), sum});
            o.price += sum;
        }
        o.cancel = st.declines.get(u.id);
        st.orders.put(o.crc, o);
        // The currency is always RUB here, and pay_url is an empty string for a pending order and
        // null for a declined one, so this stub never gives a page to confirm a payment on.
        Map<String, Object> price = m("value", o.price, "currency", "RUB");
        // a declined payment: canceled at once, its cancellation code as the message, nothing to confirm
        if (o.cancel != null) return env(true, o.cancel, m("order_CRC", o.crc, "price", price, "status", "canceled", "pay_url", null));
        return ok(m("order_CRC", o.crc, "price", price, "status", "pending", "pay_url", ""));
    }

    private Object paymentCheck(Req r) {
        User u = auth(r);
        Order o = st.orders.get(r.req("order_CRC"));
        if (o == null || o.user != u.id) throw new Fail("unknown order " + r.s("order_CRC"));
        return ok(m("status", o.paid));
    }
}
