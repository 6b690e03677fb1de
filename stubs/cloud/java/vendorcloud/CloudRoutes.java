// Stands in for the vendor cloud: the HTTP endpoints the app calls, each answered from CloudServer's state.
package vendorcloud;

import static vendorcloud.CloudServer.arr;
import static vendorcloud.CloudServer.copy;
import static vendorcloud.CloudServer.first;
import static vendorcloud.CloudServer.list;
import static vendorcloud.CloudServer.merge;
import static vendorcloud.CloudServer.now;
import static vendorcloud.CloudServer.o;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.stream.Collectors;

import vendorcloud.CloudServer.Fail;
import vendorcloud.CloudServer.Raw;
import vendorcloud.CloudServer.Req;

/** The routing table: "METHOD /path" (a trailing "/*" takes the remaining segments as arguments). */
final class CloudRoutes {

    private final CloudServer c;

    private CloudRoutes(CloudServer c) {
        this.c = c;
    }

    static void install(CloudServer c) {
        CloudRoutes routes = new CloudRoutes(c);
        routes.account();
        routes.homes();
        routes.rooms();
        routes.devices();
        routes.schedules();
        routes.httpDevices();
        routes.scenes();
        routes.messages();
        routes.mine();
        routes.content();
    }

    // ---- shared helpers ----

    /** The first parameter given among the names. */
    private static String p(Req r, String... names) {
        for (String n : names) {
            String v = r.s(n);
            if (v != null && !v.isEmpty()) return v;
        }
        return "";
    }

    private JSONObject dev(Req r) {
        return c.findDevice(p(r, "iotId", "devId", "airIotId", "sn", "qrcode"), p(r, "subIotId", "subdevId", "subDevId", "airSubIotId", "qrcode", "sn"));
    }

    private JSONObject user(Req r) {
        JSONObject u = r.user != null ? r.user : c.users.get(r.s("uuid"));
        if (u == null) throw new Fail(500, "用户不存在");
        return u;
    }

    private static JSONArray page(List<JSONObject> items, Req r) {
        int size = r.i("pageSize") > 0 ? r.i("pageSize") : 20;
        int from = Math.max(0, (Math.max(1, r.i("pageNumber")) - 1) * size);
        return new JSONArray(new ArrayList<>(items.subList(Math.min(from, items.size()), Math.min(from + size, items.size()))));
    }

    private JSONObject roomsChanged(JSONObject home) {
        c.noticeHome(home, 10001, arr(o("homeId", home.getIntValue("homeId"))));
        return null;
    }

    private JSONObject homesChanged(JSONObject home) {
        c.noticeHome(home, 10003, arr(o("homeId", home.getIntValue("homeId"))));
        return null;
    }

    // ---- account (/uc) ----

    private void account() {
        c.route("POST /uc/user/send/sms", r -> {
            // The code is a random six-digit number, zero-padded, kept in smsCodes under the phone
            // and printed to standard output. No text message goes out, as it would from a real
            // SMS service, so a test reads the code back from the cloud instead.
            String code = String.format("%06d", c.random.nextInt(1_000_000));
            c.smsCodes.put(r.s("phone"), code);
            System.out.println("[cloud] SMS to " + r.s("phone") + ": " + code);
            return null;
        });
        c.route("POST /uc/user/smsAuthCodeLogin", r -> {
            c.checkSms(r.s("phone"), r.s("smsAuthCode"));
            JSONObject u = c.userByPhone(r.s("phone"));
            return c.login(u != null ? u : c.newUser(r.s("phone")));
        });
        c.route("POST /uc/user/login", r -> {
            JSONObject u = c.userByPhone(r.s("phone"));
            if (u == null || u.getString("password").isEmpty() || !u.getString("password").equalsIgnoreCase(r.s("password"))) {
                throw new Fail(400, "账号或密码错误");
            }
            return c.login(u);
        });
        c.route("POST /uc/user/verify/sms", r -> {
            c.checkSms(r.s("phone"), r.s("smsAuthCode"));
            return null;
        });
        c.route("PUT /uc/user/reset/pwd/mobile", r -> {
            JSONObject u = c.userByPhone(r.s("phone"));
            if (u == null) throw new Fail(400, "该手机号未注册");
            c.checkSms(r.s("phone"), r.s("smsCode"));
            u.put("password", r.s("newPasswd"));
            u.put("passwordChanged", true);
            return null;
        });
        c.route("POST /uc/user/refresh-token", r -> {
            String uuid = c.refreshTokens.get(r.s("refreshToken"));
            if (uuid == null) throw new Fail(10600, "登录信息已过期");
            return c.issue(c.users.get(uuid));
        });
        c.route("POST /uc/user/user-info", r -> {
            JSONObject u = r.user != null ? r.user : c.users.get(c.accessTokens.get(r.s("accessToken")));
            if (u == null) throw new Fail(10600, "登录信息已过期");
            return c.loginData(u);
        });
        c.route("POST /uc/user/third-party/login", r -> {
            JSONObject u = first(c.users.values(), x -> !x.getString("wxOpenid").isEmpty() && x.getString("wxOpenid").equals(r.s("wxOpenid")));
            if (u == null) throw new Fail(400, "该微信未绑定手机号");
            return c.login(u);
        });
        c.route("POST /uc/user/third-party/register", r -> {
            c.checkSms(r.s("phone"), r.s("smsAuthCode"));
            JSONObject u = c.userByPhone(r.s("phone"));
            (u != null ? u : c.newUser(r.s("phone"))).put("wxOpenid", r.s("wxOpenid"));
            return null;
        });
        c.route("POST /uc/user/logout", r -> {
            JSONObject u = c.userByPhone(r.s("phone"));
            if (u != null) {
                c.accessTokens.remove(u.getString("accessToken"));
                c.refreshTokens.remove(u.getString("refreshToken"));
            }
            return null;
        });
        c.route("POST /uc/user/recordLoginLog", r -> {
            c.add("loginLog", copy(r.body));
            return null;
        });
        c.route("POST /uc/user/getUserInformation", r ->
                copy(user(r), "password", "accessToken", "refreshToken", "accessKeySecret", "mqttUser", "mqttPwd"));
        c.route("PUT /uc/user/update", r -> {
            JSONObject u = user(r);
            JSONObject other = r.s("phone") == null ? null : c.userByPhone(r.s("phone"));
            if (other != null && other != u) throw new Fail(400, "该手机号已被使用");
            for (String k : r.body.keySet()) {
                if (!Arrays.asList("uuid", "password", "accessToken", "refreshToken", "accessKeySecret", "mqttUser", "mqttPwd", "currentHome").contains(k)) {
                    u.put(k, r.body.get(k));
                }
            }
            return null;
        });
        // Every field is a fresh random string; "STS." is only a prefix. No token service issues
        // them, so a real object store would refuse uploads signed with them. The expiration is an
        // hour from now.
        c.route("POST /uc/user/getOssToken", r -> o("accessKeyId", "STS." + c.secret(16), "accessKeySecret", c.secret(30),
                "securityToken", c.secret(60), "expiration", c.stamp(3600_000L)));
        c.route("POST /uc/user/share", r -> {
            JSONObject u = user(r);
            u.put("shares", u.getIntValue("shares") + 1);
            return null;
        });
        c.route("POST /uc/user/click/year/report", r -> {
            c.add("yearReport", o("uuid", r.uuid(), "time", now()));
            return null;
        });
        c.route("POST /uc/user/feedback", r -> {
            c.add("feedback", merge(o("date", now(), "uuid", r.uuid()), r.body));
            return null;
        });
        c.route("GET /uc/user/feedback-record", r -> c.where("feedback", f -> f.getString("uuid").equals(r.s("uuid"))).stream()
                .map(f -> o("date", f.get("date"), "note", f.get("note"), "type", f.get("type"), "pictureList", f.get("pictures")))
                .collect(Collectors.toList()));
        c.route("GET /uc/dictionary/search-by-item", r -> {
            String items = "feedback_type".equals(r.s("item")) ? "功能异常,设备问题,使用建议,其他"
                    : "maintain_product_type".equals(r.s("item")) ? "地暖,壁挂炉,空调,新风,净水器"
                    : "clean_product_type".equals(r.s("item")) ? "空调清洗,新风滤网更换,净水滤芯更换,地暖清洗" : "";
            JSONArray out = new JSONArray();
            boolean feedback = "feedback_type".equals(r.s("item"));
            for (String item : items.isEmpty() ? new String[0] : items.split(",")) {
                String n = String.valueOf(out.size() + 1);
                out.add(o("dataKey", feedback ? n : item, "dataValue", feedback ? item : n));
            }
            return out;
        });
    }

