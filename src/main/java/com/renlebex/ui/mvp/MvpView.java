package com.renlebex.ui.mvp;

/**
 * Marker for the view side of a contract: the activity or fragment that a presenter drives.
 */
public interface MvpView {
}
