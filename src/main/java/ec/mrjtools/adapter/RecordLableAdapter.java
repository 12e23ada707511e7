/*
 * Shows selectable tag labels in a RecyclerView and allows at most three of them to be chosen.
 * Preset tag ids given to setSelectIds mark matching items as selected when each row is bound, and
 * those items are collected into selectItems. Tapping a label toggles it: it is added to or
 * removed from selectItems and the text view is recoloured. getSelectItems returns the current
 * selection with repeats removed.
 */
package ec.mrjtools.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.pacific.adapter.RecyclerAdapter;
import com.pacific.adapter.RecyclerAdapterHelper;

import ec.mrjtools.R;
import ec.mrjtools.been.face.LableResp;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class RecordLableAdapter extends RecyclerAdapter<LableResp> {
    /**
     * May hold the same item more than once, because every rebind of a preset row adds it again.
     * Readers remove the repeats through a HashSet.
     */
    private List<LableResp> selectItems = new ArrayList<>();
    private List<String> selectIds = new ArrayList<>();

    public RecordLableAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    protected void convert(RecyclerAdapterHelper helper, final LableResp item) {
        final TextView tv = (TextView) helper.getView(R.id.content_tv);

        tv.setText(item.getTagName());
        // Colours are reset to unselected first because a recycled view still shows the colours of
        // its previous item.
        tv.setTextColor(ContextCompat.getColor(context, R.color.lable_adapter_text_unselect_tv));
        tv.setBackgroundResource(R.color.lable_adapter_text_unselect_bg);

        // An item whose tag id is in selectIds is drawn selected and recorded. For example, after
        // setSelectIds with its id, the next bind selects it.
        for (int i = 0; i < selectIds.size(); i++) {
            if (item.getTagId().equals(selectIds.get(i))) {
                selectItems.add(item);
                tv.setTextColor(ContextCompat.getColor(context, R.color.lable_adapter_text_select_tv));
                tv.setBackgroundResource(R.color.lable_adapter_text_select_bg);
                break;
            }
        }


        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes repeats before counting, so a row bound several times counts once toward
                // the limit of three.
                selectItems = new ArrayList<LableResp>(new HashSet<LableResp>(selectItems));

                if (selectItems.size() == 0) {
                    tv.setTextColor(ContextCompat.getColor(context, R.color.lable_adapter_text_select_tv));
                    tv.setBackgroundResource(R.color.lable_adapter_text_select_bg);
                    selectItems.add(item);
                } else {
                    // Scans for the tapped item's id. A match deselects it and also removes the id
                    // from selectIds, so a later rebind does not select it again.
                    for (int i = 0; i < selectItems.size(); i++) {
                        if (selectItems.get(i).getTagId().equals(item.getTagId())) {
                            tv.setTextColor(ContextCompat.getColor(context, R.color.lable_adapter_text_unselect_tv));
                            tv.setBackgroundResource(R.color.lable_adapter_text_unselect_bg);
                            selectItems.remove(i);
                            selectIds.remove(item.getTagId());
                            break;
                        } else {
                            // The item is new only once the last entry has failed to match. If
                            // three are already chosen, a fourth tap on an unselected label shows
                            // the toast and changes nothing.
                            if (i == selectItems.size() - 1) {
                                if (selectItems.size() == 3) {
                                    Toast.makeText(context, context.getResources().getString(R.string.err_max_lalbe_num), Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                tv.setTextColor(ContextCompat.getColor(context, R.color.lable_adapter_text_select_tv));
                                tv.setBackgroundResource(R.color.lable_adapter_text_select_bg);
                                selectItems.add(item);
                                break;
                            }
                        }
                    }
                }
            }
        });
    }


    public List<LableResp> getSelectItems() {

        // Repeats are removed through a HashSet, so the returned order need not follow the order
        // of selection.
        List<LableResp> list = new ArrayList<LableResp>(new HashSet<LableResp>(selectItems));
        return list;
    }

    public void setSelectIds(List<String> selectIds) {
        // The given ids are copied and selectItems is emptied. notifyDataSetChanged then rebinds
        // every row, so convert rebuilds the selection from the new ids.
        if (this.selectIds.size() > 0) {
            this.selectIds.clear();
        }
        this.selectIds = new ArrayList<String>(selectIds);
        selectItems.clear();
        notifyDataSetChanged();
    }

}
