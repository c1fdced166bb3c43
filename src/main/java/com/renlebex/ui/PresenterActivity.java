package com.renlebex.ui;

import android.os.Bundle;

import com.renlebex.ui.mvp.MvpPresenter;
import com.renlebex.ui.mvp.MvpView;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Base of the MVP screens. It creates the presenter named by the type argument P (e.g.
 * {@code PresenterActivity<ReviewsPresenterImpl>}), hands it this activity as its view and the
 * starting intent, and drives it through the activity lifecycle: the first onStart (after the
 * subclass has set its content view and bound its views) initialises or restores it, later
 * starts re-attach it, onStop takes it off the event bus and onSaveInstanceState saves it. The
 * subclass must implement the presenter's view interface.
 */
public abstract class PresenterActivity<P extends MvpPresenter> extends BaseActivity implements MvpView {

    protected P mPresenter;
    private Bundle mSavedState;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSavedState = savedInstanceState;
        mPresenter = createPresenter();
        mPresenter.onCreate(this, getIntent());
    }

    @Override
    protected void onStart() {
        super.onStart();
        mPresenter.onStart(mSavedState);
        mSavedState = null;
    }

    @Override
    protected void onStop() {
        mPresenter.onStop();
        super.onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mPresenter.save(outState);
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDestroy();
        super.onDestroy();
    }

    /**
     * A new presenter of the class given as P to PresenterActivity, found through the class
     * hierarchy (so a subclass of a subclass, such as StoreActivity, works too).
     */
    @SuppressWarnings("unchecked")
    protected P createPresenter() {
        Class<?> c = getClass();
        while (c.getSuperclass() != PresenterActivity.class) {
            c = c.getSuperclass();
        }
        Type type = ((ParameterizedType) c.getGenericSuperclass()).getActualTypeArguments()[0];
        Class<?> presenterClass = type instanceof ParameterizedType
                ? (Class<?>) ((ParameterizedType) type).getRawType()
                : (Class<?>) type;
        try {
            return (P) presenterClass.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new RuntimeException("Cannot create presenter " + presenterClass.getName(), e);
        }
    }
}
