/*
 * A Workspace screen of icon cells that turns icon drags into reorders, folder creation and moves
 * between screens; it passes 16 and 4 to CellLayout and expects a Workspace as its parent. onDrop
 * decides whether the pointer sits near a target icon's centre, where it shows a folder hint, or
 * elsewhere, where it reorders or migrates the icon; onDragStart then builds the folder once the
 * hint is on. A single overflowView keeps a child pushed out by addCellView until onDragStart
 * moves it to the next screen or removeCellView frees a cell for it.
 */
package cn.belrotor.launcher2;

import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.util.Log;

import cn.belrotor.launcher2.util.Logger;

public class DesktopLayout extends CellLayout {
    /**
     * Holds at most one displaced child; a second displacement before it is placed throws.
     */
    private View overflowView = null;
    
	public DesktopLayout(Context context, LayoutMetrics metrics) {
        super(context, 16, 4, metrics);
    }

    @Override
    public final void addCellView(View view, int cellIndex, boolean resize) {
    	View viewTmp = super.replaceChildAt(view, cellIndex, resize);
   		if ( viewTmp != null )
   		{
   			if( overflowView != null )
   			{
   				throw new RuntimeException("overflow!! DesktopLayout");
   			}
   			overflowView = viewTmp;
   		}
    }
    
    @Override
    public final void onDragStart(Positionable source, int x, int y, View view,
                                  Object metaInfo) {
        CellLayout layout = (CellLayout) source;
        int index = this.nearestCellIndex(x, y);
        int curIndex = layout.cellIndexOf(view);
        if (curIndex == -1) throw new RuntimeException("CellLayout does not own the dragView");

        BubbleTextView tView = (BubbleTextView) getCellView(index);
        Logger.printWithLevel(Log.WARN, "LAUNCHER", "target view position = (" + x + ", " + y + ") index = " + index);
        // The plain CellLayout path runs when the target cell is empty, the drag ends on its own
        // cell in this layout, the target is not a shortcut, or no folder hint is showing; only a
        // hint set earlier by onDrop leads to a folder.
        if ( tView == null || layout == this && curIndex == index || !(tView.getTag() instanceof ShortcutInfo) || !tView.isFolderHintOn() )
        {
        	super.onDragStart(source, x, y, view, metaInfo);
        }
        else
        {
        	layout.removeCellView(view);

            if ( layout != this )
            {
            	layout.getMovedCount();
            }
            
            // create a new folder here......
            Launcher launcher = ((Workspace)this.getParent()).getLauncher();
            // The target shortcut seeds the folder and the dragged one is appended; retagging the
            // target view with the folder makes later drops treat it as a folder.
            UserFolder folder = UserFolder.createFolder(launcher, (ShortcutInfo) tView.getTag(), folderName);
            folder.setOpened();
            folder.markDirty();
            folder.addItemAtEnd((ShortcutInfo) view.getTag());
            tView.setTag(folder);
            tView.setText(folderName);
            tView.clearFolderHint();
            tView.setCompoundDrawablesWithIntrinsicBounds(null, new BitmapDrawableWrapper(folder.getThumbnail()), null, null);
            // Drops the cached bitmap so the old shortcut icon is not drawn in place of the
            // thumbnail.
            tView.destroyDrawingCache();
            
            openFolder(folder, tView);
            
            Logger.printWithLevel(Log.WARN, "LAUNCHER", "create a new folder");
        }
        
        Workspace w = (Workspace)this.getParent();
		// Runs after either branch: the displaced child is made visible and placed on the screen
		// after the source screen, then the workspace may add a screen.
		if( overflowView != null )
		{
			View childToMove = overflowView;
			overflowView = null;
			
        	childToMove.setVisibility(View.VISIBLE);
        	w.placeOnScreen(childToMove, w.getScreenIndex((CellLayout)source)+1);
		}
		w.addScreenIfFull();
    }

    @Override
    final void applyLayoutSpec(LayoutMetrics layoutSpec) {
        super.applyLayoutSpec(layoutSpec);
        this.updateCellPositions();
    }


