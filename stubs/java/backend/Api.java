/*
 * Handlers of the backend server replacement: one per path the app posts to, over an in-memory
 * store seeded from stubs/seed.json. Answers carry the JSON fields the app's beans read, in the
 * app's envelope: status ("1" = ok) and msg, data, or items with _meta and _links for lists.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

class Api {
    final String base;
    final JSONObject seed;
    final Map<String, String> sms = new HashMap<>();
    private final Map<String, Function<BackendServer.Req, Object>> routes = new HashMap<>();
    private final List<JSONObject> members = new ArrayList<>(), orders = new ArrayList<>(),
            collects = new ArrayList<>(), comments = new ArrayList<>();
    private final Map<String, String> tokens = new HashMap<>(), thirdBound = new HashMap<>();
    private final Map<String, JSONObject> thirdPending = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final SecureRandom rnd = new SecureRandom();
    private int seq = 1000;

    Api(String base, String seedText) {
        this.base = base;
        seed = JSON.parseObject(seedText.replace("{base}", base));
        for (Object c : seed.getJSONArray("comments")) comments.add((JSONObject) c);
        members();
        tickets();
        places();
        mine();
    }

    synchronized Object handle(BackendServer.Req r) {
        Function<BackendServer.Req, Object> f = routes.get(r.path);
        if (f != null) return f.apply(r);
        String p = r.path;
        // Every /img/ path gets the same PNG body, whatever image the path names.
        if (p.startsWith("/img/")) return BackendServer.PNG;
        // Every /audio/ path gets the same fixed ten-byte body rather than the named audio file,
        // so a player finds nothing to play after it.
        if (p.startsWith("/audio/")) return new byte[]{'I', 'D', '3', 3, 0, 0, 0, 0, 0, 0};
        if (p.startsWith("/uploads/")) return uploads.get(p);
        // Every /apk/ path answers with the text "APK" followed by the version, not an installable
        // package, so a downloaded update cannot be installed.
        if (p.startsWith("/apk/")) return ("APK " + version()).getBytes();
        if (p.startsWith("/html/")) return html(r);
        return null;
    }

    // ---------------------------------------------------------------- helpers

    private void on(String path, Function<BackendServer.Req, Object> f) {
        routes.put(path, f);
    }

    static JSONObject o(Object... kv) {
        JSONObject j = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) j.put((String) kv[i], kv[i + 1]);
        return j;
    }

    static JSONObject ok(String msg, Object data) {
        JSONObject j = o("status", "1", "msg", msg);
        if (data != null) j.put("data", data);
        return j;
    }

    static JSONObject fail(String msg) {
        return o("status", "0", "msg", msg);
    }

    private List<JSONObject> table(String name) {
        List<JSONObject> l = new ArrayList<>();
        for (Object x : seed.getJSONArray(name)) l.add((JSONObject) x);
        return l;
    }

    private JSONObject find(List<JSONObject> l, String key, String value) {
        for (JSONObject j : l) if (value != null && value.equals(j.getString(key))) return j;
        return null;
    }

    private JSONObject row(String table, String id) {
        return find(table(table), "id", id);
    }

    private List<JSONObject> filter(List<JSONObject> l, Predicate<JSONObject> p) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject j : l) if (p.test(j)) out.add(j);
        return out;
    }

    private JSONObject member(BackendServer.Req r) {
        return find(members, "uc_id", tokens.get(r.s("token")));
    }

    private String token(JSONObject m) {
        String t = Long.toHexString(rnd.nextLong()) + Long.toHexString(rnd.nextLong());
        tokens.put(t, m.getString("uc_id"));
        return t;
    }

    /** Wall-clock seconds read through java.util, which Robolectric's clock interception leaves alone. */
    private static long now() {
        return new Date().getTime() / 1000;
    }

    private static String fmt(String pattern, long seconds) {
        return new SimpleDateFormat(pattern).format(new Date(seconds * 1000));
    }

    /** Yii2-style list: items of the asked page, _meta, and _links.next while pages remain; the default per-page is the app's (videos 2, else 5). */
    private JSONObject page(BackendServer.Req r, List<?> all) {
        int per = r.q.containsKey("per-page") ? Math.max(1, Integer.parseInt(r.q.get("per-page"))) : "/v1/travel-video/index.html".equals(r.path) ? 2 : 5;
        int pages = Math.max(1, (all.size() + per - 1) / per);
        int cur = r.q.containsKey("page") ? Math.max(1, Integer.parseInt(r.q.get("page"))) : 1;
        List<?> items = cur > pages ? Collections.emptyList() : all.subList((cur - 1) * per, Math.min(all.size(), cur * per));
        String self = base + r.path + "?per-page=" + per + "&page=";
        JSONObject links = o("self", o("href", self + cur));
        if (cur < pages) links.put("next", o("href", self + (cur + 1)));
        links.put("last", o("href", self + pages));
        return o("status", "1", "items", items, "_links", links,
                "_meta", o("totalCount", all.size(), "pageCount", pages, "currentPage", cur, "perPage", per));
    }

    private static double num(String s) {
        try {
            return Double.parseDouble(s);
        } catch (Exception e) {
            return 0;
        }
    }

    /** Copies rows, adding distance (metres, as text) from the posted lat/lng and sorting by it; with no position, no distance. */
    private List<JSONObject> near(BackendServer.Req r, List<JSONObject> rows) {
        double lat = num(r.s("lat")), lng = num(r.s("lng"));
        boolean located = lat != 0 || lng != 0;
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject j : rows) {
            JSONObject c = new JSONObject(new java.util.LinkedHashMap<>(j));
            if (located) c.put("distance", String.valueOf(Math.round(dist(lat, lng, num(j.getString("lat")), num(j.getString("lng"))))));
            out.add(c);
        }
        if (located) out.sort((a, b) -> Double.compare(num(a.getString("distance")), num(b.getString("distance"))));
        return out;
    }

    private static double dist(double la1, double lo1, double la2, double lo2) {
        double r = Math.PI / 180, a = Math.sin((la2 - la1) * r / 2), b = Math.sin((lo2 - lo1) * r / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a * a + Math.cos(la1 * r) * Math.cos(la2 * r) * b * b));
    }

    private List<JSONObject> search(BackendServer.Req r, List<JSONObject> rows, String cityParam, String cityKey, String textParam, String textKey) {
        String city = r.s(cityParam), text = r.s(textParam);
        return filter(rows, j -> (city.isEmpty() || city.equals(j.getString(cityKey)))
                && (text.isEmpty() || j.getString(textKey).contains(text)));
    }

    private static void bump(JSONObject j, String key) {
        j.put(key, String.valueOf(j.getIntValue(key) + 1));
    }

    // ---------------------------------------------------------------- members

    private JSONObject profile(JSONObject m) {
        JSONObject p = new JSONObject(new java.util.LinkedHashMap<>(m));
        p.remove("password");
        p.put("id", m.getString("uc_id"));
        return p;
    }

    private boolean codeOk(String mobile, String code) {
        return !code.isEmpty() && code.equals(sms.get(mobile));
    }

    private JSONObject newMember(String mobile, String password) {
        JSONObject m = o("uc_id", String.valueOf(++seq), "mobile", mobile, "password", password,
                "nick_name", "游客" + mobile.substring(mobile.length() - 4), "photo_path", "", "gender", "0",
                "birthday", 0L, "profession", "", "email", "");
        members.add(m);
        return m;
    }

    private void members() {
        on("/v1/members/send-sms.html", r -> {
            String mobile = r.s("mobile");
            if (!mobile.matches("1\\d{10}")) return fail("手机号码格式不正确");
            if ("reset_psd".equals(r.s("param")) && find(members, "mobile", mobile) == null) return fail("该手机号未注册");
            String code = String.format("%06d", rnd.nextInt(1000000));
            sms.put(mobile, code);
            // The code is only printed to standard output and kept in the sms map; no message
            // reaches the phone, so a test must read the code from the console or from sms.
            System.out.println("[SMS] to " + mobile + ": 验证码 " + code);
            return o("status", "1", "msg", "验证码已发送");
        });
        on("/v1/members/register.html", r -> {
            String mobile = r.s("mobile");
            if (find(members, "mobile", mobile) != null) return fail("该手机号已注册");
            if (!codeOk(mobile, r.s("code"))) return fail("验证码错误");
            if (r.s("password").isEmpty()) return fail("请输入密码");
            sms.remove(mobile);
            newMember(mobile, r.s("password"));
            return ok("注册成功", null);
        });
        on("/v1/members/login.html", r -> {
            JSONObject m = find(members, "mobile", r.s("username"));
            if (m == null || !r.s("password").equalsIgnoreCase(m.getString("password"))) return fail("用户名或密码错误");
            return ok("登录成功", o("token", token(m), "uc_id", m.getString("uc_id")));
        });
        on("/v1/travel-member/create.html", r -> {
            JSONObject m = member(r);
            if (m == null || !m.getString("uc_id").equals(r.s("uc_id"))) return fail("登录已失效");
            return ok("登录成功", profile(m));
        });
        on("/v1/members/third-login.html", r -> {
            JSONObject info = JSON.parseObject(r.p.getOrDefault("userInfo", "{}"));
            String openid = info == null ? null : info.getString("openid");
            if (openid == null || openid.isEmpty()) return o("status", "0", "msg", "授权信息不完整", "data", o());
            String key = r.s("thirdType") + ":" + openid;
            JSONObject m = find(members, "uc_id", thirdBound.get(key));
            if (m != null) return ok("登录成功", o("token", token(m), "uc_id", m.getString("uc_id")));
            String ucId = String.valueOf(++seq);
            info.put("key", key);
            thirdPending.put(ucId, info);
            return o("status", "2", "msg", "请绑定手机号", "data", o("uc_id", ucId));
        });
        on("/v1/members/perfect-info.html", r -> {
            JSONObject info = thirdPending.get(r.s("uc_id"));
            String mobile = r.s("mobile");
            if (info == null) return fail("授权已失效");
            if (!codeOk(mobile, r.s("code"))) return fail("验证码错误");
            JSONObject m = find(members, "mobile", mobile);
            if (m == null) {
                m = newMember(mobile, "");
                m.put("uc_id", r.s("uc_id"));
                String name = info.getString("username") != null ? info.getString("username") : info.getString("screen_name");
                String photo = info.getString("avatar_hd") != null ? info.getString("avatar_hd") : info.getString("iconurl");
                if (name != null) m.put("nick_name", name);
                if (photo != null) m.put("photo_path", photo);
            }
            thirdPending.remove(r.s("uc_id"));
            sms.remove(mobile);
            thirdBound.put(info.getString("key"), m.getString("uc_id"));
            return ok("绑定成功", o("token", token(m), "uc_id", m.getString("uc_id")));
        });
        on("/v1/members/reset-pwd.html", r -> {
            JSONObject m = find(members, "mobile", r.s("mobile"));
            if (m == null) return fail("该手机号未注册");
            if (!codeOk(r.s("mobile"), r.s("code"))) return fail("验证码错误");
            if (r.s("pwd").isEmpty()) return fail("请输入密码");
            sms.remove(r.s("mobile"));
            m.put("password", r.s("pwd"));
            return ok("密码已重置", null);
        });
        on("/v1/members/reset-me-pwd.html", r -> {
            JSONObject m = member(r);
            if (m == null) return fail("请先登录");
            if (!r.s("last_pwd").equalsIgnoreCase(m.getString("password"))) return fail("原密码错误");
            if (r.s("new_pwd").isEmpty() || !r.s("new_pwd").equals(r.s("renew_pwd"))) return fail("两次输入的密码不一致");
            m.put("password", r.s("new_pwd"));
            return ok("密码修改成功", null);
        });
        on("/v1/travel-member/view.html", r -> {
            JSONObject m = member(r);
            return m == null ? fail("请先登录") : ok("成功", profile(m));
        });
        on("/v1/travel-member/update.html", r -> {
            JSONObject m = member(r);
            if (m == null) return fail("请先登录");
            for (String k : new String[]{"nick_name", "email", "gender", "profession"})
                if (r.p.containsKey(k)) m.put(k, r.s(k));
            if (r.p.containsKey("birthday")) m.put("birthday", (long) num(r.s("birthday")));
            return ok("修改成功", null);
        });
        on("/v1/travel-member/upload-head-portrait.html", r -> {
            JSONObject m = member(r);
            byte[] f = r.files.get("avatar");
            if (m == null) return o("status", 0, "msg", "请先登录");
            if (f == null || f.length == 0) return o("status", 0, "msg", "请选择图片");
            String path = "/uploads/" + m.getString("uc_id") + "-" + (++seq) + ".png";
            uploads.put(path, f);
            m.put("photo_path", base + path);
            return o("status", 1, "msg", "上传成功", "data", o("photo_path", base + path));
        });
        on("/v1/app-version/index.html", r -> ok("成功", o("version", version(),
                "old_app_url", "", "new_app_url", base + "/apk/app-" + version() + ".apk",
                "description", seed.getJSONObject("version").getString("description"))));
    }

    private String version() {
        return System.getProperty("backend.version", seed.getJSONObject("version").getString("version"));
    }

    // ---------------------------------------------------------------- places: scenic, pano, video

    private JSONObject collected(BackendServer.Req r, String type, String rid) {
        JSONObject m = member(r);
        return m == null ? null : filter(collects, c -> c.getString("uc_id").equals(m.getString("uc_id"))
                && c.getString("type").equals(type) && c.getString("rid").equals(rid)).stream().findFirst().orElse(null);
    }

    private boolean canBuy(String productId) {
        return productId != null && find(table("products"), "product_id", productId) != null;
    }

    private void places() {
        on("/v1/default/banner.html", r -> {
            List<JSONObject> lv = new ArrayList<>();
            for (JSONObject p : table("products"))
                lv.add(o("travelLvmamaProduce", o("product_id", p.get("product_id"), "price", p.get("price"),
                        "product_name", p.get("product_name"), "images", p.get("images"))));
            return ok("成功", o("banner", table("banners"), "VRProvider", table("panos"),
                    "hotProvider", near(r, table("scenics")), "LVProvider", lv));
        });
        on("/v1/default/view.html", r -> {
            JSONObject b = row("banners", r.s("id"));
            if (b == null) b = row("banners", r.s("scenic_id"));
            if (b == null) return fail("内容不存在");
            JSONObject d = new JSONObject(new java.util.LinkedHashMap<>(b));
            d.put("url", base + "/html/banner/view.html?id=" + b.getString("id"));
            return ok("成功", d);
        });
        Function<BackendServer.Req, Object> cities = r -> page(r, table("cities"));
        on("/v1/travel-scenic-city/index.html", cities);
        on("/v1/travel-pano-city/index.html", cities);
        on("/v1/travel-video-city/index.html", cities);
        on("/v1/travel-lvmama-product/city-view.html", cities);
        on("/v1/travel-scenic/index.html", r -> page(r, near(r, search(r, table("scenics"), "scenic_city_id", "city_id", "title", "title"))));
        on("/v1/travel-scenic/hot-scenic-more.html", r -> page(r, near(r, search(r, table("scenics"), "scenic_city_id", "city_id", "title", "title"))));
        on("/v1/travel-pano/index.html", r -> page(r, search(r, table("panos"), "pano_city_id", "city_id", "title", "title")));
        on("/v1/travel-video/index.html", r -> page(r, search(r, table("videos"), "video_city_id", "city_id", "title", "title")));
        on("/v1/travel-scenic/view.html", r -> {
            JSONObject s = row("scenics", r.s("id"));
            if (s == null) return fail("景区不存在");
            bump(s, "view_num");
            JSONObject d = new JSONObject(new java.util.LinkedHashMap<>(s));
            d.put("is_collect", collected(r, "1", s.getString("id")) == null ? "0" : "1");
            d.put("lvmama_is_buy", canBuy(s.getString("lvmama_scenic_id")));
            return ok("成功", d);
        });
        on("/v1/travel-scenic/vr-view.html", r -> {
            JSONObject s = row("scenics", r.s("id"));
            String type = "1";
            if (s == null) {
                s = row("panos", r.s("id"));
                type = "2";
            }
            if (s == null) return fail("全景不存在");
            bump(s, "view_num");
            JSONObject d = new JSONObject(new java.util.LinkedHashMap<>(s));
            JSONObject spot = find(table("spots"), "scenic_spot_id", r.s("scenic_spot_id"));
            if (spot != null) {
                d.put("title", spot.getString("pano_title"));
                d.put("pano_url", spot.getString("pano_url"));
            }
            String buy = s.getString(type.equals("1") ? "lvmama_scenic_id" : "lvmama_pano_id");
            d.put("lvmama_scenic_id", buy);
            d.put("lvmama_is_buy", canBuy(buy));
            d.put("is_collect", collected(r, type, s.getString("id")) == null ? "0" : "1");
            return ok("成功", d);
        });
        on("/v1/travel-pano/view.html", r -> view(r, "panos", "2", "lvmama_pano_id"));
        on("/v1/travel-video/view.html", r -> view(r, "videos", "3", "lvmama_video_id"));
        on("/v1/travel-scenic/update.html", r -> like(r, row("scenics", r.s("id")) != null ? "scenics" : "panos"));
        on("/v1/travel-pano/update.html", r -> like(r, "panos"));
        on("/v1/travel-video/update.html", r -> like(r, "videos"));
        on("/v1/travel-scenic/scenic-spot.html", r -> {
            JSONObject s = row("scenics", r.s("id"));
            if (s == null) return fail("景区不存在");
            return ok("成功", o("id", s.get("id"), "title", s.get("title"), "lat", s.get("lat"), "lng", s.get("lng"),
                    "travelScenicSpot", filter(table("spots"), x -> s.getString("id").equals(x.getString("scenic_id")))));
        });
    }

    private Object view(BackendServer.Req r, String table, String type, String buyKey) {
        JSONObject s = row(table, r.s("id"));
        if (s == null) return fail("内容不存在");
        bump(s, "view_num");
        JSONObject d = new JSONObject(new java.util.LinkedHashMap<>(s));
        d.put("is_collect", collected(r, type, s.getString("id")) == null ? "0" : "1");
        d.put("lvmama_is_buy", canBuy(s.getString(buyKey)));
        return ok("成功", d);
    }

    private Object like(BackendServer.Req r, String table) {
        JSONObject s = row(table, r.s("id"));
        if (s == null) return fail("内容不存在");
        bump(s, "praise_num");
        return ok("点赞成功", o("praise_num", s.get("praise_num")));
    }

    // ---------------------------------------------------------------- collections, comments

    private static final String[][] KINDS = {{"1", "scenics", "travelScenic"}, {"2", "panos", "travelPano"}, {"3", "videos", "travelVideo"}};

    private void mine() {
        on("/v1/travel-collect/create.html", r -> {
            JSONObject m = member(r);
            if (m == null) return fail("请先登录");
            String type = r.s("type");
            if (type.equals("1") && row("scenics", r.s("rid")) == null && row("panos", r.s("rid")) != null) type = "2";
            String[] k = kind(type);
            if (k == null || row(k[1], r.s("rid")) == null) return fail("收藏的内容不存在");
            JSONObject c = collected(r, type, r.s("rid"));
            if (c != null) {
                collects.remove(c);
                return fail("已取消收藏");
            }
            collects.add(o("id", String.valueOf(++seq), "uc_id", m.getString("uc_id"), "type", type, "rid", r.s("rid"), "created_at", now()));
            return ok("收藏成功", null);
        });
        on("/v1/travel-collect/index.html", r -> {
            JSONObject m = member(r);
            String[] k = kind(r.s("type"));
            if (m == null || k == null) return page(r, Collections.emptyList());
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject c : collects) {
                if (!c.getString("uc_id").equals(m.getString("uc_id")) || !c.getString("type").equals(k[0])) continue;
                List<JSONObject> one = near(r, Collections.singletonList(row(k[1], c.getString("rid"))));
                items.add(0, o("id", c.getString("id"), "type", k[0], "rid", c.getString("rid"), "created_at", c.get("created_at"), k[2], one.get(0)));
            }
            return page(r, items);
        });
        on("/v1/travel-collect/batch-delete.html", r -> {
            JSONObject m = member(r);
            if (m == null) return fail("请先登录");
            List<String> ids = JSON.parseArray(r.p.getOrDefault("rids", "[]"), String.class);
            int n = collects.size();
            collects.removeIf(c -> c.getString("uc_id").equals(m.getString("uc_id")) && ids.contains(c.getString("id")));
            return n == collects.size() ? fail("没有可删除的收藏") : ok("删除成功", null);
        });
        comments("/v1/travel-pano-comment/", "pano", "pano_id", "panos");
        comments("/v1/travel-scenic-comment/", "scenic", "scenic_id", "scenics");
        comments("/v1/travel-pano-video-comment/", "video", "pano_video_id", "videos");
    }

    private static String[] kind(String type) {
        for (String[] k : KINDS) if (k[0].equals(type)) return k;
        return null;
    }

    /** A path group: index (by target), create, member-comment, member-comment-del. */
    private void comments(String path, String kind, String idKey, String table) {
        on(path + "index.html", r -> {
            String rid = target(r, idKey);
            List<JSONObject> l = filter(comments, c -> kind.equals(c.getString("kind")) && rid.equals(c.getString(idKey)));
            Collections.reverse(l);
            return page(r, l);
        });
        on(path + "create.html", r -> {
            JSONObject m = member(r);
            String rid = target(r, idKey);
            JSONObject t = row(table, rid);
            if (m == null) return fail("请先登录");
            if (t == null) return fail("评论的内容不存在");
            if (r.s("content").isEmpty()) return fail("请输入评论内容");
            bump(t, "comment_num");
            JSONObject c = o("id", ++seq, "kind", kind, idKey, Integer.parseInt(rid), "uc_id", m.getString("uc_id"),
                    "nick_name", m.getString("nick_name"), "photo_path", m.getString("photo_path"), "title", t.getString("title"),
                    "content", r.s("content"), "created_at", fmt("yyyy-MM-dd HH:mm", now()));
            if (kind.equals("scenic")) c.put("pano_id", c.get(idKey));
            comments.add(c);
            return ok("评论成功", c);
        });
        on(path + "member-comment.html", r -> memberComments(r, kind));
        on(path + "member-comment-del.html", r -> {
            JSONObject m = member(r);
            if (m != null) comments.removeIf(c -> c.getString("id").equals(r.s("id")) && m.getString("uc_id").equals(c.getString("uc_id")));
            return memberComments(r, kind);
        });
    }

    private static String target(BackendServer.Req r, String idKey) {
        for (String k : new String[]{idKey, "id", "pano_id", "rid"}) if (!r.s(k).isEmpty()) return r.s(k);
        return "";
    }

    private Object memberComments(BackendServer.Req r, String kind) {
        JSONObject m = member(r);
        if (m == null) return page(r, Collections.emptyList());
        List<JSONObject> l = filter(comments, c -> m.getString("uc_id").equals(c.getString("uc_id"))
                && (kind.equals(c.getString("kind")) || kind.equals("pano") && "scenic".equals(c.getString("kind"))));
        Collections.reverse(l);
        return page(r, l);
    }

    // ---------------------------------------------------------------- tickets and orders

    private JSONObject goods(String goodsId) {
        for (JSONObject p : table("products"))
            for (Object g : p.getJSONArray("goods"))
                if (((JSONObject) g).getString("goods_id").equals(goodsId)) {
                    JSONObject j = new JSONObject(new java.util.LinkedHashMap<>((JSONObject) g));
                    j.put("product", p);
                    return j;
                }
        return null;
    }

    private JSONObject rules(JSONObject g) {
        return o("goods_id", g.get("goods_id"), "goods_name", g.get("goods_name"), "price", g.get("price"),
                "minimum", g.get("minimum"), "maximum", g.get("maximum"), "traveller", g.get("traveller"), "booker", g.get("booker"));
    }

    private static long today() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis() / 1000;
    }

    private JSONObject order(BackendServer.Req r) {
        JSONObject m = member(r), o = find(orders, "order_num", r.s("order_num"));
        if (o == null) o = find(orders, "id", r.s("id").isEmpty() ? r.s("order_id") : r.s("id"));
        return m == null || o == null || !o.getString("uc_id").equals(m.getString("uc_id")) || o.getBooleanValue("deleted") ? null : o;
    }

    private JSONObject item(JSONObject o) {
        return o("id", o.getIntValue("id"), "order_num", o.get("order_num"), "goods_name", o.get("goods_name"),
                "product_name", o.get("product_name"), "images", o.get("images"), "sell_price", o.getIntValue("sell_price"),
                "quantity", o.getIntValue("quantity"), "total_price", o.getIntValue("total_price"), "status", o.getIntValue("status"),
                "visit_date", fmt("yyyy-MM-dd", o.getLongValue("visit_date")));
    }

    private JSONObject detail(JSONObject o) {
        JSONObject d = new JSONObject(new java.util.LinkedHashMap<>(o));
        for (String k : new String[]{"id", "status", "quantity", "sell_price", "visit_date", "created_at"}) d.put(k, o.getString(k));
        d.keySet().removeAll(java.util.Arrays.asList("voucher", "refund", "uc_id", "deleted"));
        d.put("total_price", o.getIntValue("total_price"));
        d.put("app_wait_payment_time", o.getIntValue("status") == 1 ? (int) Math.max(0, o.getLongValue("created_at") + 1800 - now()) : 0);
        return d;
    }

    private void tickets() {
        on("/v1/travel-lvmama-product/index.html", r -> {
            List<JSONObject> rows = search(r, table("products"), "place_city", "place_city", "product_name", "product_name");
            return page(r, near(r, rows));
        });
        on("/v1/travel-lvmama-product/view.html", r -> {
            JSONObject p = find(table("products"), "product_id", r.s("product_id"));
            if (p == null) return fail("产品不存在");
            JSONObject d = new JSONObject(new java.util.LinkedHashMap<>(p));
            List<JSONObject> goods = new ArrayList<>();
            for (Object g : p.getJSONArray("goods")) {
                JSONObject gj = (JSONObject) g;
                goods.add(o("id", gj.get("goods_id"), "product_id", p.get("product_id"), "goods_id", gj.get("goods_id"), "goods", gj));
            }
            d.remove("goods");
            d.put("travelLvmamaProductGoods", goods);
            d.put("look_url", base + "/html/travel-html/look.html?product_id=" + p.getString("product_id"));
            d.put("share_url", d.get("look_url"));
            return ok("成功", d);
        });
        Function<BackendServer.Req, Object> notice = r -> {
            JSONObject g = goods(r.s("goods_id"));
            return g == null ? fail("门票不存在") : ok("成功", rules(g));
        };
        on("/v1/travel-order/add-order.html", notice);
        on("/v1/travel-order/reserve-notice.html", notice);
        on("/v1/travel-order/choose-credential.html", r -> {
            JSONObject g = goods(r.s("goods_id"));
            return g == null ? fail("门票不存在") : ok("成功", o("traveller", g.get("credentials")));
        });
        on("/v1/travel-order/choose-date.html", r -> {
            JSONObject g = goods(r.s("goods_id"));
            if (g == null) return fail("门票不存在");
            List<JSONObject> days = new ArrayList<>();
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(today() * 1000);
            for (int i = 0; i < 60; i++, c.add(Calendar.DAY_OF_MONTH, 1)) {
                long s = c.getTimeInMillis() / 1000;
                days.add(o("date", s, "date_format", fmt("yyyy-MM-dd", s), "sell_price", g.getString("price")));
            }
            return ok("成功", o("goods_id", g.get("goods_id"), "dataProvider", days));
        });
        on("/v1/travel-order/write-order.html", this::writeOrder);
        on("/v1/travel-order/confirm-pay-list.html", r -> {
            JSONObject o = order(r);
            if (o == null) return fail("订单不存在");
            JSONObject d = detail(o);
            d.put("payList", JSON.parseArray("[{\"pay_type\":\"alipay\",\"name\":\"支付宝\"},{\"pay_type\":\"wechat\",\"name\":\"微信支付\"}]"));
            return ok("成功", d);
        });
        // Neither pay route contacts a payment provider or starts a payment. An order leaves
        // status 1 only when setPaid is called from outside the routes; until then both routes
        // answer "not paid".
        Function<BackendServer.Req, Object> pay = r -> {
            JSONObject o = order(r);
            if (o == null) return fail("订单不存在");
            if (o.getIntValue("status") == 3) return ok("订单已支付", o("order_num", o.get("order_num"), "pay_status", "1"));
            return o("status", "0", "msg", "订单未支付", "data", o("order_num", o.get("order_num"), "pay_status", "0"));
        };
        on("/v1/alipay/pay.html", pay);
        on("/v1/we-chat-pay/pay.html", pay);
        on("/v1/travel-my-order/index.html", r -> {
            JSONObject m = member(r);
            List<JSONObject> l = new ArrayList<>();
            if (m != null) for (int i = orders.size() - 1; i >= 0; i--) {
                JSONObject o = orders.get(i);
                if (o.getString("uc_id").equals(m.getString("uc_id")) && !o.getBooleanValue("deleted")
                        && (r.s("status").isEmpty() || r.s("status").equals(o.getString("status")))) l.add(item(o));
            }
            return page(r, l);
        });
        on("/v1/travel-my-order/view.html", r -> {
            JSONObject o = order(r);
            return o == null ? fail("订单不存在") : ok("成功", detail(o));
        });
        on("/v1/travel-my-order/cancel-order.html", r -> move(r, "1", 2, "订单已取消"));
        on("/v1/travel-my-order/del-order.html", r -> {
            JSONObject o = order(r);
            if (o == null) return fail("订单不存在");
            if ("1 3 5".contains(o.getString("status"))) return fail("该订单不能删除");
            o.put("deleted", true);
            return ok("订单已删除", null);
        });
        on("/v1/travel-my-order/resend-code.html", r -> {
            JSONObject o = order(r);
            if (o == null || o.getIntValue("status") != 3) return fail("该订单没有可用的凭证");
            // The voucher is only printed to standard output; no SMS is sent to the booker.
            System.out.println("[SMS] to " + o.getString("booker_mobile") + ": 订单" + o.getString("order_num") + " 入园凭证 " + o.getString("voucher"));
            return ok("短信凭证已重新发送", null);
        });
        on("/v1/travel-my-order/apply-refund.html", r -> {
            JSONObject o = order(r);
            if (o == null) return o("status", 0, "msg", "订单不存在");
            if (o.getIntValue("status") != 3) return o("status", 0, "msg", "该订单不能退款");
            o.put("status", 5);
            o.put("refund", o("created_at", fmt("yyyy-MM-dd HH:mm", now()), "content_type", r.s("content_type"),
                    "content", r.s("content_type") + (r.s("content").isEmpty() ? "" : "：" + r.s("content")), "pay_status", 0,
                    "apply_amount", (int) num(r.s("apply_amount")), "lvmama_factorage", 0, "lvmama_refund_amount", o.getIntValue("total_price")));
            return o("status", 1, "msg", "退款申请已提交", "data", o("id", o.getString("id")));
        });
        on("/v1/travel-my-order/refund-detail.html", r -> {
            JSONObject o = order(r);
            return o == null || o.get("refund") == null ? fail("没有退款记录") : ok("成功", o.get("refund"));
        });
    }

    private Object move(BackendServer.Req r, String from, int to, String msg) {
        JSONObject o = order(r);
        if (o == null) return fail("订单不存在");
        if (!from.equals(o.getString("status"))) return fail("订单状态已变化");
        o.put("status", to);
        return ok(msg, detail(o));
    }

    private Object writeOrder(BackendServer.Req r) {
        JSONObject m = member(r), g = goods(r.s("goods_id"));
        if (m == null) return o("status", 0, "msg", "请先登录");
        if (g == null) return o("status", 0, "msg", "门票不存在");
        int num = (int) num(r.s("num"));
        long date = (long) num(r.s("order_date"));
        if (num < g.getIntValue("minimum") || num > g.getIntValue("maximum"))
            return o("status", 0, "msg", "购买数量须在" + g.get("minimum") + "到" + g.get("maximum") + "张之间");
        if (date < today() || date >= today() + 60 * 86400L) return o("status", 0, "msg", "请选择可预订的游玩日期");
        JSONObject booker = JSON.parseObject(r.p.getOrDefault("booker", "{}"));
        JSONObject tr = JSON.parseObject(r.p.getOrDefault("traveller", "{}"));
        if (booker == null || booker.getString("name") == null || booker.getString("name").trim().isEmpty()
                || booker.getString("mobile") == null || !booker.getString("mobile").matches("1\\d{10}"))
            return o("status", 0, "msg", "请填写取票人姓名和手机号");
        JSONObject rule = g.getJSONObject("traveller");
        List<JSONObject> travellers = new ArrayList<>();
        JSONArray names = tr == null ? null : tr.getJSONArray("name");
        int n = names == null ? 0 : names.size();
        if ("TRAV_NUM_ALL".equals(rule.getString("name")) && n != num) return o("status", 0, "msg", "请填写每位游客的信息");
        for (int i = 0; i < n; i++) {
            JSONObject t = new JSONObject(true);
            for (String[] k : new String[][]{{"name", "name"}, {"enName", "en_name"}, {"mobile", "mobile"}, {"email", "email"},
                    {"credentials", "credentials"}, {"credentialsType", "credentials_type"}}) {
                JSONArray a = tr.getJSONArray(k[0]);
                t.put(k[1], a != null && i < a.size() ? a.getString(i) : "");
            }
            if (t.getString("name").trim().isEmpty()) return o("status", 0, "msg", "请填写游客姓名");
            if (!"TRAV_NUM_NO".equals(rule.getString("credentials")) && t.getString("credentials").trim().isEmpty())
                return o("status", 0, "msg", "请填写游客证件号");
            travellers.add(t);
        }
        JSONObject p = g.getJSONObject("product");
        int price = (int) num(g.getString("price"));
        String id = String.valueOf(++seq);
        JSONObject o = o("id", id, "order_num", fmt("yyyyMMdd", now()) + id, "uc_id", m.getString("uc_id"),
                "goods_id", g.get("goods_id"), "product_id", p.get("product_id"), "goods_name", g.get("goods_name"),
                "product_name", p.get("product_name"), "images", p.get("images"), "sell_price", price, "quantity", num,
                "total_price", price * num, "visit_date", date, "created_at", now(), "status", 1, "pay_type", "",
                "booker_name", booker.getString("name"), "booker_mobile", booker.getString("mobile"),
                "voucher", String.format("%08d", rnd.nextInt(100000000)),
                "lvmamaGoods", o("goods_id", g.get("goods_id"), "goods_name", g.get("goods_name")), "travelOrderTravellers", travellers);
        orders.add(o);
        return o("status", 1, "msg", "订单已提交", "data", o("id", id, "order_num", o.get("order_num")));
    }

    /**
     * Marks an order paid with Alipay without any payment taking place. It also only prints the
     * voucher message rather than sending it.
     */
    boolean setPaid(String idOrNum) {
        synchronized (this) {
            JSONObject o = find(orders, "id", idOrNum);
            if (o == null) o = find(orders, "order_num", idOrNum);
            if (o == null || o.getIntValue("status") != 1) return false;
            o.put("status", 3);
            o.put("pay_type", "alipay");
            System.out.println("[SMS] to " + o.getString("booker_mobile") + ": 订单" + o.getString("order_num") + " 入园凭证 " + o.getString("voucher"));
            return true;
        }
    }

    /**
     * Completes a refund by setting status 6 and refund pay_status 4 directly; no money is
     * returned through any payment service.
     */
    boolean completeRefund(String orderNum) {
        synchronized (this) {
            JSONObject o = find(orders, "order_num", orderNum);
            if (o == null || o.getIntValue("status") != 5) return false;
            o.put("status", 6);
            o.getJSONObject("refund").put("pay_status", 4);
            return true;
        }
    }

    // ---------------------------------------------------------------- html pages

    private String html(BackendServer.Req r) {
        String title, body;
        if (r.path.equals("/html/travel-html/reserve-notice.html")) {
            JSONObject g = goods(r.q.get("goods_id"));
            if (g == null) return page("预定须知", "<p>门票不存在</p>");
            JSONObject n = g.getJSONObject("notice");
            title = "2".equals(r.q.get("category")) ? "费用及退改说明" : "预定须知";
            body = "2".equals(r.q.get("category"))
                    ? "<h3>" + g.getString("goods_name") + "</h3><p>费用包含：" + g.getString("cost_include") + "</p><p>退改规则：" + g.getString("refund_rule_notice") + "</p>"
                    : "<h3>" + g.getString("goods_name") + "</h3><p>入园方式：" + n.getString("ways") + "</p><p>有效期：" + n.getString("effectiveDesc")
                    + "</p><p>取票时间：" + n.getString("getTicketTime") + "</p><p>取票地点：" + n.getString("getTicketPlace") + "</p>";
        } else if (r.path.equals("/html/banner/view.html")) {
            JSONObject b = row("banners", r.q.get("id"));
            title = b == null ? "活动" : b.getString("title");
            body = b == null ? "<p>内容不存在</p>" : "<img src=\"" + b.getString("thumb") + "\"/><p>" + b.getString("content") + "</p>";
        } else if (r.path.equals("/html/travel-html/look.html")) {
            JSONObject p = find(table("products"), "product_id", r.q.get("product_id"));
            title = p == null ? "看场景" : p.getString("product_name");
            body = p == null ? "<p>产品不存在</p>" : "<img src=\"" + p.getString("images") + "\"/><p>" + p.getString("introdution") + "</p>";
        } else if (r.path.startsWith("/html/pano/")) {
            title = "全景";
            body = "<div id=\"pano\">" + r.path.substring("/html/pano/".length()) + "</div>";
        } else {
            return null;
        }
        return page(title, body);
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h2>" + title + "</h2>" + body + "</body></html>";
    }
}
