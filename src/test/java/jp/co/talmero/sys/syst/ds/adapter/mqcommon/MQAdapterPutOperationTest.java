/*
 * Exercises the put operation through its factory against queue manager QM1 and queue Q2. It
 * covers screen visibility, input and output definitions, putting rows, format fitting, binary
 * payloads, MQ errors and the put-test button. All tests share one context holding connection
 * resource mq1 and format resource fmt, with NAME of 4 bytes and NOTE of variable length. They
 * also share one conf, which each test changes before calling run or schema. run feeds XML rows
 * through the real input definition, and readAll drains Q2 so a test can inspect what was put.
 */
package jp.co.talmero.sys.syst.ds.adapter.mqcommon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.appresso.ds.common.dp.InputDataNotFoundException;
import com.appresso.ds.common.dp.constraint.XMLInput;
import com.appresso.ds.common.xmlfw.table.Row;
import com.appresso.ds.dp.share.adapter.common.IOConstraint;
import com.appresso.ds.dp.spi.Configuration;
import com.appresso.ds.dp.spi.OperationConfiguration;
import com.appresso.ds.dp.spi.OperationConfigurator;
import com.appresso.ds.dp.spi.OperationContext;
import com.appresso.ds.dp.spi.OperationIO;
import com.appresso.ds.dp.spi.ResourceConfiguration;
import com.appresso.ds.dp.spi.ResourceContext;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.talmero.sys.syst.ds.adapter.mqfw.FWMQException;
import jp.co.talmero.sys.syst.ds.adapter.mqfw.FWMQMessage;
import jp.co.talmero.sys.syst.ds.adapter.mqfw.FWMQQueueManager;

import org.junit.Before;
import org.junit.Test;

/**
 * MQPUTの設定画面、入出力定義、実行、接続テストボタン
 */
public class MQAdapterPutOperationTest {

	private MQAdapterPutOperationFactory factory = new MQAdapterPutOperationFactory();

	private OperationContext context = new OperationContext();

	private OperationConfiguration conf = new OperationConfiguration();

	private MQAdapterResource resource;

	/**
	 * Filled by each execute. Tests read count, codes and error fields from it even after execute
	 * throws.
	 */
	private Map<String, Object> output = new HashMap<String, Object>();

	@Before
	public void setUp() throws Exception {
		ResourceConfiguration resourceConf = new ResourceConfiguration();
		// Only the queue manager name is set on the connection resource.
		resourceConf.setValue("queuemanager", "QM1");
		resource = (MQAdapterResource) new MQAdapterResourceFactory().createResource(resourceConf, new ResourceContext());
		context.putResource("mq1", resource);
		Configuration name = new Configuration();
		name.setValue("column_name", "NAME");
		name.setValue("column_length", "4");
		Configuration note = new Configuration();
		note.setValue("column_name", "NOTE");
		// A size of -1 makes NOTE variable length, so its values are neither padded nor cut.
		note.setValue("column_length", "-1");
		ResourceConfiguration formatConf = new ResourceConfiguration();
		formatConf.setValue("format_table", new Configuration[] { name, note });
		context.putResource("fmt", new MQAdapterFormatResourceFactory().createResource(formatConf, new ResourceContext()));
		conf.setValue("mqadapter_resource", "mq1");
		conf.setValue("mqadapter_format_resource", "fmt");
		conf.setValue("queue_name", "Q2");
		// Drains Q2 first so messages left by earlier runs do not change the counts checked later.
		readAll();
	}

	@Test
	public void screenFollowsMessageMode() throws Exception {
		OperationConfigurator configurator = factory.createOperationConfigurator(conf, context);
		// With no message mode stored, strict is disabled, the format resource selector is hidden
		// and the dummy field is shown.
		assertFalse(configurator.getParameter("key_strict").getConstraint().isEnabled());
		assertFalse(configurator.getParameter("mqadapter_format_resource").getConstraint().isVisible());
		assertTrue(configurator.getParameter("key_formatresourcedummy").getConstraint().isVisible());

		// Switching to format mode turns all three states the other way, and switching back to
		// text restores them.
		configurator.setValue("key_textbinary", MQAdapterOperationConstraints.ITEM_TEXTBINARY_FORMAT);
		assertTrue(configurator.getParameter("key_strict").getConstraint().isEnabled());
		assertTrue(configurator.getParameter("mqadapter_format_resource").getConstraint().isVisible());
		assertFalse(configurator.getParameter("key_formatresourcedummy").getConstraint().isVisible());

		configurator.setValue("key_textbinary", MQAdapterOperationConstraints.ITEM_TEXTBINARY_TEXT);
		assertFalse(configurator.getParameter("key_strict").getConstraint().isEnabled());
		assertFalse(configurator.getParameter("mqadapter_format_resource").getConstraint().isVisible());
	}

