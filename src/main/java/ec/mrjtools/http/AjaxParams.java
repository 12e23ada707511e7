/*
 * Collects request parameters in a concurrent map and serializes the whole map to JSON through
 * JsonParser when printed.
 */
package ec.mrjtools.http;

import android.text.TextUtils;

import ec.mrjtools.utils.JsonParser;

import java.util.concurrent.ConcurrentHashMap;

public class AjaxParams {
	protected ConcurrentHashMap<String, Object> urlParams = new ConcurrentHashMap<>();
	public void put(String key, Object value) {
		// Empty keys and null values are dropped silently, which also keeps ConcurrentHashMap from
		// throwing on a null value.
		if (!TextUtils.isEmpty(key) && value != null) {
			urlParams.put(key, value);
		}
	}
	public void remove(String key) {
		urlParams.remove(key);
	}
	public ConcurrentHashMap<String, Object> getUrlParams() {
		return urlParams;
	}
	@Override
	public String toString () {
		return JsonParser.toJson(urlParams);
	}
}
