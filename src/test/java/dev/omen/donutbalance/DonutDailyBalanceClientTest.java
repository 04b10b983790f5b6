/*
 * Runs the mod end to end inside the stub game client against a local stub API server. Scripted
 * input lines drive each run, and the tests check the printed frames. Each test starts with no
 * config file, a balances file giving Player 1,500,000, and a fresh server on a free port. play
 * feeds lines to the client and returns one frame per line. Files on disk carry state from one
 * play call to the next within a test, as a game restart would.
 */
package dev.omen.donutbalance;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import com.sun.net.httpserver.HttpServer;

import net.donutsmp.DonutApiServer;
import net.minecraft.class_310;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

final class DonutDailyBalanceClientTest {
    private static final Path CONFIG = Path.of("config", "donut-daily-balance.json");
    private static final Path BALANCES = Path.of("balances.properties");

    private HttpServer api;

    @BeforeEach
    void freshGameFolderAndApi() throws Exception {
        Files.deleteIfExists(CONFIG);
        Files.writeString(BALANCES, "Player=1500000");
        api = DonutApiServer.start(0, "KEY", BALANCES);
        // This must be set before play starts the client, because DonutApiClient reads the
        // property when it is constructed.
        System.setProperty("donutbalance.apiUrl", "http://127.0.0.1:" + api.getAddress().getPort());
    }

    @AfterEach
    void stopApi() {
        api.stop(0);
    }

    private static List<String> play(String... lines) throws Exception {
        PrintStream console = System.out;
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes()));
        System.setOut(new PrintStream(output, true, StandardCharsets.UTF_8));
        try {
            class_310.main(new String[0]);
        } finally {
            System.setOut(console);
        }
        // The client prints "-- " before each action, so splitting there gives any startup output
        // followed by one frame per action. subList drops the startup part, so get(0) is the first
        // action's frame.
        List<String> frames = List.of(output.toString(StandardCharsets.UTF_8).split("(?m)^-- "));
        return frames.subList(1, frames.size());
    }

    private static String saveKeyAndPoll(String typed) throws Exception {
        // Frames 0 to 2 are the command, the typing and the Save click. Frame 3 comes after 2
        // seconds, which is 40 ticks, so the balance reply has time to arrive.
        return play("/donutbalance", "type " + typed, "click Save", "wait 2").get(3);
    }

    @Test
    void hudAsksForSetupUntilF1HidesIt() throws Exception {
        List<String> frames = play("wait 0", "f1");
        assertTrue(frames.get(0).contains("$ Money setup needed: /donutbalance"));
        assertFalse(frames.get(1).contains("Money"));
        assertTrue(Files.exists(CONFIG));
    }

    @Test
    void hKeyHidesHudAndSavesIt() throws Exception {
        String frame = play("key H").get(0);
        assertTrue(frame.contains("action bar: Daily balance HUD hidden"));
        assertFalse(frame.contains("Money"));
        assertFalse(new ConfigStore(CONFIG).load().hudEnabled);
    }

    @Test
    void commandOpensSettingsAndCancelSavesNothing() throws Exception {
        List<String> frames = play("/donutbalance", "type NEW", "click Cancel");
        assertTrue(frames.get(0).contains("DonutSMP API key: []"));
        assertFalse(frames.get(2).contains("[Save]"));
        assertTrue(frames.get(2).contains("setup needed"));
        assertEquals("", new ConfigStore(CONFIG).load().apiKey);
    }

    @Test
    void keyHiddenHudAndSnapshotSurviveRestart() throws Exception {
        play("/donutbalance", "type KEY", "click Save", "wait 2", "key H");
        // With the server stopped, the second run cannot reach the API, so the 1.50M it shows must
        // come from the saved snapshot.
        api.stop(0);
        List<String> frames = play("key H", "/donutbalance");
        assertTrue(frames.get(0).contains("Daily balance HUD shown"));
        assertTrue(frames.get(0).contains("$ Money 1.50M · ↑ +$0.00 today"));
        assertTrue(frames.get(1).contains("DonutSMP API key: [KEY]"));
    }

    @Test
    void hudFollowsTheBalanceThroughTheDay() throws Exception {
        assertTrue(saveKeyAndPoll(" KEY ").contains("$ Money 1.50M · ↑ +$0.00 today"));
        Files.writeString(BALANCES, "Player=1502500");
        // 1,502,500 against the day's baseline of 1,500,000 is +2,500, shown as +$2.50K in
        // field_1060's colour.
        assertTrue(play("wait 2").get(0).contains("{field_1060:↑ +$2.50K}"));
        Files.writeString(BALANCES, "Player=1400000");
        List<String> frames = play("wait 2", "/donutbalance", "click Reset today");
        // 1,400,000 against the 1,500,000 baseline is -100,000, shown as -$100.00K.
        assertTrue(frames.get(0).contains("{field_1061:↓ -$100.00K}"));
        assertTrue(frames.get(2).contains("1.40M · ↑ +$0.00 today"));
    }

    @Test
    void hudShowsWhyTheBalanceCannotBeRead() throws Exception {
        assertTrue(saveKeyAndPoll("WRONG").contains("$ Money API key rejected"));
        Files.delete(CONFIG);
        // Player is no longer in the balances file, so the stub server answers 500 and the HUD
        // shows that status.
        Files.writeString(BALANCES, "Steve=1");
        assertTrue(saveKeyAndPoll("KEY").contains("$ Money DonutSMP API answered status 500"));
    }
}
