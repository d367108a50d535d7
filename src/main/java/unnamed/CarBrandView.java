package unnamed;

import android.content.Context;

/** Car-brand logo loaded from its URL. */
public class CarBrandView extends AsyncImageView {

	public CarBrandView(Context context, String logo) {
		super(context, logo);
	}

	public void setLogo(String logo) {
		setImageDrawable(null);
		load(logo);
	}
}
