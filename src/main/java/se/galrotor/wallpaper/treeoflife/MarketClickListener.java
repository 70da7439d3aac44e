/*
 * Dialog click handler that opens the market details page for the package in the URI, started from
 * the settings activity.
 */
package se.galrotor.wallpaper.treeoflife;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class MarketClickListener implements DialogInterface.OnClickListener {
	final TreeOfLifeSettings settings;
	
	public MarketClickListener(TreeOfLifeSettings settings) {
		this.settings = settings;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		Intent marketIntent = new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=se.galrotor.wallpaper.treeoflife"));					
		marketIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// New task; if nothing handles the market URI the exception is swallowed and nothing
		// happens.
		try	{			
			settings.startActivity(marketIntent);				
		} 
		catch (ActivityNotFoundException ex) {
			// just to be sure.
		}
	}
}
