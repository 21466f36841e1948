/*
 * Stand-in for the app's own server (the hosts written in network/Network, dao/impl/* and the
 * image host): it answers every endpoint the app calls, under the paths the app sends, with the
 * envelope {"code":1|-1|2,"msg":..,"data":..} (1 ok, -1 no data, 2 not logged in) and keeps real
 * state in memory, starting from data.json beside this file. JDK only, listens on 127.0.0.1.
 * Standalone, from the project root: java stubs/server/StubServer.java 8080
 * In tests: StubServer s = StubServer.start(0); s.url(); s.orders; s.balance("13800000000"); s.reset(); s.stop();
 * SMS codes and reset passwords are printed on the console (and kept in smsCodes / users).
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class StubServer {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final Charset UTF8 = StandardCharsets.UTF_8;
    /** The state, one list of rows a table; tests may read and change it. */
    public final Map<String, List<Row>> tables = new LinkedHashMap<>();
    public final List<Row> categories = t("categories"), shops = t("shops"), goods = t("goods"), rebates = t("rebates"),
            ads = t("ads"), users = t("users"), addresses = t("addresses"), banks = t("banks"), userBanks = t("userBanks"),
            ranks = t("ranks"), groups = t("groups"), orders = t("orders"), refunds = t("refunds"),
            moneyRecords = t("moneyRecords"), favorites = t("favorites"), cashes = t("cashes");
    public final Map<String, Long> sessions = new HashMap<>();
    /** userId -> push channel id sent by Login_updateDevice. */
    public final Map<Long, String> devices = new HashMap<>();
    /** captcha token -> code; phone -> SMS code; uploaded file name -> bytes. */
    public final Map<String, String> captchas = new HashMap<>(), smsCodes = new HashMap<>();
    public final Map<String, byte[]> files = new HashMap<>();
    private Map<String, Object> defaults = new HashMap<>();
    private final Random random = new Random();
    private HttpServer http;
    private long nextId;

    public static StubServer start(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        StubServer s = new StubServer();
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        s.http.createContext("/", s::serve);
        s.reset();
        s.http.start();
        return s;
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("StubServer listening on " + s.url());
    }

    public int port() { return http.getAddress().getPort(); }

    public String url() { return "http://127.0.0.1:" + port(); }

    public void stop() { http.stop(0); }

    /** Back to the data file's state: logins, captchas, SMS codes and uploads are dropped. */
    @SuppressWarnings("unchecked")
    public synchronized void reset() {
        Path file = Paths.get("stubs/server/data.json");
        if (!Files.exists(file)) file = Paths.get("data.json");
        Map<String, Object> data;
        try {
            data = (Map<String, Object>) parse(new String(Files.readAllBytes(file), UTF8).replace("{base}", url()));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        defaults = (Map<String, Object>) data.get("defaults");
        sessions.clear(); devices.clear(); captchas.clear(); smsCodes.clear(); files.clear();
        nextId = 1000;
        for (Map.Entry<String, List<Row>> e : tables.entrySet()) {
            e.getValue().clear();
            for (Object row : (List<Object>) data.getOrDefault(e.getKey(), new ArrayList<>())) add(e.getKey(), (Row) row);
        }
    }

    public synchronized Row user(String phone) {
        for (Row u : users) if (u.s("userName").equals(phone)) return u;
        return null;
    }

    public synchronized double balance(String phone) { return user(phone).d("money"); }

    /** Logs the user in as Login_login would and returns the sessionId. */
    public synchronized String login(String phone) { return session(user(phone)).s("sessionId"); }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath(), type = "application/json;charset=UTF-8";
        byte[] out;
        try {
            Params p = read(ex);
            synchronized (this) {
                p.uid = sessions.get(p.s("sessionId"));
                if (path.startsWith("/captcha/") || path.startsWith("/img/")) {
                    out = png(path);
                    type = "image/png";
                } else if (path.startsWith("/files/")) {
                    out = files.get(path.substring(7));
                    type = URLConnection.guessContentTypeFromName(path);
                } else {
                    Row r = api(path.substring(path.lastIndexOf('/') + 1), p);
                    out = r == null ? null : json(r).getBytes(UTF8);
                    System.out.println(ex.getRequestMethod() + " " + path + " " + p + " -> " + (r == null ? "404" : r.get("code") + " " + r.get("msg")));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            out = json(err(0, "服务器错误: " + e)).getBytes(UTF8);
        }
        if (out == null) {
            ex.sendResponseHeaders(404, -1);
        } else {
            ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
            ex.sendResponseHeaders(200, out.length);
            ex.getResponseBody().write(out);
        }
        ex.close();
    }

    /** Query, form or multipart body, and cookies, all as parameters (the first value wins). */
    private static Params read(HttpExchange ex) throws IOException {
        Params p = new Params();
        form(ex.getRequestURI().getRawQuery(), p);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        InputStream in = ex.getRequestBody();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (ct.startsWith("multipart/")) multipart(body.toByteArray(), ct.replaceAll(".*boundary=\"?([^\";]+).*", "$1"), p);
        else form(body.toString("UTF-8"), p);
        String cookie = ex.getRequestHeaders().getFirst("Cookie");
        if (cookie != null) for (String c : cookie.split(";")) {
            String[] kv = c.trim().split("=", 2);
            if (kv.length == 2) p.putIfAbsent(kv[0], kv[1]);
        }
        return p;
    }

    private static void form(String s, Params p) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            String[] a = kv.split("=", 2);
            p.putIfAbsent(URLDecoder.decode(a[0], "UTF-8"), a.length > 1 ? URLDecoder.decode(a[1], "UTF-8") : "");
        }
    }

    private static void multipart(byte[] body, String boundary, Params p) {
        byte[] delim = ("--" + boundary).getBytes(UTF8);
        for (int at = find(body, delim, 0); at >= 0; ) {
            int start = at + delim.length + 2, next = find(body, delim, start), head = find(body, "\r\n\r\n".getBytes(UTF8), start);
            if (next < 0 || head < 0 || head > next) break;
            String h = new String(body, start, head - start, UTF8);
            byte[] content = Arrays.copyOfRange(body, head + 4, next - 2);
            Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(h), file = Pattern.compile("filename=\"([^\"]*)\"").matcher(h);
            if (file.find()) {
                p.file = content;
                p.fileName = file.group(1);
            } else if (name.find()) p.putIfAbsent(name.group(1), new String(content, UTF8));
            at = next;
        }
    }

    private static int find(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    static final int[] SEG = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};
    static final int[][] BAR = {{0, 0, 8, 2}, {6, 0, 2, 6}, {6, 6, 2, 6}, {0, 10, 8, 2}, {0, 6, 2, 6}, {0, 0, 2, 6}, {0, 5, 8, 2}};

    /** The captcha drawn in seven-segment digits (no fonts needed), or a plain coloured picture for /img/. */
    private byte[] png(String path) throws IOException {
        String name = path.substring(path.lastIndexOf('/') + 1).replace(".png", "");
        String code = path.startsWith("/captcha/") ? captchas.get(name) : "";
        if (code == null) return null;
        BufferedImage img = code.isEmpty() ? new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB) : new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(code.isEmpty() ? Color.getHSBColor((name.hashCode() & 255) / 255f, 0.4f, 0.9f) : new Color(0xEEEEEE));
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.setColor(new Color(0x334455));
        for (int k = 0; k < code.length(); k++)
            for (int s = 0; s < 7; s++)
                if ((SEG[code.charAt(k) - '0'] >> s & 1) == 1) {
                    int[] r = BAR[s];
                    g.fillRect(10 + k * 22 + r[0] * 2, 8 + r[1] * 2, r[2] * 2, r[3] * 2);
                }
        for (int k = 0; !code.isEmpty() && k < 4; k++) g.drawLine(random.nextInt(100), random.nextInt(40), random.nextInt(100), random.nextInt(40));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- the endpoints

    private Row api(String endpoint, Params p) {
        try {
            return act(endpoint, p);
        } catch (NoLogin e) {
            return err(2, "请先登录");
        }
    }

    private Row act(String endpoint, Params p) {
        Row u, o, r;
        switch (endpoint) {
            // catalogue
            case "TeamGoods_cateGoryList": return ok(categories);
            case "Complex_adList": case "adList": return list(ads);
            case "TeamGoods_goodsList": case "TeamGoods_searchGoods": return page(findGoods(p), p);
            case "TeamGoods_getTeamGoods": return found(byId(goods, p.l("goodsId")));
            case "TeamGoods_getTeamShop": return found(byId(shops, p.l("shopId")));
            case "TeamGoods_getTeamGoodsSum": return ok(where(goods, "shopId", p.l("shopId")).size());
            case "TeamGoods_getRebateInfo": return ok(tiers(p.l("goodsId")));
            case "TeamGoods_getGroupUser": return page(members(p.l("groupId")), p);
            case "TeamGoods_getGroupDetail": return found(groupOut(byId(groups, p.l("groupId"))));
            case "TeamGoods_findGoosdGoingGroupList": case "TeamGoods_getGoingGroupList": return page(goingGroups(p), p);
            case "TeamOrder_findCurrentOrder": return newest();
            // account
            case "ImageCaptca_findImageCaptcha": {
                String token = UUID.randomUUID().toString().replace("-", "");
                captchas.put(token, digits(4));
                return ok(row("imageCaptchaUrl", url() + "/captcha/" + token + ".png", "imageCaptchaToken", token));
            }
            case "Login_login":
                u = user(p.s("userName"));
                if (u == null || !u.s("passWord").equals(p.s("passWord"))) return err(0, "用户名或密码错误");
                return ok("登录成功", session(u));
            case "Login_getRegCaptcha": case "Login_findPassWord": {
                String phone = p.s("userName"), code = digits(6);
                boolean register = endpoint.equals("Login_getRegCaptcha");
                if (!phone.matches("1\\d{10}")) return err(0, "手机号格式不正确");
                if (!p.s("imageCaptchaCode").equalsIgnoreCase(captchas.get(p.s("imageCaptchaToken")))) return err(0, "图形验证码错误");
                u = user(phone);
                if (register == (u != null)) return err(0, register ? "该手机号已注册" : "该手机号未注册");
                if (register) smsCodes.put(phone, code);
                else u.put("passWord", code);
                System.out.println("[SMS to " + phone + "] " + (register ? "注册验证码 " : "新密码 ") + code);
                return ok(register ? "发送成功" : "新密码已发送到您的手机", null);
            }
            case "Login_regist": {
                String phone = p.s("userName");
                if (!p.s("captcha").equals(smsCodes.get(phone))) return err(0, "短信验证码错误");
                if (user(phone) != null) return err(0, "该手机号已注册");
                if (p.s("passWord").isEmpty()) return err(0, "请输入密码");
                smsCodes.remove(phone);
                return ok("注册成功", session(add("users", row("userName", phone, "passWord", p.s("passWord")))));
            }
            case "tencentLogin":
                u = first(where(users, "unionid", p.s("unionid")));
                if (u == null || p.s("unionid").isEmpty()) u = add("users", row("unionid", p.s("unionid"), "realName", p.s("nickname")));
                return ok("登录成功", session(u));
            case "Login_updateDevice":
                u = me(p);
                devices.put(u.l("id"), p.s("channelId"));
                return ok("成功", null);
            case "MemberCenter_getUser": case "getUser":
                u = me(p);
                return ok(row("id", u.get("id"), "userName", u.get("userName"), "realName", u.get("realName"), "image", u.get("image"),
                        "money", u.get("money"), "sessionId", p.s("sessionId")));
            case "updateUserImage":
                u = me(p);
                if (p.has("image")) u.put("image", p.s("image"));
                if (p.has("realName")) u.put("realName", p.s("realName"));
                return ok("修改成功", null);
            // addresses
            case "myAddress": return list(myAddresses(me(p)));
            case "addAddress":
                u = me(p);
                boolean firstAddress = myAddresses(u).isEmpty();
                r = add("addresses", row("userId", u.get("id"), "name", p.s("name"), "address", p.s("address"), "phone", p.s("phone"),
                        "zipCode", p.s("zipCode"), "createDate", now()));
                if (firstAddress || p.i("isDefault") == 1) setDefault(u, r);
                return ok("添加成功", r);
            case "updateAddress":
                r = mine(addresses, p.l("id"), me(p));
                if (r == null) return err(0, "地址不存在");
                for (String k : new String[]{"name", "address", "phone", "zipCode"}) if (p.containsKey(k)) r.put(k, p.s(k));
                return ok("修改成功", r);
            case "deleteAddress":
                r = mine(addresses, p.l("addressId"), me(p));
                if (r == null) return err(0, "地址不存在");
                addresses.remove(r);
                return ok("success", null);
            case "setDefaultAddress":
                u = me(p);
                r = mine(addresses, p.l("addressId"), u);
                if (r == null) return err(0, "地址不存在");
                setDefault(u, r);
                return ok("设置成功", null);
            // orders and payment
            case "TeamOrder_subTeamOrder": case "TeamOrder_subPersonTeamOrder": case "TeamOrder_subGroupTeamOrder": return submit(endpoint, p, me(p));
            case "TeamOrder_getTeamOrder": return found(orderOut(mine(orders, p.l("orderId"), me(p))));
            case "TeamOrder_myTeamOrderList": {
                int status = p.has("status") ? p.i("status") : -1;
                List<Row> list = new ArrayList<>();
                for (Row x : newestFirst(where(orders, "userId", me(p).l("id"))))
                    if (status < 0 || x.i("status") == status || status == 10 && x.i("status") == 100) list.add(orderOut(x));
                return page(list, p);
            }
            case "TeamOrder_myTeamOrderCount": {
                int[] n = new int[101];
                for (Row x : where(orders, "userId", me(p).l("id"))) n[x.i("status")]++;
                return ok(row("waitPay", n[0], "waitSend", n[2], "waitReceipt", n[3], "finish", n[4]));
            }
            case "TeamOrder_myTeamGroupList": {
                List<Row> list = new ArrayList<>();
                for (Row x : newestFirst(where(orders, "userId", me(p).l("id"))))
                    if (x.l("groupId") != 0 && paid(x))
                        list.add(groupOut(byId(groups, x.l("groupId"))).with("orderId", x.get("id"), "teamerOrder", x.get("teamerOrder"), "quantity", x.get("quantity")));
                return page(list, p);
            }
            case "TeamOrder_findUserIsJoinGroup": return ok(joined(me(p), p.l("groupId")) ? 1 : 0);
            case "TeamOrder_walletPay": {
                u = me(p);
                o = mine(orders, p.l("orderId"), u);
                String why = payable(o);
                if (why != null) return err(0, why);
                if (u.d("money") < o.d("payPrice")) return err(0, "余额不足");
                book(u, -o.d("payPrice"), "余额支付 " + byId(goods, o.l("goodsId")).s("name"));
                pay(o, 0);
                return ok("支付成功", orderOut(o));
            }
            case "TeamPay_alipayPay": case "TeamPay_wxPay": {
                o = mine(orders, p.l("orderId"), me(p));
                String why = payable(o);
                if (why != null) return err(0, why);
                // These endpoints only hand back payment parameters. Alipay and WeChat Pay report
                // a finished payment by notifying the merchant's server, and no endpoint here
                // takes such a notice. So an order paid this way stays unpaid, and only
                // TeamOrder_walletPay reaches pay.
                return ok(endpoint.endsWith("wxPay") ? wxPay(o.s("number")) : alipay(o.s("number"), o.d("payPrice"), byId(goods, o.l("goodsId")).s("name")));
            }
            case "TeamRecharge_teamWxAppRecharge": case "alipayUserRecharge": {
                me(p);
                boolean wx = endpoint.startsWith("Team");
                double m = p.d(wx ? "money" : "total_fee");
                if (m <= 0) return err(0, "充值金额错误");
                String no = "R" + now().replaceAll("\\D", "") + nextId++;
                // For the same reason, no recharge made through these services is ever added to
                // the balance, because nothing here receives the payment service's notice.
                return ok(wx ? wxPay(no) : alipay(no, m, "余额充值"));
            }
            case "TeamOrder_finishTeamOrder":
                o = mine(orders, p.l("orderId"), me(p));
                if (o == null || o.i("status") != 2 && o.i("status") != 3) return err(0, "该订单不能确认收货");
                o.with("status", 4, "finishTime", now());
                return ok("确认收货成功", null);
            case "TeamOrder_cancelTeamOrder": case "TeamOrder_cancelFinishTeamOrder": {
                o = mine(orders, p.l("orderId"), me(p));
                int s = o == null ? -1 : o.i("status");
                if (endpoint.equals("TeamOrder_cancelTeamOrder") ? s != 0 : s != 4 && s != 100) return err(0, "该订单不能删除");
                orders.remove(o);
                return ok("删除成功", null);
            }
            // refunds
            case "TeamReject_applayReject": case "TeamReject_refundDirectly": {
                u = me(p);
                o = mine(orders, p.l("orderId"), u);
                boolean direct = endpoint.endsWith("Directly");
                int s = o == null ? -1 : o.i("status");
                if (direct ? s != 1 && s != 2 : s < 1 || s > 4) return err(0, "该订单不能申请退款");
                double m = direct ? o.d("payPrice") : p.d("applayMoney");
                if (m <= 0 || m > o.d("payPrice")) return err(0, "退款金额不能超过" + o.d("payPrice"));
                o.with("preStatus", s, "status", 10);
                r = add("refunds", row("orderId", o.get("id"), "userId", u.get("id"), "rejectType", direct ? 1 : p.i("rejectType"),
                        "applayMoney", m, "reason", p.s("reason"), "applayMarks", p.s("applayMarks"), "applayPics", p.s("applayPics"),
                        "rejectMoney", m, "status", 1, "applayDate", now(), "modifyDate", now()));
                if (direct) refundDone(r, m);
                return ok(direct ? "退款成功" : "申请成功", null);
            }
            case "TeamReject_reApplayReject":
                r = myRefund(p, 2);
                if (r == null) return err(0, "该退款不能重新申请");
                if (p.d("price") <= 0 || p.d("price") > r.d("orderMoney")) return err(0, "退款金额不能超过" + r.d("orderMoney"));
                r.with("applayMoney", p.d("price"), "rejectMoney", p.d("price"), "applayPics", p.s("pics"), "reason", p.s("reason"), "status", 1, "modifyDate", now());
                return ok("提交成功", null);
            case "TeamReject_getOrderReject": {
                u = me(p);
                r = null;
                for (Row x : where(refunds, "orderId", p.l("orderId"))) if (x.l("userId") == u.l("id")) r = x;
                return found(refundOut(r));
            }
            case "TeamReject_getNearReject":
                r = myRefund(p, -1);
                return found(r == null ? null : row("reason", r.get("shopReason")));
            case "TeamReject_agreeReject":
                r = myRefund(p, 2);
                if (r == null) return err(0, "该退款不能同意");
                refundDone(r, r.d("rejectMoney"));
                return ok("退款成功", null);
            case "TeamReject_sendReject":
                r = myRefund(p, 3);
                if (r == null) return err(0, "该退款不需要寄回商品");
                if (p.s("logisticsNo").isEmpty()) return err(0, "请填写快递单号");
                r.with("logisticsNo", p.s("logisticsNo"), "logisticsName", p.s("logisticsName"), "logisticsPics", p.s("logisticsPics"),
                        "logisticsMarks", p.s("reason"), "status", 5, "modifyDate", now());
                return ok("提交成功", null);
            // favourites: favoriteType 20 = shop, 21 = goods
            case "Favorite_saveCollect": case "Favorite_cancelCollect":
                u = me(p);
                r = null;
                for (Row f : where(favorites, "userId", u.l("id")))
                    if (f.i("favoriteType") == p.i("favoriteType") && f.l("outId") == p.l("favoriteOutKeyId")) r = f;
                if (endpoint.endsWith("cancelCollect")) {
                    favorites.remove(r);
                    return ok("已取消收藏", null);
                }
                if (r == null) add("favorites", row("userId", u.get("id"), "favoriteType", p.i("favoriteType"), "outId", p.l("favoriteOutKeyId")));
                return ok("收藏成功", null);
            case "Favorite_selectShopCollectList": case "Favorite_selectGoodsCollectList": {
                boolean shop = endpoint.contains("Shop");
                List<Row> list = new ArrayList<>();
                for (Row f : newestFirst(where(favorites, "userId", me(p).l("id"))))
                    if (f.i("favoriteType") == (shop ? 20 : 21) && byId(shop ? shops : goods, f.l("outId")) != null)
                        list.add(byId(shop ? shops : goods, f.l("outId")));
                return page(list, p);
            }
            // wallet, banks, real name
            case "userMoneyList": return page(newestFirst(where(moneyRecords, "userId", me(p).l("id"))), p);
            case "UserWallet_getBankList": return list(banks);
            case "UserWallet_findUserBankList": return list(where(userBanks, "userId", me(p).l("id")));
            case "UserWallet_deleteCustomerBank":
                r = mine(userBanks, p.l("id"), me(p));
                if (r == null) return err(0, "银行卡不存在");
                userBanks.remove(r);
                return ok("删除成功", null);
            case "UserWallet_getUserRank": return found(first(where(ranks, "userId", me(p).l("id"))));
            case "UserWallet_saveCustomerRank": case "UserWallet_updateCustomerRank":
                u = me(p);
                r = first(where(ranks, "userId", u.l("id")));
                if (endpoint.endsWith("saveCustomerRank") && r != null) return err(0, "已提交过实名认证");
                if (endpoint.endsWith("updateCustomerRank") && r == null) return err(0, "没有实名认证记录");
                if (r == null) r = add("ranks", row("userId", u.get("id"), "createDate", now()));
                for (String k : new String[]{"realName", "identityNum", "personalImage", "identityFrontImage", "identityBackImage"}) r.put(k, p.s(k));
                r.with("isChecked", 0, "mark", "审核中", "modifyDate", now());
                return ok("提交成功", null);
            case "UserWallet_userCashMoney": {
                u = me(p);
                r = mine(userBanks, p.l("acountId"), u);
                Row rank = first(where(ranks, "userId", u.l("id")));
                double m = money(p.d("money"));
                if (rank == null || rank.i("isChecked") != 1) return err(0, "请先完成实名认证");
                if (r == null) return err(0, "请选择提现账户");
                if (m <= 0) return err(0, "提现金额错误");
                if (m > u.d("money")) return err(0, "余额不足");
                book(u, -m, "提现到" + r.s("bank")).put("acountId", r.get("id"));
                add("cashes", row("userId", u.get("id"), "acountId", r.get("id"), "money", m, "dateTime", now(), "status", 0));
                return ok("申请成功", null);
            }
            // uploads: old YmUpload_image reads the top-level url, the new upload reads data.msg
            case "YmUpload_image": case "uploadImages": {
                if (p.file == null) return err(0, "没有文件");
                String name = nextId++ + "_" + p.fileName.replaceAll("[^\\w.]", "");
                files.put(name, p.file);
                String link = url() + "/files/" + name;
                return row("code", 1, "msg", "上传成功", "url", link, "data", row("msg", link, "url", link));
            }
            default: return null;
        }
    }

    // ---------------------------------------------------------------- rules

    private Row me(Params p) {
        Row u = p.uid == null ? null : byId(users, p.uid);
        if (u == null) throw new NoLogin();
        return u;
    }

    private Row session(Row u) {
        String sid = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sid, u.l("id"));
        return row("id", u.get("id"), "sessionId", sid, "userName", u.get("userName"));
    }

    private List<Row> findGoods(Params p) {
        List<Row> r = new ArrayList<>();
        for (Row g : goods) {
            Row cat = byId(categories, g.l("categoryId"));
            long c = p.l("categoryId");
            if (p.l("shopId") != 0 && g.l("shopId") != p.l("shopId")) continue;
            if (c != 0 && g.l("categoryId") != c && (cat == null || cat.l("pid") != c)) continue;
            if (p.i("recommend") == 1 && g.i("recommend") != 1 || p.i("rebateTeam") == 1 && g.i("rebateTeam") != 1) continue;
            if (p.has("maxPrice") && (price(g) < p.d("minPrice") || price(g) > p.d("maxPrice"))) continue;
            if (p.has("goodsName") && !g.s("name").toLowerCase().contains(p.s("goodsName").trim().toLowerCase())) continue;
            r.add(g);
        }
        String by = p.s("orderBy");
        Comparator<Row> sales = Comparator.comparingDouble(g -> -g.d("salesNum"));
        if (by.startsWith("sale")) r.sort(sales);
        else if (by.startsWith("new")) r.sort(Comparator.comparing((Row g) -> g.s("createTime")).reversed());
        else if (by.startsWith("recommend")) r.sort(Comparator.comparingDouble((Row g) -> -g.d("recommend")).thenComparing(sales));
        else if (by.startsWith("price")) r.sort(Comparator.comparingDouble(g -> by.endsWith("desc") ? -price(g) : price(g)));
        return r;
    }

    private static double price(Row g) { return g.d("teamPrice") > 0 ? g.d("teamPrice") : g.d("personPrice"); }

    private List<Row> tiers(long goodsId) {
        List<Row> r = where(rebates, "goodsId", goodsId);
        r.sort(Comparator.comparingDouble(x -> x.d("teamSum")));
        return r;
    }

    private static boolean paid(Row o) { int s = o.i("status"); return s >= 1 && s <= 4 || s == 10; }

    private List<Row> members(long groupId) {
        List<Row> r = new ArrayList<>();
        for (Row o : where(orders, "groupId", groupId))
            if (groupId != 0 && paid(o)) {
                Row u = byId(users, o.l("userId"));
                r.add(row("userId", u.get("id"), "userName", name(u), "userImage", u.get("image"), "payTime", o.get("payTime"),
                        "teamerOrder", o.get("teamerOrder"), "quantity", o.get("quantity")));
            }
        r.sort(Comparator.comparingDouble((Row m) -> -m.d("teamerOrder")).thenComparing(m -> m.s("payTime")));
        return r;
    }

    private Row groupOut(Row grp) {
        if (grp == null) return null;
        Row g = byId(goods, grp.l("goodsId")), shop = byId(shops, g.l("shopId")), lead = byId(users, grp.l("userId"));
        int n = members(grp.l("id")).size(), total = g.i("teamSum");
        return row().with(grp).with("groupId", grp.get("id"), "shopId", shop.get("id"), "shopName", shop.get("shopName"),
                "goodsName", g.get("name"), "goodsImage", g.get("image"), "teamPrice", g.get("teamPrice"), "marketPrice", g.get("marketPrice"),
                "teamSum", total, "yicanyurenci", n, "zongrenci", total, "shenyurenci", Math.max(0, total - n), "rebate", json(tiers(g.l("id"))),
                "teamerId", lead.get("id"), "teamerName", name(lead), "teamerImage", lead.get("image"),
                "status", grp.i("status") + 1); // the app reads 1 = forming, 2 = formed
    }

    private List<Row> goingGroups(Params p) {
        List<Row> r = new ArrayList<>();
        for (Row grp : newestFirst(groups)) {
            Row g = byId(goods, grp.l("goodsId")), out = groupOut(grp), cat = byId(categories, g.l("categoryId"));
            long c = p.l("categoryId");
            if (grp.i("status") != 0 || out.i("yicanyurenci") == 0 || grp.s("dueTime").compareTo(now()) < 0) continue;
            if (p.has("goodsId") && grp.l("goodsId") != p.l("goodsId") || p.has("type") && grp.i("type") != p.i("type")) continue;
            if (p.l("shopId") != 0 && g.l("shopId") != p.l("shopId")) continue;
            if (c != 0 && g.l("categoryId") != c && (cat == null || cat.l("pid") != c)) continue;
            r.add(out);
        }
        return r;
    }

    private boolean joined(Row u, long groupId) {
        for (Row o : where(orders, "groupId", groupId)) if (groupId != 0 && o.l("userId") == u.l("id") && paid(o)) return true;
        return false;
    }

    /** Why a group can not take one more member, or null. */
    private String closed(Row grp, Row u) {
        if (grp.i("status") != 0 || grp.s("dueTime").compareTo(now()) < 0) return "该团已结束";
        if (joined(u, grp.l("id"))) return "您已参加该团";
        return members(grp.l("id")).size() >= byId(goods, grp.l("goodsId")).i("teamSum") ? "该团人数已满" : null;
    }

    private Row submit(String endpoint, Params p, Row u) {
        Row grp = endpoint.endsWith("GroupTeamOrder") ? byId(groups, p.l("groupId")) : null;
        if (endpoint.endsWith("GroupTeamOrder") && grp == null) return err(0, "该团不存在");
        Row g = byId(goods, grp != null ? grp.l("goodsId") : p.l("goodsId")), addr = mine(addresses, p.l("addrId"), u);
        int type = grp != null ? grp.i("type") : endpoint.endsWith("PersonTeamOrder") ? 0 : p.i("type"), q = Math.max(1, p.i("quantity"));
        if (g == null) return err(0, "商品不存在");
        if (addr == null) return err(0, "请选择收货地址");
        if (q > g.i("stockNum")) return err(0, "库存不足");
        if (grp != null && closed(grp, u) != null) return err(0, closed(grp, u));
        if (type != 0 && grp == null) grp = add("groups", row("goodsId", g.get("id"), "type", type, "userId", u.get("id")));
        Row o = add("orders", row("userId", u.get("id"), "goodsId", g.get("id"), "type", type, "quantity", q, "addrId", addr.get("id"),
                "spec", p.s("spec"), "remark", p.s("remark"), "groupId", grp == null ? 0 : grp.get("id"),
                "teamerOrder", grp != null && grp.l("userId") == u.l("id") ? 1 : 0, "status", 0, "createTime", now()));
        return ok("下单成功", orderOut(o));
    }

    private String payable(Row o) {
        if (o == null || o.i("status") != 0) return "订单不存在或已支付";
        if (o.i("quantity") > byId(goods, o.l("goodsId")).i("stockNum")) return "库存不足";
        Row grp = byId(groups, o.l("groupId"));
        return grp == null ? null : closed(grp, byId(users, o.l("userId")));
    }

    /** Paid: a self or rebate order waits for shipping, a group order waits for its group, which ships when full. */
    private void pay(Row o, int service) {
        Row g = byId(goods, o.l("goodsId")), grp = byId(groups, o.l("groupId"));
        o.with("payService", service, "payTime", now(), "status", o.i("type") == 1 ? 1 : 2);
        g.with("stockNum", g.i("stockNum") - o.i("quantity"), "salesNum", g.i("salesNum") + o.i("quantity"));
        if (grp != null && members(grp.l("id")).size() >= g.i("teamSum")) {
            grp.put("status", 1);
            for (Row x : where(orders, "groupId", grp.l("id"))) if (x.i("status") == 1) x.put("status", 2);
        }
    }

    private Row myRefund(Params p, int status) {
        Row r = byId(refunds, p.l("id"));
        return r == null || r.l("userId") != me(p).l("id") || status >= 0 && r.i("status") != status ? null : r;
    }

    /** Refund statuses: 1 applied, 2 seller refused (offers rejectMoney), 3 seller wants the goods back, 4 refunded, 5 goods sent back. */
    private void refundDone(Row r, double m) {
        Row o = byId(orders, r.l("orderId"));
        r.with("status", 4, "rejectMoney", m, "modifyDate", now());
        o.put("status", 100);
        if (o.i("payService") == 0) book(byId(users, o.l("userId")), m, "退款 " + byId(goods, o.l("goodsId")).s("name"));
    }

    private Row refundOut(Row r) {
        if (r == null) return null;
        Row o = byId(orders, r.l("orderId")), g = byId(goods, o.l("goodsId")), shop = byId(shops, g.l("shopId"));
        return row().with(r).with("goodsName", g.get("name"), "goodsImage", g.get("image"), "shopId", shop.get("id"),
                "shopPhone", shop.get("mobile"), "shopReName", shop.get("reName"), "reName", shop.get("reName"),
                "reMobile", shop.get("mobile"), "reAddress", shop.get("reAddress"));
    }

    private Row orderOut(Row o) {
        if (o == null) return null;
        Row g = byId(goods, o.l("goodsId")), shop = byId(shops, g.l("shopId")), u = byId(users, o.l("userId"));
        Row r = row().with(o).with("goodsName", g.get("name"), "goodsImage", g.get("image"), "shopId", shop.get("id"),
                "shopName", shop.get("shopName"), "shopImage", shop.get("shopImage"), "userName", name(u), "userImage", u.get("image"));
        Row grp = groupOut(byId(groups, o.l("groupId")));
        if (grp != null) r.with("dueTime", grp.get("dueTime"), "totalNumber", grp.get("zongrenci"), "remainder", grp.get("shenyurenci"));
        return r;
    }

    private Row newest() {
        Row n = null;
        for (Row o : orders) if (paid(o) && (n == null || o.s("payTime").compareTo(n.s("payTime")) > 0)) n = o;
        if (n == null) return err(-1, "暂无数据");
        Row out = orderOut(n);
        long second = Duration.between(LocalDateTime.parse(n.s("payTime"), TIME), LocalDateTime.now()).getSeconds();
        return ok(row("goodsImage", out.get("goodsImage"), "goodsName", out.get("goodsName"), "userName", out.get("userName"), "second", second));
    }

    private List<Row> myAddresses(Row u) {
        List<Row> r = where(addresses, "userId", u.l("id"));
        r.sort(Comparator.comparingDouble(x -> -x.d("isDefault")));
        return r;
    }

    private void setDefault(Row u, Row addr) {
        for (Row x : where(addresses, "userId", u.l("id"))) x.put("isDefault", x == addr ? 1 : 0);
    }

    private Row book(Row u, double delta, String way) {
        u.put("money", money(u.d("money") + delta));
        return add("moneyRecords", row("userId", u.get("id"), "way", way, "dateTime", now(), "money", money(Math.abs(delta)), "type", delta < 0 ? 1 : 0));
    }

    /**
     * WeChat Pay signs these fields with the merchant key and checks that sign. Here the appid and
     * partnerid are fixed and the sign is random hex, so the payment will not pass that check.
     */
    private Row wxPay(String no) {
        return row("appid", "wx0000000000000000", "partnerid", "1900000109", "prepayid", "wx" + no, "noncestr", Long.toHexString(random.nextLong()),
                "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "package", "Sign=WXPay", "sign", Long.toHexString(random.nextLong()).toUpperCase());
    }

    /**
     * The merchant signs an Alipay order string over its other fields. Here the sign is a fixed
     * word, so Alipay will not accept the order.
     */
    private static Row alipay(String no, double m, String subject) {
        return row("payInfo", "partner=\"2088000000000000\"&out_trade_no=\"" + no + "\"&subject=\"" + subject + "\"&total_fee=\"" + m + "\"&sign=\"stub\"");
    }

    /** Adds a row with the table's defaults and the values derived from other tables. */
    @SuppressWarnings("unchecked")
    private Row add(String table, Row row) {
        if (!row.containsKey("id")) row.put("id", nextId++);
        Map<String, Object> def = (Map<String, Object>) defaults.get(table);
        if (def != null) def.forEach(row::putIfAbsent);
        long id = row.l("id");
        if (table.equals("goods")) {
            row.putIfAbsent("image", url() + "/img/goods" + id + ".png");
            row.putIfAbsent("pics", row.s("image") + "," + url() + "/img/goods" + id + "b.png");
            row.put("goodsId", id);
        } else if (table.equals("shops")) {
            row.putIfAbsent("shopImage", url() + "/img/shop" + id + ".png");
            row.put("shopId", id);
        } else if (table.equals("groups")) {
            Row g = byId(goods, row.l("goodsId"));
            LocalDateTime created = LocalDateTime.now().minusHours(row.l("ago"));
            row.putIfAbsent("createTime", created.format(TIME));
            row.putIfAbsent("dueTime", created.plusHours(g.l(row.i("type") == 2 ? "rebateDueHour" : "teamDueHour")).format(TIME));
        } else if (table.equals("orders")) {
            if (row.containsKey("ago")) { // a seeded order: its times move with its createTime to "ago" hours before the start
                Duration shift = Duration.between(LocalDateTime.parse(row.s("createTime"), TIME), LocalDateTime.now().minusHours(row.l("ago")));
                for (String k : new String[] {"createTime", "payTime", "sendTime", "finishTime"})
                    if (!row.s(k).isEmpty()) row.put(k, LocalDateTime.parse(row.s(k), TIME).plus(shift).format(TIME));
            }
            Row g = byId(goods, row.l("goodsId")), addr = byId(addresses, row.l("addrId"));
            if (addr == null) addr = first(where(addresses, "userId", row.l("userId")));
            row.putIfAbsent("singlePrice", g.d(row.i("type") == 1 ? "teamPrice" : "personPrice")); // a rebate group pays the person price
            row.putIfAbsent("price", money(row.d("singlePrice") * row.i("quantity")));
            row.putIfAbsent("payPrice", row.get("price"));
            row.putIfAbsent("shopId", g.get("shopId"));
            row.putIfAbsent("number", row.s("createTime").replaceAll("\\D", "") + id);
            row.putIfAbsent("customerName", addr == null ? "" : addr.get("name"));
            row.putIfAbsent("customerPhone", addr == null ? "" : addr.get("phone"));
            row.putIfAbsent("customerAddr", addr == null ? "" : addr.get("address"));
        } else if (table.equals("refunds")) {
            row.putIfAbsent("orderMoney", byId(orders, row.l("orderId")).get("payPrice"));
        }
        tables.get(table).add(row);
        return row;
    }

    // ---------------------------------------------------------------- helpers

    private List<Row> t(String name) {
        List<Row> list = new ArrayList<>();
        tables.put(name, list);
        return list;
    }

    static Row row(Object... kv) { return new Row().with(kv); }

    static Row ok(Object data) { return ok("成功", data); }

    static Row ok(String msg, Object data) { return row("code", 1, "msg", msg, "data", data); }

    static Row err(int code, String msg) { return row("code", code, "msg", msg, "data", null); }

    static Row found(Row data) { return data == null ? err(-1, "暂无数据") : ok(data); }

    static Row list(List<Row> rows) { return rows.isEmpty() ? row("code", -1, "msg", "暂无数据", "data", rows) : ok(rows); }

    /** One page when the caller sends pagerNo (or pageNo) from 1, with pagerSize (or pageSize, default 10); else all. */
    static Row page(List<Row> rows, Params p) {
        if (!p.has("pagerNo") && !p.has("pageNo")) return list(rows);
        int no = Math.max(1, p.has("pagerNo") ? p.i("pagerNo") : p.i("pageNo")),
                size = p.has("pagerSize") ? p.i("pagerSize") : p.has("pageSize") ? p.i("pageSize") : 10;
        int from = Math.min(rows.size(), (no - 1) * size);
        return list(new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size))));
    }

    static Row byId(List<Row> rows, long id) {
        for (Row r : rows) if (r.l("id") == id) return r;
        return null;
    }

    static Row mine(List<Row> rows, long id, Row u) {
        Row r = byId(rows, id);
        return r != null && r.l("userId") == u.l("id") ? r : null;
    }

    static List<Row> where(List<Row> rows, String key, Object value) {
        List<Row> r = new ArrayList<>();
        for (Row x : rows) if (value instanceof Number ? x.l(key) == ((Number) value).longValue() : x.s(key).equals(value)) r.add(x);
        return r;
    }

    static Row first(List<Row> rows) { return rows.isEmpty() ? null : rows.get(0); }

    static List<Row> newestFirst(List<Row> rows) {
        List<Row> r = new ArrayList<>(rows);
        r.sort(Comparator.comparingDouble(x -> -x.d("id")));
        return r;
    }

    static String name(Row u) {
        String n = u.s("realName"), phone = u.s("userName");
        return !n.isEmpty() ? n : phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
    }

    static double money(double x) { return Math.round(x * 100) / 100.0; }

    static String now() { return LocalDateTime.now().format(TIME); }

    private String digits(int n) {
        StringBuilder b = new StringBuilder();
        for (int k = 0; k < n; k++) b.append(random.nextInt(10));
        return b.toString();
    }

    /** A JSON object; also the parameters of a request. */
    public static class Row extends LinkedHashMap<String, Object> {
        public double d(String k) {
            Object v = get(k);
            try {
                return v instanceof Number ? ((Number) v).doubleValue() : Double.parseDouble(String.valueOf(v).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        public long l(String k) { return (long) d(k); }

        public int i(String k) { return (int) d(k); }

        public String s(String k) { Object v = get(k); return v == null ? "" : v.toString(); }

        public boolean has(String k) { return !s(k).isEmpty(); }

        Row with(Map<String, Object> m) { putAll(m); return this; }

        Row with(Object... kv) {
            for (int k = 0; k < kv.length; k += 2) put((String) kv[k], kv[k + 1]);
            return this;
        }
    }

    static final class Params extends Row {
        Long uid;
        byte[] file;
        String fileName = "";
    }

    static final class NoLogin extends RuntimeException {
    }

    // ---------------------------------------------------------------- JSON

    static Object parse(String s) { return value(s, new int[]{0}); }

    private static Object value(String s, int[] at) {
        while (Character.isWhitespace(s.charAt(at[0]))) at[0]++;
        char c = s.charAt(at[0]);
        if (c == '{' || c == '[') {
            Row m = new Row();
            List<Object> l = new ArrayList<>();
            at[0]++;
            while (Character.isWhitespace(s.charAt(at[0]))) at[0]++;
            if (s.charAt(at[0]) == (c == '{' ? '}' : ']')) at[0]++;
            else do {
                if (c == '{') {
                    String k = (String) value(s, at);
                    while (s.charAt(at[0]++) != ':') ;
                    m.put(k, value(s, at));
                } else l.add(value(s, at));
                while (Character.isWhitespace(s.charAt(at[0]))) at[0]++;
            } while (s.charAt(at[0]++) == ',');
            return c == '{' ? m : l;
        }
        if (c == '"') {
            StringBuilder b = new StringBuilder();
            for (at[0]++; (c = s.charAt(at[0]++)) != '"'; b.append(c))
                if (c == '\\') {
                    c = s.charAt(at[0]++);
                    if (c == 'u') {
                        c = (char) Integer.parseInt(s.substring(at[0], at[0] + 4), 16);
                        at[0] += 4;
                    } else c = c == 'n' ? '\n' : c == 't' ? '\t' : c == 'r' ? '\r' : c == 'b' ? '\b' : c == 'f' ? '\f' : c;
                }
            return b.toString();
        }
        for (String w : new String[]{"true", "false", "null"})
            if (s.startsWith(w, at[0])) {
                at[0] += w.length();
                return w.equals("null") ? null : Boolean.valueOf(w);
            }
        int start = at[0];
        while (at[0] < s.length() && "+-0123456789.eE".indexOf(s.charAt(at[0])) >= 0) at[0]++;
        String n = s.substring(start, at[0]);
        return n.matches("-?\\d+") ? (Object) Long.valueOf(n) : Double.valueOf(n);
    }

    static String json(Object o) {
        StringBuilder b = new StringBuilder();
        write(b, o);
        return b.toString();
    }

    private static void write(StringBuilder b, Object o) {
        if (o instanceof Map) {
            b.append('{');
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                if (b.charAt(b.length() - 1) != '{') b.append(',');
                write(b, String.valueOf(e.getKey()));
                b.append(':');
                write(b, e.getValue());
            }
            b.append('}');
        } else if (o instanceof Collection) {
            b.append('[');
            for (Object x : (Collection<?>) o) {
                if (b.charAt(b.length() - 1) != '[') b.append(',');
                write(b, x);
            }
            b.append(']');
        } else if (o instanceof String) {
            b.append('"');
            for (char c : ((String) o).toCharArray())
                if (c == '"' || c == '\\') b.append('\\').append(c);
                else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
                else b.append(c);
            b.append('"');
        } else b.append(o);
    }
}
