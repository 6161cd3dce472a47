/*
 * Builds a TempTable from JSON with an integer, a logical and a datetime field, then checks
 * filtering with findRecords, stepping with next, typed reads and sort on record keys that are not
 * declared fields.
 */
package com.welmeren.framework.md.ablscript.engine.temptable;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;

import org.json.simple.JSONObject;
import org.junit.jupiter.api.Test;

/**
 * A temp-table read by jsonToTempTable, where whole numbers arrive as Long.
 */
public class TempTableTest {

	private static TempTable table() throws Exception {
		return TempTable.jsonToTempTable("{\"name\":\"tt\",\"fields\":["
				+ "{\"name\":\"codigo\",\"label\":\"Codigo\",\"type\":\"integer\"},"
				+ "{\"name\":\"ativo\",\"label\":\"Ativo\",\"type\":\"logical\"},"
				+ "{\"name\":\"quando\",\"label\":\"Quando\",\"type\":\"datetime\"}],\"records\":["
				+ "{\"codigo\":1,\"ativo\":\"false\",\"quando\":\"25/12/2020 10:30:00:123\",\"stamp\":3000000000,\"hora\":\"2020-01-01 10:00:01:200\"},"
				+ "{\"codigo\":2,\"ativo\":true,\"quando\":\"25/12/2020 09:00:00:000\",\"stamp\":1000,\"hora\":\"2020-01-01 10:00:59:100\",\"nota\":5}]}");
	}

	@Test
	public void filtersAndReadsValuesParsedFromJson() throws Exception {
		TempTable tt = table();
		// Each filter keeps only record 2; its time of 09:00 lies before 10:00 on the same day.
		for (String where : new String[] { "codigo != 1", "codigo > 1", "quando < 25/12/2020 10:00:00:000" }) {
			tt.findRecords(where, new HashMap<String, Object>());
			assertTrue(tt.next(), where);
			assertEquals(2, tt.getIntValue("codigo"), where);
			assertFalse(tt.next(), where);
		}
		tt.loadAllRecords();
		tt.next();
		// The string "false" reads as false.
		assertFalse(tt.getBooleanValue("ativo"));
	}

	@Test
	public void sortsLongsMillisecondsAndNulls() throws Exception {
		TempTable tt = table();
		tt.sort("stamp");
		// A stamp of 1000 comes before 3000000000, so record 2 is first.
		assertEquals(2L, ((JSONObject) tt.getRecords().get(0)).get("codigo"));
		tt.sort("hora");
		// The hora values differ only in seconds, 01 against 59, so record 1 is first.
		assertEquals(1L, ((JSONObject) tt.getRecords().get(0)).get("codigo"));
		tt.sort("nota");
		// Record 1 has no nota, and this null sorts ahead of record 2's 5.
		assertEquals(1L, ((JSONObject) tt.getRecords().get(0)).get("codigo"));
	}
}
