// Stand-in for the phone: runs the app under Robolectric (SDK 35, native graphics, 480x800),
// starts SplashActivity as a launcher does, follows the activities it starts and plays a script.
package phone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import com.raldania.poker.GameEngine;

import portal.PortalServer;

@RunWith(Phone.Runner.class)
@Config(sdk = 35, qualifiers = "w480dp-h800dp-mdpi")
public class Phone {
	/** Robolectric's runner, also loading the bridge's javax.microedition classes inside the sandbox. */
	public static class Runner extends RobolectricTestRunner {
		public Runner(Class<?> test) throws InitializationError {
			super(test);
		}

		@Override
		protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
			InstrumentationConfiguration c = super.createClassLoaderConfig(method);
			String[] names = {"classNameTranslations", "interceptedMethods", "instrumentedPackages", "instrumentedClasses",
					"classesToNotAcquire", "packagesToNotAcquire", "classesToNotInstrument", "packagesToNotInstrument",
					"classesToNotInstrumentRegex"};
			Object[] fields = new Object[names.length];
			try {
				for (int i = 0; i < names.length; i++) {
					Field f = InstrumentationConfiguration.class.getDeclaredField(names[i]);
					f.setAccessible(true);
					fields[i] = f.get(c);
				}
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
			return new InstrumentationConfiguration((Map) fields[0], (Collection) fields[1], (Collection) fields[2],
					(Collection) fields[3], (Collection) fields[4], (Collection) fields[5], (Collection) fields[6],
					(Collection) fields[7], (String) fields[8]) {
				@Override
				public boolean shouldAcquire(String name) {
					return name.startsWith("javax.microedition.") && !name.startsWith("javax.microedition.khronos.")
							|| super.shouldAcquire(name);
				}
			};
		}
	}

	public static final int WIDTH = 480, HEIGHT = 800;
	public PrintStream out = System.out;
	/** Activities started, in order; the last one not finishing is in the foreground. */
	public final List<ActivityController<? extends Activity>> started = new ArrayList<>();
	/** Intents the app asked to open outside itself (market pages, game urls). */
	public final List<Intent> opened = new ArrayList<>();
	private int shots, logsSeen;

	public static void main(String[] args) {
		System.setProperty("phone.script", String.join(" ", args));
		Result r = new JUnitCore().run(Request.method(Phone.class, "play"));
		r.getFailures().forEach(f -> System.out.println(f.getTrace()));
		System.exit(r.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void play() throws Exception {
		PortalServer.start(0);
		launch();
		String[] t = System.getProperty("phone.script", "wait 3000").trim().split("\\s+");
		for (int i = 0; i < t.length; i++) {
			String step = t[i];
			switch (step) {
				case "tap": tap(Integer.parseInt(t[++i]), Integer.parseInt(t[++i])); step += " " + t[i - 1] + " " + t[i]; break;
				case "key": key(t[++i]); step += " " + t[i]; break;
				case "ok": case "cancel": dialog(step.equals("ok")); break;
				case "wait": waitMs(Integer.parseInt(t[++i])); step += " " + t[i]; break;
				default: throw new IllegalArgumentException("unknown step " + step);
			}
			waitMs(300);
			out.println(step + " -> " + (foreground() == null ? "no activity" : foreground().getClass().getSimpleName()) + ", " + shot());
		}
		stop();
	}

	/**
	 * Starts the launcher activity, with MediaPlayer able to play any source. Each source lasts an
	 * hour, longer than any run: the shadow player doubles a looping player's pending events at
	 * every end of its media, so a short looping music would fill the main looper until it stalls.
	 */
	public Activity launch() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		return start(Robolectric.buildActivity(bridge.poker.lite.SplashActivity.class, main));
	}

	private Activity start(ActivityController<? extends Activity> c) {
		started.add(c);
		c.setup();
		out.println("activity " + c.get().getClass().getSimpleName());
		return c.get();
	}

	public Activity foreground() {
		for (int i = started.size() - 1; i >= 0; i--)
			if (!started.get(i).get().isFinishing())
				return started.get(i).get();
		return null;
	}

	/** Runs the main looper in real time for ms, following the activities the app starts. */
	public void waitMs(long ms) throws Exception {
		long end = System.currentTimeMillis() + ms;
		do {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			follow();
			Thread.sleep(20);
		} while (System.currentTimeMillis() < end);
	}

	@SuppressWarnings("unchecked")
	private void follow() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent i;
		while ((i = shadowOf(app).getNextStartedActivity()) != null) {
			if (i.getComponent() != null && app.getPackageName().equals(i.getComponent().getPackageName())) {
				start(Robolectric.buildActivity((Class<? extends Activity>) Class.forName(i.getComponent().getClassName()), i));
			} else {
				opened.add(i);
				out.println("open " + i.getAction() + " " + i.getData());
			}
		}
		for (ActivityController<? extends Activity> c : started)
			if (c.get().isFinishing() && !c.get().isDestroyed())
				c.pause().stop().destroy();
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("AndroidPlayer");
		for (; logsSeen < logs.size(); logsSeen++)
			out.println("sound " + logs.get(logsSeen).msg);
	}

