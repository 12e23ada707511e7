/*
 * Shows a tree of File nodes as a flat list of visible rows, indented by level, and an arrow on
 * each non-leaf row expands or collapses it. dataToBind is the same list handed to the base
 * adapter, so inserting or removing nodes in it changes what the list shows. Each change is
 * followed by a matching range notify.
 */
package ec.mrjtools.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ahao.basetreeview.adapter.SingleLayoutTreeAdapter;
import com.ahao.basetreeview.model.TreeNode;
import com.ahao.basetreeview.util.DpUtil;
import com.ahao.basetreeview.util.TreeDataUtils;
import com.chad.library.adapter.base.BaseViewHolder;

import ec.mrjtools.R;
import ec.mrjtools.ui.organizational.File;

import java.util.List;

public class TreeAdapter extends SingleLayoutTreeAdapter<File> {

    /**
     * This is the same list instance passed to super, so edits to it here change what the base
     * adapter displays.
     */
    private List<TreeNode<File>> dataToBind;

    public TreeAdapter(int layoutResId, List<TreeNode<File>> dataToBind) {
        super(layoutResId, dataToBind);
        this.dataToBind = dataToBind;
    }

    @Override
    protected void convert(BaseViewHolder holder, TreeNode<File> treeNode) {
        super.convert(holder, treeNode);

        holder.setText(R.id.textView, treeNode.getData().getName());

        // Leaves show no icon. Non-leaves show an arrow rotated 0 degrees when expanded and 180
        // degrees when collapsed.
        if (treeNode.isLeaf()) {  //叶子节点
            ImageView imageView = holder.getView(R.id.level_icon);
            imageView.setImageBitmap(null);
        } else {
            holder.setImageResource(R.id.level_icon, R.mipmap.area_tree);
            if (treeNode.isExpand()) {
                holder.getView(R.id.level_icon).setRotation(0);
            } else {
                holder.getView(R.id.level_icon).setRotation(180);
            }
        }

        int level = treeNode.getLevel();
        // The left margin is set on every bind, at 10dp per level, so a level-2 node is indented
        // by 20dp.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
        layoutParams.leftMargin = level * getTreeNodeMargin();

        holder.getView(R.id.level_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageView levelIcon = holder.getView(R.id.level_icon);
                // The position is read at click time rather than bind time, so it stays correct
                // after rows above have been inserted or removed.
                int position = holder.getAdapterPosition();
                TreeNode<File> node = dataToBind.get(position);
                if (!node.isLeaf()) { //非叶子节点
                    // The notify ranges assume the returned nodes sit right after the clicked row.
                    // For example, a node at row 3 with two children inserts or removes rows 4 and
                    // 5.
                    List<TreeNode<File>> children = TreeDataUtils.getNodeChildren(node);
                    if (node.isExpand()) { //如果是扩展状态
                        dataToBind.removeAll(children);
                        node.setExpand(false);
                        notifyItemRangeRemoved(position + 1, children.size());
                    } else {
                        dataToBind.addAll(position + 1, children);
                        node.setExpand(true);
                        notifyItemRangeInserted(position + 1, children.size());
                    }

                    // The clicked icon is updated directly instead of rebinding its row.
                    levelIcon.setImageResource(R.mipmap.area_tree);
                    if (node.isExpand()) {  //变为箭头朝上的样式
                        levelIcon.setRotation(0);
                    } else { //箭头朝下的样式
                        levelIcon.setRotation(180);
                    }
                }
            }
        });
    }

    @Override
    protected int getTreeNodeMargin() {
        // Converts 10dp to pixels for the adapter's context; this is the indent added per tree
        // level.
        return DpUtil.dip2px(mContext, 10);
    }
}
