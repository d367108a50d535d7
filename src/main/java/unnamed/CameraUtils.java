/*
 * Records once per process which camera ids face front and back, and where a temporary photo file
 * lives. It also sorts and filters camera sizes by aspect ratio and area. The static initializer
 * fills all this state, reading its context from DisplayUtil.getActivity(), so
 * DisplayUtil.setActivity must run before this class is first used. An id stays -1 when no camera
 * of that facing is found, and VideoRecordHelper relies on that when choosing a fallback.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CameraUtils {
    /**
     * -1 means none found; with several cameras of one facing, the loop keeps the highest index.
     */
    static int cameraCount = 0, frontCameraId = -1, backCameraId = -1;

    public static int getFrontCameraId() {
        return frontCameraId;
    }

    public static int getBackCameraId() {
        return backCameraId;
    }

    static {
        Context context = DisplayUtil.getActivity();
        // Enumeration is skipped when the device reports neither camera feature, leaving the count
        // at 0 and both ids at -1.
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA) || context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT)) {
            cameraCount = Camera.getNumberOfCameras();

            for (int i = 0; i < cameraCount; i++) {
                Camera.CameraInfo info = new Camera.CameraInfo();
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT)
                    frontCameraId = i;
                else if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK)
                    backCameraId = i;
            }
        }
        tempPhotoPath = context.getFilesDir().getAbsolutePath() + File.separator + "mfcamera_temp_latest-ip5@2x.jpg";
    }

    /**
     * Keeps the sizes whose width:height equals xr:yr, by cross-multiplying instead of dividing.
     * For 4:3, 640x480 gives 480*4 = 1920 and 640*3 = 1920, so it is kept. The result is sorted
     * smallest area first.
     */
    public static List<Camera.Size> filterSizesByRatio(List<Camera.Size> sizes, int xr, int yr) {
        List<Camera.Size> result = new ArrayList<Camera.Size>();
        for(Camera.Size size : sizes) {
            if(size.height * xr == size.width * yr) {
                result.add(size);
            }
        }
        Collections.sort(result, new SizeAreaComparator());
        return result;
    }

    public static int compareSizeArea(Camera.Size size1, Camera.Size size2) {
        int area1 = size1.width * size1.height;
        int area2 = size2.width * size2.height;
        // Returns the sign directly rather than subtracting areas.
        return area1 > area2 ? 1 : (area1 < area2 ? -1 : 0);
    }

    /**
     * Like compareSizeArea, but against the area of a bare width and height.
     */
    public static int compareSizeToArea(Camera.Size size, int width, int height) {
        int area1 = size.width * size.height;
        int area2 = width * height;
        return area1 > area2 ? 1 : (area1 < area2 ? -1 : 0);
    }

    // assigned in the static initializer above
    static String tempPhotoPath;

    /**
     * Typed on Object, so every element compared must be a Camera.Size or the cast throws
     * ClassCastException.
     */
    public static final class SizeAreaComparator implements Comparator<Object> {

        @Override
        public int compare(Object object, Object object1) {
            return compareSizes((Camera.Size) object, (Camera.Size) object1);
        }

        public int compareSizes(Camera.Size size1, Camera.Size size2) {
            return CameraUtils.compareSizeArea(size1, size2);
        }
    }
}
