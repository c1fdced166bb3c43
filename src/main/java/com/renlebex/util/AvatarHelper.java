package com.renlebex.util;

import androidx.annotation.ColorRes;

import com.renlebex.R;
import com.renlebex.model.Instructor;
import com.renlebex.model.Photo;
import com.renlebex.model.User;
import com.renlebex.ui.views.AvatarView;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Shows a person in an AvatarView: their photo when there is one, else their initials on a
 * coloured circle. {@code new AvatarHelper.Builder(colorManager).set(user).show(avatarView)}.
 */
public class AvatarHelper {

    /**
     * Hands out the circle colours of a list: each person gets the next colour of the palette the
     * first time they are shown and keeps it afterwards, so neighbours differ and a person's colour
     * stays put while the list scrolls.
     */
    public static class ColorManager {
        @ColorRes
        private static final int[] PALETTE = {R.color.avatar_hard_green, R.color.avatar_hard_yellow,
                R.color.avatar_hard_gray};

        private final Map<String, Integer> mAssigned = new HashMap<>();
        private int mNext;

        @ColorRes
        int colorResFor(String key) {
            Integer colorRes = mAssigned.get(key);
            if (colorRes == null) {
                colorRes = PALETTE[mNext % PALETTE.length];
                mNext++;
                mAssigned.put(key, colorRes);
            }
            return colorRes;
        }
    }

    public static class Builder {
        private final ColorManager mColorManager;
        private String mKey;
        private String mName;
        private String mFirstName;
        private String mLastName;
        private String mImageUrl;

        /**
         * For a single avatar: the first colour of the palette.
         */
        public Builder() {
            this(new ColorManager());
        }

        public Builder(ColorManager colorManager) {
            mColorManager = colorManager != null ? colorManager : new ColorManager();
        }

        public Builder set(User user) {
            if (user == null) {
                return this;
            }
            mKey = "user:" + (user.getId() != null ? user.getId() : user.getFullName());
            mFirstName = user.getFirstName();
            mLastName = user.getLastName();
            mName = user.getFullName();
            mImageUrl = StringUtils.notEmpty(user.getAvatarThumb()) ? user.getAvatarThumb() : user.getAvatarSmall();
            return this;
        }

        public Builder set(Instructor instructor) {
            if (instructor == null) {
                return this;
            }
            mKey = "instructor:" + (instructor.getId() != null ? instructor.getId() : instructor.getName());
            mFirstName = instructor.getFirstName();
            mLastName = instructor.getLastName();
            mName = instructor.getName();
            mImageUrl = BaseUtils.notEmpty(instructor.getPhotos()) ? smallUrl(instructor.getPhotos().get(0)) : null;
            return this;
        }

        /**
         * Shows the photo, or the initials; an unknown person leaves an empty circle.
         */
        public void show(AvatarView avatarView) {
            if (avatarView == null) {
                return;
            }
            if (StringUtils.notEmpty(mImageUrl)) {
                avatarView.showImage(mImageUrl);
                return;
            }
            String initials = initials();
            if (StringUtils.empty(initials)) {
                avatarView.clear();
                return;
            }
            int colorRes = mColorManager.colorResFor(mKey != null ? mKey : initials);
            avatarView.showInitials(initials, ResUtils.getColor(colorRes, avatarView.getContext()));
        }

        /**
         * First letters of the first and last name, e.g. "JD"; from the full name when the parts
         * are missing.
         */
        private String initials() {
            StringBuilder builder = new StringBuilder();
            if (StringUtils.notEmpty(mFirstName) || StringUtils.notEmpty(mLastName)) {
                appendInitial(builder, mFirstName);
                appendInitial(builder, mLastName);
            } else if (StringUtils.notEmpty(mName)) {
                String[] words = mName.trim().split("\\s+");
                appendInitial(builder, words[0]);
                if (words.length > 1) {
                    appendInitial(builder, words[words.length - 1]);
                }
            }
            return builder.toString().toUpperCase(Locale.getDefault());
        }

        private static void appendInitial(StringBuilder builder, String word) {
            if (StringUtils.notEmpty(word) && StringUtils.notEmpty(word.trim())) {
                builder.appendCodePoint(word.trim().codePointAt(0));
            }
        }

        private static String smallUrl(Photo photo) {
            if (photo == null) {
                return null;
            }
            if (StringUtils.notEmpty(photo.getSmallUrl())) {
                return photo.getSmallUrl();
            }
            if (StringUtils.notEmpty(photo.getMediumUrl())) {
                return photo.getMediumUrl();
            }
            return PhotoUtils.url(photo);
        }
    }
}
