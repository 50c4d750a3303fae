/*
 * Checks that CompanionUtilTokenUtil.convert changes a token containing non-ASCII characters and
 * that invert gives back exactly the original text.
 */
package com.ralverio.companionutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CompanionUtilTokenUtilTest {

	@Test
	public void invertGivesTheConvertedTokenBack() {
		String converted = CompanionUtilTokenUtil.convert("tökén-42");
		assertNotEquals("tökén-42", converted);
		assertEquals("tökén-42", CompanionUtilTokenUtil.invert(converted));
	}
}
