/*
 * Declares one query, shouldRefresh, by which an implementer answers whether to refresh.
 */
package com.belvaro.shipper.ui.job;

public interface RefreshController {
	boolean shouldRefresh();
}
