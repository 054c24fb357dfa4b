// Stand-in for the support library's DrawerLayout (not served by any registry here): the content,
// and a drawer child at layout_gravity start that is shown when open and hidden when closed.
package android.support.v4.widget;

import android.content.Context;
import android.support.v7.app.ActionBarDrawerToggle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {
    private ActionBarDrawerToggle toggle;

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findDrawer(Gravity.START).setVisibility(GONE);
    }

    private View findDrawer(int gravity) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if ((((LayoutParams) child.getLayoutParams()).gravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) == gravity) {
                return child;
            }
        }
        return null;
    }

    /** Whether the drawer at this gravity is open. */
    public boolean isDrawerOpen(int gravity) {
        return findDrawer(gravity).getVisibility() == VISIBLE;
    }

    /** Closes the drawer at this gravity. */
    public void closeDrawer(int gravity) {
        setDrawerOpen(gravity, false);
    }

    public void openDrawer(int gravity) {
        setDrawerOpen(gravity, true);
    }

    private void setDrawerOpen(int gravity, boolean open) {
        // Shows or hides at once; the support library's DrawerLayout slides the drawer in and out.
        findDrawer(gravity).setVisibility(open ? VISIBLE : GONE);
        if (toggle != null) {
            toggle.syncState();
        }
    }

    /** Keeps the toggle, which is told when the drawer opens or closes. */
    public void addDrawerListener(ActionBarDrawerToggle toggle) {
        this.toggle = toggle;
    }
}
