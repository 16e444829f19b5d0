/*
 * Builds HTTP POST requests to the app's configured root server and sends them, turning the
 * results into strings or bitmaps. The request builders (getPost, getImagePost, getFilePost)
 * resolve the URL and append token and appKey fields. When a version code is set they also append
 * clientVersion and clientOS. The getString, getStringWithImage, getStringWithFile and getImage
 * senders run these requests through one lazily created shared HttpClient, retrying up to a limit.
 * Most network failures come back as marker strings of the form "<@>NNN<@>", either in place of
 * the response body or in ImageBag.errorCode. getImage1 instead downloads with a plain
 * HttpURLConnection GET and downsamples large images, and shutdown closes the shared client so the
 * next getHttpClient call builds a new one.
 */
package com.syvatix.aphone.baseapp.dao;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.syvatix.aphone.baseapp.common.BaseConfig;
import com.syvatix.aphone.baseapp.common.entity.ImageBag;
import com.syvatix.aphone.baseapp.common.entity.UserInfo;
import com.syvatix.aphone.baseapp.util.NetworkDetector;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;

public class HttpUtil
{

    /**
     * Tag for android.util.Log output from the senders; some IOExceptions are also written
     * separately through the app's own Log.write.
     */
    private static final String TAG = "HttpUtil";

    /**
     * Shared client, built lazily by getHttpClient and cleared by shutdown; every sender fetches
     * it through getHttpClient rather than reading this field, so a send after shutdown gets a
     * fresh client.
     */
    private static HttpClient httpClient;

