/*
 * Shows evaluation categories as groups and their terms as children in an ExpandableListView,
 * reading both from one list of category beans that it keeps by reference. Group and child rows
 * are plain TextViews built in code by createTextView. A recycled view is reused only when it is a
 * TextView. Groups and children differ only in text size, colour and left indent, so children sit
 * further right than their group. Group and child counts both treat a null list as empty.
 */
package ec.mrjtools.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import ec.mrjtools.been.VisitShopDetail;

import java.util.List;

/**
 * 选择评估项：分组为评估分类，子项为分类下的评估项
 */
public class ExpandableAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<VisitShopDetail.PatrolEvaluationTermCategoryVoListBean> list;

    public ExpandableAdapter(Context context, List<VisitShopDetail.PatrolEvaluationTermCategoryVoListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getGroupCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A category whose term list is null counts as having no children.
        List<VisitShopDetail.PatrolEvaluationTermCategoryVoListBean.PatrolEvaluationTermVosBean> terms =
                list.get(groupPosition).getPatrolEvaluationTermList();
        return terms == null ? 0 : terms.size();
    }

    @Override
    public VisitShopDetail.PatrolEvaluationTermCategoryVoListBean getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public VisitShopDetail.PatrolEvaluationTermCategoryVoListBean.PatrolEvaluationTermVosBean getChild(int groupPosition, int childPosition) {
        return list.get(groupPosition).getPatrolEvaluationTermList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Ids are plain positions, which shift whenever the list changes, so they are declared
     * unstable.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Reuses convertView only when it is a TextView. Otherwise it builds a 16sp group row with
        // a 40dp left indent.
        TextView textView = convertView instanceof TextView ? (TextView) convertView : createTextView(16, 0xFF333333, 40);
        textView.setText(getGroup(groupPosition).getCategoryTitle());
        return textView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Child rows use 14sp text and a 56dp left indent. That is 16dp deeper than group rows,
        // which is what shows the nesting.
        TextView textView = convertView instanceof TextView ? (TextView) convertView : createTextView(14, 0xFF666666, 56);
        textView.setText(getChild(groupPosition, childPosition).getTermTitle());
        return textView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every term is tappable, so the list's child-click listener fires for each one.
        return true;
    }

    /**
     * Builds a full-width row at least 48dp tall, with the given left indent, 16dp on the right
     * and 8dp top and bottom. AbsListView.LayoutParams is used because the row is placed directly
     * in a list view.
     */
    private TextView createTextView(float textSize, int textColor, int paddingLeftDp) {
        TextView textView = new TextView(context);
        // The float overload of setTextSize takes sp units, so the text scales with the user's
        // font setting.
        textView.setTextSize(textSize);
        textView.setTextColor(textColor);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setMinHeight(dp(48));
        textView.setPadding(dp(paddingLeftDp), dp(8), dp(16), dp(8));
        textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return textView;
    }

    /**
     * Converts dp to pixels with the screen density and truncates the result. For example, at
     * density 2.0, dp(48) gives 96 px and dp(8.3f) gives 16 px.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
