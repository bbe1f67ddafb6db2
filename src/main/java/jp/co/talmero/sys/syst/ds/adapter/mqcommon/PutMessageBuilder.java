/*
 * Fills an MQ message from one input row. Columns 0 to 12 set MQMD header fields, and column 13
 * onward holds the payload. For each header field, a non-null row value wins. Otherwise a default
 * is taken from the operation configuration; it is cached in a field on first use and reused for
 * later rows, so one builder should serve one configuration. buildMessage applies every header
 * step and then writes the payload, returning the payload strings that were written.
 */
package jp.co.talmero.sys.syst.ds.adapter.mqcommon;

import com.appresso.ds.common.dp.InputDataNotFoundException;
import com.appresso.ds.common.fw.util.Codec;
import com.appresso.ds.common.xmlfw.table.Row;
import com.appresso.ds.dp.spi.OperationConfiguration;
import com.appresso.ds.dp.spi.OperationContext;

import java.util.Date;
import java.util.GregorianCalendar;

import jp.co.talmero.sys.syst.ds.adapter.mqfw.FWMQMessage;

/**
 * メッセージを組み立てます
 */
public class PutMessageBuilder {

	private OperationConfiguration conf;

	private OperationContext context;

	/**
	 * For the cached defaults below, null or -1 means not loaded yet. While the setting stays
	 * empty the field keeps that value, and the configuration is read again on each row.
	 */
	private byte[] messageId;

	private int messageType = -1;

	private byte[] correlationId;

	private int persistence = -1;

	private int expiry = -1;

	private int priority = -1;

	private int characterSet = -1;

	private String replyToQueueManagerName;

	private String replyToQueueName;

	private int report = -1;

	private int feedback = -1;

	private int backoutCount = -1;

	private GregorianCalendar putDateTime;

	public PutMessageBuilder(OperationConfiguration conf, OperationContext context) {
		this.conf = conf;
		this.context = context;
	}

	/**
	 * The index is the zero-based row number; it is used only in the length-error message, as
	 * index + 1.
	 */
	public String[] buildMessage(FWMQMessage body, Row rec, boolean binary, boolean checkLength, int index) throws Exception {
		buildMessageId(body, rec);
		buildMessageType(body, rec);
		buildCorrelationId(body, rec);
		buildPersistence(body, rec);
		buildExpiry(body, rec);
		buildPriority(body, rec);
		buildCharactorSet(body, rec);
		buildReplyToQueueManagerName(body, rec);
		buildReplyToQueueName(body, rec);
		buildReport(body, rec);
		buildFeedback(body, rec);
		buildBackoutCount(body, rec);
		buildPutDateTime(body, rec);
		return buildUserSchema(body, rec, binary, checkLength, index);
	}

	private void buildMessageId(FWMQMessage body, Row rec) throws Exception {

		// Column 0: a row value is encoded in MS932 per row, while a configured id is encoded once
		// and the same bytes are reused.
		String value = rec.getColumn(0).getStringValue();
		if (value == null) {
			if (messageId == null) {
				String id = conf.getValue("key_messageid").toString("");
				if (!id.equals("")) {
					messageId = id.getBytes("MS932");
					body.setMessageId(messageId);
				}
			}
			else {
				body.setMessageId(messageId);
			}
		}
		else {
			body.setMessageId(value.getBytes("MS932"));
		}
	}

	private void buildMessageType(FWMQMessage body, Row rec) throws Exception {

		Integer value = rec.getColumn(1).getIntegerValue();
		if (value == null) {
			if (messageType == -1) {
				String type = conf.getValue("key_messagetype").toString("");
				if (!type.equals("")) {
					// convertNumber turns the configured choice into the numeric field value; the
					// same pattern applies to persistence, CCSID and report below.
					messageType = MQAdapterOperationConstraints.convertNumber(type);
					body.setMessageType(messageType);
				}
			}
			else {
				body.setMessageType(messageType);
			}
		}
		else {
			body.setMessageType(value);
		}
	}

	private void buildCorrelationId(FWMQMessage body, Row rec) throws Exception {
		String value = rec.getColumn(2).getStringValue();
		if (value == null) {
			if (correlationId == null) {
				String id = conf.getValue("key_correlationid").toString("");
				if (!id.equals("")) {
					correlationId = id.getBytes("MS932");
					body.setCorrelationId(correlationId);
				}
			}
			else {
				body.setCorrelationId(correlationId);
			}
		}
		else {
			body.setCorrelationId(value.getBytes("MS932"));
		}
	}

