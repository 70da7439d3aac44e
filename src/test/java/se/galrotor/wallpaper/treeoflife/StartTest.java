/*
 * Covers the launcher activity, which finishes at once and passes on by the static running flag:
 * to the settings while the wallpaper runs, otherwise to App. App shows a hint toast, asks for the
 * live wallpaper chooser and finishes when the chooser returns.
 */
package se.galrotor.wallpaper.treeoflife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	private static Intent launch(boolean wallpaperRunning) {
		// Set before the activity is built, because it has already chosen and finished by the end
		// of setup.
		TreeOfLifeWallpaperService.running = wallpaperRunning;
		Activity start = Robolectric.buildActivity(Start.class).setup().get();
		assertTrue(start.isFinishing());
		return shadowOf(start).getNextStartedActivity();
	}

	@Test
	public void launcherOpensAppThatAsksForTheChooserAndClosesOnItsResult() {
		Intent next = launch(false);
		assertEquals(App.class.getName(), next.getComponent().getClassName());

		// App is started with the very intent Start produced, so it sees exactly what Start sent.
		ActivityController<App> controller = Robolectric.buildActivity(App.class, next).setup();
		assertEquals("Select \"Tree of Life\" in the list to start the Live Wallpaper", ShadowToast.getTextOfLatestToast());
		Intent chooser = shadowOf(controller.get()).getNextStartedActivity();
		assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER, chooser.getAction());
		// Even a cancelled result closes App.
		shadowOf(controller.get()).receiveResult(chooser, Activity.RESULT_CANCELED, null);
		assertTrue(controller.get().isFinishing());
	}

	@Test
	public void launcherOpensTheSettingsWhileTheWallpaperRuns() {
		assertEquals(TreeOfLifeSettings.class.getName(), launch(true).getComponent().getClassName());
	}
}
