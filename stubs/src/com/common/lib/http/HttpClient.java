// Stand-in for the outside blocking HTTP helper HttpClient, which the app imports under two
// package names (RequestManager posts through it, AppVersionList sets its timeout); the jar is not
// available. Only the members the app calls. It posts over HttpURLConnection, so the JVM's proxy,
// hosts-file and trust-store settings apply, and hands the reply back as an httpcore HttpResponse.
package com.common.lib.http;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

public class HttpClient {

	/** Connect and read timeout in milliseconds, for the whole process. */
	public static int timeout = 30 * 1000;

	/**
	 * Posts body as JSON text (UTF-8) with the given headers. Any status comes back as a response
	 * with the reply's headers and body; only a failed connection throws.
	 */
	public static HttpResponse post(String url, Header[] headers, JSONObject body) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(timeout);
			conn.setReadTimeout(timeout);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			boolean typed = false;
			if (headers != null) {
				for (Header header : headers) {
					conn.setRequestProperty(header.getName(), header.getValue());
					typed |= "Content-Type".equalsIgnoreCase(header.getName());
				}
			}
			if (!typed) {
				conn.setRequestProperty("Content-Type", "application/json");
			}
			byte[] data = (body == null ? "" : body.toString()).getBytes(StandardCharsets.UTF_8);
			conn.setFixedLengthStreamingMode(data.length);
			OutputStream out = conn.getOutputStream();
			try {
				out.write(data);
			} finally {
				out.close();
			}

			int code = conn.getResponseCode();
			String reason = conn.getResponseMessage();
			BasicHttpResponse response = new BasicHttpResponse(
					new BasicStatusLine(HttpVersion.HTTP_1_1, code, reason == null ? "" : reason));
			for (Map.Entry<String, List<String>> field : conn.getHeaderFields().entrySet()) {
				if (field.getKey() == null) {
					continue;
				}
				for (String value : field.getValue()) {
					response.addHeader(field.getKey(), value);
				}
			}
			ByteArrayEntity entity = new ByteArrayEntity(readAll(code >= 400 ? conn.getErrorStream() : conn.getInputStream()));
			entity.setContentType(conn.getContentType());
			response.setEntity(entity);
			return response;
		} finally {
			conn.disconnect();
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		if (in == null) {
			return bytes.toByteArray();
		}
		try {
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				bytes.write(buffer, 0, n);
			}
		} finally {
			in.close();
		}
		return bytes.toByteArray();
	}
}
