/*
 * Drives one android.hardware.Camera for preview, still capture and MediaRecorder video.
 * startPreview needs a SurfaceTexture and a size selector; without a texture it sets
 * previewPending, and setSurfaceTexture starts it later. It then opens the camera, applies
 * orientation and sizes, and notifies the RecordListener. Recording borrows the open camera:
 * prepareRecorder unlocks it for the MediaRecorder and releaseRecorder locks it again, so
 * recording calls need a camera open. Switching cameras or selectors releases the camera and
 * reopens it only if a preview was running; as a PictureCallback, captured bytes become an upright
 * bitmap for the PictureListener.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.util.Log;
import android.view.Surface;

import java.io.IOException;

public class VideoRecordHelper implements Camera.PictureCallback {

    private Camera camera;
    private int cameraId;
    /**
     * Only prepareRecorder reads this; ROTATION_180 makes it skip the orientation hint.
     */
    private int rotation;
    /**
     * A Surface.ROTATION_* constant that calculateDisplayOrientation maps to degrees.
     */
    int displayRotation;
    RecordListener readyListener;
    private boolean previewing;
    /**
     * Set when a preview is requested before a texture exists; setSurfaceTexture checks it to
     * start the deferred preview.
     */
    private boolean previewPending;
    private MediaRecorder mediaRecorder;
    /**
     * startPreview dereferences this, so it must be set before any preview starts.
     */
    CameraSizeSource sizeSelector;
    final String tag = "DDMCameraView";
    SurfaceTexture surfaceTexture;
    /**
     * onPictureTaken calls this unconditionally, so it must be set before a picture arrives.
     */
    PictureListener pictureListener;
    /**
     * Written by RecordingErrorListener and by a failed stop; stopRecording resets it before
     * stopping and reads it afterwards.
     */
    boolean errorOccurred = false;

    public VideoRecordHelper(RecordListener listener) {
        displayRotation = Surface.ROTATION_0;
        readyListener = listener;
        // -1 until switchCamera or switchCameraTo picks a camera; isFrontCamera treats any
        // negative id as not front.
        cameraId = -1;
        previewing = false;
        previewPending = false;
        surfaceTexture = null;
    }

    public void setSurfaceTexture(SurfaceTexture surfaceTexture) {
        this.surfaceTexture = surfaceTexture;
        if(previewPending) {
            startPreview();
        }
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    int getRotation() {
        return rotation;
    }

    public void setDisplayRotation(int displayRotation) {
        this.displayRotation = displayRotation;
    }

    /**
     * Turns the sensor's mounting angle and the display rotation into the angle for
     * setDisplayOrientation and the recorder hint.
     */
    int calculateDisplayOrientation() {
        Camera.CameraInfo info =
                new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int degrees = 0;
        switch (displayRotation) {
            case Surface.ROTATION_0: degrees = 0; break;
            case Surface.ROTATION_90: degrees = 90; break;
            case Surface.ROTATION_180: degrees = 180; break;
            case Surface.ROTATION_270: degrees = 270; break;
        }
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Example: a sensor at 270 with ROTATION_0 gives (360 - 270) % 360 = 90.
            return (360 - ((info.orientation + degrees) % 360)) % 360;  // compensate the mirror
        } else {  // back-facing
            // Example: a sensor at 90 with ROTATION_90 gives (90 - 90 + 360) % 360 = 0.
            return (info.orientation - degrees + 360) % 360;
        }
    }

    /**
     * Restarts an open camera so the new sizes apply. If no preview is running it starts one
     * anyway, or defers it until a texture is set.
     */
    public void setSizeSelector(CameraSizeSource sizePicker) {
        sizeSelector = sizePicker;
        if(previewing) {
            releaseCamera();
        }
        startPreview();
    }

    /**
     * stopPreview failures are ignored so release still runs. With no camera open, this only
     * clears previewing.
     */
    void releaseCamera() {
        previewing = false;
        if (camera != null){
            try {
                camera.stopPreview();
            } catch (Exception e) {
            }
            camera.release();
            camera = null;
        }
    }

    /**
     * lock() takes back the camera that prepareRecorder unlocked, so the camera must still be open
     * here.
     */
    private void releaseRecorder(){
        if (mediaRecorder != null) {
            mediaRecorder.reset();   // clear recorder configuration
            mediaRecorder.release(); // release the recorder object
            mediaRecorder = null;
            camera.lock();           // lock camera for later use
        }
    }

    boolean prepareRecorder(String videoSavePath, CamcorderProfile camcorderProfile) {
        mediaRecorder = new MediaRecorder();

        // The camera must be unlocked before setCamera so the recorder can use it.
        camera.unlock();
        mediaRecorder.setCamera(camera);
        // Sources must be set before setProfile, and setProfile before setOutputFile and prepare,
        // following MediaRecorder's required call order.
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        if (camcorderProfile != null) {
            mediaRecorder.setProfile(camcorderProfile);
        }
        else {
            // With no profile given, uses the low-quality profile of the current camera.
            mediaRecorder.setProfile(CamcorderProfile.get(cameraId, CamcorderProfile.QUALITY_LOW));
        }
        mediaRecorder.setOutputFile(videoSavePath);
        // Example: a front camera whose display orientation is 90 gets the hint (90 + 180) % 360 =
        // 270.
        if(getRotation() != Surface.ROTATION_180)  {
            if(isFrontCamera())
                mediaRecorder.setOrientationHint((calculateDisplayOrientation()+ 180) % 360);
            else
                mediaRecorder.setOrientationHint(calculateDisplayOrientation());
        }

        // Prepare configured MediaRecorder
        try {
            mediaRecorder.prepare();
        } catch (IllegalStateException e) {
            Log.e(tag, "IllegalStateException preparing MediaRecorder: " + e.getMessage());
            releaseRecorder();
            return false;
        } catch (IOException e) {
            Log.e(tag, "IOException preparing MediaRecorder: " + e.getMessage());
            releaseRecorder();
            return false;
        }
        return true;
    }

    /**
     * start() is called only after a successful prepare; on failure the recorder is already
     * released and the camera relocked.
     */
    boolean startRecording(String videoSavePath, CamcorderProfile camcorderProfile) {
        if(prepareRecorder(videoSavePath, camcorderProfile)) {
            mediaRecorder.start();
            return true;
        }
        return false;
    }

    boolean stopRecording() {
        errorOccurred = false;
        Log.d("StopVideoCapture", System.currentTimeMillis() + "");
        // Installed before stop so an error reported while stopping also sets the flag.
        mediaRecorder.setOnErrorListener(new RecordingErrorListener(this));
        try {
            // stop can throw, for example when too little was recorded; that counts as failure.
            mediaRecorder.stop();
        }
        catch(Exception e) {
            errorOccurred = true;
        }
        // Runs even on failure, so the recorder is freed and the camera relocked either way.
        releaseRecorder();
        Log.d("StopVideoCapture", errorOccurred + "");
        return !errorOccurred;
    }

    boolean isFrontCamera() {
        return cameraId >= 0 && cameraId == CameraUtils.getFrontCameraId();
    }

    int getCameraId() {
        return cameraId;
    }

    /**
     * Toggles between the front and back ids, and falls back to front, then back, when the target
     * is -1. Example: with only back camera 0, the toggle picks front (-1), and the fallback
     * brings it back to 0. The preview restarts only if it was running before.
     */
    public void switchCamera() {
        boolean wasPreviewing = previewing;
        releaseCamera();
        cameraId = cameraId == CameraUtils.getFrontCameraId() ? CameraUtils.getBackCameraId() : CameraUtils.getFrontCameraId();
        if(cameraId < 0) {
            cameraId = CameraUtils.getFrontCameraId() >= 0 ? CameraUtils.getFrontCameraId() : CameraUtils.getBackCameraId();
        }
        if(wasPreviewing) {
            startPreview();
        }
    }

    /**
     * Same fallback as switchCamera, but the caller picks the facing.
     */
    public void switchCameraTo(boolean front) {
        boolean wasPreviewing = previewing;
        releaseCamera();
        cameraId = front ? CameraUtils.getFrontCameraId() : CameraUtils.getBackCameraId();
        if(cameraId < 0) {
            cameraId = CameraUtils.getFrontCameraId() >= 0 ? CameraUtils.getFrontCameraId() : CameraUtils.getBackCameraId();
        }
        if(wasPreviewing) {
            startPreview();
        }
    }

    void startPreview() {
        if(surfaceTexture == null) {
            // wait until the surface texture is set
            previewPending = true;
        }
        else {
            // Reached only with a texture; opens cameraId, sets orientation and sizes, then
            // attaches the texture before starting.
            camera = Camera.open(cameraId);
            camera.setDisplayOrientation(calculateDisplayOrientation());
            Camera.Parameters parameters = camera.getParameters();
            Camera.Size s = sizeSelector.selectPreviewSize(parameters);
            parameters.setPreviewSize(s.width, s.height);
            parameters.setPictureSize(sizeSelector.getPictureSize().width, sizeSelector.getPictureSize().height);
            camera.setParameters(parameters);
            try {
                camera.setPreviewTexture(surfaceTexture);
            } catch (IOException e) {
                // A texture error is only printed; the preview is still started and the listener
                // notified.
                e.printStackTrace();
            }
            camera.startPreview();
            previewing = true;
            if(readyListener != null) {
                readyListener.onPreviewReady();
            }
        }

    }

    @Override
    public void onPictureTaken(byte[] picData, Camera camera) {
        Matrix mat = new Matrix();
        Camera.CameraInfo info =
                new Camera.CameraInfo();
        // Uses the cameraId field, not the camera argument, to look up the facing.
        Camera.getCameraInfo(cameraId, info);
        Bitmap bitmap = BitmapFactory.decodeByteArray(picData, 0, picData.length);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            Matrix matrixMirrorY = new Matrix();
            // This matrix negates x, flipping the image left to right before the rotation is
            // applied.
            matrixMirrorY.setValues(new float[]{-1, 0, 0, 0, 1, 0, 0, 0, 1});
            mat.postConcat(matrixMirrorY);
        }
        mat.postRotate(calculateDisplayOrientation());
        Bitmap dst = Bitmap.createBitmap(bitmap, 0, 0, width, height, mat, true);
        // The source is recycled only when createBitmap returned a new object.
        if (dst != bitmap) {
            bitmap.recycle();
        }
        pictureListener.onBitmapCaptured(dst);
    }

    /**
     * Called at the end of each successful startPreview.
     */
    public interface RecordListener {
        void onPreviewReady();
    }
    /**
     * Receives the oriented bitmap and owns it from then on.
     */
    public interface PictureListener {
        void onBitmapCaptured(Bitmap bitmap);
    }
}