    // ---- homes, members, environment ----

    private void homes() {
        // listed in the order the user got them (created or joined), so a home just joined comes last
        c.route("POST /api/home/homeList", r -> c.homes.values().stream().filter(h -> CloudServer.isMember(h, r.uuid()))
                .sorted(java.util.Comparator.comparingInt(h -> joined(h, r.uuid())))
                .map(h -> c.homeView(h, r.uuid())).collect(Collectors.toList()));
        c.route("POST /api/home-manage/current-home", r -> {
            user(r).put("currentHome", r.i("homeId"));
            return null;
        });
        c.route("POST /api/home", r -> o("homeId", c.newHome(user(r).getString("uuid"), r.body).getIntValue("homeId")));
        c.route("DELETE /api/home/*", r -> {
            JSONObject home = c.home(r, Integer.parseInt(r.arg(0)));
            if (!c.isOwner(home, r.uuid())) throw new Fail(500, "仅管理员可删除家庭");
            List<String> members = CloudServer.memberIds(home);
            c.deleteHome(home);
            for (String uuid : members) c.notice(uuid, 10003, "", "", arr(o("homeId", home.getIntValue("homeId"))));
            return null;
        });
        c.route("POST /api/home/updateHomeInfo", r -> homesChanged(merge(c.home(r, r.i("homeId")), r.body,
                "homeName", "homeLocation", "cityName", "longitudeLatitude")));
        c.route("PUT /api/home/comfort", r -> homesChanged(merge(c.home(r, r.i("homeId")), r.body, "modeType")));
        c.route("GET /api/home/users/*", r -> list(c.home(r, Integer.parseInt(r.arg(0))).getJSONArray("members")).stream().map(m -> {
            JSONObject u = c.users.get(m.getString("uuid"));
            return o("uuid", m.get("uuid"), "role", m.get("role"), "nick", u.get("nick"), "avatar", u.get("avatar"), "phone", u.get("phone"));
        }).collect(Collectors.toList()));
        c.route("POST /api/home/users", r -> {
            JSONObject home = c.homes.get(Integer.parseInt(p(r, "id").replaceAll("\\D", "").isEmpty() ? "0" : p(r, "id").replaceAll("\\D", "")));
            if (home == null) throw new Fail(500, "家庭不存在");
            if (CloudServer.isMember(home, r.uuid())) throw new Fail(500, "您已是该家庭成员");
            home.getJSONArray("members").add(o("uuid", r.uuid(), "role", 1, "joined", ++c.lastId));
            homesChanged(home);
            return home.getString("homeName");
        });
        c.route("DELETE /api/home/users", r -> {
            JSONObject home = c.home(r, r.i("homeId"));
            if (c.isOwner(home, r.s("uuid"))) throw new Fail(500, "管理员不能退出家庭，请先转让管理员");
            homesChanged(home);
            home.getJSONArray("members").removeIf(m -> ((JSONObject) m).getString("uuid").equals(r.s("uuid")));
            return null;
        });
        c.route("POST /api/home/users/transfer-manager", r -> {
            JSONObject home = c.home(r, r.i("homeId"));
            if (!c.isOwner(home, r.s("uuid")) || !CloudServer.isMember(home, r.s("receiver"))) throw new Fail(500, "转让失败");
            for (JSONObject m : list(home.getJSONArray("members"))) m.put("role", m.getString("uuid").equals(r.s("receiver")) ? 0 : 1);
            c.notice(r.s("receiver"), 10004, "", "", arr(o("homeName", home.getString("homeName"), "homeId", home.getIntValue("homeId"))));
            return homesChanged(home);
        });
        c.route("GET /api/home-detail/*", r -> c.docs.get("homeDetail|" + c.home(r, Integer.parseInt(r.arg(0))).getIntValue("homeId")));
        c.route("POST /api/home-detail", r -> merge(c.doc("homeDetail", String.valueOf(c.home(r, r.i("homeId")).getIntValue("homeId")),
                o("id", ++c.lastId, "homeId", r.i("homeId"))), r.body, "familyPopulation", "floor", "size", "glassLayer", "insulationLayer"));
        // an update names the record by its id only
        c.route("PUT /api/home-detail", r -> {
            JSONObject detail = first(c.docs.values(), d -> d.getIntValue("id") == r.i("id") && d.containsKey("homeId"));
            if (detail == null) throw new Fail(500, "记录不存在");
            c.home(r, detail.getIntValue("homeId"));
            return merge(detail, r.body, "familyPopulation", "floor", "size", "glassLayer", "insulationLayer");
        });
        c.route("GET /api/home/medal/*", r -> {
            JSONObject home = c.home(r, Integer.parseInt(r.arg(0)));
            List<JSONObject> rows = c.rows(home.getIntValue("homeId"));
            int comfort = c.where("comfortRoom", x -> x.getIntValue("homeId") == home.getIntValue("homeId")).size();
            JSONObject medals = o("airConditionerShow", has(rows, "Op,Co,Lco,Zco,Lct,Lyk,Lyg,Lyt"),
                    "heatingShow", has(rows, "Ap,Th,Rt,Lrt,Bc,Lth,Lhs,Lwh,Lbc,Lyb"), "healthShow", has(rows, "Og,Ad,Te,Gm,Lvs,Lfc,Lfa,Acw,Lwp"),
                    "healthHigher", has(rows, "Gm,Lvs,Lfc,Lfa") & has(rows, "Og,Ad"), "comfortableNew", comfort > 0 ? 1 : 0,
                    "comfortableHigher", comfort > 1 ? 1 : 0, "savingShow", c.docs.entrySet().stream().anyMatch(e ->
                            e.getKey().contains("heat|") && e.getValue().getIntValue("energySaving") == 1) ? 1 : 0,
                    "shareHigher", c.users.containsKey(r.arg(1)) && c.users.get(r.arg(1)).getIntValue("shares") >= 30 ? 1 : 0);
            int count = medals.values().stream().mapToInt(v -> (Integer) v).sum();
            return o("medalCount", count, "ranking", count * 100 / 8, "medalDTO", medals);
        });
        c.route("GET /api/user-environment/*", r -> c.docs.get("env|" + r.arg(0) + "|" + r.arg(1)));
        for (String m : new String[]{"POST", "PUT"}) {
            c.route(m + " /api/user-environment", r -> merge(c.doc("env", r.uuid() + "|" + c.home(r, r.i("homeId")).getIntValue("homeId"),
                    o("id", ++c.lastId)), r.body, "environmentData").getIntValue("id"));
        }
        c.route("GET /api/user/device/house-guard/*", r -> {
            JSONObject u = c.userByPhone(r.arg(0));
            if (u == null) throw new Fail(500, "用户不存在");
            List<JSONObject> logs = c.where("loginLog", l -> r.arg(0).equals(l.getString("phone")));
            return o("isChangedPassword", u.getBooleanValue("passwordChanged"),
                    "isMultiLogin", logs.stream().map(l -> l.getString("phoneModel")).distinct().count() > 1,
                    "loginLogs", logs.subList(Math.max(0, logs.size() - 5), logs.size()));
        });
    }

    private static int joined(JSONObject home, String uuid) {
        JSONObject member = first(list(home.getJSONArray("members")), m -> m.getString("uuid").equals(uuid));
        return member != null && member.containsKey("joined") ? member.getIntValue("joined") : home.getIntValue("homeId");
    }

    private static int has(List<JSONObject> rows, String types) {
        return rows.stream().anyMatch(d -> Arrays.asList(types.split(",")).contains(d.getString("type"))) ? 1 : 0;
    }

    // ---- rooms ----

