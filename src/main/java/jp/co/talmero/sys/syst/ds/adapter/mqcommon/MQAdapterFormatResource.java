/*
 * Turns the format table of a resource configuration into two arrays indexed alike, column names
 * and byte sizes, read once in the constructor. SchemaConstraints uses the names as input columns
 * and the sizes to fit values.
 */
package jp.co.talmero.sys.syst.ds.adapter.mqcommon;

import com.appresso.ds.dp.spi.Configuration;
import com.appresso.ds.dp.spi.Resource;
import com.appresso.ds.dp.spi.ResourceConfiguration;
import com.appresso.ds.dp.spi.ResourceContext;

/**
 * MQメッセージフォーマットリソース。フォーマット定義の項目名と項目のサイズ(byte)を持ちます。
 */
public class MQAdapterFormatResource implements Resource {

	private String[] columnNames;

	/** 項目のサイズ(byte)。-1 は可変長 */
	private int[] columnLengths;

	public MQAdapterFormatResource(ResourceConfiguration conf, ResourceContext context) {
		// Row order in the table sets the column order, which becomes the order of the format
		// columns in the input schema.
		Configuration[] rows = conf.getValue(MQAdapterOperationConstraints.KEY_FORMATTABLE).toTable();
		columnNames = new String[rows.length];
		columnLengths = new int[rows.length];
		for (int i = 0; i < rows.length; i++) {
			columnNames[i] = rows[i].getValue(MQAdapterOperationConstraints.KEY_COLUMN_NAME).toString("");
			columnLengths[i] = rows[i].getValue(MQAdapterOperationConstraints.KEY_COLUMN_LENGTH).toInt(1);
		}
	}

	public String[] getColumnNames() {
		return columnNames;
	}

	/**
	 * Returns the array held by the resource, not a copy; an entry of -1 marks a variable-length
	 * column.
	 */
	public int[] getColumnLengths() {
		return columnLengths;
	}

	/**
	 * 埋め文字。フォーマットには埋め文字の定義がないので、半角空白です。
	 */
	public char getPaddingChar(int index) {
		return ' ';
	}
}