	@Test
	public void inputSchemaFollowsModeAndFormat() throws Exception {
		OperationIO io = factory.createOperationIO(conf, context);
		List<String> outputs = new ArrayList<String>();
		for (IOConstraint constraint : io.getOutputs()) {
			outputs.add(constraint.getName());
		}
		// Outputs are declared in this order.
		assertEquals("[count, completion_code, reason_code, error_type, error_message, error_trace]", outputs.toString());
		// In the default mode, the 13 MQMD columns are followed by a single message column.
		assertEquals("[message_id, message_type, correlation_id, persistence, expiry, priority, character_set, "
				+ "reply_to_queue_manager_name, reply_to_queue_name, report, feedback, backout_count, put_date_time, message]",
				schema().keySet().toString());

		conf.setValue("key_textbinary", MQAdapterOperationConstraints.ITEM_TEXTBINARY_FORMAT);
		// In format mode, the columns after the 13 MQMD ones are the format's fields, at indexes
		// 13 and 14.
		assertEquals("[NAME, NOTE]", new ArrayList<String>(schema().keySet()).subList(13, 15).toString());

		conf.setValue("key_textbinary", MQAdapterOperationConstraints.ITEM_TEXTBINARY_BINARY);
		// Binary mode still takes message as a String unless disableBase64 is true. The property
		// is reset in finally because PROPERTIES is static and shared by every test.
		assertEquals(String.class, schema().get("message"));
		MQAdapterResourceFactory.PROPERTIES.setProperty("disableBase64", "true");
		try {
			assertEquals(byte[].class, schema().get("message"));
		} finally {
			MQAdapterResourceFactory.PROPERTIES.setProperty("disableBase64", "false");
		}
	}

	@Test
	public void putsOneMessagePerRowWithMqmdFromRowOrSettings() throws Exception {
		// These settings give defaults for MQMD fields: message id SET, priority 7 and persistent.
		conf.setValue("key_messageid", "SET");
		conf.setValue("key_priority", "7");
		conf.setValue("key_persistence", MQAdapterOperationConstraints.ITEM_PERSISTENT);
		// The second row overrides id and priority, and the third row shows that the override does
		// not carry into the next row.
		run("<r><message>一</message></r>"
				+ "<r><message_id>ROW</message_id><priority>2</priority><message>二</message></r>"
				+ "<r><message>三</message></r>");

		assertEquals(3, output.get("count"));
		assertEquals(0, output.get("completion_code"));
		assertEquals(0, output.get("reason_code"));
		// readAll returns the messages in put order.
		List<FWMQMessage> messages = readAll();
		String[] ids = { "SET", "ROW", "SET" };
		int[] priorities = { 7, 2, 7 };
		String[] bodies = { "一", "二", "三" };
		for (int i = 0; i < 3; i++) {
			assertEquals(ids[i], new String(messages.get(i).getMessageId(), "MS932"));
			assertEquals(priorities[i], messages.get(i).getPriority());
			// Persistence 1 is the value ITEM_PERSISTENT converts to, as
			// MQAdapterOperationConstraintsTest checks.
			assertEquals(1, messages.get(i).getPersistence());
			assertEquals(bodies[i], messages.get(i).readString());
		}

		try {
			// The empty second row lacks the message column, so execute throws
			// InputDataNotFoundException naming it. The first row was already put outside
			// syncpoint, so count is 1 and one message is on the queue.
			run("<r><message>四</message></r><r/>");
			fail();
		} catch (InputDataNotFoundException e) {
			assertEquals("message", output.get("error_message"));
		}
		assertEquals(1, output.get("count"));
		assertEquals(1, readAll().size());
	}

	@Test
	public void formatColumnsAreFittedAndStrictRejectsOverLongValues() throws Exception {
		conf.setValue("key_textbinary", MQAdapterOperationConstraints.ITEM_TEXTBINARY_FORMAT);
		String rows = "<r><NAME>A</NAME><NOTE>可変長</NOTE></r><r><NAME>ABCDEF</NAME></r>";
		// NAME "A" is padded to 4 bytes and NOTE is kept as is, giving "A   可変長". "ABCDEF" is cut
		// to "ABCD", and the missing NOTE adds nothing.
		run(rows);
		List<FWMQMessage> messages = readAll();
		assertEquals("A   可変長", messages.get(0).readString());
		assertEquals("ABCD", messages.get(1).readString());

		// With strict on, the same rows fail at the second row, first column, which the message
		// counts from one. The first row is put before that.
		conf.setValue("key_strict", "true");
		try {
			run(rows);
			fail();
		} catch (FormatResourceException e) {
			assertTrue(e.getMessage(), e.getMessage().startsWith("入力データの 2件目、1カラム目"));
		}
		assertEquals(1, output.get("count"));
		assertEquals(FormatResourceException.class.getName(), output.get("error_type"));
	}

