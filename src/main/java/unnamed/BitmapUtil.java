/*
 * Decodes images from file paths and content URIs, downsampling them toward a target box, and
 * writes bitmaps out as PNG or JPEG. Decoding takes two passes over one BitmapFactory.Options. A
 * bounds-only pass fills outWidth and outHeight, a sample factor is worked out from them, and a
 * second pass decodes the pixels at that factor. compressImageFile chains this with an exact scale
 * and saveBitmap, which picks the format from the file extension. Methods that take a recycle
 * flag, or that scale, recycle the bitmaps they replace, so callers must not reuse an input after
 * handing it over.
 */
package unnamed;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import java.io.FileOutputStream;

public class BitmapUtil {
    public static Bitmap decodeBitmapFile(String filePath) {
        return BitmapFactory.decodeFile(filePath);
    }

    /**
     * Tries the URI's path as a file first. If the bounds pass reports width 0, it asks the
     * content resolver for the row, takes column 1 as the real path and repeats the bounds pass.
     * If the sampled decode still yields null, it falls back to MediaStore's full-size loader, and
     * returns null if that throws too.
     */
    public static Bitmap loadBitmapFromUri(Activity ctx, Uri uri) {
        // 将uri映射成文件路径名（文件路径名可能不正确，需要进一步找）
        BitmapFactory.Options options= new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        String fileName = uri.getPath();
        // With inJustDecodeBounds set, decodeFile returns null and only fills the size fields, so
        // this bitmap is never the image.
        Bitmap bitmap = BitmapFactory.decodeFile(fileName, options);

        if(options.outWidth == 0) {
            // 通过系统的contentProvider转为实际的文件路径名
            // options.outWidth == 0代表decodeFile失败，需要取一下中间值.
            Cursor cursor = ctx.getContentResolver().query(uri, null, null, null, null);
            if(cursor != null) {
                try {
                    // Column 1 is read by position, so at least two columns are required; an empty
                    // cursor leaves fileName as the URI path.
                    if(cursor.moveToFirst() && cursor.getColumnCount() > 1) {
                        // 照片的原始资源地址
                        fileName = cursor.getString(1);
                    }
                } finally {
                    cursor.close();
                }
            }
            // 可能还会失败，不过一般到这一步应该就没问题了
            BitmapFactory.decodeFile(fileName, options);
        }
        if(options.outWidth > 0) {
            // resize to max 800 * 800
            float ratio = Math.max(options.outWidth / 800.0F, options.outHeight / 800.0F);
            // Clamped to 1 so small images are never upsampled. Values between 1 and 2 truncate to
            // 1 below, so 1500x1000 (ratio 1.875) decodes at full size and can exceed 800. From 16
            // up the ratio is only truncated, e.g. 20.5 becomes 20.
            ratio = Math.max(ratio, 1.0F);
            if(ratio > 1) {
                if(ratio >= 2 && ratio < 4) {
                    ratio = 2.0F;
                } else if(ratio >= 4 && ratio < 8) {
                    ratio = 4.0F;
                } else if(ratio >= 8 && ratio < 16) {
                    ratio = 8.0F;
                }
            }

            options.inJustDecodeBounds = false;
            // inSampleSize must be an int, so the float factor is truncated here.
            options.inSampleSize = (int) ratio;
            bitmap = BitmapFactory.decodeFile(fileName, options);
        }
        // Reached when no path worked or the sampled decode failed; the MediaStore call decodes
        // the full image without sampling.
        if(bitmap == null) {
            try {
                bitmap = MediaStore.Images.Media.getBitmap(ctx.getContentResolver(), uri);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bitmap;

    }




    /**
     * The extension check ignores case; any path not ending in .png, including one with no
     * extension, is written as JPEG.
     */
    public static void saveBitmap(Bitmap bitmap, String filePath, boolean recycle) {
        if(filePath.toLowerCase().endsWith(".png")) {
            savePng(bitmap, filePath, recycle);
        }
        else {
            saveJpeg(bitmap, filePath, recycle);
        }
    }

    /**
     * Write errors are only printed; the bitmap is still recycled when recycle is true, even if
     * nothing was written.
     */
    public static void savePng(Bitmap bitmap, String filePath, boolean recycle) {
        try{
            FileOutputStream out = new FileOutputStream(filePath);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
        } catch(Exception e) {
            e.printStackTrace();
        }
        if(recycle) {
            bitmap.recycle();
        }
    }

    /**
     * Same flow as savePng, but at JPEG quality 90.
     */
    public static void saveJpeg(Bitmap bitmap, String filePath, boolean recycle) {
        try{
            FileOutputStream out = new FileOutputStream(filePath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
        } catch(Exception e) {
            e.printStackTrace();
        }
        if(recycle) {
            bitmap.recycle();
        }
    }
    /**
     * Leaves the bitmap usable afterwards, since recycle is false.
     */
    public static void saveBitmapJpeg(Bitmap bmp, String filePath) {
        saveJpeg(bmp, filePath, false);
    }

    public static Bitmap scaleBitmapDefault(Bitmap bmp) {
        return scaleBitmapToFit(bmp, 800, 800);
    }

    /**
     * Overwrites the source file with the result.
     */
    public static void compressImageFileDefault(String filePath) {
        compressImageFile(filePath, filePath, 800, 800);
    }

    public static void compressImageFile(String filePath, float width, float height) {
        compressImageFile(filePath, filePath, width, height);
    }

    /**
     * The power-of-two sample only gets near the box; createScaledBitmap then fits it exactly.
     * Example: 4000x3000 into 800x800 gives ratio 5.0, so sample 4 and a 1000x750 decode; the
     * scale min(0.8, 1.067) = 0.8 makes it 800x600. That result is saved to outPath in the format
     * its extension selects. The final scale is not clamped, so 400x300 is enlarged to 800x600.
     */
    public static void compressImageFile(String inPath, String outPath, float width, float height) {
        BitmapFactory.Options options= new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(inPath, options);

        if(options.outWidth > 0) {
            // resize to fit within width * height
            float ratio = Math.max(options.outWidth / width, options.outHeight / height);
            ratio = Math.max(ratio, 1.0F);
            if(ratio > 1) {
                if(ratio >= 2 && ratio < 4) {
                    ratio = 2.0F;
                } else if(ratio >= 4 && ratio < 8) {
                    ratio = 4.0F;
                } else if(ratio >= 8 && ratio < 16) {
                    ratio = 8.0F;
                }
            }

            options.inJustDecodeBounds = false;
            options.inSampleSize = (int) ratio;
            Bitmap bmp = BitmapFactory.decodeFile(inPath, options);
            ratio = Math.min(width / bmp.getWidth(), height / bmp.getHeight());
            Bitmap smallerBitmap = Bitmap.createScaledBitmap(bmp, (int) (bmp.getWidth() * ratio), (int) (bmp.getHeight() * ratio), true);
            // createScaledBitmap can return the same object when the size is unchanged; only a
            // distinct result lets the source be recycled.
            if(smallerBitmap != bmp) {
                bmp.recycle();
                bmp = smallerBitmap;
            }

            saveBitmap(bmp, outPath, true);
        }
        else {
            // Nothing is written when the bounds pass could not read a size.
            Log.e("ZoomInBitmap", "failed to get size: " + inPath);
        }

    }

    /**
     * Only shrinks, keeping the aspect ratio; a bitmap already inside the box is returned as the
     * same object. Otherwise the input is recycled once a new bitmap exists.
     */
    public static Bitmap scaleBitmapToFit(Bitmap bmp, float width, float height) {
        Bitmap newbmp = bmp;
        if(bmp.getWidth() > width || bmp.getHeight() > height)
        {
            float ratio = Math.min(width / bmp.getWidth(), height / bmp.getHeight());
            newbmp = Bitmap.createScaledBitmap(bmp, (int) (bmp.getWidth() * ratio), (int) (bmp.getHeight() * ratio), true);
            if (newbmp != bmp)
            {
                bmp.recycle();
            }
        }
        return newbmp;
    }
}
