// Stand-in for the app's REST backend, which can't be had: the endpoints the app calls with their
// behaviour kept in memory (accounts and tokens, devices and keys, access roles, lock state and
// timers, settings, schedules, history, messages, information pages, reports, push tokens).
// Starting data (setting definitions, select values, information pages) is /backend/seed.json.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.io.InputStreamReader;
import java.security.SecureRandom;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.IsoFields;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static java.nio.charset.StandardCharsets.UTF_8;

final class Backend {
    record Req(String method, String path, Map<String, List<String>> params, Map<String, Part> files, String token, String base) {
        String p(String k) { List<String> v = params.get(k); return v == null || v.isEmpty() ? null : v.get(0); }
        List<String> all(String k) { return params.getOrDefault(k, List.of()); }
    }
    record Part(String name, String type, byte[] bytes) {}
    record Page(List<?> data, Map<String, Object> meta) {}
    interface H { Object run(Req r, List<String> a); }
    record Route(String method, String[] path, H h) {}

    static final class ApiException extends RuntimeException {
        final int status; final String name;
        ApiException(int status, String name, String message) { super(message); this.status = status; this.name = name; }
    }

    static final class User { String id, name, email, password, photo; final Set<String> pushTokens = new LinkedHashSet<>(); }
    static final class Device {
        String id, address, name, type, key, status = "locked", connUser; long connAt; boolean confirmed; Timer timer;
        final Map<String, Object> settings = new LinkedHashMap<>(); final Schedule schedule = new Schedule(); final List<History> history = new ArrayList<>();
    }
    /** A plain timer runs until {@code until}; a schedule timer follows the schedule's periods. */
    static final class Timer { long until, duration; boolean self; String scheduleId; }
    static final class Access { String id, deviceId, userId, role, unlock; }
    static final class Schedule { String id; boolean active; final List<Event> events = new ArrayList<>(); }
    /** day is a weekday name (type week) or a yyyy-MM-dd date (type custom). */
    static final class Event { String id, day, start, end, type; }
    record History(String id, long at, String action, String userId) {}
    static final class Message { String id, userId, title, text, type, link; long at; boolean read; }

    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ");
    private static final long CONNECTION_TTL = 3 * 60_000L;
    private static final List<String> DAYS = List.of("monday", "tuesday", "wednesday", "thursday", "friday", "saturday", "sunday");
    private final SecureRandom random = new SecureRandom();
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, Device> devices = new LinkedHashMap<>();
    private final Map<String, Access> accesses = new LinkedHashMap<>();
    /** Last key confirmed for an address: what the box holds once its owner has removed it. */
    private final Map<String, String> knownKeys = new HashMap<>();
    private final List<Message> messages = new ArrayList<>();
    private final List<Map<String, Object>> reports = new ArrayList<>();
    private final Map<String, Part> files = new HashMap<>();
    private final List<JsonObject> settingDefs = new ArrayList<>();
    private final Map<String, JsonObject> pages = new LinkedHashMap<>();
    private int seq;

    Backend() {
        JsonObject seed = new Gson().fromJson(new InputStreamReader(Backend.class.getResourceAsStream("/backend/seed.json"), UTF_8), JsonObject.class);
        seed.getAsJsonArray("settings").forEach(e -> settingDefs.add(e.getAsJsonObject()));
        seed.getAsJsonArray("information").forEach(e -> pages.put(e.getAsJsonObject().get("slug").getAsString(), e.getAsJsonObject()));
        routes();
    }

    Object dispatch(Req r) {
        String[] s = r.path().replaceAll("/+$", "").split("/");
        boolean found = false;
        for (Route rt : routes) {
            if (rt.path().length != s.length) continue;
            List<String> args = new ArrayList<>();
            boolean ok = true;
            for (int i = 0; i < s.length && ok; i++) {
                if (rt.path()[i].equals("*")) args.add(s[i]); else ok = rt.path()[i].equals(s[i]);
            }
            if (!ok) continue;
            found = true;
            if (rt.method().equals(r.method())) return rt.h().run(r, args);
        }
        throw found ? err(405, "method", "Method not allowed.") : err(404, "route", "Not found.");
    }

    private void on(String method, String path, H h) { routes.add(new Route(method, path.split("/"), h)); }

