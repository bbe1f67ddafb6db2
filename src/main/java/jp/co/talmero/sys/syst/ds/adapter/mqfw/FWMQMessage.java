/*
 * Wraps one MQMessage. The accessors read and write its MQMD fields directly, and write,
 * writeString and readString move the body. The wrapped object is package-visible so
 * FWMQQueueManager can put and get it. A get fills the same instance, which is then read with the
 * getters.
 */
package jp.co.talmero.sys.syst.ds.adapter.mqfw;

import com.ibm.mq.MQMessage;

import java.io.IOException;
import java.util.GregorianCalendar;

/**
 * MQメッセージです。MQMDの各フィールドと本文を扱います。
 */
public class FWMQMessage {

	MQMessage mqMessage = new MQMessage();

	/**
	 * Returns the array held by the message, not a copy.
	 */
	public byte[] getMessageId() {
		return mqMessage.messageId;
	}

	public void setMessageId(byte[] messageId) {
		mqMessage.messageId = messageId;
	}

	public int getMessageType() {
		return mqMessage.messageType;
	}

	public void setMessageType(int messageType) {
		mqMessage.messageType = messageType;
	}

	public byte[] getCorrelationId() {
		return mqMessage.correlationId;
	}

	public void setCorrelationId(byte[] correlationId) {
		mqMessage.correlationId = correlationId;
	}

	public int getPersistence() {
		return mqMessage.persistence;
	}

	public void setPersistence(int persistence) {
		mqMessage.persistence = persistence;
	}

	public int getExpiry() {
		return mqMessage.expiry;
	}

	public void setExpiry(int expiry) {
		mqMessage.expiry = expiry;
	}

	public int getPriority() {
		return mqMessage.priority;
	}

	public void setPriority(int priority) {
		mqMessage.priority = priority;
	}

	public int getCharacterSet() {
		return mqMessage.characterSet;
	}

	/**
	 * This is the character set that writeString and readString use, so it must be set before
	 * either is called.
	 */
	public void setCharacterSet(int characterSet) {
		mqMessage.characterSet = characterSet;
	}

	public String getReplyToQueueManagerName() {
		return mqMessage.replyToQueueManagerName;
	}

	public void setReplyToQueueManagerName(String replyToQueueManagerName) {
		mqMessage.replyToQueueManagerName = replyToQueueManagerName;
	}

	public String getReplyToQueueName() {
		return mqMessage.replyToQueueName;
	}

	public void setReplyToQueueName(String replyToQueueName) {
		mqMessage.replyToQueueName = replyToQueueName;
	}

	public int getReport() {
		return mqMessage.report;
	}

	public void setReport(int report) {
		mqMessage.report = report;
	}

	public int getFeedback() {
		return mqMessage.feedback;
	}

	public void setFeedback(int feedback) {
		mqMessage.feedback = feedback;
	}

	public int getBackoutCount() {
		return mqMessage.backoutCount;
	}

	public void setBackoutCount(int backoutCount) {
		mqMessage.backoutCount = backoutCount;
	}

	/**
	 * May be null; MQPutExample checks for null before formatting the value.
	 */
	public GregorianCalendar getPutDateTime() {
		return mqMessage.putDateTime;
	}

	public void setPutDateTime(GregorianCalendar putDateTime) {
		mqMessage.putDateTime = putDateTime;
	}

	/** 本文にバイト列を書き込みます。 */
	public void write(byte[] data) throws IOException {
		mqMessage.write(data);
	}

	/** 本文に文字列を文字コードセット(characterSet)で書き込みます。 */
	public void writeString(String data) throws IOException {
		// Encodes with the current characterSet, which getMQMessage sets to the resource CCSID.
		mqMessage.writeString(data);
	}

	/** 本文の残りを文字コードセット(characterSet)の文字列として読み込みます。 */
	public String readString() throws IOException {
		// getDataLength is the count of bytes not yet read, so this reads from the current
		// position to the end of the body.
		return mqMessage.readStringOfByteLength(mqMessage.getDataLength());
	}
}
