/*
 * Runs one MQPUT from the command line, acting as the host that calls the adapter's factories. It
 * loads a UTF-8 properties file and registers a connection resource, plus a format resource when
 * one is configured, in one OperationContext. It then prints the put operation's settings screen,
 * runs the put-test action and reads input rows from an XML file through the operation's input
 * definition. Finally it executes the put, prints every declared output, and drains and prints the
 * target queue. Keys under "resource." feed the connection resource and keys under "operation."
 * feed the operation configuration, each with the prefix removed.
 */
import com.appresso.ds.common.dp.action.DialogResponse;
import com.appresso.ds.common.dp.constraint.PropertyConstraint;
import com.appresso.ds.common.dp.constraint.XMLInput;
import com.appresso.ds.common.xmlfw.table.Row;
import com.appresso.ds.dp.share.adapter.common.IOConstraint;
import com.appresso.ds.dp.spi.Configuration;
import com.appresso.ds.dp.spi.OperationConfiguration;
import com.appresso.ds.dp.spi.OperationConfigurator;
import com.appresso.ds.dp.spi.OperationContext;
import com.appresso.ds.dp.spi.OperationIO;
import com.appresso.ds.dp.spi.ParameterObject;
import com.appresso.ds.dp.spi.ResourceConfiguration;
import com.appresso.ds.dp.spi.ResourceContext;
import com.ibm.mq.constants.CMQC;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import jp.co.talmero.sys.syst.ds.adapter.mqcommon.MQAdapterFormatResourceFactory;
import jp.co.talmero.sys.syst.ds.adapter.mqcommon.MQAdapterOperationConstraints;
import jp.co.talmero.sys.syst.ds.adapter.mqcommon.MQAdapterPutOperationFactory;
import jp.co.talmero.sys.syst.ds.adapter.mqcommon.MQAdapterResource;
import jp.co.talmero.sys.syst.ds.adapter.mqcommon.MQAdapterResourceFactory;
import jp.co.talmero.sys.syst.ds.adapter.mqfw.FWMQException;
import jp.co.talmero.sys.syst.ds.adapter.mqfw.FWMQMessage;
import jp.co.talmero.sys.syst.ds.adapter.mqfw.FWMQQueueManager;

/**
 * MQPUTの実行例です。ホストの役割(ファクトリの呼び出し)だけを行います。
 * 
 * 使い方: java -cp target/classes MQPutExample 設定ファイル 入力ファイル
 */
public class MQPutExample {

	/**
	 * args[0] is the settings file and args[1] is the XML input file, and both must be given.
	 */
	public static void main(String[] args) throws Exception {
		Properties settings = new Properties();
		try (Reader reader = new InputStreamReader(new FileInputStream(args[0]), "UTF-8")) {
			settings.load(reader);
		}
		OperationContext context = new OperationContext();

		// 接続リソースとフォーマットリソースをファクトリで生成し、名前で登録する
		ResourceConfiguration resourceConf = new ResourceConfiguration();
		// Keys under "resource." go to the connection resource with the prefix cut off, so
		// "resource.queuemanager" is stored as "queuemanager".
		copy(settings, "resource.", resourceConf);
		// The resource is registered under resource.name. The operation finds it by that name, and
		// printMessages reads it back by the same name at the end.
		context.putResource(settings.getProperty("resource.name"),
				new MQAdapterResourceFactory().createResource(resourceConf, new ResourceContext()));
		// A format resource is built only when format.name is set; otherwise format.format_table
		// is never read.
		if (settings.getProperty("format.name") != null) {
			// 項目名:サイズ をカンマで区切った表
			String[] columns = settings.getProperty("format.format_table").split(",");
			// For example "NAME:4,NOTE:-1" gives two rows: NAME of 4 bytes, and NOTE, which -1
			// marks as variable length. Each entry must contain a colon, or indexing the split
			// result fails.
			Configuration[] rows = new Configuration[columns.length];
			for (int i = 0; i < columns.length; i++) {
				rows[i] = new Configuration();
				rows[i].setValue(MQAdapterOperationConstraints.KEY_COLUMN_NAME, columns[i].split(":")[0]);
				rows[i].setValue(MQAdapterOperationConstraints.KEY_COLUMN_LENGTH, columns[i].split(":")[1]);
			}
			ResourceConfiguration formatConf = new ResourceConfiguration();
			formatConf.setValue(MQAdapterOperationConstraints.KEY_FORMATTABLE, rows);
			context.putResource(settings.getProperty("format.name"),
					new MQAdapterFormatResourceFactory().createResource(formatConf, new ResourceContext()));
		}

		// 設定画面
		OperationConfiguration conf = new OperationConfiguration();
		// Operation settings come from "operation." keys in the same way. The configurator, the
		// I/O definition and the operation all read this one conf object.
		copy(settings, "operation.", conf);
		MQAdapterPutOperationFactory factory = new MQAdapterPutOperationFactory();
		OperationConfigurator configurator = factory.createOperationConfigurator(conf, context);
		System.out.println("== 設定画面");
		// The screen is printed before and after the mode change so the visible and enabled flags
		// that depend on the message mode can be compared.
		printScreen(configurator);
		String mode = settings.getProperty("mode");
		// setValue applies the mode and returns the keys of the parameters the screen must redraw.
		String[] refreshed = configurator.setValue(MQAdapterOperationConstraints.KEY_TEXTBINARY, mode);
		System.out.println("== メッセージモード: " + mode + " 再表示: " + Arrays.toString(refreshed));
		printScreen(configurator);
		// Runs the put-test button, which opens the configured queue for output, and prints the
		// dialog it returns.
		DialogResponse dialog = configurator.performAction(MQAdapterOperationConstraints.KEY_PUTTEST).getActionResponse();
		System.out.println("== " + dialog.getTitle() + System.lineSeparator() + dialog.getMessage());

		// 入出力定義と入力
		OperationIO io = factory.createOperationIO(conf, context);
		// The put operation has one input, an XMLInput whose schema depends on the message mode
		// and format chosen above.
		XMLInput input = (XMLInput) io.getInputs().get(0);
		System.out.println("== 入力スキーマ" + System.lineSeparator() + input.getSchema());
		List<Row> rows;
		try (InputStream in = new FileInputStream(args[1])) {
			rows = input.read(in);
		}

		// 実行
		Map<String, Object> output = new LinkedHashMap<String, Object>();
		// A failed execute is reported and not rethrown. The operation fills completion_code,
		// reason_code, count and the error fields before it throws, so the outputs below are still
		// worth printing.
		try {
			factory.createOperation(conf, context).execute(rows, output);
		} catch (Exception e) {
			System.out.println("== 実行に失敗しました: " + e);
		}
		System.out.println("== 出力");
		// Outputs are printed in the order the I/O definition declares them. Names the run did not
		// set, such as the error fields after a success, print as null.
		for (IOConstraint constraint : io.getOutputs()) {
			System.out.println(constraint.getName() + "=" + output.get(constraint.getName()));
		}

		String queueName = conf.getValue(MQAdapterOperationConstraints.KEY_QUEUENAME).toString("");
		System.out.println("== キュー " + queueName + " のメッセージ");
		// Reading back through the same registered resource keeps the queue manager and its
		// connection settings identical to those used by the put.
		printMessages((MQAdapterResource) context.getResource(settings.getProperty("resource.name")), queueName);
	}