	public final boolean moveToNextScreen(Positionable source, View view, int direction) {
		// While a folder hint is showing the edge never flips pages, so hovering over a folder
		// target stays put.
		if ( foldTarget != null && foldTarget.isFolderHintOn() ) {
			return false;
		}
		
		boolean moved = false;
		
		Workspace workspace = (Workspace) this.getParent();
		if ( workspace.snapToScreenDelta(direction) )
		{
			view.clearAnimation();
			((CellLayout)source).removeCellView(view);
			((CellLayout)source).getMovedCount();
			int targetIndex = workspace.getPendingScreen();
			if ( targetIndex == -1 )
			{
				throw new RuntimeException("NextScreen is not exsit!!!");
			}
			
			CellLayout target = workspace.getScreen(targetIndex);
			// The view is appended at the target's child count, capped at maxCount-1: with
			// maxCount 16 and 16 children it goes to index 15, and a DesktopLayout target keeps
			// the child it displaces as its overflowView.
			int cellIndex = target.getChildCount();
			if ( cellIndex >= this.maxCount ) {
				cellIndex = this.maxCount-1;
			}
			target.addCellView(view, cellIndex, true);
			moved = true;
            target.getMovedCount();
		}
		
		return moved;
	}
	
	@Override
	public final void onDragEnter(Positionable source, int x, int y, View view,
    	Object metaInfo) {
		super.onDragEnter(source, x, y, view, metaInfo);
	}
	
    @Override
	public final void onDragOver(Positionable source, int x, int y, View view,
			Object metaInfo) {
		super.onDragOver(source, x, y, view, metaInfo);
	}
    
	@Override
	public final boolean removeCellView(View view) {
		boolean ret = false;
		
		// Removing the overflow child only clears the field; otherwise the freed cell lets a
		// waiting overflow child fill the last cell.
		if ( view == overflowView ) {
			overflowView = null;
			ret = true;
		} else {
			ret = super.removeCellView(view);
			if ( overflowView != null )
			{
				View viewTmp = overflowView;
				overflowView = null;
				super.addToLastCell(viewTmp);
			}
		}
		
		return ret;
	}
    
