/*
 * Tests that the format resource factory's configurator offers format_table and key_formatmessage,
 * and that a resource built from one table row exposes that row's name, length and padding. Also
 * checks SchemaConstraints.fixedString, which pads, truncates or keeps a value depending on the
 * given size.
 */
package jp.co.talmero.sys.syst.ds.adapter.mqcommon;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.appresso.ds.dp.spi.Configuration;
import com.appresso.ds.dp.spi.Configurator;
import com.appresso.ds.dp.spi.ResourceConfiguration;
import com.appresso.ds.dp.spi.ResourceContext;

import org.junit.Test;

/**
 * フォーマットリソースと、値をフォーマットサイズに合わせる規則
 */
public class SchemaConstraintsTest {

	@Test
	public void formatResourceDefinesColumns() throws Exception {
		MQAdapterFormatResourceFactory factory = new MQAdapterFormatResourceFactory();
		ResourceConfiguration conf = new ResourceConfiguration();
		Configurator configurator = factory.createResourceConfigurator(conf, new ResourceContext());
		assertNotNull(configurator.getParameter("format_table"));
		assertNotNull(configurator.getParameter("key_formatmessage"));

		Configuration row = new Configuration();
		row.setValue("column_name", "NAME");
		// The length -1 is passed through unchanged to getColumnLengths. No padding is set in the
		// row, so getPaddingChar(0) must give a space.
		row.setValue("column_length", "-1");
		conf.setValue("format_table", new Configuration[] { row });
		MQAdapterFormatResource resource = (MQAdapterFormatResource) factory.createResource(conf, new ResourceContext());
		assertArrayEquals(new String[] { "NAME" }, resource.getColumnNames());
		assertArrayEquals(new int[] { -1 }, resource.getColumnLengths());
		assertEquals(' ', resource.getPaddingChar(0));
	}

	@Test
	public void fixedStringPadsCutsAndKeepsVariableLength() throws Exception {
		// A short value is padded to the size, null counts as empty and becomes all padding, and a
		// long value is truncated to the size.
		assertEquals("AB  ", SchemaConstraints.fixedString("AB", 4, ' '));
		assertEquals("    ", SchemaConstraints.fixedString(null, 4, ' '));
		assertEquals("ABC", SchemaConstraints.fixedString("ABCDE", 3, ' '));
		// 全角文字は分割せず、残りを埋める
		assertEquals("あい ", SchemaConstraints.fixedString("あいう", 5, ' '));
		// The expected values show that a full-width character counts 2 and a half-width one
		// counts 1: "あいう" at size 5 keeps 2+2=4 and pads one, while "ｱいう" is 1+2+2=5 and fits
		// exactly.
		assertEquals("ｱいう", SchemaConstraints.fixedString("ｱいう", 5, ' '));
		// A negative size means variable length: the value comes back unchanged, and null becomes
		// an empty string.
		assertEquals("可変長のまま", SchemaConstraints.fixedString("可変長のまま", -1, ' '));
		assertEquals("", SchemaConstraints.fixedString(null, -1, ' '));
	}
}
