package com.example.e_yuan_loan.uitl;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class AppUtil {

	//屏幕宽高（像素）：{宽, 高}
	public static int[] getScreenDispaly(Context context){
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return new int[]{dm.widthPixels, dm.heightPixels};
	}

	//投资人名字：只留前面，最后两位用**遮住，如 inv01** 显示为 inv01**
	public static String getMaskedName(String name){
		return name.substring(0, name.length() - 2) + "**";
	}

	//手机号中间四位用****遮住：13812345678 显示为 138****5678；不足7位的号码原样显示
	public static String getMaskedPhone(String phone){
		if (phone.length() < 7) {
			return phone;
		}
		return phone.substring(0, 3) + "****" + phone.substring(7);
	}

	//密码存库前加盐哈希（PBKDF2），存为 "盐$哈希"，不能还原出密码；空密码原样返回，仍表示未设置
	public static String getPasswordHash(String password){
		if (TextUtils.isEmpty(password)) {
			return password;
		}
		byte[] salt = new byte[16];
		new SecureRandom().nextBytes(salt);
		try {
			byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
					.generateSecret(new PBEKeySpec(password.toCharArray(), salt, 10000, 256)).getEncoded();
			return Base64.encodeToString(salt, Base64.NO_WRAP) + "$" + Base64.encodeToString(hash, Base64.NO_WRAP);
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}
}
