/*
 * Builds a form body from the user id and six counters read from preferences, sends it in one
 * blocking HTTP request off the main thread, and returns the reply text, or null when any step of
 * the request throws.
 */
package com.dxkj.http;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.zhidong.dao.BaseURL;
import com.zhidong.dao.PersonData;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/** Posts the user's activity figures, as MainActivity2 saved them in "ZLKS", to BaseURL.updata. */
public class UpData_AsyncTask extends AsyncTask<String, Void, String> {
	/**
	 * The order here is the order of the fields in the body, and a key that was never saved is
	 * sent as 0.
	 */
	private static final String[] KEYS = { "user_count", "today_dianzan", "today_guanzhu", "today_pinglun",
			"all_sixin", "all_huifu" };
	private final SharedPreferences sharedPreferences;

	public UpData_AsyncTask(Context context) {
		sharedPreferences = context.getSharedPreferences("ZLKS", Context.MODE_PRIVATE);
	}

	@Override
	protected String doInBackground(String... params) {
		// Example: uid 7 with counters 3, 5, 4, 3, 2, 1 gives
		// uid=7&user_count=3&today_dianzan=5&today_guanzhu=4&today_pinglun=3&all_sixin=2&all_huifu=1.
		StringBuilder form = new StringBuilder("uid=" + PersonData.uid);
		for (String key : KEYS) {
			form.append('&').append(key).append('=').append(sharedPreferences.getInt(key, 0));
		}
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(BaseURL.updata).openConnection();
			// setDoOutput(true) makes HttpURLConnection send the body as a POST.
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			try (OutputStream out = conn.getOutputStream()) {
				out.write(form.toString().getBytes("UTF-8"));
			}
			// The \A delimiter reads the whole reply as one token; an empty reply yields no token,
			// hence the empty-string fallback.
			try (Scanner in = new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A")) {
				String answer = in.hasNext() ? in.next() : "";
				System.out.println("updata--" + answer);
				return answer;
			}
		} catch (Exception e) {
			System.out.println("updata failed--" + e);
			return null;
		}
	}
}