    private void routes() {
        // accounts
        on("POST", "/api/auth/login", (r, a) -> {
            User u = byEmail(r.p("email"));
            if (u == null || !u.password.equals(r.p("password"))) throw err(422, "email", "These credentials do not match our records.");
            return auth(u);
        });
        on("POST", "/api/auth/register", (r, a) -> {
            String email = email(r), password = password(r, "password"), name = name(r);
            if (byEmail(email) != null) throw err(422, "email", "The email has already been taken.");
            User u = new User();
            u.id = id(); u.email = email; u.password = password; u.name = name;
            users.put(u.id, u);
            return auth(u);
        });
        on("POST", "/api/auth/password/restore", (r, a) -> {
            User u = byEmail(email(r));
            if (u == null) throw err(422, "email", "We can't find a user with that email address.");
            u.password = random(10);
            System.out.println("[backend mail to " + u.email + "] Your new password: " + u.password);
            return obj("email", u.email);
        });
        on("POST", "/api/auth/password/change", (r, a) -> {
            User u = me(r);
            checkPassword(u, r.p("password"));
            u.password = password(r, "new_password");
            return obj();
        });
        on("GET", "/api/users/*", (r, a) -> {
            User u = me(r), o = a.get(0).equals("me") ? u : users.get(a.get(0));
            if (o == null) throw err(404, "user", "User not found.");
            return userJson(o);
        });
        on("POST", "/api/users/me", (r, a) -> {
            User u = me(r);
            String email = r.p("email") != null ? email(r) : u.email, name = r.p("name") != null ? name(r) : u.name, password = u.password;
            User other = byEmail(email);
            if (other != null && other != u) throw err(422, "email", "The email has already been taken.");
            if (r.p("new_password") != null) { checkPassword(u, r.p("password")); password = password(r, "new_password"); }
            Part photo = r.files().get("photo");
            if (photo != null) {
                String file = "user" + u.id + "-" + id() + photo.name().replaceAll("^.*?(\\.\\w+)?$", "$1");
                files.put(file, photo);
                u.photo = r.base() + "/files/" + file;
            }
            u.email = email; u.name = name; u.password = password;
            return userJson(u);
        });
        on("DELETE", "/api/users/me/delete", (r, a) -> {
            User u = me(r);
            if (r.p("password") != null) checkPassword(u, r.p("password"));
            for (Access x : List.copyOf(accesses.values())) {
                if (!x.userId.equals(u.id)) continue;
                if (x.role.equals("owner")) removeDevice(devices.get(x.deviceId)); else accesses.remove(x.id);
            }
            messages.removeIf(m -> m.userId.equals(u.id));
            tokens.values().removeIf(u.id::equals);
            users.remove(u.id);
            return obj();
        });
        on("GET", "/files/*", (r, a) -> {
            Part f = files.get(a.get(0));
            if (f == null) throw err(404, "file", "File not found.");
            return f;
        });

        // devices
        on("GET", "/api/devices", (r, a) -> {
            User u = me(r);
            List<Object> list = new ArrayList<>();
            for (Access x : accesses.values()) {
                Device d = devices.get(x.deviceId);
                if (x.userId.equals(u.id) && d.confirmed) list.add(deviceJson(d, u));
            }
            return list;
        });
        on("GET", "/api/devices/settings", (r, a) -> {
            me(r);
            List<Object> list = new ArrayList<>();
            for (JsonObject def : settingDefs) list.add(settingJson(def, value(def.get("default")), true));
            return list;
        });
        on("POST", "/api/devices/add", (r, a) -> {
            User u = me(r);
            String name = required(r, "name").trim(), mac = mac(r), type = oneOf(r, "type", true, "box", "box_1");
            Device old = byAddress(mac);
            if (old != null && old.confirmed) throw err(409, "address", "The device is already registered.");
            Device d = new Device();
            d.address = mac; d.name = name; d.type = type; d.key = random(6);
            for (JsonObject def : defs(type)) d.settings.put(def.get("id").getAsString(), value(def.get("default")));
            r.params().forEach((k, v) -> { if (k.matches("settings\\[.+]")) setSetting(d, k.substring(9, k.length() - 1), v.get(0)); });
            if (old != null) removeDevice(old);
            d.id = id(); d.schedule.id = id();
            devices.put(d.id, d);
            grant(d, u, "owner", "many");
            return deviceJson(d, u);
        });
        on("GET", "/api/devices/*", (r, a) -> {
            User u = me(r);
            Device d = device(a.get(0));
            need(u, d);
            return deviceJson(d, u);
        });
        on("PUT", "/api/devices/*", (r, a) -> {
            User u = me(r);
            Device d = device(a.get(0));
            if (!can(need(u, d), "share")) throw err(403, "access", "You can't rename this device.");
            d.name = required(r, "name").trim();
            return deviceJson(d, u);
        });
        on("DELETE", "/api/devices/*", (r, a) -> {
            User u = me(r);
            Device d = device(a.get(0));
            Access x = need(u, d);
            if (x.role.equals("owner")) removeDevice(d); else accesses.remove(x.id);
            return obj();
        });
        on("POST", "/api/devices/*/confirm", (r, a) -> {
            User u = me(r);
            Device d = device(a.get(0));
            if (!need(u, d).role.equals("owner")) throw err(403, "access", "Only the owner can confirm the device.");
            for (Device o : devices.values()) if (o != d && o.confirmed && o.address.equals(d.address)) throw err(409, "address", "The device is already registered.");
            d.confirmed = true;
            knownKeys.put(d.address, d.key);
            return deviceJson(d, u);
        });
        on("POST", "/api/device-available", (r, a) -> {
            User u = me(r);
            String mac = mac(r);
            Device d = byAddress(mac);
            if (d == null || !d.confirmed) return obj("is_available", true, "key", knownKeys.get(mac));
            Access x = access(u, d);
            return x == null ? obj("is_available", false) : obj("is_available", true, "key", key(d, x));
        });
        on("POST", "/api/device-connection", (r, a) -> {
            User u = me(r);
            Device d = byAddress(mac(r));
            if (d == null) throw err(404, "device", "Device not found.");
            need(u, d);
            if (bool(r, "is_connected")) { d.connUser = u.id; d.connAt = now(); }
            else if (u.id.equals(d.connUser)) d.connUser = null;
            return deviceJson(d, u);
        });

        // lock state
        on("POST", "/api/devices/*/lock", (r, a) -> {
            User u = me(r);
            Device d = device(a.get(0));
            Access x = need(u, d);
            String type = oneOf(r, "type", true, "simple", "timer", "schedule");
            if (!type.equals("simple") && held(d)) throw err(422, "timer", "The device is locked until " + date(unsealedAt(d)) + ".");
            if (type.equals("timer")) {
                if (!can(x, "timer")) throw err(403, "access", "You can't set a timer on this device.");
                long duration = number(r, "duration");
                if (duration <= 0) throw err(422, "duration", "The duration must be greater than 0.");
                Timer t = new Timer();
                t.duration = duration; t.until = now() + duration; t.self = r.p("is_self_control") != null && bool(r, "is_self_control");
                d.timer = t;
            } else if (type.equals("schedule")) {
                if (!can(x, "schedule")) throw err(403, "access", "You can't set a schedule on this device.");
                if (d.schedule.events.isEmpty()) throw err(422, "schedule", "Add at least one event to the schedule first.");
                d.schedule.active = true;
                d.timer = scheduleTimer(d, r.p("is_self_control") != null && bool(r, "is_self_control"));
            }
            d.status = "locked";
            d.history.add(new History(id(), now(), "locked", u.id));
            return deviceJson(d, u);
        });
        on("POST", "/api/devices/*/unlock", (r, a) -> {
            User u = me(r);
            Device d = device(a.get(0));
            Access x = need(u, d);
            if (x.unlock.equals("none")) throw err(403, "access", "You have no right to unlock this device.");
            if (held(d)) throw err(422, "timer", "The device is locked until " + date(unsealedAt(d)) + ".");
            if (d.timer != null && d.timer.scheduleId == null) d.timer = null;
            if (x.unlock.equals("once")) x.unlock = "none";
            d.status = "opened";
            d.history.add(new History(id(), now(), "opened", u.id));
            return deviceJson(d, u);
        });
        on("POST", "/api/devices/*/time-end", (r, a) -> {
            User u = me(r);
            Device d = device(a.get(0));
            need(u, d);
            if (d.timer != null && d.timer.scheduleId == null) {
                if (d.timer.self && now() < d.timer.until) throw err(422, "timer", "The timer ends at " + date(d.timer.until) + ".");
                d.timer = null;
            }
            return deviceJson(d, u);
        });
        on("GET", "/api/devices/*/history", (r, a) -> {
            User u = me(r);
            Device d = device(a.get(0));
            if (need(u, d).role.equals("guest")) throw err(403, "access", "You can't see the history of this device.");
            LocalDate day = null;
            try { if (r.p("date") != null) day = LocalDate.parse(r.p("date")); } catch (Exception e) { throw err(422, "date", "The date must be in the format yyyy-MM-dd."); }
            List<Object> list = new ArrayList<>();
            for (int i = d.history.size() - 1; i >= 0; i--) {
                History h = d.history.get(i);
                if (day == null || Instant.ofEpochMilli(h.at()).atZone(zone(d)).toLocalDate().equals(day))
                    list.add(obj("id", h.id(), "date_at", date(h.at()), "action", h.action(), "user", userJson(users.get(h.userId()))));
            }
            return page(list, r);
        });

        // settings
        on("GET", "/api/devices/*/settings", (r, a) -> {
            User u = me(r);
            Device d = device(a.get(0));
            boolean modify = !need(u, d).role.equals("guest");
            List<Object> list = new ArrayList<>();
            for (JsonObject def : defs(d.type)) list.add(settingJson(def, d.settings.get(def.get("id").getAsString()), modify));
            return list;
        });
        on("PUT", "/api/devices/*/settings/*", (r, a) -> {
            User u = me(r);
            Device d = device(a.get(0));
            if (need(u, d).role.equals("guest")) throw err(403, "access", "You can't change the settings of this device.");
            setSetting(d, a.get(1), required(r, "value"));
            return settingJson(def(d.type, a.get(1)), d.settings.get(a.get(1)), true);
        });
        on("GET", "/api/settings/*/values", (r, a) -> {
            me(r);
            JsonObject def = def(null, a.get(0));
            List<Object> list = new ArrayList<>();
            if (def.has("values")) def.getAsJsonArray("values").forEach(list::add);
            return list;
        });

        // access
        on("GET", "/api/devices/*/users", (r, a) -> {
            User u = me(r);
            Device d = device(a.get(0));
            need(u, d);
            List<Object> list = new ArrayList<>();
            for (Access x : accesses.values()) if (x.deviceId.equals(d.id)) list.add(accessJson(x));
            return list;
        });
        on("POST", "/api/devices/*/access", (r, a) -> {
            User u = me(r);
            Device d = device(a.get(0));
            Access x = need(u, d);
            if (!can(x, "share")) throw err(403, "access", "You can't share this device.");
            User t = byEmail(email(r));
            if (t == null) throw err(422, "email", "No user is registered with this email.");
            if (access(t, d) != null) throw err(422, "email", "This user already has access to the device.");
            String role = oneOf(r, "role", true, "guest", "admin");
            if (role.equals("admin") && !x.role.equals("owner")) throw err(403, "role", "Only the owner can add an admin.");
            Access n = grant(d, t, role, role.equals("admin") ? "many" : oneOf(r, "unlock_type", true, "once", "many", "none"));
            message(t, "shared", "Access to a device", u.name + " shared the device \"" + d.name + "\" with you as " + role + ".");
            return accessJson(n);
        });
        on("GET", "/api/access/*", (r, a) -> {
            User u = me(r);
            Access t = accessById(a.get(0));
            need(u, devices.get(t.deviceId));
            return accessJson(t);
        });
        on("PUT", "/api/access/*", (r, a) -> {
            User u = me(r);
            Access t = accessById(a.get(0)), x = need(u, devices.get(t.deviceId));
            manage(x, t);
            String role = r.p("role") == null ? t.role : oneOf(r, "role", true, "guest", "admin");
            if (role.equals("admin") && !x.role.equals("owner")) throw err(403, "role", "Only the owner can make a user admin.");
            t.unlock = role.equals("admin") ? "many" : r.p("unlock_type") == null ? t.unlock : oneOf(r, "unlock_type", true, "once", "many", "none");
            t.role = role;
            return accessJson(t);
        });
        on("DELETE", "/api/access/*", (r, a) -> {
            User u = me(r);
            Access t = accessById(a.get(0)), x = need(u, devices.get(t.deviceId));
            if (t != x) manage(x, t);
            else if (t.role.equals("owner")) throw err(422, "role", "The owner can't leave the device; remove the device instead.");
            accesses.remove(t.id);
            return obj();
        });

        // schedule
        on("GET", "/api/devices/*/schedule", (r, a) -> {
            User u = me(r);
            Device d = device(a.get(0));
            need(u, d);
            return List.of(scheduleJson(d));
        });
        on("GET", "/api/schedule/*", (r, a) -> {
            Device d = bySchedule(a.get(0));
            need(me(r), d);
            return scheduleJson(d);
        });
        on("PUT", "/api/schedule/*", (r, a) -> {
            Device d = scheduleOf(r, a);
            if (bool(r, "is_active")) {
                if (d.schedule.events.isEmpty()) throw err(422, "schedule", "Add at least one event to the schedule first.");
                d.schedule.active = true;
                if (d.timer == null || d.timer.scheduleId == null) {
                    if (held(d)) throw err(422, "timer", "The device is locked until " + date(unsealedAt(d)) + ".");
                    d.timer = scheduleTimer(d, false);
                }
            } else turnOff(d);
            return scheduleJson(d);
        });
        on("DELETE", "/api/schedule/*", (r, a) -> {
            Device d = scheduleOf(r, a);
            turnOff(d);
            d.schedule.events.clear();
            return scheduleJson(d);
        });
        on("POST", "/api/schedule/*/event", (r, a) -> {
            Device d = editableSchedule(r, a);
            String type = r.p("type") == null ? "week" : oneOf(r, "type", true, "week", "custom");
            List<String> days = r.all("period[]").isEmpty() ? r.all("period") : r.all("period[]");
            if (days.isEmpty()) throw err(422, "period", "The period field is required.");
            List<Event> added = new ArrayList<>();
            for (String day : days) added.add(event(d, null, type, day, r));
            d.schedule.events.addAll(added);
            return scheduleJson(d);
        });
        on("PUT", "/api/schedule/*/event/*", (r, a) -> {
            Device d = editableSchedule(r, a);
            Event e = eventById(d, a.get(1)), n = event(d, e, r.p("type") == null ? e.type : oneOf(r, "type", true, "week", "custom"), required(r, "period"), r);
            e.type = n.type; e.day = n.day; e.start = n.start; e.end = n.end;
            return scheduleJson(d);
        });
        on("DELETE", "/api/schedule/*/event/*", (r, a) -> {
            Device d = editableSchedule(r, a);
            d.schedule.events.remove(eventById(d, a.get(1)));
            return scheduleJson(d);
        });

        // messages, information, reports, push
        on("GET", "/api/messages", (r, a) -> {
            User u = me(r);
            List<Object> list = new ArrayList<>();
            int unread = 0;
            for (int i = messages.size() - 1; i >= 0; i--) {
                Message m = messages.get(i);
                if (!m.userId.equals(u.id)) continue;
                list.add(messageJson(m));
                if (!m.read) unread++;
            }
            Page p = page(list, r);
            p.meta().put("unread", unread);
            return p;
        });
        on("GET", "/api/messages/*", (r, a) -> messageJson(message(me(r), a.get(0))));
        on("GET", "/api/messages/*/read", (r, a) -> {
            Message m = message(me(r), a.get(0));
            m.read = true;
            return messageJson(m);
        });
        on("GET", "/api/information/*", (r, a) -> {
            JsonObject p = pages.get(a.get(0));
            if (p == null) throw err(404, "slug", "Page not found.");
            return p;
        });
        on("POST", "/api/report", (r, a) -> {
            User u = r.token() == null ? null : me(r);
            if (blank(r.p("email")) && blank(r.p("phone"))) throw err(422, "email", "An email or a phone number is required.");
            Map<String, Object> report = obj("id", id(), "user_id", u == null ? null : u.id, "email", r.p("email"), "phone", r.p("phone"),
                    "name", r.p("name"), "comment", r.p("comment"), "address", r.p("address"), "created_at", date(now()));
            reports.add(report);
            System.out.println("[backend report] " + report);
            return report;
        });
        on("POST", "/api/notifications/subscribe", (r, a) -> {
            User u = me(r);
            String token = required(r, "token");
            users.values().forEach(o -> o.pushTokens.remove(token));
            u.pushTokens.add(token);
            return obj("token", token, "platform", r.p("platform"), "is_subscribed", true);
        });
        on("POST", "/api/notifications/unsubscribe", (r, a) -> {
            User u = me(r);
            String token = required(r, "token");
            u.pushTokens.remove(token);
            return obj("token", token, "platform", r.p("platform"), "is_subscribed", false);
        });
    }

