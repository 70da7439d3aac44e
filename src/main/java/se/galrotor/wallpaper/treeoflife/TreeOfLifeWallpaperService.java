/*
 * Runs a live wallpaper that draws a background and a tree picked by the half hour or by a fixed
 * mode, a five-sprite clock, wandering fireflies with glows at night or butterfly-sheet sprites by
 * day, northern-lights particles at night and butterfly swarms by day. onCreate sets daytime,
 * reads preferences and registers the minute tick. e() measures drawables, loads background and
 * tree and builds light, swarms and clock texture, d() reads screen metrics, and f() builds a
 * scene of back, light and front layers and lays the sprites out. daytime must be set before
 * loadSettings, and both before any create method that reads them.
 */
package se.galrotor.wallpaper.treeoflife;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.opengl.GLES20;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.util.Calendar;

import com.flurry.android.FlurryAgent;

import org.anddev.andengine.d.b.b_2;
import org.anddev.andengine.extension.ui.livewallpaper.BaseLiveWallpaperService;
import org.anddev.andengine.opengl.c.a.a.a_2;

import se.galrotor.license.LicenseChecker;
import se.galrotor.wallpaper.free_treeoflife.R;

public class TreeOfLifeWallpaperService extends BaseLiveWallpaperService implements org.anddev.andengine.d.d.d {
	/**
	 * Portrait defaults used until d() replaces both with the display's pixel size; baseY below is
	 * computed from this 854 at construction.
	 */
	private int screenHeight = 854;
	/**
	 * Set by d() to 15% of the screen height; the clock row sits at this y and the tree is kept
	 * below clockHeight plus this margin.
	 */
	private float topMargin;
	private int screenWidth = 480;
	private SharedPreferences prefs;
	// ===========================================================
	// Fields
	// ===========================================================
	float touchBoost = 0;
	private Handler handler;
	private Runnable startupTask;
	/**
	 * Either Automatic, which picks art by the clock, or one of Day, Morning, Evening, Night, each
	 * fixing one background and tree; loadSettings overwrites it from preferences.
	 */
	private String dayNightMode = "Automatic";
	boolean showClock = true;
	org.anddev.andengine.d.f.d bgSprite;
	private a_2 bgTexture;
	private int lastBackgroundId = -1;
	boolean daytime;
	private int bgWidth;
	private int bgHeight;
	private int treeWidth;
	private int treeHeight;
	private a_2 fireflyTexture;
	/**
	 * Parallel to glows: glow i starts at the same point as firefly i, and only the first
	 * fireflyCount slots are filled.
	 */
	org.anddev.andengine.d.f.a[] fireflies = new org.anddev.andengine.d.f.a[10];
	org.anddev.andengine.d.f.d[] glows = new org.anddev.andengine.d.f.d[10];
	private b_2 lightSprite;
	private a_2 lightTexture;
	String northernLightsColor;
	/**
	 * MAX_BUTTERFLIES is a compile-time constant, so using it above its declaration is allowed and
	 * gives 3 slots.
	 */
	private ButterflySwarm[] butterflies = new ButterflySwarm[MAX_BUTTERFLIES];
	private static final int MAX_BUTTERFLIES = 3;
	private a_2[] butterflyTextures = new a_2[MAX_BUTTERFLIES];
	/**
	 * Overwritten by loadSettings from the night or day count preference (default 3); build and
	 * move loops stop here, while removal loops check all 10 slots.
	 */
	int fireflyCount = 10;
	int fireflyColor;
	/**
	 * Height of the band for firefly start and path points; createFireflies scales it by density,
	 * moveFireflies uses it as is.
	 */
	private int spread = 133;
	/**
	 * 0.6 * 854 = 512.4 at construction; d() resets it to 0.45 of the real height, e.g. 384.3 on
	 * an 854-high screen.
	 */
	private float baseY = 0.6f * screenHeight;
	private a_2 glowTexture;
	float fireflySpeed = 1;
	private boolean attractFireflies;
	float density = 1;
	private a_2 clockTexture;
	private a_2 treeTexture;
	private org.anddev.andengine.opengl.c.c.d clockRegion;
	private org.anddev.andengine.opengl.c.c.b treeRegion;
	private org.anddev.andengine.d.f.d treeSprite;
	private int clockWidth;
	private int clockHeight;
	private BroadcastReceiver timeTickReceiver;
	boolean visible = true;
	org.anddev.andengine.d.f.e[] clockDigits;
	/**
	 * x of each clock sprite: indices 0 to 3 are hour tens, hour ones, minute tens, minute ones,
	 * and 4 is the separator.
	 */
	float[] digitXs = new float[5];
	private org.anddev.andengine.opengl.c.c.b bgRegion;
	private a_2 licenseTexture;
	private org.anddev.andengine.d.f.d licenseSprite;
	/**
	 * Added to the scene in this order in f(): backLayer holds background and clock, lightLayer
	 * the northern lights, frontLayer tree, fireflies, glows, swarms and the license sprite.
	 */
	private org.anddev.andengine.d.a_2 backLayer = new org.anddev.andengine.d.a_2();
	private org.anddev.andengine.d.a_2 lightLayer = new org.anddev.andengine.d.a_2();
	private org.anddev.andengine.d.a_2 frontLayer = new org.anddev.andengine.d.a_2();

