/*
 * Passes every photo-count change to PhotoUploadForm's listener as complete or not, where complete
 * means exactly three photos; repeated values are reported again.
 */
package unnamed;

class PhotoCountListener implements PhotoGridLayout.OnCountChangedListener {
    final PhotoUploadForm parent;

    PhotoCountListener(PhotoUploadForm parent) {
        this.parent = parent;
    }

    @Override
    public void onCountChanged(int i) {
        if (parent.listener != null) {
            parent.listener.onStateChanged(i == 3);
        }
    }
}