    // ---- accounts ----

    private User me(Req r) {
        User u = r.token() == null ? null : users.get(tokens.get(r.token()));
        if (u == null) throw err(401, "auth", "Unauthenticated.");
        return u;
    }

    private User byEmail(String email) {
        for (User u : users.values()) if (u.email.equalsIgnoreCase(String.valueOf(email).trim())) return u;
        return null;
    }

    private Map<String, Object> auth(User u) {
        String token = random(40);
        tokens.put(token, u.id);
        return obj("api_token", token, "user", userJson(u));
    }

    private void checkPassword(User u, String password) {
        if (!u.password.equals(password)) throw err(422, "password", "The current password is incorrect.");
    }

    private Map<String, Object> userJson(User u) {
        return u == null ? null : obj("id", u.id, "name", u.name, "email", u.email, "photo", u.photo);
    }

    // ---- devices and access ----

    private Device device(String idOrMac) {
        Device d = devices.containsKey(idOrMac) ? devices.get(idOrMac) : byAddress(idOrMac.toUpperCase());
        if (d == null) throw err(404, "device", "Device not found.");
        return d;
    }

    private Device byAddress(String mac) {
        for (Device d : devices.values()) if (d.address.equals(mac)) return d;
        return null;
    }

    private void removeDevice(Device d) {
        devices.remove(d.id);
        accesses.values().removeIf(x -> x.deviceId.equals(d.id));
    }

