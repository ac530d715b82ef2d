/*
 * Drives the plugin end to end: each test writes plugins/CustomCommandMessages/config.yml or
 * leaves it absent, builds a Server from paths to load, types lines into it and compares
 * everything that reached System.out. start deletes the config and points System.out at a buffer
 * before every test, and restore puts the real stream back afterwards, so the enable message
 * printed while the constructor runs is captured too. type empties the buffer first, so each
 * assertion sees only the output of its own lines.
 */
package me.taldelin.CustomCommandMessages;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Server;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The jobs, through the plugin as the stand-in server loads it from target/classes.
 */
class CustomCommandMainTest {

    /**
     * The path JavaPlugin derives for a plugin named CustomCommandMessages, relative to the
     * working directory.
     */
    private static final File CONFIG = new File("plugins/CustomCommandMessages/config.yml");
    private static final String DENIED = "[to Steve] §cYou do not have permission to use this command!\n";
    private static final String UNKNOWN = "[to Steve] Unknown command. Type \"/help\" for help.\n";

    private final PrintStream stdout = System.out;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    @BeforeEach
    void start() {
        // With no file here, enabling copies the bundled config.yml into place; a config() call
        // made before the Server is built takes its place instead.
        CONFIG.delete();
        System.setOut(new PrintStream(out, true, UTF_8));
    }

    @AfterEach
    void restore() {
        System.setOut(stdout);
    }

    /**
     * Writes config.yml with a command for each "key permission message" (~: unset).
     */
    private static void config(boolean placeholders, String... entries) throws Exception {
        String yaml = "useplaceholderapi: " + placeholders + "\ncommands:\n";
        for (String entry : entries) {
            // The limit of 3 keeps the spaces in the message: "/open ~ &aOpen & shut" gives /open,
            // ~ (YAML null, so no permission) and "&aOpen & shut".
            String[] parts = entry.split(" ", 3);
            yaml += "  " + parts[0] + ": {permission: " + parts[1] + ", messages: ['" + parts[2] + "']}\n";
        }
        CONFIG.getParentFile().mkdirs();
        Files.writeString(CONFIG.toPath(), yaml);
    }

    /**
     * Types the lines and returns what the server printed.
     */
    private String type(Server server, String... lines) throws Exception {
        out.reset();
        for (String line : lines) {
            server.type(line);
        }
        return out.toString(UTF_8);
    }

    @Test
    void enableWritesTheBundledConfigAndDisableSaysSo() throws Exception {
        Server server = new Server("classes");
        assertEquals("§aCustomCommandMessages enabled!\n", out.toString(UTF_8));
        assertEquals(new String(getClass().getResourceAsStream("/config.yml").readAllBytes(), UTF_8), Files.readString(CONFIG.toPath()));
        // %player_name% stays as written because no PlaceholderAPI path was loaded.
        assertEquals("[to Steve] §6Server rules:\n[to Steve] §e1. Be kind, %player_name%.\n", type(server, "Steve: /rules"));
        // stop is not called through type, so the buffer is cleared by hand.
        out.reset();
        server.stop();
        assertEquals("§cCustomCommandMessages disabled!\n", out.toString(UTF_8));
    }

    @Test
    void commandIsSentOnlyToPermittedPlayers() throws Exception {
        config(false, "/open ~ &aOpen & shut", "/vip node.vip &6VIP");
        Server server = new Server("classes");
        // Every & becomes §, even one before a space; /vip needs node.vip, which Steve does not
        // have yet.
        assertEquals("[to Steve] §aOpen § shut\n" + DENIED, type(server, "Steve: /open", "Steve: /vip"));
        assertEquals("[to Steve] §6VIP\n[to Alex] §6VIP\n", type(server, "perm Steve node.vip", "Steve: /vip", "perm Alex customcommand.all", "Alex: /vip"));
        // Only the whole typed text matches a key; other text goes on to the server.
        assertEquals(UNKNOWN + UNKNOWN, type(server, "Steve: /open now", "Steve: /OPEN"));
    }

    @Test
    void placeholdersAreFilledOnlyWithPlaceholderApiAndTheSetting() throws Exception {
        config(true, "/hi none Hi %player_name%");
        // The second path is the code location of the PlaceholderAPI class, so the server loads it
        // as a plugin as well.
        Server server = new Server("classes", PlaceholderAPI.class.getProtectionDomain().getCodeSource().getLocation().getPath());
        assertEquals("[to Steve] Hi Steve\n", type(server, "Steve: /hi"));
        config(false, "/hi none Hi %player_name%");
        // Rewriting the file changes nothing until ccreload; the console's reply prints without a
        // [to …] prefix.
        assertEquals("§aConfig reloaded!\n[to Steve] Hi %player_name%\n", type(server, "ccreload", "Steve: /hi"));
        config(true, "/hi none Hi %player_name%");
        // This new Server lacks the PlaceholderAPI path, so the setting alone does not fill
        // placeholders.
        assertEquals("[to Steve] Hi %player_name%\n", type(new Server("classes"), "Steve: /hi"));
    }

    @Test
    void cclistAnswersPermittedPlayersAndTheConsole() throws Exception {
        config(false, "/open none a", "/vip none b");
        // The console's answer is the bare list in brackets, with no colours and no prefix.
        assertEquals(DENIED + "[to Steve] §3Custom Commands: §b/open, /vip\n[/open, /vip]\n",
                type(new Server("classes"), "Steve: /cclist", "perm Steve customcommand.cclist", "Steve: /cclist", "cclist"));
    }

    @Test
    void ccreloadAppliesTheEditedFileForPermittedPlayers() throws Exception {
        config(false, "/open none old", "/gone none bye");
        Server server = new Server("classes");
        config(false, "/open none new", "/added none hello");
        // Without customcommand.ccreload the file is not reread, so /open still answers old.
        assertEquals(DENIED + "[to Steve] old\n", type(server, "Steve: /ccreload", "Steve: /open"));
        // After the reload, /gone is no longer a key and falls through to the server's
        // unknown-command reply.
        assertEquals("[to Steve] §aConfig reloaded!\n[to Steve] new\n[to Steve] hello\n" + UNKNOWN,
                type(server, "perm Steve customcommand.ccreload", "Steve: /ccreload", "Steve: /open", "Steve: /added", "Steve: /gone"));
    }

}