    private void rooms() {
        c.route("GET /api/room/list", r -> c.roomsOf(c.home(r, r.i("homeId")).getIntValue("homeId")));
        c.route("POST /api/room", r -> {
            JSONObject home = c.home(r, r.i("homeId"));
            if (c.roomsOf(home.getIntValue("homeId")).stream().anyMatch(x -> x.getString("roomName").equals(r.s("roomName")))) {
                throw new Fail(500, "房间名称已存在");
            }
            JSONObject room = c.newRoom(home, r.body);
            roomsChanged(home);
            return o("roomId", room.getIntValue("roomId"), "roomName", room.getString("roomName"));
        });
        c.route("PUT /api/room", r -> roomsChanged(c.homes.get(merge(c.room(r.i("roomId")), r.body,
                "roomName", "roomIcon", "roomSize", "window").getIntValue("homeId"))));
        c.route("DELETE /api/room", r -> {
            JSONObject room = c.rooms.remove(c.room(r.i("roomId")).getIntValue("roomId"));
            c.table("comfortRoom").removeIf(x -> x.getIntValue("roomId") == room.getIntValue("roomId"));
            return roomsChanged(c.homes.get(room.getIntValue("homeId")));
        });
        c.route("PUT /api/room/sort", r -> {
            String[] ids = p(r, "roomIds").split(",");
            for (int i = 0; i < ids.length; i++) c.room(Integer.parseInt(ids[i].trim())).put("sort", i);
            return null;
        });
        c.route("PUT /api/room/big-switch", r -> {
            JSONObject room = c.room(r.i("roomId"));
            if (r.i("bigSwitch") == 1 && c.where("comfortRoom", x -> x.getIntValue("roomId") == room.getIntValue("roomId")).isEmpty()) {
                throw new Fail(30000, "请先设置该房间的舒适场景");
            }
            room.put("bigSwitch", r.i("bigSwitch"));
            return roomsChanged(c.homes.get(room.getIntValue("homeId")));
        });
        c.route("GET /api/room/icon", r -> {
            String[] names = r.i("type") == 1 ? "回家,离家,睡眠,起床,观影,用餐".split(",") : "客厅,主卧,次卧,书房,厨房,餐厅,儿童房,老人房,卫生间,阳台,玄关,衣帽间".split(",");
            JSONArray out = new JSONArray();
            for (int i = 0; i < names.length; i++) out.add(o("iconName", names[i], "iconImage", c.icon(r.i("type") == 1 ? "sceneicon" : "roomicon", i)));
            return out;
        });
        c.route("POST /api/roomDevice", r -> {
            for (JSONObject item : list(r.list)) {
                JSONObject dev = c.findDevice(item.getString("iotId"), item.getString("subIotId"));
                CloudServer.part(dev, item.getIntValue("endpoint")).put("roomId", c.room(item.getIntValue("roomId")).getIntValue("roomId"));
            }
            return r.list == null || r.list.isEmpty() ? null : roomsChanged(c.homes.get(c.findDevice(
                    r.list.getJSONObject(0).getString("iotId"), r.list.getJSONObject(0).getString("subIotId")).getIntValue("homeId")));
        });
        c.route("PUT /api/roomDevice", r -> {
            JSONObject dev = dev(r);
            CloudServer.part(dev, r.i("endpoint")).put("roomId", c.room(r.i("newRoomId")).getIntValue("roomId"));
            return roomsChanged(c.homes.get(dev.getIntValue("homeId")));
        });
        c.route("GET /api/roomDevice/*", r -> {
            JSONObject room = c.room(Integer.parseInt(r.arg(0)));
            return c.rows(room.getIntValue("homeId")).stream().filter(d -> d.getIntValue("roomId") == room.getIntValue("roomId"))
                    .collect(Collectors.toList());
        });
        c.route("GET /api/comfortRoom/list/*", r -> c.where("comfortRoom", x -> x.getString("roomId").equals(r.arg(0))));
        c.route("POST /api/comfortRoom", r -> {
            JSONObject room = c.room(r.i("roomId"));
            checkComfort(r);
            c.add("comfortRoom", merge(o("homeId", room.getIntValue("homeId"), "roomId", room.getIntValue("roomId")), r.body));
            return roomsChanged(c.homes.get(room.getIntValue("homeId")));
        });
        c.route("PUT /api/comfortRoom", r -> {
            JSONObject comfort = first(c.table("comfortRoom"), x -> x.getIntValue("id") == r.i("id"));
            if (comfort == null) throw new Fail(500, "舒适场景不存在");
            checkComfort(r);
            merge(comfort, r.body);
            return roomsChanged(c.homes.get(comfort.getIntValue("homeId")));
        });
        c.route("GET /api/comfortRoom/humid/home/*", r -> o("status",
                has(c.rows(c.home(r, Integer.parseInt(r.arg(0))).getIntValue("homeId")), "Op,Co,Lco,Zco,Lct,Lyt") == 1));
    }

    private void checkComfort(Req r) {
        Object actions = r.body.get("actionData");
        JSONArray parsed = actions == null ? null : JSON.parseArray(actions.toString());
        boolean none = parsed == null || parsed.isEmpty();
        if (r.i("startState") == 1 && none && r.body.containsKey("actionData")) throw new Fail(30000, "房间内没有可联动的设备");
    }

    // ---- devices ----

