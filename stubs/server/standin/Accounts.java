package standin;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The app's own account API for the server stand-in (not part of the app): POST apivr3/login,
 * loginwithmobile, loginwithemail, sendotp, register (multipart, with the photo), verifyotp,
 * verifybymobile, verifybyemail, forgotpassword, changepassword, getprofile, logout, updateprofile
 * (multipart, with the photo), myactivitycount (the counts in data/my_activity.json). Accounts are
 * kept in memory, seeded from data/accounts.json; a code is made per request, lives 10 minutes,
 * is used once and gives way to the next one, and goes out as an SMS or mail gateway would send
 * it: printed ("standin sms to ..."), and kept for tests (lastCode). Answers are the API's
 * envelope: _resultflag "1" or "0", message, error_log, and the account under data. The store is
 * kept in system properties, as StandInServer's log is: each Robolectric sandbox loads this class
 * anew, and the one server of the JVM serves them all. A further account path is one more entry
 * in PATHS; signedIn() finds the account a request names (user_id or token), or the one signed in
 * on the device it names (device_id: a sign-in sent from a device keeps it, for that device alone).
 */
public final class Accounts {

    private static final long CODE_MILLIS = 10 * 60_000L;
    private static final SecureRandom RANDOM = new SecureRandom();

    interface Handler {
        Map<String, Object> answer(Form form);
    }

    /** A request's fields (form-urlencoded or multipart), its files, and the host it was sent to. */
    static final class Form {
        final Map<String, String> fields = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        final Map<String, String> fileNames = new HashMap<>();
        String host;

        String get(String name) {
            return fields.getOrDefault(name, "").trim();
        }
    }

    static final Map<String, Handler> PATHS = new LinkedHashMap<>();

    static {
        PATHS.put("login", Accounts::login);
        PATHS.put("loginwithmobile", f -> sendSms(verified(byMobile(f)), "This mobile number is not registered"));
        PATHS.put("sendotp", f -> sendSms(byMobile(f), "This mobile number is not registered"));
        PATHS.put("verifybymobile", f -> signIn(verified(byMobile(f)), "sms", f));
        PATHS.put("loginwithemail", Accounts::loginWithEmail);
        PATHS.put("verifybyemail", f -> signIn(verified(byEmail(f.get("email"))), "mail", f));
        PATHS.put("register", Accounts::register);
        PATHS.put("verifyotp", Accounts::verifySignUp);
        PATHS.put("forgotpassword", Accounts::forgotPassword);
        PATHS.put("changepassword", Accounts::changePassword);
        PATHS.put("getprofile", f -> signedIn(f) == null ? refuse("Please sign in again") : ok("", signedIn(f)));
        PATHS.put("logout", f -> {
            Map<String, String> account = signedIn(f);
            if (account != null) account.remove("token");
            return ok("You have been logged out", null);
        });
        PATHS.put("updateprofile", Accounts::updateProfile);
        PATHS.put("myactivitycount", Accounts::activityCount);
    }

    private Accounts() {}

    /**
     * The code (or new password) last texted or mailed to this address ("+1 5550101",
     * "alice@example.com"; null: anywhere): the last word of the message; null if none was sent.
     */
    public static String lastCode(String to) {
        synchronized (outbox()) {
            for (int i = outbox().size() - 1; i >= 0; i--) {
                String message = outbox().get(i);
                if (to == null || message.contains(" to " + to + ":")) return message.substring(message.lastIndexOf(' ') + 1);
            }
        }
        return null;
    }

