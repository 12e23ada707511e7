/*
 * Static helpers that flatten server responses into lists for the organizational screens. Results
 * accumulate in three static lists shared by every caller. cleanTreeNodeList and cleanLableList
 * must run before a rebuild, or entries pile up. getFiles and setExpand walk trees depth-first,
 * parent before children. getLableList turns label groups into header rows followed by their tag
 * rows.
 */
package ec.mrjtools.ui.organizational;

import com.ahao.basetreeview.model.TreeNode;

import ec.mrjtools.been.OrganizationResp;
import ec.mrjtools.been.StoreLableResp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataSource {
    /**
     * Accumulator filled by getFile and cleared at the start of each getFiles call.
     */
    private static List<File> files = new ArrayList<>();
    /**
     * Accumulator filled by setExpand, which never clears it itself.
     */
    private static List<TreeNode<File>> treeNodeList = new ArrayList<>();
    /**
     * Accumulator filled by getLableList. Callers clear it through cleanLableList.
     */
    private static List<HashMap<String, String>> lableList = new ArrayList<>();

    /**
     * 获取组织架构树形目录的数据
     */
    public static List<File> getFiles(OrganizationResp response) {
        // A null response returns a fresh empty list and leaves the static files list untouched.
        if (null == response)
            return new ArrayList<>();
        files.clear();
        List<File> rootFiles = new ArrayList<>();
        // The root gets an empty parent id. Every other File carries its parent's id.
        rootFiles.add(new File(response.getText(), response.getId(), "", response.getChildren()));
        // Example: root R with children A (child A1) and B yields R, A, A1, B.
        rootFiles.addAll(rootFiles.size(), getFile(response.getChildren(), response.getId(), 0));
        return rootFiles;
    }

    /**
     * Visits siblings by recursing on index rather than looping, descending into each child's
     * children before moving on. Stack depth therefore grows with sibling count as well as tree
     * depth. It returns the shared files list once index reaches the list size.
     */
    private static List<File> getFile(final List<OrganizationResp.ChildrenBean> childrenList, final String id, final int index) {
        if (index == childrenList.size())
            return files;
        final File file = new File(childrenList.get(index).getText(), childrenList.get(index).getId(), id, childrenList.get(index).getChildren());
        files.add(file);
        // getChildren must return a non-null list, even for leaves.
        if (childrenList.get(index).getChildren().size() > 0) {
            getFile(childrenList.get(index).getChildren(), childrenList.get(index).getId(), 0);
        }
        return getFile(childrenList, id, index + 1);
    }

    /**
     * @param mExpandListManual 由传进来的集合，获取展开标签，在进行展开
     */
    public static List<TreeNode<File>> setExpand(boolean isExpand, final List<TreeNode<File>> mExpandListManual, final int index) {
        if (index == mExpandListManual.size()) {
            return treeNodeList;
        } else {
            mExpandListManual.get(index).setExpand(isExpand);
            treeNodeList.add(mExpandListManual.get(index));
        }
        if (mExpandListManual.get(index).getChildren().size() > 0) {
            setExpand(isExpand, mExpandListManual.get(index).getChildren(), 0);
        }
        return setExpand(isExpand, mExpandListManual, index + 1);
    }

    public static void cleanTreeNodeList() {
        treeNodeList.clear();
    }

    /**
     * 获取标签列表数据
     *
     * @param respList 标签数据源
     */
    public static List<HashMap<String, String>> getLableList(List<StoreLableResp> respList) {
        for (int i = 0; i < respList.size(); i++) {
            HashMap<String, String> lableMap = new HashMap<>();
            lableMap.put("name", respList.get(i).getName());
            lableMap.put("id", null);
            lableMap.put("pTime", null);
            lableList.add(lableMap);
            for (int j = 0; j < respList.get(i).getTags().size(); j++) {
                StoreLableResp.TagsBean bean = respList.get(i).getTags().get(j);
                HashMap<String, String> lableMapTag = new HashMap<>();
                lableMapTag.put("name", bean.getName());
                lableMapTag.put("id", bean.getTagId());
                lableMapTag.put("pTime", respList.get(i).getCreateAt());
                lableList.add(lableMapTag);
            }
        }
        return lableList;
    }

    public static void cleanLableList() {
        lableList.clear();
    }
}