    /**
     * Synchronized so that two threads arriving first cannot each build a client; later calls just
     * return the cached one. The thread-safe connection manager lets this single client serve
     * requests from several threads at once.
     */
    public static synchronized HttpClient getHttpClient()
    {
        if (httpClient == null)
        {
            HttpParams params = new BasicHttpParams();
            // 设置一些基本参数
            HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
            HttpProtocolParams.setContentCharset(params, "UTF-8");
            // With expect-continue on, entity requests send an Expect: 100-continue header and
            // wait for the server's go-ahead before the body, which matters most for the multipart
            // uploads.
            HttpProtocolParams.setUseExpectContinue(params, true);
            HttpProtocolParams.setUserAgent(params, "Mozilla/5.0(Linux;U;Android 2.2.1;en-us;Nexus One Build.FRG83) AppleWebKit/553.1(KHTML,like Gecko) Version/4.0 Mobile Safari/533.1");
            // 超时设置
            /* 从连接池中取连接的超时时间 */
            ConnManagerParams.setTimeout(params, 20000);
            /* 连接超时 */
            HttpConnectionParams.setConnectionTimeout(params, 18000);
            /* 请求超时 */
            HttpConnectionParams.setSoTimeout(params, 120000);
            // 设置我们的HttpClient支持HTTP和HTTPS两种模式
            SchemeRegistry schReg = new SchemeRegistry();
            // The timeouts set above mean up to 20 s waiting for a pooled connection, 18 s to
            // connect and 120 s of socket inactivity while reading. Those are the
            // ConnectTimeoutException and SocketTimeoutException cases that the senders map to
            // "<@>100<@>". Port 80 applies to http URLs without an explicit port.
            schReg.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            InputStream ins = null;
            try
            {
                // If building the https scheme throws, the exception is only printed and the
                // client is still created, with http as its one registered scheme.
                SSLSocketFactory sslFactory = SSLSocketFactory.getSocketFactory();
                sslFactory.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
                // Port 443 is the default for https URLs that carry no explicit port.
                schReg.register(new Scheme("https", sslFactory, 443));
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
            finally
            {
                if (ins != null)
                {
                    try
                    {
                        ins.close();
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                }
            }
            // 使用线程安全的连接管理来创建HttpClient
            ClientConnectionManager conMgr = new ThreadSafeClientConnManager(params, schReg);
            // The params carry the protocol and timeout settings to every request this client
            // runs.
            httpClient = new DefaultHttpClient(conMgr, params);
        }
        return httpClient;
    }

    public static String getSchemeUrl(String uri)
    {
        if (uri.startsWith("https@"))
        {
            String rootSvrUrl = BaseConfig.isTest() ? BaseConfig.TestRootServerUrl() : BaseConfig.RootServerUrl();
            return rootSvrUrl.replace("http://", "https://") + uri.replace("https@", "");
        }
        else
        {
            return (BaseConfig.isTest() ? BaseConfig.TestRootServerUrl() : BaseConfig.RootServerUrl()) + uri;
        }
    }

    /**
     * Builds a form-encoded UTF-8 POST. The caller's list is changed in place: token and appKey
     * are appended, plus clientVersion and clientOS "0" when the version code is not -1. Passing
     * the same list to a second call therefore sends those fields twice. A null list is replaced
     * by a new one holding only the common fields.
     */
    public static HttpPost getPost(String uri, List<BasicNameValuePair> params)
    {
        HttpPost post = new HttpPost(getSchemeUrl(uri));
        if (params == null)
        {
            params = new ArrayList<BasicNameValuePair>();
        }
        params.add(new BasicNameValuePair("token", UserInfo.getTOKEN()));
        params.add(new BasicNameValuePair("appKey", BaseConfig.getAppKey()));
        if (BaseConfig.getVersionCode() != -1)
        {
            params.add(new BasicNameValuePair("clientVersion", Integer.toString(BaseConfig.getVersionCode())));
            params.add(new BasicNameValuePair("clientOS", "0"));
        }
        if (params != null)
        {
            try
            {
                // UTF-8 is a charset every Java platform must support, so the catch below is not
                // expected to run; if it did, the post would carry no body.
                post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
            }
            catch (UnsupportedEncodingException e)
            {
                e.printStackTrace();
            }
        }
        return post;
    }

    /**
     * 从map中获取post请求对象<br/>
     * @param uri post请求的url
     * @param params 参数列表
     * @param images 图片列表，其中值为Bitmap，key为图片名称
     * @return
     */
    public static HttpPost getImagePost(String uri, List<BasicNameValuePair> params, Map<String, Object> images)
    {
        // Uses the same URL resolution and common fields as getPost, again appended to the
        // caller's list in place. The body is a browser-compatible multipart entity: each text
        // field becomes a UTF-8 StringBody part, followed by one part per image.
        HttpPost post = new HttpPost(getSchemeUrl(uri));
        if (params == null)
        {
            params = new ArrayList<BasicNameValuePair>();
        }
        params.add(new BasicNameValuePair("token", UserInfo.getTOKEN()));
        params.add(new BasicNameValuePair("appKey", BaseConfig.getAppKey()));
        if (BaseConfig.getVersionCode() != -1)
        {
            params.add(new BasicNameValuePair("clientVersion", Integer.toString(BaseConfig.getVersionCode())));
            params.add(new BasicNameValuePair("clientOS", "0"));
        }
        try
        {
            MultipartEntity mpEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
            for (int i = 0; i < params.size(); i++)
            {
                BasicNameValuePair param = params.get(i);
                mpEntity.addPart(param.getName(), new StringBody(param.getValue(), Charset.forName("UTF-8")));
            }
            // 多个图片文件
            if (images != null)
            {
                images.entrySet();
                Iterator<Map.Entry<String, Object>> iter = images.entrySet().iterator();
                while (iter.hasNext())
                {
                    Map.Entry<String, Object> entry = (Map.Entry<String, Object>) iter.next();
                    // Each map value must be a Bitmap. Any other type raises ClassCastException,
                    // which the catch below does not handle, so it reaches the caller.
                    Bitmap bitmap = (Bitmap) entry.getValue();
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    // Images are sent as JPEG at quality 40. The map key names both the part and
                    // the file, e.g. key "avatar" gives part "avatar" with file name "avatar.jpg".
                    // Parts follow the map's own iteration order.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 40, bos);
                    byte[] data = bos.toByteArray();
                    ByteArrayBody bab = new ByteArrayBody(data, entry.getKey().toString() + ".jpg");
                    mpEntity.addPart(entry.getKey().toString(), bab);
                }
            }
            post.setEntity(mpEntity);
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }
        return post;
    }

    /**
     * 从map中获取post请求对象<br/>
     * @param uri post请求的url
     * @param params 参数列表
     * @param files 文件列表，其中值为File，key为参数名称
     * @return
     */
    public static HttpPost getFilePost(String uri, List<BasicNameValuePair> params, Map<String, Object> files)
    {
        // Unlike getPost and getImagePost, the URL is built here without getSchemeUrl, so an
        // "https@" prefix is not interpreted. params is not null-checked, so the caller must pass
        // a list, which is changed in place as in getPost.
        HttpPost post = new HttpPost((BaseConfig.isTest() ? BaseConfig.TestRootServerUrl() : BaseConfig.RootServerUrl()) + uri);
        params.add(new BasicNameValuePair("token", UserInfo.getTOKEN()));
        params.add(new BasicNameValuePair("appKey", BaseConfig.getAppKey()));
        if (BaseConfig.getVersionCode() != -1)
        {
            params.add(new BasicNameValuePair("clientVersion", Integer.toString(BaseConfig.getVersionCode())));
            params.add(new BasicNameValuePair("clientOS", "0"));
        }
        try
        {
            MultipartEntity mpEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
            for (int i = 0; i < params.size(); i++)
            {
                BasicNameValuePair param = params.get(i);
                mpEntity.addPart(param.getName(), new StringBody(param.getValue(), Charset.forName("UTF-8")));
            }
            // 多个文件
            if (files != null)
            {
                files.entrySet();
                Iterator<Map.Entry<String, Object>> iter = files.entrySet().iterator();
                while (iter.hasNext())
                {
                    Map.Entry<String, Object> entry = (Map.Entry<String, Object>) iter.next();

                    // Each value must be a File. FileBody reads the file's contents when the
                    // entity is written, so the file must still exist and be readable when the
                    // request runs, not only when this method runs.
                    File file = (File) entry.getValue();
                    FileBody fileBody = new FileBody(file);
                    mpEntity.addPart(entry.getKey().toString(), fileBody);
                }
            }
            post.setEntity(mpEntity);
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }
        return post;
    }

    /**
     * Wraps uri as given, with no root prefix, no common fields and no body; getImage uses it, so
     * callers pass a full URL.
     */
    public static HttpPost getImagePost(String uri)
    {
        HttpPost post = new HttpPost(uri);
        return post;
    }

    /**
     * Makes a single attempt with a prebuilt post. The response body is returned only for status
     * 200. A non-200 status aborts the post and yields "<@>102<@>", and an exception keeps the
     * initial "<@>102<@>", so here a server error and a network failure look the same.
     */
    public static String getString(HttpPost post)
    {
        String message = "<@>102<@>";
        HttpClient httpClient = getHttpClient();
        try
        {
            HttpResponse httpresponse = httpClient.execute(post);
            // Only exactly 200 counts as success; any other 2xx status, such as 204, takes the
            // failure branch.
            if (httpresponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
            {
                Log.v(TAG, "响应成功.");
                // EntityUtils.toString reads the whole body into memory, which also consumes the
                // entity and frees its pooled connection.
                message = EntityUtils.toString(httpresponse.getEntity());
            }
            else
            {
                // 发送POST请求失败的话终止请求
                post.abort();
                Log.v(TAG, "响应失败,请求终止.");
                message = "<@>102<@>";
            }
        }
        catch (ClientProtocolException e)
        {
            e.printStackTrace();
            Log.e(TAG, e.getMessage());
        }
        catch (IOException e)
        {
            e.printStackTrace();
            Log.e(TAG, e.getMessage());
        }
        return message;
    }

    /**
     * 
     * @param post 发送请求
     * @param requestLimit 请求次数限制
     * @return
     */
    public static String getString(HttpPost post, int requestLimit)
    {
        // Tries the same post up to requestLimit times and stops at the first 200; a limit below 1
        // returns null without sending. The result reflects only the last attempt. With a limit of
        // 3, a timeout ("<@>100<@>"), then a 500 ("<@>102<@>"), then a 200 returns the body.
        // Timeout, timeout, then another IOException returns "<@>101<@>".
        if (requestLimit >= 1)
        {
            String message = "<@>102<@>";
            int currCount = 0;
            while (currCount < requestLimit)
            {
                HttpClient httpClient = getHttpClient();
                try
                {
                    // The count rises before execute, so an attempt that throws still uses up one
                    // of the allowed tries.
                    currCount++;
                    HttpResponse httpresponse = httpClient.execute(post);
                    if (httpresponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
                    {
                        Log.v(TAG, "响应成功.");
                        message = EntityUtils.toString(httpresponse.getEntity());
                        break;
                    }
                    else
                    {
                        // 发送POST请求失败的话终止请求
                        post.abort();
                        Log.v(TAG, "响应失败,请求终止.");
                        message = "<@>102<@>";
                    }
                }
                catch (ClientProtocolException e)
                {
                    Log.e(TAG, e.getMessage());
                    if (currCount > requestLimit)
                    {
                        message = "<@>102<@>";
                    }
                    else
                    {
                        System.out.println("ClientProtocolException");
                    }
                }
                catch (IOException e)
                {
                    Log.e(TAG, e.getMessage());
                    // Connect and read timeouts share "<@>100<@>". Every other IOException here
                    // gives "<@>101<@>", a code the string-based overloads below never produce.
                    if (e instanceof ConnectTimeoutException || e instanceof SocketTimeoutException)
                    {
                        message = "<@>100<@>";
                    }
                    else
                    {
                        message = "<@>101<@>";
                    }
                    if (currCount <= requestLimit)
                    {
                        System.out.println("IOException");
                    }
                }
                finally
                {
                    System.out.println("finally");
                }
            }
            return message;
        }
        else
        {
            return null;
        }
    }

    /**
     * One attempt carrying only the common fields.
     */
    public static String getString(String uri)
    {
        return getString(uri, null, 1);
    }

    public static String getString(String uri, List<BasicNameValuePair> pairs)
    {
        return getString(uri, pairs, 1);
    }

    /**
     * Checks run in this order, each returning at once. No network gives "<@>103<@>", an empty
     * appKey gives "<@>102<@>", and a limit below 1 sends nothing and gives "<@>102<@>". If
     * UserInfo.sourceEx is -1 the result is "<@>105<@>".
     */
    public static String getString(String uri, List<BasicNameValuePair> pairs, int requestLimit)
    {
        if (!NetworkDetector.detect())
        {
            return "<@>103<@>";
        }

        // 如果BaseConfig.getAppKey()的长度为0，则返回<@>102<@>
        if (BaseConfig.getAppKey().equals(""))
        {
            return "<@>102<@>";
        }
        String message = "<@>102<@>";
        if (requestLimit >= 1)
        {
            int currCount = 0;
            // The post is built before the sourceEx check, so the common fields are appended to
            // pairs even when nothing is sent.
            HttpPost post = getPost(uri, pairs);
            // sourceEx为-1时不发送请求
            if (UserInfo.sourceEx == -1)
            {
                return "<@>105<@>";
            }
            // Retries the one post up to requestLimit times and keeps the outcome of the last
            // attempt, as getString(HttpPost, int) does.
            while (currCount < requestLimit)
            {
                HttpClient httpClient = getHttpClient();
                try
                {
                    currCount++;
                    HttpResponse httpresponse = httpClient.execute(post);
                    if (httpresponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
                    {
                        Log.v(TAG, "响应成功.");
                        message = EntityUtils.toString(httpresponse.getEntity());
                        break;
                    }
                    else
                    {
                        // 发送POST请求失败的话终止请求
                        post.abort();
                        Log.v(TAG, "响应失败,请求终止.");
                        message = "<@>102<@>";
                    }
                }
                catch (ClientProtocolException e)
                {
                    Log.e(TAG, e.getMessage());
                    if (currCount > requestLimit)
                    {
                        message = "<@>102<@>";
                    }
                    else
                    {
                        System.out.println("ClientProtocolException");
                    }
                }
                catch (IOException e)
                {
                    // Timeouts map to "<@>100<@>", an unresolvable host to "<@>106<@>" and any
                    // other IOException to "<@>102<@>"; each is also recorded through the app's
                    // Log.write.
                    if (e instanceof ConnectTimeoutException || e instanceof SocketTimeoutException)
                    {
                        message = "<@>100<@>";
                    }
                    else if (e instanceof UnknownHostException)
                    {
                        message = "<@>106<@>";
                    }
                    else
                    {
                        message = "<@>102<@>";
                    }
                    com.syvatix.aphone.baseapp.common.Log.write(e);
                }
                catch (Exception e)
                {
                    // Any other exception leaves message as it was after the previous attempt, or
                    // "<@>102<@>" if this was the first.
                    Log.e(TAG, e.getMessage());
                    e.printStackTrace();
                }
                finally
                {
                    System.out.println("finally");
                }
            }
        }
        return message;
    }

    /**
     * Multipart variant with only the common fields and no images.
     */
    public static String getStringWithImage(String uri)
    {
        return getStringWithImage(uri, null, null, 1);
    }

    public static String getStringWithImage(String uri, List<BasicNameValuePair> pairs)
    {
        return getStringWithImage(uri, pairs, null, 1);
    }

    public static String getStringWithImage(String uri, List<BasicNameValuePair> params, Map<String, Object> images)
    {
        return getStringWithImage(uri, params, images, 1);
    }

    /**
     * Follows the same flow and result codes as getString(String, List, int), but with a multipart
     * body from getImagePost. It skips the appKey and sourceEx checks, and exceptions other than
     * IOException are not caught here.
     */
    public static String getStringWithImage(String uri, List<BasicNameValuePair> params, Map<String, Object> images, int requestLimit)
    {
        if (!NetworkDetector.detect())
        {
            return "<@>103<@>";
        }

        String message = "<@>102<@>";
        if (requestLimit >= 1)
        {
            int currCount = 0;
            // Images are compressed once, before the loop, so every retry resends the same bytes.
            HttpPost post = getImagePost(uri, params, images);
            while (currCount < requestLimit)
            {
                HttpClient httpClient = getHttpClient();
                try
                {
                    currCount++;
                    HttpResponse httpresponse = httpClient.execute(post);
                    if (httpresponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
                    {
                        Log.v(TAG, "响应成功.");
                        message = EntityUtils.toString(httpresponse.getEntity());
                        break;
                    }
                    else
                    {
                        // 发送POST请求失败的话终止请求
                        post.abort();
                        Log.v(TAG, "响应失败,请求终止.");
                        message = "<@>102<@>";
                    }
                }
                catch (ClientProtocolException e)
                {
                    Log.e(TAG, e.getMessage());
                    if (currCount > requestLimit)
                    {
                        message = "<@>102<@>";
                    }
                    else
                    {
                        System.out.println("ClientProtocolException");
                    }
                }
                catch (IOException e)
                {
                    if (e instanceof ConnectTimeoutException || e instanceof SocketTimeoutException)
                    {
                        message = "<@>100<@>";
                    }
                    else if (e instanceof UnknownHostException)
                    {
                        message = "<@>106<@>";
                    }
                    else
                    {
                        message = "<@>102<@>";
                    }
                    com.syvatix.aphone.baseapp.common.Log.write(e);
                }
                finally
                {
                    System.out.println("finally");
                }
            }
        }
        return message;
    }

    /**
     * Single-attempt file upload: requestLimit is fixed at 1, so the loop body runs once. Result
     * codes match getStringWithImage, but IOExceptions are not passed to the app's Log.write.
     */
    public static String getStringWithFile(String uri, List<BasicNameValuePair> pairs, Map<String, Object> files)
    {
        if (!NetworkDetector.detect())
        {
            return "<@>103<@>";
        }

        String message = "<@>102<@>";
        int requestLimit = 1;
        if (requestLimit >= 1)
        {
            int currCount = 0;
            // getFilePost needs pairs to be non-null.
            HttpPost post = getFilePost(uri, pairs, files);
            while (currCount < requestLimit)
            {
                HttpClient httpClient = getHttpClient();
                try
                {
                    currCount++;
                    HttpResponse httpresponse = httpClient.execute(post);
                    if (httpresponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
                    {
                        Log.v(TAG, "响应成功.");
                        message = EntityUtils.toString(httpresponse.getEntity());
                        break;
                    }
                    else
                    {
                        // 发送POST请求失败的话终止请求
                        post.abort();
                        Log.v(TAG, "响应失败,请求终止.");
                        message = "<@>102<@>";
                    }
                }
                catch (ClientProtocolException e)
                {
                    Log.e(TAG, e.getMessage());
                    if (currCount > requestLimit)
                    {
                        message = "<@>102<@>";
                    }
                    else
                    {
                        System.out.println("ClientProtocolException");
                    }
                }
                catch (IOException e)
                {
                    if (e instanceof ConnectTimeoutException || e instanceof SocketTimeoutException)
                    {
                        message = "<@>100<@>";
                    }
                    else if (e instanceof UnknownHostException)
                    {
                        message = "<@>106<@>";
                    }
                    else
                    {
                        message = "<@>102<@>";
                    }
                }
                finally
                {
                    System.out.println("finally");
                }
            }
        }
        return message;
    }

    /**
     * One attempt; see getImage(String, int).
     */
    public static ImageBag getImage(String uri)
    {
        return getImage(uri, 1);
    }

    /**
     * POSTs with no body to the full URL uri and decodes a 200 response into imageBag.bitmap.
     * Failures set imageBag.errorCode using the same markers as the string senders, and a limit
     * below 1 sets "<@>102<@>" without sending. If the bytes are not a decodable image,
     * BitmapFactory returns null, so bitmap stays null while errorCode stays unset.
     */
    public static ImageBag getImage(String uri, int requestLimit)
    {
        ImageBag imageBag = new ImageBag();
        if (requestLimit >= 1)
        {
            int currCount = 0;
            HttpPost post = getImagePost(uri);
            while (currCount < requestLimit)
            {
                HttpClient httpClient = getHttpClient();
                try
                {
                    currCount++;
                    HttpResponse httpresponse = httpClient.execute(post);
                    if (httpresponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
                    {
                        Log.v(TAG, "响应成功.");
                        InputStream is = httpresponse.getEntity().getContent();
                        // The body is copied 1024 bytes at a time into memory, because
                        // decodeByteArray needs the whole image as one array.
                        byte[] bytes = new byte[1024];
                        ByteArrayOutputStream bos = new ByteArrayOutputStream();
                        int count = 0;
                        while ((count = is.read(bytes)) != -1)
                        {
                            bos.write(bytes, 0, count);
                        }
                        byte[] byteArray = bos.toByteArray();
                        imageBag.bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                    }
                    else
                    {
                        // 发送POST请求失败的话终止请求
                        post.abort();
                        Log.v(TAG, "响应失败,请求终止.");
                        imageBag.errorCode = "<@>102<@>";
                    }
                }
                catch (ClientProtocolException e)
                {
                    Log.e(TAG, e.getMessage());
                    if (currCount > requestLimit)
                    {
                        imageBag.errorCode = "<@>102<@>";
                    }
                    else
                    {
                        System.out.println("ClientProtocolException");
                    }
                }
                catch (IOException e)
                {
                    if (e instanceof ConnectTimeoutException || e instanceof SocketTimeoutException)
                    {
                        imageBag.errorCode = "<@>100<@>";
                    }
                    else if (e instanceof UnknownHostException)
                    {
                        imageBag.errorCode = "<@>106<@>";
                    }
                    else
                    {
                        imageBag.errorCode = "<@>102<@>";
                    }
                    com.syvatix.aphone.baseapp.common.Log.write(e);
                }
                catch (Exception e)
                {
                    // Any other Exception, such as a runtime failure while reading or decoding, is
                    // reported as "<@>102<@>".
                    imageBag.errorCode = "<@>102<@>";
                }
                finally
                {
                    System.out.println("finally");
                }
            }
        }
        else
        {
            imageBag.errorCode = "<@>102<@>";
        }
        return imageBag;
    }

    /**
     * Downloads with a GET over HttpURLConnection, independent of the shared client and its
     * settings: 6 s to connect, with no read timeout set here. isOk becomes true once the whole
     * body is read, before decoding. A non-200 response returns an untouched bag. Any exception is
     * swallowed, and the bag is returned with whatever was set so far.
     */
    public static ImageBag getImage1(String imageurl)
    {
        ImageBag imageBag = new ImageBag();
        try
        {
            URL url = new URL(imageurl);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(6 * 1000);
            if (conn.getResponseCode() == HttpStatus.SC_OK)
            {
                InputStream is = conn.getInputStream();
                byte[] bytes = new byte[1024];
                int count = 0;
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                while ((count = is.read(bytes)) != -1)
                {
                    bos.write(bytes, 0, count);
                }

                byte[] byteArray = bos.toByteArray();
                imageBag.isOk = true;

                bos.flush();
                bos.close();

                BitmapFactory.Options options = new BitmapFactory.Options();
                // This first decode only fills options with the width and height, without
                // allocating pixels, so the size can be checked cheaply.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length, options);
                float realWidth = options.outWidth;
                float realHeight = options.outHeight;

                int width = 1280; //图片宽度限制
                int height = 1920; //图片高度限制

                // Both sides must be strictly under the 1280 x 1920 limit to keep full size; an
                // image exactly 1280 wide is still downsampled.
                if (realWidth < width && realHeight < height)
                {
                    // 当实际大小小于限制范围时，输出图像为原大小
                    imageBag.bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                }
                else
                {
                    // Integer casts truncate. For 3000 x 2000 this gives widthRatio 2 and
                    // heightRatio 1, so rate is 2 and the image decodes at about 1500 x 1000. For
                    // 1300 x 100 the ratios are 1 and 0, and the floor below raises rate to 2.
                    int widthRatio = (int) (realWidth / width);
                    int heightRatio = (int) (realHeight / height);

                    // 取widthRatio rate 或者 heightRatio rate中数值较大的一个, 作为压缩比率
                    int rate = widthRatio > heightRatio ? widthRatio : heightRatio;

                    // 比率最小为2
                    if (rate < 2)
                    {
                        rate = 2;
                    }

                    // An inSampleSize of N keeps about one pixel in N along each side, and the
                    // decoder may round N down to a power of two.
                    options.inSampleSize = rate;
                    options.inJustDecodeBounds = false;
                    imageBag.bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length, options);
                }

                is.close();
                conn.disconnect();
                System.gc();
            }
        }
        catch (Exception e)
        {
            // 失败时返回未加载图片的imageBag
        }
        return imageBag;
    }

    /**
     * Closes every pooled connection and clears the shared client, so the next getHttpClient call
     * builds a new one. The field is read directly here, so getHttpClient must have created the
     * client first.
     */
    public static void shutdown()
    {
        httpClient.getConnectionManager().shutdown();
        httpClient = null;
    }
}
