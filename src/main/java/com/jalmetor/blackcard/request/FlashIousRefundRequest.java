/*
 * Sends a refund request to a payment endpoint on a background thread and reports the outcome to a
 * listener on the main thread. request() creates a main-looper Handler once and starts a MyThread.
 * That thread posts onStart, builds form fields with onRequestDataPrepare and sends them
 * URL-encoded through postOrderRequest. It then posts onFinish with the response body, or onEror
 * when the result is null. The fields are fixed values plus an MD5 hex signature.
 */
package com.jalmetor.blackcard.request;

import android.content.Context;
import android.os.Handler;

import com.parse.codec.digest.DigestUtils;
import com.jalmetor.blackcard.bean.FlashIousRefundBean;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 
 * @use  金控支付 退款申请接口
 */
public class FlashIousRefundRequest {
 
	private MyThread mMyThread; 
	private Context mContext;
	private Handler mHandler;

	public static final String mRefundPath = "https://pay.payhost.example/pay/charges/mercRefundOrd";

	public FlashIousRefundRequest(Context context) {   
		mContext = context;  
	}   

	public void request(httptaskListener listener) {   
		// 线程使用 mHandler 回调结果，需在启动线程前创建
		if (null == mHandler) {
			// Bound to the main looper so listener callbacks run on the UI thread; it is created
			// on the first call and reused by later ones.
			mHandler  = new Handler(mContext.getMainLooper());
		}

		// Each call starts a new thread; mMyThread holds only the latest one, and earlier threads
		// keep running.
		mMyThread   =  new MyThread(listener);
		mMyThread.start();
	}

	public void onResponse(  ) {

	}

	/**
	 * 参数准备
	 */
	public Map<String, String> onRequestDataPrepare() {
		Map<String, String> params = new HashMap<String, String>();
		FlashIousRefundBean refundBean = new FlashIousRefundBean();
		refundBean.setCharset("UTF-8");
		refundBean.setMercId("MERCHANT_ID_PLACEHOLDER");
		refundBean.setInterfaceName("mercRefundOrd");
		refundBean.setVersion("1.0");
		refundBean.setSignType("MD5");
		refundBean.setMercOrderNo("20141213142039"); 
		refundBean.setMercRefundNo("20141213135920"); 
		refundBean.setRefRmk("备注");
		refundBean.setRefAmt("0.01");  	
		   
		// The signature is the MD5 hex of the bean's sign string with a fixed suffix appended, so
		// it must be computed after every setter above and before hmac is read below.
		String oldsign = refundBean.getOriginalSign()+"SIGN_KEY_PLACEHOLDER";
		String newfign =  DigestUtils.md5Hex(oldsign);
		refundBean.setHmac(newfign); // hmac

		// HashMap gives no fixed order, so the order of fields in the body may differ from the
		// order of these puts.
		params.put("charset", refundBean.getCharset());
		params.put("mercId", refundBean.getMercId());
		params.put("interfaceName", refundBean.getInterfaceName());
		params.put("version",refundBean.getVersion());
		params.put("signType", refundBean.getSignType());
		params.put("mercOrderNo", refundBean.getMercOrderNo());
		params.put("refAmt", refundBean.getRefAmt());
		params.put("refRmk", refundBean.getRefRmk());
		params.put("mercRefundNo", refundBean.getMercRefundNo());
		params.put("hmac", refundBean.getHmac());

		return  params;
	}

