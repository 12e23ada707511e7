// Stand-in backend: data query (server code 1102: passengerFlow/selectData, sales/selectData, the face data of
// face/data/analyse/customerGroupAnalyse).
// The figures are computed from the request: one bucket per granularity step (dim 1 = 5 min, 2 = half hour, 3 = hour,
// 4 = day, 5 = week, 6 = month) from startTime to endTime, each the sum (or the rate, or the average) of hourly
// figures that depend on the store (instanceId, else organizationId) and the hour. Stores: data/instance/list.json.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

class QueryRoutes {

    static void register(final StandInServer server) {
        server.route("passengerFlow/selectData", request -> series(request));
        server.route("sales/selectData", request -> series(request));
        // the same path answers the store tab's customer groups (no guestType): StoreRoutes' rule
        final StandInServer.Route groups = server.routeOf("face/data/analyse/customerGroupAnalyse");
        server.route("face/data/analyse/customerGroupAnalyse", request -> request.body.has("guestType")
                ? face(request) : groups.handle(request));
    }

    /** passengerFlow / sales: {xAxis: [label...], list: [value...]} for the kpi */
    private static JsonElement series(StandInServer.Request request) {
        List<long[]> buckets = buckets(request);
        if (buckets == null) {
            return StandInServer.fail(1, "参数错误");
        }
        int store = store(request);
        int kpi = num(request, "kpi", 1);
        JsonArray xAxis = new JsonArray();
        JsonArray list = new JsonArray();
        for (long[] b : buckets) {
            xAxis.add(label(request, b[0]));
            list.add(kpi(kpi, sum(store, b[0], b[1])));
        }
        JsonObject data = new JsonObject();
        data.add("xAxis", xAxis);
        data.add("list", list);
        return StandInServer.ok(data);
    }

    /** face data by guest type: line (datas), table (genderGroupTimeList), sex and age totals */
    private static JsonElement face(StandInServer.Request request) {
        List<long[]> buckets = buckets(request);
        if (buckets == null) {
            return StandInServer.fail(1, "参数错误");
        }
        int store = store(request);
        int[] share = {100, 8, 5, 10, 30, 47};
        int guestType = num(request, "guestType", 0);
        int percent = share[guestType >= 0 && guestType < share.length ? guestType : 0];
        int malePercent = 40 + store % 15;
        JsonArray datas = new JsonArray();
        JsonArray table = new JsonArray();
        long total = 0;
        long male = 0;
        for (long[] b : buckets) {
            long count = sum(store, b[0], b[1])[1] * 8 / 10 * percent / 100;
            long men = count * malePercent / 100;
            total += count;
            male += men;
            JsonObject point = new JsonObject();
            point.addProperty("time", label(request, b[0]));
            point.addProperty("count", count);
            datas.add(point);
            JsonObject row = new JsonObject();
            row.addProperty("time", String.valueOf(b[0]));
            row.addProperty("sum", String.valueOf(count));
            row.addProperty("male", String.valueOf(men));
            row.addProperty("female", String.valueOf(count - men));
            table.add(row);
        }
        JsonArray sex = new JsonArray();
        sex.add(pair("gender", 1, male));
        sex.add(pair("gender", 2, total - male));
        JsonArray age = new JsonArray();
        int[] ageShare = {6, 22, 26, 24, 14, 8};
        for (int i = 0; i < ageShare.length; i++) {
            age.add(pair("ageRange", i + 1, total * ageShare[i] / 100));
        }
        JsonObject data = new JsonObject();
        data.add("datas", datas);
        data.add("genderGroupTimeList", table);
        data.add("genderSumList", sex);
        data.add("ageRangeList", age);
        return StandInServer.ok(data);
    }

