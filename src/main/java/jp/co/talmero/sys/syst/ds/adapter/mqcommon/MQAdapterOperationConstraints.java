/*
 * Builds the parameter definitions for an MQ adapter's settings screens. Each static factory
 * creates one constraint: a text field, checkbox, choice list, resource picker, table, information
 * text or action button. It sets that constraint's label, description, shortcut, required, enabled
 * and indent options, then wraps it in a parameter named by one of the KEY_ constants. The ITEM_
 * constants are the choice labels the lists offer, and convertNumber turns a label such as
 * "MQPER_PERSISTENT (1)" back into the integer inside its parentheses. The factories share no
 * mutable state and each call returns newly built objects; only the compiled number pattern is
 * shared.
 */
package jp.co.talmero.sys.syst.ds.adapter.mqcommon;

import com.appresso.ds.common.dp.constraint.CheckBox;
import com.appresso.ds.common.dp.constraint.Fillin;
import com.appresso.ds.common.dp.constraint.FillinMulti;
import com.appresso.ds.common.dp.constraint.InformationConstraint;
import com.appresso.ds.common.dp.constraint.Item;
import com.appresso.ds.common.dp.constraint.Multi;
import com.appresso.ds.common.dp.constraint.NaturalNumberFillin;
import com.appresso.ds.common.dp.constraint.NumberFillin;
import com.appresso.ds.common.dp.constraint.ResourceConstraint;
import com.appresso.ds.common.dp.constraint.TableConstraint;
import com.appresso.ds.common.dp.constraint.internal.ConnectTestAction;
import com.appresso.ds.dp.spi.ActionParameter;
import com.appresso.ds.dp.spi.InformationParameter;
import com.appresso.ds.dp.spi.ResourceParameter;
import com.appresso.ds.dp.spi.SimpleParameter;
import com.appresso.ds.dp.spi.TableColumn;
import com.appresso.ds.dp.spi.TableParameter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * MQアダプタのコンストラクタ等を作成するクラス
 */
public class MQAdapterOperationConstraints {

	/**
	 * Compiled once and shared by every call to convertNumber. It finds the first run of digits
	 * enclosed in parentheses and captures only the digits in group 1, so "(1414)" yields "1414".
	 * A sign or space inside the parentheses prevents a match. A Pattern is immutable, and each
	 * call makes its own Matcher from it.
	 */
	private static Pattern numberPattern = Pattern.compile("\\((\\d+)\\)");
	
	/**
	 * The KEY_ constants below are the parameter names given to the parameter constructors in this
	 * class. They are public so other classes can refer to the same names.
	 */
	public static final String KEY_HOSTNAME = "hostname";

	/**
	 * Name of the client-connection checkbox built by createConnCheckbox; hostname, port and
	 * channel are the fields indented one level beneath it.
	 */
	public static final String KEY_CONNCHECKBOX = "checkbox";

	public static final String KEY_CHANNEL = "channel";

	public static final String KEY_PORTNUM = "portnum";

	public static final String KEY_QUEUEMANAGER = "queuemanager";

	public static final String KEY_MESSAGE = "message";

	public static final String KEY_CONNECTTEST = "connecttest";

	/**
	 * Name of the connection resource picker. Which resources it lists is controlled separately by
	 * the regex set in createResourceParameter.
	 */
	public static final String KEY_RESOURCE = "mqadapter_resource";

	public static final String KEY_QUEUENAME = "queue_name";

	public static final String KEY_BROWSECHECK = "browse_check";

	public static final String KEY_READCOUNT = "read_count";

	public static final String KEY_WAITTIME = "wait_time";

	/**
	 * Name of the format resource picker built by createFormatResourceParameter.
	 */
	public static final String KEY_FORMATRESOURCE = "mqadapter_format_resource";

	/**
	 * Filter for format resources: "mq_format", then zero or more digits, then "_resource". Both
	 * "mq_format_resource" and "mq_format12_resource" match, but "mq_formatA_resource" does not.
	 */
	public static final String FORMAT_RESOURCE_REGEX = "mq_format[0-9]*_resource";

	public static final String KEY_DATAKIND = "key_kinddata";

	/**
	 * Name of the editable format table. Its columns use KEY_COLUMN_NAME and KEY_COLUMN_LENGTH.
	 */
	public static final String KEY_FORMATTABLE = "format_table";

	/**
	 * Name of the read-only format table. It uses the same two column keys as KEY_FORMATTABLE, so
	 * rows in the two tables have the same shape.
	 */
	public static final String KEY_VIEWTABLE = "viewtable";

