/*
 * Called by CameraSizeSelector with the width and height of the preview size it picked.
 */
package unnamed;

public interface PreviewSizeListener {
    void onPreviewSizeChanged(int width, int height);
}
