/*
 * Drives the plug-in's command, its start-up and its join notice through console lines that
 * ServerTest feeds to a fresh server in each test, then checks the text printed back. Each test
 * begins with version.txt saying 2.0 while the plug-in reports 1.0, so an update is expected
 * unless a test rewrites that file. Messages sent to someone appear as "[to name]" lines.
 */
package me.Bravibex.SimpleReplant;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class CommandTest extends ServerTest {
	@Test
	void startWritesConfigAndChecksForUpdate() {
		// startLog holds only what loading printed, so these checks see the enable step alone; the
		// 2.0 in the update line comes from version.txt, and 95633 is the resource id in the link.
		assertTrue(startLog.contains("[SimpleReplant] Version: 1.0"), startLog);
		assertTrue(startLog.contains("[SimpleReplant] - An update was found! New version: 2.0 download: https://plugins.example/resources/95633/"), startLog);
		assertTrue(Files.exists(folder.resolve("SimpleReplant/config.yml")));
	}

	@Test
	void consoleReloadReadsChangedMessages() throws IOException {
		// With 1.0 written, the update check that the reload runs finds the plug-in's own version,
		// hence "No update found".
		Files.writeString(folder.resolve("version.txt"), "1.0");
		// Swapping the reload message in config.yml shows the message is read from disk again; the
		// expected line has no &a.
		String out = config("&aConfig.yml reloaded.", "&aRead again.");
		assertTrue(out.contains("[to console] [SimpleReplant] Update Checker;"), out);
		assertTrue(out.contains("[to console] [SimpleReplant] - No update found. Good games. (v1.0)"), out);
		assertTrue(out.contains("[to console] [SimpleReplant] Read again."), out);
		assertTrue(run("simplereplant reload now").contains("[to console] [SimpleReplant] Unknown command."));
	}

	@Test
	void playerReloadNeedsPermissionAndWritesAMissingConfig() throws IOException {
		// Alex has joined without simplereplant.use.reload.
		assertTrue(run("join Alex", "as Alex /simplereplant reload").contains("[to Alex] [SimpleReplant] You do not have permission"));
		Path config = folder.resolve("SimpleReplant/config.yml");
		Files.delete(config);
		String out = run("perm Alex simplereplant.use.reload", "as Alex /simplereplant reload");
		assertTrue(out.contains("[to Alex] [SimpleReplant] Config.yml could not be found.") && out.contains("Created config.yml"), out);
		assertTrue(Files.exists(config));
	}

	@Test
	void commandAloneOrWithAnotherWordIsUnknown() {
		String out = run("simplereplant", "simplereplant help");
		// split with limit -1 keeps trailing empty parts, so parts minus one counts the message:
		// once for the bare command and once for help, 2 in all.
		assertEquals(2, out.split("Unknown command. Use /simplereplant reload", -1).length - 1, out);
	}

	@Test
	void tabCompletesReloadOnlyWithPermission() {
		assertTrue(run("join Alex", "tab Alex simplereplant re").contains("completions: []"));
		assertTrue(run("perm Alex simplereplant.use.reload", "tab Alex simplereplant re").contains("completions: [reload]"));
		// Alex still has the permission here, so the empty list comes from x matching nothing.
		assertTrue(run("tab Alex simplereplant x").contains("completions: []"));
	}

	@Test
	void onlyOperatorsAreToldOfAnUpdateOnJoin() {
		// Steve joins as operator and Alex without, so any "[to Alex]" line fails the test.
		String out = run("join Steve op", "join Alex");
		assertTrue(out.contains("[to Steve] [SimpleReplant] An update was found! New version: 2.0 download: https://plugins.example/resources/95633/"), out);
		assertFalse(out.contains("[to Alex]"), out);
	}
}
