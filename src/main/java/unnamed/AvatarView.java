package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * User avatar loaded from its URL: round by default, or a rounded square of the given size and
 * corner radius (dp). The background shows until the picture arrives.
 */
public class AvatarView extends AsyncImageView {
	int size;
	float round;

	public AvatarView(Context context) {
		super(context);
	}

	public AvatarView(Context context, String url) {
		this(context, url, 0, 0);
	}

	public AvatarView(Context context, String url, int size, float round) {
		super(context);
		this.size = size;
		this.round = round;
		setAvatar(url);
	}

	/** Shows the avatar at url; null or empty leaves only the background. */
	public void setAvatar(String url) {
		setImageDrawable(null);
		load(url);
	}

	@Override
	protected void onBitmapLoaded(Bitmap bitmap) {
		if (bitmap == null)
			return;
		setImageBitmap(size > 0 ? BitmapShaper.roundedSquare(bitmap, size, DisplayUtil.dpToPx(round))
				: BitmapShaper.circle(bitmap));
	}
}