	/**
	 * Decodes the resource with default options and returns them, so callers read outWidth and
	 * outHeight to size textures and regions.
	 */
	private BitmapFactory.Options readOptions(int aResourceID) {
		final BitmapFactory.Options options = new BitmapFactory.Options();

		BitmapFactory.decodeResource(getResources(), aResourceID, options);
		return options;
	}

	// The free edition is installed under a package name containing "free_"
	public static boolean isFreeVersion(Context context) {
		return context.getPackageName().contains("free_");
	}

	@Override
	public boolean a(org.anddev.andengine.d.d.b aScene, org.anddev.andengine.e.a.a_2 touch) {
		// Returns false whatever attractToTouch did.
		attractToTouch(touch);
		return false;
	}

	private void attractToTouch(org.anddev.andengine.e.a.a_2 touch) {
		// Controlled by the settings_attractfirefliesontouch preference, default true.
		if(!attractFireflies) {
			return;
		}
		touchBoost = 0;
		// Both control points fall in a square of side distance * density centred on the touch,
		// and the path ends exactly at the touch; at density 1.5 the square spans the touch plus
		// or minus 150 pixels.
		float distance = 200;
		final float touchX = touch.b();
		final float touchY = touch.c();
		for(int i = 0; i < fireflyCount; i++) {
			org.anddev.andengine.d.f.a fly = fireflies[i];
			org.anddev.andengine.d.a.m curve = BezierCurves.createCurve(fly.c(), fly.d(), (float) (Math.random() * (distance * density)) + (touchX - (distance * density / 2)), (float) (Math.random() * (distance * density))
					+ (touchY - (distance * density / 2)), (float) (Math.random() * (distance * density)) + (touchX - (distance * density / 2)), (float) (Math.random() * (distance * density))
					+ (touchY - (distance * density / 2)), touchX, touchY, 1);
			// Touch paths attach BranchRenderer, while moveFireflies builds the same kind of
			// 5-second path with TreeBranchPainter.
			org.anddev.andengine.d.a.g mod = new org.anddev.andengine.d.a.g(new org.anddev.andengine.d.a.i(5f, curve, null, new BranchRenderer(this), org.anddev.andengine.f.a.a.c.a()));
			fly.f();
			fly.a(mod);
		}
	}

	/**
	 * With on, only touchBoost changes, to 2, and only if at least one firefly exists; with off,
	 * each existing firefly gets f() then o() and touchBoost is left as it is.
	 */
	final void boostFireflies(boolean on) {
		for(int i = 0; i < 10; i++) {
			if(fireflies[i] != null) {
				if(on) {
					touchBoost = 2f;
				} else {
					fireflies[i].f();
					fireflies[i].o();
				}
			}
		}
	}

