package com.cisco.prathambooks.dao;

import android.content.Context;

import com.cisco.prathambooks.utils.AppConstants;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Talks to the book server. Paths are relative to AppConstants.getBaseUrl(); every call gives
 * null when the server can't be reached or answers an error.
 */
public class Dao {

	/**
	 * Fetches the JSON object at the path.
	 */
	public static JSONObject getJsonData(Context context, String path, String requestType) {
		String text = request(path, null);
		try {
			return text == null ? null : new JSONObject(text);
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Posts JSON data to the path named by the request type, or, when the data is a path with its
	 * query (a login), requests that path. Gives the server's answer text.
	 */
	public static String setJsonData(Context context, String data, String requestType) {
		boolean json = data.startsWith("{");
		return request(json ? requestType : data, json ? data : null);
	}

	/**
	 * Opens the image at the path.
	 */
	public static InputStream gethttpImage(Context context, String path) {
		try {
			HttpURLConnection connection = open(path);
			if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
				return connection.getInputStream();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	private static HttpURLConnection open(String path) throws IOException {
		return (HttpURLConnection) new URL(AppConstants.getBaseUrl() + path).openConnection();
	}

	// Posts the body when there is one, else gets; gives the answer text of a 2xx answer
	private static String request(String path, String body) {
		try {
			HttpURLConnection connection = open(path);
			if (body != null) {
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/json");
				OutputStream out = connection.getOutputStream();
				out.write(body.getBytes("UTF-8"));
				out.close();
			}
			if (connection.getResponseCode() / 100 != 2) {
				return null;
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream text = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;) {
				text.write(buffer, 0, n);
			}
			in.close();
			return text.toString("UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
