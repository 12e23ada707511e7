/*
 * Saves a Bitmap as a JPEG at the given path, creating missing parent directories first. Failures
 * are only printed, so the caller cannot tell whether the file was written.
 */
package ec.mrjtools.utils.asnew;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.videogo.util.LogUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {

    public static void saveCapturePictrue(String file, Bitmap bitmap){
        // A null or empty path logs and returns without writing.
        if (TextUtils.isEmpty(file)){
            LogUtil.d("ImageUtils","saveCapturePictrue file is null");
            return;
        }
        File f = new File(file);
        File parentFile = f.getParentFile();
        // A bare file name has no parent, so no directory is created.
        if (parentFile != null && (!parentFile.exists() || parentFile.isFile())){
            parentFile.mkdirs();
        }

        FileOutputStream out= null;
        try {
            if (TextUtils.isEmpty(file)) return;
            out = new FileOutputStream(f);
            // Quality 100 is the highest JPEG quality setting.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }finally {
            // Closing here covers the case where compress or flush throws before the close in the
            // try block runs.
            if (out!=null) try {
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