    /** The answer to an account path (POST .../apivr3/NAME) or a sign-up photo; null for other paths. */
    static StandInServer.Reply answer(String method, URI uri, Map<String, String> headers, byte[] body) throws IOException {
        String path = uri.getRawPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (method.equals("GET") && path.contains("/apivr3/photos/")) {
            byte[] photo = photos().get(name);
            return photo == null ? null : new StandInServer.Reply(200, name.endsWith(".png") ? "image/png" : "image/jpeg", photo);
        }
        Handler handler = PATHS.get(name);
        if (!method.equals("POST") || !path.endsWith("/apivr3/" + name) || handler == null) return null;
        Form form = parse(headers.getOrDefault("content-type", ""), body);
        form.host = headers.getOrDefault("host", uri.getAuthority());
        Map<String, Object> reply;
        synchronized (accounts()) {
            reply = handler.answer(form);
        }
        return new StandInServer.Reply(200, "application/json", Json.write(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, Object> login(Form f) {
        String username = f.get("username");
        Map<String, String> account = byEmail(username);
        if (account == null) account = byMobile("", username);
        if (account == null || !account.get("password").equals(f.get("password"))) return refuse("Invalid username or password");
        if (!"1".equals(account.get("verified"))) return refuse("Please verify your mobile number first");
        return signedInAs(account, "Welcome back, " + account.get("name"), f);
    }

    private static Map<String, Object> loginWithEmail(Form f) {
        Map<String, String> account = verified(byEmail(f.get("email")));
        if (account == null || !account.get("password").equals(f.get("password"))) return refuse("Invalid e-mail or password");
        send(address(account, "mail"), "Your AIR News sign-in code is ");
        return ok("A code has been sent to " + account.get("email"), null);
    }

    private static Map<String, Object> register(Form f) {
        for (String field : new String[] {"name", "last_name", "email", "password", "mobile"}) {
            if (f.get(field).isEmpty()) return refuse("Please fill in " + field.replace('_', ' '));
        }
        if (verified(byEmail(f.get("email"))) != null) return refuse("This e-mail address is already registered");
        if (verified(byMobile(f)) != null) return refuse("This mobile number is already registered");
        // an earlier sign-up that was never verified gives way to this one
        accounts().removeIf(a -> a.get("email").equalsIgnoreCase(f.get("email")) || a.get("mobile").equals(digits(f.get("mobile"))));
        int id = 0;
        for (Map<String, String> a : accounts()) id = Math.max(id, Integer.parseInt(a.get("id")));
        Map<String, String> account = new LinkedHashMap<>();
        account.put("id", String.valueOf(id + 1));
        account.put("name", f.get("name") + " " + f.get("last_name"));
        account.put("email", f.get("email"));
        account.put("countrycode", f.get("countrycode"));
        account.put("mobile", digits(f.get("mobile")));
        account.put("password", f.get("password"));
        account.put("type", "Listener");
        account.put("profile_image", "");
        keepPhoto(account, f);
        account.put("verified", "0");
        account.put("status", "1");
        account.put("created_at", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
        accounts().add(account);
        return sendSms(account, null);
    }

    private static Map<String, Object> verifySignUp(Form f) {
        Map<String, String> account = byMobile(f);
        if (account == null || !account.get("email").equalsIgnoreCase(f.get("email")) || !account.get("password").equals(f.get("password"))) {
            return refuse("No sign-up is waiting for this number");
        }
        Map<String, Object> reply = signIn(account, "sms", f);
        if ("1".equals(reply.get("_resultflag"))) account.put("verified", "1");
        return reply;
    }

    private static Map<String, Object> forgotPassword(Form f) {
        Map<String, String> account = verified(byEmail(f.get("email")));
        if (account == null) return refuse("No account has this e-mail address");
        String password = code() + "Air";
        account.put("password", password);
        deliver(address(account, "mail"), "Change it once you are signed in. Your new AIR News password is " + password);
        return ok("A new password has been sent to " + account.get("email"), null);
    }

    private static Map<String, Object> changePassword(Form f) {
        Map<String, String> account = signedIn(f);
        if (account == null) return refuse("Please sign in again");
        if (!account.get("password").equals(f.get("old_password"))) return refuse("The current password is wrong");
        if (f.get("new_password").length() < 6) return refuse("The new password needs at least 6 characters");
        account.put("password", f.get("new_password"));
        return ok("Your password has been changed", account);
    }

    private static Map<String, Object> updateProfile(Form f) {
        Map<String, String> account = signedIn(f);
        if (account == null) return refuse("Please sign in again");
        if (f.get("name").isEmpty()) return refuse("Please fill in name");
        for (String field : new String[] {"name", "mobile", "city", "state", "country"}) {
            if (f.fields.containsKey(field)) account.put(field, field.equals("mobile") ? digits(f.get(field)) : f.get(field));
        }
        keepPhoto(account, f);
        return ok("Your profile has been updated", account);
    }

    /** The signed-in user's likes, shares, bookmarks and views (data/my_activity.json), and their total. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> activityCount(Form f) {
        Map<String, String> account = signedIn(f);
        if (account == null) return refuse("Please sign in again");
        Map<String, Object> reply = envelope("1", "");
        try {
            File data = new File(System.getProperty("standin.data", "stubs/server/data"), "my_activity.json");
            Map<String, Object> counts = (Map<String, Object>) ((Map<String, Object>) Json.parse(Files.readString(data.toPath()))).get(account.get("id"));
            int total = 0;
            for (String kind : new String[] {"like", "share", "bookmark", "views"}) {
                String count = counts == null ? "0" : String.valueOf(counts.getOrDefault(kind + "_count", "0"));
                reply.put(kind + "_count", kind.equals("like") ? Integer.valueOf(count) : count);
                total += Integer.parseInt(count);
            }
            reply.put("total_count", String.valueOf(total));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return reply;
    }

    /** A photo sent with the form becomes the account's picture, served back by the stand-in. */
    private static void keepPhoto(Map<String, String> account, Form f) {
        byte[] photo = f.files.get("profile_image");
        if (photo == null) return;
        String file = "user" + account.get("id") + "-" + (photos().size() + 1) + (f.fileNames.get("profile_image").endsWith(".png") ? ".png" : ".jpg");
        photos().put(file, photo);
        account.put("profile_image", "http://" + f.host + "/apivr3/photos/" + file);
    }

    /**
     * The signed-in account a request names: by its user_id, else by its token, else the one
     * signed in on its device_id; null if none.
     */
    static Map<String, String> signedIn(Form f) {
        for (Map<String, String> a : accounts()) {
            if (!f.get("user_id").isEmpty()) {
                if (a.get("id").equals(f.get("user_id"))) return a;
            } else if (!f.get("token").isEmpty()) {
                if (f.get("token").equals(a.get("token"))) return a;
            } else if (f.fields.containsKey("device_id") && a.containsKey("token") && f.get("device_id").equals(a.get("device_id"))) {
                return a;
            }
        }
        return null;
    }

    /** Texts a new code to the account's number. */
    private static Map<String, Object> sendSms(Map<String, String> account, String unknown) {
        if (account == null) return refuse(unknown);
        send(address(account, "sms"), "Your AIR News code is ");
        return ok("A code has been sent to " + account.get("countrycode") + " " + account.get("mobile"), null);
    }

    /** Checks the code last sent to the account by sms or mail: right, unused and fresh signs it in. */
    private static Map<String, Object> signIn(Map<String, String> account, String channel, Form f) {
        String otp = f.get("otp");
        if (account == null) return refuse("This account is not registered");
        String address = address(account, channel);
        String sent = codes().get(address);
        if (sent == null || !sent.startsWith(otp + "@") || otp.isEmpty()) return refuse("The code is wrong");
        codes().remove(address);
        if (System.currentTimeMillis() - Long.parseLong(sent.substring(sent.indexOf('@') + 1)) > CODE_MILLIS) {
            return refuse("The code has expired. Please ask for a new one");
        }
        return signedInAs(account, "You are signed in", f);
    }

    private static Map<String, Object> signedInAs(Map<String, String> account, String message, Form f) {
        account.put("token", Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong()));
        if (f.fields.containsKey("device_id")) {
            for (Map<String, String> a : accounts()) if (f.get("device_id").equals(a.get("device_id"))) a.remove("device_id");
            account.put("device_id", f.get("device_id"));
        }
        return ok(message, account);
    }

    private static void send(String address, String text) {
        String code = code();
        codes().put(address, code + "@" + System.currentTimeMillis());
        deliver(address, text + code);
    }

    private static void deliver(String address, String text) {
        String message = "standin " + address.replaceFirst(" ", " to ") + ": " + text;
        System.out.println(message);
        outbox().add(message);
    }

    private static String code() {
        return String.format("%06d", RANDOM.nextInt(1_000_000));
    }

    private static Map<String, Object> ok(String message, Map<String, String> account) {
        Map<String, Object> reply = envelope("1", message);
        List<Object> data = new ArrayList<>();
        if (account != null) {
            Map<String, String> user = new LinkedHashMap<>(account);
            user.remove("password");
            data.add(user);
        }
        reply.put("data", data);
        return reply;
    }

    private static Map<String, Object> refuse(String message) {
        return envelope("0", message);
    }

    private static Map<String, Object> envelope(String flag, String message) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("_resultflag", flag);
        reply.put("message", message);
        reply.put("error_log", "");
        return reply;
    }

    private static Map<String, String> verified(Map<String, String> account) {
        return account != null && "1".equals(account.get("verified")) ? account : null;
    }

    private static Map<String, String> byEmail(String email) {
        for (Map<String, String> a : accounts()) if (a.get("email").equalsIgnoreCase(email)) return a;
        return null;
    }

    private static Map<String, String> byMobile(Form f) {
        return byMobile(f.get("countrycode"), f.get("mobile"));
    }

    /** The account with this number; a country code, when given, must agree too. */
    private static Map<String, String> byMobile(String countryCode, String mobile) {
        for (Map<String, String> a : accounts()) {
            boolean number = !digits(mobile).isEmpty() && (digits(mobile).equals(a.get("mobile")) || digits(mobile).equals(digits(a.get("countrycode")) + a.get("mobile")));
            if (number && (digits(countryCode).isEmpty() || digits(countryCode).equals(digits(a.get("countrycode"))))) return a;
        }
        return null;
    }

    private static String address(Map<String, String> account, String channel) {
        return channel + " " + (channel.equals("sms") ? account.get("countrycode") + " " + account.get("mobile") : account.get("email"));
    }

    private static String digits(String text) {
        return text == null ? "" : text.replaceAll("\\D", "");
    }

    private static Form parse(String type, byte[] body) {
        Form form = new Form();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        // Media types are compared case-sensitively here, though the standard treats them as
        // case-insensitive, so a body labelled "Multipart/form-data" is read as a urlencoded form
        // instead.
        if (type.startsWith("multipart/") && boundary.find()) {
            for (String part : text.split(Pattern.quote("--" + boundary.group(1)))) {
                int split = part.indexOf("\r\n\r\n");
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
                if (split < 0 || !name.find()) continue;
                byte[] content = part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
                Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, split));
                // Each name keeps only its last part here, whereas multipart/form-data allows
                // several files or values under one name; a field's text is always decoded as
                // UTF-8, whatever charset its part declares.
                if (file.find()) {
                    form.files.put(name.group(1), content);
                    form.fileNames.put(name.group(1), file.group(1));
                } else {
                    form.fields.put(name.group(1), new String(content, StandardCharsets.UTF_8));
                }
            }
        } else {
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                // A pair with no '=' or with an empty name is dropped here, where the WHATWG
                // urlencoded parser keeps it with an empty value or an empty name, and a repeated
                // name keeps only its last value.
                if (eq > 0) form.fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, String>> accounts() {
        return (List<Map<String, String>>) System.getProperties().computeIfAbsent("standin.accounts", k -> {
            List<Map<String, String>> seeded = Collections.synchronizedList(new ArrayList<>());
            try {
                File data = new File(System.getProperty("standin.data", "stubs/server/data"), "accounts.json");
                for (Object item : Json.listAt(Json.parse(Files.readString(data.toPath())), ".")) {
                    seeded.add(new LinkedHashMap<>((Map<String, String>) item));
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return seeded;
        });
    }

    /** address ("sms +1 5550101", "mail alice@example.com") -> "code@millis" of the last code sent there. */
    @SuppressWarnings("unchecked")
    private static Map<String, String> codes() {
        return (Map<String, String>) System.getProperties().computeIfAbsent("standin.codes", k -> Collections.synchronizedMap(new HashMap<String, String>()));
    }

    @SuppressWarnings("unchecked")
    private static List<String> outbox() {
        return (List<String>) System.getProperties().computeIfAbsent("standin.outbox", k -> Collections.synchronizedList(new ArrayList<String>()));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, byte[]> photos() {
        return (Map<String, byte[]>) System.getProperties().computeIfAbsent("standin.photos", k -> Collections.synchronizedMap(new HashMap<String, byte[]>()));
    }
}
