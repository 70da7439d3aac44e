/*
 * Opens the settings screen in both editions, the full one being the same activity under a package
 * name without "free_". The free edition must keep its preferences in free_wallpaper_settings with
 * defaults written out, and show an offer dialog whose negative button only closes it and whose
 * positive button opens the store page of the full package. The full edition uses
 * wallpaper_settings and shows no dialog.
 */
package se.galrotor.wallpaper.treeoflife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.Gallery;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/** The full edition: the same code under a package name without "free_". */
	public static class FullSettings extends TreeOfLifeSettings {
		@Override
		public String getPackageName() {
			return "se.galrotor.wallpaper.treeoflife";
		}
	}

	/**
	 * The -1 and null fallbacks fail the checks unless the defaults, 3 fireflies and Automatic,
	 * were written into that file when the screen opened.
	 */
	private static void assertPreferencesStoredIn(TreeOfLifeSettings settings, String file) {
		assertEquals(file, settings.getPreferenceManager().getSharedPreferencesName());
		assertEquals(10, settings.getPreferenceScreen().getPreferenceCount());
		assertEquals(3, settings.getSharedPreferences(file, 0).getInt("settings_numberoffireflies", -1));
		assertEquals("Automatic", settings.getSharedPreferences(file, 0).getString("settings_daynighttransition", null));
	}

	@Test
	public void freeSettingsOfferTheFullEdition() {
		TreeOfLifeSettings settings = Robolectric.buildActivity(TreeOfLifeSettings.class).setup().get();
		assertPreferencesStoredIn(settings, "free_wallpaper_settings");

		AlertDialog nag = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(nag.isShowing());
		Gallery previews = findGallery(nag);
		assertEquals(3, previews.getAdapter().getCount());
		for(int i = 0; i < 3; i++) {
			assertEquals(30, ((ImageView) previews.getAdapter().getView(i, null, previews)).getDrawable().getIntrinsicWidth());
		}
		// Three previews 30 wide account for the gallery's width of 90.
		assertEquals(90, previews.getLayoutParams().width);

		nag.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Dialog button clicks reach their listeners through a message on the main looper, so the
		// looper is idled before the outcome is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(nag.isShowing());
		assertFalse(settings.isFinishing());

		// The negative click dismissed the dialog, so it is shown again to try the other button.
		nag.show();
		nag.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent market = shadowOf(settings).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=se.galrotor.wallpaper.treeoflife", market.getDataString());
	}

	private static Gallery findGallery(AlertDialog dialog) {
		// Descends from the dialog's custom view through first children until it reaches the
		// gallery.
		android.view.ViewGroup scroller = (android.view.ViewGroup) dialog.getWindow().getDecorView().findViewById(android.R.id.custom);
		while(!(scroller instanceof Gallery)) {
			scroller = (android.view.ViewGroup) scroller.getChildAt(0);
		}
		return (Gallery) scroller;
	}

	@Test
	public void fullSettingsHaveTheirOwnFileAndNoOffer() {
		TreeOfLifeSettings settings = Robolectric.buildActivity(FullSettings.class).setup().get();
		assertPreferencesStoredIn(settings, "wallpaper_settings");
		assertNull(ShadowDialog.getLatestDialog());
		assertNotNull(settings.findPreference("settings_butterflycolorint"));
	}
}