    private Access access(User u, Device d) {
        for (Access x : accesses.values()) if (x.deviceId.equals(d.id) && x.userId.equals(u.id)) return x;
        return null;
    }

    private Access need(User u, Device d) {
        Access x = access(u, d);
        if (x == null) throw err(403, "access", "You have no access to this device.");
        return x;
    }

    private Access accessById(String id) {
        Access x = accesses.get(id);
        if (x == null) throw err(404, "access", "Access not found.");
        return x;
    }

    /** The owner manages everyone else; an admin manages guests. */
    private void manage(Access by, Access target) {
        if (!can(by, "share") || target.role.equals("owner") || (target.role.equals("admin") && !by.role.equals("owner")))
            throw err(403, "access", "You can't change this user's access.");
    }

    private Access grant(Device d, User u, String role, String unlock) {
        Access x = new Access();
        x.id = id(); x.deviceId = d.id; x.userId = u.id; x.role = role; x.unlock = unlock;
        accesses.put(x.id, x);
        return x;
    }

    /** owner: everything; admin: all but deleting the device; guest: only the lock itself. */
    private static boolean can(Access x, String right) {
        return x.role.equals("owner") || (x.role.equals("admin") && !right.equals("delete"));
    }

    private Map<String, Object> accessJson(Access x) {
        return obj("id", x.id, "device_id", x.deviceId, "user", userJson(users.get(x.userId)), "role", x.role, "unlock_type", x.unlock,
                "can_share", can(x, "share"), "can_set_timer", can(x, "timer"), "can_set_schedule", can(x, "schedule"), "can_delete", can(x, "delete"));
    }

