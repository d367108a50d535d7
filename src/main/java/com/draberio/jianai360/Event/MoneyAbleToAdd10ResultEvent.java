/*
 * Reads sj_enable, isfrist and the gold_money map from the inherited string value, parsed as JSON
 * shaped like the sample below. Every accessor first calls ensureObject, which caches the parsed
 * object; parse and lookup failures are swallowed, so callers get 0 or an empty list instead of an
 * exception.
 */
package com.draberio.jianai360.Event;

import com.draberio.jianai360.Entity.ChargeGoldMoney;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * jsonObject:
 * {
 *     "sj_enable":1,
 *     "isfrist":0,
 *     "gold_money":{
 *         "20":[800, 1000],
 *         ...
 *     }
 * }
 */
public class MoneyAbleToAdd10ResultEvent extends StringValueResultEvent 
{
	JSONObject jsonObject = null;
	
	int getKeyValue(String key)
	{
		ensureObject(); int ret = 0;
		try{ret = jsonObject.getInt(key);}catch(Exception ex){}
		return ret;
	}
	
	public int sj_enable()
	{
		return getKeyValue("sj_enable");
	}
	
	public int isfrist()
	{
		return getKeyValue("isfrist");
	}
	
	/**
	 * Parses only while jsonObject is null; a failed parse leaves it null, so each later call
	 * retries and the accessors fall back to 0 or an empty list.
	 */
	void ensureObject()
	{
		if (jsonObject == null)
		{
			try 
			{
				jsonObject = new JSONObject(value);
			} catch (Exception e) {}
		}
	}
	
	public ArrayList<ChargeGoldMoney> getGoldMoney()
	{
		ensureObject();
		ArrayList<ChargeGoldMoney> ret = new ArrayList<ChargeGoldMoney>();
		try
		{
			JSONObject object = jsonObject.getJSONObject("gold_money");
			Iterator<String> keys = object.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				JSONArray array = object.getJSONArray(key);
				// Each key becomes the first argument, e.g. "20":[800, 1000] yields
				// ChargeGoldMoney(20, 800, 1000); a non-numeric key or short array stops the loop,
				// keeping entries already added.
				ret.add(new ChargeGoldMoney(Integer.parseInt(key), array.getInt(0), array.getInt(1)));
			}
		}
		catch (Exception e) {}
		return ret;
	}
}
