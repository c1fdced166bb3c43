package com.renlebex.ui.mvp.contracts;

import com.renlebex.model.Photo;
import com.renlebex.ui.mvp.FeedView;
import com.renlebex.ui.mvp.KotlinFeedPresenter;

import java.util.List;

public class UserPhotosMvpContract {
    /**
     * Photos taken at the user's activities, page by page.
     */
    public interface View extends FeedView {
        void showUserNotAuthenticated();
        void showPhotos(List<Photo> photos, boolean isLastPage);
    }

    /**
     * Follows sign-in and sign-out: signing out shows the login prompt, signing in loads again.
     */
    public static abstract class Presenter extends KotlinFeedPresenter<View, Photo> {
    }
}
