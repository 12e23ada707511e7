/*
 * Writes files in two ways: it serializes an object into the app's private files directory, and it
 * downloads a URL into a folder under external storage. Both methods return false instead of
 * throwing, and both close their streams in finally through the shared close helper. The external
 * storage root is fixed when an instance is built, so downfile needs an instance while
 * serialization is static.
 */
package ec.mrjtools.ui.devicenetwork.utils;

import android.content.Context;
import android.os.Environment;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 文件工具：下载升级包到SD卡，把请求对象序列化保存到应用目录
 */
public class FileUtils {
    private static final String TAG = "FileUtils";

    /** SD卡根目录,以 "/" 结尾 */
    private String SDPATH;

    public FileUtils() {
        SDPATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
    }

    public String getSDPATH() {
        return SDPATH;
    }

    /**
     * 把对象序列化保存到应用目录下的文件 name
     */
    public static boolean serializableObjectOnAppPath(Object obj, Context context, String name) {
        ObjectOutputStream out = null;
        try {
            // Overwrites any existing file of the same name. obj and everything it refers to must
            // be Serializable, or writeObject throws and false is returned.
            out = new ObjectOutputStream(new FileOutputStream(new File(context.getFilesDir(), name)));
            out.writeObject(obj);
            out.flush();
            return true;
        } catch (Exception e) {
            LogUtils.e(TAG, "serializable " + name + " failed:" + e);
            return false;
        } finally {
            close(out);
        }
    }

    /**
     * 下载文件到 SD卡/dir/name
     *
     * @param len 文件应有的长度,大于0时下载完后校验
     */
    public boolean downfile(String url, String dir, String name, long len) {
        // dir is appended directly to the root path; for example, dir "app/update" with name
        // "x.apk" writes root/app/update/x.apk. If the directory cannot be created, opening the
        // output fails and false is returned.
        File dirFile = new File(SDPATH + dir);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        File file = new File(dirFile, name);
        HttpURLConnection conn = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // Allows 15 s to connect and 30 s for each read; an HTTP error status makes
            // getInputStream throw, and that is handled like any other failure.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            in = conn.getInputStream();
            out = new FileOutputStream(file);
            byte[] buffer = new byte[4096];
            long total = 0;
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
                total += count;
            }
            out.flush();
            // Example: with len 1000 and 998 bytes received, the file is deleted and false is
            // returned; a len of 0 or less skips the size check.
            if (len > 0 && total != len) {
                LogUtils.e(TAG, "downfile size " + total + " != " + len);
                file.delete();
                return false;
            }
            return true;
        } catch (Exception e) {
            LogUtils.e(TAG, "downfile failed:" + e);
            // A partly written file is deleted on any exception, so no truncated download is left
            // behind.
            file.delete();
            return false;
        } finally {
            // Output is closed before input, and the connection is released last.
            close(out);
            close(in);
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Close failures are printed and ignored, so they do not change the method's result.
     */
    private static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
