/*
 * A serializable tree node with a type, a title, child nodes and attached data objects, plus
 * status, selected and enabled flags. Children and data objects are held in MasterCraftVector
 * lists. Two static helpers gather selected nodes: one walks the whole subtree depth-first, the
 * other looks only at direct children. Both constructors and deepcopy assign the same vector
 * references, so copies share children and data with their source.
 */
package com.tcs.mastercraft.mctype;

import java.io.Serializable;

public class MCTreeNode implements Serializable {
	private static final long serialVersionUID = 4221919557086238976L;
    private String nodeType;
    private MasterCraftVector children;
    private String nodeTitle;
    private MasterCraftVector vectorOfDataObjects;
    /**
     * Defaults to the char 0. Neither copying path carries it over.
     */
    private char status;
    /**
     * Defaults to false. Neither copying path carries it over.
     */
    private boolean selected;
    private boolean enabled;

    /**
     * Only this constructor creates empty vectors and sets enabled to true.
     */
    public MCTreeNode() {
        children = new MasterCraftVector();
        vectorOfDataObjects = new MasterCraftVector();
        enabled = true;
    }

    /**
     * A null source leaves children and vectors null and enabled false, because the no-argument
     * constructor is not called. Otherwise the node shares the source's children and data vectors,
     * so addChild on either node is seen by both.
     */
    public MCTreeNode(MCTreeNode iTreeNode) {
        if (iTreeNode != null) {
            if (iTreeNode.getNodeType() != null) {
                this.nodeType = iTreeNode.getNodeType();
            }

            this.nodeTitle = iTreeNode.getNodeTitle();
            this.children = iTreeNode.getChildren();
            this.vectorOfDataObjects = iTreeNode.getVectorOfDataObjects();
            this.enabled = iTreeNode.isEnabled();
        }
    }

    /**
     * Assigns the same references as the copy constructor, so children and data objects stay
     * shared. A null argument leaves this node unchanged.
     */
    public void deepcopy(MCTreeNode iTreeNode) {
        if (iTreeNode != null) {
            this.nodeType = iTreeNode.getNodeType();

            this.nodeTitle = iTreeNode.getNodeTitle();
            this.children = iTreeNode.getChildren();
            this.vectorOfDataObjects = iTreeNode.getVectorOfDataObjects();
            this.enabled = iTreeNode.isEnabled();
        }
    }

    public String getNodeType() {
        return nodeType;
    }

    public void setNodeType(String nodeType) {
        this.nodeType = nodeType;
    }

    public MasterCraftVector getChildren() {
        return children;
    }

    public void setChildren(MasterCraftVector children) {
        this.children = children;
    }

    /**
     * Throws NullPointerException when children is null, for example after setChildren(null) or
     * copying from null.
     */
    public void addChild(MCTreeNode node) {
        this.children.add(node);
    }

    public String getNodeTitle() {
        return nodeTitle;
    }

    public void setNodeTitle(String nodeTitle) {
        this.nodeTitle = nodeTitle;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public MasterCraftVector getVectorOfDataObjects() {
        return vectorOfDataObjects;
    }

    public void setVectorOfDataObjects(MasterCraftVector listOfDataObjects) {
        this.vectorOfDataObjects = listOfDataObjects;
    }

    public void addDataObj(Object obj) {
        vectorOfDataObjects.add(obj);
    }

    public char getStatus() {
        return status;
    }

    public void setStatus(char status) {
        this.status = status;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Collects nodes in depth-first pre-order from each top-level node. Example: root (selected)
     * has children A (not selected, with selected child B) and C (selected). The result is root,
     * B, C.
     */
    public static MasterCraftVector getSelectedTreeNodes(MasterCraftVector listOfTreeNodes) {
        MasterCraftVector vectorOfCheckedNodes = new MasterCraftVector();
        getSelectedNodes(listOfTreeNodes, vectorOfCheckedNodes);
        return vectorOfCheckedNodes;
    }

    public static MasterCraftVector getSelectedTreeNodes(MCTreeNode treeNode) {
        MasterCraftVector vectorOfCheckedNodes = new MasterCraftVector();
        MasterCraftVector vectorOfTreeNodes = new MasterCraftVector();
        // Wraps the single node in a list so it can share the recursive walk.
        vectorOfTreeNodes.add(treeNode);
        getSelectedNodes(vectorOfTreeNodes, vectorOfCheckedNodes);
        return vectorOfCheckedNodes;
    }

    private static void getSelectedNodes(MasterCraftVector listOfTreeNodes,
                                         MasterCraftVector vectorOfCheckedNodes) {
        // Every element must be an MCTreeNode, or the cast throws ClassCastException. A selected
        // parent and its selected descendants are all added; selecting a parent does not prune its
        // subtree.
        for (Object node : listOfTreeNodes) {
            MCTreeNode treenode = (MCTreeNode) node;
            if (treenode.isSelected()) {
                vectorOfCheckedNodes.add(treenode);
            }
            // The null check lets the walk pass nodes whose children were set to null.
            if (treenode.getChildren() != null &&
                treenode.getChildren().size() > 0) {
                getSelectedNodes(treenode.getChildren(), vectorOfCheckedNodes);
            }
        }
    }

    /**
     * Looks only one level down, so selected grandchildren are not returned. A null treenode
     * throws NullPointerException.
     */
    public static MasterCraftVector getChildSelectedNodes(MCTreeNode treenode) {
        MasterCraftVector vecOfCheckedNodes = new MasterCraftVector();
        if (treenode.getChildren() != null &&
            treenode.getChildren().size() > 0) {
            for (Object node : treenode.getChildren()) {
                MCTreeNode childNode = (MCTreeNode) node;
                if (childNode.isSelected()) {
                    vecOfCheckedNodes.add(childNode);
                }
            }
        }
        return vecOfCheckedNodes;
    }
}
