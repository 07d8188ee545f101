/*
 * Subclasses Gson's TypeToken so that getType() returns the full generic type
 * ArrayList<JsonBean.MyJson>, which a plain class literal cannot express.
 */
package com.rallelin.mllsalesassistant.contentprovider.mycollect;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class MyJsonListTypeToken extends
		TypeToken<ArrayList<JsonBean.MyJson>> {
	final MyJsonResponseHandler parent;

	MyJsonListTypeToken(MyJsonResponseHandler parent) {
		super();
		this.parent = parent;
	}
}
