/*
 * IBM MQ クラス (com.ibm.mq.allclient) のスタンドインです。名前、シグネチャ、定数値は allclient と同じで、
 * 実行環境では allclient の jar が置き換えます。キューマネージャの働きはメモリ上で行います。
 */
package com.ibm.mq;

import java.io.EOFException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.GregorianCalendar;

/**
 * MQMDのフィールドと本文を持つメッセージです。本文は読み書きの位置を持ちます。
 */
public class MQMessage {

	public int report;

	public int messageType = 8;

	public int expiry = -1;

	public int feedback;

	public int characterSet;

	public int priority = -1;

	public int persistence = 2;

	public byte[] messageId = new byte[24];

	public byte[] correlationId = new byte[24];

	public int backoutCount;

	public String replyToQueueName = "";

	public String replyToQueueManagerName = "";

	public GregorianCalendar putDateTime;

	private byte[] data = new byte[0];

	private int offset;

	public int getDataLength() throws IOException {
		return data.length - offset;
	}

	/**
	 * Always appends at the end and moves the cursor there, whereas MQ writes at the current
	 * position and overwrites the bytes already there.
	 */
	public void write(byte[] bytes) throws IOException {
		data = Arrays.copyOf(data, data.length + bytes.length);
		System.arraycopy(bytes, 0, data, data.length - bytes.length, bytes.length);
		offset = data.length;
	}

	/** characterSet の文字コードで書き込みます。表せない文字は失敗します。 */
	public void writeString(String text) throws IOException {
		ByteBuffer buffer = charset().newEncoder().encode(CharBuffer.wrap(text));
		byte[] bytes = new byte[buffer.remaining()];
		buffer.get(bytes);
		write(bytes);
	}

	public String readStringOfByteLength(int length) throws IOException, EOFException {
		if (length > getDataLength()) {
			throw new EOFException();
		}
		String text = new String(data, offset, length, charset());
		offset += length;
		return text;
	}

	private Charset charset() {
		switch (characterSet) {
		case 0:
			return Charset.forName("ISO-8859-1");
		case 932:
			return Charset.forName("MS932");
		case 1200:
			return Charset.forName("UTF-16BE");
		case 1208:
			return Charset.forName("UTF-8");
		case 2022:
			return Charset.forName("ISO-2022-JP");
		default:
			return Charset.forName("Cp" + String.format("%03d", characterSet));
		}
	}

	/** MQMDと本文を写します。写し先の読み込み位置は先頭です。 */
	MQMessage copyTo(MQMessage to) {
		to.report = report;
		to.messageType = messageType;
		to.expiry = expiry;
		to.feedback = feedback;
		to.characterSet = characterSet;
		to.priority = priority;
		to.persistence = persistence;
		to.messageId = messageId.clone();
		to.correlationId = correlationId.clone();
		to.backoutCount = backoutCount;
		to.replyToQueueName = replyToQueueName;
		to.replyToQueueManagerName = replyToQueueManagerName;
		to.putDateTime = putDateTime;
		to.data = data.clone();
		to.offset = 0;
		return to;
	}
}
