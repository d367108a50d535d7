/*
 * Opens the photo viewer on a chat message's photo_big picture when the photo is tapped.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.Entity.PhotoItem;
import com.draberio.jianai360.activity.PhotoViewActivity;

class ChatPhotoClickListener implements View.OnClickListener {
	final ChatMessageView owner;
	final PhotoItem photoItem;
	
	ChatPhotoClickListener(ChatMessageView owner, PhotoItem photoItem) {
		this.owner = owner;
		this.photoItem = photoItem;
	}

	@Override
	public void onClick(View v) {
		// The viewer gets a one-element array holding only this photo.
		PhotoViewActivity.start(owner.activity, new String[] {photoItem.photo_big});
	}

}
