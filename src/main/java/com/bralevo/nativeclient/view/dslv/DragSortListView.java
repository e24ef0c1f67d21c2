package com.bralevo.nativeclient.view.dslv;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * ListView whose rows can be reordered: a long press picks a row up and releasing over another
 * row hands both positions to the DropListener. removeItem hands a position to the
 * RemoveListener. The check states follow the rows through moveCheckState/removeCheckState.
 */
public class DragSortListView extends ListView {

    public interface DropListener {
        void drop(int from, int to);
    }

    public interface RemoveListener {
        void remove(int which);
    }

    private DropListener dropListener;
    private RemoveListener removeListener;
    private int dragFrom = INVALID_POSITION;

    public DragSortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                dragFrom = position;
                return true;
            }
        });
    }

    public void setDropListener(DropListener listener) {
        dropListener = listener;
    }

    public void setRemoveListener(RemoveListener listener) {
        removeListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dragFrom != INVALID_POSITION && (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)) {
            int to = pointToPosition((int) event.getX(), (int) event.getY());
            int from = dragFrom;
            dragFrom = INVALID_POSITION;
            if (event.getAction() == MotionEvent.ACTION_UP && to != INVALID_POSITION && dropListener != null) {
                dropListener.drop(from, to);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    public void removeItem(int which) {
        if (removeListener != null) {
            removeListener.remove(which);
        }
    }

    /**
     * Moves the checked state of row from to row to, shifting the rows between by one.
     */
    public void moveCheckState(int from, int to) {
        SparseBooleanArray states = getCheckedItemPositions();
        if (states == null) {
            return;
        }
        boolean moved = states.get(from);
        if (from < to) {
            for (int i = from; i < to; i++) {
                setItemChecked(i, states.get(i + 1));
            }
        } else {
            for (int i = from; i > to; i--) {
                setItemChecked(i, states.get(i - 1));
            }
        }
        setItemChecked(to, moved);
    }

    /**
     * Drops the checked state of a removed row; the rows after it move up by one.
     */
    public void removeCheckState(int which) {
        SparseBooleanArray states = getCheckedItemPositions();
        if (states == null) {
            return;
        }
        int count = getCount() + 1;
        for (int i = which; i < count - 1; i++) {
            setItemChecked(i, states.get(i + 1));
        }
        setItemChecked(count - 1, false);
    }
}