    private void devices() {
        c.route("POST /api/home/homeDeviceList", r -> c.rows(c.home(r, r.i("homeId")).getIntValue("homeId")));
        c.route("GET /api/app/first-page", r -> {
            JSONObject home = c.home(r, r.i("homeId"));
            return o("homeDeviceList", c.rows(home.getIntValue("homeId")), "roomList", c.roomsOf(home.getIntValue("homeId")),
                    "weatherInfo", weather(home.getString("cityName")));
        });
        c.route("GET /api/device/is-bind/*", r -> c.pool.containsKey(r.arg(0)));
        c.route("POST /api/user/device/deviceInfoByIotId", r -> {
            JSONObject dev = c.pool.containsKey(r.s("iotId")) ? c.pool.get(r.s("iotId")) : c.devices.get(r.s("iotId"));
            if (dev == null) throw new Fail(500, "设备不存在");
            return copy(dev, "attrs", "units");
        });
        c.route("POST /api/user/device/bind", r -> {
            JSONObject dev = c.pool.get(r.s("iotId"));
            if (dev == null) throw new Fail(500, c.devices.containsKey(r.s("iotId")) ? "该设备已被绑定" : "设备不存在");
            JSONObject u = user(r);
            JSONObject home;
            if (r.s("homeId") != null) {
                home = c.home(r, r.i("homeId"));
            } else if (r.s("homeName") != null) {
                home = c.newHome(u.getString("uuid"), o("homeName", r.s("homeName")));
            } else {
                home = c.homes.get(u.getIntValue("currentHome"));
                if (home == null) home = first(c.homes.values(), h -> CloudServer.isMember(h, u.getString("uuid")));
                if (home == null && (dev.getIntValue("nodeType") == 1 || dev.getIntValue("nodeType") == 4)) return o("isNew", true);
                if (home == null) home = c.newHome(u.getString("uuid"), o("homeName", "我的家"));
            }
            if (!c.isOwner(home, u.getString("uuid"))) throw new Fail(500, "仅管理员可添加设备");
            c.bindTo(dev, home);
            return o("isNew", false, "homeId", home.getIntValue("homeId"));
        });
        c.route("POST /api/user/device/unbundling", r -> {
            JSONObject dev = c.findDevice(r.s("iotId"), null);
            if (r.s("homeId") != null && dev.getIntValue("homeId") != r.i("homeId")) throw new Fail(500, "设备不在该家庭");
            c.unbind(dev);
            return null;
        });
        c.route("POST /api/user/device/updateDeviceInfo", r -> {
            JSONObject dev = dev(r);
            JSONObject unit = first(list(dev.getJSONArray("units")), u -> r.s("endpoint") != null && u.getIntValue("endpoint") == r.i("endpoint"));
            (unit != null ? unit : dev).put("deviceName", r.s("deviceName"));
            return roomsChanged(c.homes.get(dev.getIntValue("homeId")));
        });
        c.route("PUT /api/user/device/device-sort", r -> {
            for (JSONObject item : list(r.list)) {
                JSONObject dev = c.findDevice(item.getString("iotId"), item.getString("subIotId"));
                boolean unit = item.getString("svcId") != null && !item.getString("svcId").isEmpty();
                (unit ? CloudServer.part(dev, item.getIntValue("endpoint")) : dev).put("sort", item.getIntValue("sort"));
            }
            return null;
        });
        c.route("GET /api/user/device/deviceListGroup", r -> {
            JSONArray groups = new JSONArray();
            for (int g = 0; g < CloudServer.GROUPS.length; g++) {
                int group = g;
                groups.add(o("type", g, "typeName", CloudServer.GROUPS[g], "deviceDictBOsgroup",
                        catalogue().stream().filter(i -> i.getIntValue("type") == group).collect(Collectors.toList())));
            }
            return groups;
        });
        c.route("POST /api/user/device/deviceList", r -> catalogue().stream()
                .filter(i -> i.getString("deviceName").contains(p(r, "deviceName"))).collect(Collectors.toList()));
        c.route("GET /api/subDevice/type/*", r -> {
            JSONObject gateway = c.findDevice(r.arg(0), null);
            return catalogue().stream().filter(i -> i.getIntValue("nodeType") == 1 && i.getIntValue("type") != 0
                    && i.getIntValue("factoryId") == gateway.getIntValue("factoryId")).collect(Collectors.toList());
        });
        c.route("POST /api/subDevice/subDeviceList", r -> c.rows(dev(r).getIntValue("homeId")).stream()
                .filter(d -> d.getString("iotId").equals(r.s("iotId")) && !CloudServer.isGateway(d.getString("type"))).collect(Collectors.toList()));
        c.route("POST /api/threeDevice/list", r -> {
            JSONObject dev = dev(r);
            List<JSONObject> units = list(dev.getJSONArray("units"));
            if (units.isEmpty()) units = Collections.singletonList(o("endpoint", 1, "svcId", svc(dev), "deviceName", dev.get("deviceName")));
            return units.stream().map(u -> o("endpoint", u.get("endpoint"), "svcId", u.get("svcId"), "deviceName", u.get("deviceName"),
                    "devType", dev.get("type"), "devId", dev.get("iotId"), "subdevId", dev.get("subIotId"), "iotId", dev.get("iotId"),
                    "subIotId", dev.get("subIotId"), "roomId", u.containsKey("roomId") ? u.get("roomId") : dev.get("roomId"),
                    "state", dev.get("state"), "attrValue", dev.getJSONObject("attrs").getString(u.get("endpoint") + "." + u.get("svcId") + ".1")))
                    .collect(Collectors.toList());
        });
        c.route("GET /api/helpCenter/get-all-device/*", r -> c.rowsOf(r.arg(0)));
        c.route("POST /api/user/device/click/bounce", r -> {
            c.doc("click", CloudServer.key(dev(r)), o("count", 0)).putAll(o("clickType", r.s("clickType"), "clickSource", r.s("clickSource")));
            return null;
        });
        c.route("POST /api/user/device/subDevice/time", r -> {
            JSONObject dev = dev(r);
            double hours = c.stats(CloudServer.key(dev), "elapsedTime", 1, null, false).stream()
                    .mapToDouble(x -> ((JSONObject) x).getDoubleValue("value")).sum();
            JSONObject click = c.docs.get("click|" + CloudServer.key(dev));
            return o("totalHours", String.valueOf(Math.round(hours)), "clickType", click == null ? "0" : click.getString("clickType"),
                    "maintainStatus", 0);
        });
        c.route("POST /api/user/device/user-favourite", r -> {
            JSONObject dev = dev(r);
            String attr = r.i("type") == 3 ? "1.302.3"
                    : CloudServer.isAir(dev.getString("type")) ? r.i("endpoint") + "." + svc(dev) + ".3" : "1." + svc(dev) + ".2";
            String value = dev.getJSONObject("attrs").getString(attr);
            long times = c.where("message", m -> CloudServer.key(dev).equals(m.getString("subIotId")) && m.getIntValue("messageType") == 1).size();
            return value == null ? new JSONArray() : arr(o("favType", r.i("type"), "value", value, "times", times));
        });
        c.route("GET /api/device-downline-push", r -> c.doc("offlinePush", CloudServer.key(dev(r)), o("status", 1)));
        c.route("POST /api/device-downline-push", r -> merge(c.doc("offlinePush", CloudServer.key(dev(r)), o("status", 1)), r.body, "status"));
        c.route("GET /api/push/device", r -> c.docs.get("smartPush|" + CloudServer.key(dev(r)) + "|" + r.s("uuid")));
        for (String m : new String[]{"POST", "PUT"}) {
            c.route(m + " /api/push/device", r -> merge(c.doc("smartPush", CloudServer.key(dev(r)) + "|" + r.s("uuid"), o("status", 0)), r.body, "status"));
        }
        c.route("GET /api/din-related-device/*", r -> c.doc("din", r.arg(0), related(r.arg(0))).getJSONArray("list"));
        c.route("POST /api/din-related-device/set", r -> {
            JSONArray items = r.body.getJSONArray("dinRealtedDevicelist");
            if (items != null && !items.isEmpty()) c.docs.put("din|" + items.getJSONObject(0).getString("subIotId"), o("list", items));
            return null;
        });
        c.route("POST /api/electric/now", r -> {
            float[] v = c.readings.get(CloudServer.key(dev(r))).get("electric");
            return o("nowElectric", v == null ? 0 : Math.round(v[v.length - 1] * 1000));
        });
        c.route("POST /api/electric/fee/info", r -> fee(r));
        c.route("POST /api/electric/fee/save", r -> {
            merge(fee(r), r.body, "electricType", "fixPrice", "electricLists");
            return null;
        });
        c.route("POST /api/electric/stat/report", r -> {
            JSONArray report = c.stats(CloudServer.key(dev(r)), "electric", r.i("dateType"), r.s("date"), false);
            double total = report.stream().mapToDouble(x -> ((JSONObject) x).getDoubleValue("value")).sum();
            JSONObject fee = fee(r);
            double price = fee.getIntValue("electricType") == 2 ? list(fee.getJSONArray("electricLists")).stream()
                    .mapToDouble(l -> l.getDoubleValue("price")).average().orElse(0.5) : fee.getDoubleValue("fixPrice");
            return o("totalElectricInfo", o("electricTotal", Math.round(total * 10) / 10.0, "electricFee", Math.round(total * price * 100) / 100.0),
                    "electricReport", report);
        });
        c.route("GET /api/environment/new/param/*", r -> c.where("envParam", x -> x.getString("subIotId").equals(r.arg(0))));
        c.route("POST /api/environment/new/param/save", r -> {
            JSONObject param = first(c.table("envParam"), x -> x.getString("subIotId").equals(r.s("subIotId"))
                    && String.valueOf(x.get("season")).equals(r.s("season")));
            merge(param != null ? param : c.add("envParam", o("subIotId", r.s("subIotId"))), r.body, "season", "lowTemperValue",
                    "middle1TemperValue", "middle2TemperValue", "highTemperValue", "lowHumidValue", "highHumidValue");
            return null;
        });
        // charts: [{dateTime, value, outValue}] from the device's readings
        for (String family : new String[]{"environment", "indoorTem", "air", "boiler", "fresh-air", "angel"}) {
            c.route("POST /api/" + family + "/stat/report", r -> c.stats(CloudServer.key(dev(r)), p(r, "dimension"), r.i("dateType"),
                    r.s("date"), p(r, "dimension").matches("temper|innerTemp")));
        }
    }

    private JSONObject fee(Req r) {
        return c.doc("fee", CloudServer.key(dev(r)), o("id", ++c.lastId, "electricType", 1, "fixPrice", 0.56, "electricLists",
                arr(o("startTime", "08:00", "endTime", "22:00", "price", 0.61), o("startTime", "22:00", "endTime", "08:00", "price", 0.31))));
    }

    private static JSONObject related(String subIotId) {
        JSONArray out = new JSONArray();
        for (String name : "电热水器,空调,电暖器,洗衣机,电饭煲".split(",")) {
            out.add(o("id", out.size() + 1, "relatedDevice", name, "selected", 1, "subIotId", subIotId, "createTime", "", "updateTime", ""));
        }
        return o("list", out);
    }