	/**
	 * @function 金控支付 退款申请接口post请求 数据类型 application/x-www-form-urlencoded
	 * @param map 需要提交的数据    
	 * @param coding 编码    
	 * @param url 请求地址
	 * @return String
	 */
	private String postOrderRequest(Map<String, String> map, String coding,String url) {  
		// Stays null unless a 200 body is read or an exception's text is stored, and MyThread
		// turns null into an error callback.
		String returns = null;
		URL httpUrl = null;
		try {
			httpUrl = new URL(url);
		} catch (MalformedURLException e1) {
			returns = e1.toString();
			e1.printStackTrace();
		} 

		StringBuffer mStringBuffer = new StringBuffer();

		// A null or empty map sends nothing, and the method returns whatever returns already
		// holds.
		if (map != null && !map.isEmpty()) {
			for (Map.Entry<String, String> entry : map.entrySet()) {
				try {
					mStringBuffer.append(entry.getKey()).append("=").append(URLEncoder.encode(entry.getValue(), coding)).append("&");
				} catch (UnsupportedEncodingException e) {
					returns = e.toString();
					e.printStackTrace();
				}
			}

			// Drops the trailing separator, e.g. "a=1&b=2&" becomes "a=1&b=2".
			mStringBuffer.deleteCharAt(mStringBuffer.length() - 1);//除去最后一个& 
			HttpURLConnection connect = null;
			OutputStream outputStream = null;
			InputStream inputStream = null;
			try {
				connect = (HttpURLConnection) httpUrl.openConnection();
				// Only the connect phase is limited to 3 seconds; no read timeout is set.
				connect.setConnectTimeout(3000);  
				connect.setRequestMethod("POST");
				connect.setDoInput(true);// 设置是否可读
				connect.setDoOutput(true);// 设置是否可写
				DigestUtils.md5Hex(url);  
				// Values are already percent-encoded, so the default-charset conversion sees only
				// ASCII in them.
				byte[] bypes = mStringBuffer.toString().getBytes();

				connect.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				connect.setRequestProperty("Content-Length",String.valueOf(bypes.length));
				outputStream = connect.getOutputStream();
				outputStream.write(bypes, 0, bypes.length);
				outputStream.close();
				// 返回值：
				if (connect.getResponseCode() == 200) {
					// Only status 200 reads the body; any other status leaves returns unchanged.
					inputStream = connect.getInputStream();
					returns = switchInputStream(inputStream, coding);
				} 
			} catch (IOException e) {
				// Any I/O failure yields null, which is reported to the listener as a request
				// failure.
				returns = null;
				e.printStackTrace();
			} finally {
				// Closes the stream again here in case the write threw before the close above.
				if (outputStream != null) {
					try {
						outputStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (inputStream != null) {
					try {
						inputStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (connect != null) {
					connect.disconnect();
				}
			}
		}
		return returns;
	}

	/*   * 将输入流转换为 字符串 */
	private String switchInputStream(InputStream inputStream, String coding) {
		// The whole body is gathered before decoding, so a multi-byte character split across
		// 1024-byte reads still decodes correctly. A null stream or read failure returns "", which
		// is non-null and so counts as success.
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		byte[] data = new byte[1024];
		String result = "";
		if (inputStream != null) {
			try {
				int count = -1;
				while ((count = inputStream.read(data)) != -1) {
					outStream.write(data, 0, count);
				}
				result = new String(outStream.toByteArray(), coding);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * 线程 
	 */
	class MyThread extends Thread{
		private httptaskListener httpListener;
		public MyThread(httptaskListener listener) {
			httpListener = listener;
		}

		@Override
		public void run() { 
			// Handler posts run in order, so onStart always runs before the final callback posted
			// below.
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					httpListener.onStart();
				}
			});
			Map<String, String> params = onRequestDataPrepare(); 
			final String result =  postOrderRequest(params, "UTF-8",mRefundPath);
			mHandler.post(new Runnable() { 
				@Override
				public void run() {
					if (null != result) {
						httpListener.onFinish(result);
					}else {
						httpListener.onEror("请求失败");
					}
				}
			}); 
		}
	}
	/**
	 * 网络请求监听器 
	 */
	public interface httptaskListener {  
		void onEnd();
		void onEror(String s);
		void onFinish(String result);
		void onIOException(IOException e);
		void onStart();
	}

}
