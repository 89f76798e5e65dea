/*
 * Tests the plug-in end to end. Each test sends join, quit and op lines and slash commands from a
 * named player or the console, then checks the messages senders received and the YAML files saved
 * in a fresh temporary folder. Setting server back to null makes the next run enable the plug-in
 * again on the same folder, which is how restarts reload saved state.
 */
package garvovan.advertisements;

import static java.util.Arrays.asList;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.ConsoleServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Drives the plug-in through the stand-in server, as typed console lines. */
class AdvertisementsTest {
	@TempDir
	File dir;
	ConsoleServer server;

	/** Runs the lines (starting the server if needed) and returns what the senders received. */
	List<String> run(String... lines) throws Exception {
		if (server == null) {
			server = new ConsoleServer(dir);
		}
		// Only messages logged from this index on belong to this call, so output from earlier
		// calls is not returned again.
		int from = server.log.size();
		for (String line : lines) {
			server.run(line);
		}
		// Copied because subList is a view of the log, which later calls keep appending to.
		return new ArrayList<>(server.log.subList(from, server.log.size()));
	}

	String yml(String name) throws Exception {
		return new String(Files.readAllBytes(new File(dir, "plugins/Advertisements/" + name).toPath()), StandardCharsets.UTF_8);
	}

	@Test
	void enablingWritesDefaults() throws Exception {
		run();
		// Compares the whole text, so the keys, their order and the indentation written on first
		// enable must match exactly.
		assertEquals("Categories:\n  List:\n  - shop\n  - selling\n  - buying\n  - misc\n  Default: misc\nRemoveOnPlayerLeave: true\n", yml("config.yml"));
		assertEquals("banned: []\n", yml("bannedPlayers.yml"));
		assertEquals("advertisements: {}\n", yml("advertisements.yml"));
	}

	@Test
	void joiningRecordsNameByUUID() throws Exception {
		List<String> out = run("join Bob", "/getuuid bob");
		String uuid = UUID.nameUUIDFromBytes("OfflinePlayer:Bob".getBytes(StandardCharsets.UTF_8)).toString();
		assertEquals(uuid + ": Bob\n", yml("players.yml"));
		// The lookup used lowercase bob yet finds Bob's UUID, and the reply repeats the name as
		// typed.
		assertEquals(asList("[console] UUID of bob: " + uuid), out);
	}

	@Test
	void advertise() throws Exception {
		// Expected: Bob's SHOP is read as category shop and the rest as the message. Only Alice,
		// the op, gets New Ad lines, even for her own ad. Bob's second ad is refused, and Alice's
		// hello takes the default category misc. An empty /advertise and a console sender are
		// refused with no usage line.
		assertEquals(asList("[Bob] Created new advertisement: iron for sale", "[Alice] New Ad by Bob: iron for sale",
				"[Bob] You already have an advertisement running. Do /advertise remove to cancel it.",
				"[Alice] Created new advertisement: hello", "[Alice] New Ad by Alice: hello", "[Alice] Not enough arguments.",
				"[console] This command can't be executed by non-players."),
				run("join Alice", "join Bob", "op Alice", "Bob: /advertise SHOP iron for sale", "Bob: /advertise again",
						"Alice: /advertise hello", "Alice: /advertise", "/advertise hi"));
		assertTrue(yml("advertisements.yml").contains("message: iron for sale\n    category: shop\n"));
		assertTrue(yml("advertisements.yml").contains("message: hello\n    category: misc\n"));
		run("/advban Bob");
		assertEquals(asList("[Bob] You are banned from creating advertisements."), run("Bob: /advertise remove"));
	}

	@Test
	void advertiseRemove() throws Exception {
		run("join Bob", "Bob: /advertise hi");
		assertEquals(asList("[Bob] Successfully removed current advertisement.", "[Bob] You do not have an advertisement running currently."),
				run("Bob: /advertise remove", "Bob: /advertise remove"));
		// The advertisements section stays as an empty map after its only entry is cleared.
		assertEquals("advertisements: {}\n", yml("advertisements.yml"));
	}

