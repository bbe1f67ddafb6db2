/*
 * Writes each input row as one message to the configured queue. execute looks up the connection
 * resource by name, connects and opens the queue for output. One PutMessageBuilder then fills each
 * message from its row before the message is put. Count, completion code and reason code are
 * written on every run; the error fields are written only when a step throws.
 */
package jp.co.talmero.sys.syst.ds.adapter.mqcommon;

import com.appresso.ds.common.xmlfw.table.Row;
import com.appresso.ds.dp.spi.Operation;
import com.appresso.ds.dp.spi.OperationConfiguration;
import com.appresso.ds.dp.spi.OperationContext;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;
import java.util.Map;

import jp.co.talmero.sys.syst.ds.adapter.mqfw.FWMQException;
import jp.co.talmero.sys.syst.ds.adapter.mqfw.FWMQMessage;
import jp.co.talmero.sys.syst.ds.adapter.mqfw.FWMQQueueManager;

/**
 * メッセージ書き込み(MQPUT)オペレーション。入力の1行を1メッセージとしてキューへ書き込みます。
 */
public class MQAdapterPutOperation implements Operation {

	private OperationConfiguration conf;

	private OperationContext context;

	public MQAdapterPutOperation(OperationConfiguration conf, OperationContext context) {
		this.conf = conf;
		this.context = context;
	}

	/**
	 * 出力は count(書き込んだ件数)、完了コード、理由コードです。失敗した場合は error_type、error_message、
	 * error_trace も設定し、例外をそのまま投げます。
	 */
	@Override
	public void execute(List<Row> input, Map<String, Object> output) throws Exception {
		String resourceName = conf.getValue(MQAdapterOperationConstraints.KEY_RESOURCE).toString("");
		// The resource is looked up by name in the context on each run, so it is whatever the host
		// registered under that name.
		MQAdapterResource resource = (MQAdapterResource) context.getResource(resourceName);
		boolean binary = conf.getValue(MQAdapterOperationConstraints.KEY_TEXTBINARY).toString("")
				.equals(MQAdapterOperationConstraints.ITEM_TEXTBINARY_BINARY);
		boolean strict = conf.getValue(MQAdapterOperationConstraints.KEY_STRICT).toBoolean();
		int count = 0;
		// Both codes start at 0, so a run with no MQ error reports 0 and 0.
		output.put(MQAdapterPutOperationFactory.COMPLETION_CODE, 0);
		output.put(MQAdapterPutOperationFactory.REASON_CODE, 0);
		FWMQQueueManager queueManager = resource.getQueueManager();
		try {
			queueManager.connect();
			queueManager.openQueue(conf.getValue(MQAdapterOperationConstraints.KEY_QUEUENAME).toString(""),
					resource.getOpenQueueOptionsForPut());
			// 設定値は行をまたいで保持されるので、1回の実行に1つの PutMessageBuilder を使う
			PutMessageBuilder builder = new PutMessageBuilder(conf, context);
			for (int i = 0; i < input.size(); i++) {
				// A new message is created for each row and stamped with the resource CCSID, so
				// the message object holds nothing from the previous row.
				FWMQMessage message = resource.getMQMessage();
				builder.buildMessage(message, input.get(i), binary, strict, i);
				queueManager.put(message, resource.getMQPutMessageOptions());
				// count rises only after put returns. Because puts are outside syncpoint, it
				// equals the number of messages already on the queue when a later row fails.
				count++;
			}
		} catch (Exception e) {
			// Only MQ failures carry codes; a failure such as a missing input value leaves both
			// codes at 0.
			if (e instanceof FWMQException) {
				output.put(MQAdapterPutOperationFactory.COMPLETION_CODE, ((FWMQException) e).getCompletionCode());
				output.put(MQAdapterPutOperationFactory.REASON_CODE, ((FWMQException) e).getReasonCode());
			}
			StringWriter trace = new StringWriter();
			e.printStackTrace(new PrintWriter(trace));
			output.put("error_type", e.getClass().getName());
			output.put("error_message", e.getMessage());
			output.put("error_trace", trace.toString());
			// The same exception is rethrown after the error fields are set, so the caller still
			// sees the failure.
			throw e;
		} finally {
			// count is written in finally, so it is present after success and after failure; for
			// example, a failure on the second row leaves count at 1.
			output.put("count", count);
			queueManager.disconnect();
		}
	}
}