    /** The key is handed out while the user may unlock and no self-control lock holds the box. */
    private String key(Device d, Access x) {
        return x.unlock.equals("none") || held(d) ? null : d.key;
    }

    private Map<String, Object> deviceJson(Device d, User u) {
        Access x = access(u, d);
        boolean connected = d.connUser != null && users.containsKey(d.connUser) && now() - d.connAt < CONNECTION_TTL;
        return obj("id", d.id, "name", d.name, "password", x == null ? null : key(d, x), "address", d.address, "type", d.type,
                "status", d.status, "access", x == null ? null : accessJson(x),
                "connection", connected ? obj("user", userJson(users.get(d.connUser)), "connected_at", date(d.connAt)) : null,
                "timer", timerJson(d));
    }

    // ---- timers and schedule ----

    private Timer scheduleTimer(Device d, boolean self) {
        Timer t = new Timer();
        t.scheduleId = d.schedule.id; t.self = self;
        return t;
    }

    private Long unsealedAt(Device d) {
        Timer t = d.timer;
        if (t == null) return null;
        if (t.scheduleId != null) return d.schedule.active ? periodEnd(d) : null;
        return t.until;
    }

    /** A self-control timer or schedule period that has not ended yet. */
    private boolean held(Device d) {
        Long end = unsealedAt(d);
        return d.timer != null && d.timer.self && end != null && now() < end;
    }

