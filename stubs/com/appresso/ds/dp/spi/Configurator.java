/*
 * ホストのアダプタSDKのスタンドインです。実行環境ではホストが提供します。
 */
package com.appresso.ds.dp.spi;

import com.appresso.ds.common.dp.constraint.ParameterGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 設定画面です。項目を追加した順に保持します。
 */
public class Configurator {

	private Configuration configuration;

	private List<ParameterObject> parameters = new ArrayList<ParameterObject>();

	private List<ParameterGroup> groups = new ArrayList<ParameterGroup>();

	private Map<String, ParameterObserver> observers = new HashMap<String, ParameterObserver>();

	private Map<String, ParameterActionHandler> actionHandlers = new HashMap<String, ParameterActionHandler>();

	public Configurator(Configuration configuration) {
		this.configuration = configuration;
	}

	public Configuration getConfiguration() {
		return configuration;
	}

	public List<ParameterObject> getParameters() {
		return parameters;
	}

	public ParameterObject getParameter(String key) {
		for (ParameterObject parameter : parameters) {
			if (parameter.getKey().equals(key)) {
				return parameter;
			}
		}
		return null;
	}

	public void addGroup(ParameterGroup group) {
		groups.add(group);
	}

	public void addSimpleParameter(SimpleParameter parameter) {
		parameters.add(parameter);
	}

	public void addSimpleParameter(String group, SimpleParameter parameter) {
		parameters.add(parameter);
	}

	public void addResourceParameter(ResourceParameter parameter) {
		parameters.add(parameter);
	}

	public void addActionParameter(ActionParameter parameter) {
		parameters.add(parameter);
	}

	public void addInformationParameter(InformationParameter parameter) {
		parameters.add(parameter);
	}

	public void addTableParameter(TableParameter parameter) {
		parameters.add(parameter);
	}

	public void setObserver(String key, ParameterObserver observer) {
		observers.put(key, observer);
	}

	public void setActionHandler(String key, ParameterActionHandler handler) {
		actionHandlers.put(key, handler);
	}

	/**
	 * 画面で値が入力されたときのホストの処理です。値を設定し、その項目のオブザーバを呼びます。
	 * 
	 * @return オブザーバが返した再表示する項目のキー
	 */
	public String[] setValue(String key, Object value) throws Exception {
		configuration.setValue(key, value);
		ParameterObserver observer = observers.get(key);
		return observer == null ? new String[0] : observer.valueChanged(getParameter(key), this);
	}

	/**
	 * ボタンが押されたときのホストの処理です。
	 */
	public ParameterActionResponse performAction(String key) throws Exception {
		return actionHandlers.get(key).actionPerformed(null, getParameter(key), this);
	}
}
