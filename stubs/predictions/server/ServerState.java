/*
 * Stand-in for the app's backend, which can't be had: the in-memory state of the replacement
 * server (PredictionServer), seeded from seed.json beside this class, plus the figures derived
 * from it (event status, coupon results, banks, rankings). Plain fields; the server locks it.
 */
package predictions.server;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.*;

final class ServerState {
    static final ZoneId MSK = ZoneId.of("Europe/Moscow");
    static final double START_BANK = 10000;
    /** Markets of every event: index = position in Event.cf; btid = event id * 10 + index. */
    static final String[] MARKETS = {"W1", "X", "W2", "Total over", "Total under"};
    static final int[] LENGTHS = {1, 7, 15, 30, 90};

    static final class Sport { int id; String name, alias; }
    static final class Champ { long id; int sid, top, country; String title; }
    static final class Event {
        long id, cid; String ht, at, score, result, seo; int startMin; double total;
        double[] cf; List<String> parts;
        transient long start;
    }
    static final class User {
        long id, price; String login, password, username, name, email, phone, avatar, bio, strategy, birthdate, prize;
        int country, gender, regDays, views; boolean profi, online; List<Integer> awards = new ArrayList<>();
        transient long reg; transient String token, avatarBytes = "";
    }
    static final class Leg { long eid, btid; double cf; Leg(long e, long b, double c) { eid = e; btid = b; cf = c; } }
    static final class Coupon {
        long id, author, amount; int atMin, pct; boolean paid, live; String comment = ""; long[][] bets;
        transient long created; transient List<Leg> legs = new ArrayList<>();
    }
    static final class Sub {
        long id, user, kapper, sum; int length, fromDays; boolean payedOut;
        transient long from;
        long to() { return from + length * 86400L; }
    }
    static final class Contest { String id, title, price, logo, intro; int[][] dates, reward; List<Long> users = new ArrayList<>(); }
    static final class Article { String text, url, image; int views, daysAgo; }
    static final class Story { String title, bg, actionUrl, body, heading, btn, image; Integer addSpan; }
    static final class Order { String crc, cancel; long user, price; boolean paid; Map<Long, long[]> lines = new LinkedHashMap<>(); }
    static final class Complaint { long user; String text; Long coupon, target; }

    // ---- seeded ----
    List<Sport> sports = new ArrayList<>();
    List<Champ> champs = new ArrayList<>();
    List<Event> events = new ArrayList<>();
    List<User> users = new ArrayList<>();
    List<Coupon> coupons = new ArrayList<>();
    Map<String, List<Long>> friends = new HashMap<>();
    List<Sub> subscriptions = new ArrayList<>();
    Map<String, Set<String>> notify = new HashMap<>();
    List<Contest> contests = new ArrayList<>();
    long fundTotal;
    List<Article> articles = new ArrayList<>();
    List<Story> stories = new ArrayList<>();
    Map<String, Integer> promos = new HashMap<>();
    Map<String, String> countries = new HashMap<>();
    Map<String, String> awards = new HashMap<>();

    // ---- runtime ----
    transient long t0;
    transient Map<String, Long> sessions = new HashMap<>();
    transient Map<Long, Map<Long, Integer>> carts = new HashMap<>();
    transient Map<Long, String> cartPromo = new HashMap<>();
    transient Map<String, Order> orders = new LinkedHashMap<>();
    /** Account id -> the cancellation code its payments are declined with (set by tests only). */
    transient Map<Long, String> declines = new HashMap<>();
    transient List<Complaint> complaints = new ArrayList<>();
    transient Map<Long, String> tokens = new HashMap<>();

    /** Turns the seed's relative times into absolute ones (seconds; event starts on a 5-minute mark) and fills the coupon legs. */
    void init() {
        t0 = now();
        for (Event e : events) e.start = t0 - t0 % 300 + e.startMin * 60L;
        for (User u : users) u.reg = t0 - u.regDays * 86400L;
        for (Sub s : subscriptions) s.from = t0 + s.fromDays * 86400L;
        for (Coupon c : coupons) {
            c.created = t0 + c.atMin * 60L;
            for (long[] b : c.bets) c.legs.add(new Leg(b[0], b[0] * 10 + b[1], event(b[0]).cf[(int) b[1]]));
            c.amount = Math.round(START_BANK * c.pct / 100);
        }
    }