    private Map<String, Object> timerJson(Device d) {
        Timer t = d.timer;
        if (t == null) return null;
        Long end = unsealedAt(d);
        return obj("unsealed_at", end == null ? null : date(end), "duration", t.scheduleId == null ? t.duration : null,
                "is_self_control", t.self, "schedule_id", t.scheduleId);
    }

    /** End (epoch ms) of the schedule period the device's local time is in now, or null. */
    private Long periodEnd(Device d) {
        ZonedDateTime now = ZonedDateTime.now(zone(d));
        String day = now.getDayOfWeek().name().toLowerCase(), date = now.toLocalDate().toString();
        int minute = now.getHour() * 60 + now.getMinute();
        for (Event e : d.schedule.events) {
            if ((e.day.equals(day) || e.day.equals(date)) && minutes(e.start) <= minute && minute < minutes(e.end))
                return now.toLocalDate().atStartOfDay(zone(d)).plusMinutes(minutes(e.end)).toInstant().toEpochMilli();
        }
        return null;
    }

    private boolean scheduleHeld(Device d) { return d.timer != null && d.timer.scheduleId != null && held(d); }

    private void turnOff(Device d) {
        if (scheduleHeld(d)) throw err(422, "schedule", "The schedule can't be turned off until " + date(unsealedAt(d)) + ".");
        d.schedule.active = false;
        if (d.timer != null && d.timer.scheduleId != null) d.timer = null;
    }

