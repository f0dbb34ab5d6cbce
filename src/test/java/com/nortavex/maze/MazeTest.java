/*
 * Runs the plugin end to end: each test gets a fresh temporary server folder and a Console built
 * on it, feeds it script lines, and checks what reached System.out, which is captured for the
 * whole test. Tests also read the YAML files under plugins/Maze and query maze.db with JDBC; the
 * last test calls helpers directly.
 */
package com.nortavex.maze;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.nortavex.maze.arena.TimesManager;
import com.nortavex.maze.database.SQLite;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import server.Console;

/**
 * Enables the plugin in a fresh server folder, as the console does, and plays the server's part.
 */
class MazeTest {

	private static final PrintStream STDOUT = System.out;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	@TempDir
	File folder;
	private Console console;

	@BeforeEach
	void enable() throws Exception {
		// Redirected before the Console is built, so output printed while enabling is captured
		// too; autoflush keeps the buffer current.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		console = new Console(folder);
	}

	@AfterEach
	void disable() {
		// Disabling before the stream is restored keeps shutdown output in the buffer, not the
		// real console.
		console.disable();
		System.setOut(STDOUT);
	}

	/** Plays the lines and gives back what the server printed meanwhile. */
	private String play(String... lines) throws Exception {
		// Clearing first limits the result to output from these lines, not earlier calls such as
		// setUpAlpha.
		out.reset();
		for (String line : lines) {
			console.run(line);
		}
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}

	/** Maze 1, Alpha, from 10 64 10 to the block at 20 64 20, the lobby at 0 64 0; B may play. */
	private void setUpAlpha() throws Exception {
		play("join A", "perm A maze.admin", "A /maze create Alpha", "move A 10 64 10", "A /maze setstart 1",
				"move A 20.5 64 20.5", "A /maze setfinish 1", "move A 0 64 0", "A /maze setlobby", "join B", "perm B maze.use");
	}

	private String data(String file) throws Exception {
		return new String(Files.readAllBytes(new File(folder, "plugins/Maze/" + file).toPath()), StandardCharsets.UTF_8);
	}

	private long bestTime(String name) throws Exception {
		try (Connection connection = DriverManager.getConnection("jdbc:sqlite:" + new File(folder, "plugins/Maze/maze.db"));
				PreparedStatement ps = connection.prepareStatement("SELECT time FROM times WHERE name = ?")) {
			ps.setString(1, name);
			ResultSet rs = ps.executeQuery();
			// -1 marks a name with no stored row; a real time is never negative.
			return rs.next() ? rs.getLong(1) : -1;
		}
	}

	@Test
	void setupByCommand() throws Exception {
		// Removing maze 2 frees no ID: the next maze created still gets 4, as asserted below.
		String created = play("join A", "perm A maze.admin", "A /maze create Alpha", "A /maze create Beta", "A /maze create Gamma",
				"A /maze remove 2", "A /maze create Delta");
		assertTrue(created.contains("Maze 3 created.") && created.contains("Maze 2 removed.") && created.contains("Maze 4 created."));
		String list = play("A /maze list");
		assertTrue(list.contains("Maze ID: 1 Name: Alpha") && list.contains("Maze ID: 4 Name: Delta"));
		assertFalse(list.contains("Beta"));
		assertTrue(play("move A 10 64 10", "A /maze setstart 1", "A /maze setfinish 1", "A /maze setlobby").contains("Maze lobby set"));
		// setstart and setfinish both ran at 10 64 10, so finish equals start here.
		assertTrue(data("Arenas.yml").contains("startX: 10.0") && data("Arenas.yml").contains("finishZ: 10.0"));
		assertTrue(data("config.yml").contains("Spawn: world###10.0###64.0###10.0"));
		assertTrue(play("A /maze setstart 9").contains("Maze not found."));
		// B holds no permission, so admin commands are refused and help lists only player
		// commands.
		assertTrue(play("join B", "B /maze create X").contains("You do not have permission to do this"));
		String help = play("B /maze");
		assertTrue(help.contains("/maze join <mazeID>") && help.contains("/maze leave"));
		assertFalse(help.contains("/maze create"));
		assertTrue(play("A /maze").contains("/maze list - Maze list."));
	}

	@Test
	void joinAndLeaveByCommand() throws Exception {
		setUpAlpha();
		String joined = play("B /maze join 1");
		assertTrue(joined.contains("B teleported to world 10.0 64.0 10.0") && joined.contains("You joined maze Alpha (1)"));
		assertTrue(play("B /maze join 1").contains("You have already in the maze."));
		String left = play("B /maze leave");
		assertTrue(left.contains("B teleported to world 0.0 64.0 0.0") && left.contains("You left maze Alpha"));
		assertTrue(play("B /maze leave").contains("You are not in the maze"));
	}

	@Test
	void aRunKeepsTheBestTime() throws Exception {
		setUpAlpha();
		play("B /maze join 1", "wait 300");
		// Falling to y -5 during a run sends B back to the start.
		assertTrue(play("move B 12 -5 12").contains("B teleported to world 10.0 64.0 10.0"));
		// Played twice because move handlers still see the player where the move began; only the
		// second starts on the finish block.
		String finished = play("move B 20 64 20", "move B 20 64 20");
		assertTrue(finished.contains("You finished Alpha") && finished.contains("B teleported to world 0.0 64.0 0.0"));
		long best = bestTime("B");
		// Under 300 ms although B waited 300 ms after joining, so the clock must restart when the
		// fall resets B.
		assertTrue(best >= 0 && best < 300);
		play("B /maze join 1", "wait 350", "move B 20 64 20", "move B 20 64 20");
		// The second run waited 350 ms, so the stored best stays unchanged.
		assertEquals(best, bestTime("B"));
	}

