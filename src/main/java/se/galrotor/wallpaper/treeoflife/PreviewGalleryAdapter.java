/*
 * Decodes three preview images from assets once, in the constructor, at a quarter of their size,
 * and serves each as a prebuilt ImageView; getTotalWidth sums the decoded widths so the caller can
 * size the gallery to fit them all.
 */
package se.galrotor.wallpaper.treeoflife;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/** Used to show image previews in the settings screen for the free version. */
class PreviewGalleryAdapter extends BaseAdapter  {

    private int totalWidth;
	private ImageView[] images;
	private final String[] imageNames = { "six.png", "twelwe.png", "red_northern_light.png" };
	final TreeOfLifeSettings settings;
	    
	public PreviewGalleryAdapter(TreeOfLifeSettings settings, Context adapterContext) {
		super();
		this.settings = settings;
		AssetManager assets = adapterContext.getAssets();		
		
		this.images = new ImageView[imageNames.length];
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Every fourth pixel per dimension, e.g. an 800×600 asset decodes to 200×150.
		options.inSampleSize = 4;
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		
		for(int i = 0; i < images.length; i++) {		
			images[i] = new ImageView(adapterContext);			
			// If opening fails, that ImageView stays empty with no layout params set and adds
			// nothing to totalWidth.
			try(InputStream stream = assets.open(imageNames[i])) {
				Bitmap bitmap = BitmapFactory.decodeStream(stream, null, options);
				images[i].setImageBitmap(bitmap);
				totalWidth += bitmap.getWidth();
				images[i].setLayoutParams(new Gallery.LayoutParams(bitmap.getWidth(), bitmap.getHeight()));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	public int getTotalWidth() {
		return totalWidth;
	}
	
	@Override
	public int getCount() {
		return imageNames.length;
	}

	@Override
	public Object getItem(int position) {
		// No data objects are exposed; only views.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored; each position always returns the same view instance.
		return images[position];
	}
}
