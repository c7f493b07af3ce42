/*
 * Tree node with links to its parent, first child and next sibling, plus its own int-to-int map.
 * Each link setter changes only this node, so setChild does not set the child's parent or
 * siblings.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;

public class TreeNode {
    private final Map<Integer, Integer> values = new HashMap<>();
    private TreeNode child;
    private TreeNode parent;
    private TreeNode sibling;

    public int lookup(int key) {
        // Missing keys read as 0, so a stored 0 and an absent key look the same.
        if (this.values.containsKey(key)) {
            return this.values.get(key).intValue();
        }
        return 0;
    }

    public void store(int key, int value) {
        this.values.put(key, value);
    }

    public TreeNode getSibling() {
        return this.sibling;
    }

    public void setSibling(TreeNode sibling) {
        this.sibling = sibling;
    }

    public TreeNode getChild() {
        return this.child;
    }

    public void setChild(TreeNode child) {
        this.child = child;
    }

    public TreeNode getParent() {
        return this.parent;
    }

    public void setParent(TreeNode parent) {
        this.parent = parent;
    }
}
