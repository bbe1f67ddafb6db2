/*
 * Describes the "mqput" operation to the host framework. It supplies the operation's metadata, its
 * settings screen, its input/output definition, and the operation instance.
 * createOperationConfigurator registers the parameters and two groups, then runs modeChanged once.
 * ModeObserver reruns modeChanged whenever the text/binary choice changes, so the strict option
 * and the format-resource controls stay consistent with that choice. PutTestActionHandler backs
 * the PUT test button: it resolves the configured MQ resource, calls its putTest, and turns the
 * outcome into a dialog.
 */
package jp.co.talmero.sys.syst.ds.adapter.mqcommon;

import com.appresso.ds.common.dp.action.DialogResponse;
import com.appresso.ds.common.dp.constraint.IntegerOutput;
import com.appresso.ds.common.dp.constraint.ParameterGroup;
import com.appresso.ds.common.dp.constraint.PropertyConstraint;
import com.appresso.ds.common.dp.constraint.ResourceConstraint;
import com.appresso.ds.common.dp.constraint.StringOutput;
import com.appresso.ds.common.dp.constraint.XMLInput;
import com.appresso.ds.common.fw.ResourceNotFoundException;
import com.appresso.ds.dp.share.adapter.common.IOConstraint;
import com.appresso.ds.dp.spi.Configurator;
import com.appresso.ds.dp.spi.Operation;
import com.appresso.ds.dp.spi.OperationConfiguration;
import com.appresso.ds.dp.spi.OperationConfigurator;
import com.appresso.ds.dp.spi.OperationContext;
import com.appresso.ds.dp.spi.OperationFactory;
import com.appresso.ds.dp.spi.OperationIO;
import com.appresso.ds.dp.spi.OperationMetaData;
import com.appresso.ds.dp.spi.ParameterActionHandler;
import com.appresso.ds.dp.spi.ParameterActionResponse;
import com.appresso.ds.dp.spi.ParameterObject;
import com.appresso.ds.dp.spi.ParameterObserver;
import com.appresso.ds.dp.spi.ResourceParameter;
import com.appresso.ds.dp.spi.SimpleParameter;

import jp.co.talmero.sys.syst.ds.adapter.mqfw.FWMQException;

/**
 * ファクトリ
 */
public class MQAdapterPutOperationFactory implements OperationFactory {

	/**
	 * Output names for the MQ completion and reason codes; createOperationIO registers an integer
	 * output under this name and under REASON_CODE.
	 */
	public static final String COMPLETION_CODE = "completion_code";

	public static final String REASON_CODE = "reason_code";

	/**
	 * Returned by getOperationName and also used as the metadata base name.
	 */
	public static final String OPERATION_NAME = "mqput";

	/**
	 * Group keys: the MQMD header defaults and the option setting are added under these in
	 * createOperationConfigurator.
	 */
	private static final String GROUP_MQMD = "group_mqmd";

	private static final String GROUP_OPTION = "group_option";

	public String getOperationName() {
		return OPERATION_NAME;
	}

	@Override
	public OperationMetaData getOperationMetaData(OperationContext context) throws Exception {
		OperationMetaData metadata = new OperationMetaData(this, context);
		metadata.setLabel("メッセージ書き込み(MQPUT)");
		metadata.setDescription("MQへメッセージを書き込み(MQPUT)します");
		metadata.setBaseName(OPERATION_NAME);
		metadata.setEditSchemaSupported(false);
		return metadata;
	}