    private Device bySchedule(String id) {
        for (Device d : devices.values()) if (d.schedule.id.equals(id)) return d;
        throw err(404, "schedule", "Schedule not found.");
    }

    private Device scheduleOf(Req r, List<String> a) {
        Device d = bySchedule(a.get(0));
        if (!can(need(me(r), d), "schedule")) throw err(403, "access", "You can't change the schedule of this device.");
        return d;
    }

    private Device editableSchedule(Req r, List<String> a) {
        Device d = scheduleOf(r, a);
        if (d.schedule.active) throw err(422, "schedule", "Turn the schedule off to edit it.");
        return d;
    }

    private Event eventById(Device d, String id) {
        for (Event e : d.schedule.events) if (e.id.equals(id)) return e;
        throw err(404, "event", "Event not found.");
    }

    /** Validates one period of a day; an edited event keeps its id and may overlap its old self. */
    private Event event(Device d, Event old, String type, String day, Req r) {
        String start = required(r, "start"), end = required(r, "end");
        day = day.trim().toLowerCase();
        boolean validDay = type.equals("week") ? DAYS.contains(day) : day.matches("\\d{4}-\\d{2}-\\d{2}");
        if (!validDay) throw err(422, "period", "The period \"" + day + "\" is not a " + (type.equals("week") ? "weekday name." : "yyyy-MM-dd date."));
        if (!start.matches("([01]\\d|2[0-3]):[0-5]\\d") || !end.matches("([01]\\d|2[0-3]):[0-5]\\d|24:00") || minutes(end) <= minutes(start))
            throw err(422, "end", "The event must start and end as HH:mm on one day, and end after it starts.");
        for (Event e : d.schedule.events) {
            if (e != old && e.day.equals(day) && minutes(start) < minutes(e.end) && minutes(e.start) < minutes(end))
                throw err(422, "start", "The event overlaps another one on " + day + ".");
        }
        Event e = new Event();
        e.id = old == null ? id() : old.id; e.type = type; e.day = day; e.start = start; e.end = end;
        return e;
    }

