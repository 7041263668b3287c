// Stand-in for the platform's AndroidHttpClient (gone from the platform), over Apache HttpClient 4.5.
package android.net.http;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;

public final class AndroidHttpClient {
	private final CloseableHttpClient client;

	private AndroidHttpClient(CloseableHttpClient client) {
		this.client = client;
	}

	/**
	 * Plain http only: the TLS socket factory of HttpClient 4.5 does not load beside the older
	 * org.apache.http.conn.ssl classes that the platform jar carries.
	 */
	public static AndroidHttpClient newInstance(String userAgent) {
		PoolingHttpClientConnectionManager connections = new PoolingHttpClientConnectionManager(
				RegistryBuilder.<ConnectionSocketFactory> create()
						.register("http", PlainConnectionSocketFactory.getSocketFactory()).build());
		return new AndroidHttpClient(HttpClientBuilder.create().setUserAgent(userAgent)
				.setConnectionManager(connections).build());
	}

	public HttpResponse execute(HttpUriRequest request) throws IOException {
		return client.execute(request);
	}

	public void close() {
		try {
			client.close();
		} catch (IOException e) {
		}
	}
}
