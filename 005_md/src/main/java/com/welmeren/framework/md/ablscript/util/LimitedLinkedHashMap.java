/*
 * Insertion-ordered map that drops its oldest entry whenever a put pushes its size past the limit.
 */
package com.welmeren.framework.md.ablscript.util;

import java.util.LinkedHashMap;
import java.util.Map;

public class LimitedLinkedHashMap<E,T> extends LinkedHashMap 
{
	private int sizeLimit;

	public LimitedLinkedHashMap(int limit)
	{
		super();
		this.sizeLimit = limit;
	}


	@Override
	protected boolean removeEldestEntry(Map.Entry eldest)
	{
		// With limit 2, a third put gives size 3, so the eldest entry is removed.
		return size() > this.sizeLimit;
	}
}
