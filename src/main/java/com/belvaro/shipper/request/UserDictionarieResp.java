/*
 * Response wrapper holding the dictionary entries under "userDictionaries" and a dictionaryGroups
 * map that has no JSON name of its own. The constructor starts both collections empty.
 */
package com.belvaro.shipper.request;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UserDictionarieResp extends BaseResp{
	 @SerializedName("userDictionaries" )
	 public List<UserDictionarie> userDictionaries;
	 
	 public HashMap<String, List<UserDictionarie>> dictionaryGroups; 
	 public UserDictionarieResp() {
		 super();
		 userDictionaries = new ArrayList<UserDictionarie>();
		 dictionaryGroups = new HashMap<String, List<UserDictionarie>>();
	}
	 /**
	  * A JSON null can leave the field null. This getter then stores a new empty list, so callers
	  * always get a non-null list they can add to.
	  */
	 public List<UserDictionarie> getUserDictionaries() {
		if (userDictionaries == null) {
			userDictionaries = new ArrayList<UserDictionarie>();
		}
		return userDictionaries;
	}

}