	@Override
	public OperationConfigurator createOperationConfigurator(OperationConfiguration configuration, OperationContext context)
			throws Exception {
		// Parameters appear in the order they are registered below; ungrouped ones first, then the
		// MQMD group, then the option group.
		OperationConfigurator configurator = new OperationConfigurator(configuration, context);

		// Resource
		ResourceParameter rp = MQAdapterOperationConstraints.createResourceParameter();
		configurator.addResourceParameter(rp);

		// キュー名
		SimpleParameter qnp = MQAdapterOperationConstraints.createQueueName();
		configurator.addSimpleParameter(qnp);

		// テキストとして扱う/バイナリデータとして扱う
		SimpleParameter stringBytesParam = MQAdapterOperationConstraints.createTextBinaryParameter();
		configurator.addSimpleParameter(stringBytesParam);

		// データフォーマットリソース
		ResourceParameter formatResource = MQAdapterOperationConstraints.createFormatResourceParameter();
		configurator.addResourceParameter(formatResource);

		// ダミー(ラベル)
		SimpleParameter formatdummy = MQAdapterOperationConstraints.createFormatDummy();
		configurator.addSimpleParameter(formatdummy);

		// Registered on the "key_textbinary" key, so every change of the text/binary choice reruns
		// modeChanged.
		ModeObserver observer = new ModeObserver();
		configurator.setObserver("key_textbinary", observer);

		// 接続テスト
		configurator.addActionParameter(MQAdapterOperationConstraints.createPutTestParameter());

		// バイナリメッセージ
		configurator.addInformationParameter(MQAdapterOperationConstraints.createBinaryMessage());

		// Binds the handler to the "key_puttest" action parameter added just above.
		PutTestActionHandler actionHandler = new PutTestActionHandler();
		configurator.setActionHandler("key_puttest", actionHandler);

		// メッセージ設定
		ParameterGroup group = new ParameterGroup(GROUP_MQMD, "MQMDデフォルト設定");
		configurator.addGroup(group);

		configurator.addSimpleParameter(GROUP_MQMD, MQAdapterOperationConstraints.createMessageId());
		configurator.addSimpleParameter(GROUP_MQMD, MQAdapterOperationConstraints.createMessageType());
		configurator.addSimpleParameter(GROUP_MQMD, MQAdapterOperationConstraints.createCorrelationId());
		configurator.addSimpleParameter(GROUP_MQMD, MQAdapterOperationConstraints.createPersistence());
		configurator.addSimpleParameter(GROUP_MQMD, MQAdapterOperationConstraints.createExpiry());
		configurator.addSimpleParameter(GROUP_MQMD, MQAdapterOperationConstraints.createPriority());
		configurator.addSimpleParameter(GROUP_MQMD, MQAdapterOperationConstraints.createCCSID(0));
		configurator.addSimpleParameter(GROUP_MQMD, MQAdapterOperationConstraints.createReplyToQueueManagerName());
		configurator.addSimpleParameter(GROUP_MQMD, MQAdapterOperationConstraints.createReplyToQueueName());
		configurator.addSimpleParameter(GROUP_MQMD, MQAdapterOperationConstraints.createReport());

		// オプション設定
		group = new ParameterGroup(GROUP_OPTION, "オプション");
		configurator.addGroup(group);

		configurator.addSimpleParameter(GROUP_OPTION, MQAdapterOperationConstraints.createStrictParameter());

		// Must run after every parameter is registered, because modeChanged looks up "key_strict",
		// "key_formatresourcedummy" and "mqadapter_format_resource" by key; this sets the initial
		// state to match the saved choice.
		modeChanged(configurator);
		return configurator;
	}

	@Override
	public OperationIO createOperationIO(OperationConfiguration configuration, OperationContext context)
			throws Exception {
		OperationIO operationIO = new OperationIO();
		// メッセージ
		XMLInput input = IOConstraint.createXmlInputConstraint();

		// The input schema is derived from the current configuration by SchemaConstraints, so it
		// is rebuilt from whatever settings are saved when IO is requested.
		input.setSchema(SchemaConstraints.generateSchema(configuration, context));

		// Integer output named "count"; the three string outputs below carry error type, message
		// and trace.
		IntegerOutput output = new IntegerOutput("count");

		IntegerOutput completion_code = new IntegerOutput(COMPLETION_CODE);
		IntegerOutput reason_code = new IntegerOutput(REASON_CODE);

		StringOutput errorMessage = new StringOutput("error_message");
		StringOutput errorTrace = new StringOutput("error_trace");
		StringOutput errorType = new StringOutput("error_type");

		operationIO.addInput(input);
		operationIO.addOutput(output);
		operationIO.addOutput(completion_code);
		operationIO.addOutput(reason_code);
		operationIO.addOutput(errorType);
		operationIO.addOutput(errorMessage);
		operationIO.addOutput(errorTrace);

		return operationIO;
	}

	@Override
	public Operation createOperation(OperationConfiguration configuration, OperationContext context) throws Exception {
		return new MQAdapterPutOperation(configuration, context);
	}

