/*
 * Shows a long toast asking the user to pick this app by name, then opens the system live
 * wallpaper chooser and waits for its result.
 */
package se.galrotor.wallpaper.treeoflife;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import se.galrotor.wallpaper.free_treeoflife.R;

public class App extends Activity {
	
	private int requestCode = 1;
	
    /* (non-Javadoc)
     * @see android.app.Activity#onActivityResult(int, int, android.content.Intent)
     */
    @Override
	protected void onActivityResult(int request, int result, Intent data) {
		super.onActivityResult(request, result, data);
		// Any result code finishes the activity, so cancelling the chooser closes it too; other
		// request codes only reach super.
		if(request == requestCode) {
			finish();
		}
	}

	@Override
	public void onCreate(Bundle bundle) {
    	super.onCreate(bundle);
    	Toast.makeText(this, "Select \"" + getString(R.string.app_name) + "\" in the list to start the Live Wallpaper", Toast.LENGTH_LONG).show();
    	
    	Intent intent = new Intent();
    	intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
    	startActivityForResult(intent, requestCode);
    }
}
