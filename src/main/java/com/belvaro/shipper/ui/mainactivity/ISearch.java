/*
 * Callback interface that receives a SearchData, a plain mutable holder for an id and a key with
 * public fields and accessors.
 */
package com.belvaro.shipper.ui.mainactivity;

public interface ISearch {
	void getSearchData(SearchData data);
	
	public class SearchData{
		public int id;
		
		public String key;

		public int getId() {
			return id;
		}

		public String getKey() {
			return key;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setKey(String key) {
			this.key = key;
		}
	}
}