    static long now() { return System.currentTimeMillis() / 1000; }
    static String fmt(long sec, String pattern) {
        return DateTimeFormatter.ofPattern(pattern).format(Instant.ofEpochSecond(sec).atZone(MSK));
    }
    static LocalDate day(long sec) { return Instant.ofEpochSecond(sec).atZone(MSK).toLocalDate(); }
    static String f2(double d) { return String.format(Locale.ROOT, "%.2f", d); }
    static double r2(double d) { return Math.round(d * 100) / 100.0; }

    // ---- lookups ----
    Event event(long id) { for (Event e : events) if (e.id == id) return e; return null; }
    Champ champ(long id) { for (Champ c : champs) if (c.id == id) return c; return null; }
    User user(long id) { for (User u : users) if (u.id == id) return u; return null; }
    User byHash(String hash) { Long id = hash == null ? null : sessions.get(hash); return id == null ? null : user(id); }
    Coupon coupon(long id) { for (Coupon c : coupons) if (c.id == id) return c; return null; }
    Contest contest(String id) { for (Contest c : contests) if (c.id.equals(id)) return c; return null; }
    int sid(Event e) { return champ(e.cid).sid; }
    List<Long> friendsOf(long uid) { return friends.computeIfAbsent(String.valueOf(uid), k -> new ArrayList<>()); }
    Set<String> notifyOf(long uid, long target) {
        return notify.computeIfAbsent(uid + ":" + target, k -> new TreeSet<>());
    }

    // ---- events ----
    /** 0 = not started, 1 = live, 2 = finished. Live events stay live until a result is set. */
    int status(Event e) { return e.result != null ? 2 : e.start <= now() ? 1 : 0; }
    int minute(Event e) { return (int) Math.min(90, Math.max(0, (now() - e.start) / 60)); }
    int[] score(Event e) {
        String s = e.result != null ? e.result : e.score != null ? e.score : "0:0";
        String[] p = s.split(":");
        return new int[]{Integer.parseInt(p[0].trim()), Integer.parseInt(p[1].trim())};
    }
    boolean hasMarket(Event e, int idx) { return idx >= 0 && idx < e.cf.length && e.cf[idx] > 0; }
    String marketTitle(Event e, long btid) {
        int i = (int) (btid % 10);
        return MARKETS[i] + (i >= 3 ? " " + e.total : "");
    }
    /** Whether the market won; null while the event is not finished. */
    Boolean won(Event e, long btid) {
        if (status(e) != 2) return null;
        int[] s = score(e); int sum = s[0] + s[1];
        switch ((int) (btid % 10)) {
            case 0: return s[0] > s[1];
            case 1: return s[0] == s[1];
            case 2: return s[0] < s[1];
            case 3: return sum > e.total;
            default: return sum < e.total;
        }
    }
    /** 1 = home won, 0 = draw, -1 = home lost, from the side of team (or of the home team when null). */
    int resultFor(Event e, String team) {
        int[] s = score(e); int r = Integer.compare(s[0], s[1]);
        return team != null && team.equals(e.at) ? -r : r;
    }
    /** Finished events of a team (or of both teams when b is set), newest first, at most 5. */
    List<Event> lastGames(String a, String b) {
        List<Event> out = new ArrayList<>();
        for (Event e : events) {
            if (status(e) != 2) continue;
            boolean hasA = a.equals(e.ht) || a.equals(e.at), hasB = b == null || b.equals(e.ht) || b.equals(e.at);
            if (hasA && hasB) out.add(e);
        }
        out.sort(Comparator.comparingLong((Event e) -> e.start).reversed());
        return out.size() > 5 ? out.subList(0, 5) : out;
    }
    long teamId(String name) { return (name.hashCode() & 0x7fffffffL) % 100000; }
    static String logo(String team) { return "/images/teams/" + team.toLowerCase(Locale.ROOT).replace(' ', '-') + ".png"; }
    int betsOn(Event e) {
        int n = 0;
        for (Coupon c : coupons) for (Leg l : c.legs) if (l.eid == e.id) n++;
        return n;
    }

