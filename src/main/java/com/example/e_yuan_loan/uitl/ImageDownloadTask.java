package com.example.e_yuan_loan.uitl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 图片下载
 */
public class ImageDownloadTask {

	/**
	 * 下载并解码一张图片。scale 为 true 时按 inSampleSize 缩小到不超过 maxPixels 个像素，
	 * 为 false 时原图大小。下载或解码失败抛 IOException。
	 */
	public Bitmap getBitmap(String url, int maxPixels, boolean scale) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		byte[] data;
		try {
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			in.close();
			data = out.toByteArray();
		} finally {
			conn.disconnect();
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		if (scale) {
			//先只读宽高，算出缩小倍数
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeByteArray(data, 0, data.length, options);
			int sampleSize = 1;
			while ((options.outWidth / sampleSize) * (options.outHeight / sampleSize) > maxPixels) {
				sampleSize *= 2;
			}
			options.inJustDecodeBounds = false;
			options.inSampleSize = sampleSize;
		}
		Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
		if (bitmap == null) {
			throw new IOException("无法解码图片: " + url);
		}
		return bitmap;
	}
}