	/**
	 * Copies each property whose key starts with prefix into conf, under the key with the prefix
	 * cut off; all other keys are ignored.
	 */
	private static void copy(Properties settings, String prefix, Configuration conf) {
		for (String name : settings.stringPropertyNames()) {
			if (name.startsWith(prefix)) {
				conf.setValue(name.substring(prefix.length()), settings.getProperty(name));
			}
		}
	}

	/**
	 * Prints one line per configurator parameter, with its key, its label and its current visible
	 * and enabled flags.
	 */
	private static void printScreen(OperationConfigurator configurator) {
		for (ParameterObject parameter : configurator.getParameters()) {
			PropertyConstraint constraint = parameter.getConstraint();
			System.out.println(parameter.getKey() + " [" + constraint.getLabel() + "] visible=" + constraint.isVisible()
					+ " enabled=" + constraint.isEnabled());
		}
	}

	/** キューのメッセージをすべて取り出して表示します。 */
	private static void printMessages(MQAdapterResource resource, String queueName) throws Exception {
		FWMQQueueManager queueManager = resource.getQueueManager();
		try {
			queueManager.connect();
			// Opening with read true and getting with timeout 0 removes each message without
			// waiting. The loop therefore ends at the first empty get and leaves the queue empty.
			queueManager.openQueue(queueName, resource.getOpenQueueOptionsForGet(true));
			while (true) {
				FWMQMessage m = resource.getMQMessage();
				queueManager.get(m, resource.getMQGetMessageOptions(true, 0));
				System.out.println("messageId=" + text(m.getMessageId()) + " messageType=" + m.getMessageType()
						+ " correlationId=" + text(m.getCorrelationId()) + " persistence=" + m.getPersistence()
						+ " expiry=" + m.getExpiry() + " priority=" + m.getPriority() + " characterSet="
						+ m.getCharacterSet() + " replyToQueueManagerName=" + m.getReplyToQueueManagerName()
						+ " replyToQueueName=" + m.getReplyToQueueName() + " report=" + m.getReport() + " feedback="
						+ m.getFeedback() + " backoutCount=" + m.getBackoutCount() + " putDateTime="
						+ (m.getPutDateTime() == null ? null : String.format("%tF %<tT", m.getPutDateTime())));
				System.out.println("  本文=[" + m.readString() + "]");
			}
		} catch (FWMQException e) {
			// An empty queue ends the loop through this exception, so only other reason codes are
			// reported as a read failure.
			if (e.getReasonCode() != CMQC.MQRC_NO_MSG_AVAILABLE) {
				System.out.println("キューを読めません。完了コード:" + e.getCompletionCode() + " 理由コード:" + e.getReasonCode());
			}
		} finally {
			// Runs on every exit from the try, including the normal empty-queue end.
			queueManager.disconnect();
		}
	}

	private static String text(byte[] id) throws Exception {
		// Decodes the id bytes as MS932 and removes NUL characters, so zero bytes in the id do not
		// show in the printed line.
		return new String(id, "MS932").replace("\0", "");
	}
}
