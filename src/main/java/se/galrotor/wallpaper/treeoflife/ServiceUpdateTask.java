package se.galrotor.wallpaper.treeoflife;

class ServiceUpdateTask implements Runnable {
	
	/**
	 * Values from before loadSettings, compared afterwards with fireflyColor, fireflyCount,
	 * northernLightsColor and showClock.
	 */
	final int initialHeight;
	final int initialWidth;
	final String initialSetting;
	final boolean initialFlag;
	final TreeOfLifeWallpaperService service;
	
	ServiceUpdateTask(TreeOfLifeWallpaperService treeOfLifeWallpaperService, int height, int width, String setting, boolean flag) {
		this.service = treeOfLifeWallpaperService;
		this.initialHeight = height;
		this.initialWidth = width;
		this.initialSetting	= setting;
		this.initialFlag = flag;
	}

	public void run() {
		
		int[] time = service.getCurrentTime(true);
		// Captured before updateDaytime so that a day/night change can be detected.
		boolean isDayBefore = service.daytime;
		
		if(service.showClock) service.updateClock(time[0], time[1]);
		// The clock uses getCurrentTime(true); daytime, background and tree use
		// getCurrentTime(false).
		int[] randomTime = service.getCurrentTime(false);
		service.updateDaytime(randomTime);
		service.loadSettings();						
		
		if(service.updateBackground(randomTime[0], randomTime[1], false)) { // If background change needed - update tree simultaneous with background.
			service.updateTree(randomTime[0], randomTime[1], false);
		}
		service.boostFireflies(true);

		// Fireflies are rebuilt only when colour, count or day/night changed.
		if(!(initialHeight == service.fireflyColor) || !(initialWidth == service.fireflyCount) || !(isDayBefore == service.daytime)) {
			service.createFireflies();							
		}
				
		// initialSetting must not be null.
		if(!initialSetting.equals(service.northernLightsColor) || !(isDayBefore == service.daytime)) {
			service.createLight();							
		}				
		
		if(!(isDayBefore == service.daytime)) {
			service.createButterflies();
		}							
				
		// The clock is toggled only when showClock changed.
		if(!(initialFlag == service.showClock)) {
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
