/*
 * Fills each visitor record row with name, age, phone, store title, formatted visit time, face
 * photo, sex icon, two coloured type badges, a visit count and up to four tag chips. The tableType
 * field picks which count is shown and what label it gets. It can be changed after construction,
 * and rows bound afterwards use the new value. Tapping a row starts CustomerDetailsActivity with
 * the record's instanceId and guestId. The private helpers build the tag chips and style the
 * badges by numeric type.
 */
package ec.mrjtools.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pacific.adapter.RecyclerAdapter;
import com.pacific.adapter.RecyclerAdapterHelper;

import ec.mrjtools.R;
import ec.mrjtools.been.face.InStoreResp;
import ec.mrjtools.constant.AppAsMode;
import ec.mrjtools.ui.discover.humanface.CustomerDetailsActivity;
import ec.mrjtools.utils.DateUtils;
import ec.mrjtools.utils.DisplayUtil;
import ec.mrjtools.widget.FlowGroupView;

public class RecordingAdapter extends RecyclerAdapter<InStoreResp.RowsBean> {
    private int tableType;

    public RecordingAdapter(Context context, int layoutResId, int tableType) {
        super(context, layoutResId);
        this.tableType = tableType;
    }

    public void setTableType(int tableType) {
        this.tableType = tableType;
    }

    @Override
    protected void convert(RecyclerAdapterHelper helper, final InStoreResp.RowsBean item) {
        helper.setText(R.id.name_tv, AppAsMode.getStringByString(item.getName()));
        helper.setText(R.id.age_tv, AppAsMode.getStringByInt(item.getAge()));
        helper.setText(R.id.phone_tv, AppAsMode.getStringByString(item.getMobile()));
        helper.setText(R.id.at_time_store_tv, AppAsMode.getStringByString(item.getInstanceTitle()));
        // dateTime must be a numeric timestamp string; Long.parseLong throws NumberFormatException
        // for anything else, including null.
        helper.setText(R.id.time_tv, DateUtils.getTimeStampToData(Long.parseLong(item.getDateTime()), "yyyy/MM/dd HH:mm"));

        ImageView headImageView = (ImageView) helper.getView(R.id.head_iv);

        Glide.with(context).load(item.getFaceUrl()).into(headImageView);

        TextView newTypeTextView = (TextView) helper.getView(R.id.new_type_tv);
        // Guest type and visit type use the same name lookup and the same styling helper, so both
        // badges follow one numeric scheme.
        newTypeTextView.setText(AppAsMode.getNameByStaffType(context, item.getGuestType()));
        setTextViewStatus(newTypeTextView, item.getGuestType());

        TextView atTimeTypeTextView = (TextView) helper.getView(R.id.at_time_type_tv);
        atTimeTypeTextView.setText(AppAsMode.getNameByStaffType(context, item.getVisitType()));
        setTextViewStatus(atTimeTypeTextView, item.getVisitType());

        // Only 1 selects the male icon; every other value, including 0 or an unknown code, shows
        // the female icon.
        if (item.getSex() == 1) {
            helper.setImageResource(R.id.sex_iv, R.mipmap.man_iv);
        } else {
            helper.setImageResource(R.id.sex_iv, R.mipmap.women_iv);
        }

        String num;
        // When tableType is 310, the row shows getDayTimes with the item_into label. Any other
        // value shows getDetectTimes with the item_total label.
        if (tableType == 310) {
            num = context.getResources().getString(R.string.item_into);
            helper.setText(R.id.in_store_number_tv, AppAsMode.getStringByInt(item.getDayTimes()));
        } else {
            num = context.getResources().getString(R.string.item_total);
            helper.setText(R.id.in_store_number_tv, AppAsMode.getStringByInt(item.getDetectTimes()));
        }
        helper.setText(R.id.in_store_number_end_tv, num);

        FlowGroupView flowGroupView = (FlowGroupView) helper.getView(R.id.table_gv);

        // Recycled rows still hold the previous record's chips, so they are cleared before the new
        // ones are added.
        flowGroupView.removeAllViews();
        for (int i = 0; i < item.getTags().size(); i++) {
            // Caps the chips at four: only indexes 0 to 3 are added, so a record with six tags
            // still shows just its first four.
            if (i == 4) {
                break;
            }
            addTextView(flowGroupView, item.getTags().get(i).getTagName());
        }

        // The listener captures this bind's item, so rebinding a recycled row replaces it with the
        // new record's ids.
        helper.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CustomerDetailsActivity.class);
                intent.putExtra("instanceId", item.getInstanceId());
                intent.putExtra("guestId", item.getGuestId());
                context.startActivity(intent);
            }
        });
    }

    /**
     * Builds one fixed-size tag chip, 54 by 22 dp, with a 7 dp top margin and a 9 dp right margin.
     * The text is 11sp on a single line, cut with an ellipsis, and the chip is appended to the
     * flow layout.
     */
    private void addTextView(FlowGroupView flowGroupView, String name) {
        TextView textView = new TextView(context);
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(DisplayUtil.dip2px(context, 54), DisplayUtil.dip2px(context, 22));
        lp.setMargins(0, DisplayUtil.dip2px(context, 7), DisplayUtil.dip2px(context, 9), 0);
        textView.setLayoutParams(lp);
        textView.setBackgroundResource(R.drawable.shape_record_lable);
        textView.setText(name);
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextSize(11);
        textView.setTextColor(context.getResources().getColor(R.color.mine_gradient_end));
        textView.setGravity(Gravity.CENTER);
        flowGroupView.addView(textView);
    }

    /**
     * Maps types 1 to 5 to a matching text colour and background drawable. Any other type leaves
     * the view's current colour and background unchanged.
     */
    private void setTextViewStatus(TextView textView, int type) {
        switch (type) {
            case 1:
                textView.setTextColor(ContextCompat.getColor(context, R.color.base_lable_staff));
                textView.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_base_record_item_staff));
                break;
            case 2:
                textView.setTextColor(ContextCompat.getColor(context, R.color.base_lable_non_customer));
                textView.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_base_record_item_non));
                break;
            case 3:
                textView.setTextColor(ContextCompat.getColor(context, R.color.base_lable_vip));
                textView.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_base_record_item_vip));
                break;
            case 4:
                textView.setTextColor(ContextCompat.getColor(context, R.color.base_lable_old_customer));
                textView.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_base_record_item_old));
                break;
            case 5:
                textView.setTextColor(ContextCompat.getColor(context, R.color.base_lable_new_customer));
                textView.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_base_record_item_new));
                break;
        }
    }
}
