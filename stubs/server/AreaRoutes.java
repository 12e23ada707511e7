// Stand-in backend: the figures of an organization (the area tab, 区域): targets, sales and passenger-flow overviews,
// trends, DuPont, funnel and rankings. They are computed from the request: the organization (organizationId, a node
// of data/organization/list.json) sums the daily figures of the stores under it (data/area/stores.json), times the
// days of the period asked (startTime..endTime, ms); dim 3 splits the period by opening hour (10:00-21:00), dim 4
// lists its days. A request that names no organizationId (the store tab asks by instanceId) goes to the rule
// registered for the path before these (register this class after the store tab's), else to the path's data file.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class AreaRoutes {

    /** the daily figures of a store, in this order */
    private static final String[] FIELDS = {"passing", "in", "fitting", "tradeNum", "quantity", "amount", "memberAmount"};
    private static final int PASSING = 0, IN = 1, FITTING = 2, TRADE = 3, QUANTITY = 4, AMOUNT = 5, MEMBER = 6;
    /** share (%) of a day's figures per opening hour, 10:00 to 21:00 */
    private static final int[] HOUR_SHARES = {3, 5, 8, 9, 7, 8, 10, 12, 11, 10, 9, 8};
    private static final long DAY = 86400000L;

    interface Figures {
        JsonElement answer(StandInServer server, StandInServer.Request request, String organizationId);
    }

    static void register(final StandInServer server) {
        route(server, "goalmanagement/select", AreaRoutes::target);
        route(server, "salesAnalysis/salesShow", AreaRoutes::salesShow);
        route(server, "passengerFlowAnalysis/passengShow", AreaRoutes::passengShow);
        route(server, "salesAnalysis/salesTrend", AreaRoutes::trend);
        route(server, "passengerFlowAnalysis/passengTrend", AreaRoutes::trend);
        route(server, "salesAnalysis/duPontAnalysis", AreaRoutes::duPont);
        route(server, "passengerFlowAnalysis/salesFunnel", AreaRoutes::funnel);
        route(server, "instanceRanking/regionRanking", AreaRoutes::regionRanking);
        route(server, "instanceRanking/storeRanking", AreaRoutes::storeRanking);
    }

    /** The request by organizationId gets the area's figures; any other goes to the rule registered before, if any */
    private static void route(final StandInServer server, final String path, final Figures figures) {
        final StandInServer.Route earlier = server.routeOf(path);
        server.route(path, request -> {
            String organizationId = request.str("organizationId");
            if (organizationId != null) {
                return StandInServer.ok(figures.answer(server, request, organizationId));
            }
            return earlier != null ? earlier.handle(request) : StandInServer.ok(server.data(path));
        });
    }

    // ---- answers (shaped like the been/ classes the app parses them into)

    /** TargetData: amount, in, conversionRate, joinRate, each {current, target, rate} */
    private static JsonElement target(StandInServer server, StandInServer.Request request, String organizationId) {
        List<JsonObject> stores = stores(server, organizationId);
        double[] f = scale(sum(stores), days(request));
        double targetAmount = 0, targetIn = 0, targetConversion = 0, targetJoin = 0;
        for (JsonObject store : stores) {
            JsonObject t = store.getAsJsonObject("target");
            targetAmount += t.get("amount").getAsDouble();
            targetIn += t.get("in").getAsDouble();
            targetConversion += t.get("conversionRate").getAsDouble() / stores.size();
            targetJoin += t.get("joinRate").getAsDouble() / stores.size();
        }
        JsonObject o = new JsonObject();
        o.add("amount", goal(f[AMOUNT], targetAmount * days(request)));
        o.add("in", goal(f[IN], targetIn * days(request)));
        o.add("conversionRate", goal(kpi(6, f).doubleValue(), targetConversion));
        o.add("joinRate", goal(kpi(8, f).doubleValue(), targetJoin));
        return o;
    }

    /** SalesResp: xAxis, sums and the amount / perCustomerTransaction / conversionRate series */
    private static JsonElement salesShow(StandInServer server, StandInServer.Request request, String organizationId) {
        List<JsonObject> stores = stores(server, organizationId);
        double[] total = scale(sum(stores), days(request));
        JsonObject o = series(request, stores, new String[]{"amount", "perCustomerTransaction", "conversionRate"}, 5, 7, 6);
        o.add("sumAmount", json(kpi(5, total)));
        o.add("sumPerCustomerTransaction", json(kpi(7, total)));
        o.add("sumConversionRate", json(kpi(6, total)));
        return o;
    }

    /** Customer: xAxis, sums and the in / passing / fitting series */
    private static JsonElement passengShow(StandInServer server, StandInServer.Request request, String organizationId) {
        List<JsonObject> stores = stores(server, organizationId);
        double[] total = scale(sum(stores), days(request));
        JsonObject o = series(request, stores, new String[]{"in", "passing", "fitting"}, 1, 13, 15);
        o.addProperty("sumPassing", (long) total[PASSING]);
        o.addProperty("sumIn", (long) total[IN]);
        o.addProperty("sumFitting", (long) total[FITTING]);
        return o;
    }

    /** SalesTrend: xAxis and the series of the asked kpi */
    private static JsonElement trend(StandInServer server, StandInServer.Request request, String organizationId) {
        int kpi = Integer.parseInt(request.str("kpi"));
        return series(request, stores(server, organizationId), new String[]{"list"}, kpi);
    }

    /** DoPondResp */
    private static JsonElement duPont(StandInServer server, StandInServer.Request request, String organizationId) {
        return kpis(scale(sum(stores(server, organizationId)), days(request)), "amount", 5, "perCustomerTransaction", 7,
                "tradeNum", 10, "joinRate", 8, "unitPrice", 11, "in", 1, "conversionRate", 6, "passing", 13,
                "inStoreRate", 14);
    }

    /** FunnelResp */
    private static JsonElement funnel(StandInServer server, StandInServer.Request request, String organizationId) {
        return kpis(scale(sum(stores(server, organizationId)), days(request)), "passing", 13, "in", 1, "fitting", 15,
                "tradenum", 10, "instorerate", 14, "dressingrate", 17, "conversionrate", 6);
    }

    /** List<AreaKpiResp>: the organization's sub-organizations (its stores if it has none) by the kpi, highest first */
    private static JsonElement regionRanking(StandInServer server, StandInServer.Request request, String organizationId) {
        JsonObject node = organization(server, organizationId);
        List<String[]> rows = new ArrayList<>();
        if (node != null && node.getAsJsonArray("children").size() > 0) {
            for (JsonElement child : node.getAsJsonArray("children")) {
                String id = child.getAsJsonObject().get("id").getAsString();
                rows.add(row(child.getAsJsonObject().get("text").getAsString(), stores(server, id), request));
            }
        } else {
            for (JsonObject store : stores(server, organizationId)) {
                rows.add(row(store.get("name").getAsString(), single(store), request));
            }
        }
        return ranking(rows, rows.size());
    }

    /** List<StoreRankResp>: the topTen stores under the organization by the kpi, highest first */
    private static JsonElement storeRanking(StandInServer server, StandInServer.Request request, String organizationId) {
        List<String[]> rows = new ArrayList<>();
        for (JsonObject store : stores(server, organizationId)) {
            rows.add(row(store.get("name").getAsString(), single(store), request));
        }
        String top = request.str("topTen");
        return ranking(rows, top == null ? rows.size() : Integer.parseInt(top));
    }

    // ---- figures

    /** value of a kpi code (MrdKpiCons) from summed figures; rates in %, 2 decimals */
    static BigDecimal kpi(int kpi, double[] f) {
        switch (kpi) {
            case 1: return count(f[IN]);
            case 5: return money(f[AMOUNT]);
            case 6: return ratio(f[TRADE] * 100, f[IN]);
            case 7: return ratio(f[AMOUNT], f[TRADE]);
            case 8: return ratio(f[QUANTITY], f[TRADE]);
            case 10: return count(f[TRADE]);
            case 11: return ratio(f[AMOUNT], f[QUANTITY]);
            case 13: return count(f[PASSING]);
            case 14: return ratio(f[IN] * 100, f[PASSING]);
            case 15: return count(f[FITTING]);
            case 16: return money(f[MEMBER]);
            case 17: return ratio(f[FITTING] * 100, f[IN]);
            default: return BigDecimal.ZERO;
        }
    }

    /** an object of kpi values: pairs of field name and kpi code */
    private static JsonObject kpis(double[] f, Object... nameAndKpi) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < nameAndKpi.length; i += 2) {
            o.add((String) nameAndKpi[i], json(kpi((Integer) nameAndKpi[i + 1], f)));
        }
        return o;
    }

    /** xAxis plus one series per name (the kpi codes in the same order): hours for dim 3, days for dim 4 */
    private static JsonObject series(StandInServer.Request request, List<JsonObject> stores, String[] names, int... kpis) {
        double[] day = sum(stores);
        int days = days(request);
        JsonArray xAxis = new JsonArray();
        List<double[]> points = new ArrayList<>();
        if (!stores.isEmpty()) {
            if ("3".equals(request.str("dim"))) {
                double[] total = scale(day, days);
                int before = 0;
                for (int h = 0; h < HOUR_SHARES.length; h++) {
                    double[] p = new double[FIELDS.length];
                    for (int i = 0; i < p.length; i++) {
                        // cumulative rounding: the hours add up to the total
                        p[i] = Math.round(total[i] * (before + HOUR_SHARES[h]) / 100) - Math.round(total[i] * before / 100);
                    }
                    before += HOUR_SHARES[h];
                    xAxis.add(String.format("%02d:00", 10 + h));
                    points.add(p);
                }
            } else {
                long start = Long.parseLong(request.str("startTime"));
                for (int d = 0; d < days; d++) {
                    xAxis.add(new SimpleDateFormat("MM-dd").format(new Date(start + d * DAY)));
                    points.add(day);
                }
            }
        }
        JsonObject o = new JsonObject();
        o.add("xAxis", xAxis);
        for (int n = 0; n < names.length; n++) {
            JsonArray values = new JsonArray();
            for (double[] p : points) {
                values.add(json(kpi(kpis[n], p)));
            }
            o.add(names[n], values);
        }
        return o;
    }

    private static String[] row(String name, List<JsonObject> stores, StandInServer.Request request) {
        int kpi = Integer.parseInt(request.str("kpi"));
        return new String[]{name, kpi(kpi, scale(sum(stores), days(request))).toPlainString()};
    }

    private static JsonArray ranking(List<String[]> rows, int top) {
        rows.sort((a, b) -> new BigDecimal(b[1]).compareTo(new BigDecimal(a[1])));
        JsonArray list = new JsonArray();
        for (int i = 0; i < rows.size() && i < top; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("name", rows.get(i)[0]);
            o.addProperty("value", rows.get(i)[1]);
            list.add(o);
        }
        return list;
    }

    private static JsonObject goal(double current, double target) {
        JsonObject o = new JsonObject();
        o.add("current", json(money(current)));
        o.add("target", json(money(target)));
        o.add("rate", json(ratio(current * 100, target)));
        return o;
    }

    /** days of the period startTime..endTime, at least 1 */
    private static int days(StandInServer.Request request) {
        long start = Long.parseLong(request.str("startTime"));
        long end = Long.parseLong(request.str("endTime"));
        return (int) Math.max(1, Math.round((end - start) / (double) DAY));
    }

    /** the stores of the organization and of every organization under it */
    private static List<JsonObject> stores(StandInServer server, String organizationId) {
        Set<String> ids = new HashSet<>();
        collect(organization(server, organizationId), ids);
        List<JsonObject> stores = new ArrayList<>();
        for (JsonElement e : server.data("area/stores").getAsJsonArray()) {
            if (ids.contains(e.getAsJsonObject().get("organizationId").getAsString())) {
                stores.add(e.getAsJsonObject());
            }
        }
        return stores;
    }

    private static List<JsonObject> single(JsonObject store) {
        List<JsonObject> list = new ArrayList<>();
        list.add(store);
        return list;
    }

    private static void collect(JsonObject node, Set<String> ids) {
        if (node != null) {
            ids.add(node.get("id").getAsString());
            for (JsonElement child : node.getAsJsonArray("children")) {
                collect(child.getAsJsonObject(), ids);
            }
        }
    }

    /** the node of data/organization/list.json with this id, or null */
    private static JsonObject organization(StandInServer server, String id) {
        List<JsonElement> todo = new ArrayList<>();
        server.data("organization/list").getAsJsonArray().forEach(todo::add);
        while (!todo.isEmpty()) {
            JsonObject node = todo.remove(0).getAsJsonObject();
            if (node.get("id").getAsString().equals(id)) {
                return node;
            }
            node.getAsJsonArray("children").forEach(todo::add);
        }
        return null;
    }

    private static double[] sum(List<JsonObject> stores) {
        double[] f = new double[FIELDS.length];
        for (JsonObject store : stores) {
            for (int i = 0; i < FIELDS.length; i++) {
                f[i] += store.get(FIELDS[i]).getAsDouble();
            }
        }
        return f;
    }

    private static double[] scale(double[] f, int days) {
        double[] out = new double[f.length];
        for (int i = 0; i < f.length; i++) {
            out[i] = f[i] * days;
        }
        return out;
    }

    private static BigDecimal count(double v) {
        return BigDecimal.valueOf(Math.round(v));
    }

    private static BigDecimal money(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP);
    }

    private static BigDecimal ratio(double a, double b) {
        return b == 0 ? money(0) : money(a / b);
    }

    private static JsonElement json(BigDecimal v) {
        return new JsonPrimitive(v);
    }
}
