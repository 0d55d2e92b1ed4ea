/*
 * Shows one local image file full screen and closes when the image is tapped. The file path
 * arrives in the "url" intent extra and is decoded by getBitmapFromFile. Any failure there returns
 * null, which leaves the ImageView empty.
 */
package com.jalmetor.blackcard.find;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.activity.NetBaseActivity;

import java.io.File;

public class ShowPictureActivity extends NetBaseActivity{

	private  ImageView big_img;
	private String url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_picture);

		url = getIntent().getStringExtra("url");

		big_img = (ImageView) findViewById(R.id.big_img);

		big_img.setImageBitmap(getBitmapFromFile(url));

		big_img.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	/**
	 * 从文件中获取图片
	 *
	 * @param fileSrc
	 *            图片地址
	 * @return 解码得到的图片，失败时为 null
	 */
	private static Bitmap getBitmapFromFile(String fileSrc) {
		Bitmap bitmap = null;

		BitmapFactory.Options options = new BitmapFactory.Options();

		// Paths shorter than four characters are rejected before any file access.
		if (fileSrc == null || fileSrc.length() < 4 || options == null) {
			Log.i("yyyyzzzzpppp", "return null");
			return null;
		}

		try {
			File f = new File(fileSrc);
			// isFile is false both for a missing path and for a directory, so neither reaches the
			// decoder.
			if (!f.isFile()) {
				Log.i("yyyyzzzzpppp", fileSrc);
				Log.i("yyyyzzzzpppp", " 文件不存在");
				return null;
			}
			bitmap = BitmapFactory.decodeFile(fileSrc, options);

		} catch (Exception e) {
			Log.i("yyyyzzzzpppp", "从图片中获取bitmap出现异常", e);
		}catch (OutOfMemoryError e){
			Log.i("yyyyzzzzpppp", "从文件中获取图片 OOM了", e);
		}
		return bitmap;
	}
}
