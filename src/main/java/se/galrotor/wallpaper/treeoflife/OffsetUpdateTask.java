/*
 * Reads the time via getCurrentTime(true) on the receiver's service and passes its first two
 * values to updateClock.
 */
package se.galrotor.wallpaper.treeoflife;

class OffsetUpdateTask implements Runnable {
	final TimeChangeReceiver receiver;
	
	OffsetUpdateTask(TimeChangeReceiver timeChangeReceiver) {
		this.receiver = timeChangeReceiver;
	}

	public void run() {
	    int[] time = receiver.service.getCurrentTime(true);
		receiver.service.updateClock(time[0], time[1]);	
	}
}
