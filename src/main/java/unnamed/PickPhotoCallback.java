/*
 * Passes picked image paths to the chat activity as an array and then sends them. A cancelled pick
 * does nothing.
 */
package unnamed;

import java.util.ArrayList;

class PickPhotoCallback implements StringListListener {
    final TalkInputCallback parent;

    PickPhotoCallback(TalkInputCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onStringsReceived(ArrayList<String> images) {
        // photoPaths must be set before sendPendingPhotos runs.
        this.parent.activity.photoPaths = images.toArray(new String[images.size()]);
        this.parent.activity.sendPendingPhotos();
    }

    @Override
    public void onCancelled() {
    }
}