	private void buildPersistence(FWMQMessage body, Row rec) throws Exception {
		Integer value = rec.getColumn(3).getIntegerValue();
		if (value == null) {
			if (persistence == -1) {
				String persistence_ = conf.getValue("key_persistence").toString("");
				if (!persistence_.equals("")) {
					persistence = MQAdapterOperationConstraints.convertNumber(persistence_);
					body.setPersistence(persistence);
				}
			}
			else {
				body.setPersistence(persistence);
			}
		}
		else {
			body.setPersistence(value);
		}
	}

	private void buildExpiry(FWMQMessage body, Row rec) throws Exception {
		Integer value = rec.getColumn(4).getIntegerValue();
		if (value == null) {
			if (expiry == -1) {
				// 0以外であれば設定する
				int expiry_ = conf.getValue("key_expiry").toInt(0);
				if (expiry_ != 0) {
					expiry = expiry_;
					body.setExpiry(expiry);
				}
			}
			else {
				body.setExpiry(expiry);
			}
		}
		else {
			body.setExpiry(value);
		}
	}

	private void buildPriority(FWMQMessage body, Row rec) throws Exception {
		Integer value = rec.getColumn(5).getIntegerValue();
		if (value == null) {
			if (priority == -1) {
				// 0以外であれば設定する
				int priority_ = conf.getValue("key_priority").toInt(0);
				if (priority_ != 0) {
					priority = priority_;
					body.setPriority(priority);
				}
			}
			else {
				body.setPriority(priority);
			}
		}
		else {
			body.setPriority(value);
		}
	}

	private void buildCharactorSet(FWMQMessage body, Row rec) throws Exception {
		Integer value = rec.getColumn(6).getIntegerValue();
		if (value == null) {
			if (characterSet == -1) {
				String ccsid_ = conf.getValue("key_ccsid").toString("");
				if (!ccsid_.equals("")) {
					characterSet = MQAdapterOperationConstraints.convertNumber(ccsid_);
					body.setCharacterSet(characterSet);
				}
			}
			else {
				body.setCharacterSet(characterSet);
			}
		}
		else {
			body.setCharacterSet(value);
		}
	}

	private void buildReplyToQueueManagerName(FWMQMessage body, Row rec) throws Exception {
		String value = rec.getColumn(7).getStringValue();
		if (value == null) {
			if (replyToQueueManagerName == null) {
				String replyToQueueManagerName_ = conf.getValue("key_replytoqueuemanagername").toString("");
				if (!replyToQueueManagerName_.equals("")) {
					replyToQueueManagerName = replyToQueueManagerName_;
					body.setReplyToQueueManagerName(replyToQueueManagerName);
				}
			}
			else {
				body.setReplyToQueueManagerName(replyToQueueManagerName);
			}
		}
		else {
			body.setReplyToQueueManagerName(value);
		}
	}

	private void buildReplyToQueueName(FWMQMessage body, Row rec) throws Exception {
		String value = rec.getColumn(8).getStringValue();
		if (value == null) {
			if (replyToQueueName == null) {
				String replyToQueueName_ = conf.getValue("key_replytoqueuename").toString("");
				if (!replyToQueueName_.equals("")) {
					replyToQueueName = replyToQueueName_;
					body.setReplyToQueueName(replyToQueueName);
				}
			}
			else {
				body.setReplyToQueueName(replyToQueueName);
			}
		}
		else {
			body.setReplyToQueueName(value);
		}
	}

	private void buildReport(FWMQMessage body, Row rec) throws Exception {
		Integer value = rec.getColumn(9).getIntegerValue();
		if (value == null) {
			if (report == -1) {
				String report_ = conf.getValue("key_report").toString("");
				if (!report_.equals("")) {
					report = MQAdapterOperationConstraints.convertNumber(report_);
					body.setReport(report);
				}
			}
			else {
				body.setReport(report);
			}
		}
		else {
			body.setReport(value);
		}
	}

	private void buildFeedback(FWMQMessage body, Row rec) throws Exception {
		// Feedback has no configured default; the message field is set only when column 10 holds a
		// value. Backout count (column 11) and put date/time (column 12) behave the same way.
		Integer value = rec.getColumn(10).getIntegerValue();
		if (value == null) {
			if (feedback == -1) {
			}
		}
		else {
			body.setFeedback(value);
		}
	}

