/*
 * Shrinks an image file for upload. It reads the size first, picks a power-of-two sample size,
 * decodes, turns the bitmap upright from its EXIF orientation and writes a quality-80 JPEG to a
 * new temp file in the cache directory. Any step that fails returns the original file, so callers
 * always get a usable file back. The temp files are not deleted here.
 */
package ec.mrjtools.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 上传前压缩图片：按 2 的倍数采样缩小（长边小于 2 倍 MAX_SIDE），按 EXIF 方向转正，转为 JPEG 存入缓存目录
 */
public class ImageCompress {

    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;

    /**
     * 压缩图片，返回压缩后的文件；无法压缩时返回原文件
     */
    public static File CompressPic(File file, Context context) {
        // A null or missing file is returned unchanged.
        if (file == null || !file.exists()) {
            return file;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Bounds-only decode fills outWidth and outHeight without allocating pixels.
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        // A file that is not a decodable image leaves the size unset and is returned as is.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return file;
        }
        int sampleSize = 1;
        // Doubles while half the long side is still at least MAX_SIDE. For example, a 4000x3000
        // image gives 2000 >= 1280, so 2, then 1000 < 1280 stops, and the decoded size is about
        // 2000x1500. Images under 2560 on the long side keep sample size 1.
        while (Math.max(options.outWidth, options.outHeight) / (sampleSize * 2) >= MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) {
            return file;
        }
        // rotate recycles the unrotated bitmap when it creates a new one, so only the returned
        // bitmap is used from here on.
        bitmap = rotate(bitmap, getDegree(file.getAbsolutePath()));

        FileOutputStream out = null;
        try {
            // createTempFile gives each call a unique name in the cache directory.
            File outFile = File.createTempFile("compress_", ".jpg", context.getCacheDir());
            out = new FileOutputStream(outFile);
            // When compression fails, the original is returned and the empty temp file is left
            // behind.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out)) {
                return file;
            }
            out.flush();
            return outFile;
        } catch (IOException e) {
            e.printStackTrace();
            return file;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Runs on every path after decoding, including early returns, since the bitmap is not
            // needed once written.
            bitmap.recycle();
        }
    }

    /**
     * 照片的旋转角度（拍照图片常带 EXIF 方向）
     */
    private static int getDegree(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            // A file without the orientation tag reads as NORMAL and so gives 0.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                // Mirrored orientations also land here and get no rotation.
                default:
                    return 0;
            }
        } catch (IOException e) {
            // An unreadable EXIF header is treated as upright.
            return 0;
        }
    }

    private static Bitmap rotate(Bitmap bitmap, int degree) {
        if (degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // The filter flag smooths the rotated pixels.
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // createBitmap can return the same bitmap, so the source is recycled only when a new one
        // was made.
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }
}
