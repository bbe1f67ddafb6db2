/*
 * Builds the put operation's input schema as an ordered map of column names to types. The map
 * holds 13 MQMD columns, then either one String column per format field or a single message
 * column. The class also hands out the format's byte sizes and provides fixedString, which fits a
 * value to a byte size in MS932. The message mode setting picks the branch through
 * getFormatResource.
 */
package jp.co.talmero.sys.syst.ds.adapter.mqcommon;

import com.appresso.ds.dp.spi.OperationConfiguration;
import com.appresso.ds.dp.spi.OperationContext;

import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * MQPUTの入力スキーマを生成するクラス
 */
public class SchemaConstraints {

	/** 0～12列目のMQMDの列名。PutMessageBuilder が読む順です。 */
	private static final String[] MQMD_COLUMNS = { "message_id", "message_type", "correlation_id", "persistence",
			"expiry", "priority", "character_set", "reply_to_queue_manager_name", "reply_to_queue_name", "report",
			"feedback", "backout_count", "put_date_time" };

	/**
	 * Has the same length and order as MQMD_COLUMNS; entry i is the type of column i.
	 */
	private static final Class<?>[] MQMD_TYPES = { String.class, Integer.class, String.class, Integer.class,
			Integer.class, Integer.class, Integer.class, String.class, String.class, Integer.class, Integer.class,
			Integer.class, Date.class };

	/**
	 * 入力スキーマ(列名と型)を生成します。MQMDの13列の後に、フォーマット使用時はフォーマットの項目ごとの列、
	 * それ以外は message 列が続きます。
	 */
	public static Map<String, Class<?>> generateSchema(OperationConfiguration conf, OperationContext context)
			throws Exception {
		// LinkedHashMap keeps insertion order, which becomes the column order of the input.
		Map<String, Class<?>> schema = new LinkedHashMap<String, Class<?>>();
		for (int i = 0; i < MQMD_COLUMNS.length; i++) {
			schema.put(MQMD_COLUMNS[i], MQMD_TYPES[i]);
		}
		MQAdapterFormatResource format = getFormatResource(conf, context);
		if (format != null) {
			for (String name : format.getColumnNames()) {
				// A format column with the same name as an MQMD column replaces that column's type
				// and keeps its earlier position.
				schema.put(name, String.class);
			}
		} else {
			boolean binary = conf.getValue(MQAdapterOperationConstraints.KEY_TEXTBINARY).toString("")
					.equals(MQAdapterOperationConstraints.ITEM_TEXTBINARY_BINARY);
			// バイナリでBase64を使用しない場合はバイナリのまま、それ以外は文字列(Base64)で受け取る
			boolean raw = binary && Boolean.valueOf(MQAdapterResourceFactory.getProperty("disableBase64")).booleanValue();
			schema.put("message", raw ? byte[].class : String.class);
		}
		return schema;
	}

	/**
	 * フォーマット使用時は各項目のサイズ(byte)、それ以外は空の配列を返します。
	 */
	public static int[] getUserSchemaLength(OperationConfiguration conf, OperationContext context) throws Exception {
		MQAdapterFormatResource format = getFormatResource(conf, context);
		// The returned sizes line up, index for index, with the format columns added by
		// generateSchema.
		return format == null ? new int[0] : format.getColumnLengths();
	}

	/**
	 * 値をMS932で length バイトに合わせます。短い場合は埋め文字で埋め、長い場合は全角文字を分割せずに切り詰めます。
	 * length が -1 の場合はそのままです。null は空文字列として扱います。
	 */
	public static String fixedString(String value, int length, char paddingChar) throws UnsupportedEncodingException {
		String text = value == null ? "" : value;
		if (length == -1) {
			return text;
		}
		StringBuilder buf = new StringBuilder();
		int size = 0;
		for (int i = 0; i < text.length(); i++) {
			// Measures each char in MS932 bytes, for example 1 for A and 2 for あ.
			int charSize = text.substring(i, i + 1).getBytes("MS932").length;
			// Stops at the first char that does not fit, even if later chars would. For example,
			// "aあb" with length 2 keeps only "a", because あ would make 3 bytes.
			if (size + charSize > length) {
				break;
			}
			buf.append(text.charAt(i));
			size += charSize;
		}
		int paddingSize = String.valueOf(paddingChar).getBytes("MS932").length;
		// Pads while a whole padding char still fits. For example, "a" at length 2 becomes "a ",
		// "A" at length 4 becomes "A   ", and "ABCDEF" at length 4 becomes "ABCD" with no padding.
		for (; size + paddingSize <= length; size += paddingSize) {
			buf.append(paddingChar);
		}
		return buf.toString();
	}

	/**
	 * メッセージモードがフォーマット使用の場合に選択されたフォーマットリソース。それ以外は null
	 */
	private static MQAdapterFormatResource getFormatResource(OperationConfiguration conf, OperationContext context)
			throws Exception {
		// Format mode is the only mode that yields a resource; every other mode yields null.
		String mode = conf.getValue(MQAdapterOperationConstraints.KEY_TEXTBINARY).toString("");
		if (!mode.equals(MQAdapterOperationConstraints.ITEM_TEXTBINARY_FORMAT)) {
			return null;
		}
		String name = conf.getValue(MQAdapterOperationConstraints.KEY_FORMATRESOURCE).toString("");
		// The resource is looked up by name in the context and cast to the format type.
		return (MQAdapterFormatResource) context.getResource(name);
	}
}
