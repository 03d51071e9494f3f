package me.Bravibex.SimpleReplant;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/**
 * Runs the plug-in as the stand-in server loads it (plugin.yml, onEnable), driven by console lines.
 * The update check reads version.txt in the test's folder, which says 2.0.
 */
abstract class ServerTest {
	@TempDir
	Path folder;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private StandInServer server;
	String startLog;

	@BeforeEach
	void start() throws Exception {
		Files.writeString(folder.resolve("version.txt"), "2.0");
		System.setProperty("simplereplant.update-url", folder.resolve("version.txt").toUri().toString());
		server = new StandInServer(new PrintStream(out, true));
		server.load(getClass().getClassLoader(), folder.toFile());
		startLog = out.toString();
	}

	//Geeft terug wat de regels op de console zetten.
	String run(String... lines) {
		String before = out.toString();
		for (String line : lines) server.command(line);
		return out.toString().substring(before.length());
	}

	//Verandert config.yml op de schijf en herlaadt hem vanaf de console.
	String config(String from, String to) throws IOException {
		Path config = folder.resolve("SimpleReplant/config.yml");
		Files.writeString(config, Files.readString(config).replace(from, to));
		return run("simplereplant reload");
	}
}
