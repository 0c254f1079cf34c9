package cn.belrotor.launcher2;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.TextView;
import android.graphics.Color;

import mobi.ralvoto.launcher.for21.R;

/**
 * The icon view of a shortcut or folder: its icon on top, its title below. In edit mode it
 * jiggles and shows the corner badge; while an icon is dragged over it, it shows the folder hint.
 */
public class BubbleTextView extends TextView {
	/** Edit mode: jiggling, badge shown. */
	static final int STATE_EDIT = 0x1;
	/** Highlighted as the icon under the finger. */
	static final int STATE_HIGHLIGHT = 0x2;
	/** The folder hint is shown (the drop would make or fill a folder). */
	static final int STATE_FOLDED = 0x4;
	/** The hint stays while an item flies into the folder. */
	static final int STATE_FOLD_LOCKED = 0x8;
	/** The jiggle animation runs. */
	static final int STATE_JIGGLE = 0x10;
	/** The hint is for a new folder (the target is a shortcut). */
	static final int STATE_NEW_FOLDER = 0x20;
	/** A deferred animation runs (a move across cells). */
	static final int STATE_DEFERRED = 0x40;

	/**
	 * This is static, so one call to setItemAction switches the badge of every icon.
	 */
	private static ItemAction itemAction = ItemAction.DELETE;
	private static int cornerWidth;
	private static int cornerHeight;

	int state;

	private final Rect iconBounds = new Rect();
	private final RectF hintRect = new RectF();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Drawable deleteBadge;
	private final Drawable closeBadge;
	private float hintAlpha = 1.0f;
	/** The last press began on the corner badge. */
	private boolean cornerPressed;

