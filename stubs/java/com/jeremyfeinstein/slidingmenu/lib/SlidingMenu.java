// Stand-in for the sliding menu that MainActivity holds in mSlidingMenu; the first commit names
// no class for it and no registry serves one. A frame with a menu view on the left behind the
// content view: the content slides right to show the menu and back to cover it, by toggle(),
// showMenu(), showContent() or a horizontal drag. A drag that starts on an ignored view
// (addIgnoredView) is left to that view, such as a carousel with its own swipes.
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Only a left menu here; the library also offers right and two-sided menus through setMode.
 */
public class SlidingMenu extends FrameLayout {

    /** The part of the width that the open menu takes; the rest shows the content's edge. */
    private static final float MENU_WIDTH = 0.8f;
    private static final int SLIDE_MILLIS = 250;

    private View menu;
    private View content;
    private final List<View> ignoredViews = new ArrayList<View>();
    private boolean menuShowing;

    private final int touchSlop;
    private float downX;
    private float downY;
    private float downOffset;
    private boolean ignoring;
    private boolean dragging;

    public SlidingMenu(Context context) {
        this(context, null);
    }

    public SlidingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Takes only a view here; the library's setMenu also accepts a layout resource id.
     */
    public void setMenu(View view) {
        if (menu != null) {
            removeView(menu);
        }
        menu = view;
        addView(view, 0);
        view.setVisibility(menuShowing ? View.VISIBLE : View.INVISIBLE);
    }

    public void setContent(View view) {
        if (content != null) {
            removeView(content);
        }
        content = view;
        addView(view);
    }

    public void addIgnoredView(View view) {
        if (!ignoredViews.contains(view)) {
            ignoredViews.add(view);
        }
    }

    public boolean isMenuShowing() {
        return menuShowing;
    }

    public void toggle() {
        if (menuShowing) {
            showContent();
        } else {
            showMenu();
        }
    }

    public void showMenu() {
        menuShowing = true;
        slideTo(menuWidth());
    }

    public void showContent() {
        menuShowing = false;
        slideTo(0);
    }

    /**
     * The width is fixed at 80% of this view's width here; the library's SlidingMenu sets it with
     * setBehindOffset or setBehindWidth.
     */
    private int menuWidth() {
        return (int) (getWidth() * MENU_WIDTH);
    }

    private float offset() {
        return content == null ? 0 : content.getTranslationX();
    }

    /** Puts the content's left edge at offset at once; the menu shows only while uncovered. */
    private void place(float offset) {
        if (content != null) {
            content.animate().cancel();
            content.setTranslationX(offset);
        }
        if (menu != null) {
            menu.setVisibility(offset > 0 ? View.VISIBLE : View.INVISIBLE);
        }
    }

    private void slideTo(float offset) {
        if (content == null || getWidth() == 0) {
            place(offset);
            return;
        }
        if (menu != null && offset > 0) {
            menu.setVisibility(View.VISIBLE);
        }
        content.animate().translationX(offset).setDuration(SLIDE_MILLIS).withEndAction(new Runnable() {
            @Override
            public void run() {
                if (menu != null && !menuShowing) {
                    menu.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        if (menu != null) {
            menu.measure(MeasureSpec.makeMeasureSpec((int) (width * MENU_WIDTH), MeasureSpec.EXACTLY), heightSpec);
        }
        if (content != null) {
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        if (menu != null) {
            menu.layout(0, 0, (int) (width * MENU_WIDTH), height);
        }
        if (content != null) {
            content.layout(0, 0, width, height);
        }
        if (changed) {
            // A new size moves an open menu's edge with it.
            place(menuShowing ? menuWidth() : 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                downOffset = offset();
                dragging = false;
                ignoring = onIgnoredView(event);
                // While the menu is open, a touch on the content's edge belongs to the menu.
                return menuShowing && downX >= downOffset;
            case MotionEvent.ACTION_MOVE:
                if (!ignoring && !dragging) {
                    dragging = startsDrag(event);
                }
                return dragging;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                downOffset = offset();
                dragging = false;
                ignoring = onIgnoredView(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!ignoring && !dragging) {
                    dragging = startsDrag(event);
                }
                if (dragging) {
                    place(Math.max(0, Math.min(menuWidth(), downOffset + event.getX() - downX)));
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    if (offset() > menuWidth() / 2) {
                        showMenu();
                    } else {
                        showContent();
                    }
                } else if (menuShowing && downX >= downOffset) {
                    // A tap on the open menu's content edge closes it.
                    showContent();
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    slideTo(menuShowing ? menuWidth() : 0);
                }
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    /** A horizontal move past the touch slop that opens a closed menu or closes an open one. */
    private boolean startsDrag(MotionEvent event) {
        float dx = event.getX() - downX;
        float dy = event.getY() - downY;
        if (Math.abs(dx) <= touchSlop || Math.abs(dx) <= Math.abs(dy)) {
            return false;
        }
        return menuShowing ? dx < 0 : dx > 0;
    }

    private boolean onIgnoredView(MotionEvent event) {
        Rect rect = new Rect();
        for (View view : ignoredViews) {
            if (view.isShown() && view.getGlobalVisibleRect(rect)
                    && rect.contains((int) event.getRawX(), (int) event.getRawY())) {
                return true;
            }
        }
        return false;
    }
}
