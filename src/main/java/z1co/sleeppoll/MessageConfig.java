/*
 * Keeps the mod's message texts in one static insertion-ordered map, seeded with built-in defaults
 * and merged with a JSON file under config on first use. The first call to get, getOrDefault or
 * format runs load, which fills the defaults, overlays the pairs read from the file and writes the
 * merged map back. After a successful write, the file lists every default key plus any extra keys
 * it held. Reading and writing use a regex and hand-written escaping rather than a JSON library.
 */
package z1co.sleeppoll;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Loads and manages localizable messages. Supports placeholders via String.format.
 */
public class MessageConfig {
    private static final Path CONFIG_PATH = Paths.get("config", "sleeppoll_messages.json");

    /**
     * Insertion order is kept, so the written file follows the default order, and keys found only
     * in the file are appended after the defaults.
     */
    private static final Map<String, String> messages = new LinkedHashMap<>();
    /**
     * Set after the first load attempt even when it failed, so later calls never retry reading the
     * file.
     */
    private static boolean loaded = false;

    private static void setDefaults() {
        messages.clear();
        // Core messages
        messages.put("sleepingThresholdReached", "The amount of sleeping players reached the sleeping goal. Ending poll.");
        messages.put("nightWillBeSkipped", "The night will be skipped!");
        messages.put("nightWillNotBeSkipped", "The night will not be skipped.");
        messages.put("nonVotersDefaulted", "Sleep poll threshold reached by counting non-voters as YES.");
        messages.put("notifyThresholdReached", "Sleep vote reached the threshold. Skipping night in 3 seconds...");
        messages.put("notifyPollCooldown", "A sleep poll was recently denied. Try again in %d s.");
        // Boss bar
        messages.put("boss.initialTitle", "Skipping Night Progress");
        messages.put("boss.name_default", "Sleep poll");
        messages.put("boss.poll_prefix_with_time", "Skip night (");
        messages.put("boss.poll_mid", "s): ");
        messages.put("boss.poll_prefix_no_time", "Skip night: ");
        messages.put("boss.skipping_prefix", "Skipping night... ");
        messages.put("boss.night_skipped", "Night skipped");
        // Poll/UI
        messages.put("poll.vote_yes_text", "[Vote YES]");
        messages.put("poll.vote_yes_hover", "Click to vote YES");
        messages.put("poll.vote_no_text", "[Vote NO]");
        messages.put("poll.vote_no_hover", "Click to vote NO");
        messages.put("poll.started_message", "A poll to skip the night has started! ");
        messages.put("poll.no_active", "There is no active sleep poll.");
        messages.put("poll.initiator_cannot_vote", "You cannot vote on a poll you initiated!");
        messages.put("poll.already_voted", "You have already voted!");
        messages.put("poll.only_overworld", "You can only vote in the overworld!");
        messages.put("poll.vote_recorded", "Your vote has been recorded: ");
        messages.put("poll.vote_yes_word", "Yes");
        messages.put("poll.vote_no_word", "No");
    }

    public static synchronized void load() {
        if (loaded) return;
        setDefaults();
        try {
            if (Files.notExists(CONFIG_PATH)) {
                Path parent = CONFIG_PATH.getParent();
                if (parent != null && Files.notExists(parent)) {
                    Files.createDirectories(parent);
                }
                // A missing file is created from the defaults alone.
                writeJson();
            } else {
                String content = new String(Files.readAllBytes(CONFIG_PATH), StandardCharsets.UTF_8);
                Map<String, String> parsed = parseJson(content);
                if (parsed != null) {
                    // Keys absent from the file keep their defaults, while unknown keys from the
                    // file are kept too and written back.
                    parsed.forEach(messages::put);
                }
                // Rewriting after the merge adds the default keys the file lacked. For example, a
                // file holding only an edited nightWillBeSkipped comes back with every default
                // plus that edited value.
                writeJson();
            }
        } catch (IOException e) {
            // On failure, the map keeps the defaults and any values merged before the error, and
            // loading still counts as done.
            System.err.println("Failed to load sleeppoll_messages.json: " + e.getMessage());
        }
        loaded = true;
    }

    public static String get(String key) {
        load();
        String v = messages.get(key);
        return v == null ? "" : v;
    }

    public static String getOrDefault(String key, String def) {
        load();
        String v = messages.get(key);
        // An empty value in the file also falls back to def, so blanking a message does not hide
        // it.
        if (v == null || v.isEmpty()) return def;
        return v;
    }

    public static String format(String key, Object... args) {
        String pattern = get(key);
        if (pattern == null || pattern.isEmpty()) return "";
        try {
            // Example: notifyPollCooldown with 42 gives "A sleep poll was recently denied. Try
            // again in 42 s."
            return String.format(pattern, args);
        } catch (Exception e) {
            // If the configured pattern doesn't fit the arguments, for example two %d with one
            // argument, String.format throws and the raw pattern is shown instead.
            return pattern;
        }
    }

    private static void writeJson() throws IOException {
        StringBuilder sb = new StringBuilder();
        sb.append("{\n");
        int i = 0;
        for (Map.Entry<String, String> e : messages.entrySet()) {
            sb.append("  \"").append(escape(e.getKey())).append("\": \"").append(escape(e.getValue())).append("\"");
            // A comma follows every entry but the last. With three entries, i = 0 and i = 1 get
            // one and i = 2 does not.
            if (i < messages.size() - 1) sb.append(',');
            sb.append('\n');
            i++;
        }
        sb.append('}');
        Files.write(CONFIG_PATH, sb.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, String> parseJson(String json) {
        Map<String, String> out = new LinkedHashMap<>();
        // Matches each quoted non-empty key without quotes, a colon, and a quoted value whose body
        // may hold backslash escapes. A value must be a quoted string to be read, and for a
        // duplicate key the last one wins.
        Pattern p = Pattern.compile("\\\"([^\\\"]+)\\\"\\s*:\\s*\\\"((?:\\\\.|[^\\\\\\\"])*)\\\"");
        Matcher m = p.matcher(json);
        while (m.find()) {
            String key = unescape(m.group(1));
            String val = unescape(m.group(2));
            out.put(key, val);
        }
        return out;
    }

    private static String escape(String s) {
        return s.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r");
    }

    private static String unescape(String s) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // A backslash as the last character has nothing to escape and is copied as is.
            if (c == '\\' && i + 1 < s.length()) {
                char n = s.charAt(i + 1);
                switch (n) {
                    case '"': sb.append('"'); i++; break;
                    case '\\': sb.append('\\'); i++; break;
                    case 'n': sb.append('\n'); i++; break;
                    case 'r': sb.append('\r'); i++; break;
                    case 't': sb.append('\t'); i++; break;
                    // Any other escaped character is kept without its backslash, so backslash-u
                    // becomes u.
                    default: sb.append(n); i++; break;
                }
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