    @Override
    public final boolean onDrop(Positionable source, int x, int y, View dragView,
                                Object userData) {
        if (source == null) return false;
        
        // The x is pulled 2 px inside the screen so a pointer past an edge maps to the edge cell.
        if ( x < 0 ) {
			x = 2;
		}
		if ( x > this.getWidth() ) {
			x = this.getWidth()-2;
		}
        
        CellLayout s = (CellLayout) source;
        int iCurIndex = s.cellIndexOf(dragView);
        int iDestIndex = nearestCellIndex(x, y);
        if (-1 == iCurIndex) {
        	Logger.printWithLevel(Log.ERROR, "lnx", "onDragOver: the dragView is not in CellLayout!");
            return false;
        }
        if (iCurIndex == iDestIndex && this == source) {
        	return false;
        }
        
        Logger.printWithLevel(Log.DEBUG, "LAUNCHER", "DragOver append at (" + x + ", " + y + "), dragView width = " + dragView.getWidth());
        
        // An index equal to getCellCount has no icon beneath it, so only real targets get the edge
        // tests.
        if(iDestIndex != this.getCellCount()){
            //判断要drop的地方是否是文件夹(开关文件夹)
            BubbleTextView tView = (BubbleTextView) getCellView(iDestIndex);
            if (null != tView) {
                dropRect.set(tView.getLeft(), tView.getTop(), tView.getRight(), tView.getBottom());
                // Quarters of the target bounds, e.g. an 80 by 96 icon gives 20 px horizontally
                // and 24 px vertically; the edge tests apply only inside the middle vertical band.
                final int quarterHeight = dropRect.height() >> 2;
                final int quarterWidth = dropRect.width() >> 2;

                if ( !(dragView.getTag() instanceof UserFolder)
                	&& y > dropRect.top + quarterHeight && y < dropRect.bottom - quarterHeight )
                {
	                // With the 2 bit of dropHint[1] clear, a pointer in the left quarter of the
	                // icon right after the dragged one returns false and leaves the order alone;
	                // the 1 bit does the same for the right quarter of the icon right before it.
	                if ( (dropHint[1] & 2) == 0 ) {
	                	// (iCurIndex+1 == iDestIndex) : source is the front one of target.
	                	if ( iCurIndex+1 == iDestIndex && x > dropRect.left && x < dropRect.left + quarterWidth )
						{
							Logger.printWithLevel(Log.INFO,"LAUNCHER", "cross icon, keep go on...");
							return false;
						}
	                }
	                
	                if ( (dropHint[1] & 1 ) == 0 ) {
	                	// (iCurIndex-1 == iDestIndex) : source is the next one of target.
	                	if ( iCurIndex-1 == iDestIndex && x < dropRect.right && x > dropRect.right - quarterWidth  )
						{
	                		Logger.printWithLevel(Log.INFO,"LAUNCHER", "cross icon, keep go on...");
							return false;
						}
	                }
                }
            } 
        }
        // Folder zone: a non-folder icon whose pointer passes isNearCenter against dropRect with
        // tolerances of a quarter of the drag width and half its height, e.g. 20 and 48 px for an
        // 80 by 96 drag view.
        if ( !(dragView.getTag() instanceof UserFolder)
        		&& iDestIndex != this.getCellCount()
        		&& GeometryUtil.isNearCenter(dropRect, x, y, dragView.getWidth()>>2, dragView.getHeight()>>1) ) {
            
        	BubbleTextView tView = (BubbleTextView) getCellView(iDestIndex);
            ItemInfo tagItemInfo = (ItemInfo)tView.getTag();
            
            boolean cantFolder = false;

            // A folder already holding 12 or more items accepts no more.
            if ( tagItemInfo.isFolder() && ((UserFolder)tagItemInfo).getItemCount() >= 12 )
            {
            	cantFolder = true;
            }
            
            if (cantFolder)
            {
            	return false;
            }
            
            // The first pass shows the hint, swaps the drag image, records foldTarget and returns
            // true; userData must be the touch Point. Later passes return false while the hint
            // stays on.
            if ( !tView.isFolderHintOn() ) {
            	if ( tagItemInfo.isFolder() )
            	{
            		tView.showFolderHint();
            	}
            	else
            	{
            		tView.showNewFolderHint();            		
            	}
            	DragController.getInstance().swapDragImage(((ShortcutInfo) dragView.getTag()).getDragData(((Workspace) this.getParent()).getIconCache()));
            	foldTarget = tView;
            	simulateTouchMove(((Point)userData).x, ((Point)userData).y);
            	return true;
            } else {
            	Logger.printWithLevel(Log.INFO, "devlog", "waiting for the open-folder message");
            }
            return false;
        }
        else
        {
        	if ( this != source )
        	{
        		migrateIcon(s, dragView, iDestIndex);
        		return true;
        	}
        	else
        	{
        		// An append index is pulled back to the last cell, e.g. 5 cells turn 5 into 4.
        		int count = this.getCellCount();
        		if( iDestIndex == count )
        		{
        			iDestIndex = count-1;
        		}
        		
        		Logger.printWithLevel(Log.INFO,"LAUNCHER", "source=" + iCurIndex + ", target=" + iDestIndex + ". flag = " + dropHint[1]);

    			if ( dropHint[1] == 0x07 ) {
    				moveCell(iCurIndex, iDestIndex);
					Logger.printWithLevel(Log.INFO,"LAUNCHER", "simple postion swap.");
    			} else if ( iDestIndex-iCurIndex < -1 ) {
    				// A backward jump of more than one lands just after the target when the 2 bit
    				// is set: from 6 to 2 moves to 3.
    				if ( (dropHint[1]&2) != 0 && iDestIndex < count ) {
    					// swap the gesture icon with the back one.
    					// just one step
    					moveCell(iCurIndex, iDestIndex+1);
    					Logger.printWithLevel(Log.INFO,"LAUNCHER", "swap with back one.");
    				} else {
        				moveCell(iCurIndex, iDestIndex);
        				Logger.printWithLevel(Log.INFO,"LAUNCHER", "cross over, simple postion swap.");
    				}
    			} else if ( iDestIndex-iCurIndex > 1 ) {
    				// A forward jump mirrors it with the 1 bit: from 1 to 5 moves to 4.
    				if ( (dropHint[1] & 1) != 0 && iDestIndex > 0 ) {
    					moveCell(iCurIndex, iDestIndex-1);
    					Logger.printWithLevel(Log.INFO,"LAUNCHER", "swap with front one.");
    				} else {
    					moveCell(iCurIndex, iDestIndex);
	    				Logger.printWithLevel(Log.INFO,"LAUNCHER", "cross over, simple postion swap.");
    				}
    			} else {
    				moveCell(iCurIndex, iDestIndex);
    				Logger.printWithLevel(Log.INFO,"LAUNCHER", "cross over, simple postion swap.");
    			}
        		
        		this.getMovedCount();
        	}
        }
        
        // Reorders return false; true comes only from showing a hint or migrating an icon.
        return false;
    }
}