    /** The main service id of a device (the svcId of its first attribute). */
    private static String svc(JSONObject dev) {
        for (String k : dev.getJSONObject("attrs").keySet()) if (k.matches("\\d+\\.\\d+\\.\\d+")) return k.split("\\.")[1];
        return "1";
    }

    /** The add-device catalogue: one entry per device type, in groups. */
    private List<JSONObject> catalogue() {
        List<JSONObject> items = new ArrayList<>();
        for (String row : CloudServer.TYPES) {
            String[] t = row.split("\\|", -1);
            items.add(o("deviceName", t[1], "productKey", t[0], "factoryId", Integer.parseInt(t[2]), "nodeType", Integer.parseInt(t[3]),
                    "type", Integer.parseInt(t[4]), "image", c.icon("small", 0).replace("0.png", t[0] + ".png")));
        }
        items.add(o("deviceName", "小爱音箱", "productKey", "Mi", "factoryId", 0, "nodeType", 0, "type", 7, "image", c.icon("small", 0).replace("0.png", "Mi.png")));
        return items;
    }

    // ---- schedules and settings kept per device ----

    private void schedules() {
        for (String base : new String[]{"/api/floor/heat", "/api/boiler"}) {
            c.route("GET " + base, r -> {
                JSONObject doc = schedule(dev(r));
                JSONObject view = copy(doc, "calendars");
                JSONArray months = new JSONArray();
                Calendar cal = Calendar.getInstance();
                for (int i = 0; i < 3; i++, cal.add(Calendar.MONTH, 1)) {
                    String month = new SimpleDateFormat("yyyy-MM").format(cal.getTime());
                    String days = doc.getJSONObject("calendars").getString(month);
                    months.add(o("yyyymm", month, "effectDays", days != null ? days : defaultDays(cal, null, null)));
                }
                view.put("floorHeatCalendarBOs", months);
                return view;
            });
            c.route("PUT " + base, r -> {
                JSONObject doc = schedule(dev(r));
                if (r.s("yyyymm") != null) doc.getJSONObject("calendars").put(r.s("yyyymm"), r.s("effectDays"));
                merge(doc, r.body, "workDayList", "holidayList", "custom1List", "custom1Name", "custom2List", "custom2Name", "name", "effectDay");
                return null;
            });
            c.route("DELETE " + base + "/custom-day", r -> {
                JSONObject doc = schedule(dev(r));
                String day = String.valueOf(r.i("day"));
                doc.remove("3".equals(day) ? "custom1List" : "custom2List");
                JSONObject calendars = doc.getJSONObject("calendars");
                for (String month : new ArrayList<>(calendars.keySet())) {
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(new SimpleDateFormat("yyyy-MM").parse(month));
                    calendars.put(month, defaultDays(cal, calendars.getString(month), day));
                }
                return null;
            });
            c.route("PUT " + base + "/copy/saving", r -> {
                JSONObject from = schedule(c.findDevice(r.s("copyIotId"), r.s("copySubIotId")));
                merge(schedule(dev(r)), from, "workDayList", "holidayList", "custom1List", "custom1Name", "custom2List", "custom2Name");
                return null;
            });
            c.route("GET " + base + "/saving", r -> o("energySaving", schedule(dev(r)).getIntValue("energySaving")));
            c.route("PUT " + base + "/saving", r -> {
                JSONObject dev = dev(r);
                schedule(dev).put("energySaving", r.i("energySaving"));
                for (String uuid : c.membersOf(CloudServer.key(dev))) {
                    c.notice(uuid, 10005, dev.getString("iotId"), dev.getString("subIotId"), arr(o("energySaving", r.i("energySaving"))));
                }
                return null;
            });
        }
        c.route("GET /api/floor/heat/pre-set-temp/switch", r -> schedule(dev(r)).getIntValue("openFlag"));
        c.route("PUT /api/floor/heat/pre-set-temp/switch", r -> {
            schedule(dev(r)).put("openFlag", r.i("openFlag"));
            return null;
        });
        c.route("GET /api/floor/heat/wisdom/sub-devices", r -> c.rows(c.home(r, r.i("homeId")).getIntValue("homeId")).stream()
                .filter(d -> d.getString("type").equals(r.s("type")) && (c.docs.containsKey("heat|" + CloudServer.key(d))
                        || c.docs.containsKey("boiler|" + CloudServer.key(d)))).collect(Collectors.toList()));
        for (String[] setting : new String[][]{{"linkage-switch", "linkageSwitch"}, {"boilerType", "boilerType"}}) {
            c.route("GET /api/boiler/" + setting[0], r -> o(setting[1], schedule(dev(r)).getIntValue(setting[1])));
            for (String m : new String[]{"POST", "PUT"}) {
                c.route(m + " /api/boiler/" + setting[0], r -> {
                    JSONObject doc = schedule(dev(r));
                    doc.put(setting[1], r.i(setting[1]));
                    return o(setting[1], doc.getIntValue(setting[1]));
                });
            }
        }
        // air-con sleep curves, sleep switch and delayed power
        c.route("GET /api/air/sleep/custom", r -> c.docs.get("sleep|" + unit(r)));
        c.route("POST /api/air/sleep/custom", r -> {
            merge(c.doc("sleep", unit(r), o("id", ++c.lastId)), r.body, "devId", "subdevId", "endpoint", "coldMode", "hotMode");
            return null;
        });
        c.route("PUT /api/air/sleep/custom", r -> {
            JSONObject doc = c.docs.values().stream().filter(d -> d.getIntValue("id") == r.i("id") && d.containsKey("coldMode")).findFirst()
                    .orElseGet(() -> c.doc("sleep", unit(r), o("id", ++c.lastId)));
            merge(doc, r.body, "coldMode", "hotMode");
            return null;
        });
        c.route("PUT /api/air/sleep/custom/copy", r -> {
            JSONObject from = c.docs.get("sleep|" + CloudServer.key(c.findDevice(r.s("copyDevId"), r.s("copySubdevId"))) + "#" + r.i("copyEndpoint"));
            if (from == null) throw new Fail(500, "被复制的设备没有睡眠曲线");
            merge(c.doc("sleep", unit(r), o("id", ++c.lastId)), from, "coldMode", "hotMode");
            return null;
        });
        c.route("GET /api/air/sleep", r -> o("sleepStatus", c.doc("sleepStatus", unit(r), o("sleepStatus", 0)).getIntValue("sleepStatus")));
        c.route("POST /api/air/sleep/custom/status", r -> {
            if (r.i("sleepStatus") == 1 && !c.docs.containsKey("sleep|" + unit(r))) throw new Fail(30001, "请先设置睡眠曲线");
            c.doc("sleepStatus", unit(r), o("sleepStatus", 0)).put("sleepStatus", r.i("sleepStatus"));
            JSONObject dev = dev(r);
            for (String uuid : c.membersOf(CloudServer.key(dev))) {
                c.notice(uuid, 10008, dev.getString("iotId"), dev.getString("subIotId"),
                        arr(o("sleepStatus", r.i("sleepStatus"), "endpoint", r.i("endpoint"))));
            }
            return null;
        });
        c.route("GET /api/air/sleep/custom/three-devices", r -> c.rows(c.home(r, r.i("homeId")).getIntValue("homeId")).stream()
                .filter(d -> d.getString("type").equals(r.s("type")) && d.getString("svcId") != null
                        && c.docs.containsKey("sleep|" + CloudServer.key(d) + "#" + d.getIntValue("endpoint")))
                .map(d -> o("iotId", d.get("iotId"), "subIotId", d.get("subIotId"), "endpoint", d.get("endpoint"), "deviceName", d.get("deviceName")))
                .collect(Collectors.toList()));
        c.route("POST /api/subDevice/getDelayTime", r -> c.doc("delay", unit(r), o("delayOpenTime", 0, "delayCloseTime", 0)));
        c.route("POST /api/subDevice/setTime", r -> {
            JSONObject dev = dev(r);
            c.doc("delay", unit(r), o("delayOpenTime", 0, "delayCloseTime", 0)).put(r.i("delayType") == 1 ? "delayOpenTime" : "delayCloseTime", r.i("delay"));
            for (String uuid : c.membersOf(CloudServer.key(dev))) {
                c.notice(uuid, 10009, dev.getString("iotId"), dev.getString("subIotId"), arr(o("delayType", r.i("delayType"), "delay", r.i("delay"))));
            }
            return null;
        });
        // smart air: a fresh-air unit driven by an environment sensor
        c.route("GET /api/intelligence-air", r -> c.docs.get("smartAir|" + CloudServer.key(dev(r))));
        c.route("POST /api/intelligence-air", r -> {
            merge(c.doc("smartAir", CloudServer.key(dev(r)), o("airSwitch", 0)), r.body, "airDeviceName", "airIotId", "airSubIotId",
                    "envDeviceName", "envDeviceType", "envIotId", "envSubIotId");
            return null;
        });
        c.route("PUT /api/intelligence-air/switch", r -> {
            c.doc("smartAir", CloudServer.key(dev(r)), o("airSwitch", 0)).put("airSwitch", r.i("airSwitch"));
            return null;
        });
    }

