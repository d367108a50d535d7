package unnamed;

/**
 * Callback from the photo tile that makes the photo page re-check completeness once a photo has
 * loaded.
 */
class HonestPhotoChangeListener extends PhotoTile.ReadyCallback {
    final HonestPhotoView owner;

    HonestPhotoChangeListener(HonestPhotoView owner) {
        this.owner = owner;
    }

    @Override
    public void onLoaded() {
        owner.toggle();
    }
}