	public static final String KEY_COLUMN_NAME = "column_name";

	public static final String KEY_COLUMN_LENGTH = "column_length";

	public static final String KEY_MESSAGEID = "key_messageid";

	public static final String KEY_MESSAGETYPE = "key_messagetype";

	public static final String KEY_CORRELATIONID = "key_correlationid";

	public static final String KEY_PERSISTENCE = "key_persistence";

	public static final String KEY_EXPIRY = "key_expiry";

	public static final String KEY_PRIORITY = "key_priority";

	public static final String KEY_CCSID = "key_ccsid";

	public static final String KEY_REPLYTOQUEUEMANAGERNAME = "key_replytoqueuemanagername";

	public static final String KEY_REPLYTOQUEUENAME = "key_replytoqueuename";

	public static final String KEY_COA = "key_coa";

	public static final String KEY_COD = "key_cod";

	public static final String KEY_CONDMESSAGE = "key_condmessage";

	public static final String KEY_GETOPTIONMESSAGE = "key_getoptionmessage";

	public static final String KEY_REPORT = "key_report";

	public static final String KEY_FORMATMESSAGE = "key_formatmessage";

	public static final String KEY_GETTEST = "key_gettest";

	public static final String KEY_PUTTEST = "key_puttest";

	public static final String KEY_STRICT = "key_strict";

	public static final String KEY_BINARYMESSAGE = "key_binarymessage";

	public static final String KEY_TEXTBINARY = "key_textbinary";

	/**
	 * Name of the disabled placeholder built by createFormatDummy. It differs from
	 * KEY_FORMATRESOURCE, so the placeholder and the real picker are separate parameters.
	 */
	public static final String KEY_FORMATRESOURCEDUMMY = "key_formatresourcedummy";
	
	/**
	 * Persistence choices for createPersistence. Each label ends in a parenthesised number that
	 * convertNumber can extract; for example "MQPER_NOT_PERSISTENT (0)" gives 0.
	 */
	public static final String ITEM_PERSISTENT = "MQPER_PERSISTENT (1)";

	public static final String ITEM_NOTPERSISTENT = "MQPER_NOT_PERSISTENT (0)";

	public static final String ITEM_PERSISTENCE_AS_Q_DEF = "MQPER_PERSISTENCE_AS_Q_DEF (2)";

	/**
	 * Character set choices for createCCSID. For "PC 日本語 (932)", convertNumber first fails the
	 * plain parse, then the pattern finds "(932)" and it returns 932.
	 */
	public static final String ITEM_JP = "PC 日本語 (932)";

	public static final String ITEM_JIS = "JIS (2022)";

	public static final String ITEM_ASCII = "ASCII (850)";

	public static final String ITEM_ISOASCII = "ISO_ASCII (819)";

	public static final String ITEM_EBCDIC = "EBCDIC (37)";

	public static final String ITEM_UNICODE = "Unicode (1200)";

	public static final String ITEM_UTF8 = "UTF-8 (1208)";

	/**
	 * COA and COD choice labels. They contain no parenthesised number, so passing one to
	 * convertNumber throws NumberFormatException.
	 */
	public static final String ITEM_COA = "COA";

	public static final String ITEM_COAWITHDATA = "COA_WITH_DATA";

	public static final String ITEM_COAWITHFULLDATA = "COA_WITH_FULL_DATA";

	public static final String ITEM_COD = "COD";

	public static final String ITEM_CODWITHDATA = "COD_WITH_DATA";

	public static final String ITEM_CODWITHFULLDATA = "COD_WITH_FULL_DATA";

	/**
	 * Message type choices for createMessageType. "MQMT_REQUEST (1)" converts to 1 through
	 * convertNumber.
	 */
	public static final String ITEM_MQMTDATAGRAM = "MQMT_DATAGRAM (8)";

	public static final String ITEM_MQMTREQUEST = "MQMT_REQUEST (1)";

	public static final String ITEM_MQMTREPLY = "MQMT_REPLY (2)";

	public static final String ITEM_MQMTREPORT = "MQMT_REPORT (4)";

	/**
	 * Message mode choices for createTextBinaryParameter. They have no number, so they are
	 * compared as whole strings rather than converted.
	 */
	public static final String ITEM_TEXTBINARY_TEXT = "テキストデータとして扱う（フォーマットなし）";

	public static final String ITEM_TEXTBINARY_FORMAT = "テキストデータとして扱う（フォーマット使用）";

	public static final String ITEM_TEXTBINARY_BINARY = "バイナリデータとして扱う";

