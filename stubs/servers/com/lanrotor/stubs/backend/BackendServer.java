/*
 * Routes each POST by its path, with leading slashes removed, to one handler from the map that the
 * constructor fills, while an unknown path or any other method gets an empty 404. Each handler
 * gets the parsed body and, unless the path contains /noauth/, the user found through the
 * access_token header, and runs inside synchronized(this), the same lock the public test methods
 * take. It reads and changes the seeded db tables in place, along with the tokens, SMS codes,
 * mails and sequence counter. A Fail becomes its code and message, and any other RuntimeException
 * becomes 01000001. start must run before baseUrl, updateUrl or anything that builds a picture
 * address.
 */
package com.lanrotor.stubs.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * Stand-in for the app's backend: the BSS service behind the SDK's AppApi (JSON POSTs, every path
 * served at the root, answers in the {code, message, data} envelope) and the update server (GET
 * /update/?SID=&CFG=&VER=, plain text). State lives in memory, seeded from backend-seed.json, and
 * the rules are real: MD5 passwords, e-mail activation, SMS codes with expiry, access tokens,
 * prices from goods x count less the coupon, balance payments, vouchers used once, devices bound
 * with their password, flow summed per day, paging. Runs read SMS codes and mails and activate
 * accounts through the public methods.
 */
public class BackendServer {
    public static final String OK = "00000000";
    private static final long DAY = 86_400_000L;
    private static final long SMS_LIFETIME = 5 * 60_000L;
    /** Paths whose answer is the envelope itself, without data. */
    private static final List<String> BARE = List.of("bss/app/noauth/QuickUserLogin",
            "bss/dsds/noauth/VerifyVerificationCodeFromDSDS", "bss/app/noauth/CheckUserCode");

    /** Coupon modes whose quota is a percentage; the others' is an amount in the coupon's currency. */
    private static final List<String> PERCENT = List.of("P01", "P03");

    private interface Handler {
        Object handle(JSONObject in, JSONObject user);
    }

    /** A refused request: its code and message reach the app. */
    static class Fail extends RuntimeException {
        final String code;

        Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    private final Map<String, Handler> handlers = new HashMap<>();
    private final JSONObject db;
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, JSONObject> smsCodes = new HashMap<>();
    private final List<String> mails = new ArrayList<>();
    private final Random random = new Random();
    private int sequence = 1000;
    private HttpServer server;
    private volatile String language;