    /** An air-con unit (or device) as "subIotId#endpoint". */
    private String unit(Req r) {
        return CloudServer.key(dev(r)) + "#" + r.i("endpoint");
    }

    /** A device's one schedule and settings, whichever of /api/floor/heat and /api/boiler reads or writes it (Bc, Lbc under "boiler"). */
    private JSONObject schedule(JSONObject dev) {
        String kind = dev.getString("type").matches("Bc|Lbc") ? "boiler" : "heat";
        return c.doc(kind, CloudServer.key(dev), o("iotId", dev.get("iotId"), "subIotId", dev.get("subIotId"), "name", dev.get("deviceName"),
                "energySaving", 2, "openFlag", 0, "linkageSwitch", 0, "boilerType", 1, "custom1Name", "自定义1", "custom2Name", "自定义2",
                "calendars", new JSONObject()));
    }

    /** Day types of a month (1 workday, 2 weekend); with "replace", days of that type go back to the default. */
    private static String defaultDays(Calendar month, String days, String replace) {
        Calendar cal = (Calendar) month.clone();
        cal.set(Calendar.DAY_OF_MONTH, 1);
        String[] old = days == null ? null : days.split(",");
        List<String> out = new ArrayList<>();
        for (int d = 0; d < cal.getActualMaximum(Calendar.DAY_OF_MONTH); d++) {
            Calendar day = (Calendar) cal.clone();
            day.add(Calendar.DAY_OF_MONTH, d);
            int dow = day.get(Calendar.DAY_OF_WEEK);
            String def = dow == Calendar.SATURDAY || dow == Calendar.SUNDAY ? "2" : "1";
            out.add(old == null || d >= old.length || old[d].equals(replace) ? def : old[d]);
        }
        return String.join(",", out);
    }

    // ---- devices driven over HTTP: GuoMai fresh air (Gm), Angel water purifier (Acw) ----

    private void httpDevices() {
        c.route("GET /api/fresh-air/*", r -> copy(c.findDevice(r.arg(0), r.arg(0)).getJSONObject("attrs")));
        c.route("GET /api/fresh-air/filter/*", r -> {
            float[] hours = c.readings.get(CloudServer.key(c.findDevice(r.arg(0), r.arg(0)))).get("elapsedTime");
            double used = 0;
            for (float h : hours == null ? new float[0] : hours) used += h;
            return o("lightStatus", used > 2000);
        });
        String[][] controls = {{"power", "value", "power"}, {"mode", "mode", "mode"}, {"speed", "speed", "volume"},
                {"heat", "operation", "heat"}, {"lock", "value", "lock"}, {"saving", "energySaving", "energySaving"}};
        for (String[] control : controls) {
            c.route(("saving".equals(control[0]) ? "PUT" : "POST") + " /api/fresh-air/" + control[0], r -> {
                JSONObject dev = c.findDevice(r.s("qrcode"), r.s("qrcode"));
                String who = r.user != null ? r.user.getString("nick") : "";
                dev.getJSONObject("attrs").put(control[2], guoMai(control[0], r.s(control[1])));
                c.addMessage(CloudServer.key(dev), 1, "0", dev.getString("deviceName") + " " + control[0] + "=" + r.s(control[1]), who);
                return null;
            });
        }
        c.route("POST /api/angel/isOnline", r -> {
            JSONObject attrs = angel(r).getJSONObject("attrs");
            return o("onlineState", attrs.get("onlineState"), "subIotId", angel(r).get("subIotId"), "filterInfos", attrs.get("filterInfos"));
        });
        c.route("POST /api/angel/status", r -> {
            JSONObject view = copy(angel(r).getJSONObject("attrs"), "filterInfos", "warnCode", "onlineState");
            view.put("subIotId", angel(r).get("subIotId"));
            return view;
        });
        c.route("POST /api/angel/deviceInfo", r -> o("warnCode", angel(r).getJSONObject("attrs").get("warnCode")));
        c.route("POST /api/angel/cmd", r -> {
            JSONObject dev = angel(r);
            if (r.i("cmdId") < 2) dev.getJSONObject("attrs").put("isStartUp", r.i("cmdId") == 1);
            c.addMessage(CloudServer.key(dev), 1, "0", dev.getString("deviceName") + (r.i("cmdId") == 1 ? "开机" : r.i("cmdId") == 0 ? "关机" : "冲洗"),
                    r.user != null ? r.user.getString("nick") : "");
            return null;
        });
    }

    /** A GuoMai control as the fan keeps it: power/lock on/off as 1/0, heat warm/cosy/off as 1000W/500W/关闭, mode as {actionName, actionOperator}. */
    private static Object guoMai(String control, String value) {
        switch (control) {
            case "power":
            case "lock":
                return "on".equals(value) ? 1 : 0;
            case "heat":
                return "warm".equals(value) ? "1000W" : "cosy".equals(value) ? "500W" : "关闭";
            case "mode":
                return o("actionName", "sleep".equals(value) ? "睡眠" : "auto".equals(value) ? "自动" : "手动", "actionOperator", value);
            default:
                return Integer.parseInt(value);
        }
    }

    private JSONObject angel(Req r) {
        return c.findDevice(r.s("sn"), r.s("sn"));
    }

    // ---- scenes ----

    private void scenes() {
        c.route("GET /api/scene/list/*", r -> {
            List<JSONObject> all = c.scenes.values().stream().filter(s -> s.getString("homeId").equals(r.arg(0))).collect(Collectors.toList());
            return o("hand", all.stream().filter(s -> s.getIntValue("executeType") != 2).collect(Collectors.toList()),
                    "auto", all.stream().filter(s -> s.getIntValue("executeType") == 2).collect(Collectors.toList()));
        });
        c.route("GET /api/scene/info/*", r -> scene(r.arg(0)));
        c.route("POST /api/scene", r -> {
            JSONObject home = c.home(r, r.i("homeId"));
            JSONObject scene = merge(o("id", ++c.lastId, "homeId", home.getIntValue("homeId"), "isDisplay", 1, "startState", 1,
                    "actionData", new JSONArray(), "conditionData", new JSONArray()), r.body);
            c.scenes.put(scene.getIntValue("id"), scene);
            log(scene, r, 0, null);
            return null;
        });
        c.route("PUT /api/scene", r -> {
            JSONObject scene = scene(r.s("id"));
            merge(scene, r.body);
            scene.put("id", Integer.parseInt(r.s("id")));
            log(scene, r, 1, null);
            return null;
        });
        c.route("POST /api/scene/del", r -> {
            JSONObject scene = scene(r.s("id"));
            c.scenes.remove(scene.getIntValue("id"));
            log(scene, r, 2, null);
            return null;
        });
        c.route("GET /api/scene/execute/scene/*", r -> {
            JSONObject scene = scene(r.arg(0));
            JSONArray detail = run(scene, r.arg(1), 0);
            log(scene, r, detail.stream().allMatch(d -> !"0".equals(((JSONObject) d).getString("status"))) ? 3 : 4, detail);
            return null;
        });
        c.route("POST /api/scene/log/list", r -> {
            List<JSONObject> logs = c.where("sceneLog", l -> l.getIntValue("homeId") == r.i("homeId"));
            Collections.reverse(logs);
            return page(logs, r);
        });
        c.route("GET /api/recommendScene/list", r -> {
            String[] names = {"回家模式", "离家模式", "温暖回家", "离家节能", "清凉回家", "离家关空调", "", "", "", "", "",
                    "高温自动制冷", "低温自动制热", "智能地暖", "空气净化"};
            // auto templates: outdoor temperature above 30 / below 10, a set time, outdoor PM2.5 above 75
            String[][] conditions = {{"3", ">30"}, {"3", "<10"}, {"1", "07:00"}, {"5", ">75"}};
            JSONArray hand = new JSONArray(), auto = new JSONArray();
            for (int i = 0; i < names.length; i++) {
                if (names[i].isEmpty()) continue;
                JSONObject template = o("id", i + 1, "sceneType", i + 1, "recommendSceneName", names[i], "recommendSceneIcon", c.icon("sceneicon", i % 6),
                        "recommendSceneVideo", "", "actionData", new JSONArray(), "conditionData", i < 11 ? new JSONArray()
                                : arr(o("conditionType", Integer.parseInt(conditions[i - 11][0]), "conditionValue", conditions[i - 11][1])));
                (i < 11 ? hand : auto).add(template);
            }
            return o("hand", hand, "auto", auto);
        });
    }