	/**
	 * キューマネージャ名テキストフィールドを生成します。
	 * 
	 * @return SimpleParameter キューマネージャ名情報
	 */
	public static SimpleParameter createQueueManager() {
		// The queue manager name is the only connection field here marked required; hostname, port
		// and channel are optional.
		Fillin field = new Fillin();
		field.setLabel("キューマネージャ名");
		field.setDescription("接続するキューマネージャ名を入力してください");
		field.setRequired(true);
		field.setShortcut("q");
		return new SimpleParameter(KEY_QUEUEMANAGER, field);
	}

	/**
	 * MQサーバ接続チェックボックスを生成します。
	 * 
	 * @return SimpleParameter サーバ接続情報
	 */
	public static SimpleParameter createConnCheckbox() {
		// No initial value is set, so the checkbox starts in the constraint's default state.
		CheckBox field = new CheckBox();
		field.setLabel("クライアント接続");
		field.setDescription("MQキューマネージャへクライアント接続を行います。");
		field.setShortcut("c");
		return new SimpleParameter(KEY_CONNCHECKBOX, field);
	}

	/**
	 * MQサーバのホスト名テキストフィールドを生成します。
	 * 
	 * @return SimpleParameter ホスト名情報
	 */
	public static SimpleParameter createHostName() {
		// The hostname field starts disabled and optional, and is indented one level under the
		// client-connection checkbox. Nothing in this class enables it.
		Fillin field = new Fillin();
		field.setLabel("ホスト名");
		field.setDescription("接続するホスト名を入力してください");
		field.setRequired(false);
		field.setEnabled(false);
		field.setShortcut("s");
		field.setIndentDepth(1);
		return new SimpleParameter(KEY_HOSTNAME, field);
	}

	/**
	 * MQサーバのポート番号テキストフィールドを生成します。
	 * 
	 * @return SimpleParameter ポート番号情報
	 */
	public static SimpleParameter createPortNum() {
		// Same disabled, optional, indent-1 setup as createHostName, but it uses a numeric field.
		NumberFillin field = new NumberFillin();
		field.setLabel("ポート番号");
		field.setDescription("接続するポート番号を入力してください");
		field.setRequired(false);
		field.setEnabled(false);
		field.setShortcut("o");
		// The default port is given as the string "1414", not an int, matching how the other
		// factories set initial values.
		field.setInitialValue("1414");
		field.setIndentDepth(1);
		return new SimpleParameter(KEY_PORTNUM, field);
	}

	/**
	 * MQサーバのチャネル名テキストフィールドを生成します。
	 * 
	 * @return SimpleParameter チャネル名情報
	 */
	public static SimpleParameter createChannel() {
		// Same disabled, optional, indent-1 setup as the hostname and port fields.
		Fillin field = new Fillin();
		field.setLabel("チャネル名");
		field.setDescription("接続するチャネル名を入力してください");
		field.setRequired(false);
		field.setEnabled(false);
		field.setShortcut("c");
		field.setIndentDepth(1);
		return new SimpleParameter(KEY_CHANNEL, field);
	}

	/**
	 * 接続情報に関しての説明文を生成します。
	 * 
	 * @return InformationParameter 説明文
	 */
	public static InformationParameter createMessage() {
		// The information block has a title but an empty body text.
		InformationConstraint field = new InformationConstraint("接続について", "");
		return new InformationParameter(KEY_MESSAGE, field);
	}

	/**
	 * Queueへの接続テストボタンを生成します。
	 * 
	 * @return ActionParameter 接続テスト用ボタン
	 */
	public static ActionParameter createConnectTest() {
		// The connect-test button carries only a label and has no shortcut, unlike the get and put
		// test buttons.
		ConnectTestAction field = new ConnectTestAction();
		field.setLabel("接続テスト");
		return new ActionParameter(KEY_CONNECTTEST, field);
	}

	/**
	 * 接続リソースを選択するためのリソースコンストラクタを生成します。
	 * 
	 * @return ResourceParameter 接続先のリソースパラメータ定義
	 */
	public static ResourceParameter createResourceParameter() {
		ResourceConstraint resource = new ResourceConstraint();
		resource.setLabel("接続先");
		resource.setDescription("MQへの接続情報を選択します。");
		resource.setShortcut("o");
		// The pattern is "mq", optional digits, "_adapter:", then "mq", optional digits,
		// "_resource". The two digit runs are independent, so "mq_adapter:mq_resource",
		// "mq2_adapter:mq2_resource" and "mq1_adapter:mq3_resource" all match.
		resource.setResourceNameRegex("mq[0-9]*_adapter:mq[0-9]*_resource");
		return new ResourceParameter(KEY_RESOURCE, resource);
	}

