package standin;

import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Server stand-in: the app's feedback desk (POST apivr3/feedback, a form). It keeps each form
 * it receives and thanks the sender in the API's envelope; a form without a message is refused.
 */
public final class Feedback {
    /** The forms received, oldest first; kept in the system properties, which every class loader shares. */
    @SuppressWarnings("unchecked")
    public static List<Map<String, String>> received() {
        return (List<Map<String, String>>) System.getProperties().computeIfAbsent("standin.feedback", k -> Collections.synchronizedList(new ArrayList<>()));
    }

    static StandInServer.Reply answer(String method, URI uri, Map<String, String> headers, byte[] body) {
        if (!method.equals("POST") || !uri.getPath().endsWith("/apivr3/feedback")) return null;
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        boolean kept = !form.getOrDefault("message", "").isBlank();
        if (kept) received().add(form);
        String json = "{\"_resultflag\": \"" + (kept ? 1 : 0) + "\", \"message\": \"" + (kept ? "Thank you for your feedback" : "Message is required")
                + "\", \"error_log\": \"\", \"data\": []}";
        return new StandInServer.Reply(200, "application/json", json.getBytes(StandardCharsets.UTF_8));
    }
}
