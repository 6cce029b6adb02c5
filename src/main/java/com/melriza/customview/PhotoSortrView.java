package com.melriza.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A layer of stickers over the collage. A touch selects the top sticker under it, one finger moves
 * it and two fingers scale it. The stickers are kept at class level, shared by every instance.
 */
public class PhotoSortrView extends View {
	static final float MIN_SCALE = 0.2f;
	static final float MAX_SCALE = 5f;

	static final List<Sticker> stickers = new ArrayList<>();
	static Sticker selected;

	private final Paint outline = new Paint();
	private float lastX;
	private float lastY;
	private float startDistance;
	private float startScale;

	public PhotoSortrView(Context context, AttributeSet attrs) {
		super(context, attrs);
		outline.setStyle(Paint.Style.STROKE);
		outline.setColor(Color.WHITE);
		outline.setStrokeWidth(3);
	}

	public void addImage(Context context, Bitmap bitmap) {
		// A view without a size yet centres the sticker once it has one.
		stickers.add(new Sticker(bitmap, Float.NaN, Float.NaN));
		placeNew();
		invalidate();
	}

	public void removeSelectedImage() {
		if (selected == null) {
			throw new IllegalStateException("No sticker selected");
		}
		stickers.remove(selected);
		selected = null;
		invalidate();
	}

	public static boolean isEmpty() {
		return stickers.isEmpty();
	}

	public static void unloadImages() {
		stickers.clear();
		selected = null;
	}

	private void placeNew() {
		if (getWidth() == 0 && getHeight() == 0) {
			return;
		}
		for (Sticker s : stickers) {
			if (Float.isNaN(s.x)) {
				s.x = getWidth() / 2f;
				s.y = getHeight() / 2f;
			}
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		placeNew();
		for (Sticker s : stickers) {
			if (Float.isNaN(s.x)) {
				continue;
			}
			canvas.save();
			canvas.translate(s.x, s.y);
			canvas.scale(s.scale, s.scale);
			canvas.translate(-s.bitmap.getWidth() / 2f, -s.bitmap.getHeight() / 2f);
			canvas.drawBitmap(s.bitmap, 0, 0, null);
			if (s == selected) {
				canvas.drawRect(0, 0, s.bitmap.getWidth(), s.bitmap.getHeight(), outline);
			}
			canvas.restore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		placeNew();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			selected = null;
			// The last added sticker is drawn on top, so it is tried first.
			for (int i = stickers.size() - 1; i >= 0; i--) {
				if (stickers.get(i).contains(event.getX(), event.getY())) {
					selected = stickers.get(i);
					break;
				}
			}
			lastX = event.getX();
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			if (selected != null && event.getPointerCount() == 2) {
				startDistance = distance(event);
				startScale = selected.scale;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (selected == null) {
				break;
			}
			if (event.getPointerCount() >= 2) {
				if (startDistance > 0) {
					float scale = startScale * distance(event) / startDistance;
					selected.scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale));
				}
			} else {
				selected.x += event.getX() - lastX;
				selected.y += event.getY() - lastY;
				lastX = event.getX();
				lastY = event.getY();
			}
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// The finger left down carries on the drag from where it is, so the sticker does not jump.
			int left = event.getActionIndex() == 0 ? 1 : 0;
			lastX = event.getX(left);
			lastY = event.getY(left);
			startDistance = 0;
			break;
		default:
			break;
		}
		invalidate();
		return true;
	}

	private static float distance(MotionEvent event) {
		float dx = event.getX(0) - event.getX(1);
		float dy = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(dx * dx + dy * dy);
	}

	/**
	 * One sticker: its bitmap, its centre in view coordinates and its scale.
	 */
	static final class Sticker {
		final Bitmap bitmap;
		float x;
		float y;
		float scale = 1f;

		Sticker(Bitmap bitmap, float x, float y) {
			this.bitmap = bitmap;
			this.x = x;
			this.y = y;
		}

		boolean contains(float px, float py) {
			return Math.abs(px - x) <= bitmap.getWidth() * scale / 2
					&& Math.abs(py - y) <= bitmap.getHeight() * scale / 2;
		}
	}
}