	/**
	 * キュー名指定コンストラクタを生成します。
	 * 
	 * @return SimpleParameter キュー名情報
	 */
	public static SimpleParameter createQueueName() {
		// Required is not set here, so the queue name uses the Fillin default.
		Fillin field = new Fillin();
		field.setLabel("キュー名");
		field.setDescription("対象となるキューの名前を定義します。");
		field.setShortcut("q");
		return new SimpleParameter(KEY_QUEUENAME, field);
	}

	/**
	 * メッセージの抽出条件選択のためのメッセージID指定情報を生成します。
	 * 
	 * @return SimpleParameter メッセージID
	 */
	public static SimpleParameter createMessageId() {
		// The message ID is optional; createCondMessage explains that a filled-in ID restricts
		// reception to matching messages.
		Fillin field = new Fillin();
		field.setLabel("メッセージID");
		field.setDescription("メッセージIDを指定します。");
		field.setRequired(false);
		field.setShortcut("i");
		return new SimpleParameter(KEY_MESSAGEID, field);
	}

	/**
	 * メッセージの抽出条件選択のための相関ID指定情報を生成します。
	 * 
	 * @return SimpleParameter 相関ID
	 */
	public static SimpleParameter createCorrelationId() {
		Fillin field = new Fillin();
		field.setLabel("相関ID");
		field.setDescription("相関IDを指定します。");
		field.setShortcut("l");
		field.setRequired(false);
		return new SimpleParameter(KEY_CORRELATIONID, field);
	}

	/**
	 * メッセージをバイナリデータとして扱うかどうかを選択します。
	 * 
	 * @return SimpleParameter バイナリデータとして扱うかどうか
	 */
	public static SimpleParameter createDataKindCheck() {
		// The description says that when this box is checked, formats are ignored.
		CheckBox field = new CheckBox();
		field.setLabel("バイナリデータとして扱う");
		field.setShortcut("b");
		field.setDescription("バイナリデータとして扱います。フォーマットは無視されます。");
		return new SimpleParameter(KEY_DATAKIND, field);
	}

	/**
	 * フォーマットのサイズを超えるようなデータが受信された場合の処理を設定します。
	 * 
	 * @return SimpleParameter サイズを超えるようなデータが受信された場合の処理情報
	 */
	public static SimpleParameter createStrictParameter() {
		// When checked, a message longer than the configured format size is to be treated as an
		// error.
		CheckBox field = new CheckBox();
		field.setLabel("フォーマットサイズを超えるメッセージはエラーとする(S)");
		field.setDescription("フォーマットサイズを超えるメッセージはエラーとします。");
		field.setShortcut("s");
		return new SimpleParameter(KEY_STRICT, field);
	}

	/**
	 * フォーマットを使用できる条件の説明文を生成します。
	 * 
	 * @return InformationParameter フォーマットを使用できる条件の説明文
	 */
	public static InformationParameter createBinaryMessage() {
		// The text tells the user that formats apply only when the format-using text mode from
		// createTextBinaryParameter is selected.
		InformationConstraint field = new InformationConstraint("フォーマットについて",
				"メッセージモード選択のテキストデータとして扱う（フォーマット使用）を選択した場合のみ、フォーマットを使用することができます。");
		return new InformationParameter(KEY_BINARYMESSAGE, field);
	}

	/**
	 * メッセージを取得後削除するかどうかを選択します。
	 * 
	 * @return SimpleParameter メッセージを取得後削除するかどうか
	 */
	public static SimpleParameter createBrowseCheck() {
		// When checked, messages are to stay on the queue after being read instead of being
		// removed.
		CheckBox field = new CheckBox();
		field.setLabel("メッセージをキューに残す");
		field.setShortcut("b");
		field.setDescription("メッセージを取得後、削除せずキューに残します。");
		return new SimpleParameter(KEY_BROWSECHECK, field);
	}

	/**
	 * 一度に読み込むメッセージ数を指定するコンストラクタを作成します。
	 * 
	 * @return SimpleParameter 一度に読み込むメッセージ数
	 */
	public static SimpleParameter createReadCount() {
		// The minimum is 0 and the default is "0", and the description defines 0 as "receive every
		// message". Any positive value is a per-read count.
		NaturalNumberFillin field = new NaturalNumberFillin();
		field.setLabel("一括受信件数");
		field.setDescription("一度に読み込むメッセージ数を指定します。0の場合全メッセージを取得します。");
		field.setShortcut("c");
		field.setInitialValue("0");
		field.setMinValue(0);
		field.setRequired(true);
		return new SimpleParameter(KEY_READCOUNT, field);
	}

