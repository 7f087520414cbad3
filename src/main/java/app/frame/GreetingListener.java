/*
 * Stores the index first, then swaps the activity content for a GreetingFragment given the whole
 * list. The stored index is the only part of this call that names the tapped item.
 */
package app.frame;

import com.ixritro.ugadi.photo.frame.effect.GreetingCategoryActivity;

/**
 * Shows the tapped greeting: stores its index as AppConstant.selectedIndex and puts a
 * GreetingFragment with the greeting list over the screen. Back returns to the list.
 */
public final class GreetingListener implements GreetingCategoryActivity.ClickListener {
    public final GreetingCategoryActivity activity;

    public GreetingListener(GreetingCategoryActivity activity) {
        this.activity = activity;
    }

    public void onGreetingSelected(int index) {
        try {
            AppConstant.instance.setSelectedIndex(index);
            // android.R.id.content is the activity's root content container, so the fragment
            // covers the list instead of sitting beside it.
            activity.getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new GreetingFragment(AppConstant.instance.getGreetingCategories()))
                    .addToBackStack(null)
                    .commit();
        } catch (Exception e) {
            new ErrorReportTask().execute("GreetingCategoryActivity - greetingSelected", e.getLocalizedMessage());
        }
    }
}
