package com.renlebex.ui.mvp;

import android.content.Intent;
import android.os.Bundle;

import com.renlebex.network.ApiRequest;
import com.renlebex.network.GaloreAPI;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the presenters. The view host (PresenterActivity, or a fragment) drives it through the
 * public lifecycle methods: {@link #onCreate} once with the view and the starting intent,
 * {@link #onStart} on each start (the first start runs {@link #init()} or, after recreation,
 * {@link #restore}; later starts run {@link #reattach()}), {@link #onStop}, {@link #save} from
 * onSaveInstanceState and {@link #onDestroy}. The presenter is on the event bus only between
 * start and stop; a response missed meanwhile is fetched again on the next start.
 */
public abstract class MvpPresenter<V extends MvpView> {
    private static final String KEY_REQUEST = "KEY_MVP_PRESENTER_REQUEST";

    protected V mView;
    /**
     * The request whose response is awaited; handlers accept only responses of this request and
     * clear it.
     */
    protected ApiRequest mRequest;

    private boolean mStarted;

    public final void onCreate(V view, Intent intent) {
        mView = view;
        create(intent);
    }

    public final void onStart(Bundle savedState) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (!mStarted) {
            mStarted = true;
            if (savedState != null) {
                restore(savedState);
                refireRequestsWeMadeButMissedResultsOf();
            } else {
                init();
            }
        } else {
            reattach();
        }
    }

    public final void onStop() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public final void onDestroy() {
        onStop();
        mView = null;
    }

    public V getView() {
        return mView;
    }

    /**
     * Reads what the presenter needs from the starting intent. Runs before any view call.
     */
    protected abstract void create(Intent intent);

    /**
     * First start: load and show.
     */
    protected abstract void init();

    /**
     * Start after recreation: take the state back from the bundle written by {@link #save} and
     * show it.
     */
    protected void restore(Bundle savedState) {
        mRequest = (ApiRequest) savedState.getSerializable(KEY_REQUEST);
    }

    public void save(Bundle outState) {
        outState.putSerializable(KEY_REQUEST, mRequest);
    }

    /**
     * A later start of the same view, e.g. when coming back from another screen.
     */
    protected void reattach() {
        refireRequestsWeMadeButMissedResultsOf();
    }

    /**
     * Sends the awaited request again when it is no longer running, i.e. its result arrived while
     * the presenter was off the bus (or before a recreation).
     */
    protected void refireRequestsWeMadeButMissedResultsOf() {
        if (mRequest != null && !GaloreAPI.isRequestOngoing(mRequest)) {
            GaloreAPI.execute(mRequest);
        }
    }
}