	/** A tap at screen coordinates. */
	public void tap(int x, int y) throws Exception {
		long t = SystemClock.uptimeMillis();
		touch(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		touch(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	private void touch(MotionEvent e) throws Exception {
		foreground().dispatchTouchEvent(e);
		keysRead();
	}

	/** An Android key by name (BACK, MENU, UP, DOWN, LEFT, RIGHT, CENTER, 0-9, STAR, POUND) or code. */
	public void key(String name) throws Exception {
		int code = KeyEvent.keyCodeFromString((name.matches("UP|DOWN|LEFT|RIGHT|CENTER") ? "KEYCODE_DPAD_" : "KEYCODE_") + name);
		for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
			Activity a = foreground();
			if (a == null)
				return;
			a.dispatchKeyEvent(new KeyEvent(action, code));
			keysRead();
		}
	}

	/** Waits, at a person's pace, until the game has read the key events sent to it (at most 2 s). */
	private void keysRead() throws Exception {
		long end = System.currentTimeMillis() + 2000;
		do
			waitMs(50);
		while (GameEngine.keyboard != null && GameEngine.keyboard.getHasMoreKeys() && System.currentTimeMillis() < end);
	}

	/** Answers the dialog on screen with its positive (OK) or negative (Cancel) button. */
	public void dialog(boolean ok) throws Exception {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		d.getButton(ok ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
		waitMs(100);
	}

	/** Writes the screen as a PNG under target/phone and returns the file. */
	public File shot() throws Exception {
		Bitmap b = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
		Activity a = foreground();
		if (a != null) {
			View v = a.getWindow().getDecorView();
			v.draw(new Canvas(b));
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			if (d != null && d.isShowing())
				d.getWindow().getDecorView().draw(new Canvas(b));
		}
		File f = new File("target/phone/screen" + (shots++) + ".png");
		f.getParentFile().mkdirs();
		try (FileOutputStream o = new FileOutputStream(f)) {
			b.compress(Bitmap.CompressFormat.PNG, 100, o);
		}
		return f;
	}

	/** Closes every activity still open and waits (at most 10 s) until the game thread has ended. */
	public void stop() throws Exception {
		for (ActivityController<? extends Activity> c : started)
			if (!c.get().isDestroyed())
				c.get().finish();
		long end = System.currentTimeMillis() + 10000;
		do
			waitMs(100);
		while (gameThreadRunning() && System.currentTimeMillis() < end);
	}

	private static boolean gameThreadRunning() {
		for (StackTraceElement[] stack : Thread.getAllStackTraces().values())
			for (StackTraceElement e : stack)
				if (e.getClassName().equals("com.raldania.poker.GameMIDlet") && e.getMethodName().equals("run"))
					return true;
		return false;
	}
}