	/**
	 * メッセージの待機時間を設定するコンストラクタを作成します。
	 * 
	 * @return SimpleParameter メッセージの待機時間
	 */
	public static SimpleParameter createWaittime() {
		NaturalNumberFillin field = new NaturalNumberFillin();
		field.setLabel("待機時間（ミリ秒）");
		field.setDescription("メッセージがキューに存在しなかった場合、指定された時間メッセージを待ちます。");
		field.setShortcut("w");
		field.setInitialValue("0");
		// The minimum is -1, one below the read count's minimum, so -1 can be entered.
		// createGetOptionMessage explains that -1 means waiting until a message arrives. The
		// default is "0".
		field.setMinValue(-1);
		field.setRequired(true);
		return new SimpleParameter(KEY_WAITTIME, field);
	}

	/**
	 * メッセージの受信条件の説明文を生成します。
	 * 
	 * @return InformationParameter メッセージの受信条件の説明文
	 */
	public static InformationParameter createCondMessage() {
		// The system line.separator property joins the two sentences, so the line break matches
		// the running platform.
		String message = "メッセージID、相関IDが指定されると、指定されたIDを持つメッセージのみ受信します。" + System.getProperty("line.separator")
				+ "指定できるIDは半角英数字のみです。";
		InformationConstraint field = new InformationConstraint("メッセージの受信条件", message);
		return new InformationParameter(KEY_CONDMESSAGE, field);
	}

	/**
	 * オプションの設定に関する説明です。
	 * 
	 * @return InformationParameter オプション設定に関する説明です
	 */
	public static InformationParameter createGetOptionMessage() {
		// Explains the two special values that the read count and wait time fields permit: 0 and
		// -1.
		String message = "一括受信件数に0を指定すると全件受信します。" + System.getProperty("line.separator")
				+ "待機時間に-1を指定するとメッセージ受信まで待ち続けます。";
		InformationConstraint field = new InformationConstraint("オプションの設定", message);
		return new InformationParameter(KEY_GETOPTIONMESSAGE, field);
	}

	/**
	 * キューへの抽出テストを行うボタンを作成します。
	 * 
	 * @return ActionParameter 接続テスト用ボタン
	 */
	public static ActionParameter createGetTestParameter() {
		// The button label and the shortcut both use an uppercase "S".
		ConnectTestAction field = new ConnectTestAction();
		field.setLabel("抽出テスト(S)...");
		field.setShortcut("S");
		return new ActionParameter(KEY_GETTEST, field);
	}

	/**
	 * フォーマットを指定するためのリソースコンストラクタを作成します。
	 * 
	 * @return ResourceParameter フォーマット定義を選択するためのリソースコンストラクタ
	 */
	public static ResourceParameter createFormatResourceParameter() {
		// Optional and indented one level. Only resources whose names match FORMAT_RESOURCE_REGEX
		// can be chosen.
		ResourceConstraint field = new ResourceConstraint();
		field.setLabel("フォーマット");
		field.setDescription("MQメッセージフォーマットを定義します");
		field.setShortcut("t");
		field.setResourceNameRegex(FORMAT_RESOURCE_REGEX);
		field.setRequired(false);
		field.setIndentDepth(1);
		return new ResourceParameter(KEY_FORMATRESOURCE, field);
	}

	/**
	 * フォーマット指定のテーブルコンストラクタを作成します。
	 * 
	 * @return TableParameter フォーマット指定のテーブルコンストラクタ
	 */
	public static TableParameter createFormatTableParameter() {
		// The table is required. New rows start as name "message" with size "1".
		TableConstraint table = new TableConstraint();
		table.setLabel("フォーマット定義");
		table.setDescription("使用するフォーマットを選択してください");
		table.setRequired(true);
		table.setShortcut("h");

		Fillin nameFillin = new Fillin();
		nameFillin.setInitialValue("message");
		nameFillin.setLabel("項目名");
		TableColumn nameColumn = new TableColumn(KEY_COLUMN_NAME, nameFillin);

		NaturalNumberFillin lengthFillin = new NaturalNumberFillin();
		lengthFillin.setLabel("項目のサイズ(byte)");
		lengthFillin.setInitialValue("1");
		// The minimum of -1 lets a column be marked variable-length, which createFormatMessage
		// describes. Other negative values fall below the minimum.
		lengthFillin.setMinValue(-1);
		TableColumn lengthColumn = new TableColumn(KEY_COLUMN_LENGTH, lengthFillin);

		// Columns appear in the order they are added: the name column first, then the size column.
		TableParameter tableParameter = new TableParameter(KEY_FORMATTABLE, table);
		tableParameter.addColumn(nameColumn);
		tableParameter.addColumn(lengthColumn);

		return tableParameter;
	}

