package com.telnovex.sunshinepovertyalleviation.util.treeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of a tree list: a bean's id, its parent's id (pId), its label (name) and its type code,
 * linked to its parent and children.
 */
public class Node {

    private final int id;
    private final int pId;
    private final String name;
    private final String type;
    private boolean isExpand = false;
    private Node parent;
    private final List<Node> children = new ArrayList<>();

    public Node(int id, int pId, String name, String type) {
        this.id = id;
        this.pId = pId;
        this.name = name;
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public int getpId() {
        return pId;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public Node getParent() {
        return parent;
    }

    public void setParent(Node parent) {
        this.parent = parent;
    }

    public List<Node> getChildren() {
        return children;
    }

    public boolean isRoot() {
        return parent == null;
    }

    public boolean isLeaf() {
        return children.isEmpty();
    }

    /** 0 for a root, 1 for its children, and so on. */
    public int getLevel() {
        return parent == null ? 0 : parent.getLevel() + 1;
    }

    public boolean isExpand() {
        return isExpand;
    }

    /** Collapsing a node collapses everything below it too. */
    public void setExpand(boolean isExpand) {
        this.isExpand = isExpand;
        if (!isExpand) {
            for (Node child : children) {
                child.setExpand(false);
            }
        }
    }

    /** Whether the node shows: a root always, any other node while every node above it is expanded. */
    public boolean isVisible() {
        return parent == null || (parent.isExpand() && parent.isVisible());
    }
}