    /** The seed file, parsed, with its "...Days" times turned into epoch ms. */
    private static JSONObject seed() {
        try (InputStream in = BackendServer.class.getResourceAsStream("backend-seed.json")) {
            JSONObject seed = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            resolveDays(seed, LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli() + DAY / 2);
            return seed;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void resolveDays(Object node, long noon) {
        if (node instanceof JSONArray) {
            ((JSONArray) node).forEach(item -> resolveDays(item, noon));
        } else if (node instanceof JSONObject) {
            JSONObject object = (JSONObject) node;
            for (String key : new ArrayList<>(object.keySet())) {
                if (key.endsWith("Days")) {
                    object.put(key.substring(0, key.length() - 4), noon + Math.round(object.getDoubleValue(key) * DAY));
                    object.remove(key);
                } else {
                    resolveDays(object.get(key), noon);
                }
            }
        }
    }

    public BackendServer() {
        db = seed();
        // Accounts
        on("bss/app/noauth/QuickUserLogin", this::login);
        on("bss/app/noauth/CheckUserCode", (in, u) -> {
            unregistered(key(in));
            return ok();
        });
        on("bss/app/noauth/GetVerificationCodeBySMS", this::sendSms);
        on("bss/dsds/noauth/VerifyVerificationCodeFromDSDS", (in, u) -> {
            checkSms(key(in), in.getString("msgCode"), false);
            return ok();
        });
        on("bss/app/noauth/RegisterUser", this::register);
        on("bss/app/noauth/ResetPasswordBySMS", (in, u) -> {
            JSONObject user = existing(key(in));
            checkSms(user.getString("userCode"), in.getString("msgCode"), true);
            user.put("password", in.getString("password"));
            return null;
        });
        on("bss/app/noauth/SendActivationMail", (in, u) -> {
            JSONObject user = existing(in.getString("userCode"));
            if (user.getBooleanValue("activated")) {
                throw new Fail("01020209", "This account is already activated");
            }
            mails.add("ACTIVATION " + user.getString("userCode"));
            return null;
        });
        on("bss/app/noauth/SendResetPasswordMail", (in, u) -> {
            mails.add("RESET_PASSWORD " + existing(key(in)).getString("userCode"));
            return null;
        });
        on("bss/app/user/UpdatePassword", (in, u) -> {
            if (!u.getString("password").equals(in.getString("oldPassword"))) {
                throw new Fail("01020203", "The old password is wrong");
            }
            u.put("password", in.getString("newPassword"));
            return null;
        });
        on("bss/app/user/UserLogout", (in, u) -> {
            tokens.values().removeIf(u.getString("userId")::equals);
            return null;
        });
        on("bss/app/user/QueryUserInfo", (in, u) -> pick(u, "userCode", "username", "registerCountry", "enterpriseRemark",
                "identification", "basePayFlag").fluentPut("mvnoCode", in.getString("mvnoCode")));
        on("bss/app/user/UpdateUserInfo", (in, u) -> {
            JSONObject params = in.getJSONObject("userParam");
            for (String field : params.keySet()) {
                if (!List.of("username", "registerCountry", "enterpriseRemark", "identification").contains(field)) {
                    throw new Fail("01020301", "This field can't be changed: " + field);
                }
                u.put(field, params.getString(field));
            }
            return null;
        });
        on("bss/app/user/UpdateBasePayFlag", (in, u) -> {
            u.put("basePayFlag", in.getBooleanValue("basePayFlag"));
            return null;
        });
        on("bss/app/user/QueryBalanceInfo", (in, u) -> pick(u, "balance", "currencyType", "preGrantAmout"));
        // Goods and marketing
        on("bss/app/noauth/QueryOfferList", (in, u) -> page(in, goodsWhere(in, g ->
                (empty(in, "iso2") || g.getJSONArray("iso2List").contains(in.getString("iso2")))
                        && (empty(in, "goodsType") || in.getString("goodsType").equals(g.getString("goodsType")))
                        && (empty(in, "categoryCode") || in.getString("categoryCode").equals(g.getString("categoryCode"))))));
        on("bss/app/noauth/QueryRecommendOfferList", (in, u) -> {
            JSONArray ids = db.getJSONObject("recommend").getJSONArray(String.valueOf(in.getString("iso2")));
            return goodsWhere(in, empty(in, "groupCode") ? g -> ids != null && ids.contains(g.getString("goodsId"))
                    : g -> in.getString("groupCode").equals(g.getString("groupCode")));
        });
        on("bss/app/noauth/QueryRecommendLowPrice", (in, u) -> {
            JSONArray groups = new JSONArray();
            for (JSONObject group : rows("groups")) {
                goodsWhere(in, g -> group.getString("groupDicKey").equals(g.getString("groupCode"))).stream()
                        .min(Comparator.comparingDouble(g -> g.getDoubleValue("goodsPrice")))
                        .ifPresent(g -> groups.add(pick(group, "groupDicKey", "groupKeyName")
                                .fluentPut("lowPrice", g.get("goodsPrice")).fluentPut("currencyType", g.get("currencyType"))));
            }
            return groups;
        });
        on("bss/app/act/actDetailListByGoodsCode", (in, u) -> orEmpty(db.getJSONObject("activities").getJSONArray(in.getString("goodsCode"))));
        on("bss/app/promotion/getGoodsListBypromotionCode", (in, u) -> {
            JSONObject promotion = promotion(in.getString("promotionCode"));
            return page(in, goodsWhere(new JSONObject(), g -> applies(promotion, g)));
        });
        on("webmps/marketing/banner/queryAll", (in, u) -> pictures(perCountry("banners", in.getString("iso2"))));
        on("webmps/marketing/interstitial/queryAll", (in, u) -> pictures(perCountry("interstitials", in.getString("iso2"))));
        on("bss/app/noauth/QueryMvnoParamInfo", (in, u) -> new JSONObject().fluentPut("paramValue", db.getJSONObject("agreement").toJSONString()));
        on("bss/app/noauth/QueryCurrencyRateInfo", (in, u) -> new JSONObject().fluentPut("currencyRate",
                Math.round(rate(in.getString("fromCurrency")) / rate(in.getString("toCurrency")) * 1e6) / 1e6));
        on("bss/app/noauth/QueryCoverCountyInfo", (in, u) -> {
            JSONArray countries = new JSONArray();
            for (JSONObject country : rows("countries")) {
                if (in.getBooleanValue("allFlag") || rows("goods").stream().anyMatch(g -> g.getJSONArray("iso2List").contains(country.get("iso2")))) {
                    countries.add(pick(country, "iso2", "countryName", "countryCode"));
                }
            }
            return countries;
        });
        on("bss/app/noauth/QueryRateList", (in, u) -> {
            List<JSONObject> rates = new ArrayList<>();
            for (JSONObject rate : rows("rates")) {
                rates.add(pick(rate, "iso2").fluentPut("countryName", find("countries", "iso2", rate.getString("iso2")).get("countryName"))
                        .fluentPut("price", convert(rate.getDoubleValue("price"), rate.getString("currencyType"), in.getString("currencyCode")))
                        .fluentPut("currencyType", in.getString("currencyCode")));
            }
            return page(in, rates);
        });
        on("bss/app/noauth/dictionary/QueryDictionaryValueListInfo", (in, u) -> {
            JSONArray values = new JSONArray();
            for (Object value : orEmpty(db.getJSONObject("dictionary").getJSONArray(in.getString("dictType")))) {
                if (empty(in, "hotFlag") || in.getString("hotFlag").equals(((JSONObject) value).getString("hotFlag"))) {
                    values.add(value);
                }
            }
            return values;
        });
        on("bss/app/noauth/queryEnterpriseConfigList", (in, u) -> db.getJSONArray("enterpriseConfig"));
        // Orders, payment, balance
        on("bss/app/order/PreCalcOrder", (in, u) -> price(u, in.getJSONArray("goodsList"), in.getString("currencyType"), in.getString("promotionCode")));
        on("bss/app/order/CreateOrder", this::createOrder);
        on("bss/app/order/DoPayByBalance", this::payByBalance);
        on("bss/app/order/QueryOrderList", (in, u) -> page(in, sorted(mine("orders", u, o ->
                empty(in, "orderStatus") || in.getString("orderStatus").equals(o.getString("status"))), "createTime")));
        on("bss/app/topup/TopUpByVoucher", this::topUpByVoucher);
        on("bss/app/topup/QueryAccountChangeLogList", (in, u) -> page(in, sorted(mine("accountLog", u, l -> true), "createTime")));
        on("bss/app/user/QueryFlowHistory", (in, u) -> page(in, sorted(mine("flowHistory", u, f ->
                f.getLongValue("bgTime") >= in.getLongValue("startTime") && f.getLongValue("bgTime") <= in.getLongValue("endTime")), "bgTime")));
        // Coupons
        on("bss/app/promotion/queryPromotionInst", (in, u) -> {
            List<JSONObject> coupons = new ArrayList<>();
            mine("custPromotions", u, c -> true).forEach(c -> coupons.add(promotionVo(c)));
            return page(in, coupons);
        });
        on("bss/app/promotion/GetPromotionInfo", this::promotionInfo);
        on("bss/app/promotion/queryCustPromotionByGoods", (in, u) -> {
            JSONArray available = new JSONArray(), unavailable = new JSONArray();
            for (JSONObject coupon : mine("custPromotions", u, c -> "AVAILABLE".equals(status(c)))) {
                JSONObject promotion = promotion(coupon.getString("promotionCode"));
                boolean fits = in.getJSONArray("goodsList").stream().anyMatch(line -> applies(promotion, goods(((JSONObject) line).getString("goodsId"))));
                (fits ? available : unavailable).add(promotionVo(coupon));
            }
            return new JSONObject().fluentPut("availableList", available).fluentPut("unAvailableList", unavailable);
        });
        on("bss/app/promotion/QueryAutoPublicPromotion", (in, u) -> {
            JSONArray given = new JSONArray();
            JSONArray codes = orEmpty(in.getJSONArray("promotionCodeList"));
            for (JSONObject promotion : rows("promotions")) {
                if (promotion.getBooleanValue("autoPublic") && promotion.getLongValue("expiryDate") > System.currentTimeMillis()
                        && (codes.isEmpty() || codes.contains(promotion.getString("promotionCode")))) {
                    given.add(promotionVo(coupon(u, promotion)));
                }
            }
            return given;
        });
        // Packages of the user
        on("bss/app/orderRelation/QueryUserOfferList", (in, u) -> {
            List<JSONObject> packages = new ArrayList<>();
            for (JSONObject relation : sorted(mine("relations", u, r -> empty(in, "imei") || in.getString("imei").equals(r.getString("imei"))), "createTime")) {
                JSONObject vo = relationVo(relation);
                if (!"0".equals(in.getString("trafficFlag")) || List.of("NOT_ACTIVATED", "IN_USING").contains(vo.getString("status"))) {
                    packages.add(vo);
                }
            }
            packages.sort(Comparator.comparing(vo -> !"1".equals(vo.getString("topFlag"))));
            return page(in, packages);
        });
        on("bss/app/orderRelation/QueryUsingGoodsInfo", (in, u) -> {
            JSONObject using = using(u, in.getString("imei"));
            return using == null ? null : relationVo(using);
        });
        on("bss/app/orderRelation/TopPackageInst", (in, u) -> {
            JSONObject relation = relation(u, in.getString("relationId"));
            if (!Objects.equals(relation.getString("imei"), in.getString("imei")) || !usable(relation)) {
                throw new Fail("01090002", "This package can't be used first on this device");
            }
            mine("relations", u, r -> Objects.equals(r.getString("imei"), in.getString("imei"))).forEach(r -> r.put("topFlag", "0"));
            relation.put("topFlag", "1");
            return null;
        });
        on("bss/app/orderRelation/checkOrderRealtionShipCancel", (in, u) ->
                new JSONObject().fluentPut("cancelFlag", cancellable(relation(u, in.getString("offerInstId")))));
        on("bss/app/order/CancelOrder", (in, u) -> {
            JSONObject relation = relation(u, in.getString("offerInstId"));
            if (!cancellable(relation)) {
                throw new Fail("01090003", "This package can no longer be cancelled");
            }
            relation.put("status", "UNSUBSCRIBE");
            credit(u, convert(relation.getDoubleValue("price"), relation.getString("currencyType"), u.getString("currencyType")),
                    "REVERSE_PACKAGE", "ACCOUNT_AMOUNT", goods(relation.getString("goodsId")).getString("goodsName"));
            return null;
        });
        on("bss/dsds/user/QueryFlowDetailDay", this::flowPerDay);
        // Devices
        on("bss/app/group/QueryGroupList", (in, u) -> {
            JSONArray devices = new JSONArray();
            for (JSONObject device : mine("devices", u, d -> in.getIntValue("onlineFlag") != 1 || d.getBooleanValue("online"))) {
                devices.add(pick(device, "imei", "nickName", "type", "terminalType", "online"));
            }
            return devices;
        });
        on("bss/app/group/AddGroup", (in, u) -> {
            JSONObject device = device(in.getString("imei"));
            if (!device.getString("password").equals(in.getString("password"))) {
                throw new Fail("01080002", "The device password is wrong");
            }
            bind(u, device, in.getBooleanValue("forceFlag"));
            if (!empty(in, "nickName")) {
                device.put("nickName", in.getString("nickName"));
            }
            return null;
        });
        on("bss/app/group/ModifyGroupName", (in, u) -> {
            owned(u, in.getString("imei")).put("nickName", in.getString("nickName"));
            return null;
        });
        on("bss/app/group/DeleteGroup", (in, u) -> {
            unbind(u, in.getString("imei"));
            return null;
        });
        on("bss/app/terminal/HandleDeviceBinding", (in, u) -> {
            if ("0".equals(in.getString("operType"))) {
                bind(u, device(in.getString("imei")), in.getBooleanValue("convertFlag"));
            } else {
                unbind(u, in.getString("imei"));
            }
            return null;
        });
        on("bss/app/terminal/QueryOnlineTerminal", (in, u) -> {
            List<Object> online = new ArrayList<>();
            mine("devices", u, d -> d.getBooleanValue("online")).forEach(d -> online.add(d.get("imei")));
            return new JSONObject().fluentPut("onlineCount", online.size()).fluentPut("imeiList", online);
        });
        on("bss/app/terminal/QueryDeviceBindingInfo", (in, u) -> {
            List<Object> bound = new ArrayList<>();
            mine("devices", u, d -> true).forEach(d -> bound.add(d.get("imei")));
            return new JSONObject().fluentPut("imeiList", bound);
        });
        on("bss/app/product/UpdateCustProductInst", (in, u) -> {
            owned(u, in.getString("imei"));
            u.put("productInst", pick(in, "imei", "headMap"));
            return null;
        });
        on("bss/app/product/QueryCustProductInst", (in, u) -> u.containsKey("productInst") ? u.get("productInst") : new JSONObject());
    }

    private void on(String path, Handler handler) {
        handlers.put(path, handler);
    }

    public BackendServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        server.createContext("/update", this::update);
        server.createContext("/img", this::picture);
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** The backend's base URL, e.g. http://127.0.0.1:41234/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The update server's URL. */
    public String updateUrl() {
        return baseUrl() + "update/";
    }

    /** The last SMS code sent to an account (country code + number), or null. */
    public synchronized String lastSmsCode(String account) {
        JSONObject sms = smsCodes.get(account);
        return sms == null ? null : sms.getString("code");
    }

    /** Makes every SMS code sent so far expired, as if its lifetime had passed. */
    public synchronized void expireSmsCodes() {
        for (JSONObject sms : smsCodes.values()) {
            sms.put("expires", System.currentTimeMillis() - 1);
        }
    }

    /** Mails sent so far, each "KIND address": ACTIVATION or RESET_PASSWORD. */
    public synchronized List<String> mails() {
        return new ArrayList<>(mails);
    }

    /** Activates an e-mail account, as following the link of its activation mail does. */
    public synchronized void activate(String email) {
        existing(email).put("activated", true);
    }

    /** Settles a pending order, as a pay gateway's notice that it was paid does. */
    public synchronized void paid(String orderSN) {
        settle(find("orders", "orderSN", orderSN));
    }

    /** The currency PayPal's gateway takes. */
    public String paypalCurrency() {
        return db.getString("paypalCurrency");
    }

    /** The Accept-Language of the last request. */
    public String lastLanguage() {
        return language;
    }

    private void serve(HttpExchange exchange) throws IOException {
        language = exchange.getRequestHeaders().getFirst("Accept-Language");
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        Handler handler = handlers.get(path);
        if (handler == null || !"POST".equals(exchange.getRequestMethod())) {
            send(exchange, 404, "");
            return;
        }
        JSONObject in = JSON.parseObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        JSONObject answer;
        synchronized (this) {
            try {
                JSONObject user = path.contains("/noauth/") ? null : userOf(exchange.getRequestHeaders().getFirst("access_token"));
                Object data = handler.handle(in == null ? new JSONObject() : in, user);
                answer = BARE.contains(path) ? (JSONObject) data : ok().fluentPut("data", data);
            } catch (Fail fail) {
                answer = new JSONObject().fluentPut("code", fail.code).fluentPut("message", fail.getMessage());
            } catch (RuntimeException e) {
                answer = new JSONObject().fluentPut("code", "01000001").fluentPut("message", "Bad request: " + e);
            }
        }
        send(exchange, 200, answer.toJSONString());
    }

    /**
     * Plain text: empty when VER is the latest, else DESC, SIZE, VERSION, below the oldest supported
     * FORCE=1, and the URL of the update's file, which is served here as SIZE zero bytes.
     */
    private void update(HttpExchange exchange) throws IOException {
        JSONObject version = db.getJSONObject("appVersion");
        if (exchange.getRequestURI().getPath().endsWith(".apk")) {
            exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
            exchange.sendResponseHeaders(200, version.getLongValue("size"));
            byte[] chunk = new byte[65536];
            try (OutputStream out = exchange.getResponseBody()) {
                for (long left = version.getLongValue("size"); left > 0; left -= chunk.length) {
                    out.write(chunk, 0, (int) Math.min(left, chunk.length));
                }
            }
            return;
        }
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] parts = pair.split("=", 2);
            query.put(parts[0], parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
        }
        int asked = Integer.parseInt(query.getOrDefault("VER", "0"));
        String text = "";
        if (asked < version.getIntValue("latest")) {
            text = "DESC=" + version.getString("desc") + "&SIZE=" + version.getLongValue("size") + "&VERSION=" + version.getIntValue("latest")
                    + (asked < version.getIntValue("minSupported") ? "&FORCE=1" : "") + "&URL=" + updateUrl() + "app-" + version.getIntValue("latest") + ".apk";
        }
        send(exchange, 200, text);
    }

    /** Every picture under /img is the same one-pixel PNG. */
    private void picture(HttpExchange exchange) throws IOException {
        byte[] png = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(png);
        }
    }

