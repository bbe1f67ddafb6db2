/*
 * ホストのアダプタSDKのスタンドインです。実行環境ではホストが提供します。
 */
package com.appresso.ds.dp.spi;

import java.util.HashMap;
import java.util.Map;

/**
 * オペレーションの実行環境です。リソースを名前で登録し、参照できます。
 */
public class OperationContext {

	private Map<String, Resource> resources = new HashMap<String, Resource>();

	public Resource getResource(String name) {
		return resources.get(name);
	}

	public void putResource(String name, Resource resource) {
		resources.put(name, resource);
	}

	public Log log() {
		return new Log();
	}

	public static class Log {

		public void error(String message, Throwable e) {
			System.err.println(message + " " + e);
		}
	}
}
