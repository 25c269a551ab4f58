package com.example.e_yuan_loan.uitl;

import android.content.Context;
import android.util.DisplayMetrics;

public class AppUtil {

	//屏幕宽高（像素）：{宽, 高}
	public static int[] getScreenDispaly(Context context){
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return new int[]{dm.widthPixels, dm.heightPixels};
	}

	//投资人名字：只留前面，最后两位用**遮住，如 inv01** 显示为 inv01**
	public static String getString(String name){
		return name.substring(0, name.length() - 2) + "**";
	}

	//手机号中间四位用****遮住：13812345678 显示为 138****5678；不足7位的号码原样显示
	public static String getEncryptionString(String phone){
		if (phone.length() < 7) {
			return phone;
		}
		return phone.substring(0, 3) + "****" + phone.substring(7);
	}
}
