/*
 * Settings screen whose preferences file and XML depend on isFreeVersion; the free build also
 * builds a scrolling panel in code, with a preview gallery and a feature summary, and shows it in
 * a dialog whose positive button opens the market page.
 */
package se.galrotor.wallpaper.treeoflife;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.Gravity;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import se.galrotor.wallpaper.free_treeoflife.R;

public class TreeOfLifeSettings extends PreferenceActivity {

	/** Shows the settings and, for the free version, offers to open the Full version in the market. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		int preferences;
		if(TreeOfLifeWallpaperService.isFreeVersion(this)) {
			
			// Must precede addPreferencesFromResource at the end, or the preferences would bind to
			// the default shared-preferences file.
			getPreferenceManager().setSharedPreferencesName("free_wallpaper_settings");
			preferences = R.xml.free_wallpaper_settings;
			
			// ALSO SHOW NAG SCREEN WITH INFO 
			ScrollView scroller = new ScrollView(this);
			LinearLayout layout = new LinearLayout(this);
			layout.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			layout.setOrientation(LinearLayout.VERTICAL);
			
			Gallery frames = new Gallery(this);
			PreviewGalleryAdapter adapter = new PreviewGalleryAdapter(this, this);
			frames.setAdapter(adapter);
			frames.setBackgroundColor(Color.TRANSPARENT);
			frames.setVerticalFadingEdgeEnabled(false);
			// Position 1 is the middle of the three previews, so the gallery opens on it.
			frames.setSelection(1);
			frames.setHorizontalFadingEdgeEnabled(false);
			// Draws unselected previews as opaque as the selected one.
			frames.setUnselectedAlpha(1.0F);
			frames.setSpacing(0);			
			layout.setGravity(Gravity.CENTER_HORIZONTAL);
			// Width is the sum of the decoded preview widths and spacing is 0, so all three fit
			// side by side; a preview that failed to load adds no width.
			frames.setLayoutParams(new LayoutParams(adapter.getTotalWidth(), LayoutParams.WRAP_CONTENT));			
			layout.addView(frames);
			
			TextView info = new TextView(this);			
			info.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			info.setText("Automatic day/night transition.\nButterflies fly around during the day, fireflies during the night.\nCustomize colors, numbers and speed.");
			layout.addView(info);
			info.setGravity(Gravity.CENTER);
			info.setTextColor(Color.WHITE);

			scroller.addView(layout);
			AlertDialog.Builder builder = new AlertDialog.Builder(this);			
			builder.setIcon(R.drawable.icon);
			// 'Not now' has a null listener, so it only dismisses; the preferences are added below
			// while the dialog shows.
			builder.setTitle("Tree of Life Full").
					setView(scroller).
	  			 	setPositiveButton("Check it out", new MarketClickListener(this)).
	  			 	setNegativeButton("Not now", null).
			 		show();
		}
		else {
			getPreferenceManager().setSharedPreferencesName("wallpaper_settings");
			preferences = R.xml.wallpaper_settings;
		}				
		addPreferencesFromResource(preferences);
	}
}