	private void registerTimeTick() {
		// The null check keeps repeated calls from registering a second receiver; ACTION_TIME_TICK
		// is broadcast once a minute.
		if(showClock && timeTickReceiver == null) {
			timeTickReceiver = new TimeChangeReceiver(this);
			registerReceiver(timeTickReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));
		}
	}

	private void unregisterTimeTick(boolean force) {
		// force lets onDestroy drop the receiver while the clock is shown; otherwise it is dropped
		// only when the clock is hidden.
		if(force || !showClock) {
			if(timeTickReceiver != null) {
				unregisterReceiver(timeTickReceiver);
			}
			timeTickReceiver = null;
		}
	}

	@Override
	public void e() {
		// Only sizes are used here; the clock image is treated as a grid of 4 columns by 3 rows,
		// so clockWidth and clockHeight are one cell.
		BitmapFactory.Options options = readOptions(R.drawable.tree1);
		treeWidth = options.outWidth;
		treeHeight = options.outHeight;
		options = readOptions(R.drawable.clock_128x168);
		clockWidth = options.outWidth / 4;
		clockHeight = options.outHeight / 3;
		options = readOptions(R.drawable.bg00000);
		bgWidth = options.outWidth;
		bgHeight = options.outHeight;
		// Each texture is built once and reused; later background and tree changes only refill it
		// in updateBackground and updateTree.
		if(bgTexture == null) {
			bgTexture = new a_2(org.anddev.andengine.f.d.b(bgWidth), org.anddev.andengine.f.d.b(bgHeight), org.anddev.andengine.opengl.c.f.b);
			a().h().a(bgTexture);
		}
		if(treeTexture == null) {
			treeTexture = new a_2(org.anddev.andengine.f.d.b(treeWidth), org.anddev.andengine.f.d.b(treeHeight), org.anddev.andengine.opengl.c.f.b);
			a().h().a(treeTexture);
		}
		int[] time = getCurrentTime(false);
		// settingsOnly is false so the regions are actually built; art is chosen from the 24-hour
		// time.
		updateBackground(time[0], time[1], false);
		updateTree(time[0], time[1], false);
		// createLight and createButterflies below both read daytime; a fixed mode is applied again.
		updateDaytime(time);
		loadSettings();
		if(fireflyTexture == null) {
			options = readOptions(R.drawable.fly_32x32_25f);
			fireflyTexture = new a_2(org.anddev.andengine.f.d.b(options.outWidth), org.anddev.andengine.f.d.b(options.outWidth));
			a().h().a(fireflyTexture);
		}
		createLight();
		createButterflies();
		// The clock texture is loaded here whatever showClock is; toggleClock unloads it when the
		// clock is hidden.
		createClock();
	}

	@Override
	public WallpaperService.Engine onCreateEngine() {
		return new WallpaperEngine(this);
	}

	@Override
	public org.anddev.andengine.c.a_2 d() {
		// Get screen dimensions
		final DisplayMetrics displayMetrics = new DisplayMetrics();
		((WindowManager) this.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
		// Screen size drives all layout: topMargin and baseY are fractions of the height, and
		// density scales touch distances, the firefly band and particle values.
		screenHeight = displayMetrics.heightPixels;
		screenWidth = displayMetrics.widthPixels;
		topMargin = 0.15f * screenHeight;
		density = displayMetrics.density;
		baseY = 0.45f * screenHeight;
		return new org.anddev.andengine.c.a_2(new org.anddev.andengine.c.c.a_2(true, org.anddev.andengine.c.c.b.PORTRAIT, new org.anddev.andengine.c.c.a.b(), new org.anddev.andengine.c.a.a_2(0f, 0f, screenWidth,
				screenHeight)));
	}

	@Override
	public void g() {
	}

	@Override
	public org.anddev.andengine.d.d.b f() {
		org.anddev.andengine.d.d.b scene = new org.anddev.andengine.d.d.b();
		scene.a(this);
		scene.b(true);
		scene.b(backLayer);
		scene.b(lightLayer);
		scene.b(frontLayer);
		// Each layout method first removes its old sprite and returns early if its region has not
		// been built yet.
		layoutBackground();
		layoutTree();
		toggleClock();
		createFireflies();
		scene.a(new ServiceUpdateHandler(this));
		// running is the static flag that onDestroy clears.
		running = true;
		return scene;
	}

	private void layoutBackground() {
		if(bgSprite != null) {
			backLayer.c(bgSprite);
			bgSprite = null;
		}
		if(bgRegion == null) {
			return;
		}
		bgSprite = new org.anddev.andengine.d.f.d(0, 0, bgRegion);
		// The background is stretched to the screen only when it is smaller in either dimension; a
		// larger image keeps its own size from the top-left corner.
		if(bgWidth < screenWidth || bgHeight < screenHeight) {
			bgSprite.h(screenHeight);
			bgSprite.g(screenWidth);
		}
		backLayer.a(bgSprite, 0);
	}

	private void layoutTree() {
		if(treeSprite != null) {
			frontLayer.c(treeSprite);
			treeSprite = null;
		}
		if(treeRegion == null) {
			return;
		}
		int drawnHeight = treeHeight;
		int drawnWidth = treeWidth;
		// Scaling happens only for a tree narrower than a portrait screen, and one factor keeps
		// the aspect ratio: a 400-wide tree on a 480-wide screen gets 1.2, so 900 tall becomes
		// 1080.
		if(treeWidth < screenWidth) {
			if(screenWidth < screenHeight) {
				float factor = (float) screenWidth / treeWidth;
				drawnHeight = (int) (factor * treeHeight);
				drawnWidth = (int) (factor * treeWidth);
			}
		}
		// Keep the tree below the clock
		float top = clockHeight + topMargin;
		// Starts bottom-aligned to the screen; this is negative when the drawn tree is taller than
		// the screen.
		int treeTop = screenHeight - drawnHeight;
		if(treeTop < top) {
			// When even 65% of the tree would reach the clock, shift the tree down so the point
			// 35% below its top sits at the clock's lower edge. For example, a drawn height of
			// 1100 on an 854-high screen with top=184.1 gives a part top of 139 and a shift of 45.
			int partTop = (int) (screenHeight - drawnHeight * 0.65);
			if(partTop < top) {
				treeTop += top - partTop;
			}
		}
		top = treeTop;
		// Centred horizontally; a scaled tree is about screenWidth wide, so left is about 0.
		int left = screenWidth / 2 - drawnWidth / 2;
		treeSprite = new org.anddev.andengine.d.f.d(left, (int) top, treeRegion);
		treeSprite.g(drawnWidth);
		treeSprite.h(drawnHeight);
		frontLayer.a(treeSprite, 0);
	}

	/**
	 * Each value reaches a() with 1 added, so digits 0 to 9 map to 1 to 10; the separator is the
	 * sprite given 0 in toggleClock.
	 */
	final void updateClock(int hour, int min) {
		String smin;
		int shift = 0;
		if(clockDigits == null) {
			return;
		}
		// The hour is split into digits through its decimal string; hours run 0 to 23, so there
		// are at most two characters.
		String shour = "" + hour;
		if(hour < 10) {
			// Single digit hour
			if(clockDigits[0].a()) {
				// Removing the first digit, shift the rest left
				shift = clockWidth / 2;
			}
			clockDigits[0].a(false);
			int digit = Character.getNumericValue(shour.charAt(0));
			clockDigits[1].a(digit + 1);
		} else {
			// Double digit hour
			if(!clockDigits[0].a()) {
				// Adding the first digit, shift the rest right
				shift = -clockWidth / 2;
			}
			clockDigits[0].a(true);
			int tens = Character.getNumericValue(shour.charAt(0));
			int ones = Character.getNumericValue(shour.charAt(1));
			clockDigits[0].a(tens + 1);
			clockDigits[1].a(ones + 1);
		}
		smin = "" + min;
		if(min < 10) {
			// Single digit min
			clockDigits[2].a(1);
			int digit = Character.getNumericValue(smin.charAt(0));
			clockDigits[3].a(digit + 1);
		} else {
			// Double digit minute
			int tens = Character.getNumericValue(smin.charAt(0));
			int ones = Character.getNumericValue(smin.charAt(1));
			clockDigits[2].a(tens + 1);
			clockDigits[3].a(ones + 1);
		}
		// shift is non-zero only when the hour crosses between one and two digits; the tens sprite
		// stays put while the other four move, e.g. with clockWidth 32 going from 12 to 1 moves
		// them 16 pixels left.
		if(shift != 0) {
			digitXs[1] = clockDigits[1].c() - shift;
			digitXs[2] = clockDigits[2].c() - shift;
			digitXs[3] = clockDigits[3].c() - shift;
			digitXs[4] = clockDigits[4].c() - shift;
			clockDigits[1].a_(digitXs[1], clockDigits[1].d());
			clockDigits[2].a_(digitXs[2], clockDigits[2].d());
			clockDigits[3].a_(digitXs[3], clockDigits[3].d());
			clockDigits[4].a_(digitXs[4], clockDigits[4].d());
		}
	}

	/**
	 * lastBackgroundId holds the last background resource id, so the texture is reloaded only when
	 * the drawable changes. Its initial -1 makes the first call always count as a change.
	 * With settingsOnly the id is recorded and true returned, but the textures are left untouched.
	 */
	final boolean updateBackground(int hour, int minute, boolean settingsOnly) {
		boolean updated = false;
		int[] res = getResourceIds(hour, minute);
		if(lastBackgroundId != res[0]) {
			lastBackgroundId = res[0];
			if(!settingsOnly) {
				if(bgTexture != null) {
					bgTexture.h();
				}
				// The region spans the whole bgWidth by bgHeight image at the texture origin,
				// sourced from res[0].
				bgRegion = org.anddev.andengine.opengl.c.a.a.b.a(bgTexture, new ResourceTextureSource(this, res[0], 0, 0, bgWidth, bgHeight), 0, 0);
			}
			updated = true;
		}
		return updated;
	}

	// Maps the time of day (or the fixed mode) to the background and tree drawables
	private int[] getResourceIds(int hour, int minute) {
		// Automatic mode maps each half hour to a frame 00 to 23 that grows with distance from
		// noon: 12:00 gives 00, 12:30 gives 01, 23:30 gives 23.
		String time = null;
		if(dayNightMode.equals("Automatic")) {
			// Before noon the half is flipped so the morning mirrors the afternoon: 11:45 becomes
			// minute 0 and frame 00, 11:10 becomes 30 and frame 01, and 00:10 gives 23.
			if(hour < 12) {
				if(minute < 30) {
					minute = 30;
				} else {
					minute = 0;
				}
			}

			switch(hour) {
				case 12:
				case 11:
					if(minute < 30) {
						time = "00";
					} else {
						time = "01";
					}
					break;
				case 13:
				case 10:
					if(minute < 30) {
						time = "02";
					} else {
						time = "03";
					}
					break;
				case 14:
				case 9:
					if(minute < 30) {
						time = "04";
					} else {
						time = "05";
					}
					break;
				case 15:
				case 8:
					if(minute < 30) {
						time = "06";
					} else {
						time = "07";
					}
					break;
				case 16:
				case 7:
					if(minute < 30) {
						time = "08";
					} else {
						time = "09";
					}
					break;
				case 17:
				case 6:
					if(minute < 30) {
						time = "10";
					} else {
						time = "11";
					}
					break;
				case 18:
				case 5:
					if(minute < 30) {
						time = "12";
					} else {
						time = "13";
					}
					break;
				case 19:
				case 4:
					if(minute < 30) {
						time = "14";
					} else {
						time = "15";
					}
					break;
				case 20:
				case 3:
					if(minute < 30) {
						time = "16";
					} else {
						time = "17";
					}
					break;
				case 21:
				case 2:
					if(minute < 30) {
						time = "18";
					} else {
						time = "19";
					}
					break;
				case 22:
				case 1:
					if(minute < 30) {
						time = "20";
					} else {
						time = "21";
					}
					break;
				case 23:
				case 0:
					if(minute < 30) {
						time = "22";
					} else {
						time = "23";
					}
					break;
				default:
					break;
			}
			
		} else {
			/*
			 * "Day", "Morning", "Evening", "Night"
			 */
			if(dayNightMode.equals("Day")) {
				// Fixed modes reuse Automatic frames: Day is the 12:00 frame, Night the last one,
				// Evening frame 10 (shown from 17:00 and 06:30) and Morning frame 08 (from 16:00
				// and 07:30).
				time = "00";
			} else if(dayNightMode.equals("Night")) {
				time = "23";
			} else if(dayNightMode.equals("Evening")) {
				time = "10";
			} else if(dayNightMode.equals("Morning")) {
				time = "08";
			}
		}

		// Tree drawables are numbered one higher than backgrounds, so frame 05 names bg00005 and
		// tree6; a name that matches no drawable gives id 0.
		String bgName = "drawable/bg000" + time;
		String treeName = "drawable/tree" + (Integer.parseInt(time) + 1);
		int bgId = getResources().getIdentifier(bgName, null, getPackageName());
		int treeId = getResources().getIdentifier(treeName, null, getPackageName());
		return new int[] { bgId, treeId };
	}

	/**
	 * Unlike updateBackground, this refills the tree texture on every call without comparing ids,
	 * and does nothing with settingsOnly set.
	 */
	final void updateTree(int hour, int minute, boolean settingsOnly) {
		int[] res = getResourceIds(hour, minute);
		if(!settingsOnly) {
			if(treeTexture != null) {
				treeTexture.h();
			}
			treeRegion = org.anddev.andengine.opengl.c.a.a.b.a(treeTexture, new ResourceTextureSource(this, res[1], 0, 0, treeWidth, treeHeight), 0, 0);
		}
	}

	/**
	 * adjustToTimeMode true is for the clock; false keeps the 24-hour value used to choose art and
	 * daytime.
	 */
	final int[] getCurrentTime(boolean adjustToTimeMode) {
		Calendar cal = Calendar.getInstance();
		int[] res = new int[2];
		res[0] = cal.get(Calendar.HOUR_OF_DAY);
		// This converts to 12-hour time only for the clock display. 13 to 23 become 1 to 11, 0
		// becomes 12 and 12 is left unchanged. Backgrounds always use the 24-hour value.
		if(adjustToTimeMode && !DateFormat.is24HourFormat(this)) {
			if(res[0] > 12) {
				res[0] -= 12;
			} else if(res[0] == 0) {
				res[0] = 12;
			}
		}
		res[1] = cal.get(Calendar.MINUTE);
		return res;
	}

	void updateDaytime(int[] time) {
		// Daytime covers hours 6 through 16, so 17:00 counts as night; loadSettings overrides this
		// in fixed modes.
		if(time[0] > 5 && time[0] < 17) {
			daytime = true;
		} else {
			daytime = false;
		}
	}

	final void createLight() {
		// The old sprite and texture are removed first on every call, so rebuilding after a change
		// leaves at most one light.
		if(lightSprite != null) {
			lightLayer.c(lightSprite);
			lightSprite = null;
		}
		if(lightTexture != null) {
			a().h().b(lightTexture);
			lightTexture = null;
		}
		// No light by day or when the color preference is None; any value other than RedYellow
		// keeps the blue-green values below.
		if(northernLightsColor.equals("None") || daytime) {
			return;
		}
		org.anddev.andengine.d.b.b.d initialColor = new org.anddev.andengine.d.b.b.d(0.0f, 0.5f, 0.0f);
		org.anddev.andengine.d.b.c.e firstColorChange = new org.anddev.andengine.d.b.c.e(0.1f, 0.0f, 1.0f, 0.5f, 0.0f, 0.5f, 0.0f, 3.0f);
		org.anddev.andengine.d.b.c.e secondColorChange = new org.anddev.andengine.d.b.c.e(0.0f, 0.1f, 0.5f, 1.0f, 0.0f, 1.0f, 4.0f, 6.0f);
		org.anddev.andengine.d.b.c.e thirdColorChange = new org.anddev.andengine.d.b.c.e(0.0f, 0.1f, 0.5f, 1.0f, 0.0f, 1.0f, 4.0f, 6.0f);
		if(northernLightsColor.equals("RedYellow")) {
			initialColor = new org.anddev.andengine.d.b.b.d(0.5f, 0.0f, 0.0f);
			firstColorChange = new org.anddev.andengine.d.b.c.e(1.0f, 0.5f, 0.1f, 0.0f, 0.0f, 0.5f, 0.0f, 3.0f);
			secondColorChange = new org.anddev.andengine.d.b.c.e(0.5f, 1.0f, 0.0f, 0.1f, 0.0f, 1.0f, 4.0f, 6.0f);
			thirdColorChange = new org.anddev.andengine.d.b.c.e(0.5f, 1.0f, 0.0f, 0.1f, 0.0f, 1.0f, 4.0f, 6.0f);
		}
		BitmapFactory.Options options = readOptions(R.drawable.light_green);
		lightTexture = new a_2(org.anddev.andengine.f.d.b(options.outWidth), org.anddev.andengine.f.d.b(options.outWidth), org.anddev.andengine.opengl.c.f.f);
		org.anddev.andengine.opengl.c.c.b lightRegion = org.anddev.andengine.opengl.c.a.a.b.a(lightTexture, new ResourceTextureSource(this, R.drawable.light_green, 0, 0, options.outWidth, options.outHeight), 0, 0);
		a().h().a(lightTexture);
		// scale fits the light image's width to the screen, e.g. 256 wide on 480 gives 1.875,
		// moving the emitter left by 150 * 1.875 and making the count after the two 60s equal 21.
		float scale = (float) screenWidth / options.outWidth;
		org.anddev.andengine.d.b.a.d emitter = new org.anddev.andengine.d.b.a.d(screenWidth - options.outWidth - 150.0f * scale, screenHeight * 0.25f, screenWidth, 20.0f);
		lightSprite = new b_2(emitter, 60, 60, (int) (scale * 2.0f + 18.0f), lightRegion);
		lightSprite.a(initialColor);
		lightSprite.a(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
		lightSprite.a(new org.anddev.andengine.d.b.b.h(-1.0f, 26.0f * density, -13.0f * density, 6.0f * density));
		lightSprite.a(new org.anddev.andengine.d.b.b.f(-10.0f, 10.0f));
		lightSprite.a(new org.anddev.andengine.d.b.c.a(0.0f, 0.5f, 0.0f, 2.5f));
		lightSprite.a(new org.anddev.andengine.d.b.c.a(0.5f, 0.0f, 5.0f, 6.0f));
		lightSprite.a(new org.anddev.andengine.d.b.c.f(6.0f, 10.0f));
		lightSprite.a(firstColorChange);
		lightSprite.a(secondColorChange);
		lightSprite.a(thirdColorChange);
		lightSprite.a(new org.anddev.andengine.d.b.c.i(a().d()));
		lightLayer.b(lightSprite);
	}

	final void createFireflies() {
		// All 10 slots are checked, so a smaller new count still removes every earlier sprite.
		for(int i = 0; i < 10; i++) {
			if(fireflies[i] != null) {
				frontLayer.c(fireflies[i]);
				frontLayer.c(glows[i]);
				fireflies[i] = null;
				glows[i] = null;
			}
		}
		if(fireflyTexture != null) {
			fireflyTexture.h();
		}
		if(glowTexture != null) {
			a().h().b(glowTexture);
			glowTexture = null;
		}
		if(fireflyCount > 0) {
			org.anddev.andengine.opengl.c.c.d flyRegion;
			// At night the firefly sheet is cut into 5 by 5 cells; by day the butterfly sheet is
			// cut 5 by 2, both on fireflyTexture.
			if(!daytime) {
				BitmapFactory.Options options = readOptions(R.drawable.fly_32x32_25f);
				flyRegion = org.anddev.andengine.opengl.c.a.a.b.a(fireflyTexture, new ResourceTextureSource(this, R.drawable.fly_32x32_25f, 0, 0, options.outWidth, options.outHeight), 0, 0, 5, 5);
			} else {
				BitmapFactory.Options options = readOptions(R.drawable.butterfly_32x32_25_64);
				flyRegion = org.anddev.andengine.opengl.c.a.a.b.a(fireflyTexture, new ResourceTextureSource(this, R.drawable.butterfly_32x32_25_64, 0, 0, options.outWidth, options.outHeight), 0, 0, 5, 2);
			}
			for(int i = 0; i < fireflyCount; i++) {
				// Randomize start position
				float x = (float) (screenWidth * Math.random());
				float y = (float) (baseY + Math.random() * (spread * density));
				// Glow behind each firefly at night
				if(!daytime) {
					BitmapFactory.Options options = readOptions(R.drawable.p1_green_blur_b);
					// All glows share one texture, the one unloaded above.
					if(glowTexture == null) {
						glowTexture = new a_2(org.anddev.andengine.f.d.b(options.outWidth), org.anddev.andengine.f.d.b(options.outWidth), org.anddev.andengine.opengl.c.f.f);
					}
					org.anddev.andengine.opengl.c.c.b glowRegion = org.anddev.andengine.opengl.c.a.a.b.a(glowTexture, new ResourceTextureSource(this, R.drawable.p1_green_blur_b, 0, 0, options.outWidth, options.outHeight), 0, 0);
					// This runs once per firefly for the same shared glow texture.
					a().h().a(glowTexture);
					glows[i] = new org.anddev.andengine.d.f.d(x, y, glowRegion);
					glows[i].d(0.5f);
					glows[i].a(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
					frontLayer.b(glows[i]);
				}
				fireflies[i] = new org.anddev.andengine.d.f.a(x, y, flyRegion.q());
				if(!daytime) {
					fireflies[i].c(.5f);
				}
				// Change color of firefly if needed
				if(fireflyColor != 0) {
					// 0 means no custom color; otherwise the ARGB int is split into 0 to 1
					// channels, e.g. 0xFFFF8000 gives 1.0, about 0.5 and 0, and alpha is ignored.
					float red = (float) Color.red(fireflyColor) / 255;
					float blue = (float) Color.blue(fireflyColor) / 255;
					float green = (float) Color.green(fireflyColor) / 255;
					fireflies[i].a(red, green, blue);
				}
				frontLayer.b(fireflies[i]);
			}
		}
		// Starts the wandering at once; with fireflyCount 0 the loop in moveFireflies does
		// nothing.
		moveFireflies();
	}

	final void moveFireflies() {
		// Each firefly gets a new 5-second curve through three random points in the band below
		// baseY; spread is not scaled by density here, unlike the start positions.
		for(int i = 0; i < fireflyCount; i++) {
			org.anddev.andengine.d.f.a fly = fireflies[i];
			float x1, x2, x3, y1, y2, y3;
			x1 = (float) (Math.random() * screenWidth);
			x2 = (float) (Math.random() * screenWidth);
			x3 = (float) (Math.random() * screenWidth);
			y1 = (float) (baseY + (Math.random() * spread));
			y2 = (float) (baseY + (Math.random() * spread));
			y3 = (float) (baseY + (Math.random() * spread));
			org.anddev.andengine.d.a.m curve = BezierCurves.createCurve(fly.c(), fly.d(), x1, y1, x2, y2, x3, y3, 4);
			org.anddev.andengine.d.a.g mod = new org.anddev.andengine.d.a.g(new org.anddev.andengine.d.a.i(5f, curve, null, new TreeBranchPainter(this), org.anddev.andengine.f.a.a.b.a()));
			fly.f();
			fly.a(mod);
		}
	}

	final void createButterflies() {
		if(butterflies == null) {
			return;
		}
		final int count = butterflies.length;
		for(int i = 0; i < count; i++) {
			if(butterflies[i] != null) {
				frontLayer.c(butterflies[i]);
				butterflies[i] = null;
			}
			if(butterflyTextures[i] != null) {
				a().h().b(butterflyTextures[i]);
				butterflyTextures[i] = null;
			}
			// Removal runs for every slot first, so at night all swarms are cleared and none are
			// built.
			if(!daytime) {
				continue;
			}
			org.anddev.andengine.opengl.c.c.b region = null;
			// max goes to RandomScaleModifier: 0.5 for the first two textures, 3 for the third.
			float max = 1;
			BitmapFactory.Options options;
			switch(i) {
			case 0:
				options = readOptions(R.drawable.p1);
				butterflyTextures[i] = new a_2(org.anddev.andengine.f.d.b(options.outWidth), org.anddev.andengine.f.d.b(options.outWidth), org.anddev.andengine.opengl.c.f.i);
				region = org.anddev.andengine.opengl.c.a.a.b.a(butterflyTextures[i], new ResourceTextureSource(this, R.drawable.p1, 0, 0, options.outWidth, options.outHeight), 0, 0);
				max = 0.5f;
				break;
			case 1:
				options = readOptions(R.drawable.p2);
				butterflyTextures[i] = new a_2(org.anddev.andengine.f.d.b(options.outWidth), org.anddev.andengine.f.d.b(options.outWidth), org.anddev.andengine.opengl.c.f.i);
				region = org.anddev.andengine.opengl.c.a.a.b.a(butterflyTextures[i], new ResourceTextureSource(this, R.drawable.p2, 0, 0, options.outWidth, options.outHeight), 0, 0);
				max = 0.5f;
				break;
			case 2:
				options = readOptions(R.drawable.p3);
				butterflyTextures[i] = new a_2(org.anddev.andengine.f.d.b(options.outWidth), org.anddev.andengine.f.d.b(options.outWidth), org.anddev.andengine.opengl.c.f.i);
				region = org.anddev.andengine.opengl.c.a.a.b.a(butterflyTextures[i], new ResourceTextureSource(this, R.drawable.p3, 0, 0, options.outWidth, options.outHeight), 0, 0);
				max = 3f;
				break;
			default:
				break;
			}
			a().h().a(butterflyTextures[i]);
			org.anddev.andengine.d.b.a.d emitter = new org.anddev.andengine.d.b.a.d(screenWidth / 2, screenHeight, screenWidth, 20);
			
			butterflies[i] = new ButterflySwarm(emitter, 60, 60, 15, region, density);
			butterflies[i].setBlend(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
			butterflies[i].addInfluencer(new org.anddev.andengine.d.b.b.h(0, 0, -13 * density, -26 * density));
			butterflies[i].addModifier(new org.anddev.andengine.d.b.c.h(a().d()));
			butterflies[i].addModifier(new RandomScaleModifier(max));
			
			frontLayer.b(butterflies[i]);
		}
	}

	/**
	 * The source rectangle is four cells by three, matching the division in e(), so the region
	 * splits evenly into 12 cells.
	 */
	private void createClock() {
		BitmapFactory.Options options = readOptions(R.drawable.clock_128x168);
		clockTexture = new a_2(org.anddev.andengine.f.d.b(options.outWidth), org.anddev.andengine.f.d.b(options.outHeight), org.anddev.andengine.opengl.c.f.f);
		clockRegion = org.anddev.andengine.opengl.c.a.a.b.a(clockTexture, new ResourceTextureSource(this, R.drawable.clock_128x168, 0, 0, clockWidth * 4, clockHeight * 3), 0, 0, 4, 3);
		a().h().a(clockTexture);
	}

	final void toggleClock() {
		// Hiding removes the five sprites, unloads the texture and drops the minute receiver;
		// showing rebuilds every sprite and sets the time at once rather than waiting for the next
		// tick.
		if(!showClock) {
			if(clockDigits != null) {
				for(org.anddev.andengine.d.f.e digit : clockDigits) {
					backLayer.c(digit);
				}
				clockDigits = null;
			}
			if(clockTexture != null) {
				a().h().b(clockTexture);
				clockTexture = null;
			}
			unregisterTimeTick(false);
		} else {
			// A null texture means the clock was hidden earlier, so it is reloaded and the
			// receiver registered again.
			if(clockTexture == null) {
				createClock();
				registerTimeTick();
			}
			if(clockDigits == null) {
				clockDigits = new org.anddev.andengine.d.f.e[5];
			}
			// Separator in the middle, two digits on each side
			digitXs[4] = screenWidth / 2 - clockWidth / 2;
			clockDigits[4] = new ScaledSprite(this, digitXs[4], topMargin, clockRegion);
			clockDigits[4].h(clockHeight);
			clockDigits[4].g(clockWidth);
			clockDigits[4].a(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
			clockDigits[4].d(0.5f);
			clockDigits[4].a(0);
			backLayer.a(clockDigits[4], 1);
			// Digits sit 1/1.5 cell either side of the separator and 1/1.2 cell further out; width
			// 480 with a 32-pixel cell gives the separator at 224 and digits at about 176, 202.7,
			// 245.3 and 272.
			float left = digitXs[4] - clockWidth / 1.5f;
			float right = digitXs[4] + clockWidth / 1.5f;
			float[] xs = { left - clockWidth / 1.2f, left, right, clockWidth / 1.2f + right };
			for(int i = 0; i < 4; i++) {
				digitXs[i] = xs[i];
				clockDigits[i] = new ScaledSprite(this, xs[i], topMargin, clockRegion.q());
				clockDigits[i].h(clockHeight);
				clockDigits[i].g(clockWidth);
				clockDigits[i].a(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
				clockDigits[i].d(0.5f);
				backLayer.a(clockDigits[i], 1);
			}
			int[] time = getCurrentTime(true);
			updateClock(time[0], time[1]);
		}
	}

	final void loadSettings() {
		// The free edition keeps its preferences in a separate file with its own defaults XML.
		String settingsKey = "wallpaper_settings";
		int settingsXml = R.xml.wallpaper_settings;
		if(isFreeVersion(this)) {
			settingsKey = "free_" + settingsKey;
			settingsXml = R.xml.free_wallpaper_settings;
		}
		// With readAgain false, defaults are written only once, so later user choices are kept.
		PreferenceManager.setDefaultValues(this, settingsKey, Context.MODE_PRIVATE, settingsXml, false);
		prefs = getSharedPreferences(settingsKey, Context.MODE_PRIVATE);
		attractFireflies = prefs.getBoolean("settings_attractfirefliesontouch", true);
		northernLightsColor = prefs.getString("settings_northernlightscolor", "BlueGreen");
		dayNightMode = prefs.getString("settings_daynighttransition", "Automatic");
		showClock = prefs.getBoolean("settings_clock", true);
		// Fixed modes override daytime; Automatic keeps what updateDaytime set from the clock.
		if(dayNightMode.equals("Night") || dayNightMode.equals("Evening")) {
			daytime = false;
		} else if(dayNightMode.equals("Day") || dayNightMode.equals("Morning")) {
			daytime = true;
		}
		// Night and day keep separate color, count and speed preferences; speed is stored as a
		// string, so a non-numeric value makes parseFloat throw NumberFormatException.
		if(!daytime) {
			fireflyColor = prefs.getInt("settings_fireflycolorint", 0);
			fireflyCount = prefs.getInt("settings_numberoffireflies", 3);
			fireflySpeed = Float.parseFloat(prefs.getString("settings_fireflyspeed", "1"));
		} else {
			fireflyColor = prefs.getInt("settings_butterflycolorint", 0);
			fireflyCount = prefs.getInt("settings_numberofbutterflies", 3);
			fireflySpeed = Float.parseFloat(prefs.getString("settings_butterflyspeed", "1"));
		}
	}

	final void removeLicenseBall() {
		// Both parts are null-checked, so this can run when no ball exists.
		if(licenseSprite != null) {
			frontLayer.c(licenseSprite);
			licenseSprite = null;
		}
		if(licenseTexture != null) {
			a().h().b(licenseTexture);
			licenseTexture = null;
		}
	}

	final void createLicenseBall() {
		// Returns early while a ball exists, so repeated calls never add a second sprite.
		if(licenseSprite != null) {
			return;
		}
		BitmapFactory.Options options = readOptions(R.drawable.license_ball);
		int dimension = org.anddev.andengine.f.d.b(options.outWidth);
		licenseTexture = new a_2(dimension, dimension, org.anddev.andengine.opengl.c.f.f);
		org.anddev.andengine.opengl.c.c.b licenseRegion = org.anddev.andengine.opengl.c.a.a.b.a(licenseTexture, new ResourceTextureSource(this, R.drawable.license_ball, 0, 0, options.outWidth,
				options.outHeight), 0, 0);
		a().h().a(licenseTexture);
		licenseSprite = new org.anddev.andengine.d.f.d(screenWidth / 3, screenHeight / 2, licenseRegion);
		frontLayer.a(licenseSprite, 2);
	}

	final void initAds() {
		LicenseChecker.check(this, new LicenseCallback(this));
	}

	final void setVisible(boolean visible) {
		this.visible = visible;
	}

	@Override
	protected void b() {
		// Fireflies are reset through boostFireflies(false) before the base class runs.
		boostFireflies(false);
		super.b();
	}

	@Override
	protected void c() {
		// Color, count, light and clock settings are passed as values when the task is built, not
		// read later.
		a().a(new ServiceUpdateTask(this, fireflyColor, fireflyCount, northernLightsColor, showClock));
		// Removing pending copies first leaves only one startupTask queued.
		if(!visible) {
			handler.removeCallbacks(startupTask);
			handler.post(startupTask);
		}
		super.c();
	}

	@Override
	public void onCreate() {
		// daytime must be set before loadSettings, which picks night or day preferences from it
		// and overrides it in fixed modes.
		updateDaytime(getCurrentTime(false));
		loadSettings();
		registerTimeTick();
		// Only the full edition schedules ServiceRefreshTask, so handler and startupTask stay null
		// in the free one.
		if(!isFreeVersion(this)) {
			handler = new Handler();
			startupTask = new ServiceRefreshTask(this);
			handler.post(startupTask);
		}
		// Analytics session, ended in onDestroy.
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
		super.onCreate();
	}
	
	@Override
	public void onDestroy() {
		// Clears the flag f() set when the scene was built.
		running = false;
		// force drops the minute receiver even while the clock is shown.
		unregisterTimeTick(true);
		if(handler != null) {
			handler.removeCallbacks(startupTask);
		}
		LicenseChecker.destroy();
		FlurryAgent.onEndSession(this);
		super.onDestroy();
	}

	/**
	 * Static, so one value for the whole process; set by f() and cleared by onDestroy.
	 */
	public static boolean running;
}
