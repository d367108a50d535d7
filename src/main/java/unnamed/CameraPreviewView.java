/*
 * Hosts a TextureView whose SurfaceTexture goes to a VideoRecordHelper, and sizes that view to the
 * camera preview's aspect ratio. prepare() hands orientation and display rotation to the recorder
 * and gives it a CameraSizeSelector that reports back to onPreviewSizeChanged(). prepare() must
 * run before startRecording(), which reads that selector's profile. Surface destruction or
 * release() releases the camera.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.util.Log;
import android.view.TextureView;
import android.widget.AbsoluteLayout;

public class CameraPreviewView extends AbsoluteLayout implements TextureView.SurfaceTextureListener, PreviewSizeListener {

    TextureView textureView;
    public VideoRecordHelper recorder;
    CameraSizeSelector sizeSelector;
    int viewWidth;
    int viewHeight;
    public String dataSource;
    int quality = 3; // index into the quality levels of CameraSizeSelector

    /**
     * width and height are the target box in pixels that the preview is fitted into.
     */
    public CameraPreviewView(Context context, VideoRecordHelper.RecordListener listener, int width, int height) {
        super(context);
        viewWidth = width;
        viewHeight = height;
        recorder = new VideoRecordHelper(listener);
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        AbsoluteLayout.LayoutParams layoutParams = new AbsoluteLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT,
                0, 0);
        addView(textureView, layoutParams);

    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        recorder.setSurfaceTexture(surfaceTexture);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        recorder.releaseCamera();
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

    }

    public void prepare() {
        recorder.setRotation(getScreenOrientation());
        // A Surface.ROTATION_* value, separate from the configuration orientation passed above;
        // the cast requires an Activity context.
        int rotation = ((Activity) getContext()).getWindowManager().getDefaultDisplay().getRotation();
        recorder.setDisplayRotation(rotation);
        // The quality index is read only here, so setQuality() takes effect at the next prepare().
        sizeSelector = new CameraSizeSelector(quality, this);
        sizeSelector.setCameraId(recorder.getCameraId());
        recorder.setSizeSelector(sizeSelector);
    }

    public void release() {
        recorder.releaseCamera();
    }

    /**
     * Maps 1, 2 and 3 to selector indices 5, 3 and 2 (QCIF, 480P, 720P); any other value leaves
     * quality unchanged.
     */
    public void setQuality(int quality) {
        switch (quality) {
            case 1:
                this.quality = 5;
                break;
            case 2:
                this.quality = 3;
                break;
            case 3:
                this.quality = 2;
                break;
        }
    }

    public boolean startRecording(String dataSource) {
        this.dataSource = dataSource;
        // getProfile() is null before a selection has run, and also when no quality level matched.
        return recorder.startRecording(dataSource, sizeSelector.getProfile());
    }

    public boolean stopRecording() {
        return recorder.stopRecording();
    }


    int getScreenOrientation() {
        return getResources().getConfiguration().orientation;
    }

    @Override
    public void onPreviewSizeChanged(int width, int height) {
        // Outside portrait the two axes are swapped before the cross-comparison below.
        if (getScreenOrientation() != Configuration.ORIENTATION_PORTRAIT) {
            int temp = width;
            width = height;
            height = temp;
        }
        Log.d("onNewPreviewSize", "onNewPreviewSize " + height + " " + width);

        int preferredWidth = viewWidth;
        int preferredHeight = viewHeight;

        // the preview height is matched against the view width and vice versa
        float anamorphPrefer = (float) preferredWidth / height;
        float anamorphReal = (float) preferredHeight / width;
        // Within 0.05 of each other the texture fills the view exactly; otherwise one view side is
        // kept and the other is scaled to the preview ratio, overflowing the view. Example in
        // portrait: view 1080x1800 and preview 1920x1080 give 1.0 against 0.9375, so the height
        // becomes 1920*1080/1080 = 1920.
        if (anamorphPrefer > anamorphReal + 0.05f) {
            int anamorphHeight = width * preferredWidth / height;
            LayoutParams textureLayoutParams = new LayoutParams(
                    preferredWidth,
                    anamorphHeight,
                    0, 0);
            textureView.setLayoutParams(textureLayoutParams);
        } else {
            // A relatively taller view keeps its height: view 1000x1920 with preview 1920x1080
            // gives 1.0 against 0.926, so the width becomes 1080*1920/1920 = 1080.
            if (anamorphReal > anamorphPrefer + 0.05f) {
                int anamorphWidth = height * preferredHeight / width;
                LayoutParams textureLayoutParams = new LayoutParams(
                        anamorphWidth,
                        preferredHeight,
                        0, 0);
                textureView.setLayoutParams(textureLayoutParams);
            } else {
                LayoutParams textureLayoutParams = new LayoutParams(
                        viewWidth,
                        viewHeight,
                        0, 0);
                textureView.setLayoutParams(textureLayoutParams);
            }
        }
    }
}
