/*
 * Sends the user from a private photo page to the VIP purchase screen when clicked, launching it
 * from the base activity passed in.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.draberio.jianai360.activity.ActivityBase;
import com.draberio.jianai360.activity.myAccount.BecomeVIPActivity;
import com.draberio.jianai360.activity.userProfile.PrivatePhotoViewActivity;

public class PrivatePhotoBecomeVipClickListener implements View.OnClickListener
{
	public PrivatePhotoBecomeVipClickListener(PrivatePhotoViewActivity.PhotoCell photoCell, PrivatePhotoViewActivity activity, ActivityBase base)
	{
		this.item = photoCell;
		this.activity = activity;
		this.base = base;
	}

	/**
	 * Opens the VIP purchase screen, using the base activity as the Context.
	 */
	@Override
	public void onClick(View v)
	{
		BecomeVIPActivity.launch((Context) this.base);
	}

	final PrivatePhotoViewActivity.PhotoCell item;
	final PrivatePhotoViewActivity activity;
	/**
	 * Cast to Context for the launch, so the object passed here must be an Android Context or the
	 * click throws ClassCastException.
	 */
	final ActivityBase base;
}