	/**
	 * フォーマットを参照のためのテーブルコンストラクタを作成します。
	 * 
	 * @return TableParameter フォーマットを参照のためのテーブルコンストラクタ
	 */
	public static TableParameter createFormatViewerParameter() {
		// This read-only view of a format has an empty label, no editing, no edit buttons and an
		// indent of one level. Its column cells are also set non-editable.
		TableConstraint table = new TableConstraint();
		table.setLabel("");
		table.setDescription("使用するフォーマットを参照します");
		table.setRequired(true);
		table.setShortcut("f");
		table.setEditable(false);
		table.setDisplayEditButtons(false);
		table.setIndentDepth(1);

		Fillin nameFillin = new Fillin();
		nameFillin.setLabel("項目名");
		nameFillin.setEditable(false);
		TableColumn nameColumn = new TableColumn(KEY_COLUMN_NAME, nameFillin);

		// Unlike the editable table, this size column has no minimum or initial value, since it
		// only shows existing rows.
		NaturalNumberFillin lengthFillin = new NaturalNumberFillin();
		lengthFillin.setLabel("項目のサイズ(byte)");
		lengthFillin.setEditable(false);
		TableColumn lengthColumn = new TableColumn(KEY_COLUMN_LENGTH, lengthFillin);

		TableParameter tableParameter = new TableParameter(KEY_VIEWTABLE, table);
		tableParameter.addColumn(nameColumn);
		tableParameter.addColumn(lengthColumn);

		return tableParameter;
	}

	/**
	 * フォーマットの説明文コンストラクタを作成します。
	 * 
	 * @return InformationParameter フォーマットの説明文
	 */
	public static InformationParameter createFormatMessage() {
		// Describes how sizes are counted in bytes and what a size of -1 does. This is the same -1
		// that the format table's size column permits.
		String message = "項目名、項目サイズを指定します。サイズは半角文字１バイト、全角文字２バイト数で指定してください。"
				+ System.getProperty("line.separator") + "サイズに-1を指定した場合、可変長扱いとなり以降の項目を受信した場合は、空白文字となります。";
		InformationConstraint field = new InformationConstraint("フォーマットの設定", message);
		return new InformationParameter(KEY_FORMATMESSAGE, field);
	}

	/**
	 * メッセージの種別を選択するコンストラクタを作成します。
	 * 
	 * @return SimpleParameter メッセージ種別情報
	 */
	public static SimpleParameter createMessageType() {
		// The array size must match the number of items filled in; a null slot would reach
		// setItems.
		Item[] items = new Item[4];
		items[0] = new Item(ITEM_MQMTDATAGRAM);
		items[1] = new Item(ITEM_MQMTREQUEST);
		items[2] = new Item(ITEM_MQMTREPLY);
		items[3] = new Item(ITEM_MQMTREPORT);

		FillinMulti field = new FillinMulti();
		field.setLabel("メッセージ種別");
		field.setRequired(true);
		field.setDescription("メッセージ種別を指定します。");
		field.setShortcut("t");
		field.setItems(items);
		// The default is the datagram label. It must equal one item's label exactly.
		field.setInitialValue(ITEM_MQMTDATAGRAM);
		return new SimpleParameter(KEY_MESSAGETYPE, field);
	}

	/**
	 * 永続性を選択するコンストラクタを作成します。
	 * 
	 * @return SimpleParameter 永続性情報
	 */
	public static SimpleParameter createPersistence() {
		// Three persistence choices. The default is the "as queue definition" entry, and the
		// description is empty.
		Item[] items = new Item[3];
		items[0] = new Item(ITEM_PERSISTENT);
		items[1] = new Item(ITEM_NOTPERSISTENT);
		items[2] = new Item(ITEM_PERSISTENCE_AS_Q_DEF);
		FillinMulti field = new FillinMulti();
		field.setLabel("永続性");
		field.setDescription("");
		field.setShortcut("s");
		field.setItems(items);
		field.setInitialValue(ITEM_PERSISTENCE_AS_Q_DEF);
		return new SimpleParameter(KEY_PERSISTENCE, field);
	}

