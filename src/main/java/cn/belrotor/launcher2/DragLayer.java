/*
 * Hosts the dragged icon above the launcher and animates it; the constructor registers this layer
 * with the DragController singleton. animateDragStart and animateDragEnd play short scale and fade
 * effects, and animateToTarget moves the drag view onto the rectangle that the drop target
 * reports. onInterceptTouchEvent only watches touches: a down with no drag in progress records the
 * drag offset, and an up or a move of 20 px cancels the drag. onLayout centres the drag view on
 * that offset at its scaled size.
 */
package cn.belrotor.launcher2;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.util.Log;

import cn.belrotor.launcher2.util.Logger;

public class DragLayer extends FrameLayout {

    /**
     * Reused buffer for mapToDragLayer, so a drop allocates no array.
     */
    private final int[] tmpLocation = new int[2];

    DragController dragController = DragController.getInstance();
    private ScaleAnimation scaleUpAnim;
    private AlphaAnimation fadeOutAnim;
    private AlphaAnimation fadeInAnim;
    private ScaleAnimation settleAnim;
    private ScaleAnimation dropAnim;
    private ScaleAnimation flyAnim;
    private AnimationSet animSet;
    public Context context;
    /**
     * Touch-down point used for the 20 px cancel test.
     */
    private int downX, downY;
    
    public DragLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.dragController.setDragLayer(this);
        this.context = context;
        
