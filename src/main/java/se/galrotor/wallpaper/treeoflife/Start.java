package se.galrotor.wallpaper.treeoflife;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Launches the appropriate activity, either showing the
 * wallpaper picker list or the settings activity.
 */
public class Start extends Activity {
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Opens the settings while the wallpaper service is running, otherwise the wallpaper
		// chooser; this activity always finishes.
		if(TreeOfLifeWallpaperService.running) {
			startActivity(new Intent(this, TreeOfLifeSettings.class));
			finish();
		}
		else {
			startActivity(new Intent(this, App.class));
			finish();
		}
		
	}
}
