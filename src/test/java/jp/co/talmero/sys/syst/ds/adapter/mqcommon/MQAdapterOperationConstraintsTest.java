/*
 * Checks convertNumber. Choice constants and a plain numeric string yield their numbers, here 1,
 * 932 and 1414. A string with no number throws NumberFormatException whose message is that same
 * string.
 */
package jp.co.talmero.sys.syst.ds.adapter.mqcommon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

/**
 * 選択肢の数値の読み取り
 */
public class MQAdapterOperationConstraintsTest {

	@Test
	public void convertNumberReadsPlainOrBracketedNumber() {
		assertEquals(1, MQAdapterOperationConstraints.convertNumber(MQAdapterOperationConstraints.ITEM_PERSISTENT));
		assertEquals(932, MQAdapterOperationConstraints.convertNumber(MQAdapterOperationConstraints.ITEM_JP));
		assertEquals(1414, MQAdapterOperationConstraints.convertNumber("1414"));
		try {
			MQAdapterOperationConstraints.convertNumber("COA");
			fail();
		} catch (NumberFormatException e) {
			assertEquals("COA", e.getMessage());
		}
	}
}
