/*
 * Shows each map in the list as a row of two text views. The "value" key fills the number field
 * and the "name" key fills the name field.
 */
package ec.mrjtools.adapter;

import android.content.Context;

import com.pacific.adapter.RecyclerAdapter;
import com.pacific.adapter.RecyclerAdapterHelper;

import ec.mrjtools.R;

import java.util.HashMap;

public class RecordingTableAdapter extends RecyclerAdapter<HashMap<String, String>> {
    public RecordingTableAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    protected void convert(RecyclerAdapterHelper helper, HashMap<String, String> item) {
        helper.setText(R.id.number_tv, item.get("value"));

        helper.setText(R.id.name_tv, item.get("name"));
    }
}
