/*
 * Sends a registration request with a name, mobile number, password, address, contact, coordinates
 * and a logo value, and passes the outcome to a subclass. The caller supplies every value through
 * the constructor and then calls onPostExecute. onPostExecute puts the values into AjaxParams,
 * writes them to the debug log and sends them. doSuccess receives the response bean with an empty
 * message on success, or null with the failure message. The Call stays local, so this class cannot
 * cancel a request in flight.
 */
package ec.mrjtools.task.login;

import android.content.Context;
import android.util.Log;

import ec.mrjtools.been.HttpBaseBean;
import ec.mrjtools.http.AjaxParams;
import ec.mrjtools.http.BaseCallback;
import ec.mrjtools.http.RetrofitFactory;

import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Call;

public abstract class RegistTask {
    private static final String TAG = RegistTask.class.getSimpleName();

    private Context mContext;

    private String name;
    private String mobile;
    private String password;
    private String address;
    private String contact;
    /**
     * Latitude and longitude are kept as doubles and handed straight to AjaxParams, so their
     * string form in the request depends on how AjaxParams formats a double.
     */
    private double latitude;
    private double longitude;
    private String logo;

    protected RegistTask(Context context, String name, String mobile, String password, String address,
                         String contact, double latitude, double longitude, String logo) {
        this.mContext = context;
        this.name = name;
        this.mobile = mobile;
        this.password = password;
        this.address = address;
        this.contact = contact;
        this.latitude = latitude;
        this.longitude = longitude;
        this.logo = logo;
    }

    private void onPostRequest() {
        AjaxParams params = new AjaxParams();
        // Each key matches its field name, and every value is sent as given, with no check for
        // null or empty strings.
        params.put("name", name);
        params.put("mobile", mobile);
        params.put("password", password);
        params.put("address", address);
        params.put("contact", contact);
        params.put("latitude", latitude);
        params.put("longitude", longitude);
        params.put("logo", logo);

        ConcurrentHashMap<String, Object> urlParams = params.getUrlParams();
        // The password is masked in the log, while the other fields appear in plain form.
        Log.d(TAG, "注册请求: \n" +
                "name : " + name + "\n" +
                "name : " + name + "\n" +
                "mobile : " + mobile + "\n" +
                "password : ***\n" +
                "address : " + address + "\n" +
                "contact : " + contact + "\n" +
                "latitude : " + latitude + "\n" +
                "longitude : " + longitude + "\n" +
                "logo : " + logo
        );
        Call call = RetrofitFactory.getInstance(mContext, 1100).regist(urlParams);
        BaseCallback<String> callback = new BaseCallback<>(call);
        callback.handleResponseL(mContext, new BaseCallback.ResponseListenerL<String>() {
            @Override
            public void onSuccess(HttpBaseBean<String> bean) {
                // Success is passed on with an empty error message, leaving the server's message
                // inside the bean.
                doSuccess(bean, "");
            }

            @Override
            public void onFailure(String msg) {
                // On failure the bean is null, so a subclass that reads it without a null check
                // will throw.
                doSuccess(null, msg);
            }
        });
    }

    protected abstract void doSuccess(HttpBaseBean<String> bean, String errorMsg);

    public void onPostExecute() {
        onPostRequest();
    }
}
