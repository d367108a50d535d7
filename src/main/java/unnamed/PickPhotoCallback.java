package unnamed;

import java.util.ArrayList;

class PickPhotoCallback implements PickListCallback {
    final TalkInputCallback parent;

    PickPhotoCallback(TalkInputCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onPicked(ArrayList<String> images) {
        // Replaces any earlier selection before sending; a cancelled pick sends nothing.
        this.parent.activity.photoPaths = images.toArray(new String[images.size()]);
        this.parent.activity.sendSelectedPhotos();
    }

    @Override
    public void onCancel() {
    }
}
