package unnamed;

import android.hardware.Camera;

import java.util.ArrayList;
import java.util.List;

/**
 * Camera.Size helpers for CameraSizeSelector.
 */
public class SizeUtils {
    // the sizes with the aspect ratio of width x height, in the given order
    public static List<Camera.Size> filterBySize(List<Camera.Size> sizes, int width, int height) {
        List<Camera.Size> result = new ArrayList<Camera.Size>();
        if (sizes == null)
            return result;
        for (Camera.Size s : sizes) {
            if (Math.abs((double) s.width / s.height - (double) width / height) < 0.02)
                result.add(s);
        }
        return result;
    }

    // compares the areas: negative, zero or positive
    public static int compareSize(Camera.Size size, int width, int height) {
        return size.width * size.height - width * height;
    }

    public static int compareSizes(Camera.Size a, Camera.Size b) {
        return compareSize(a, b.width, b.height);
    }
}
