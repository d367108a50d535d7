/*
 * Image view that can be filled from a file in the app's assets, from a resource id, or left
 * empty.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

public class AssetImageView extends ImageView {

	public AssetImageView(Context context, String assetName) {
		super(context);
		setImageAsset(assetName);
	}
	
	public AssetImageView(Context context, int resId) {
		super(context);
		this.setImageResource(resId);
	}

	public AssetImageView(Context context) {
		super(context);
	}

	/**
	 * Decodes the asset and shows it; an IOException from open or close is only printed, and if
	 * close throws, the decoded bitmap is never set.
	 */
	public void setImageAsset(String assetName) {
		AssetManager assetManager = getResources().getAssets();
		InputStream se;
		try {
			se = assetManager.open(assetName);
			Bitmap bm = BitmapFactory.decodeStream(se);
			se.close();
			setImageBitmap(bm);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public void setImageResourceId(int resID) {
		this.setImageResource(resID);
	}
	
}
