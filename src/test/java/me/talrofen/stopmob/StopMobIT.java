/*
 * Runs the built plugin jar inside the stub server as a child process and checks its console
 * output. Each run copies the jar into target/server/plugins and replaces or removes config.yml.
 * It then feeds stdin lines that each name an attacker type and a target type, and asserts that
 * the output holds every expected fragment, such as a cancelled or allowed verdict.
 */
package me.talrofen.stopmob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

import org.junit.Test;

public class StopMobIT {
	private final Path config = Path.of("target/server/plugins/StopMob/config.yml");

	private String run(String yaml, String lines, String... expected) throws Exception {
		Files.createDirectories(config.getParent());
		Files.copy(Path.of("target/stopmob-1.0.jar"), Path.of("target/server/plugins/StopMob.jar"), StandardCopyOption.REPLACE_EXISTING);
		// Deleting first lets a null yaml start the plugin with no config at all, as on a fresh
		// server.
		Files.deleteIfExists(config);
		if (yaml != null) {
			Files.writeString(config, yaml);
		}
		// Running in target/server makes the relative plugins folder resolve to the copied jar,
		// and merging stderr puts exception names into the checked output.
		Process server = new ProcessBuilder("java", "-cp", "../../stubs/target/server.jar", "org.bukkit.Server")
				.directory(new File("target/server")).redirectErrorStream(true).start();
		server.getOutputStream().write(lines.getBytes());
		// Closing stdin ends the server's input loop, so readAllBytes returns once the process
		// exits even without a stop line.
		server.getOutputStream().close();
		String out = new String(server.getInputStream().readAllBytes());
		for (String part : expected) {
			assertTrue(out, out.contains(part));
		}
		return out;
	}

	@Test
	public void enableOnNewServerWritesConfig() throws Exception {
		run(null, "", "The config was made!", "StopMob version 1.0 has been enabled!");
		assertEquals(12, Files.readString(config).split("Attack: true\n").length);
	}

	@Test
	public void enableLoadsConfigAndGoesOnPastInvalidYaml() throws Exception {
		run("StopZombieAttack: true", "Zombie Player", "StopMob has loaded the config!", "Zombie Player: cancelled");
		// Broken YAML must not stop the plugin from enabling, but the loaded message must then be
		// absent.
		assertEquals(-1, run("StopZombieAttack: [", "Zombie Player", "InvalidConfigurationException", "Zombie Player: allowed").indexOf("has loaded the config!"));
	}

	@Test
	public void stopsMobsWhoseKeyIsTrueTargetingPlayers() throws Exception {
		run("StopZombieAttack: true\nStopSpiderAttack: true\nStopCreeperAttack: false", "Zombie Player\nSpider Player\nCreeper Player\nZombie Zombie\nPigZombie Player\nCaveSpider Player",
				"Zombie Player: cancelled\nSpider Player: cancelled\nCreeper Player: allowed\nZombie Zombie: allowed\nPigZombie Player: allowed\nCaveSpider Player: allowed");
		run("StopPigZombieAttack: true", "PigZombie Player\nZombie Player", "PigZombie Player: cancelled\nZombie Player: allowed");
	}

	@Test
	public void disableLogs() throws Exception {
		run(null, "stop", "StopMob has been disabled!");
	}
}
