/*
 * Starts the game activity under Robolectric and checks its start-up paths. One test walks from
 * the splash to the main menu in language 1; another shows that BACK on the splash starts no
 * second activity. Settings replaces chosen strings.xml entries, so a build can be started in
 * landscape or with the orientation sensor on. The sensor test also checks that stopping the phone
 * drops its sensor listener.
 */
package bridge.poker.lite;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.res.Resources;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.raldania.poker.GameCanvas;
import com.raldania.poker.GameEngine;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSensor;

public class StartTest extends PhoneTest {

	/** The game activity as a build whose strings.xml holds other values (string id -> value) starts it. */
	public static class Settings extends J2ABMIDletActivity {
		/**
		 * Static and shared by every start; startWith clears it first, so each start sees exactly
		 * one override.
		 */
		static final Map<Integer, String> values = new HashMap<>();
		private Resources resources;

		@Override
		public Resources getResources() {
			// Built once per activity and cached, so repeated calls return the same wrapper over
			// the real assets, metrics and configuration.
			if (resources == null) {
				Resources r = super.getResources();
				resources = new Resources(r.getAssets(), r.getDisplayMetrics(), r.getConfiguration()) {
					@Override
					public CharSequence getText(int id) {
						// Ids missing from the map fall back to the real strings, so only the one
						// overridden entry changes.
						return values.containsKey(id) ? values.get(id) : super.getText(id);
					}
				};
			}
			return resources;
		}
	}

	private J2ABMIDletActivity startWith(int id, String value) {
		Settings.values.clear();
		Settings.values.put(id, value);
		ActivityController<Settings> c = Robolectric.buildActivity(Settings.class);
		phone.started.add(c);
		// setup() takes the activity through create, start and resume before it is returned.
		return c.setup().get();
	}

	@Test
	public void splashLeadsThroughTheLanguageQuestionToTheMainMenu() throws Exception {
		startAtMainMenu(1);
		assertEquals(J2ABMIDletActivity.class, phone.foreground().getClass());
		assertEquals("Jugar", GameCanvas.lang[16]);
		assertEquals(1, GameEngine.cfgLanguage);
	}

	@Test
	public void backOnTheSplashOpensNothingAfterIt() throws Exception {
		phone.launch();
		phone.key("BACK");
		phone.waitMs(3000);
		// One entry means only the launched splash activity was started; nothing opened after it.
		assertEquals(1, phone.started.size());
	}

	@Test
	public void aLandscapeBuildStartsOnItsLandscapeLayout() {
		assertEquals(R.id.main, startWith(R.string.orientation, "landscape").getDefaultView().getId());
	}

	@Test
	public void theOrientationListenerIsReleasedWhenTheGameCloses() throws Exception {
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		// Without a registered orientation sensor there would be nothing for the game to listen
		// to, and the listener count would not reach 1.
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION));
		startWith(R.string.sensor, "yes");
		assertEquals(1, shadowOf(sensors).getListeners().size());
		phone.stop();
		assertEquals(0, shadowOf(sensors).getListeners().size());
	}
}
