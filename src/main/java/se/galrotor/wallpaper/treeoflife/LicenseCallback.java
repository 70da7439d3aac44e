package se.galrotor.wallpaper.treeoflife;

/** Callback after querying the license status. */
class LicenseCallback implements com.android.vending.licensing.l {
	
	final TreeOfLifeWallpaperService service;
	
	/** To listen for callback events after calling check in license server. */
	LicenseCallback(TreeOfLifeWallpaperService service2) {
		this.service = service2;
	}

	/* (non-Javadoc)
	 * @see com.android.vending.licensing.l#a()
	 */
	@Override
	public void a() {
		// The license ball is removed only when the service wasn't already visible.
		if(!service.visible) service.removeLicenseBall();
		service.setVisible(true);
		
	}

	/* (non-Javadoc)
	 * @see com.android.vending.licensing.l#a(com.android.vending.licensing.m)
	 */
	@Override
	public void a(com.android.vending.licensing.m policyReason) {
		// Every policy reason is handled the same way as b().
		b();
	}

	/* (non-Javadoc)
	 * @see com.android.vending.licensing.l#b()
	 */
	@Override
	public void b() {
		service.setVisible(false);
	}
		
}