	@Test
	void viewAdvertisementsPagesAndFilters() throws Exception {
		for (int i = 1; i <= 12; i++) {
			// P1 to P10 send only adN and so take the default category; P11 and P12 put buying
			// first.
			run("join P" + i, "P" + i + ": /advertise " + (i > 10 ? "buying" : "") + " ad" + i);
		}
		// Twelve ads at five per page give pages 1-5, 6-10 and 11-12, so page 3 holds two results
		// and page 4 is out of range.
		assertEquals(asList("[console] ----- Advertisements ----- Filter: (none) -----", "[console] P11 : ad11 [buying]",
				"[console] P12 : ad12 [buying]", "[console] - Results 11-12. Page 3/3", "[console] Invalid page number. (Pages 1-3)"),
				run("/viewadvertisements 3", "/viewadvertisements 4"));
		List<String> filtered = asList("[console] ----- Advertisements ----- Filter: buying -----", "[console] P11 : ad11",
				"[console] P12 : ad12", "[console] - Results 1-2. Page 1/1");
		// The filter matches Buying regardless of case, counts results only within the filter and
		// drops the [category] tag from each line.
		assertEquals(filtered, run("/viewadvertisements Buying"));
		assertEquals(filtered, run("/viewadvertisements 1 buying"));
		assertEquals(asList("[console] No results found.", "[console] Categories: shop, selling, buying, misc"),
				run("/viewadvertisements selling", "/viewadvertisements categories"));
	}

	@Test
	void banCheckAndUnban() throws Exception {
		// Worked through: Bob, not an op, is refused before the command runs. Lowercase bob
		// resolves to Bob's UUID, which is already banned. The name Nobody never joined. A bare
		// /advban gets its error and then the usage line.
		assertEquals(asList("[Bob] You lack the permission to run this command.", "[console] Bob was banned from creating ads.",
				"[console] Note: this does NOT remove the current ad, if any.", "[console] This player is already banned.",
				"[console] Bob is banned from creating ads.", "[console] Bob is no longer banned from creating ads.",
				"[console] This player is not banned.", "[console] Bob is not banned from creating ads.",
				"[console] Could not find requested UUID.", "[console] Invalid number of arguments.", "[console] /advban <player>"),
				run("join Bob", "Bob: /advban Bob", "/advban Bob", "/advban bob", "/advcheckban Bob", "/advunban Bob",
						"/advunban Bob", "/advcheckban Bob", "/advcheckban Nobody", "/advban"));
	}

	@Test
	void advRemove() throws Exception {
		run("join Bob", "Bob: /advertise hi");
		// The first removal finds Bob's ad through lowercase bob, the second finds nothing left,
		// and the name Nobody never joined.
		assertEquals(asList("[console] Successfully removed the advertisement of bob.",
				"[console] This player does not have an advertisement running currently.", "[console] Could not find requested UUID."),
				run("/advremove bob", "/advremove Bob", "/advremove Nobody"));
		assertEquals("advertisements: {}\n", yml("advertisements.yml"));
	}

	@Test
	void getUUIDOfUnknownName() throws Exception {
		assertEquals(asList("[console] Could not find requested UUID."), run("/getuuid Nobody"));
	}

	@Test
	void quittingRemovesAdUnlessConfigSaysNo() throws Exception {
		run("join Bob", "Bob: /advertise hi", "quit Bob");
		assertEquals("advertisements: {}\n", yml("advertisements.yml"));
		File config = new File(dir, "plugins/Advertisements/config.yml");
		Files.write(config.toPath(), yml("config.yml").replace("Leave: true", "Leave: false").getBytes(StandardCharsets.UTF_8));
		// Dropping the server makes the next run enable the plug-in again, so it reads the edited
		// config.yml.
		server = null;
		run("join Bob", "Bob: /advertise hi", "quit Bob");
		// Enabling again kept the edited false rather than writing the default back.
		assertTrue(yml("config.yml").contains("Leave: false"));
		assertTrue(yml("advertisements.yml").contains("message: hi"));
	}

	@Test
	void adsAndBansSurviveRestart() throws Exception {
		run("join Bob", "Bob: /advertise hi", "/advban Bob");
		server = null;
		assertEquals(asList("[console] Bob is banned from creating ads.", "[console] ----- Advertisements ----- Filter: (none) -----",
				"[console] Bob : hi [misc]", "[console] - Results 1-1. Page 1/1"), run("/advcheckban Bob", "/viewadvertisements"));
	}
}