	/**
	 * Adapter that forwards value changes to modeChanged and returns its list of affected keys.
	 */
	private class ModeObserver implements ParameterObserver {
		public String[] valueChanged(ParameterObject paramObj, Configurator configurator) throws Exception {
			return modeChanged(configurator);
		}
	}

	private String[] modeChanged(Configurator configurator) throws Exception {
		OperationConfigurator operationConfigurator = (OperationConfigurator) configurator;
		OperationConfiguration configuration = operationConfigurator.getConfiguration();
		// An unset choice becomes "", which matches no label and so falls into the binary branch.
		String textbinary = configuration.getValue("key_textbinary").toString("");
		SimpleParameter paramStrict = (SimpleParameter) operationConfigurator
				.getParameter("key_strict");
		PropertyConstraint constraintStrict = paramStrict.getConstraint();
		SimpleParameter paramformatdummy = (SimpleParameter) operationConfigurator
				.getParameter("key_formatresourcedummy");
		PropertyConstraint constraintformatdummy = paramformatdummy.getConstraint();
		ResourceParameter formatParam = (ResourceParameter) operationConfigurator
				.getParameter("mqadapter_format_resource");
		ResourceConstraint formatConstraint = formatParam.getConstraint();
		// Only this exact label selects text mode: strict checking is enabled and the format
		// resource is shown in place of the dummy label. Any other value, e.g. the binary label or
		// "", disables strict and shows the dummy instead.
		if (textbinary.equals("テキストデータとして扱う（フォーマット使用）")) {
			// TEXT
			constraintStrict.setEnabled(true);
			formatConstraint.setVisible(true);
			constraintformatdummy.setVisible(false);
		} else {
			// BINARY
			constraintStrict.setEnabled(false);
			formatConstraint.setVisible(false);
			constraintformatdummy.setVisible(true);
		}
		// Returns the keys of the three parameters whose constraints were just changed, whichever
		// branch ran.
		return new String[] { "key_strict", "mqadapter_format_resource", "key_formatresourcedummy"  };
	}

	// PUTテストボタン
	private class PutTestActionHandler implements ParameterActionHandler {
		/**
		 * Resolves the resource named by "mqadapter_resource", runs its putTest and always returns
		 * a dialog response, whether the test succeeds or fails.
		 */
		@Override
		public ParameterActionResponse actionPerformed(Object info, ParameterObject paramObj, Configurator configurator)
				throws Exception {
			OperationConfigurator operationConfigurator = (OperationConfigurator) configurator;
			OperationContext context = operationConfigurator.getContext();
			OperationConfiguration configuration = operationConfigurator.getConfiguration();
			DialogResponse response = null;
			// 接続テスト
			try {
				String resourceName = configuration.getValue("mqadapter_resource").toString("");
				MQAdapterResource resource = (MQAdapterResource) context.getResource(resourceName);
				if (resource == null) {
					// An empty name is replaced by a readable message so the not-found error tells
					// the user that no resource was selected.
					if (resourceName.equals("")) {
						resourceName = "リソースが選択されていません。";
					}
					throw new ResourceNotFoundException(resourceName);
				}

				resource.putTest(configurator);
				response = new DialogResponse(0);
				response.setTitle("接続テスト");
				response.setMessage("接続に成功しました。");
			} catch (FWMQException e) {
				// FWMQException is caught before Throwable so MQ failures report their completion
				// and reason codes; other failures show only the exception message.
				response = new DialogResponse(1);
				response.setTitle("接続テスト");
				context.log().error("接続テストに失敗しました。", e);
				// Message layout: the failure line, a blank line, then the completion code and the
				// reason code on separate lines, using the platform line separator.
				StringBuilder buf = new StringBuilder();
				buf.append("接続テストに失敗しました。");
				buf.append(System.getProperty("line.separator"));
				buf.append(System.getProperty("line.separator"));
				buf.append("完了コード:").append(e.getCompletionCode());
				buf.append(System.getProperty("line.separator"));
				buf.append("理由コード:").append(e.getReasonCode());
				response.setMessage(buf.toString());

			} catch (Throwable e) {
				response = new DialogResponse(1);
				response.setTitle("接続テスト");
				response.setMessage(e.getMessage());
				context.log().error("接続テストに失敗しました。", e);
			}

			// Each path above assigns response, so the wrapper always carries a dialog.
			ParameterActionResponse result = new ParameterActionResponse();
			result.setActionResponse(response);
			return result;
		}
	}
}
