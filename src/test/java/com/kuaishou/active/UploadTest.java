/*
 * Checks that building the main screen uploads the activity figures and saves them only when the
 * launch count is above zero. A local HTTP server on a free port records each request's method and
 * body. BaseURL.updata is pointed at that server for the test and restored afterwards.
 */
package com.kuaishou.active;

import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;
import com.zhidong.dao.BaseURL;
import com.zhidong.dao.KuaiShouData;
import com.zhidong.dao.PersonData;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UploadTest {
	@Test
	public void resumeUploadsTheFiguresOnlyWhenTheAppWasUsed() throws Exception {
		// Lets any earlier queued upload finish before the URL is switched, so it cannot be
		// recorded here.
		AppTest.awaitUploads();
		List<String> posts = new CopyOnWriteArrayList<>();
		// Port 0 lets the system pick a free port, which is read back through getAddress.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/updata", exchange -> {
			posts.add(exchange.getRequestMethod() + " " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			// A length of -1 sends no body, so the task reads an empty answer.
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		server.start();
		String updata = BaseURL.updata;
		BaseURL.updata = "http://127.0.0.1:" + server.getAddress().getPort() + "/updata";
		try {
			PersonData.uid = 7;
			PersonData.user_count = 0;
			Robolectric.buildActivity(MainActivity2.class).setup();
			AppTest.awaitUploads();
			// With a count of 0, nothing is saved and nothing is posted.
			assertFalse(AppTest.prefs().contains("user_count"));
			assertTrue(posts.isEmpty());

			PersonData.user_count = 3;
			KuaiShouData.all_dianzan = 5;
			KuaiShouData.all_guanzhu = 4;
			KuaiShouData.all_pinglun = 3;
			KuaiShouData.all_sixin = 2;
			KuaiShouData.all_huifu = 1;
			Robolectric.buildActivity(MainActivity2.class).setup();
			AppTest.awaitUploads();
			assertEquals(3, AppTest.prefs().getInt("user_count", 0));
			assertEquals(5, AppTest.prefs().getInt("today_dianzan", 0));
			// The field order in the body follows the key list in UpData_AsyncTask.
			assertEquals(List.of("POST uid=7&user_count=3&today_dianzan=5&today_guanzhu=4&today_pinglun=3&all_sixin=2&all_huifu=1"), posts);
		} finally {
			BaseURL.updata = updata;
			server.stop(0);
		}
	}
}
