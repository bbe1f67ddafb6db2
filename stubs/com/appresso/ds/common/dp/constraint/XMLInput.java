/*
 * ホストのアダプタSDKのスタンドインです。実行環境ではホストが提供します。
 */
package com.appresso.ds.common.dp.constraint;

import com.appresso.ds.common.xmlfw.table.Row;
import com.appresso.ds.dp.share.adapter.common.IOConstraint;

import java.io.InputStream;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * XMLの表形式の入力です。スキーマは列名から型(String, Integer, Date, byte[])への順序付きの対応です。
 */
public class XMLInput extends IOConstraint {

	private Map<String, Class<?>> schema;

	public XMLInput(String name) {
		super(name);
	}

	public Map<String, Class<?>> getSchema() {
		return schema;
	}

	public void setSchema(Map<String, Class<?>> schema) {
		this.schema = schema;
	}

	/**
	 * ルート要素の子要素を1行とし、その子要素を列名で読みます。ない列は null です。
	 * 日時は 2026-12-16T10:00:00 の形式、バイナリはBase64で書きます。
	 */
	public List<Row> read(InputStream in) throws Exception {
		Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
		List<Row> rows = new ArrayList<Row>();
		for (Node row = root.getFirstChild(); row != null; row = row.getNextSibling()) {
			if (!(row instanceof Element)) {
				continue;
			}
			List<Object> values = new ArrayList<Object>();
			for (Map.Entry<String, Class<?>> column : schema.entrySet()) {
				Node value = ((Element) row).getElementsByTagName(column.getKey()).item(0);
				values.add(value == null ? null : convert(value.getTextContent(), column.getValue()));
			}
			rows.add(new Row(values.toArray()));
		}
		return rows;
	}

	private static Object convert(String text, Class<?> type) {
		if (type == Integer.class) {
			return Integer.valueOf(text.trim());
		}
		if (type == Date.class) {
			return Date.from(LocalDateTime.parse(text.trim()).atZone(ZoneId.systemDefault()).toInstant());
		}
		if (type == byte[].class) {
			return Base64.getMimeDecoder().decode(text);
		}
		return text;
	}
}
