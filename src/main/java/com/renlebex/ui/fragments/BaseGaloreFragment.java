package com.renlebex.ui.fragments;

import androidx.fragment.app.Fragment;

import com.renlebex.network.ApiError;
import com.renlebex.ui.BaseActivity;
import com.renlebex.util.WillNeverHappenEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Base of the app's fragments. A fragment with subscriber methods says so through
 * {@link #isEventBusSubscriber()} and is then on the event bus while it is started, as the
 * activities are; the others (the menu) never register.
 */
public abstract class BaseGaloreFragment extends Fragment {

    /** Whether this fragment has subscriber methods and so goes on the bus while started. */
    protected boolean isEventBusSubscriber() {
        return false;
    }

    /** Listed for this class in EventBusIndex: registering a subclass reads this entry too. */
    @Subscribe
    public void willNeverHappen(WillNeverHappenEvent event) {
    }

    @Override
    public void onStart() {
        super.onStart();
        if (isEventBusSubscriber() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onStop();
    }

    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    /** As {@link BaseActivity#handleApiError}: authentication errors send the user to sign in. */
    protected void handleApiError(ApiError error, Runnable otherTypeRunnable) {
        if (getBaseActivity() != null) {
            getBaseActivity().handleApiError(error, otherTypeRunnable);
        }
    }
}
