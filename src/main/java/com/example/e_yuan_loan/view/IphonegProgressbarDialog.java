package com.example.e_yuan_loan.view;

import android.app.Dialog;
import android.content.Context;

import com.example.e_yuan_loan.R;

/**
 * 加载中的模态对话框, 不能被返回键或点击外部取消。
 */
public class IphonegProgressbarDialog {

	private Dialog dialog;

	public IphonegProgressbarDialog(Context context) {
		dialog = new Dialog(context, R.style.AlertDialogStyle);
		dialog.setContentView(R.layout.progressbar_item);
		dialog.setCancelable(false);
	}

	public void dialogShow() {
		dialog.show();
	}

	public void dialogDismiss() {
		dialog.dismiss();
	}
}
