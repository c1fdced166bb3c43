package com.renlebex.ui.views;

import com.renlebex.util.Filter;

/**
 * A section of the filter pane (ages, days of week, activity types). The pane that holds the
 * sections is their {@link FilterHolder}: it owns the filter being edited, and each section
 * toggles flags on it and reports the change.
 */
public interface FilterView {

    /**
     * Owner of the filter that the sections edit.
     */
    interface FilterHolder {
        /**
         * The filter being edited, or null while there is none.
         */
        Filter getFilter();

        /**
         * A section changed the filter; the holder redraws its sections and labels.
         */
        void filterUpdated();
    }

    void setFilterHolder(FilterHolder filterHolder);

    /**
     * Shows the flags of the filter.
     */
    void show(Filter filter);

    /**
     * The pane was opened with this filter (may be null), e.g. to scroll to the first selected
     * choice.
     */
    void filterOpened(Filter filter);

    /**
     * Whether any choice of this section is selected in the holder's filter.
     */
    boolean isActive();
}
