/*
 * Broadcast receiver that treats every intent alike: it ignores the action and extras and passes a
 * new OffsetUpdateTask, which refreshes the clock, to service.a().a.
 */
package se.galrotor.wallpaper.treeoflife;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class TimeChangeReceiver extends BroadcastReceiver {
    final TreeOfLifeWallpaperService service;

	TimeChangeReceiver(final TreeOfLifeWallpaperService pTreeOfLifeWallpaperService) {
		this.service = pTreeOfLifeWallpaperService;
	}

    @Override
    public void onReceive(Context pContext, Intent pIntent) {           
	   this.service.a().a(new OffsetUpdateTask(this));	
    }
    
}
