// Stand-in backend: the login screen's other jobs. captcha/sms makes a 6-digit code for the mobile and prints it (the
// SMS it would send); captcha/sms/check answers {"valid": bool} raw (no envelope), true for the last code sent to that
// mobile; open/lead/report opens a trial account (user "try" + mobile, random password) that login accepts and returns
// it; register adds an account for the mobile (refused when it has one); reset/password changes a mobile's password.
// Accounts are LoginRoutes' list (data/accounts.json, in memory).
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.Map;
import java.util.Random;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

public class RegistRoutes {

    /** server -> (mobile -> last code sent) */
    private static final Map<StandInServer, Map<String, String>> SENT = Collections.synchronizedMap(new WeakHashMap<>());
    private static final Random RANDOM = new Random();

    static void register(final StandInServer server) {
        final Map<String, String> sent = new ConcurrentHashMap<>();
        SENT.put(server, sent);
        server.route("captcha/sms", request -> {
            String mobile = request.str("mobile");
            if (mobile == null || mobile.isEmpty()) {
                return StandInServer.fail(1, "请输入手机号码");
            }
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            sent.put(mobile, code);
            System.out.println("[stand-in] SMS to " + mobile + ": 验证码 " + code);
            return answer(StandInServer.ok(null), "验证码已发送");
        });
        server.route("captcha/sms/check", request -> {
            String code = sent.get(String.valueOf(request.str("mobile")));
            JsonObject valid = new JsonObject();
            valid.addProperty("valid", code != null && code.equals(request.str("captcha")));
            return valid;
        });
        server.route("open/lead/report", request -> {
            String username = "try" + request.str("mobile");
            JsonObject account = LoginRoutes.account(server, username);
            if (account == null) {
                account = newAccount(server, username, String.format("%08d", RANDOM.nextInt(100000000)), request.body);
            }
            JsonObject tryUser = new JsonObject();
            tryUser.add("username", account.get("username"));
            tryUser.add("password", account.get("password"));
            return StandInServer.ok(tryUser);
        });
        server.route("register", request -> {
            String mobile = request.str("mobile");
            if (LoginRoutes.account(server, mobile) != null) {
                return StandInServer.fail(1, "该手机号已注册");
            }
            newAccount(server, mobile, request.str("password"), request.body);
            return answer(StandInServer.ok(null), "注册成功");
        });
        server.route("reset/password", request -> {
            JsonObject account = LoginRoutes.account(server, request.str("mobile"));
            if (account == null) {
                return StandInServer.fail(1, "该手机号未注册");
            }
            account.addProperty("password", request.str("password"));
            return answer(StandInServer.ok(null), "密码已重置");
        });
    }

    /** The last code captcha/sms made for a mobile on that server (what the user reads on the phone), or null */
    public static String sentCode(StandInServer server, String mobile) {
        Map<String, String> sent = SENT.get(server);
        return sent == null ? null : sent.get(mobile);
    }

    private static JsonObject newAccount(StandInServer server, String username, String password, JsonObject details) {
        JsonObject account = new JsonObject();
        for (Map.Entry<String, JsonElement> e : details.entrySet()) {
            account.add(e.getKey(), e.getValue());
        }
        account.addProperty("username", username);
        account.addProperty("password", password);
        LoginRoutes.accounts(server).add(account);
        return account;
    }

    private static JsonObject answer(JsonObject envelope, String msg) {
        envelope.addProperty("msg", msg);
        return envelope;
    }
}
