/*
 * Static helpers that take path strings: existence checks, deletion, recursive size and delete
 * walks, and copy or move through a FileChannel. moveFile is built on copyFile, which leaves the
 * destination readable and writable by all users. A failed copy comes back as false rather than as
 * an exception.
 */
package unnamed;

import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class FileUtils {
    public static boolean exists2(String str)
    {
        File file = new File(str);
        if(file.exists())
            return true;
        else
            return false;
    }
    public static void deleteFile(String strPath)
    {
        File file = new File(strPath);
        if (file.exists()) {
            file.delete();
        }
    }
    /**
     * Sums file lengths depth-first, rebuilding each child path with the separator. A directory
     * adds only its children, and a missing path adds File.length's 0.
     */
    public static long getTotalSize(String dirPath)
    {
        long size = 0;
        File parent = new File(dirPath);
        if (parent.isDirectory()) {
            String files[] = parent.list();
            for (String file : files) {
                size += FileUtils.getTotalSize(dirPath + File.separator
                        + file);
            }
        } else {
            size += parent.length();
        }
        return size;
    }
    /**
     * Children are always removed. includeSelf only decides whether the top directory goes too,
     * and a plain file path is deleted either way.
     */
    public static void deleteRecursive(String dirPath, boolean includeSelf) {
        File parent = new File(dirPath);
        if (parent.isDirectory()) {
            String files[] = parent.list();
            for (String file : files) {
                deleteRecursive(dirPath + File.separator + file, true);
            }
            if (includeSelf)
                parent.delete();

        } else {
            parent.delete();
        }
    }
    public static boolean moveFile(String src,String dest)
    {
        // The source is deleted only after a successful copy; the return value depends on the copy
        // alone.
        if (copyFile(src, dest)) {
            File fDelete = new File(src);
            fDelete.delete();
            return true;
        }
        return false;

    }
    public static boolean copyFile(String src, String dest) {
        try (FileInputStream fis = new FileInputStream(src);
             FileOutputStream fos = new FileOutputStream(dest)) {
            FileChannel iChannel = fis.getChannel();
            long siz = iChannel.size();
            Log.d("size", " " + siz);
            // A single transferTo call carries the whole measured size. The explicit closes run
            // before try-with-resources closes the streams again.
            iChannel.transferTo(0, siz, fos.getChannel());
            fos.flush();
            iChannel.close();
            fis.close();
            fos.close();
            makeReadWritable(dest);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
    public static void makeReadWritable(String strFile)
    {
        File file = new File(strFile);
        // Passing false for ownerOnly grants read and write to all users, not just the owner.
        file.setReadable(true, false);
        file.setWritable(true, false);

    }

    /** Closes c, if any, ignoring a failure to close. */
    public static void closeQuietly(Closeable c) {
        if (c == null)
            return;
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }
}
