/*
 * Keeps one UserInfo in SharedPreferences under a single key by Java-serializing it and
 * Base64-encoding the bytes; getUser reverses both steps. It is a lazily created singleton with no
 * state of its own, since all data lives in the preferences through SPUtils.
 */
package ec.mrjtools.utils.asnew;

import android.util.Base64;

import ec.mrjtools.app.ECApp;
import ec.mrjtools.constant.UserInfo;
import ec.mrjtools.utils.SPUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 保存登录用户信息（序列化后存入 SharedPreferences）
 */
public class SharedPreUtil {

    private static final String KEY_USER = "userInfo";
    private static SharedPreUtil instance;

    private SharedPreUtil() {
    }

    public static synchronized SharedPreUtil getInstance() {
        if (instance == null) {
            instance = new SharedPreUtil();
        }
        return instance;
    }

    public UserInfo getUser() {
        String saved = SPUtils.getString(ECApp.getContext(), KEY_USER);
        // An empty stored value, which is what DeleteUser writes, skips decoding entirely.
        if (saved.length() > 0) {
            try {
                ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(saved, Base64.DEFAULT)));
                return (UserInfo) in.readObject();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Callers never get null from here: missing, cleared or unreadable data all yield a fresh
        // UserInfo.
        return new UserInfo();
    }

    public void putUser(UserInfo user) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(user);
            // Closing flushes the object stream, so the byte array is complete before it is
            // encoded.
            out.close();
            SPUtils.putString(ECApp.getContext(), KEY_USER, Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT));
        } catch (Exception e) {
            // When serialization fails, nothing is written and the previously stored user stays in
            // place.
            e.printStackTrace();
        }
    }

    /**
     * Writes an empty string rather than removing the key; getUser treats that as no saved user.
     */
    public void DeleteUser() {
        SPUtils.putString(ECApp.getContext(), KEY_USER, "");
    }
}