    private JSONObject scene(String id) {
        JSONObject scene = c.scenes.get(id.matches("\\d+") ? Integer.parseInt(id) : -1);
        if (scene == null) throw new Fail(500, "情景不存在");
        return scene;
    }

    /** Runs a scene's actions: device commands go to the device side; a scene action runs that scene. */
    private JSONArray run(JSONObject scene, String uuid, int depth) {
        JSONArray detail = new JSONArray();
        for (JSONObject action : list(JSON.parseArray(JSON.toJSONString(scene.get("actionData"))))) {
            JSONObject entry = copy(action);
            if (action.getIntValue("sceneDeviceType") == 1) {
                JSONObject sub = c.scenes.get(action.getIntValue("sceneId"));
                entry.put("status", sub != null && depth < 3 ? "1" : "0");
                if (sub != null && depth < 3) entry.putAll(o("sceneName", sub.get("sceneName"), "action2DTOs", run(sub, uuid, depth + 1)));
            } else if (action.getIntValue("sceneDeviceType") == 2) {
                String id = action.getString(action.containsKey("subdevId") ? "subdevId" : "subIotId");
                JSONObject dev = c.devices.get(id == null || id.isEmpty() ? action.getString(action.containsKey("devId") ? "devId" : "iotId") : id);
                JSONArray cmds = new JSONArray();
                for (JSONObject cmd : list(action.getJSONArray("cmds"))) {
                    if (dev != null) {
                        c.command(uuid, dev, action.getIntValue("endpoint"), action.getString("svcId"), cmd.getString("cmdId"), cmd.getString("cmdValue"));
                    }
                    cmds.add(merge(copy(cmd), o("executeResult", dev != null ? 1 : 0)));
                }
                entry.putAll(o("cmds", cmds, "status", dev != null ? "1" : "0", "deviceName", dev == null ? "" : CloudServer.part(dev,
                        action.getIntValue("endpoint")).getString("deviceName"), "roomName", dev == null || c.rooms.get(dev.getIntValue("roomId")) == null
                        ? "" : c.rooms.get(dev.getIntValue("roomId")).getString("roomName")));
                if (dev != null) {
                    c.addMessage(CloudServer.key(dev), 1, "0", "执行场景：" + scene.getString("sceneName"),
                            c.users.containsKey(uuid) ? c.users.get(uuid).getString("nick") : "");
                }
            }
            detail.add(entry);
        }
        return detail;
    }

    private void log(JSONObject scene, Req r, int status, JSONArray detail) {
        JSONObject u = r.user != null ? r.user : c.users.get(r.uuid() != null ? r.uuid() : r.arg(1));
        c.add("sceneLog", o("homeId", scene.getIntValue("homeId"), "sceneId", scene.get("id"), "sceneName", scene.get("sceneName"),
                "time", now(), "status", status, "operate", u == null ? null : u.getString("nick"), "executeResult", status == 4 ? 0 : 1,
                "executeDetail", detail == null ? new JSONArray() : detail));
    }

    // ---- messages and push settings ----

    private void messages() {
        c.route("POST /api/message/list", r -> {
            String since = r.s("startDate");
            List<JSONObject> found = c.where("message", m -> m.getIntValue("messageType") == r.i("messageType")
                    && (p(r, "subIotId").isEmpty() ? m.getString("iotId").equals(r.s("iotId")) : m.getString("subIotId").equals(r.s("subIotId")))
                    && (since == null || since.isEmpty() || day(m.getString("time")) >= day(since)));
            Collections.reverse(found);
            JSONArray out = page(found, r);
            for (Object m : out) ((JSONObject) m).put("read", true);
            return out;
        });
        c.route("POST /api/message/typeList", r -> unread(r, r.i("messageType")));
        c.route("POST /api/message/messageRecord", r -> o("alamRecord", unread(r, 0), "ctrlRecord", unread(r, 1)));
        c.route("POST /api/message/delete", r -> {
            c.table("message").removeIf(m -> m.getIntValue("messageType") == r.i("messageType") && m.getString("subIotId").equals(r.s("subIotId")));
            return null;
        });
        c.route("GET /api/push-dnd/get/*", r -> c.docs.getOrDefault("dnd|" + r.arg(0), o()));
        for (String path : new String[]{"POST /api/push-dnd/set", "PUT /api/push-dnd/update"}) {
            c.route(path, r -> {
                merge(c.doc("dnd", r.uuid(), o("id", ++c.lastId)), r.body, "state", "startTime", "endTime");
                return null;
            });
        }
    }

    private static long day(String date) {
        String[] ymd = date.substring(0, Math.min(10, date.length())).trim().split("-");
        return Long.parseLong(ymd[0]) * 10000 + Long.parseLong(ymd[1]) * 100 + Long.parseLong(ymd[2].replaceAll("\\D.*", ""));
    }

    /** Unread messages of a type per sub-device, for the gateways named in "iotId" ("gw1,gw2"). */
    private JSONArray unread(Req r, int type) {
        List<String> gateways = Arrays.asList(p(r, "iotId").split(","));
        JSONArray out = new JSONArray();
        for (JSONObject m : c.where("message", m -> m.getIntValue("messageType") == type && gateways.contains(m.getString("iotId")))) {
            JSONObject row = first(list(out), x -> x.getString("subDevId").equals(m.getString("subDevId")));
            if (row == null) out.add(row = o("subDevId", m.getString("subDevId"), "unReadTotal", 0, "time", m.getString("time")));
            row.put("time", m.getString("time"));
            if (!m.getBooleanValue("read")) row.put("unReadTotal", row.getIntValue("unReadTotal") + 1);
        }
        return out;
    }

    // ---- mine: addresses, service orders, calls, shops ----

    private void mine() {
        c.route("GET /api/address/list/*", r -> c.where("address", a -> a.getString("uuid").equals(r.arg(0))));
        c.route("POST /api/address", r -> saveAddress(c.add("address", o("uuid", r.uuid())), r));
        c.route("PUT /api/address", r -> {
            JSONObject address = first(c.table("address"), a -> a.getIntValue("id") == r.i("id"));
            if (address == null) throw new Fail(500, "地址不存在");
            return saveAddress(address, r);
        });
        c.route("DELETE /api/address/*", r -> {
            c.table("address").removeIf(a -> a.getString("id").equals(r.arg(0)));
            return null;
        });
        c.route("POST /api/customer-service", r -> {
            c.add("call", merge(o("time", now()), r.body));
            return null;
        });
        c.route("POST /api/customer-service/service-order", r -> {
            c.add("order", merge(o("serviceNo", "SO" + (++c.lastId), "createTime", now()), r.body));
            return null;
        });
        c.route("GET /api/customer-service/service-order/*", r -> {
            List<JSONObject> orders = c.where("order", x -> r.arg(0).equals(x.getString("operator")));
            Collections.reverse(orders);
            return orders;
        });
        c.route("GET /api/shop-activity/app", r -> shops().stream().filter(s -> s.getString("cityCode").equals(p(r, "cityCode")))
                .collect(Collectors.toList()));
        c.route("GET /api/shop-activity/shop-contact-info", r -> {
            JSONObject shop = first(shops(), s -> s.getString("shopUuid").equals(r.s("shopUuid")));
            if (shop == null) throw new Fail(500, "商家不存在");
            return o("phone", shop.get("phone"));
        });
        c.route("PUT /api/shop-activity/increase-heat", r -> {
            JSONObject shop = first(shops(), s -> s.getIntValue("id") == r.i("id"));
            if (shop != null) shop.put("heat", shop.getIntValue("heat") + 1);
            return null;
        });
    }

