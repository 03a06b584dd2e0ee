/*
 * Base class that copies menu items from one list to another, letting subclasses choose which
 * items pass and what each becomes.
 */
package com.belvaro.shipper.utils;

import com.belvaro.shipper.constant.FunctionModel;

import java.util.HashSet;
import java.util.List;

/**
 * 菜单过滤器基类
 */
public class FunctionModelFilter {

	public final void convert(List<FunctionModel> source, List<FunctionModel> target) {
		HashSet<FunctionModel> targetSet = new HashSet<FunctionModel>();
		for (FunctionModel item : source) {
			if (this.filter(item)) {
				FunctionModel menuItem = this.mapping(item);
				// Null results are dropped, and duplicates are checked only against items added
				// during this call, not against what target already held.
				if (menuItem != null && !targetSet.contains(menuItem)) {
					target.add(menuItem);
					targetSet.add(menuItem);
				}
			}
		}
	}

	public boolean filter(FunctionModel item) {
		return true;
	}

	public FunctionModel mapping(FunctionModel item) {
		return item;
	}
}