	@Test
	void protection() throws Exception {
		setUpAlpha();
		String events = play("B /maze join 1", "damage B", "hunger B", "damage A", "hunger A");
		// Only B, inside a maze, has damage and hunger cancelled; A takes both.
		assertTrue(events.contains("B damage cancelled\nB hunger cancelled\nA damage taken\nA hunger taken\n"));
		// A disconnect also takes B out of the maze, so after rejoining B is not in it.
		assertTrue(play("quit B").contains("You left maze Alpha"));
		assertTrue(play("join B", "perm B maze.use", "B /maze leave").contains("You are not in the maze"));
	}

	@Test
	void signs() throws Exception {
		setUpAlpha();
		// Sign 4 names a missing maze, sign 5 is written by B without admin rights and sign 6
		// lacks the SoMaze first line, so those three keep their text as typed while signs 1 to 3
		// are rewritten.
		String written = play("sign A 1 64 1 SoMaze|join|1|", "sign A 2 64 1 SoMaze|leave|1|", "sign A 3 64 1 SoMaze|best|1|",
				"sign A 4 64 1 SoMaze|join|9|", "sign B 5 64 1 SoMaze|join|1|", "sign A 6 64 1 Maze|join|1|");
		assertTrue(written.contains("sign 1 64 1: \u00A7bSoMaze|\u00A7cJoin|Alpha|1\n") && written.contains("sign 2 64 1: \u00A7bSoMaze|\u00A7cLeave|Alpha|1\n")
				&& written.contains("sign 3 64 1: \u00A7bSoMaze|\u00A7cBest|Alpha|1\n") && written.contains("Maze not found."));
		assertTrue(written.contains("sign 4 64 1: SoMaze|join|9|\n") && written.contains("sign 5 64 1: SoMaze|join|1|\n")
				&& written.contains("sign 6 64 1: Maze|join|1|\n"));
		assertTrue(play("click B 1 64 1").contains("You joined maze Alpha (1)"));
		assertTrue(play("click B 2 64 1").contains("You left maze Alpha"));
		// B finishes after a 100 ms wait and C without one, so C ranks first.
		play("click B 1 64 1", "wait 100", "move B 20 64 20", "move B 20 64 20", "join C", "perm C maze.use", "click C 1 64 1",
				"move C 20 64 20", "move C 20 64 20");
		String best = play("click C 3 64 1");
		assertTrue(best.contains("Best times in Alpha") && best.indexOf("\u00A7c1 -\u00A7e C") < best.indexOf("\u00A7c2 -\u00A7e B"));
		assertTrue(play("join D", "click D 1 64 1").contains("You do not have permission to do this"));
	}

	@Test
	void aRestartFindsEverythingAgain() throws Exception {
		setUpAlpha();
		play("B /maze join 1", "move B 20 64 20", "move B 20 64 20", "A /maze create Beta");
		Path messages = new File(folder, "plugins/Maze/Messages.yml").toPath();
		// Checks that messages are reread from the file on start and & colour codes become section
		// signs.
		Files.write(messages, data("Messages.yml").replace("You joined", "You &ajoined").getBytes(StandardCharsets.UTF_8));
		console.disable();
		console = new Console(folder);
		String run = play("join A", "perm A maze.admin", "A /maze list", "sign A 3 64 1 SoMaze|best|1|", "join B", "perm B maze.use",
				"B /maze join 1", "move B 20 64 20", "move B 20 64 20", "click B 3 64 1");
		assertTrue(run.contains("Maze ID: 1 Name: Alpha") && run.contains("Maze ID: 2 Name: Beta") && run.contains("You \u00A7ajoined maze Alpha") && run.contains("B teleported to world 10.0 64.0 10.0")
				&& run.contains("B teleported to world 0.0 64.0 0.0") && run.contains("\u00A7c1 -\u00A7e B"));
	}

	@Test
	void callsForOtherCode() throws Exception {
		// 3723045 ms is 3600000 + 120000 + 3000 + 45: 1 h, 2 min, 3 s, 45 ms.
		assertEquals("01h 02m 03s 45ms", GeneralMethods.convertTime(3723045));
		// Six fields split by ###: world, x, y, z, yaw, pitch; the round trip must give the same
		// string.
		String place = "world###1.5###-2.0###3.25###90.0###-45.5";
		Location location = GeneralMethods.str2loc(place);
		assertEquals("world", location.getWorld().getName());
		assertEquals(place, GeneralMethods.loc2str(location));
		Maze.database = new SQLite(new File(folder, "times.db").getPath());
		Maze.database.openConnection();
		TimesManager.loadTimes();
		Player player = new Player("B", location);
		TimesManager.addPlayerTime(1, player, 500);
		TimesManager.addPlayerTime(2, player, 700);
		// Deleting maze 1's times must leave maze 2's time for the same player.
		TimesManager.deleteMazeTimes(1);
		assertTrue(TimesManager.getTimes(1, 0).isEmpty());
		assertEquals(700L, TimesManager.getTimes(2, 0).get("B"));
		Maze.database.closeConnection();
	}
}
