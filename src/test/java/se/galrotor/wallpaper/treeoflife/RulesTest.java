/*
 * Checks the service's time, layout and creature rules one at a time on a service that is only
 * created, never given an engine or shown. Private state and methods are reached by reflection, so
 * renaming dayNightMode, getResourceIds, spawnedCount or butterflies breaks these tests without a
 * compile error. The clock test moves the JVM-wide default time zone through WallpaperTest.atHour,
 * which is why the zone is put back after each test.
 */
package se.galrotor.wallpaper.treeoflife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static se.galrotor.wallpaper.treeoflife.WallpaperTest.atHour;

import android.content.SharedPreferences;
import android.provider.Settings;

import java.util.TimeZone;

import org.anddev.andengine.d.a.i;
import org.anddev.andengine.d.a.l;
import org.anddev.andengine.d.a.m;
import org.anddev.andengine.d.f.a;
import org.anddev.andengine.d.f.d;
import org.anddev.andengine.opengl.c.c.b;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import se.galrotor.wallpaper.free_treeoflife.R;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {
	/**
	 * Captured once when the class loads, before any test has moved the zone, so restoreZone
	 * returns to the machine's own zone.
	 */
	private static final TimeZone ZONE = TimeZone.getDefault();
	/**
	 * JUnit builds a new test instance per test, so each test gets its own freshly created
	 * service.
	 */
	private final TreeOfLifeWallpaperService service = Robolectric.buildService(TreeOfLifeWallpaperService.class).create().get();

	@After
	public void restoreZone() {
		TimeZone.setDefault(ZONE);
	}

	/**
	 * Forces the mode, then asks for that time's drawables; the assertions read index 0 as the
	 * background and index 1 as the tree.
	 */
	private int[] drawables(String mode, int hour, int minute) {
		ReflectionHelpers.setField(service, "dayNightMode", mode);
		return ReflectionHelpers.callInstanceMethod(service, "getResourceIds", ClassParameter.from(int.class, hour), ClassParameter.from(int.class, minute));
	}

	@Test
	public void halfHoursMapToDrawablesWithMorningMirroringAfternoon() {
		// Automatic counts half-hour slots out from noon, with the morning mirrored: 12:00–12:29
		// and 11:30–11:59 are slot 0, 11:00 is slot 1, and 8:15 mirrors to 15:45, both slot 7. The
		// background is bg000 plus the slot and the tree is the slot plus one, so 12:30 gives
		// tree2 and 0:10, mirroring 23:50, gives tree24.
		assertEquals(R.drawable.bg00000, drawables("Automatic", 12, 29)[0]);
		assertEquals(R.drawable.tree2, drawables("Automatic", 12, 30)[1]);
		assertEquals(R.drawable.bg00001, drawables("Automatic", 11, 0)[0]);
		assertEquals(R.drawable.bg00000, drawables("Automatic", 11, 59)[0]);
		assertEquals(R.drawable.bg00007, drawables("Automatic", 15, 45)[0]);
		assertEquals(R.drawable.bg00007, drawables("Automatic", 8, 15)[0]);
		assertEquals(R.drawable.tree24, drawables("Automatic", 0, 10)[1]);
		assertEquals(R.drawable.bg00023, drawables("Automatic", 23, 40)[0]);
		// Each of the 48 half hours must resolve to a real resource; a gap would show as an id of
		// zero.
		for(int halfHour = 0; halfHour < 48; halfHour++) {
			int[] ids = drawables("Automatic", halfHour / 2, halfHour % 2 * 30);
			assertTrue(ids[0] != 0 && ids[1] != 0);
		}
		// The fixed modes ignore the hour: Day pins slot 0, Morning slot 8 (tree9), Evening slot
		// 10 and Night slot 23.
		assertEquals(R.drawable.tree1, drawables("Day", 23, 0)[1]);
		assertEquals(R.drawable.bg00023, drawables("Night", 12, 0)[0]);
		assertEquals(R.drawable.bg00010, drawables("Evening", 12, 0)[0]);
		assertEquals(R.drawable.tree9, drawables("Morning", 12, 0)[1]);
	}

	@Test
	public void daytimeRunsFromSixToSixteen() {
		// Each pair is an hour and 1 for day; at minute 59 every hour is tried at its last minute,
		// so 16:59 is still day and 17:59 is not.
		int[][] cases = { { 5, 0 }, { 6, 1 }, { 16, 1 }, { 17, 0 } };
		for(int[] hour : cases) {
			service.updateDaytime(new int[] { hour[0], 59 });
			assertEquals(hour[1] == 1, service.daytime);
		}
	}

	@Test
	public void clockHoursAreTwelveHourUnlessTheSystemSaysTwentyFour() {
		int[][] cases = { { 15, 3 }, { 12, 12 }, { 0, 12 }, { 23, 11 } };
		for(int[] hour : cases) {
			// For 15 the 12-hour reading is 3, and both 0 and 12 read as 12, while the false
			// argument returns the hour unchanged.
			atHour(hour[0]);
			assertEquals(hour[1], service.getCurrentTime(true)[0]);
			assertEquals(hour[0], service.getCurrentTime(false)[0]);
		}
		// Once the system's 12/24 setting says 24, the 12-hour request also gets 15.
		Settings.System.putString(service.getContentResolver(), Settings.System.TIME_12_24, "24");
		atHour(15);
		assertEquals(15, service.getCurrentTime(true)[0]);
	}

	@Test
	public void clockDigitsShiftHalfADigitWhenTheHourGainsOrLosesOne() {
		// 10 has two hour digits and 9 one, so moving to 9 hides digit 0 and slides digit 1 left
		// by 16; tiles are each digit plus one, so 9:05 gives 10, 1 and 6.
		service.updateClock(10, 5);
		float x1 = service.clockDigits[1].c();
		service.updateClock(9, 5);
		assertFalse(service.clockDigits[0].a());
		assertEquals(x1 - 16, service.clockDigits[1].c(), 0f);
		assertEquals(10, service.clockDigits[1].tile);
		assertEquals(1, service.clockDigits[2].tile);
		assertEquals(6, service.clockDigits[3].tile);
		service.updateClock(9, 42);
		assertEquals(x1 - 16, service.clockDigits[1].c(), 0f);
		assertEquals(5, service.clockDigits[2].tile);
		assertEquals(3, service.clockDigits[3].tile);
		// With two hour digits again, digit 0 returns with tile 2 for the 1 of 11 and digit 1 goes
		// back to its first place.
		service.updateClock(11, 42);
		assertTrue(service.clockDigits[0].a());
		assertEquals(x1, service.clockDigits[1].c(), 0f);
		assertEquals(2, service.clockDigits[0].tile);
	}

	private d tree() {
		return (d) service.getEngine().getScene().children.get(2).children.get(0);
	}

	@Test
	public void treeOnASmallScreenIsShiftedDownToClearTheClock() {
		d tree = tree();
		// Expected values for Robolectric's default screen; here and in the next test the height
		// is 1.5 times the width.
		assertEquals(-40f, tree.c(), 0f);
		assertEquals(-83f, tree.d(), 0f);
		assertEquals(400f, tree.width, 0f);
		assertEquals(600f, tree.height, 0f);
	}

	@Test
	@Config(qualifiers = "w480dp-h854dp")
	public void narrowTreeIsScaledToTheScreenWidth() {
		d tree = tree();
		assertEquals(0f, tree.c(), 0f);
		// On the 480-by-854 screen the tree takes the full width, 480 × 1.5 = 720 high, and 134 is
		// 854 − 720.
		assertEquals(134f, tree.d(), 0f);
		assertEquals(480f, tree.width, 0f);
		assertEquals(720f, tree.height, 0f);
	}

	@Test
	public void curvesRunFromTheirStartToTheirEnd() {
		// With first coordinates 0, 10, 20, 30 evenly spaced, a cubic Bézier is linear in them, so
		// of the 5 points the middle one, t = 0.5, lands on 15.
		m curve = BezierCurves.createCurve(0, 0, 10, 0, 20, 0, 30, 60, 4);
		assertEquals(5, curve.a().length);
		assertEquals(0f, curve.a()[0], 0f);
		assertEquals(30f, curve.a()[4], 1e-4f);
		assertEquals(60f, curve.b()[4], 1e-4f);
		assertEquals(15f, curve.a()[2], 1e-4f);
	}

	/** The first frame each segment of a right-and-down then left-and-up path starts on. */
	private int[] firstFrames(l painter, boolean daytime) {
		// Set first, since the expected frames below differ by this flag alone.
		service.daytime = daytime;
		// Three points make two segments: out to (10,10), then back to the start.
		m path = new m(3).a(0, 0).a(10, 10).a(0, 0);
		i modifier = new i(5, path, null, painter, org.anddev.andengine.f.a.a.b.a());
		a fly = new a(0, 0, new org.anddev.andengine.opengl.c.c.d(null, 0, 0, 160, 160, 5, 5));
		// The tile read after the call for segment 0 is the outbound leg's first frame; after
		// segment 1, the return leg's.
		painter.a(modifier, fly);
		painter.a(modifier, fly, 0);
		int first = fly.tile;
		painter.a(modifier, fly, 1);
		return new int[] { first, fly.tile };
	}

	@Test
	public void flightFramesFollowTheDirectionByNightAndDay() {
		// By night both painters use frames 12 then 0; by day both return on 5 but start the
		// outbound leg on 2 and 0 respectively.
		assertEquals(12, firstFrames(new TreeBranchPainter(service), false)[0]);
		assertEquals(0, firstFrames(new TreeBranchPainter(service), false)[1]);
		assertEquals(2, firstFrames(new TreeBranchPainter(service), true)[0]);
		assertEquals(5, firstFrames(new TreeBranchPainter(service), true)[1]);
		assertEquals(12, firstFrames(new BranchRenderer(service), false)[0]);
		assertEquals(0, firstFrames(new BranchRenderer(service), false)[1]);
		assertEquals(0, firstFrames(new BranchRenderer(service), true)[0]);
		assertEquals(5, firstFrames(new BranchRenderer(service), true)[1]);
	}

	@Test
	public void swarmSpawnsWithinItsCapacityAndReusesTheDead() {
		ButterflySwarm swarm = new ButterflySwarm(new org.anddev.andengine.d.b.a.d(50, 50, 0, 0), 10, 10, 2, new b(null, 0, 0, 32, 32), 1);
		// This camera spans 0 to 100 on both axes, so the camera stub's shows() is false for
		// anything at 500,500.
		swarm.addModifier(new org.anddev.andengine.d.b.c.h(new org.anddev.andengine.c.a.a_2(0, 0, 100, 100)));
		swarm.a(1f);
		assertEquals(2, (int) ReflectionHelpers.getField(swarm, "spawnedCount"));
		org.anddev.andengine.d.b.a_2[] butterflies = ReflectionHelpers.getField(swarm, "butterflies");
		org.anddev.andengine.d.b.a_2 first = butterflies[0], second = butterflies[1];
		// Once the first butterfly is at 500,500 the next update counts 1 and packs the survivor
		// down into slot 0.
		first.a_(500, 500);
		swarm.a(0.01f);
		assertEquals(1, (int) ReflectionHelpers.getField(swarm, "spawnedCount"));
		assertSame(second, butterflies[0]);
		// The following update spawns into the freed slot with the same object, back within one
		// unit of 50.
		swarm.a(0.01f);
		assertEquals(2, (int) ReflectionHelpers.getField(swarm, "spawnedCount"));
		assertSame(first, butterflies[1]);
		assertFalse(first.p());
		assertEquals(50f, first.c(), 1f);
	}

	@Test
	public void settingsAreReadForFirefliesByNightAndButterfliesByDay() {
		SharedPreferences.Editor editor = RuntimeEnvironment.getApplication().getSharedPreferences("free_wallpaper_settings", 0).edit();
		editor.putInt("settings_numberoffireflies", 4).putInt("settings_numberofbutterflies", 7);
		editor.putInt("settings_butterflycolorint", 0x0000FF).putString("settings_butterflyspeed", "0.5").commit();
		// Each row is mode, daytime flag, expected count: Automatic follows the flag, Night and
		// Evening take the firefly count even by day, Day and Morning the butterfly count even at
		// night.
		Object[][] cases = { { "Automatic", false, 4 }, { "Automatic", true, 7 }, { "Night", true, 4 }, { "Evening", true, 4 }, { "Day", false, 7 }, { "Morning", false, 7 } };
		for(Object[] c : cases) {
			service.daytime = (Boolean) c[1];
			RuntimeEnvironment.getApplication().getSharedPreferences("free_wallpaper_settings", 0).edit().putString("settings_daynighttransition", (String) c[0]).commit();
			service.loadSettings();
			assertEquals(c[2], service.fireflyCount);
		}
		// The last row was Morning, so colour and speed come from the butterfly keys, the speed
		// stored as the string "0.5" and read as a float.
		assertEquals(0x0000FF, service.fireflyColor);
		assertEquals(0.5f, service.fireflySpeed, 0f);
	}
}
