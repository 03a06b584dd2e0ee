package com.belvaro.adapterlib.tree;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers for turning a flat list of nodes into a tree
 *
 */
public class TreeHelper
{
	public interface OnNodeScanListener{
		void onNodeScaned(Node node);
	}

	/**
	 * Copies the nodes and links parents and children by their ids
	 */
	public static <T extends Node> List<Node> buildTree(List<T> nodes)
	{
		// Only id, pId and data are copied; level, expansion, selection and listener from the
		// input nodes are lost.
		List<Node> nodeTree = new ArrayList<Node>();
		for(Node node : nodes){
			Node subNode = new Node(node.getId(),node.getpId(),node.getData());
			nodeTree.add(subNode);
		}
		for(int i = 0 ; i < nodeTree.size() ; i++){
			Node n = nodeTree.get(i);
			// Each pair is tested once in both directions, so input order does not matter for
			// linking, and children keep their input order. The cost is quadratic in the node
			// count.
			for(int j = i + 1 ; j < nodeTree.size();j++){
				Node m = nodeTree.get(j);
				if(m.getpId() == n.getId()){
					n.getChildren().add(m);
					m.setParent(n);
				}
				else if(m.getId() == n.getpId()){
					m.getChildren().add(n);
					n.setParent(m);
				}
			}
		}
		
		for (Node node : nodeTree)
		{
			setupNode(node);
		}
		
		return nodeTree;
	}

	public static void setupNode(Node node) {
		expandToLevel(node, -1, -1);
	}

	public static void expandToLevel(Node node, int depth,int minDepth) {
	}

	/**
	 * Returns the root nodes and resets their level to 0
	 */
	public static List<Node> getRootNodes(List<Node> nodes)
	{
		List<Node> rootNodes = new ArrayList<Node>();
		for (Node node : nodes)
		{
			// A node counts as a root when no other node's id matched its pId.
			if (node.isRoot()){
				rootNodes.add(node);
				node.setLevel(0);
			}
		}
		return rootNodes;
	}
	/**
	 * Returns the root nodes and the nodes whose parent is expanded
	 */
	public static List<Node> filterVisibleNode(List<Node> nodes)
	{
		List<Node> result = new ArrayList<Node>();
		for (Node node : nodes)
		{
			// Only the direct parent is checked. This works because collapsing a node with
			// setExpand(false) also collapses all its descendants.
			if (node.isRoot()||node.isParentExpand())
			{
				setupNode(node);
				result.add(node);
			}
		}
		return result;
	}
	
	/**
	 * Adds the root nodes and the nodes whose parent is expanded to visiableNodes
	 */
	public static <T extends Node> void filterVisibleNode(List<T> nodes,List<T> visiableNodes)
	{
		for (T node : nodes)
		{
			if (node.isRoot()||node.isParentExpand())
			{
				setupNode(node);
				visiableNodes.add(node);
			}
		}
	}
	
	/**
	 * Builds the tree and flattens it in display order
	 */
	public static <T extends Node> List<Node> getSortedNodes(List<T> nodes,int defaultExpandLevel)
	{
		List<Node> result = new ArrayList<Node>();
		List<Node> rootNodes = getRootNodes(buildTree(nodes));
		for (Node node : rootNodes)
		{
			// Roots start at level 1, so defaultExpandLevel 1 expands only roots, 2 also expands
			// their children, and 0 expands nothing.
			addNode(result,node,defaultExpandLevel,1);
		}
		
		return result;
	}

	/**
	 * Adds a node and all of its descendants to result
	 */
	public static void addNode(List<Node> result, Node node,int defaultExpandLevel,int currentLevel){
		result.add(node);
		node.setLevel(currentLevel);
		if(defaultExpandLevel>=currentLevel)node.setExpand(true);
		if(node.isLeaf()) return;
		for (int i = 0; i < node.getChildren().size(); i++) {
			addNode(result, node.getChildren().get(i), defaultExpandLevel,currentLevel+1);
		}
		
	}
	
	/**
	 * The scan order is from left to right
	 * @param rootNode
	 * @param scaner
	 */
	public static void scanRootNode(Node rootNode,OnNodeScanListener scaner){
		// A null scanner visits nothing. Otherwise this is a depth-first walk that visits a parent
		// before its children.
		if(scaner!=null){
			scaner.onNodeScaned(rootNode);
			for (Node node : rootNode.getChildren()) {
				scanRootNode(node, scaner);
			}
		}
	}
}