	@Test
	public void binaryPayloadIsDecodedAndMissingOneFails() throws Exception {
		conf.setValue("key_textbinary", MQAdapterOperationConstraints.ITEM_TEXTBINARY_BINARY);
		// The Base64 text in the first row is decoded before the put, so the body reads back as
		// ABC. The empty second row fails as it does in text mode.
		try {
			run("<r><message>QUJD</message></r><r/>");
			fail();
		} catch (InputDataNotFoundException e) {
			assertEquals("message", output.get("error_message"));
		}
		assertEquals(1, output.get("count"));
		assertEquals("ABC", readAll().get(0).readString());

		// With disableBase64 the input definition reads the column as byte[], and the test still
		// expects the text DEF as the body.
		MQAdapterResourceFactory.PROPERTIES.setProperty("disableBase64", "true");
		try {
			run("<r><message>REVG</message></r>");
		} finally {
			MQAdapterResourceFactory.PROPERTIES.setProperty("disableBase64", "false");
		}
		assertEquals("DEF", readAll().get(0).readString());
	}

	@Test
	public void unknownQueueGivesMqCodes() throws Exception {
		// An unknown queue fails at openQueue, before any row is handled. count stays 0, and the
		// MQ codes, completion 2 and reason 2085, reach both the exception and the outputs.
		conf.setValue("queue_name", "NOQ");
		try {
			run("<r><message>x</message></r>");
			fail();
		} catch (FWMQException e) {
			assertEquals(2085, e.getReasonCode());
		}
		assertEquals(2, output.get("completion_code"));
		assertEquals(2085, output.get("reason_code"));
		assertEquals(FWMQException.class.getName(), output.get("error_type"));
		assertEquals(0, output.get("count"));
	}

	@Test
	public void putTestButtonReportsResult() throws Exception {
		OperationConfigurator configurator = factory.createOperationConfigurator(conf, context);
		// The configurator holds conf itself, so later changes to conf change what the button
		// checks without building a new configurator.
		assertEquals("接続に成功しました。", configurator.performAction("key_puttest").getActionResponse().getMessage());

		conf.setValue("queue_name", "NOQ");
		String message = configurator.performAction("key_puttest").getActionResponse().getMessage();
		// A failed open is reported in the dialog with its completion and reason codes instead of
		// being thrown.
		assertTrue(message, message.contains("完了コード:2") && message.contains("理由コード:2085"));

		conf.setValue("mqadapter_resource", "");
		// An empty resource name gives a fixed message in the dialog.
		assertEquals("リソースが選択されていません。", configurator.performAction("key_puttest").getActionResponse().getMessage());
	}

	private Map<String, Class<?>> schema() throws Exception {
		return ((XMLInput) factory.createOperationIO(conf, context).getInputs().get(0)).getSchema();
	}

	/** 入力定義でXMLの行を読み、オペレーションを実行します。 */
	private void run(String rows) throws Exception {
		// Wraps the rows in a root element and reads them through the current input definition, so
		// they are parsed with the schema of the current mode.
		XMLInput input = (XMLInput) factory.createOperationIO(conf, context).getInputs().get(0);
		List<Row> table = input.read(new ByteArrayInputStream(("<t>" + rows + "</t>").getBytes("UTF-8")));
		factory.createOperation(conf, context).execute(table, output);
	}

	/** キューのメッセージをすべて取り出します。 */
	private List<FWMQMessage> readAll() throws Exception {
		List<FWMQMessage> messages = new ArrayList<FWMQMessage>();
		// Opens Q2 for destructive input and gets without waiting until the queue is empty.
		FWMQQueueManager queueManager = resource.getQueueManager();
		queueManager.connect();
		queueManager.openQueue("Q2", resource.getOpenQueueOptionsForGet(true));
		try {
			while (true) {
				FWMQMessage message = resource.getMQMessage();
				queueManager.get(message, resource.getMQGetMessageOptions(true, 0));
				messages.add(message);
			}
		} catch (FWMQException e) {
			// Only the empty-queue reason code may end the loop; any other MQ error fails the
			// test.
			assertEquals(2033, e.getReasonCode());
		} finally {
			queueManager.disconnect();
		}
		return messages;
	}
}
