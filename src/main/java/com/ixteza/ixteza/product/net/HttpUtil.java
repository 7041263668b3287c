/*
 * Blocking HTTP helpers built on Apache HttpClient, plus a mobile network query. fetchText opens a
 * GET stream through openStream and reads it with readAll, while postForm sends a URL-encoded form
 * and reads the reply with readResponse. Both readers join the body's lines with no separator, so
 * newlines are lost. The network calls block and must run off the Android main thread.
 */
package com.ixteza.ixteza.product.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.HttpConnectionParams;

/***
 * http util
 */
public class HttpUtil {

    /**
     * Returns null when the request or the read fails, printing the error rather than throwing.
     */
    public static String fetchText(String url) {
        String body = null;
        try {
            body = fetchBody(url);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            System.out.println("e==" + e.getMessage());//可能为空
        } catch (IOException e) {
            e.printStackTrace();
            System.out.println("e1==" + e.getMessage());
        }

        return body;
    }

    private static String fetchBody(String url)
            throws IllegalStateException, IOException {
       // The stream is closed in finally, so it is released even when reading fails.
       InputStream is = openStream(url);
        try {
            return readAll(is);
        } finally {
            is.close();
        }
    }

    public static String readAll(InputStream is)
            throws IllegalStateException, IOException {
        // Decodes with the platform default charset; a body of "a\nb" comes back as "ab".
        BufferedReader br = new BufferedReader(new InputStreamReader(is));
        StringBuffer sb = new StringBuffer();

        String line = null;
        while ((line = br.readLine()) != null) {
            sb.append(line);
        }

        return sb.toString();
    }

    /**
     * Returns an empty string when building or executing the request throws, and null when the
     * response body cannot be read.
     */
    public static String postForm(String url, ArrayList<BasicNameValuePair> paramsDic) {
        DefaultHttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost(url);

        String responseStr = "";

        try {
            UrlEncodedFormEntity entity = new UrlEncodedFormEntity(paramsDic, "UTF-8");
            httpPost.setEntity(entity);

            HttpResponse response = httpClient.execute(httpPost);
            responseStr = readResponse(response);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each call uses a new client and shuts its connection manager down afterwards, so no
        // connection is reused.
        httpClient.getConnectionManager().shutdown();

        return responseStr;
    }

    public static String readResponse(HttpResponse response) {
        String result = null;
        // 返回一个http实体,内容即为请求返回值的文本.
        HttpEntity entity = response.getEntity();
        try {
            // 得到响应返回的输入流
            InputStream is = entity.getContent();
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(is));
            StringBuffer sb = new StringBuffer();
            String line = null;
            // 逐行读取数据
            while ((line = bufferedReader.readLine()) != null) {
                sb.append(line);
            }
            bufferedReader.close();
            result = sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 返回读取成功的字符串
        return result;
    }

    /***
     * 获取移动网络的附加信息
     */
    public static String getNetworkExtraInfo(Context context) {
        ConnectivityManager mConnMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo info = mConnMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        // Returns an empty string when there is no mobile network info or it carries no extra
        // info.
        return (info != null && info.getExtraInfo() != null) ? info.getExtraInfo() : "";
    }

    /**
     * 根据一个网络连接(本地特指Http)来创建一个输入流.
     *
     * @param path 创建连接的网络路径
     * @return 打开连接之后返回的输入流
     */
    public static InputStream openStream(String path)
            throws IllegalStateException, IOException {
        BasicHttpParams param = new BasicHttpParams();
        // Connect timeout is 5 s; the 5 s socket timeout set here is overwritten below with 30 s,
        // because getParams returns this same params object.
        HttpConnectionParams.setConnectionTimeout(param, 5000);
        HttpConnectionParams.setSoTimeout(param, 5000);
        // 实例化HttpClient
        DefaultHttpClient client = new DefaultHttpClient(param);
        client.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, new Integer(30000));
        // 得到请求的相应
        HttpGet httpGet = new HttpGet(path);
        HttpResponse httpResponse = client.execute(httpGet);
        // The caller owns the returned stream and must close it, as fetchBody does.
        InputStream is = httpResponse.getEntity().getContent();
        return is;
    }

    /**
     * 使用HttpClient来根据网络路径创建一个实体.
     *
     * @param path 网络路径
     * @return 创建的实体
     */
    public static HttpEntity openEntity(String path)
            throws IllegalStateException, IOException {
        BasicHttpParams param = new BasicHttpParams();
        // Allows 10 s to connect and 5 s between reads; the caller must consume the returned
        // entity's content.
        HttpConnectionParams.setConnectionTimeout(param, 10000);
        HttpConnectionParams.setSoTimeout(param, 5000);
        // 实例化HttpClient
        DefaultHttpClient client = new DefaultHttpClient(param);
        // 得到请求的相应
        HttpGet httpGet = new HttpGet(path);
        HttpResponse httpResponse = client.execute(httpGet);
        return httpResponse.getEntity();
    }
}