	/**
	 * メッセージの有効期限を指定するコンストラクタを作成します。
	 * 
	 * @return SimpleParameter 有効期限情報
	 */
	public static SimpleParameter createExpiry() {
		// The value is in tenths of a second, so 50 means five seconds. It is optional, with no
		// minimum or default set here.
		NaturalNumberFillin field = new NaturalNumberFillin();
		field.setLabel("有効期限(1/10秒)");
		field.setDescription("メッセージの有効期限時間を10分の1秒単位で指定します。");
		field.setRequired(false);
		field.setShortcut("e");
		return new SimpleParameter(KEY_EXPIRY, field);
	}

	/**
	 * メッセージの優先度を指定するコンストラクタを作成します。
	 * 
	 * @return SimpleParameter 優先度情報
	 */
	public static SimpleParameter createPriority() {
		// The loop creates the ten labels "0" through "9" in order.
		Item[] items = new Item[10];
		for (int cnt = 0; cnt < items.length; cnt++) {
			items[cnt] = new Item(String.valueOf(cnt));
		}
		FillinMulti field = new FillinMulti();
		field.setLabel("優先度");
		field.setDescription("メッセージの優先順位を指定します。");
		field.setShortcut("p");
		field.setItems(items);
		// The default "4" works only because it is the exact text of one generated label.
		field.setInitialValue("4");
		return new SimpleParameter(KEY_PRIORITY, field);
	}

	/**
	 * メッセージの文字コードIDを指定するコンストラクタを作成します。
	 * 
	 * @param indentDepth インデントの深さ
	 * @return SimpleParameter 文字コードセットID情報
	 */
	public static SimpleParameter createCCSID(int indentDepth) {
		// Seven character set choices with no default. Each label's number can be extracted with
		// convertNumber.
		Item[] items = new Item[7];
		items[0] = new Item(ITEM_JP);
		items[1] = new Item(ITEM_JIS);
		items[2] = new Item(ITEM_ASCII);
		items[3] = new Item(ITEM_ISOASCII);
		items[4] = new Item(ITEM_EBCDIC);
		items[5] = new Item(ITEM_UNICODE);
		items[6] = new Item(ITEM_UTF8);
		FillinMulti field = new FillinMulti();
		field.setLabel("文字コードセット");
		field.setDescription("メッセージの文字コードセットIDを指定します。");
		field.setShortcut("c");
		field.setRequired(false);
		field.setItems(items);
		// Unlike the other factories, the indent comes from the caller, so the same field can be
		// placed at different depths.
		field.setIndentDepth(indentDepth);
		return new SimpleParameter(KEY_CCSID, field);
	}

	/**
	 * リプライキューマネージャ名を指定するコンストラクタを作成します。
	 * 
	 * @return SimpleParameter リプライキューマネージャ名
	 */
	public static SimpleParameter createReplyToQueueManagerName() {
		Fillin field = new Fillin();
		field.setLabel("リプライキューマネージャ名");
		field.setDescription("応答送信先のキューマネージャの名前を指定します。");
		field.setShortcut("y");
		field.setRequired(false);
		return new SimpleParameter(KEY_REPLYTOQUEUEMANAGERNAME, field);
	}

	/**
	 * リプライキュー名を指定するコンストラクタを作成します。
	 * 
	 * @return SimpleParameter リプライキュー名
	 */
	public static SimpleParameter createReplyToQueueName() {
		Fillin field = new Fillin();
		field.setLabel("リプライキュー名");
		field.setDescription("応答送信先のキューの名前を指定します。");
		field.setShortcut("q");
		field.setRequired(false);
		return new SimpleParameter(KEY_REPLYTOQUEUENAME, field);
	}

	/**
	 * レポート方法を選択するコンストラクタを作成します。
	 * 
	 * @return SimpleParameter レポート方法選択情報
	 */
	public static SimpleParameter createReport() {
		// The report setting is an optional free-text field rather than a choice list.
		Fillin field = new Fillin();
		field.setLabel("レポート");
		field.setDescription("レポート方法を指定します。");
		field.setShortcut("r");
		field.setRequired(false);
		return new SimpleParameter(KEY_REPORT, field);
	}

