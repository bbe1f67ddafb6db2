/*
 * IBM MQ クラス (com.ibm.mq.allclient) のスタンドインです。名前、シグネチャ、定数値は allclient と同じで、
 * 実行環境では allclient の jar が置き換えます。キューマネージャの働きはメモリ上で行います。
 */
package com.ibm.mq.constants;

/**
 * Holds only a handful of the many constants that the library interface defines.
 */
public interface CMQC {

	int MQCC_FAILED = 2;

	int MQRC_NO_MSG_AVAILABLE = 2033;

	int MQRC_Q_MGR_NAME_ERROR = 2058;

	int MQRC_UNKNOWN_OBJECT_NAME = 2085;

	int MQRC_HOST_NOT_AVAILABLE = 2538;

	int MQOO_INPUT_AS_Q_DEF = 1;

	int MQOO_BROWSE = 8;

	int MQOO_OUTPUT = 16;

	int MQGMO_NO_WAIT = 0;

	int MQGMO_WAIT = 1;

	int MQGMO_NO_SYNCPOINT = 4;

	int MQGMO_BROWSE_FIRST = 16;

	int MQWI_UNLIMITED = -1;

	int MQPMO_NO_SYNCPOINT = 4;

	String TRANSPORT_PROPERTY = "transport";

	String TRANSPORT_MQSERIES_CLIENT = "MQSeries Client";

	String TRANSPORT_MQSERIES_BINDINGS = "MQSeries Bindings";

	String HOST_NAME_PROPERTY = "hostname";

	String PORT_PROPERTY = "port";

	String CHANNEL_PROPERTY = "channel";

	String CCSID_PROPERTY = "CCSID";
}