    private Map<String, Object> scheduleJson(Device d) {
        Map<String, List<Object>> week = new LinkedHashMap<>();
        LocalDate today = LocalDate.now(zone(d));
        List<Event> sorted = new ArrayList<>(d.schedule.events);
        sorted.sort(Comparator.comparing(e -> e.start));
        for (String day : DAYS) {
            for (Event e : sorted) {
                boolean custom = e.type.equals("custom");
                LocalDate date = custom ? LocalDate.parse(e.day) : null;
                if (custom ? date.get(IsoFields.WEEK_BASED_YEAR) == today.get(IsoFields.WEEK_BASED_YEAR)
                        && date.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR) == today.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR)
                        && date.getDayOfWeek() == DayOfWeek.valueOf(day.toUpperCase()) : e.day.equals(day))
                    week.computeIfAbsent(day, k -> new ArrayList<>()).add(obj("id", e.id, "start", e.start, "end", e.end));
            }
        }
        boolean canTurnOff = !scheduleHeld(d);
        return obj("id", d.schedule.id, "is_active", d.schedule.active, "week", week, "can_turn_off", canTurnOff,
                "disable_date_at", canTurnOff ? null : date(unsealedAt(d)));
    }

    // ---- settings ----

    private List<JsonObject> defs(String type) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject def : settingDefs) {
            if (type == null || !def.has("types") || def.getAsJsonArray("types").contains(new JsonPrimitive(type))) list.add(def);
        }
        return list;
    }

    private JsonObject def(String type, String id) {
        for (JsonObject def : defs(type)) if (def.get("id").getAsString().equals(id)) return def;
        throw err(404, "setting", "Setting not found.");
    }

    private void setSetting(Device d, String id, String raw) {
        JsonObject def = def(d.type, id);
        Object value;
        if (def.get("view").getAsString().equals("switch")) {
            if (!raw.matches("true|false|1|0")) throw err(422, "value", "The value must be true or false.");
            value = raw.equals("true") || raw.equals("1");
        } else {
            boolean listed = false;
            if (def.has("values")) for (JsonElement v : def.getAsJsonArray("values")) listed |= v.getAsJsonObject().get("id").getAsString().equals(raw);
            if (!listed && !(id.equals("time_zone") && ZoneId.getAvailableZoneIds().contains(raw)))
                throw err(422, "value", "The selected value is invalid.");
            value = raw;
        }
        d.settings.put(id, value);
    }

    private static Object value(JsonElement v) {
        return v == null || v.isJsonNull() ? null : v.getAsJsonPrimitive().isBoolean() ? (Object) v.getAsBoolean() : v.getAsString();
    }

    private static Map<String, Object> settingJson(JsonObject def, Object value, boolean canModify) {
        return obj("id", def.get("id").getAsString(), "title", def.get("title").getAsString(), "description", def.get("description").getAsString(),
                "view", def.get("view").getAsString(), "can_modify", canModify, "is_presetting", def.get("is_presetting").getAsBoolean(), "value", value);
    }

    private static ZoneId zone(Device d) {
        try { return ZoneId.of(String.valueOf(d.settings.get("time_zone"))); } catch (Exception e) { return ZoneOffset.UTC; }
    }

    // ---- messages ----

    private void message(User to, String type, String title, String text) {
        Message m = new Message();
        m.id = id(); m.userId = to.id; m.type = type; m.title = title; m.text = text; m.at = now();
        messages.add(m);
    }

    private Message message(User u, String id) {
        for (Message m : messages) if (m.id.equals(id) && m.userId.equals(u.id)) return m;
        throw err(404, "message", "Message not found.");
    }

    private static Map<String, Object> messageJson(Message m) {
        return obj("id", m.id, "title", m.title, "text", m.text, "type", m.type, "link", m.link, "received_at", date(m.at), "is_read", m.read);
    }

    // ---- request values and helpers ----

    private static Page page(List<Object> list, Req r) {
        int page = (int) number(r, "page", 0), limit = (int) number(r, "limit", 0);
        int from = limit > 0 ? Math.min(list.size(), page * limit) : 0, to = limit > 0 ? Math.min(list.size(), from + limit) : list.size();
        return new Page(list.subList(from, to), obj("count", list.size(), "page", page, "limit", limit));
    }

    private static String required(Req r, String k) {
        String v = r.p(k);
        if (blank(v)) throw err(422, k, "The " + k.replace('_', ' ') + " field is required.");
        return v;
    }

    private static String email(Req r) {
        String e = required(r, "email").trim().toLowerCase();
        if (!e.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw err(422, "email", "The email must be a valid email address.");
        return e;
    }

    private static String password(Req r, String k) {
        String p = required(r, k);
        if (p.length() < 4) throw err(422, k, "The " + k.replace('_', ' ') + " must be at least 4 characters.");
        return p;
    }

    private static String name(Req r) {
        String n = required(r, "name").trim();
        if (n.length() < 2) throw err(422, "name", "The name must be at least 2 characters.");
        return n;
    }

    private static String mac(Req r) {
        String m = required(r, "address").trim().toUpperCase();
        if (!m.matches("([0-9A-F]{2}:){5}[0-9A-F]{2}")) throw err(422, "address", "The address must be a MAC address such as 00:11:22:AA:BB:CC.");
        return m;
    }

    private static String oneOf(Req r, String k, boolean required, String... allowed) {
        String v = required ? required(r, k) : r.p(k);
        if (v != null && !List.of(allowed).contains(v)) throw err(422, k, "The selected " + k.replace('_', ' ') + " is invalid.");
        return v;
    }

    private static boolean bool(Req r, String k) {
        return oneOf(r, k, true, "true", "false", "1", "0").matches("true|1");
    }

    private static long number(Req r, String k) {
        try { return Long.parseLong(required(r, k).trim()); } catch (NumberFormatException e) { throw err(422, k, "The " + k + " must be a number."); }
    }

    private static long number(Req r, String k, long fallback) { return r.p(k) == null ? fallback : number(r, k); }

    private static boolean blank(String v) { return v == null || v.isBlank(); }

    private static int minutes(String hhmm) { return Integer.parseInt(hhmm.substring(0, 2)) * 60 + Integer.parseInt(hhmm.substring(3, 5)); }

    private static long now() { return System.currentTimeMillis(); }

    private static String date(long ms) { return DATE.format(Instant.ofEpochMilli(ms).atZone(ZoneOffset.UTC)); }

    private String id() { return String.valueOf(++seq); }

    private String random(int n) {
        String abc = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz23456789";
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(abc.charAt(random.nextInt(abc.length())));
        return b.toString();
    }

    static ApiException err(int status, String name, String message) { return new ApiException(status, name, message); }

    /** An ordered JSON object from key/value pairs; null values are left out when written. */
    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
