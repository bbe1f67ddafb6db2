/*
 * IBM MQ クラス (com.ibm.mq.allclient) のスタンドインです。名前、シグネチャ、定数値は allclient と同じで、
 * 実行環境では allclient の jar が置き換えます。キューマネージャの働きはメモリ上で行います。
 */
package com.ibm.mq;

public class MQPutMessageOptions {

	public int options;
}