	/**
	 * 到達確認方法を選択するコンストラクタを生成します。
	 * 
	 * @return SimpleParameter 到達確認方法情報
	 */
	public static SimpleParameter createCOA() {
		Item[] items = new Item[3];
		items[0] = new Item(ITEM_COA);
		items[1] = new Item(ITEM_COAWITHDATA);
		items[2] = new Item(ITEM_COAWITHFULLDATA);

		// Uses Multi rather than FillinMulti, as createCOD and createTextBinaryParameter also do.
		// The field is optional and has no default.
		Multi field = new Multi();
		field.setLabel("到達確認");
		field.setDescription("メッセージの到達確認方法を指定します。");
		field.setRequired(false);
		field.setShortcut("a");
		field.setItems(items);
		return new SimpleParameter(KEY_COA, field);
	}

	/**
	 * 送達確認方法を選択するコンストラクタを生成します。
	 * 
	 * @return SimpleParameter 送達確認方法情報
	 */
	public static SimpleParameter createCOD() {
		Item[] items = new Item[3];
		items[0] = new Item(ITEM_COD);
		items[1] = new Item(ITEM_CODWITHDATA);
		items[2] = new Item(ITEM_CODWITHFULLDATA);

		// Mirrors createCOA with the COD labels and the shortcut "d".
		Multi field = new Multi();
		field.setLabel("送達確認");
		field.setDescription("メッセージの送達確認方法を指定します。");
		field.setRequired(false);
		field.setShortcut("d");
		field.setItems(items);
		return new SimpleParameter(KEY_COD, field);
	}

	/**
	 * キューへのデータ格納のテストを行うボタンを作成します。
	 * 
	 * @return ActionParameter 接続テスト用ボタン
	 */
	public static ActionParameter createPutTestParameter() {
		// Uses a separate key from the get test button, so the put test and the get test are
		// separate actions.
		ConnectTestAction field = new ConnectTestAction();
		field.setLabel("接続テスト(S)...");
		field.setShortcut("S");
		return new ActionParameter(KEY_PUTTEST, field);
	}

	/**
	 * メッセージモードを選択します。（テキストモード、テキストモード（フォーマット使用）、バイナリモード）
	 * 
	 * @return SimpleParameter メッセージモード
	 */
	public static SimpleParameter createTextBinaryParameter() {
		// Item order gives the display order: text without format, text with format, then binary.
		Item[] items = new Item[3];
		items[0] = new Item(ITEM_TEXTBINARY_TEXT);
		items[1] = new Item(ITEM_TEXTBINARY_FORMAT);
		items[2] = new Item(ITEM_TEXTBINARY_BINARY);
		Multi field = new Multi();
		field.setLabel("メッセージモード選択");
		field.setStyle(0);
		field.setItems(items);
		field.setDescription("テキストモード（フォーマットなし）、テキストモード（フォーマット使用）、バイナリモードを選択します。");
		field.setShortcut("M");
		return new SimpleParameter(KEY_TEXTBINARY, field);
	}

	/**
	 * フォーマット欄の代わりに表示する、入力不可のパラメータを生成します。
	 * 
	 * @return SimpleParameter 入力不可のフォーマット欄
	 */
	public static SimpleParameter createFormatDummy() {
		// Placeholder for the format picker. It has the same label and description as
		// createFormatResourceParameter, but it is a disabled text field under its own key,
		// indented to the same depth.
		Fillin field = new Fillin();
		field.setLabel("フォーマット");
		field.setDescription("MQメッセージフォーマットを定義します");
		field.setRequired(false);
		field.setEnabled(false);
		field.setShortcut("T");
		field.setIndentDepth(1);
		return new SimpleParameter(KEY_FORMATRESOURCEDUMMY, field);
	}
	
	/**
	 * 「(1414)」などの形式の文字列を数値に変換します。数値のみの場合も扱えます。
	 * @param numberText 変換対象文字列
	 * @return 変換後の数値
	 */
	public static int convertNumber(String numberText) {
		// Plain digits return directly, so "1414" gives 1414 and "-5" gives -5. Any other text
		// goes to the pattern fallback.
		try {
			return Integer.parseInt(numberText);
		} catch (NumberFormatException e) {
			// 数字以外が含まれている場合、()の間を取り出す
			Matcher matcher = numberPattern.matcher(numberText);
			// find scans the whole text and takes the first match, so "MQMT_DATAGRAM (8)" gives 8.
			// If the captured digits are too large for an int, parseInt throws
			// NumberFormatException from here.
			if (matcher.find()) {
				return Integer.parseInt(matcher.group(1));
			} else {
				// Reached when the text has no parenthesised digits, for example "COA". The new
				// exception carries the original text as its message, without the cause.
				throw new NumberFormatException(numberText);
			}
		}
	}
	
}
