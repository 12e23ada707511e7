/*
 * Requests the evaluation item list for one template. onPostExecute puts templateId into a
 * parameter map, asks RetrofitFactory for the call and hands it to BaseCallback. Success and
 * failure both end in the subclass's doSuccess. The call field keeps the latest request so
 * cancleExecute can cancel it.
 */
package ec.mrjtools.task.evaluation;

import android.content.Context;
import android.util.Log;

import ec.mrjtools.app.ECApp;
import ec.mrjtools.been.HttpBaseBean;
import ec.mrjtools.been.VisitShopDetail;
import ec.mrjtools.http.AjaxParams;
import ec.mrjtools.http.BaseCallback;
import ec.mrjtools.http.RetrofitFactory;
import ec.mrjtools.utils.SPUtils;

import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Call;

/**
 * 远程巡店
 *
 */

public abstract class GetEvaluationListTask{
	private static final String TAG = "GetAreaKpiListTask";
	private Context context;
	private Call<HttpBaseBean<VisitShopDetail>> call;
	private int urlType;
	private String templateId;

	protected GetEvaluationListTask(Context context,String templateId) {
		this.context = context;
		urlType = 1105;
		this.templateId = templateId;
	}


	private void onPostRequest() {
		// 填充对象
		AjaxParams params = new AjaxParams();
		params.put("templateId", templateId);
		// mSid below is read only for logging; the map that is sent carries just templateId.
		ConcurrentHashMap<String, Object> map = params.getUrlParams();
		Log.d(TAG, "远程巡店-考评项列表: \n" +
				"mSid :" +SPUtils.getString(ECApp.getContext(), "mSid") +
				"\ntemplateId : " +templateId);
		call = RetrofitFactory.getInstance(context, urlType)
				.getEvaluationList(map);
		new BaseCallback<VisitShopDetail>(call).handleResponse(context, true, new BaseCallback.ResponseListener<VisitShopDetail>() {

			@Override
			public void onSuccess(VisitShopDetail t, String msg) {
				doSuccess(t, msg);
			}

			@Override
			public void onFailure(String errorMsg) {
				// Failure reuses doSuccess with a null result and the error text as msg, so
				// implementations must null-check t.
				doSuccess(null, errorMsg);
			}
		});
	}

	//远程巡店-考评项列表
	public void onPostExecute() {
		onPostRequest();
	}

	public void onPostExecute(String mTemplateId) {
		// The new id stays in the field, so later no-argument calls send it too.
		this.templateId = mTemplateId;
		onPostRequest();
	}

	/**
	 * 取消异步请求
	 */
	public void cancleExecute() {
		// Only the latest call is held; context is null afterwards, so a later request passes null
		// to RetrofitFactory.
		if (call != null && call.isExecuted())
			call.cancel();
		context = null;
	}

	public abstract void doSuccess(VisitShopDetail t, String msg);

}
