package com.example.e_yuan_loan.uitl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 图片工具类
 */
public class ImgUtil {

	//下载网络图片，下载不到返回null
	public static Bitmap getUrlImage(String url){
		try {
			return new ImageDownloadTask().getBitmap(url, Integer.MAX_VALUE, false);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	//压缩头像：转成JPEG后按2的倍数缩小，直到宽高都不超过120像素
	public static Bitmap comp(Bitmap image){
		if(image == null){
			return null;
		}
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		byte[] data = baos.toByteArray();
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(data, 0, data.length, options);
		int size = 1;
		while(options.outWidth / size > 120 || options.outHeight / size > 120){
			size *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = size;
		return BitmapFactory.decodeByteArray(data, 0, data.length, options);
	}
}
