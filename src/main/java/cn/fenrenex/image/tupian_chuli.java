/*
 * Makes a rounded-corner copy of a bitmap: it draws a rounded-rectangle mask on a new ARGB bitmap,
 * then composites the source with SRC_IN, which keeps source pixels only where the mask is opaque.
 */
package cn.fenrenex.image;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff.Mode;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * 图片处理
 */
public class tupian_chuli {
	/**
	 * 圆角图片: pixels 为圆角半径, 大于等于边长一半时 (如 900) 得到圆形。
	 */
	public Bitmap toRoundCorner(Bitmap bitmap, int pixels) {
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		// Radius is clamped to half the shorter side; for a 100x60 bitmap and pixels 900, r
		// becomes 30, giving fully round ends.
		float r = Math.min(pixels, Math.min(bitmap.getWidth(), bitmap.getHeight()) / 2f);
		paint.setAntiAlias(true);
		// Clears the new bitmap to transparent so the corners outside the mask stay see-through.
		canvas.drawARGB(0, 0, 0, 0);
		canvas.drawRoundRect(new RectF(rect), r, r, paint);
		paint.setXfermode(new PorterDuffXfermode(Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}
}