	public BubbleTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public BubbleTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		deleteBadge = context.getDrawable(R.drawable.icon_delete);
		closeBadge = context.getDrawable(R.drawable.icon_close);
		// The corner size is static and taken from the delete badge, so each new view sets it
		// again for all icons. The close badge is drawn in the same bounds.
		cornerWidth = deleteBadge.getIntrinsicWidth();
		cornerHeight = deleteBadge.getIntrinsicHeight();
	}

	/** Width of the corner zone whose badge deletes (or closes) the item in edit mode. */
	static int getCornerWidth() {
		return cornerWidth;
	}

	static int getCornerHeight() {
		return cornerHeight;
	}

	/**
	 * In edit mode a plain press picks an icon up, so the drag waits longer before it starts, which
	 * leaves room for a tap or a swipe to cancel it.
	 */
	static boolean useLongPressDelay() {
		return Launcher.isEditMode();
	}

	/** The badge action of every icon: DELETE on the desktop, CLOSE while the task view shows. */
	static void setItemAction(ItemAction action) {
		itemAction = action;
	}

	void enterEditState() {
		state |= STATE_EDIT;
		// The jiggle starts only if none is running (see restartAnimation).
		restartAnimation();
		invalidate();
	}

	void exitEditState() {
		state &= ~(STATE_EDIT | STATE_JIGGLE);
		// A deferred animation is left to finish, since clearing it would cut short a move across
		// cells.
		if ((state & STATE_DEFERRED) == 0) {
			clearAnimation();
		}
		invalidate();
	}

	/**
	 * One swing of the jiggle; its listener starts the next while edit mode lasts and the icon shows.
	 */
	void restartAnimation() {
		// Nothing starts outside edit mode, while a jiggle or deferred animation runs, or for an
		// icon that is not visible. The chain of swings ends once any of these holds.
		if ((state & STATE_EDIT) == 0 || (state & (STATE_JIGGLE | STATE_DEFERRED)) != 0 || getVisibility() != VISIBLE) {
			return;
		}
		// It swings from -2 to 2 degrees around the center. One reverse repeat brings it back, so
		// a swing takes 240 ms.
		RotateAnimation jiggle = new RotateAnimation(-2.0f, 2.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		jiggle.setDuration(120L);
		jiggle.setRepeatMode(Animation.REVERSE);
		jiggle.setRepeatCount(1);
		jiggle.setAnimationListener(new BubbleAnimationListener(this));
		// The flag is set before startAnimation, so a second restart during this swing returns
		// early.
		state |= STATE_JIGGLE;
		startAnimation(jiggle);
	}

	/**
	 * Runs the animation instead of the jiggle; the jiggle resumes when it ends.
	 */
	void startDeferredAnimation(Animation animation) {
		// The flag is cleared because startAnimation replaces the running jiggle.
		state &= ~STATE_JIGGLE;
		state |= STATE_DEFERRED;
		animation.setAnimationListener(new BubbleAnimationListener(this));
		startAnimation(animation);
	}

	void prepareDrawingCache() {
		buildDrawingCache();
	}

	void showHighlight() {
		state |= STATE_HIGHLIGHT;
		invalidate();
	}

	void hideHighlight() {
		state &= ~STATE_HIGHLIGHT;
		invalidate();
	}

	void clearPressedState() {
		setPressed(false);
		hideHighlight();
	}

	/** Drops the highlight and the folder hint. */
	void resetState() {
		state &= ~(STATE_HIGHLIGHT | STATE_FOLDED | STATE_FOLD_LOCKED | STATE_NEW_FOLDER);
		hintAlpha = 1.0f;
		invalidate();
	}

	boolean isFolded() {
		return (state & STATE_FOLDED) != 0;
	}

	boolean isFolderHintOn() {
		return isFolded();
	}

	boolean isFoldLocked() {
		return (state & STATE_FOLD_LOCKED) != 0;
	}

	/** Hint for a drop into this folder. */
	void showFolderHint() {
		// NEW_FOLDER is cleared so the hint is drawn in white, not in the new-folder color.
		state = (state | STATE_FOLDED) & ~STATE_NEW_FOLDER;
		invalidate();
	}

	/** Hint for a new folder made of this shortcut and the dragged one. */
	void showNewFolderHint() {
		state |= STATE_FOLDED | STATE_NEW_FOLDER;
		invalidate();
	}

	void unfold() {
		state &= ~(STATE_FOLDED | STATE_FOLD_LOCKED | STATE_NEW_FOLDER);
		hintAlpha = 1.0f;
		invalidate();
	}

	void clearFolderHint() {
		unfold();
	}

	/**
	 * Locks the hint while the dropped item flies in, and fades it from the opacity from to to.
	 */
	void animateFold(float from, float to) {
		// FOLD_LOCKED stays until unfold or resetState clears it. The fade does not clear it when
		// it ends.
		state |= STATE_FOLD_LOCKED;
		hintAlpha = from;
		ValueAnimator fade = ValueAnimator.ofFloat(from, to);
		// Each step redraws, and the last animated value stays in hintAlpha.
		fade.setDuration(300L);
		fade.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			public void onAnimationUpdate(ValueAnimator animator) {
				hintAlpha = (Float) animator.getAnimatedValue();
				invalidate();
			}
		});
		fade.start();
	}

	/** Where the icon (the top drawable) lies inside this view. */
	Rect getIconBounds() {
		Drawable icon = getCompoundDrawables()[1];
		// Without a top drawable the bounds have zero size, at the top center.
		int w = icon != null ? icon.getIntrinsicWidth() : 0;
		int h = icon != null ? icon.getIntrinsicHeight() : 0;
		// The icon is centered horizontally. For example, a width of 100 and an icon of 48 give
		// left 26.
		int left = (getWidth() - w) / 2;
		int top = getPaddingTop();
		iconBounds.set(left, top, left + w, top + h);
		return iconBounds;
	}

	/** In edit mode a tap whose press began on the corner badge acts on the item. */
	boolean isCornerPressed() {
		return (state & STATE_EDIT) != 0 && cornerPressed;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// The corner is decided on the down event only, so a press that starts in the top left
			// cornerWidth by cornerHeight zone still counts after it moves out.
			cornerPressed = event.getX() < cornerWidth && event.getY() < cornerHeight;
		}
		return super.onTouchEvent(event);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if ((state & (STATE_FOLDED | STATE_HIGHLIGHT)) != 0) {
			Rect r = getIconBounds();
			// The hint reaches 4 px beyond the icon on each side.
			hintRect.set(r.left - 4, r.top - 4, r.right + 4, r.bottom + 4);
			// The folder hint's opacity follows hintAlpha, so 0.5 gives 80 of 255. The highlight
			// alone is fixed at 80.
			int alpha = (state & STATE_FOLDED) != 0 ? (int) (hintAlpha * 160) : 80;
			// setAlpha must come after setColor, because setColor replaces the alpha as well.
			paint.setColor((state & STATE_NEW_FOLDER) != 0 ? 0xFFFFD54F : Color.WHITE);
			paint.setAlpha(alpha);
			canvas.drawRoundRect(hintRect, 8, 8, paint);
		}
		// The hint is drawn before the text and icon so it lies behind them. The badge is drawn
		// after so it lies on top.
		super.onDraw(canvas);
		if ((state & STATE_EDIT) != 0) {
			Drawable badge = itemAction == ItemAction.CLOSE ? closeBadge : deleteBadge;
			// The badge is offset by the scroll, so it stays at the visible top left corner.
			badge.setBounds(getScrollX(), getScrollY(), getScrollX() + cornerWidth, getScrollY() + cornerHeight);
			badge.draw(canvas);
		}
	}
}
