/*
 * Builds a SimpleTreeAdapter over six beans whose second argument is the parent id, with 0 for the
 * two roots. It checks the order of the rows, what a tap on a leaf reports, and how taps on a
 * group hide and show rows.
 */
package com.telnovex.sunshinepovertyalleviation.util.treeBean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.telnovex.sunshinepovertyalleviation.adapter.treeBaseadapter.SimpleTreeAdapter;
import com.telnovex.sunshinepovertyalleviation.bean.Bean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Tree order, expanding and collapsing, as the menu trees (ZzbActivity, ZjgkActivity) use them. */
@RunWith(RobolectricTestRunner.class)
public class TreeListViewAdapterTest {

    @Test
    public void rowsAreInTreeOrderAndATapOnAGroupCollapsesIt() throws Exception {
        List<Bean> beans = Arrays.asList(
                new Bean(1, 0, "a", ""), new Bean(2, 0, "b", ""),
                new Bean(4, 1, "a1", ""), new Bean(7, 1, "a2", ""),
                new Bean(8, 7, "a2x", "17"), new Bean(9, 7, "a2y", "19"));
        ListView list = new ListView(RuntimeEnvironment.getApplication());
        SimpleTreeAdapter<Bean> adapter = new SimpleTreeAdapter<>(list, list.getContext(), beans, 10);
        list.setAdapter(adapter);
        final List<String> clicked = new ArrayList<>();
        adapter.setOnTreeNodeClickListener(new TreeListViewAdapter.OnTreeNodeClickListener() {
            @Override
            public void onClick(Node node, int position) {
                clicked.add(position + ":" + node.getName() + ":" + node.isLeaf() + ":" + node.getType());
            }
        });

        // Rows come depth-first: each node is followed by all its descendants before its next
        // sibling, so b comes last although it is the second bean.
        assertEquals(Arrays.asList("a", "a1", "a2", "a2x", "a2y", "b"), names(adapter));

        // Position 3 is the leaf a2x. The listener gets the position, the name, true for leaf and
        // the fourth bean argument 17 as its type, and the row count stays 6.
        list.performItemClick(null, 3, 3);
        assertEquals(Arrays.asList("3:a2x:true:17"), clicked);
        assertEquals(6, adapter.getCount());

        list.performItemClick(null, 0, 0);
        assertEquals(Arrays.asList("a", "b"), names(adapter));
        assertFalse(((Node) adapter.getItem(0)).isExpand());

        // Expanding a again shows a1 and a2 but not a2's children, which were visible at the
        // start, so collapsing a also collapsed a2.
        list.performItemClick(null, 0, 0);
        assertEquals(Arrays.asList("a", "a1", "a2", "b"), names(adapter));
        assertTrue(((Node) adapter.getItem(0)).isExpand());
    }

    private static List<String> names(SimpleTreeAdapter<Bean> adapter) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.add(((Node) adapter.getItem(i)).getName());
        }
        return names;
    }
}