        // drag start animation
        scaleUpAnim = new ScaleAnimation(0.9f, 1.1f, 0.9f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        // Paired with scaleUpAnim, which grows the icon from 0.9 to 1.1 about its centre, this
        // dims it to 0.8 alpha at drag start.
        fadeOutAnim = new AlphaAnimation(1.0f, 0.8f);
        
        scaleUpAnim.setInterpolator(new AccelerateInterpolator());
        fadeOutAnim.setInterpolator(new AccelerateInterpolator());

        // this is the settle animation
        fadeInAnim = new AlphaAnimation(0.8f, 1.0f);

        settleAnim = new ScaleAnimation(1.1f, 0.9f, 1.1f, 0.9f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        
        dropAnim = new ScaleAnimation(1.0f, 0.9f, 1.0f, 0.9f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);

        flyAnim = new ScaleAnimation(1.0f, 0.25f, 1.0f, 0.25f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
    }

    public final AnimationSet animateToTarget(View view, Positionable target, int x, int y) {
        DragViewHelper helper = this.dragController.getDragViewHelper();
        View dragView = helper.view;
        // A fresh set per drop; 300 ms with fillAfter keeps the icon in its end state.
        this.animSet = new AnimationSet(false);
        animSet.setDuration(300);
        animSet.setFillAfter(true); 
        Point offset = helper.getOffset();
        Rect targetRect
                = target.findDropRect(target, view, x, y, true);

        // With no drop rect an empty set is still started and returned, at zero duration.
        if (targetRect == null) {
            animSet.setDuration(0);
            dragView.startAnimation(animSet);

            return animSet;
        }

        // The rect's right edge picks the case: 0 keeps the icon at the current offset, -1 reduces
        // left and top to the target point less half the view size and keeps -1 so the fly
        // animation runs, and any other value maps left and top from target coordinates into this
        // layer.
        if ( targetRect.right == 0 )
    	{
    		targetRect.set(offset.x, offset.y, offset.x+dragView.getWidth(), offset.y+dragView.getHeight());
    	}
        else if ( targetRect.right == -1 )
        {
        	targetRect.set(offset.x - view.getWidth() / 2 - (offset.x - targetRect.left),
                    offset.y - view.getHeight() / 2 - (offset.y - targetRect.top),
                    -1, -1);
        }
        else
        {
        	tmpLocation[0] = targetRect.left;
        	tmpLocation[1] = targetRect.top;
        	this.dragController.mapToDragLayer((View) target, tmpLocation);
        	targetRect.left = tmpLocation[0];
        	targetRect.top = tmpLocation[1];
        }

        // A normal drop settles from 1.1 to 0.9; the -1 case shrinks to a quarter instead.
        if (targetRect.right != -1)
        {
            settleAnim.setDuration(300);
            settleAnim.setFillAfter(true);
            animSet.addAnimation(settleAnim);   
        }
        else
        {
        	flyAnim.setDuration(300);
        	flyAnim.setFillAfter(true);
        	animSet.addAnimation(flyAnim);
        }

        fadeInAnim.setDuration(300);
        fadeInAnim.setFillAfter(true);
        animSet.addAnimation(fadeInAnim);
        // DropAnimation receives the gap between the icon's top-left at the offset and the target:
        // offset.x 300, width 80 and left 100 give 160.
        Animation animation = new DropAnimation(this, dragView, offset.x - view.getWidth() / 2 - targetRect.left, offset.y - view.getHeight() / 2 - targetRect.top);
        animation.setDuration(300);
        animation.setFillAfter(true);
        animSet.addAnimation(animation);
        dragView.startAnimation(animSet);
        
        return animSet;
    }

    /**
     * bringToFront draws the picked-up icon above its siblings during the 100 ms effect.
     */
    public final void animateDragStart(View view) {
        this.animSet = new AnimationSet(false);
        animSet.setDuration(100);
        animSet.setFillAfter(true);       
        fadeOutAnim.setDuration(100);
        fadeOutAnim.setFillAfter(true);  
        animSet.addAnimation(fadeOutAnim);       
        scaleUpAnim.setDuration(100);
        scaleUpAnim.setFillAfter(true);  
        animSet.addAnimation(scaleUpAnim);
        view.startAnimation(animSet);
        view.bringToFront();            
    }
    
    /**
     * The animation objects are shared between calls, so each duration is set again before use;
     * restore replays the start effect in 40 ms, otherwise the icon fades and shrinks from 1.0 to
     * 0.9.
     */
    public final void animateDragEnd(View view, boolean restore) {
    	if (restore)
    	{
    		animSet = new AnimationSet(false);
            animSet.setDuration(40);
            animSet.setFillAfter(true);
            fadeOutAnim.setDuration(40);
            fadeOutAnim.setFillAfter(true);
            animSet.addAnimation(fadeOutAnim);
            scaleUpAnim.setDuration(40);
            scaleUpAnim.setFillAfter(true);
            animSet.addAnimation(scaleUpAnim);
            view.startAnimation(animSet);
    	}
    	else
    	{
    		animSet = new AnimationSet(false);
            animSet.setDuration(40);
            animSet.setFillAfter(true);
            fadeOutAnim.setDuration(40);
            fadeOutAnim.setFillAfter(true);
            animSet.addAnimation(fadeOutAnim);
            dropAnim.setDuration(40);
            dropAnim.setFillAfter(true);
            animSet.addAnimation(dropAnim);
            view.startAnimation(animSet);    		
    	}
    }

    public final void setDragController(DragController dragController) {
        this.dragController = dragController;
    }
    
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
    	// Returns false in every case, so touches still reach the children; this only observes
    	// them.
    	switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
        	DragViewHelper helper = this.dragController.getDragViewHelper();
        	View dragView = helper.view;
        	if (dragView == null)
        	{
            	int x = (int) ev.getX();
        		int y = (int) ev.getY();
        		helper.setOffset(x, y);
        		Logger.printWithLevel(Log.DEBUG,"DragLayer", "=====draglayout onInterceptTouchEvent x:::"+ev.getX()+":::y::::"+ev.getY());
        		downX = (int) ev.getX();
        		downY = (int) ev.getY();        		
        	}
        	break;

        case MotionEvent.ACTION_UP:
        	this.dragController.cancelDrag();
            break;
        case MotionEvent.ACTION_MOVE:
        	// Either axis reaching 20 px cancels, e.g. a down at (100,100) and a move to
        	// (115,121).
        	if (Math.abs(ev.getX() - downX) >= 20.0f
        			|| Math.abs(ev.getY() - downY) >= 20.0f)
        	{
            	this.dragController.cancelDrag();        		
        	}
            break;

        default:
            break;
        }
    
        return false;
    }

    @Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int layerCount = this.getChildCount();
    	DragViewHelper dragViewHelper = this.dragController.getDragViewHelper();
    	for ( int i = 0; i < layerCount; i++ )
		{
			View v = this.getChildAt(i);
			// The drag view is laid out centred on the offset: offset (200,300) and scaled size 80
			// by 100 give (160,250,240,350).
			if ( dragViewHelper.view == v )
			{
				Point offset = dragViewHelper.getOffset();
				int width = dragViewHelper.getScaledWidth();
				int height = dragViewHelper.getScaledHeight();
				int left = offset.x - width / 2;
				int top = offset.y - height / 2;
				int right = offset.x + width / 2;
				int bottom = offset.y + height / 2;
				v.layout(left, top, right, bottom);
			}
			else
			{
				super.onLayout(changed, l, t, r, b);
			}
		}
	}



}
