/*
 * Picks a camcorder profile, a preview size and a picture size for one camera from its
 * Camera.Parameters. selectPreviewSize() walks the quality table from the requested index and
 * keeps the first level whose profile exists and whose frame size passes SizeUtils filtering
 * against both the picture sizes and the preview sizes. It stores the results and reports the
 * preview size to the listener. getProfile() and getPictureSize() return what the last selection
 * stored, and setCameraId() must be called before selecting.
 */
package unnamed;

import android.hardware.Camera;
import android.media.CamcorderProfile;

import java.util.List;

public class CameraSizeSelector implements CameraSizeSource {
    /**
     * Ordered from highest to lowest quality; qualityIndex must lie in 0..6.
     */
    private static int[] qualityLevels = new int[]{
            CamcorderProfile.QUALITY_HIGH,
            CamcorderProfile.QUALITY_1080P,
            CamcorderProfile.QUALITY_720P,
            CamcorderProfile.QUALITY_480P,
            CamcorderProfile.QUALITY_CIF,
            CamcorderProfile.QUALITY_QCIF,
            CamcorderProfile.QUALITY_LOW
    };
    int cameraId = -1;
    int qualityIndex = 0;
    Camera.Size previewSize = null;
    CamcorderProfile profile = null;
    Camera.Size pictureSize = null;
    PreviewSizeListener listener;

    public CameraSizeSelector(int qualityIndex, PreviewSizeListener listener) {
        setQualityIndex(qualityIndex);
        this.listener = listener;
    }

    public Camera.Size selectPreviewSize(Camera.Parameters parameters) {
        CamcorderProfile profileResult = null;
        previewSize = null;

        int startIndex = qualityIndex;
        int i = -1;
        Camera.Size startSize = parameters.getPreferredPreviewSizeForVideo();
        Camera.Size result = null;
        List<Camera.Size> list = parameters.getSupportedPreviewSizes();
        List<Camera.Size> picSizes = parameters.getSupportedPictureSizes();
        // Tries the requested level, then each lower level through QUALITY_LOW, then each higher
        // level back up to QUALITY_HIGH; index 3 tries 480P, CIF, QCIF, LOW, 720P, 1080P, HIGH.
        // The loop stops on a match or after the last candidate.
        for (; ; ) {
            if (i != -1) {
                if (i < qualityLevels.length - 1) {
                    if (i < qualityIndex) {
                        if (i <= 0)
                            break;
                        --startIndex;
                        i = startIndex;
                    } else {
                        ++startIndex;
                        i = startIndex;
                    }

                } else {
                    // reached the last level going up, continue below the requested one
                    if (qualityIndex <= 0)
                        break;
                    i = qualityIndex - 1;
                    startIndex = i;
                }
            } else i = startIndex;

            if (CamcorderProfile.hasProfile(cameraId, qualityLevels[i])) {
                profileResult = CamcorderProfile.get(cameraId, qualityLevels[i]);
                List<Camera.Size> filteredPicList = SizeUtils.filterBySize(picSizes, profileResult.videoFrameWidth, profileResult.videoFrameHeight);
                if (filteredPicList.size() == 0)
                    filteredPicList = SizeUtils.filterBySize(picSizes, profileResult.videoFrameHeight, profileResult.videoFrameWidth);
                // profileResult still holds the skipped level, so when nothing matches, the
                // picture size below comes from the last level read.
                if (filteredPicList.size() == 0)
                    continue; // skip this size profile

                if (profileResult != null) {
                    List<Camera.Size> filteredList = SizeUtils.filterBySize(list, profileResult.videoFrameWidth, profileResult.videoFrameHeight);

                    if (filteredList.size() > 0) {
                        // first check equal
                        if (startSize == null || SizeUtils.compareSize(startSize, profileResult.videoFrameWidth, profileResult.videoFrameHeight) >= 0) {
                            for (Camera.Size size : filteredList) {
                                if (size.width == profileResult.videoFrameWidth && size.height == profileResult.videoFrameHeight) {
                                    result = size;
                                    break;
                                }
                            }
                        }
                        // otherwise compare against the preferred preview size
                        if (result == null && startSize != null) {
                            for (Camera.Size size : filteredList) {
                                if (SizeUtils.compareSizes(startSize, size) >= 0) {
                                    result = size;
                                    break;
                                }
                            }
                        }

                        if (result == null)
                            result = filteredList.get(0);

                        this.profile = profileResult;
                        break;
                    }
                }

            }
        }
        // No level matched: the profile is cleared and the preferred video preview size is used,
        // which the platform may return as null.
        if (result == null) {
            profile = null;
            result = startSize;
        }

        previewSize = result;
        // Based on the last profile read, not on the chosen preview size.
        Camera.Size photoSize = findClosestSize(profileResult.videoFrameWidth, profileResult.videoFrameHeight, picSizes);
        pictureSize = photoSize;
        if (listener != null) {
            listener.onPreviewSizeChanged(result.width, result.height);
        }
        return result;
    }

    /**
     * Among the sizes that SizeUtils.filterBySize keeps for width by height (retried transposed
     * when none are kept and the size is not square), returns the first in list order whose width
     * reaches width. Otherwise it returns the last kept size, else the first of all sizes, or null
     * for an empty list.
     */
    static Camera.Size findClosestSize(int width, int height, List<Camera.Size> sizes) {
        List<Camera.Size> filteredList = SizeUtils.filterBySize(sizes, width, height);
        if (filteredList.size() == 0 && width != height) {
            filteredList = SizeUtils.filterBySize(sizes, height, width);
        }
        Camera.Size size = null;
        for (Camera.Size s : filteredList) {
            if (s.width >= width) {
                size = s;
                break;
            }
        }
        if (size == null && filteredList.size() > 0) size = filteredList.get(filteredList.size() - 1);
        if (size == null && sizes.size() > 0) size = sizes.get(0);
        return size;
    }

    public void setCameraId(int cameraId) {
        this.cameraId = cameraId;
    }

    public void setQualityIndex(int qualityIndex) {
        this.qualityIndex = qualityIndex;
    }

    public CamcorderProfile getProfile() {
        return profile;
    }

    public Camera.Size getPictureSize() {
        return pictureSize;
    }
}
