/*
 * ホストのアダプタSDKのスタンドインです。実行環境ではホストが提供します。
 */
package com.appresso.ds.dp.spi;

import com.appresso.ds.dp.share.adapter.common.IOConstraint;

import java.util.ArrayList;
import java.util.List;

/**
 * オペレーションの入出力の定義です。
 */
public class OperationIO {

	private List<IOConstraint> inputs = new ArrayList<IOConstraint>();

	private List<IOConstraint> outputs = new ArrayList<IOConstraint>();

	public List<IOConstraint> getInputs() {
		return inputs;
	}

	public void addInput(IOConstraint input) {
		inputs.add(input);
	}

	public List<IOConstraint> getOutputs() {
		return outputs;
	}

	public void addOutput(IOConstraint output) {
		outputs.add(output);
	}
}
