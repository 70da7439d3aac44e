/*
 * Runs the whole wallpaper as the system would and inspects the scene it builds. The engine stub
 * runs its frames on the main looper, so idling advances animation time and runs queued work.
 * Settings written to the preferences take effect only after the engine is hidden and shown again.
 * Textures are told apart by the text of their first source, and the local time is set by moving
 * the default time zone, which restoreZone undoes after each test.
 */
package se.galrotor.wallpaper.treeoflife;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.service.wallpaper.WallpaperService;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.anddev.andengine.d.b.b_2;
import org.anddev.andengine.d.f.a;
import org.anddev.andengine.d.f.d;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import se.galrotor.wallpaper.free_treeoflife.R;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

	/** The full edition: the same code under a package name without "free_". */
	public static class FullEdition extends TreeOfLifeWallpaperService {
		@Override
		public String getPackageName() {
			return "se.galrotor.wallpaper.treeoflife";
		}
	}

	private static final TimeZone ZONE = TimeZone.getDefault();
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * The file set writes; the free edition's settings screen uses it, per SettingsTest.
	 */
	private final SharedPreferences prefs = app.getSharedPreferences("free_wallpaper_settings", 0);
	private ServiceController<? extends TreeOfLifeWallpaperService> controller;
	private TreeOfLifeWallpaperService service;
	private WallpaperService.Engine engine;

	@After
	public void restoreZone() {
		TimeZone.setDefault(ZONE);
	}

	/** Puts the local clock at the given hour (the minutes stay as they are) by moving the time zone. */
	static void atHour(int hour) {
		int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
		TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", hour - utcHour)));
	}

	static void idle(double seconds) {
		// The engine stub reposts itself every 1000 / 60 = 16 ms, so idle(1) runs about 62 frames.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	/** Starts the wallpaper as the system does: service, engine, then shown. */
	private void start(int hour, Class<? extends TreeOfLifeWallpaperService> edition) {
		atHour(hour);
		// idle(1) afterwards lets the queued tasks and first frames run before any assertion.
		controller = Robolectric.buildService(edition).create();
		service = controller.get();
		engine = service.onCreateEngine();
		engine.onVisibilityChanged(true);
		idle(1);
	}

	private void start(int hour) {
		start(hour, TreeOfLifeWallpaperService.class);
	}

	private void set(String key, Object value) {
		SharedPreferences.Editor editor = prefs.edit();
		if(value instanceof Boolean) {
			editor.putBoolean(key, (Boolean) value);
		} else if(value instanceof Integer) {
			editor.putInt(key, (Integer) value);
		} else {
			// Any value that is neither Boolean nor Integer is cast to String; commit writes at
			// once so the next resume sees it.
			editor.putString(key, (String) value);
		}
		editor.commit();
	}

	/** Hidden and shown again: the settings are applied on the next frame. */
	private void resume() {
		engine.onVisibilityChanged(false);
		engine.onVisibilityChanged(true);
		// 0.1 s is about six frames, so the frame that applies the settings has run.
		idle(0.1);
	}

	/** The scene's layers: 0 background and clock, 1 northern lights, 2 tree and creatures. */
	private <T> List<T> in(int layer, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for(Object child : service.getEngine().getScene().children.get(layer).children) {
			if(type.isInstance(child)) {
				found.add(type.cast(child));
			}
		}
		return found;
	}

	static String source(int drawable) {
		// Sprites are compared by the text naming the resource behind them, not as objects.
		return "ResourceTextureSource(" + drawable + ")";
	}

	static String source(d sprite) {
		return sprite.region.atlas.sources.get(0).toString();
	}

	private d licenseBall() {
		for(d sprite : in(2, d.class)) {
			if(source(sprite).equals(source(R.drawable.license_ball))) {
				return sprite;
			}
		}
		return null;
	}

	private b_2 light() {
		List<b_2> lights = in(1, b_2.class);
		return lights.isEmpty() ? null : lights.get(0);
	}

	private boolean tickRegistered() {
		return shadowOf(app).hasReceiverForIntent(new Intent(Intent.ACTION_TIME_TICK));
	}

	private float[] positions() {
		// Two entries per firefly, c() then d(), so whole arrays from before and after can be
		// compared.
		float[] xy = new float[service.fireflyCount * 2];
		for(int i = 0; i < service.fireflyCount; i++) {
			xy[2 * i] = service.fireflies[i].c();
			xy[2 * i + 1] = service.fireflies[i].d();
		}
		return xy;
	}

	@Test
	public void startsAtNightWithDefaultsClockFirefliesAndNorthernLights() {
		start(22);
		assertTrue(TreeOfLifeWallpaperService.running);
		assertEquals("BlueGreen", prefs.getString("settings_northernlightscolor", null));
		assertTrue(tickRegistered());
		assertFalse(service.daytime);
		assertNotNull(service.bgSprite);
		assertSame(service.bgSprite, service.getEngine().getScene().children.get(0).children.get(0));
		// Five scaled sprites, one per clock digit, three layer-2 children of type a and no swarms
		// by night.
		assertEquals(5, in(0, ScaledSprite.class).size());
		assertEquals(3, in(2, a.class).size());
		assertEquals(0, in(2, ButterflySwarm.class).size());
		assertTrue(light().particles.size() > 0);
		assertNull(licenseBall());
		assertTrue(service.visible);
	}

	@Test
	public void backgroundAndTreeFollowTheHalfHourOrTheFixedMode() {
		start(13);
		assertTrue(service.daytime);
		// 13:00–13:29 is slot 2 and 13:30–13:59 slot 3; the sum relies on bg00003's id following
		// bg00002's.
		int slot = Calendar.getInstance().get(Calendar.MINUTE) < 30 ? 2 : 3;
		assertEquals(source(R.drawable.bg00002 + slot - 2), source(service.bgSprite));

		set("settings_daynighttransition", "Evening");
		resume();
		// Evening forces night even at 13:00, with slot 10's background and tree11.
		assertFalse(service.daytime);
		assertEquals(source(R.drawable.bg00010), source(service.bgSprite));
		assertEquals(source(R.drawable.tree11), source((d) service.getEngine().getScene().children.get(2).children.get(0)));

		// Loaded by day with Evening set: night's lights and fireflies before the first resume.
		service = Robolectric.buildService(TreeOfLifeWallpaperService.class).create().get();
		// light and in read the service field, so they now look at this new service.
		assertFalse(service.daytime);
		assertNotNull(light());
		assertEquals(0, in(2, ButterflySwarm.class).size());
	}

	@Test
	public void clockShowsTheTimeFollowsTheTickAndHidesWithTheSetting() {
		Settings.System.putString(app.getContentResolver(), Settings.System.TIME_12_24, "24");
		start(15);
		// A wrong time first, so only the tick broadcast can bring the clock back to now.
		service.updateClock(1, 1);
		app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
		idle(0.1);
		int minute = Calendar.getInstance().get(Calendar.MINUTE);
		// At 15 in 24-hour mode the hour tiles are 2 and 6, each digit plus one; minute 37 would
		// give 4 and 8.
		int[] tiles = { 2, 6, minute / 10 + 1, minute % 10 + 1, 0 };
		for(int i = 0; i < 5; i++) {
			assertEquals(tiles[i], service.clockDigits[i].tile);
		}
		assertTrue(service.clockDigits[0].a());

		set("settings_clock", false);
		resume();
		// Clock off drops the digits, their sprites and the tick receiver; clock on restores all
		// three.
		assertNull(service.clockDigits);
		assertEquals(0, in(0, ScaledSprite.class).size());
		assertFalse(tickRegistered());

		set("settings_clock", true);
		resume();
		assertEquals(5, in(0, ScaledSprite.class).size());
		assertTrue(tickRegistered());
	}

	@Test
	public void settingsAreAppliedOnResume() {
		start(22);
		a firefly = service.fireflies[0];
		b_2 light = light();
		// Captured beforehand, since the old fireflies' glow textures should be gone from this
		// list afterwards.
		List<?> loaded = org.robolectric.util.ReflectionHelpers.getField(service.a().h(), "loaded");
		Object[] glowAtlases = { service.glows[0].region.atlas, service.glows[1].region.atlas };
		// A resume with nothing changed must keep the same firefly and light objects.
		resume();
		assertSame(firefly, service.fireflies[0]);
		assertSame(light, light());

		set("settings_numberoffireflies", 5);
		set("settings_fireflycolorint", 0xFF0000);
		set("settings_northernlightscolor", "RedYellow");
		resume();
		assertEquals(5, in(2, a.class).size());
		assertNotSame(firefly, service.fireflies[0]);
		assertFalse(loaded.contains(glowAtlases[0]) || loaded.contains(glowAtlases[1]));
		// 0xFF0000 gives a red of 1 and a green of 0.
		assertEquals(1f, service.fireflies[4].red, 0f);
		assertEquals(0f, service.fireflies[4].green, 0f);
		assertNotSame(light, light());

		set("settings_daynighttransition", "Day");
		resume();
		assertTrue(service.daytime);
		assertEquals(3, in(2, a.class).size());
		assertEquals(3, in(2, ButterflySwarm.class).size());
		assertNull(light());
	}

	@Test
	public void firefliesWanderWithTheirGlowsAndAreReplannedEveryFourSeconds() {
		start(22);
		float[] before = positions();
		boolean replanned = false;
		for(int frame = 0; frame < 40; frame++) {
			float boost = service.touchBoost;
			idle(0.25);
			// A fall in touchBoost marks a new plan; 40 frames of 0.25 s cover 10 s, room for two
			// four-second replans.
			replanned |= service.touchBoost < boost;
			assertTrue(service.touchBoost <= 4);
		}
		assertTrue(replanned);
		assertFalse(java.util.Arrays.equals(before, positions()));
		for(int i = 0; i < service.fireflyCount; i++) {
			a fly = service.fireflies[i];
			// Each glow sits within 10 of its firefly's c() and d() less half of u().
			assertEquals(fly.c() - fly.u() / 2, service.glows[i].c(), 10f);
			assertEquals(fly.d() - fly.u() / 2, service.glows[i].d(), 10f);
			assertTrue(fly.tile <= 4 || fly.tile >= 12 && fly.tile <= 17);
		}
	}

	@Test
	public void tapAttractsTheFirefliesOnlyWhenSetTo() {
		start(22);
		// The tap resets touchBoost to 0, and within 3.9 s, under one replan, every firefly comes
		// within 25 of (100, 300).
		engine.onCommand(WallpaperManager.COMMAND_TAP, 100, 300, 0, null, false);
		assertEquals(0f, service.touchBoost, 0f);
		idle(3.9);
		for(int i = 0; i < service.fireflyCount; i++) {
			assertEquals(100, service.fireflies[i].c(), 25);
			assertEquals(300, service.fireflies[i].d(), 25);
		}

		set("settings_attractfirefliesontouch", false);
		resume();
		float boost = service.touchBoost;
		engine.onCommand(WallpaperManager.COMMAND_TAP, 100, 300, 0, null, false);
		assertEquals(boost, service.touchBoost, 0f);
	}

	@Test
	public void scrollingMovesTheBackgroundAndTheClockByFivePercent() {
		start(22);
		// An x pixel offset of -400 moves the background the full 400 and the clock 5 percent of
		// it, 20.
		engine.onOffsetsChanged(0.5f, 0, 0.25f, 0, -400, 0);
		assertEquals(-400f, service.bgSprite.c(), 0f);
		for(int i = 0; i < 5; i++) {
			assertEquals(service.digitXs[i] - 20, service.clockDigits[i].c(), 0.001f);
		}
	}

	@Test
	public void butterflySwarmsLiveByDay() {
		start(12);
		idle(3);
		List<ButterflySwarm> swarms = in(2, ButterflySwarm.class);
		assertEquals(3, swarms.size());
		for(ButterflySwarm swarm : swarms) {
			assertTrue((Integer) org.robolectric.util.ReflectionHelpers.getField(swarm, "spawnedCount") > 0);
		}
		assertTrue(service.fireflies[0].tile <= 9);
	}

	@Test
	public void northernLightsTakeTheirColourAndAreOffWithNone() {
		start(22);
		List<org.anddev.andengine.d.b.a_2> particles = light().particles;
		org.anddev.andengine.d.b.a_2 newest = particles.get(particles.size() - 1);
		// The newest particle is greener than red for BlueGreen, and the reverse for RedYellow.
		assertTrue(newest.green > newest.red);

		set("settings_northernlightscolor", "RedYellow");
		resume();
		particles = light().particles;
		newest = particles.get(particles.size() - 1);
		assertTrue(newest.red > newest.green);

		set("settings_northernlightscolor", "None");
		resume();
		assertNull(light());
	}

	@Test
	public void hiddenFirefliesStopAndMoveAgainWhenShown() {
		start(22);
		// While hidden, positions hold still for 3 s; shown again, they move.
		engine.onVisibilityChanged(false);
		float[] paused = positions();
		idle(3);
		assertTrue(java.util.Arrays.equals(paused, positions()));
		assertFalse(service.fireflies[0].animating);

		engine.onVisibilityChanged(true);
		idle(3);
		assertFalse(java.util.Arrays.equals(paused, positions()));
	}

	@Test
	public void fullEditionShowsTheLicenceBallUntilLicensed() {
		start(22, FullEdition.class);
		assertFalse(service.visible);
		assertNotNull(licenseBall());

		// a() on a LicenseCallback makes the service visible and removes the ball.
		new LicenseCallback(service).a();
		assertTrue(service.visible);
		assertNull(licenseBall());
	}

	@Test
	public void destroyStopsEverything() {
		start(22);
		// After destroy the flag is cleared, the tick receiver gone and no frame moves the
		// fireflies.
		controller.destroy();
		assertFalse(TreeOfLifeWallpaperService.running);
		assertFalse(tickRegistered());
		float[] stopped = positions();
		idle(3);
		assertTrue(java.util.Arrays.equals(stopped, positions()));
	}
}
