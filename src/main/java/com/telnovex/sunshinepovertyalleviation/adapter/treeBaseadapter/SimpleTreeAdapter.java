/*
 * Turns each tree Node into a ListView row while reusing recycled row views. A row is inflated
 * once and its two TextViews are cached in a ViewHolder stored as the view's tag. Each bind
 * rewrites both the marker and the label. The data list and default expand level go straight to
 * TreeListViewAdapter.
 */
package com.telnovex.sunshinepovertyalleviation.adapter.treeBaseadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.util.treeBean.Node;
import com.telnovex.sunshinepovertyalleviation.util.treeBean.TreeListViewAdapter;

import java.util.List;

/**
 * Tree rows with a label and, before it, "+" for a collapsed node, "−" for an expanded one and
 * nothing for a leaf.
 */
public class SimpleTreeAdapter<T> extends TreeListViewAdapter<T> {

    /**
     * Hands every argument to TreeListViewAdapter unchanged, so callers must catch or declare
     * ReflectiveOperationException.
     */
    public SimpleTreeAdapter(ListView mTree, Context context, List<T> datas, int defaultExpandLevel)
            throws ReflectiveOperationException {
        super(mTree, context, datas, defaultExpandLevel);
    }

    /**
     * Returns the row for one Node. A recycled convertView comes back as the same object after
     * rebinding, so no new view is built for it.
     */
    @Override
    public View getConvertView(Node node, int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // With no row to recycle, the layout is inflated with attachToRoot false, which uses the
        // parent's layout params and leaves adding the row to the ListView.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item_tree_widget, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.icon = (TextView) convertView.findViewById(R.id.id_treenode_icon);
            viewHolder.label = (TextView) convertView.findViewById(R.id.id_treenode_label);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Leaves must clear the icon text. A recycled row can still show "+" or "−" from the node
        // it last displayed.
        if (node.isLeaf()) {
            viewHolder.icon.setText("");
        } else {
            viewHolder.icon.setText(node.isExpand() ? "−" : "+");
        }
        viewHolder.label.setText(node.getName());
        return convertView;
    }

    /**
     * Static, so a holder keeps no reference to the adapter; one is made per inflated row and
     * found again through that row's tag.
     */
    private static final class ViewHolder {
        TextView icon;
        TextView label;
    }
}
