package com.example.e_yuan_loan.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.example.e_yuan_loan.R;

/**
 * 显示给定内容的弹出框。
 */
public class CustomDialog extends Dialog {

	public CustomDialog(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder {

		private Context context;

		public Builder(Context context) {
			this.context = context;
		}

		public CustomDialog create(View contentView) {
			CustomDialog dialog = new CustomDialog(context, R.style.AlertDialogStyle);
			dialog.setContentView(contentView);
			return dialog;
		}
	}
}