    private static JsonObject pair(String key, int value, long num) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        o.addProperty("num", num);
        return o;
    }

    /** [start, end] of each step of the dim from startTime to endTime; null if the request names no store or period */
    private static List<long[]> buckets(StandInServer.Request request) {
        String instanceId = request.str("instanceId");
        String organizationId = request.str("organizationId");
        long start = lng(request, "startTime");
        long end = lng(request, "endTime");
        if ((empty(instanceId) && empty(organizationId)) || start <= 0 || end < start) {
            return null;
        }
        int dim = num(request, "dim", 3);
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(start);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        int field = Calendar.MINUTE;
        int step = dim == 1 ? 5 : 30;
        if (dim == 1 || dim == 2) {
            c.set(Calendar.MINUTE, c.get(Calendar.MINUTE) / step * step);
        } else {
            c.set(Calendar.MINUTE, 0);
            field = Calendar.HOUR_OF_DAY;
            step = 1;
            if (dim >= 4) {
                c.set(Calendar.HOUR_OF_DAY, 0);
                field = Calendar.DAY_OF_MONTH;
            }
            if (dim == 5) {
                c.add(Calendar.DAY_OF_MONTH, -((c.get(Calendar.DAY_OF_WEEK) + 5) % 7));
                step = 7;
            } else if (dim == 6) {
                c.set(Calendar.DAY_OF_MONTH, 1);
                field = Calendar.MONTH;
            }
        }
        List<long[]> buckets = new ArrayList<>();
        while (c.getTimeInMillis() <= end && buckets.size() < 3000) {
            long from = c.getTimeInMillis();
            c.add(field, step);
            buckets.add(new long[]{from, Math.min(c.getTimeInMillis(), end + 1)});
        }
        return buckets;
    }

    private static String label(StandInServer.Request request, long time) {
        int dim = num(request, "dim", 3);
        boolean oneDay = lng(request, "endTime") - lng(request, "startTime") < 24L * 3600 * 1000;
        String pattern = dim <= 3 ? (oneDay ? "HH:mm" : "MM-dd HH:mm") : dim == 6 ? "yyyy-MM" : "MM-dd";
        return new SimpleDateFormat(pattern).format(time);
    }

    /** the store's number: the instanceId, else the organizationId (an area counts as its stores together) */
    private static int store(StandInServer.Request request) {
        String id = request.str("instanceId");
        if (empty(id)) {
            return 3000 + Math.abs(request.str("organizationId").hashCode() % 1000);
        }
        return Math.abs(id.hashCode() % 100000);
    }

    /**
     * Hourly figures of a store added up over [from, to): passing, in, out, batches in, batches out, trades,
     * pieces sold, amount (yuan)
     */
    private static long[] sum(int store, long from, long to) {
        long[] t = new long[8];
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(from);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        int size = store >= 3000 && store < 4000 ? 3 : 1;
        for (; c.getTimeInMillis() < to; c.add(Calendar.HOUR_OF_DAY, 1)) {
            int hour = c.get(Calendar.HOUR_OF_DAY);
            if (hour < 10 || hour > 21) {
                continue;
            }
            // part of the hour inside the bucket (5 min / half hour buckets)
            long minutes = Math.min(60, (to - Math.max(from, c.getTimeInMillis())) / 60000);
            int weekDay = c.get(Calendar.DAY_OF_WEEK);
            int day = c.get(Calendar.DAY_OF_YEAR);
            long in = (12 + store % 17 + (hour >= 18 ? 9 : hour >= 14 ? 5 : 0) + (day * 7 + hour * 3) % 6)
                    * (weekDay == Calendar.SATURDAY || weekDay == Calendar.SUNDAY ? 13 : 10) / 10 * size
                    * minutes / 60;
            long trades = in * (18 + (day + hour) % 7) / 100;
            t[0] += in * 3 + (day + hour) % 5;
            t[1] += in;
            t[2] += in - in / 10;
            t[3] += in * 6 / 10;
            t[4] += (in - in / 10) * 6 / 10;
            t[5] += trades;
            t[6] += trades * 2 - trades / 4;
            t[7] += trades * (260 + store % 90);
        }
        return t;
    }

    /** The figure of one kpi (MrdKpiCons codes) from the sums */
    private static String kpi(int kpi, long[] t) {
        switch (kpi) {
            case 13: return String.valueOf(t[0]);
            case 1: return String.valueOf(t[1]);
            case 2: return String.valueOf(t[2]);
            case 3: return String.valueOf(t[3]);
            case 4: return String.valueOf(t[4]);
            case 14: return ratio(t[1] * 100, t[0]);
            case 5: return String.valueOf(t[7]);
            case 10: return String.valueOf(t[5]);
            case 9: return String.valueOf(t[6]);
            case 7: return ratio(t[7], t[5]);
            case 6: return ratio(t[5] * 100, t[1]);
            case 8: return ratio(t[6], t[5]);
            case 11: return ratio(t[7], t[6]);
            default: return "0";
        }
    }

    private static String ratio(long a, long b) {
        return b == 0 ? "0" : String.format("%.2f", (double) a / b);
    }

    private static int num(StandInServer.Request request, String key, int def) {
        String v = request.str(key);
        return empty(v) ? def : (int) Double.parseDouble(v);
    }

    private static long lng(StandInServer.Request request, String key) {
        String v = request.str(key);
        return empty(v) ? 0 : (long) Double.parseDouble(v);
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }
}