    // ---- coupons and banks ----
    double coef(Coupon c) { double k = 1; for (Leg l : c.legs) k *= l.cf; return r2(k); }
    /** 1 win, -1 lose, 2 in progress: a lost leg loses the coupon, all legs won wins it. */
    int result(Coupon c) {
        boolean all = true;
        for (Leg l : c.legs) {
            Boolean w = won(event(l.eid), l.btid);
            if (w == null) all = false; else if (!w) return -1;
        }
        return all ? 1 : 2;
    }
    double profit(Coupon c) {
        int r = result(c);
        return r == 1 ? c.amount * (coef(c) - 1) : r == -1 ? -c.amount : 0;
    }
    /** Start bank plus settled profits, less the stakes still in play. */
    double bank(User u) {
        double b = START_BANK;
        for (Coupon c : coupons) if (c.author == u.id) b += result(c) == 2 ? -c.amount : profit(c);
        return r2(b);
    }
    List<Coupon> couponsOf(long uid, long from, long to) {
        List<Coupon> out = new ArrayList<>();
        for (Coupon c : coupons) if (c.author == uid && c.created >= from && c.created < to) out.add(c);
        return out;
    }
    /** {win, lose, draw} over the user's settled coupons. */
    int[] wld(long uid) {
        int[] r = new int[3];
        for (Coupon c : couponsOf(uid, Long.MIN_VALUE, Long.MAX_VALUE)) {
            int x = result(c);
            if (x == 1) r[0]++; else if (x == -1) r[1]++; else if (x == 0) r[2]++;
        }
        return r;
    }
    double profitOf(long uid, long from, long to) {
        double p = 0; for (Coupon c : couponsOf(uid, from, to)) p += profit(c); return p;
    }
    /** Users ordered by profit of coupons created in [from, to); ties by id. */
    List<User> ranking(long from, long to, boolean profiOnly, List<Long> only) {
        List<User> out = new ArrayList<>();
        for (User u : users) if ((!profiOnly || u.profi) && (only == null || only.contains(u.id))) out.add(u);
        Map<Long, Double> p = new HashMap<>();
        for (User u : out) p.put(u.id, profitOf(u.id, from, to));
        out.sort(Comparator.comparingDouble((User u) -> -p.get(u.id)).thenComparingLong(u -> u.id));
        return out;
    }
    /** Rank (from 1) over the last `days` days (0 = all time), and its move since a day ago. */
    int[] rank(User u, int days) {
        long now = now(), from = days == 0 ? Long.MIN_VALUE : now - days * 86400L;
        int r = ranking(from, now + 1, false, null).indexOf(u) + 1;
        int old = ranking(days == 0 ? from : from - 86400, now - 86400, false, null).indexOf(u) + 1;
        return new int[]{r, old - r};
    }
    long[] rates(User u) {
        long p = u.price;
        return new long[]{p / 15, p * 3 / 10, p * 6 / 10, p, p * 5 / 2};
    }
    long priceFor(User seller, int length) {
        for (int i = 0; i < LENGTHS.length; i++) if (LENGTHS[i] == length) return rates(seller)[i];
        return -1;
    }
    boolean subscribed(long uid, long kapper) {
        long now = now();
        for (Sub s : subscriptions) if (s.user == uid && s.kapper == kapper && s.from <= now && now < s.to()) return true;
        return false;
    }
    int purchases(long uid) { int n = 0; for (Sub s : subscriptions) if (s.user == uid) n++; return n; }
    /** Bonus card: {status 0..3, discount %}. */
    int[] card(long uid) {
        int n = purchases(uid);
        int st = n >= 6 ? 3 : n >= 3 ? 2 : n >= 1 ? 1 : 0;
        return new int[]{st, st * 5};
    }
    boolean eligible(User u) {
        int settled = 0;
        for (Coupon c : couponsOf(u.id, Long.MIN_VALUE, Long.MAX_VALUE)) if (result(c) != 2) settled++;
        return u.price <= 0 && settled >= 5 && profitOf(u.id, Long.MIN_VALUE, Long.MAX_VALUE) > 0;
    }
    /** Period i of a contest (its dates[i], days from today) as [start, end) seconds. */
    long[] contestRange(Contest c, int i) {
        LocalDate today = day(now());
        int[] d = c.dates[i];
        return new long[]{today.plusDays(d[0]).atStartOfDay(MSK).toEpochSecond(), today.plusDays(d[1] + 1).atStartOfDay(MSK).toEpochSecond()};
    }
}
