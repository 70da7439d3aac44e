/*
 * Runnable that only calls initAds on the given service.
 */
package se.galrotor.wallpaper.treeoflife;

class ServiceRefreshTask implements Runnable {

	final TreeOfLifeWallpaperService service;
	
	ServiceRefreshTask(TreeOfLifeWallpaperService service2) {
		this.service = service2;
	}

	public void run() {
		service.initAds();
	}

}
