package com.syletia.train1848lite;

import android.view.KeyEvent;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

/**
 * The game's start: runs MiniTrainActivity on its host (Robolectric, see Host) and follows a
 * script given as a file or as lines separated by ';':
 *   tap X Y      a finger's tap at (X, Y) on the 800x480 screen
 *   key NAME     an Android key, e.g. key BACK or key DPAD_DOWN
 *   wait MS      lets the game run for MS milliseconds
 *   shot NAME    saves the screen as target/NAME.png
 * With no script it runs a few seconds and saves target/screen.png. What the game logs is
 * printed. Started by: mvn -q test-compile exec:exec@start -Dscript=...
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameHost
{
	public static void main(String[] args)
	{
		System.setProperty("game.script", String.join(" ", args));
		Result result = new JUnitCore().run(GameHost.class);
		for(Failure failure : result.getFailures())
			System.out.println(failure.getTrace());
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void play() throws Exception
	{
		ShadowLog.stream = System.out;
		String script = System.getProperty("game.script", "").trim();
		List<String> lines = new File(script).isFile() ? Files.readAllLines(new File(script).toPath())
				: Arrays.asList(script.split(";"));
		if(script.isEmpty())
			lines = Arrays.asList("wait 3000", "shot screen");
		Host host = new Host();
		for(String line : lines)
		{
			String[] word = line.trim().split("\\s+");
			if(word[0].isEmpty() || word[0].startsWith("#"))
				continue;
			System.out.println("> " + line.trim());
			switch(word[0])
			{
				case "tap":
					host.tap(Integer.parseInt(word[1]), Integer.parseInt(word[2]));
					break;
				case "key":
					host.key(KeyEvent.keyCodeFromString("KEYCODE_" + word[1]));
					break;
				case "wait":
					host.waitFor(Long.parseLong(word[1]));
					break;
				case "shot":
					host.saveScreen("target/" + word[1] + ".png");
					System.out.println("saved target/" + word[1] + ".png (state " + MiniTrainCard.state + ")");
					break;
				default:
					throw new IllegalArgumentException("unknown script line: " + line);
			}
		}
		host.stop();
	}
}
