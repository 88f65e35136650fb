package com.telnovex.sunshinepovertyalleviation.util.treeBean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A ListView adapter that shows a list of beans as a tree. Each bean names itself and its parent
 * through its getters getId() and getPid() (ints; a pid that is no bean's id makes a root), and
 * gives the node its label and type through getName() and getType(). Rows are in tree order
 * (each node followed by its children, all in the order of the list); nodes above
 * defaultExpandLevel start expanded. Tapping a row with children expands or collapses it; every tap
 * is also reported to the OnTreeNodeClickListener with the node and the row it was in.
 */
public abstract class TreeListViewAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected LayoutInflater mInflater;
    /** every node, in tree order */
    protected List<Node> mAllNodes;
    /** the rows shown */
    protected List<Node> mNodes;
    private OnTreeNodeClickListener onTreeNodeClickListener;

    public TreeListViewAdapter(ListView mTree, Context context, List<T> datas, int defaultExpandLevel)
            throws ReflectiveOperationException {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mAllNodes = getSortedNodes(datas, defaultExpandLevel);
        mNodes = filterVisibleNodes(mAllNodes);
        mTree.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Node node = mNodes.get(position);
                expandOrCollapse(position);
                if (onTreeNodeClickListener != null) {
                    onTreeNodeClickListener.onClick(node, position);
                }
            }
        });
    }

    public void setOnTreeNodeClickListener(OnTreeNodeClickListener onTreeNodeClickListener) {
        this.onTreeNodeClickListener = onTreeNodeClickListener;
    }

    /** Expands or collapses the node shown in row position; a leaf stays as it is. */
    public void expandOrCollapse(int position) {
        Node node = mNodes.get(position);
        if (!node.isLeaf()) {
            node.setExpand(!node.isExpand());
            mNodes = filterVisibleNodes(mAllNodes);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return mNodes.size();
    }

    @Override
    public Object getItem(int position) {
        return mNodes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Node node = mNodes.get(position);
        convertView = getConvertView(node, position, convertView, parent);
        // each level is indented by 30 px more
        convertView.setPadding(node.getLevel() * 30, 3, 3, 3);
        return convertView;
    }

    public abstract View getConvertView(Node node, int position, View convertView, ViewGroup parent);

    private static <T> List<Node> getSortedNodes(List<T> datas, int defaultExpandLevel)
            throws ReflectiveOperationException {
        List<Node> nodes = new ArrayList<>();
        Map<Integer, Node> byId = new HashMap<>();
        for (T bean : datas) {
            Node node = new Node(((Number) get(bean, "getId")).intValue(),
                    ((Number) get(bean, "getPid")).intValue(),
                    (String) get(bean, "getName"), (String) get(bean, "getType"));
            nodes.add(node);
            byId.put(node.getId(), node);
        }
        List<Node> roots = new ArrayList<>();
        for (Node node : nodes) {
            Node parent = byId.get(node.getpId());
            if (parent != null && parent != node) {
                node.setParent(parent);
                parent.getChildren().add(node);
            } else {
                roots.add(node);
            }
        }
        List<Node> sorted = new ArrayList<>();
        for (Node root : roots) {
            addInTreeOrder(sorted, root, defaultExpandLevel);
        }
        return sorted;
    }

    private static void addInTreeOrder(List<Node> sorted, Node node, int defaultExpandLevel) {
        sorted.add(node);
        node.setExpand(node.getLevel() < defaultExpandLevel);
        for (Node child : node.getChildren()) {
            addInTreeOrder(sorted, child, defaultExpandLevel);
        }
    }

    private static List<Node> filterVisibleNodes(List<Node> nodes) {
        List<Node> visible = new ArrayList<>();
        for (Node node : nodes) {
            if (node.isVisible()) {
                visible.add(node);
            }
        }
        return visible;
    }

    private static Object get(Object bean, String getter) throws ReflectiveOperationException {
        Method method = bean.getClass().getMethod(getter);
        return method.invoke(bean);
    }

    public interface OnTreeNodeClickListener {
        void onClick(Node node, int position);
    }
}
