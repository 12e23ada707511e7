// Stand-in backend: the store dashboard's figures (store tab: targets, DuPont, funnel, customer groups, passenger flow,
// events). Each path's data file holds the figures of ONE DAY at a store of scale 1, shaped like its been/ class; the
// rules here fit them to the request: counts grow with the days in [startTime, endTime] and with the store's "scale"
// (a field of the store's row in data/instance/list.json that the app ignores; a request by organizationId, as the
// area tab sends, takes the sum of all stores), rates move a little with the store, series of hours become series of
// days ("MM-dd", weekends busier) for longer periods. eventAnalysis/getEvent repeats the file's events in the year
// asked for; eventAnalysis/trendAnalysis draws the KPI asked for (its day value from salesAnalysis/duPontAnalysis)
// from as many days before the event to as many after it, higher during the event.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

class StoreRoutes {

    private static final long DAY = 86400000L;
    /** counts of the flat day figures (the other numbers are rates, prices, ratios) */
    private static final List<String> COUNTS = Arrays.asList("amount", "tradeNum", "in", "passing", "fitting",
            "tradenum");
    /** eventAnalysis kpi code -> field of the DuPont day */
    private static final String[] KPI = {"1", "in", "5", "amount", "6", "conversionRate", "7", "perCustomerTransaction",
            "8", "joinRate", "13", "passing"};

    static void register(final StandInServer server) {
        route(server, "goalmanagement/select", StoreRoutes::target);
        route(server, "salesAnalysis/duPontAnalysis", StoreRoutes::flat);
        route(server, "passengerFlowAnalysis/salesFunnel", StoreRoutes::flat);
        route(server, "passengerFlowAnalysis/passengShow", StoreRoutes::passengers);
        route(server, "face/data/analyse/customerGroupAnalyse", StoreRoutes::groups);
        route(server, "eventAnalysis/getEvent", StoreRoutes::events);
        route(server, "eventAnalysis/trendAnalysis", StoreRoutes::trend);
    }

    private interface Rule {
        JsonElement answer(StandInServer server, StandInServer.Request r);
    }

    /** A path whose data file (for trendAnalysis: the DuPont day) is missing answers no data, as a plain path does */
    private static void route(StandInServer server, String path, Rule rule) {
        String file = path.equals("eventAnalysis/trendAnalysis") ? "salesAnalysis/duPontAnalysis" : path;
        server.route(path, r -> StandInServer.ok(server.data(file) == null ? null : rule.answer(server, r)));
    }

    /** The store's scale: its row's "scale" in instance/list; all stores' sum for an organization; else 1 */
    static double scale(StandInServer server, StandInServer.Request r) {
        String id = r.str("instanceId");
        JsonElement stores = server.data("instance/list");
        double sum = 0;
        for (JsonElement e : stores == null ? new JsonArray() : stores.getAsJsonObject().getAsJsonArray("rows")) {
            JsonObject row = e.getAsJsonObject();
            double s = row.has("scale") ? row.get("scale").getAsDouble() : 1;
            if (id == null) {
                sum += s;
            } else if (id.equals(row.get("id").getAsString())) {
                return s;
            }
        }
        return id == null && sum > 0 ? sum : 1;
    }

    private static double rateFactor(StandInServer server, StandInServer.Request r) {
        return r.str("instanceId") == null ? 1 : 0.8 + 0.2 * scale(server, r);
    }

    private static long time(StandInServer.Request r, String key, long otherwise) {
        String v = r.str(key);
        return v == null || v.isEmpty() ? otherwise : Long.parseLong(v);
    }

    /** Whole days in [startTime, endTime] (a day ends at 23:59:59.999 or .000), at least 1 */
    private static int days(long start, long end) {
        return (int) Math.max(1, Math.round((end - start + 1) / (double) DAY));
    }

    private static int days(StandInServer.Request r) {
        long start = time(r, "startTime", 0);
        return days(start, time(r, "endTime", start));
    }

    /** Weekdays 0.9 of the day figures, Saturdays and Sundays 1.25 (a whole week: 7 days' worth) */
    private static double wave(Calendar day) {
        int weekday = day.get(Calendar.DAY_OF_WEEK);
        return weekday == Calendar.SATURDAY || weekday == Calendar.SUNDAY ? 1.25 : 0.9;
    }

