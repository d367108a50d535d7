/*
 * Helpers for recorded video files: a JPEG thumbnail, duration and rotation read through
 * MediaMetadataRetriever, and concatenation of clips into one MP4. mergeVideos() copies encoded
 * samples from one MediaExtractor per input into a single MediaMuxer without re-encoding. It
 * shifts each clip's timestamps by the total duration of the clips before it.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.util.Log;

import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public class VideoUtils {

    public static boolean saveThumbnail(String videoPath, String thumbnailPath) {
        Bitmap thumbBmp = null;
        boolean isOk = false;
        // A null bitmap means no thumbnail could be made; the method then returns false without
        // creating the output file.
        thumbBmp = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Video.Thumbnails.MINI_KIND);

        if (thumbBmp != null) {
            FileOutputStream out2 = null;
            try {
                out2 = new FileOutputStream(thumbnailPath);
                thumbBmp.compress(Bitmap.CompressFormat.JPEG, 100, out2);
                out2.flush();
                out2.close();
                isOk = true;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Covers a throw from compress or flush; closing a FileOutputStream a second time
                // has no effect.
                if (out2 != null) {
                    try {
                        out2.close();
                    } catch (Exception ignored) {
                    }
                }
            }
        }
        return isOk;
    }

    static long getDurationMs(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String out = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The value is in milliseconds; a missing value makes parseLong throw, and that
            // exception reaches the caller after the retriever is released.
            return Long.parseLong(out);
        } finally {
            releaseQuietly(retriever);
        }
    }

    @SuppressLint("InlinedApi")
    public static int getRotation(String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            String rotationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            // Degrees, or 0 when the file has no rotation entry.
            return rotationStr != null ? Integer.parseInt(rotationStr) : 0;
        } finally {
            releaseQuietly(retriever);
        }
    }

    @SuppressLint("InlinedApi")
    public static boolean mergeVideos(String[] inputPaths, String outputPath) {
        MediaMuxer muxer = null;
        MediaExtractor extractor = null;
        try {
            muxer = new MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            // inputPaths must be non-empty; the whole output takes the first clip's rotation.
            final int rotation = getRotation(inputPaths[0]);
            muxer.setOrientationHint(rotation);

            // 2 << 20 is 2 MiB; every single sample must fit in this buffer.
            ByteBuffer buffer = ByteBuffer.allocate(2 << 20);
            MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();

            long offset = 0;
            for (int i = 0; i < inputPaths.length; i++) {
                extractor = new MediaExtractor();
                extractor.setDataSource(inputPaths[i]);

                final int trackCount = extractor.getTrackCount();
                Map<Integer, Integer> indexMap = new HashMap<Integer, Integer>(trackCount);
                for (int index = 0; index < trackCount; ++index) {
                    MediaFormat format = extractor.getTrackFormat(index);
                    // Only the first clip adds tracks. Later clips map each track to its own
                    // index, so their track order must line up with the muxer indices the first
                    // clip produced.
                    if (i == 0) {
                        int dstIndex = muxer.addTrack(format);
                        indexMap.put(index, dstIndex);
                    } else {
                        indexMap.put(index, index);
                    }
                    extractor.selectTrack(index);
                }
                if (i == 0) {
                    // All tracks must be added before start(), and samples can be written only
                    // after it.
                    muxer.start();
                }
                boolean sawEOS = false;
                while (!sawEOS) {
                    bufferInfo.offset = 0;
                    // A negative size means every selected track is exhausted.
                    bufferInfo.size = extractor.readSampleData(buffer, bufferInfo.offset);
                    if (bufferInfo.size < 0) {
                        Log.d("MergeVideos", "saw input EOS.");
                        sawEOS = true;
                        bufferInfo.size = 0;
                    } else {
                        // Example: after clips of 3000 ms and 2000 ms the offset is 5,000,000 µs,
                        // so a third clip's sample at 0 µs is written at 5 s.
                        bufferInfo.presentationTimeUs = extractor.getSampleTime() + offset;
                        bufferInfo.flags = extractor.getSampleFlags();
                        int trackIndex = extractor.getSampleTrackIndex();
                        muxer.writeSampleData(indexMap.get(trackIndex), buffer, bufferInfo);
                        if (!sawEOS) {
                            extractor.advance();
                        }

                    }
                }

                extractor.release();
                extractor = null;
                // Advances by the container duration, converted from milliseconds to microseconds.
                offset += getDurationMs(inputPaths[i]) * 1000L;
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (extractor != null) {
                extractor.release();
            }
            if (muxer != null) {
                // release() stops a started muxer first; if that stop throws, the muxer is
                // already marked stopped and a second release() frees it.
                try {
                    muxer.release();
                } catch (Exception stopFailed) {
                    muxer.release();
                }
            }
            return false;
        }

        // These calls are outside the try, so a failure while finalizing the file throws to the
        // caller instead of returning false.
        muxer.stop();
        muxer.release();
        FileUtils.makeReadWritable(outputPath);
        return true;
    }

    /**
     * Release errors are swallowed so they cannot replace the caller's return value or exception.
     */
    private static void releaseQuietly(MediaMetadataRetriever retriever) {
        try {
            retriever.release();
        } catch (Exception ignored) {
        }
    }
}
