/*
 * Reads COMPANY_PRODUCT_TAG from the app's manifest metadata and adjusts behaviour for one tag.
 * getAppVersionType turns the tag into an app type number, and handleView hides the support, help
 * and about entries when isChengTongCompany matches. The tag that isChengTongCompany tests is the
 * same one that getAppVersionType maps to 31, so both places must change together.
 */
package com.belvaro.shipper.utils;

import android.content.Context;
import android.view.View;

import com.belvaro.common.utils.MetaDataHelper;
import com.belvaro.common.utils.logUtils.LogUtil;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.shipper.R;
import com.belvaro.shipper.constant.CompanyConstant;

public class CompanydiffHandleHelper {

	public static int getAppVersionType(Context context) {
		String company;
		company = MetaDataHelper.getApplicationMetaDataValue(
				context,
				"COMPANY_PRODUCT_TAG");
		int versionType = -1;
		// A switch on a String throws NullPointerException if the metadata entry is missing, so
		// the manifest must declare the tag.
		switch (company) {
			case "F50747D7063B8ADD911DB38E4B85BD67":
				versionType = 0;
				break;
			case "397FBD7CDBA13C43BB00D68867C68D1F":
				versionType = 1;
				break;
			default:
				versionType = 2;
				break;
		}

		int appType = -1;
		// The first tag and unknown tags both end as type 3. Only the second tag gives 31.
		switch (versionType) {
			case 0:
				appType = 3;
				break;
			case 1:
				appType = 31;
				break;
			default:
				appType = 3;
				break;
		}

		return appType;
	}

	public static void handleView(Context context, View parent) {
		boolean isChengTongCompany = isChengTongCompany(context);
		if (isChengTongCompany) {
			// For the matched company, the customer service, help and about rows and their divider
			// lines are set to GONE. For others nothing changes, so the layout's own visibility
			// applies.
			ViewUtil.setViewVisibility(
					parent.findViewById(R.id.my_info_customer_service_layout),
					View.GONE);
			ViewUtil.setViewVisibility(
					parent.findViewById(R.id.my_info_help_layout), View.GONE);
			ViewUtil.setViewVisibility(parent.findViewById(R.id.btn_aboutus),
					View.GONE);

			ViewUtil.setViewVisibility(parent.findViewById(R.id.line_about),
					View.GONE);
			ViewUtil.setViewVisibility(parent.findViewById(R.id.line_help),
					View.GONE);

			ViewUtil.setViewVisibility(parent.findViewById(R.id.lin1_customer),
					View.GONE);

		}
	}

	public static boolean isChengTongCompany(Context context) {
		String companyId = MetaDataHelper.getApplicationMetaDataValue(context,
				"COMPANY_PRODUCT_TAG");
		String companyName = CompanyConstant.getCompanyName(companyId);
		// The looked-up name is only logged. The result depends only on the tag literal.
		LogUtil.d("companyNamecompanyName: " + companyName);
		if ("397FBD7CDBA13C43BB00D68867C68D1F".equals(companyId)) {
			return true;
		} else {
			return false;
		}
	}
}