    private static void send(HttpExchange exchange, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", text.startsWith("{") ? "application/json; charset=utf-8" : "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // Accounts

    private JSONObject login(JSONObject in, JSONObject none) {
        JSONObject user = account(in.getString("userCode"));
        if (user == null || !user.getString("password").equals(in.getString("password"))) {
            throw new Fail("01020201", "The account or the password is wrong");
        }
        if (!user.getBooleanValue("activated")) {
            throw new Fail("01020208", "Please activate your account through the mail we sent");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.getString("userId"));
        return ok().fluentPut("accessToken", token).fluentPutAll(pick(user, "userId", "username", "currencyType"));
    }

    private Object sendSms(JSONObject in, JSONObject none) {
        String account = key(in);
        if ("1".equals(in.getString("type"))) {
            unregistered(account);
        } else if ("2".equals(in.getString("type"))) {
            existing(account);
        }
        smsCodes.put(account, new JSONObject().fluentPut("code", String.format("%06d", random.nextInt(1_000_000)))
                .fluentPut("expires", System.currentTimeMillis() + SMS_LIFETIME));
        return new JSONObject().fluentPut("expireSeconds", SMS_LIFETIME / 1000);
    }

    private void checkSms(String account, String code, boolean consume) {
        JSONObject sms = smsCodes.get(account);
        if (sms == null || !sms.getString("code").equals(code)) {
            throw new Fail("01030001", "The verification code is wrong");
        }
        if (sms.getLongValue("expires") < System.currentTimeMillis()) {
            throw new Fail("01030002", "The verification code has expired");
        }
        if (consume) {
            smsCodes.remove(account);
        }
    }

    private Object register(JSONObject in, JSONObject none) {
        boolean email = "EMAIL".equals(in.getString("registerType"));
        String account = email ? in.getString("userCode") : key(in);
        unregistered(account);
        if (!email) {
            checkSms(account, in.getString("msgCode"), true);
        }
        JSONObject country = find("countries", "iso2", in.getString("registerCountry"));
        String userId;
        do {
            userId = "U" + ++sequence;
        } while (find("users", "userId", userId) != null);
        JSONObject user = new JSONObject().fluentPut("userId", userId).fluentPut("userCode", account)
                .fluentPut("password", in.getString("password")).fluentPut("activated", !email).fluentPut("username", account)
                .fluentPut("registerCountry", in.getString("registerCountry")).fluentPut("enterpriseRemark", "").fluentPut("identification", "")
                .fluentPut("currencyType", country == null ? "CNY" : country.getString("currencyType")).fluentPut("balance", 0).fluentPut("preGrantAmout", 0);
        db.getJSONArray("users").add(user);
        if (email) {
            mails.add("ACTIVATION " + account);
        }
        return pick(user, "userId");
    }

    /** The account a request names: e-mail as is, a phone number with its country code in front. */
    private static String key(JSONObject in) {
        String userCode = in.getString("userCode"), countryCode = in.getString("countryCode");
        return countryCode == null || userCode.contains("@") || userCode.startsWith(countryCode) ? userCode : countryCode + userCode;
    }

    private JSONObject account(String userCode) {
        return find("users", "userCode", userCode);
    }

    private void unregistered(String userCode) {
        if (account(userCode) != null) {
            throw new Fail("01020101", "This account is already registered");
        }
    }

    private JSONObject existing(String userCode) {
        JSONObject user = account(userCode);
        if (user == null) {
            throw new Fail("01020102", "No account is registered for " + userCode);
        }
        return user;
    }

    private JSONObject userOf(String token) {
        String userId = token == null ? null : tokens.get(token);
        if (userId == null) {
            throw new Fail("01010001", "Please log in again");
        }
        return find("users", "userId", userId);
    }

    // Money

    private double rate(String currency) {
        Double rate = db.getJSONObject("currencies").getDouble(currency);
        if (rate == null) {
            throw new Fail("01050010", "Unknown currency " + currency);
        }
        return rate;
    }

    private long convert(double amount, String from, String to) {
        return Math.round(amount * rate(from) / rate(to));
    }

    /** A money coupon's value in currency, in cents: whole units, rounded down, as the coupon lists show it. */
    private long couponValue(JSONObject promotion, String currency) {
        return convert(promotion.getDoubleValue("quota") * 100, promotion.getString("currencyType"), currency) / 100 * 100;
    }

    /** Goods x count, converted to currency, less the coupon: an amount once, a percentage on each goods it fits. */
    private JSONObject price(JSONObject user, JSONArray lines, String currency, String promotionCode) {
        JSONObject promotion = promotionCode == null || promotionCode.isEmpty() ? null : usableCoupon(user, promotionCode);
        boolean percent = promotion != null && PERCENT.contains(promotion.getString("promotionMode"));
        long total = 0, discounted = 0;
        JSONArray goodsList = new JSONArray();
        for (Object item : lines) {
            JSONObject line = (JSONObject) item, goods = goods(line.getString("goodsId"));
            long sum = convert(goods.getDoubleValue("goodsPrice") * Math.max(1, line.getIntValue("quanity")), goods.getString("currencyType"), currency);
            JSONObject priced = pick(line, "goodsId");
            if (promotion != null && applies(promotion, goods) && (percent || discounted == 0)) {
                long discount = percent ? Math.round(sum * promotion.getDoubleValue("quota") / 100)
                        : Math.min(sum, couponValue(promotion, currency));
                priced.put("mktInfo", new JSONObject().fluentPut("discount", discount));
                discounted += discount;
            }
            total += sum;
            goodsList.add(priced);
        }
        if (promotion != null && discounted == 0) {
            throw new Fail("01060003", "The coupon does not apply to these goods");
        }
        return new JSONObject().fluentPut("payPrice", total - discounted).fluentPut("payCurrencyType", currency).fluentPut("goodsList", goodsList);
    }

    private Object createOrder(JSONObject in, JSONObject user) {
        JSONObject goods = goods(in.getString("goodsId"));
        boolean topUp = "TOPUP".equals(in.getString("orderType"));
        if (topUp != "CZME".equals(goods.getString("categoryCode")) || !topUp && !"BUYPKG".equals(in.getString("orderType"))) {
            throw new Fail("01050002", "These goods can't be ordered as " + in.getString("orderType"));
        }
        if (!empty(in, "imei")) {
            owned(user, in.getString("imei"));
        }
        String currency = empty(in, "currencyType") ? user.getString("currencyType") : in.getString("currencyType");
        JSONArray lines = new JSONArray();
        lines.add(new JSONObject().fluentPut("goodsId", goods.get("goodsId")).fluentPut("quanity", Math.max(1, in.getIntValue("goodsCount"))));
        JSONObject price = price(user, lines, currency, in.getString("promotionCode"));
        JSONObject order = pick(in, "goodsId", "payMethod", "orderType", "promotionCode", "imei")
                .fluentPut("orderSN", "O" + ++sequence).fluentPut("userId", user.get("userId")).fluentPut("goodsName", goods.get("goodsName"))
                .fluentPut("goodsCount", lines.getJSONObject(0).get("quanity")).fluentPut("amount", price.get("payPrice"))
                .fluentPut("currencyType", currency).fluentPut("status", "PENDING").fluentPut("createTime", System.currentTimeMillis());
        db.getJSONArray("orders").add(order);
        return pick(order, "orderSN", "amount");
    }

    private Object payByBalance(JSONObject in, JSONObject user) {
        JSONObject order = mine("orders", user, o -> o.getString("orderSN").equals(in.getString("orderSN"))).stream().findFirst()
                .orElseThrow(() -> new Fail("01070001", "Order not found"));
        if (!"PENDING".equals(order.getString("status"))) {
            throw new Fail("01070003", "This order is not waiting for payment");
        }
        long cost = convert(order.getDoubleValue("amount"), order.getString("currencyType"), user.getString("currencyType"));
        if (user.getLongValue("balance") < cost) {
            throw new Fail("01070002", "Your balance is not enough for this order");
        }
        user.put("balance", user.getLongValue("balance") - cost);
        log(user, "ORDER", cost, "ACCOUNT_AMOUNT", order.getString("goodsName"));
        settle(order);
        return null;
    }

    /** A paid order: the coupon is used, a top-up credits the balance, a package joins the device. */
    private void settle(JSONObject order) {
        JSONObject user = find("users", "userId", order.getString("userId")), goods = goods(order.getString("goodsId"));
        order.put("status", "PAID");
        coupons(user, order.getString("promotionCode")).forEach(c -> c.put("used", true));
        int count = order.getIntValue("goodsCount");
        if ("TOPUP".equals(order.getString("orderType"))) {
            double value = (goods.getDoubleValue("goodsPrice") + goods.getJSONObject("attrMap").getDoubleValue("giveAmount")) * count;
            credit(user, convert(value, goods.getString("currencyType"), user.getString("currencyType")), "DIRECT_RECHARGE",
                    order.getString("payMethod"), goods.getString("goodsName"));
            return;
        }
        long now = System.currentTimeMillis();
        for (int i = 0; i < count; i++) {
            db.getJSONArray("relations").add(pick(order, "userId", "imei", "goodsId", "orderSN", "currencyType")
                    .fluentPut("relationId", "R" + ++sequence).fluentPut("status", "NOT_ACTIVATED").fluentPut("topFlag", "0")
                    .fluentPut("price", order.getLongValue("amount") / count).fluentPut("createTime", now).fluentPut("effectiveTime", now)
                    .fluentPut("expiryTime", now + Long.parseLong(goods.getString("period")) * DAY));
        }
    }

    private void credit(JSONObject user, long amount, String handleType, String payMethod, String goodsName) {
        user.put("balance", user.getLongValue("balance") + amount);
        log(user, handleType, amount, payMethod, goodsName);
    }

    private void log(JSONObject user, String handleType, long amount, String payMethod, String goodsName) {
        db.getJSONArray("accountLog").add(new JSONObject().fluentPut("userId", user.get("userId")).fluentPut("handleType", handleType)
                .fluentPut("amount", amount).fluentPut("currencyType", user.get("currencyType")).fluentPut("payMethod", payMethod)
                .fluentPut("goodsNameList", goodsName == null ? List.of() : List.of(goodsName)).fluentPut("createTime", System.currentTimeMillis()));
    }

    /** A voucher credits the balance once; a pending order is cancelled, after the user confirmed it (01140042). */
    private Object topUpByVoucher(JSONObject in, JSONObject user) {
        JSONObject voucher = find("vouchers", "voucherCode", in.getString("voucherCode"));
        if (voucher == null) {
            throw new Fail("01140040", "This voucher code does not exist");
        }
        if (voucher.containsKey("usedBy")) {
            throw new Fail("01140041", "This voucher has already been used");
        }
        List<JSONObject> pending = mine("orders", user, o -> "PENDING".equals(o.getString("status")));
        if (!pending.isEmpty() && !in.getBooleanValue("needCancelOrder")) {
            throw new Fail("01140042", "Topping up cancels your unpaid order. Continue?");
        }
        pending.forEach(o -> o.put("status", "CANCELLED"));
        voucher.put("usedBy", user.get("userId"));
        long amount = convert(voucher.getDoubleValue("amount") * 100, voucher.getString("currencyType"), user.getString("currencyType"));
        credit(user, amount, "TOPUP_RECHARGE", "VOUCHER", null);
        return new JSONObject().fluentPut("topupCodeAmount", voucher.get("amount")).fluentPut("topupCodeCurrencyType", voucher.get("currencyType"))
                .fluentPut("targetAmount", amount / 100.0).fluentPut("targetCurrencyType", user.get("currencyType"));
    }

    // Coupons

    private JSONObject promotion(String code) {
        JSONObject promotion = find("promotions", "promotionCode", code);
        if (promotion == null) {
            throw new Fail("01060001", "This coupon does not exist");
        }
        return promotion;
    }

    /** Coupons with no goods list fit every package (not top-ups). */
    private static boolean applies(JSONObject promotion, JSONObject goods) {
        JSONArray ids = promotion.getJSONArray("goodsIds");
        return ids.isEmpty() ? !"CZME".equals(goods.getString("categoryCode")) : ids.contains(goods.getString("goodsId"));
    }

    private String status(JSONObject coupon) {
        return coupon.getBooleanValue("used") ? "USED"
                : promotion(coupon.getString("promotionCode")).getLongValue("expiryDate") < System.currentTimeMillis() ? "EXPIRE" : "AVAILABLE";
    }

    /** The user's coupons of a promotion code. */
    private List<JSONObject> coupons(JSONObject user, String code) {
        return mine("custPromotions", user, c -> c.getString("promotionCode").equals(code));
    }

    /** The user's coupon of a promotion, given to the user when missing. */
    private JSONObject coupon(JSONObject user, JSONObject promotion) {
        String code = promotion.getString("promotionCode");
        return coupons(user, code).stream().findFirst().orElseGet(() -> {
            JSONObject coupon = new JSONObject().fluentPut("userId", user.get("userId")).fluentPut("promotionCode", code).fluentPut("used", false);
            db.getJSONArray("custPromotions").add(coupon);
            return coupon;
        });
    }

    private JSONObject usableCoupon(JSONObject user, String code) {
        JSONObject promotion = promotion(code);
        List<JSONObject> coupons = coupons(user, code);
        if (coupons.isEmpty()) {
            throw new Fail("01060001", "This coupon does not exist");
        }
        if (!"AVAILABLE".equals(status(coupons.get(0)))) {
            throw new Fail("01060002", "This coupon has been used or has expired");
        }
        return promotion;
    }

    /** A typed code: the user's coupon, or a claimable one given now; it must fit one of the goods. */
    private Object promotionInfo(JSONObject in, JSONObject user) {
        JSONObject promotion = promotion(in.getString("promotionCode"));
        boolean owned = !coupons(user, promotion.getString("promotionCode")).isEmpty();
        if (!owned && !promotion.getBooleanValue("claimable")) {
            throw new Fail("01060001", "This coupon does not exist");
        }
        JSONArray goodsIds = orEmpty(in.getJSONArray("goodsIdList"));
        if (!goodsIds.isEmpty() && goodsIds.stream().noneMatch(id -> applies(promotion, goods((String) id)))) {
            throw new Fail("01060003", "The coupon does not apply to these goods");
        }
        if (!owned && promotion.getLongValue("expiryDate") < System.currentTimeMillis()) {
            throw new Fail("01060002", "This coupon has been used or has expired");
        }
        JSONObject coupon = coupon(user, promotion);
        if (!"AVAILABLE".equals(status(coupon))) {
            throw new Fail("01060002", "This coupon has been used or has expired");
        }
        return promotionVo(coupon);
    }

    private JSONObject promotionVo(JSONObject coupon) {
        JSONObject promotion = promotion(coupon.getString("promotionCode"));
        JSONObject vo = pick(promotion, "promotionCode", "promotionMode", "quota", "effectiveDate", "expiryDate").fluentPut("status", status(coupon));
        if (!PERCENT.contains(promotion.getString("promotionMode"))) {
            String currency = find("users", "userId", coupon.getString("userId")).getString("currencyType");
            vo.put("quota", couponValue(promotion, currency) / 100.0);
        }
        for (String text : List.of("promotionName", "promotionTitle", "promotionRemark")) {
            vo.put(text, promotion.getJSONObject(text).toJSONString());
        }
        return vo;
    }

    // Packages and flow

    private JSONObject relation(JSONObject user, String relationId) {
        return mine("relations", user, r -> r.getString("relationId").equals(relationId)).stream().findFirst()
                .orElseThrow(() -> new Fail("01090001", "Package not found"));
    }

    private double used(JSONObject relation) {
        return rows("flows").stream().filter(f -> relation.getString("relationId").equals(f.getString("relationId")))
                .mapToDouble(f -> f.getDoubleValue("mb")).sum();
    }

    /** The stored status, unless the package has expired (EXPIRE) or its flow is used up (USE_END). */
    private String status(JSONObject relation, JSONObject goods) {
        String status = relation.getString("status");
        if ("UNSUBSCRIBE".equals(status)) {
            return status;
        }
        if (relation.getLongValue("expiryTime") < System.currentTimeMillis()) {
            return "EXPIRE";
        }
        boolean unlimited = "1".equals(goods.getJSONObject("attrMap").getString("infiniFlag"));
        return !unlimited && used(relation) >= goods.getDoubleValue("flowByte") ? "USE_END" : status;
    }

    private boolean usable(JSONObject relation) {
        return List.of("NOT_ACTIVATED", "IN_USING").contains(status(relation, goods(relation.getString("goodsId"))));
    }

    private boolean cancellable(JSONObject relation) {
        return "NOT_ACTIVATED".equals(status(relation, goods(relation.getString("goodsId"))));
    }

    /** The package a device uses: the one set first, else one in use, else the oldest usable one. */
    private JSONObject using(JSONObject user, String imei) {
        List<JSONObject> usable = mine("relations", user, r -> Objects.equals(r.getString("imei"), imei) && usable(r));
        usable.sort(Comparator.comparing((JSONObject r) -> !"1".equals(r.getString("topFlag")))
                .thenComparing(r -> !"IN_USING".equals(r.getString("status"))).thenComparing(r -> r.getLongValue("createTime")));
        return usable.isEmpty() ? null : usable.get(0);
    }

    private JSONObject relationVo(JSONObject relation) {
        JSONObject goods = goods(relation.getString("goodsId")), attr = goods.getJSONObject("attrMap");
        JSONObject user = find("users", "userId", relation.getString("userId"));
        double total = goods.getDoubleValue("flowByte"), used = used(relation);
        JSONObject vo = pick(goods, "goodsName", "goodsType", "categoryCode", "mccFlag", "iso2List", "mccList", "period", "flowByte")
                .fluentPutAll(pick(relation, "relationId", "createTime", "effectiveTime", "expiryTime", "price", "topFlag"));
        vo.put("price", convert(relation.getDoubleValue("price"), relation.getString("currencyType"), user.getString("currencyType")));
        vo.put("status", status(relation, goods));
        vo.put("activeDeadline", Math.max(0, (relation.getLongValue("expiryTime") - System.currentTimeMillis()) / DAY));
        vo.put("surplusFlowbyte", Math.max(0, total - used));
        vo.put("realUsing", relation == using(user, relation.getString("imei")));
        vo.put("accumulatedFlowList", List.of(new JSONObject().fluentPut("totalFlow", total).fluentPut("accumulatedFlow", used)
                .fluentPut("limitFlag", total > 0 && used >= total)));
        vo.put("attrMap", pick(attr, "effType", "expType", "period", "periodUnit", "pkDesc", "infiniFlag")
                .fluentPut("flowSize", (long) (total * 1024 * 1024)));
        return vo;
    }

    /** One row per day from startTime to endTime ("yyyy-MM-dd"), pageSize days a page: the device's flow of that day in MB. */
    private Object flowPerDay(JSONObject in, JSONObject user) {
        String imei = in.getString("imei");
        owned(user, imei);
        ZoneId zone = ZoneId.systemDefault();
        JSONArray days = new JSONArray();
        LocalDate end = LocalDate.parse(in.getString("endTime"));
        for (LocalDate day = LocalDate.parse(in.getString("startTime")); !day.isAfter(end); day = day.plusDays(1)) {
            long from = day.atStartOfDay(zone).toInstant().toEpochMilli(), to = day.plusDays(1).atStartOfDay(zone).toInstant().toEpochMilli();
            double mb = rows("flows").stream().filter(f -> imei.equals(f.getString("imei")) && f.getLongValue("time") >= from && f.getLongValue("time") < to)
                    .mapToDouble(f -> f.getDoubleValue("mb")).sum();
            days.add(new JSONObject().fluentPut("dayTime", day.toString()).fluentPut("flowByte", mb));
        }
        int size = in.getIntValue("pageSize") > 0 ? in.getIntValue("pageSize") : days.size();
        int from = Math.max(0, in.getIntValue("pageNum") - 1) * size;
        return new JSONArray(days.subList(Math.min(from, days.size()), Math.min(from + size, days.size())));
    }

    // Devices

    private JSONObject device(String imei) {
        JSONObject device = find("devices", "imei", imei);
        if (device == null) {
            throw new Fail("01080001", "Device not found");
        }
        return device;
    }

    private JSONObject owned(JSONObject user, String imei) {
        JSONObject device = device(imei);
        if (!user.getString("userId").equals(device.getString("ownerId"))) {
            throw new Fail("01080010", "This device is not bound to your account");
        }
        return device;
    }

    /** The user's device leaves the account, and its nickname with it. */
    private void unbind(JSONObject user, String imei) {
        owned(user, imei).fluentRemove("ownerId").remove("nickName");
    }

    /** A device bound to someone else moves only when forced (01080009). */
    private void bind(JSONObject user, JSONObject device, boolean force) {
        String owner = device.getString("ownerId");
        if (owner != null && !owner.equals(user.getString("userId")) && !force) {
            throw new Fail("01080009", "This device is bound to another account");
        }
        if (!user.getString("userId").equals(owner)) {
            String imei = device.getString("imei");
            device.fluentPut("ownerId", user.get("userId")).put("nickName", device.getString("type") + " " + imei.substring(imei.length() - 4));
        }
    }

    // Tables

    /** The table itself (not a copy). */
    @SuppressWarnings("unchecked")
    private List<JSONObject> rows(String table) {
        return (List<JSONObject>) (List<?>) db.getJSONArray(table);
    }

    private JSONObject find(String table, String field, String value) {
        return rows(table).stream().filter(row -> value != null && value.equals(row.getString(field))).findFirst().orElse(null);
    }

    /** Rows of the user (by userId, or ownerId for devices) that pass the test. */
    private List<JSONObject> mine(String table, JSONObject user, Predicate<JSONObject> test) {
        String field = "devices".equals(table) ? "ownerId" : "userId";
        List<JSONObject> rows = new ArrayList<>();
        rows(table).stream().filter(row -> user.getString("userId").equals(row.getString(field)) && test.test(row)).forEach(rows::add);
        return rows;
    }

    private List<JSONObject> goodsWhere(JSONObject in, Predicate<JSONObject> test) {
        List<JSONObject> goods = new ArrayList<>();
        for (JSONObject g : rows("goods")) {
            if ((empty(in, "terminalType") || g.getString("terminalType").isEmpty() || in.getString("terminalType").equals(g.getString("terminalType"))) && test.test(g)) {
                goods.add(((JSONObject) g.clone()).fluentPut("promotionFlag", db.getJSONObject("activities").containsKey(g.getString("goodsCode"))));
            }
        }
        return goods;
    }

    private JSONObject goods(String goodsId) {
        JSONObject goods = find("goods", "goodsId", goodsId);
        if (goods == null) {
            throw new Fail("01050001", "Goods not found");
        }
        return goods;
    }

    /** Banners with their pictures' addresses on this server. */
    private JSONArray pictures(JSONArray banners) {
        JSONArray shown = new JSONArray();
        for (Object banner : banners) {
            JSONObject copy = (JSONObject) ((JSONObject) banner).clone();
            shown.add(copy.fluentPut("res_uri", baseUrl() + copy.getString("res_uri")));
        }
        return shown;
    }

    private JSONArray perCountry(String table, String iso2) {
        JSONObject byCountry = db.getJSONObject(table);
        return byCountry.containsKey(iso2) ? byCountry.getJSONArray(iso2) : byCountry.getJSONArray("*");
    }

    private static List<JSONObject> sorted(List<JSONObject> rows, String timeField) {
        rows.sort(Comparator.comparingLong((JSONObject row) -> row.getLongValue(timeField)).reversed());
        return rows;
    }

    /** One page of rows as PageData; pageNum counts from 1. */
    private static JSONObject page(JSONObject in, List<JSONObject> rows) {
        int size = in.getIntValue("pageSize") > 0 ? in.getIntValue("pageSize") : 1000;
        int from = Math.max(0, in.getIntValue("pageNum") - 1) * size;
        return new JSONObject().fluentPut("pageNum", Math.max(1, in.getIntValue("pageNum"))).fluentPut("pageSize", size).fluentPut("total", rows.size())
                .fluentPut("list", rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size())));
    }

    private static JSONObject pick(JSONObject row, String... fields) {
        JSONObject picked = new JSONObject();
        for (String field : fields) {
            picked.put(field, row.get(field));
        }
        return picked;
    }

    private static JSONArray orEmpty(JSONArray array) {
        return array == null ? new JSONArray() : array;
    }

    private static boolean empty(JSONObject in, String field) {
        String value = in.getString(field);
        return value == null || value.isEmpty();
    }

    private static JSONObject ok() {
        return new JSONObject().fluentPut("code", OK).fluentPut("message", "success");
    }
}