    private static Calendar dayOf(long ms) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(ms);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    private static String label(Calendar day) {
        return new SimpleDateFormat("MM-dd").format(day.getTime());
    }

    private static Number num(double v) {
        return v == Math.rint(v) ? (Number) (long) v : (Number) (Math.round(v * 100) / 100.0);
    }

    private static JsonObject copy(StandInServer server, String path) {
        return server.data(path).deepCopy().getAsJsonObject();
    }

    private static JsonObject target(StandInServer server, StandInServer.Request r) {
        JsonObject t = copy(server, r.path);
        int days = days(r);
        double scale = scale(server, r);
        double rf = rateFactor(server, r);
        for (String k : new String[]{"amount", "in", "conversionRate", "joinRate"}) {
            JsonObject o = t.getAsJsonObject(k);
            boolean count = k.equals("amount") || k.equals("in");
            double current = count ? Math.round(o.get("current").getAsDouble() * days * scale)
                    : Math.round(o.get("current").getAsDouble() * rf * 100) / 100.0;
            double target = o.get("target").getAsDouble() * (count ? days : 1);
            o.addProperty("current", num(current));
            o.addProperty("target", num(target));
            o.addProperty("rate", num(target == 0 ? 0 : current / target * 100));
        }
        return t;
    }

    /** DuPont and funnel: counts x days x scale, the rest x the store's rate factor */
    private static JsonObject flat(StandInServer server, StandInServer.Request r) {
        JsonObject o = copy(server, r.path);
        double f = days(r) * scale(server, r);
        double rf = rateFactor(server, r);
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            double v = e.getValue().getAsDouble();
            o.addProperty(e.getKey(), num(COUNTS.contains(e.getKey()) ? Math.round(v * f) : v * rf));
        }
        return o;
    }

    private static JsonObject passengers(StandInServer server, StandInServer.Request r) {
        JsonObject o = copy(server, r.path);
        double scale = scale(server, r);
        long start = time(r, "startTime", System.currentTimeMillis());
        int days = days(r);
        boolean byDay = r.body.has("dim") ? r.body.get("dim").getAsInt() != 3 : days > 1;
        String[] series = {"passing", "in", "fitting"};
        JsonArray xAxis = new JsonArray();
        JsonArray[] out = {new JsonArray(), new JsonArray(), new JsonArray()};
        if (!byDay) {
            xAxis = o.getAsJsonArray("xAxis");
            for (int s = 0; s < series.length; s++) {
                for (JsonElement e : o.getAsJsonArray(series[s])) {
                    out[s].add(Math.round(e.getAsDouble() * scale));
                }
            }
        } else {
            Calendar day = dayOf(start);
            for (int i = 0; i < days; i++, day.add(Calendar.DAY_OF_MONTH, 1)) {
                xAxis.add(label(day));
                for (int s = 0; s < series.length; s++) {
                    out[s].add(Math.round(sum(o.getAsJsonArray(series[s])) * scale * wave(day)));
                }
            }
        }
        o.add("xAxis", xAxis);
        String[] sums = {"sumPassing", "sumIn", "sumFitting"};
        for (int s = 0; s < series.length; s++) {
            o.add(series[s], out[s]);
            o.addProperty(sums[s], (long) sum(out[s]));
        }
        return o;
    }

    private static double sum(JsonArray a) {
        double sum = 0;
        for (JsonElement e : a) {
            sum += e.getAsDouble();
        }
        return sum;
    }

    private static JsonObject groups(StandInServer server, StandInServer.Request r) {
        JsonObject base = server.data(r.path).getAsJsonObject();
        JsonObject o = copy(server, r.path);
        double scale = scale(server, r);
        int days = days(r);
        // customer type (3 VIP, 4 regular, 5 new) -> its total
        String[] typeKeys = {"VIPCount", "regularGuestCount", "newGuestCount"};
        double[] dayTotal = new double[3];
        for (JsonElement h : base.getAsJsonArray("datas")) {
            for (JsonElement d : h.getAsJsonObject().getAsJsonArray("data")) {
                JsonObject item = d.getAsJsonObject();
                dayTotal[item.get("type").getAsInt() - 3] += item.get("count").getAsDouble();
            }
        }
        JsonArray datas = new JsonArray();
        long[] total = new long[3];
        if (days <= 1) {
            for (JsonElement h : o.getAsJsonArray("datas")) {
                for (JsonElement d : h.getAsJsonObject().getAsJsonArray("data")) {
                    JsonObject item = d.getAsJsonObject();
                    long count = Math.round(item.get("count").getAsDouble() * scale);
                    item.addProperty("count", count);
                    total[item.get("type").getAsInt() - 3] += count;
                }
                datas.add(h);
            }
        } else {
            Calendar day = dayOf(time(r, "startTime", System.currentTimeMillis()));
            for (int i = 0; i < days; i++, day.add(Calendar.DAY_OF_MONTH, 1)) {
                JsonObject h = new JsonObject();
                h.addProperty("time", label(day));
                JsonArray data = new JsonArray();
                for (int t = 0; t < 3; t++) {
                    JsonObject item = new JsonObject();
                    long count = Math.round(dayTotal[t] * scale * wave(day));
                    item.addProperty("type", t + 3);
                    item.addProperty("count", count);
                    data.add(item);
                    total[t] += count;
                }
                h.add("data", data);
                datas.add(h);
            }
        }
        o.add("datas", datas);
        long all = total[0] + total[1] + total[2];
        double ratio = all / base.get("totalCount").getAsDouble();
        for (String k : new String[]{"maleCount", "femaleCount", "ageUnder17", "age18to24", "age25to29", "age30to39",
                "age40to49", "ageOver50"}) {
            o.addProperty(k, Math.round(base.get(k).getAsDouble() * ratio));
        }
        for (int t = 0; t < 3; t++) {
            o.addProperty(typeKeys[t], total[t]);
        }
        o.addProperty("totalCount", all);
        return o;
    }

    /** The file's events, each moved to the year of startTime (same month and day, 00:00:00 to 23:59:59) */
    private static JsonArray events(StandInServer server, StandInServer.Request r) {
        Calendar asked = dayOf(time(r, "startTime", System.currentTimeMillis()));
        JsonArray out = new JsonArray();
        for (JsonElement e : server.data(r.path).getAsJsonArray()) {
            JsonObject ev = e.getAsJsonObject().deepCopy();
            Calendar start = dayOf(Long.parseLong(ev.get("event_start_time").getAsString()));
            Calendar end = dayOf(Long.parseLong(ev.get("event_end_time").getAsString()));
            int span = end.get(Calendar.YEAR) - start.get(Calendar.YEAR);
            start.set(Calendar.YEAR, asked.get(Calendar.YEAR));
            end.set(Calendar.YEAR, asked.get(Calendar.YEAR) + span);
            end.set(Calendar.HOUR_OF_DAY, 23);
            end.set(Calendar.MINUTE, 59);
            end.set(Calendar.SECOND, 59);
            ev.addProperty("event_start_time", String.valueOf(start.getTimeInMillis()));
            ev.addProperty("event_end_time", String.valueOf(end.getTimeInMillis()));
            out.add(ev);
        }
        return out;
    }

    private static JsonObject trend(StandInServer server, StandInServer.Request r) {
        long start = time(r, "startTime", System.currentTimeMillis());
        long end = time(r, "endTime", start);
        int n = days(start, end);
        String field = null;
        for (int i = 0; i < KPI.length; i += 2) {
            if (KPI[i].equals(r.str("kpi"))) {
                field = KPI[i + 1];
            }
        }
        JsonObject dupont = server.data("salesAnalysis/duPontAnalysis").getAsJsonObject();
        double base = field == null ? 0 : dupont.get(field).getAsDouble();
        boolean count = COUNTS.contains(field);
        double f = count ? scale(server, r) : rateFactor(server, r);
        JsonArray xAxis = new JsonArray();
        JsonArray list = new JsonArray();
        Calendar day = dayOf(start);
        day.add(Calendar.DAY_OF_MONTH, -n);
        for (int i = 0; i < 3 * n; i++, day.add(Calendar.DAY_OF_MONTH, 1)) {
            boolean during = i >= n && i < 2 * n;
            double v = base * f * (count ? wave(day) * (during ? 1.3 : 1) : (during ? 1.1 : 1));
            xAxis.add(label(day));
            list.add(num(count ? Math.round(v) : v));
        }
        JsonObject o = new JsonObject();
        o.add("xAxis", xAxis);
        o.add("list", list);
        return o;
    }
}
