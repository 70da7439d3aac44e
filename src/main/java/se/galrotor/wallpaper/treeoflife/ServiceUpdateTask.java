/*
 * Refreshes the clock and daytime from the current time, reloads settings, then rebuilds only the
 * parts whose inputs differ from the values captured at construction, and finally creates or
 * removes the license ball by the visible flag.
 */
package se.galrotor.wallpaper.treeoflife;

class ServiceUpdateTask implements Runnable {
	
	final int oldColor;
	final int oldCount;
	final String oldLightsColor;
	final boolean oldShowClock;
	final TreeOfLifeWallpaperService service;
	
	ServiceUpdateTask(TreeOfLifeWallpaperService service, int oldColor, int oldCount, String oldLightsColor, boolean oldShowClock) {
		this.service = service;
		this.oldColor = oldColor;
		this.oldCount = oldCount;
		this.oldLightsColor = oldLightsColor;
		this.oldShowClock = oldShowClock;
	}

	public void run() {
		
		int[] clockTime = service.getCurrentTime(true);
		// Read before updateDaytime so the checks below can detect a day/night switch.
		boolean isDayBefore = service.daytime;
		
		if(service.showClock) service.updateClock(clockTime[0], clockTime[1]);
		// Unlike the clock's call above, uses getCurrentTime(false); these values drive daytime,
		// background and tree.
		int[] time = service.getCurrentTime(false);
		service.updateDaytime(time);
		service.loadSettings();						
		
		if(service.updateBackground(time[0], time[1], false)) { // If background change needed - update tree simultaneous with background.
			service.updateTree(time[0], time[1], false);
		}
		service.boostFireflies(true);

		// A day/night switch rebuilds fireflies, northern light and butterflies even when no
		// setting changed.
		if(oldColor != service.fireflyColor || oldCount != service.fireflyCount || isDayBefore != service.daytime) {
			service.createFireflies();							
		}
				
		// oldLightsColor must not be null.
		if(!oldLightsColor.equals(service.northernLightsColor) || isDayBefore != service.daytime) {
			service.createLight();							
		}				
		
		if(isDayBefore != service.daytime) {
			service.createButterflies();
		}							
				
		if(oldShowClock != service.showClock) {
			service.toggleClock();
		}
		
		if(!service.visible) {
			service.createLicenseBall();
		}
		else {
			service.removeLicenseBall();
		}
		
	}
	
}