    /** Shops and their activities in a few cities (city code + "000000"), made on first use. */
    private List<JSONObject> shops() {
        if (!c.table("shop").isEmpty()) return c.table("shop");
        String[][] cities = {{"330100", "杭州", "浙江省", "西湖区", "拱墅区"}, {"310100", "上海", "上海市", "徐汇区", "浦东新区"},
                {"110100", "北京", "北京市", "朝阳区", "海淀区"}, {"440300", "深圳", "广东省", "南山区", "福田区"}};
        for (String[] city : cities) {
            for (int i = 1; i <= 2; i++) {
                c.add("shop", o("shopUuid", "shop" + city[0] + i, "activityName", city[1] + (i == 1 ? "冬季采暖节" : "新风体验周"),
                        "poster", c.icon("poster", i), "heat", 100 * i, "phone", "0571-8800000" + i, "shopAddress", "中心路" + i + "号服务中心",
                        "cityCode", city[0] + "000000", "cityName", city[1], "provinceName", city[2], "countryName", city[2 + i],
                        "startTimeString", "2024-01-01", "endTimeString", "2030-12-31"));
            }
        }
        return c.table("shop");
    }

    private JSONObject saveAddress(JSONObject address, Req r) {
        if (r.i("defaultFlag") == 1) {
            for (JSONObject a : c.where("address", a -> a.getString("uuid").equals(address.getString("uuid")))) a.put("defaultFlag", 0);
        }
        merge(address, r.body, "region", "detailAddress", "name", "phone", "defaultFlag");
        return null;
    }

    // ---- content: ads, banners, weather, versions, voice, uploads ----

    private void content() {
        c.route("GET /api/splash-screen/app", r -> c.docs.get("splash|app"));
        c.route("GET /api/pop-up/app", r -> c.docs.get("popUp|app"));
        c.route("GET /api/user/device/change-skin/*", r -> c.docs.getOrDefault("skin|" + r.arg(0), o("androidSkinPath", "", "skinPackageName", "")));
        c.route("GET /api/activity-center/banner", r -> arr(
                o("id", 1, "title", "冬季采暖指南", "picture", c.icon("banner", 1), "linkUrl", c.baseUrl() + "/iot/postDetail?source=3&articleId=1"),
                o("id", 2, "title", "新风使用小贴士", "picture", c.icon("banner", 2), "linkUrl", c.baseUrl() + "/iot/postDetail?source=3&articleId=2")));
        c.route("GET /api/comfort-scheme", r -> arr(
                o("title", "地暖+新风舒适方案", "picture", c.icon("scheme", 1), "webUrl", c.baseUrl() + "/iot/comfortScheme?id=1"),
                o("title", "中央空调舒适方案", "picture", c.icon("scheme", 2), "webUrl", c.baseUrl() + "/iot/comfortScheme?id=2")));
        c.route("GET /api/intelligence-play/app", r -> arr(
                o("id", 1, "title", "回家前地暖提前开", "recommendScenePic", c.icon("play", 1), "recommendSceneName", "温暖回家", "sceneCount", 3, "sceneType", 3, "executeType", 1),
                o("id", 2, "title", "空气差自动开新风", "recommendScenePic", c.icon("play", 2), "recommendSceneName", "空气净化", "sceneCount", 2, "sceneType", 15, "executeType", 2)));
        c.route("GET /api/weather", r -> weather(r.s("cityName")));
        c.route("GET /api/weather/lifestyle", r -> {
            int tmp = weather(r.s("cityName")).getIntValue("tmp");
            return arr(o("type", "comf", "brf", tmp < 10 ? "较冷" : tmp > 28 ? "较热" : "舒适",
                    "txt", tmp < 10 ? "天气较冷，注意保暖，可提前打开地暖。" : tmp > 28 ? "天气较热，注意防暑，可开启空调。" : "天气舒适，适合开窗通风。"));
        });
        c.route("POST /api/user/device/appVersion", r -> o("appVersion", release().getString("appVersion")));
        c.route("GET /ims/app-versions/app", r -> o("updated", older(p(r, "appVersionCode"), release().getString("appVersion")),
                "appVersionCode", release().getString("appVersion"), "content", "修复已知问题", "forced", release().getBooleanValue("forced"),
                "versionAddress", c.baseUrl() + "/files/app-release.apk"));
        c.route("POST /api/buried/point", r -> {
            for (JSONObject point : list(r.body.getJSONArray("reqListBO"))) c.add("point", point);
            return null;
        });
        c.route("POST /common/files/upload/list", r -> new Raw("application/json;charset=utf-8",
                c.upload(r).toJSONString().getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        c.route("GET /is/asr", r -> o("result", voice(r)));
    }

    /** The app's latest release (versionName); an app older than this is offered the update. */
    static final String LATEST_VERSION = "1.0.0";

    private JSONObject release() {
        return c.docs.getOrDefault("release|app", o("appVersion", LATEST_VERSION, "forced", false));
    }

    private static boolean older(String version, String than) {
        String[] a = version.split("\\."), b = than.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length && a[i].matches("\\d+") ? Integer.parseInt(a[i]) : 0;
            int y = i < b.length && b[i].matches("\\d+") ? Integer.parseInt(b[i]) : 0;
            if (x != y) return x < y;
        }
        return false;
    }

    /** Weather of a city at this hour, made from the city name and the time. */
    private static JSONObject weather(String city) {
        String name = city == null || city.isEmpty() ? "杭州" : city;
        Calendar now = Calendar.getInstance();
        Random w = new Random(name.hashCode() * 31L + now.get(Calendar.DAY_OF_YEAR));
        int[] codes = {100, 101, 104, 305};
        String[] texts = {"晴", "多云", "阴", "小雨"};
        int k = w.nextInt(codes.length);
        int tmp = 8 + Math.floorMod(name.hashCode(), 12) + (int) Math.round(5 * Math.sin((now.get(Calendar.HOUR_OF_DAY) - 9) * Math.PI / 12));
        int pm = 15 + w.nextInt(90);
        return o("cityName", name, "condCode", codes[k], "condTxt", texts[k], "tmp", tmp, "hum", 40 + w.nextInt(45), "pm", pm,
                "pmDesc", pm < 35 ? "优" : pm < 75 ? "良" : "轻度污染");
    }

    /** "打开/关闭 <device>" switches a device of the user's homes; "执行 <scene>" runs a scene. */
    private String voice(Req r) {
        String text = p(r, "voiceTxt");
        String uuid = r.uuid();
        for (JSONObject scene : c.scenes.values()) {
            if (text.contains(scene.getString("sceneName")) && CloudServer.isMember(c.homes.get(scene.getIntValue("homeId")), uuid)) {
                run(scene, uuid, 0);
                return "已为您执行" + scene.getString("sceneName");
            }
        }
        boolean on = text.contains("打开") || text.contains("开启");
        if (on || text.contains("关闭") || text.contains("关掉")) {
            for (JSONObject row : c.rowsOf(uuid)) {
                if (!text.contains(row.getString("deviceName"))) continue;
                JSONObject dev = c.devices.get(CloudServer.key(row));
                String svc = row.getString("svcId") != null ? row.getString("svcId") : svc(dev);
                boolean byCmd = Arrays.asList("1", "9", "2").contains(svc);
                c.command(uuid, dev, row.getIntValue("endpoint"), svc, byCmd && !on ? "2" : "1", byCmd ? "" : on ? "1" : "0");
                return "已为您" + (on ? "打开" : "关闭") + row.getString("deviceName");
            }
            return "没有找到这个设备";
        }
        return "抱歉，我没有听懂，请再说一遍";
    }
}
