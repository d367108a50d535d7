/*
 * Unlocks one private photo with gold. If the current user lacks 3.0 gold, it sends them to
 * recharge and stops. Otherwise it records this cell on the activity, shows loading and asks
 * UserMgr to unlock the photo for the viewed user.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.activity.ActivityBase;
import com.draberio.jianai360.activity.userProfile.PrivatePhotoViewActivity;

public class UnlockPhotoClickListener implements View.OnClickListener
{
	public UnlockPhotoClickListener(PrivatePhotoViewActivity.PhotoCell photoCell, PrivatePhotoViewActivity activity, ActivityBase base, int position)
	{
		this.item = photoCell;
		this.base = base;
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onClick(View v)
	{
		if (!UserMgr.currentUser.HasEnoughGold(3.0D))
		{
			this.activity.goRecharge();
			return;
		}

		this.activity.photoCell = this.item;
		this.base.showLoading();
		// position indexes the static photos array, so it must still be in range when the click
		// happens.
		UserMgr.UnLockPrivatePhoto(this.activity.userId, PrivatePhotoViewActivity.photos[position].photo_id);
	}

	final PrivatePhotoViewActivity.PhotoCell item;
	final PrivatePhotoViewActivity activity;
	final ActivityBase base;
	final int position;
}
