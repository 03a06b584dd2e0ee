/*
 * Callback reporting a node's new selection state along with its data.
 */
package com.belvaro.adapterlib.tree;

public interface INodeSelectListener {
    public void onNodeSelectChanged(Node node,Object data, boolean isSelected);
}
