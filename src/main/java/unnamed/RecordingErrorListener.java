/*
 * Flags a VideoRecordHelper when its MediaRecorder reports an error, so stopRecording returns
 * false.
 */
package unnamed;

import android.media.MediaRecorder;

class RecordingErrorListener implements MediaRecorder.OnErrorListener {
	final VideoRecordHelper cameraView;

	RecordingErrorListener(VideoRecordHelper cameraView) {
		this.cameraView = cameraView;
	}

	@Override
	public void onError(MediaRecorder mediaRecorder, int i, int i1) {
		// The error codes are ignored; any report counts as failure.
		cameraView.errorOccurred = true;
	}
}
