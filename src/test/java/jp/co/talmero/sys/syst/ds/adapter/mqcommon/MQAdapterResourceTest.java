/*
 * Tests the MQ connection resource that MQAdapterResourceFactory builds. It covers how the client
 * checkbox enables the host, port and channel fields, connecting in bindings and client mode, the
 * CCSID given to new messages, and browsing a queue through getTest. Every test builds its
 * resources from the shared conf, which the test fills step by step. The connection tests rely on
 * a reachable queue manager QM1 with queue Q3 and channel SYSTEM.DEF.SVRCONN on the local host.
 */
package jp.co.talmero.sys.syst.ds.adapter.mqcommon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.appresso.ds.dp.spi.Configurator;
import com.appresso.ds.dp.spi.OperationConfiguration;
import com.appresso.ds.dp.spi.OperationConfigurator;
import com.appresso.ds.dp.spi.OperationContext;
import com.appresso.ds.dp.spi.ResourceConfiguration;
import com.appresso.ds.dp.spi.ResourceContext;

import jp.co.talmero.sys.syst.ds.adapter.mqfw.FWMQException;
import jp.co.talmero.sys.syst.ds.adapter.mqfw.FWMQMessage;
import jp.co.talmero.sys.syst.ds.adapter.mqfw.FWMQQueueManager;

import org.junit.Test;

/**
 * MQ接続リソースの設定画面、接続、抽出テスト
 */
public class MQAdapterResourceTest {

	private MQAdapterResourceFactory factory = new MQAdapterResourceFactory();

	/**
	 * JUnit 4 makes a new instance for each test method, so conf starts empty in every test and
	 * values never carry over between tests.
	 */
	private ResourceConfiguration conf = new ResourceConfiguration();

	@Test
	public void clientCheckboxEnablesHostPortAndChannel() throws Exception {
		// With checkbox unset in conf, all three client-mode fields must start disabled.
		Configurator configurator = factory.createResourceConfigurator(conf, new ResourceContext());
		String[] keys = { "hostname", "portnum", "channel" };
		for (String key : keys) {
			assertFalse(key, configurator.getParameter(key).getConstraint().isEnabled());
		}
		// Turning the checkbox on must enable all three fields, and turning it off disables them
		// again; the off case is checked through hostname only.
		configurator.setValue("checkbox", "true");
		for (String key : keys) {
			assertTrue(key, configurator.getParameter(key).getConstraint().isEnabled());
		}
		configurator.setValue("checkbox", "false");
		assertFalse(configurator.getParameter("hostname").getConstraint().isEnabled());
	}

	@Test
	public void connectsInBindingsOrClientMode() throws Exception {
		// Bindings mode: only the queue manager name is set and the checkbox stays off.
		conf.setValue("queuemanager", "QM1");
		connect();
		// Client mode: portnum is never set, so this connection succeeds with whatever port the
		// resource uses when none is configured.
		conf.setValue("checkbox", "true");
		conf.setValue("hostname", "localhost");
		conf.setValue("channel", "SYSTEM.DEF.SVRCONN");
		connect();

		// An unreachable host must fail with completion code 2 and reason 2538.
		conf.setValue("hostname", "192.0.2.1");
		assertEquals(2538, connectFailure());
		// The host is reset first, so only the queue manager name differs and the failure must be
		// reason 2058.
		conf.setValue("hostname", "localhost");
		conf.setValue("queuemanager", "NOQM");
		assertEquals(2058, connectFailure());
	}

	@Test
	public void ccsidIsReadFromItsLabel() throws Exception {
		// key_ccsid is unset here, so a fresh resource's message uses 932; after the UTF-8 item is
		// chosen, a new resource is built from the changed conf and gives 1208.
		assertEquals(932, resource().getMQMessage().getCharacterSet());
		conf.setValue("key_ccsid", MQAdapterOperationConstraints.ITEM_UTF8);
		assertEquals(1208, resource().getMQMessage().getCharacterSet());
	}

	@Test
	public void getTestBrowsesFirstMessage() throws Exception {
		conf.setValue("queuemanager", "QM1");
		MQAdapterResource resource = resource();
		OperationConfiguration operationConf = new OperationConfiguration();
		operationConf.setValue("queue_name", "Q3");
		OperationConfigurator configurator = new OperationConfigurator(operationConf, new OperationContext());
		// Q3 must be empty when the test starts, because getTest is expected to fail with
		// completion code 2 and reason 2033 before anything is put.
		try {
			resource.getTest(configurator);
			fail();
		} catch (FWMQException e) {
			assertEquals(2, e.getCompletionCode());
			assertEquals(2033, e.getReasonCode());
		}

		// Puts one message using the resource's own queue manager, open options, message and put
		// options, then disconnects before getTest is called again.
		FWMQQueueManager queueManager = resource.getQueueManager();
		queueManager.connect();
		queueManager.openQueue("Q3", resource.getOpenQueueOptionsForPut());
		FWMQMessage message = resource.getMQMessage();
		message.writeString("抽出テスト");
		queueManager.put(message, resource.getMQPutMessageOptions());
		queueManager.disconnect();

		assertEquals("抽出テスト", resource.getTest(configurator).readString());
		// 読むだけなのでキューに残る
		assertEquals("抽出テスト", resource.getTest(configurator).readString());
	}

	/**
	 * Builds a new resource from conf as it is at call time. The cast is needed because the
	 * factory's return type is more general.
	 */
	private MQAdapterResource resource() throws Exception {
		return (MQAdapterResource) factory.createResource(conf, new ResourceContext());
	}

	/**
	 * Connects and disconnects at once; any FWMQException propagates to the caller.
	 */
	private void connect() throws Exception {
		FWMQQueueManager queueManager = resource().getQueueManager();
		queueManager.connect();
		queueManager.disconnect();
	}

	/**
	 * Returns the reason code of an expected connection failure after checking that the completion
	 * code is 2. The AssertionError is an Error, so the FWMQException catch does not swallow it
	 * and the test fails when the connection succeeds.
	 */
	private int connectFailure() throws Exception {
		try {
			connect();
		} catch (FWMQException e) {
			assertEquals(2, e.getCompletionCode());
			return e.getReasonCode();
		}
		throw new AssertionError("接続できてしまいました。");
	}
}
