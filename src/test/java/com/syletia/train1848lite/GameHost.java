/*
 * Runs MiniTrainActivity under Robolectric as a single JUnit test. It reads a script from the file
 * named by game.script, or from that property's ';'-separated text, and runs each line against a
 * Host and a GameServer. After every line, and every 100 ms of a wait, handleStarted opens the
 * activities the game launched for a result and returns each finished one's result. main sets the
 * property and runs this class through JUnitCore, so it also works outside a test runner.
 */
package com.syletia.train1848lite;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.KeyEvent;
import android.widget.ListView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

/**
 * The game's start: runs MiniTrainActivity on its host (Robolectric, see Host), with the
 * stand-in GameServer on a free loopback port, and follows a script given as a file or as lines
 * separated by ';':
 *   tap X Y            a finger's tap at (X, Y) on the 800x480 screen
 *   key NAME           an Android key, e.g. key BACK or key DPAD_DOWN
 *   wait MS            lets the game run for MS milliseconds
 *   shot NAME          saves the screen as target/NAME.png
 *   restart            a new start of the game (its saved data and preferences stay)
 *   clearprefs         clears the game's preferences
 *   server on|off      starts or stops the stand-in server
 *   phone NUMBER       the phone's own number
 *   contacts N=NUM,..  the phone's contacts
 *   kakao              gives the phone an app that takes kakaolink: links
 *   check ROW          checks or unchecks a row of the list on the activity the game opened
 *   click ID           clicks the view with that id name on the activity the game opened
 *   dialog yes|no      answers the dialog on screen
 * Activities the game starts for a result are opened as the phone would, and their result is
 * handed back when they finish; other intents the game sends are printed. With no script it runs
 * a few seconds and saves target/screen.png. What the game logs is printed. Started by:
 * mvn -q test-compile exec:exec@start -Dscript=...
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameHost
{
	private Host host;
	private GameServer server;
	/** Activities the game started for a result, with the intents that started them. */
	private final List<Activity> opened = new ArrayList<>();
	private final List<Intent> openedBy = new ArrayList<>();

	public static void main(String[] args)
	{
		// The arguments are joined with spaces into the property that play() reads.
		System.setProperty("game.script", String.join(" ", args));
		// A shutdown hook, so the line still prints when System.exit ends the JVM.
		Runtime.getRuntime().addShutdownHook(new Thread(() -> System.out.println("the program has ended")));
		Result result = new JUnitCore().run(GameHost.class);
		for(Failure failure : result.getFailures())
			System.out.println(failure.getTrace());
		// Exits with 0 only when the test passed; failure traces are printed first.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void play() throws Exception
	{
		// Sends android.util.Log output to stdout.
		ShadowLog.stream = System.out;
		String script = System.getProperty("game.script", "").trim();
		// The text is tried as a file path first, otherwise split on ';'. For example, "tap 400
		// 240;wait 500" gives two lines.
		List<String> lines = new File(script).isFile() ? Files.readAllLines(new File(script).toPath())
				: Arrays.asList(script.split(";"));
		// An empty property is not a file, and splitting it gives a single blank line, so the
		// default two lines replace it.
		if(script.isEmpty())
			lines = Arrays.asList("wait 3000", "shot screen");
		// Started before Host, so the port property is already set when the game first connects.
		server(true);
		host = new Host();
		for(String line : lines)
		{
			// Split on whitespace. Blank lines give an empty first word and are skipped, as are
			// lines starting with '#'.
			String[] word = line.trim().split("\\s+");
			if(word[0].isEmpty() || word[0].startsWith("#"))
				continue;
			System.out.println("> " + line.trim());
			run(word);
			// Runs after each line, so an activity the line started is open before the next line
			// uses it.
			handleStarted();
		}
		host.stop();
		server(false);
	}

	private void run(String[] word) throws Exception
	{
		switch(word[0])
		{
			case "tap":
				host.tap(Integer.parseInt(word[1]), Integer.parseInt(word[2]));
				break;
			case "key":
				host.key(KeyEvent.keyCodeFromString("KEYCODE_" + word[1]));
				break;
			case "wait":
				// The loop steps in 100 ms, rounding up. For example, "wait 250" runs at 0, 100
				// and 200, which is 300 ms.
				for(long waited = 0; waited < Long.parseLong(word[1]); waited += 100)
				{
					host.waitFor(100);
					handleStarted();
				}
				break;
			case "shot":
				host.saveScreen("target/" + word[1] + ".png");
				// Prints the static state as it stands at the moment of the shot.
				System.out.println("saved target/" + word[1] + ".png (state " + MiniTrainCard.state + ")");
				break;
			case "restart":
				// The old loop is stopped before its activity finishes, so only the new Host
				// draws. Saved data stays.
				host.stop();
				host.activity.finish();
				host = new Host();
				break;
			case "clearprefs":
				// Deletes only SMSNetWork's preference file.
				host.activity.deleteSharedPreferences(SMSNetWork.PREFS);
				break;
			case "server":
				server(word[1].equals("on"));
				break;
			case "phone":
				Host.setPhoneNumber(word[1]);
				break;
			case "contacts":
				List<String[]> people = new ArrayList<>();
				// The words after "contacts" are joined again and split on commas. For example,
				// "가=0101, 나=0102" becomes {"가","0101"} and {"나","0102"}.
				for(String person : String.join(" ", Arrays.copyOfRange(word, 1, word.length)).split(","))
					people.add(person.trim().split("="));
				Contacts.install(people.toArray(new String[0][]));
				break;
			case "kakao":
				// Registers an activity in Robolectric's package manager with a VIEW/DEFAULT
				// filter for the kakaolink scheme, so such intents resolve to an app.
				ComponentName app = new ComponentName("com.example.share", "com.example.share.ShareActivity");
				IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
				filter.addCategory(Intent.CATEGORY_DEFAULT);
				filter.addDataScheme("kakaolink");
				shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(app);
				shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(app, filter);
				break;
			case "check":
				// front() is the most recently opened activity, and it throws when none is open.
				ListView list = front().findViewById(R.id.friendList);
				int row = Integer.parseInt(word[1]);
				list.performItemClick(list.getAdapter().getView(row, null, list), row, list.getItemIdAtPosition(row));
				host.waitFor(100);
				break;
			case "click":
				// The id name is resolved through the front activity's resources, in its own
				// package.
				front().findViewById(front().getResources().getIdentifier(word[1], "id", front().getPackageName())).performClick();
				host.waitFor(100);
				break;
			case "dialog":
				Host.answerDialog(word[1].equals("yes"));
				host.waitFor(100);
				break;
			default:
				// An unknown command throws and ends the run as a failure.
				throw new IllegalArgumentException("unknown script line: " + String.join(" ", word));
		}
	}

	private Activity front()
	{
		return opened.get(opened.size() - 1);
	}

	private void server(boolean on) throws Exception
	{
		// Any running server is closed first, so "server on" twice restarts it on a new port.
		if(server != null)
		{
			server.close();
			server = null;
		}
		if(on)
			server = Host.startServer();
		// When off, server is null, and the ternary never reads its port.
		System.out.println("server " + (on ? "on port " + server.getPort() : "off"));
	}

	/** Opens what the game started for a result, hands back the results of finished ones, prints other intents. */
	private void handleStarted() throws Exception
	{
		ShadowActivity game = shadowOf(host.activity);
		Intent intent;
		// Drains every started intent. Implicit ones, with no component, are only printed.
		while((intent = game.getNextStartedActivity()) != null)
		{
			if(intent.getComponent() == null)
			{
				System.out.println("intent: " + intent.getAction() + " " + intent.getData());
				continue;
			}
			// An explicit start is taken again from the for-result queue, which keeps both queues
			// in step and gives the intent the result must match.
			intent = game.getNextStartedActivityForResult().intent;
			System.out.println("opened for a result: " + intent);
			// The component's class must be an Activity on this classpath.
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			opened.add(Robolectric.buildActivity(type, intent).setup().get());
			openedBy.add(intent);
		}
		// Walks backwards, so remove(i) never shifts an index still to be visited.
		for(int i = opened.size() - 1; i >= 0; i--)
		{
			if(opened.get(i).isFinishing())
			{
				host.handBack(openedBy.remove(i), opened.remove(i));
				System.out.println("result handed back");
			}
		}
	}
}
