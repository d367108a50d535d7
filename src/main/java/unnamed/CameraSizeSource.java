/*
 * Selects a camera preview size and exposes the matching picture size.
 */
package unnamed;

import android.hardware.Camera;

public interface CameraSizeSource {
    Camera.Size selectPreviewSize(Camera.Parameters parameters);

    Camera.Size getPictureSize();
}