	private void buildBackoutCount(FWMQMessage body, Row rec) throws Exception {
		Integer value = rec.getColumn(11).getIntegerValue();
		if (value == null) {
			if (backoutCount == -1) {
			}
		}
		else {
			body.setBackoutCount(value);
		}
	}

	private void buildPutDateTime(FWMQMessage body, Row rec) throws Exception {
		Date value = rec.getColumn(12).getDateValue();
		if (value == null) {
			if (putDateTime == null) {
			}
		}
		else {
			// The calendar uses the JVM's default time zone and locale, with the row's instant as
			// its time.
			GregorianCalendar cal = new GregorianCalendar();
			cal.setTime(value);
			body.setPutDateTime(cal);
		}
	}

	/**
	 * In binary mode, column 13 holds either raw bytes or Base64 text, depending on the resource
	 * property. A null result stops the row with InputDataNotFoundException, as does a null
	 * column 13 in text mode without a format.
	 */
	private String[] buildUserSchema(FWMQMessage body, Row rec, boolean binary, boolean checkLength, int index) throws Exception {
		if (binary) {
			// Without disableBase64, column 13 is read as text and Base64-decoded. With it, the
			// column is read directly as bytes.
			byte[] data = null;
			MQAdapterResource resource = getResource();
			if (resource.disableBase64()) {
				data = rec.getColumn(13).getByteArrayValue();
			}
			else {
				String str = rec.getColumn(13).getStringValue();
				data = Codec.Base64.decode(str);
			}

			if (data == null) {
				throw new InputDataNotFoundException("message");
			}
			body.write(data);

			// The written bytes are not changed. The returned string is only a JISAutoDetect
			// decoding of them, so it can be reported.
			String value = new String(data, "JISAutoDetect");
			return new String[] { value };
		}
		else {
			StringBuilder buf = new StringBuilder();
			// Per-column byte lengths from the schema. An empty array means no format is in use,
			// and the whole payload comes from column 13.
			int[] length = SchemaConstraints.getUserSchemaLength(conf, context);
			String[] values = new String[length.length];

			// スキーマが指定されている場合,カラム単位で書き込む
			if (length.length > 0) {
				int size = length.length;
				for (int i = 0; i < size; i++) {
					// Schema column i comes from row column 13 + i, after the 13 header columns.
					String value = rec.getColumn(13 + i).getStringValue();
					if (checkLength) {
						// 固定長の場合はフォーマットサイズのみチェック
						if (length[i] != -1) {
							int slength = 0;
							if (value != null) {
								slength = value.getBytes("MS932").length;
							}
							// Sizes are counted in MS932 bytes: with length 5, the value "abcdef"
							// is 6 bytes and fails. For row index 2, the message reports row 3. A
							// null value counts as 0 bytes and passes.
							if (length[i] < slength) {
								StringBuilder msg = new StringBuilder();
								msg.append("入力データの ").append(index + 1).append("件目、").append(i + 1).append("カラム目のメッセージサイズがフォーマットサイズを超えています。");
								msg.append(" フォーマットサイズ:").append(length[i]).append(" メッセージサイズ:").append(slength);
								throw new FormatResourceException(msg.toString());
							}
						}
					}
					// Each value is fitted to its schema length with the format resource's padding
					// character for that column. The fitted text is both appended to the payload
					// and returned.
					String ret = SchemaConstraints.fixedString(value, length[i], getPaddingChar(i));
					buf.append(ret);
					values[i] = ret;
				}
			}
			else {
				String value = rec.getColumn(13).getStringValue();
				if (value == null) {
					throw new InputDataNotFoundException("message");
				}
				buf.append(value);
				values = new String[1];
				values[0] = value;
			}
			// All columns go into the message in one write, concatenated in schema order.
			body.writeString(buf.toString());
			return values;
		}
	}

	/**
	 * Looks up the format resource again on every call, that is, once per schema column per row.
	 */
	private char getPaddingChar(int index) throws Exception {
		MQAdapterFormatResource resource = getFormatResource();
		return resource.getPaddingChar(index);
	}

	private MQAdapterFormatResource getFormatResource() throws Exception {
		// The format resource name comes from the operation configuration, with "" when unset.
		String resouceName = conf.getValue("mqadapter_format_resource").toString("");
		return (MQAdapterFormatResource) context.getResource(resouceName);
	}

	private MQAdapterResource getResource() throws Exception {
		// Resolves the MQ resource by the same "mqadapter_resource" key that the PUT test uses.
		String name = conf.getValue("mqadapter_resource").toString("");
		return (MQAdapterResource) context.getResource(name);
	}
}
